/*
 * Wraps one ASubValue in a public field so it can be passed as a Streamable. Reading, writing and
 * the reported type all delegate to ASubValueHelper.
 */
package org.briratec.orb.examples.obv.inheritance;

/**
 * Generated from IDL valuetype org/briratec/orb/examples/obv/inheritance/ASubValue.
 */
public final class ASubValueHolder
    implements org.omg.CORBA.portable.Streamable
{
    public org.briratec.orb.examples.obv.inheritance.ASubValue value;

    public ASubValueHolder()
    {

    }

    public ASubValueHolder( org.briratec.orb.examples.obv.inheritance.ASubValue initial )
    {
        value = initial;
    }

    public void _read( org.omg.CORBA.portable.InputStream istream )
    {
        // Replaces any previous value with the one read from the stream.
        value = (org.briratec.orb.examples.obv.inheritance.ASubValue)ASubValueHelper.read(istream);
    }

    public void _write( org.omg.CORBA.portable.OutputStream ostream )
    {
        ASubValueHelper.write(ostream,value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return ASubValueHelper.type();
    }
}
