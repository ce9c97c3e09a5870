/*
 * Streamable wrapper around a String array, with marshalling and the TypeCode handed to
 * StringSeqHelper; the array reference is passed to that helper unchanged, even when it is null or
 * empty.
 */
package org.briratec.orb.test.dynamic;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class StringSeqHolder
	implements Streamable
{
	public String[] value;

	public StringSeqHolder()
	{
	};

	public StringSeqHolder (String[] initial)
	{
		value = initial;
	};

	public void _read(InputStream istream)
	{
		value = StringSeqHelper.read(istream);
	};

	public void _write(OutputStream ostream)
	{
		StringSeqHelper.write(ostream, value);
	};

	public TypeCode _type()
	{
		return StringSeqHelper.type();
	};
}
