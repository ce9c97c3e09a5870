/*
 * Streamable wrapper for one Person: it holds the value for PersonHelper to marshal and reports
 * the Person struct TypeCode, and PersonHelper.extract can return its value without decoding.
 */
package org.briratec.orb.test.dynamic;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class PersonHolder
	implements Streamable
{
	public Person value;

	public PersonHolder()
	{
	};

	public PersonHolder (Person initial)
	{
		value = initial;
	};

	public void _read(InputStream istream)
	{
		value = PersonHelper.read(istream);
	};

	public void _write(OutputStream ostream)
	{
		PersonHelper.write(ostream, value);
	};

	public TypeCode _type()
	{
		return PersonHelper.type();
	};
}
