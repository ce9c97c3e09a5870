/*
 * Streamable holder for a LongBox, delegating read, write and type to LongBoxHelper; value is
 * replaced on each _read.
 */
package org.briratec.orb.examples.obv.valuebox;

/**
 *	Generated from IDL valuebox "LongBox"
 */

public final class LongBoxHolder
	implements org.omg.CORBA.portable.Streamable
{
	 public LongBox value;

	public LongBoxHolder()
	{
	}

	public LongBoxHolder(final LongBox initial)
	{
		value = initial;
	}

	public void _read(final org.omg.CORBA.portable.InputStream istream)
	{
		value = LongBoxHelper.read(istream);
	}

	public void _write(final org.omg.CORBA.portable.OutputStream ostream)
	{
		LongBoxHelper.write(ostream,value);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return LongBoxHelper.type();
	}

}
