package org.briratec.orb.examples.obv.valuebox;

/**
 *	Generated from IDL valuebox "LongBox"
 */

public final class LongBoxHolder
	implements org.omg.CORBA.portable.Streamable
{
	 /**
	  * Stores the unboxed int, so a null box cannot be held. The LongBox constructor throws
	  * NullPointerException on null, and _write re-boxes on every call.
	  */
	 public int value;

	public LongBoxHolder()
	{
	}

	public LongBoxHolder(final LongBox initial)
	{
		value = initial.value;
	}

	public void _read(final org.omg.CORBA.portable.InputStream istream)
	{
		value = LongBoxHelper.read(istream).value;
	}

	public void _write(final org.omg.CORBA.portable.OutputStream ostream)
	{
		// A fresh LongBox is made per write, so identity with the caller's box is not kept.
		LongBoxHelper.write(ostream,new LongBox(value));
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return LongBoxHelper.type();
	}

}
