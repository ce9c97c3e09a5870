package org.briratec.orb.examples.obv.custom;

/**
 * Carries a ValueExchange reference for out and inout parameters; reading, writing and the
 * TypeCode all come from ValueExchangeHelper.
 */
public final class ValueExchangeHolder
    implements org.omg.CORBA.portable.Streamable
{
    public ValueExchange value;
    public ValueExchangeHolder()
    {
    }
    public ValueExchangeHolder(final ValueExchange initial)
    {
        value = initial;
    }
    /**
     * read ValueExchangeHolder from a marshalled stream
     * @param istream the input stream
     */
    @Override
    public void _read(final org.omg.CORBA.portable.InputStream istream)
    {
        // Replaces the held reference with the unmarshalled one.
        value = ValueExchangeHelper.read(istream);
    }
    /**
     * write ValueExchange into a marshalled stream
     * @param ostream the output stream
     */
    @Override
    public void _write(final org.omg.CORBA.portable.OutputStream ostream)
    {
        ValueExchangeHelper.write(ostream,value);
    }
    /**
     * type returns the IDL type of ValueExchangeHolder
     * @return org.omg.CORBA.TypeCode
     */
    @Override
    public org.omg.CORBA.TypeCode _type()
    {
        return ValueExchangeHelper.type();
    }
}
