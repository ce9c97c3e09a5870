/*
 * Wraps one ValueExchange reference in a public field so it can be marshalled as a Streamable; all
 * three operations delegate to ValueExchangeHelper.
 */
package org.briratec.orb.examples.obv.inheritance;

/**
 * Generated from IDL interface org/briratec/orb/examples/obv/inheritance/ValueExchange.
 */
public final class ValueExchangeHolder
    implements org.omg.CORBA.portable.Streamable
{
    public org.briratec.orb.examples.obv.inheritance.ValueExchange value;

    public ValueExchangeHolder()
    {

    }

    public ValueExchangeHolder( org.briratec.orb.examples.obv.inheritance.ValueExchange initial )
    {
        value = initial;
    }

    public void _read( org.omg.CORBA.portable.InputStream istream )
    {
        // Reading builds a stub through ValueExchangeHelper.read and replaces the held reference.
        value = (org.briratec.orb.examples.obv.inheritance.ValueExchange)ValueExchangeHelper.read(istream);
    }

    public void _write( org.omg.CORBA.portable.OutputStream ostream )
    {
        ValueExchangeHelper.write(ostream,value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return ValueExchangeHelper.type();
    }
}
