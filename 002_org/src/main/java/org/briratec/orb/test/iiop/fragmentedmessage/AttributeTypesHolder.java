/*
 * Carries an AttributeType array as a Streamable, delegating reading, writing and its TypeCode to
 * AttributeTypesHelper, whose extract stores and reuses such a holder inside BriraTec's Any.
 */
package org.briratec.orb.test.iiop.fragmentedmessage;

public final class AttributeTypesHolder
    implements org.omg.CORBA.portable.Streamable
{
    public AttributeType[] value;

    public AttributeTypesHolder () { }

    public AttributeTypesHolder (AttributeType[] initial)
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream istream)
    {
        value = AttributeTypesHelper.read(istream);
    }
   
    public void _write(org.omg.CORBA.portable.OutputStream ostream)
    {
        AttributeTypesHelper.write(ostream, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return AttributeTypesHelper.type();
    }
}
