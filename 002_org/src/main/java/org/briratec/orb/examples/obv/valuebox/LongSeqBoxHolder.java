/*
 * Streamable holder for a LongSeqBox int[], delegating read, write and type to LongSeqBoxHelper;
 * value is replaced on each _read.
 */
package org.briratec.orb.examples.obv.valuebox;

/**
 *	Generated from IDL valuebox "LongSeqBox"
 */

public final class LongSeqBoxHolder
	implements org.omg.CORBA.portable.Streamable
{
	 public int[] value;

	public LongSeqBoxHolder()
	{
	}

	public LongSeqBoxHolder(final int[] initial)
	{
		value = initial;
	}

	public void _read(final org.omg.CORBA.portable.InputStream istream)
	{
		value = LongSeqBoxHelper.read(istream);
	}

	public void _write(final org.omg.CORBA.portable.OutputStream ostream)
	{
		LongSeqBoxHelper.write(ostream,value);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return LongSeqBoxHelper.type();
	}

}
