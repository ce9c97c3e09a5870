/*
 * Java form of the IDL valuebox LongBox, a value type that boxes a single 32-bit int.
 */
package org.briratec.orb.examples.obv.valuebox;

/**
 *	Generated from IDL valuebox "LongBox"
 */

public class LongBox
	implements org.omg.CORBA.portable.ValueBase
{
	 public int value;

	public LongBox(final int initial)
	{
		value = initial;
	}


	/**
	 * The only truncatable id is the box's own repository id.
	 */
	private static String[] _ids =
	{
		LongBoxHelper.id()
	};

	public String[] _truncatable_ids()
	{
		return _ids;
	}

}
