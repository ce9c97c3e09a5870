/*
 * Streamable out/inout holder for an IValueExchange reference; it reads, writes and reports its
 * type through IValueExchangeHelper. The public value field is replaced on each _read.
 */
package org.briratec.orb.examples.obv.valuebox;

/**
 *	Generated from IDL interface "IValueExchange"
 */

public final class IValueExchangeHolder
	implements org.omg.CORBA.portable.Streamable
{
	 public IValueExchange value;

	public IValueExchangeHolder()
	{
	}

	public IValueExchangeHolder(final IValueExchange initial)
	{
		value = initial;
	}

	public void _read(final org.omg.CORBA.portable.InputStream istream)
	{
		value = IValueExchangeHelper.read(istream);
	}

	public void _write(final org.omg.CORBA.portable.OutputStream ostream)
	{
		IValueExchangeHelper.write(ostream,value);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return IValueExchangeHelper.type();
	}

}
