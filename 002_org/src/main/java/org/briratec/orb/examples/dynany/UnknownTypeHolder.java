package org.briratec.orb.examples.dynany;

/**
 *	Generated from IDL definition of exception "UnknownType"
 *	@see org.omg.CORBA.portable.Streamable
 *	@see UnknownTypeHelper
 */
final public class UnknownTypeHolder
        implements org.omg.CORBA.portable.Streamable
{

    /**
     * Internal UnknownType value
     */
    public UnknownType value;

    /**
     * Default constructor
     */
    public UnknownTypeHolder()
    {
    }

    /**
     * Constructor with value initialisation
     * @param initial the initial value
     */
    public UnknownTypeHolder(final UnknownType initial)
    {
        value = initial;
    }

    /**
     * Read UnknownType from a marshalled stream
     * @param istream the input stream
     */
    public void _read(final org.omg.CORBA.portable.InputStream istream)
    {
        // The stored exception is replaced by a new one. A mismatched id raises MARSHAL and leaves
        // value unchanged.
        value = UnknownTypeHelper.read(istream);
    }

    /**
     * Write UnknownType into a marshalled stream
     * @param ostream the output stream
     */
    public void _write(final org.omg.CORBA.portable.OutputStream ostream)
    {
        // Only the repository id is written, whatever value holds.
        UnknownTypeHelper.write(ostream, value);
    }

    /**
     * Return the UnknownType TypeCode
     * @return a TypeCode
     */
    public org.omg.CORBA.TypeCode _type()
    {
        // The holder and the helper share one cached TypeCode.
        return UnknownTypeHelper.type();
    }

}
