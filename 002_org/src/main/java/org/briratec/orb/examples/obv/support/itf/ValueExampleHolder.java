package org.briratec.orb.examples.obv.support.itf;

/**
 * Holder class for : ValueExample
 *
 */
final public class ValueExampleHolder implements org.omg.CORBA.portable.Streamable
{
    /**
     * Internal ValueExample value
     */
    public ValueExample value;

    /**
     * Default constructor
     */
    public ValueExampleHolder()
    { }
    /**
     * Constructor with value initialisation
     * @param initial the initial value
     */
    public ValueExampleHolder(ValueExample initial)
    {
        value = initial;
    }
    /**
     * Read ValueExample from a marshalled stream
     * @param istream the input stream
     */
    public void _read(org.omg.CORBA.portable.InputStream istream)
    {
        // Replaces any value held before with the value read through the helper.
        value = ValueExampleHelper.read(istream);
    }
    /**
     * Write ValueExample into a marshalled stream
     * @param ostream the output stream
     */
    public void _write(org.omg.CORBA.portable.OutputStream ostream)
    {
        // Writes whatever value is held; after the default constructor that is null.
        ValueExampleHelper.write(ostream, value);
    }
    /**
     * Return ValueExample TypeCode
     * @return a instance of org.omg.CORBA.TypeCode
     */
    public org.omg.CORBA.TypeCode _type()
    {
        // Returns the helper's cached TypeCode.
        return ValueExampleHelper.type();
    }
}
