/*
 * Holds a String as a Streamable for the boxed ValueString type; _read and _write go through
 * ValueStringHelper, so the text travels as a boxed wide string.
 */
package org.briratec.orb.test.iiop.fragmentedmessage;

public final class ValueStringHolder
    implements org.omg.CORBA.portable.Streamable
{
    public String value;

    public ValueStringHolder () { }

    public ValueStringHolder (String initial)
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream istream)
    {
        value = ValueStringHelper.read(istream);
    }
   
    public void _write (org.omg.CORBA.portable.OutputStream ostream)
    {
        ValueStringHelper.write(ostream, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return ValueStringHelper.type();
    }
}
