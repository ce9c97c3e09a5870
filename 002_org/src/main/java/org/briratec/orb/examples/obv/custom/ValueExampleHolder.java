package org.briratec.orb.examples.obv.custom;

/**
 * Carries a ValueExample for out and inout parameters; reading, writing and the TypeCode all come
 * from ValueExampleHelper.
 */
public final class ValueExampleHolder implements org.omg.CORBA.portable.Streamable
{
    public ValueExample value;
    public ValueExampleHolder()
    {
    }
    public ValueExampleHolder(final ValueExample initial)
    {
        value = initial;
    }
    /**
     * read ValueExampleHolder from a marshalled stream
     * @param istream the input stream
     */
    @Override
    public void _read(final org.omg.CORBA.portable.InputStream istream)
    {
        // Replaces the held value with the unmarshalled one.
        value = ValueExampleHelper.read(istream);
    }
    /**
     * write ValueExample into a marshalled stream
     * @param ostream the output stream
     */
    @Override
    public void _write(final org.omg.CORBA.portable.OutputStream ostream)
    {
        ValueExampleHelper.write(ostream,value);
    }
    /**
     * type returns the IDL type of ValueExampleHolder
     * @return org.omg.CORBA.TypeCode
     */
    @Override
    public org.omg.CORBA.TypeCode _type()
    {
        return ValueExampleHelper.type();
    }
}
