package org.briratec.orb.examples.obv.support.itf;

/**
 * Holder class for : ValueExchange
 *
 */
final public class ValueExchangeHolder implements org.omg.CORBA.portable.Streamable
{
    /**
     * Internal ValueExchange value
     */
    public ValueExchange value;

    /**
     * Default constructor
     */
    public ValueExchangeHolder()
    { }
    /**
     * Constructor with value initialisation
     * @param initial the initial value
     */
    public ValueExchangeHolder(ValueExchange initial)
    {
        value = initial;
    }
    /**
     * Read ValueExchange from a marshalled stream
     * @param istream the input stream
     */
    public void _read(org.omg.CORBA.portable.InputStream istream)
    {
        // Replaces any value held before; this is how an out or inout ValueExchange is passed
        // back.
        value = ValueExchangeHelper.read(istream);
    }
    /**
     * Write ValueExchange into a marshalled stream
     * @param ostream the output stream
     */
    public void _write(org.omg.CORBA.portable.OutputStream ostream)
    {
        // Writes whatever value is held; after the default constructor that is null.
        ValueExchangeHelper.write(ostream, value);
    }
    /**
     * Return ValueExchange TypeCode
     * @return a instance of org.omg.CORBA.TypeCode
     */
    public org.omg.CORBA.TypeCode _type()
    {
        return ValueExchangeHelper.type();
    }
}
