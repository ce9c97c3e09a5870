/*
 * Wraps one AValueBase in a public field so it can travel as a Streamable; _read, _write and _type
 * all delegate to AValueBaseHelper.
 */
package org.briratec.orb.examples.obv.inheritance;

/**
 * Generated from IDL valuetype org/briratec/orb/examples/obv/inheritance/AValueBase.
 */
public final class AValueBaseHolder
    implements org.omg.CORBA.portable.Streamable
{
    public org.briratec.orb.examples.obv.inheritance.AValueBase value;

    public AValueBaseHolder()
    {

    }

    /**
     * With the no-argument constructor the value starts null and can be set later through the
     * public field.
     */
    public AValueBaseHolder( org.briratec.orb.examples.obv.inheritance.AValueBase initial )
    {
        value = initial;
    }

    public void _read( org.omg.CORBA.portable.InputStream istream )
    {
        value = (org.briratec.orb.examples.obv.inheritance.AValueBase)AValueBaseHelper.read(istream);
    }

    public void _write( org.omg.CORBA.portable.OutputStream ostream )
    {
        AValueBaseHelper.write(ostream,value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return AValueBaseHelper.type();
    }
}
