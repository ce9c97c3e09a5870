package org.briratec.orb.examples.dynany;

/**
 *	Generated from IDL definition of struct "person"
 *	@see org.omg.CORBA.portable.Streamable
 *	@see personHelper
 */
final public class personHolder
        implements org.omg.CORBA.portable.Streamable
{

    /**
     * Internal person value
     */
    public person value;

    /**
     * Default constructor
     */
    public personHolder()
    {
    }

    /**
     * Constructor with value initialisation
     * @param initial the initial value
     */
    public personHolder(final person initial)
    {
        // The person is stored as given, so the caller and the holder share it.
        value = initial;
    }

    /**
     * Read person from a marshalled stream
     * @param istream the input stream
     */
    public void _read(final org.omg.CORBA.portable.InputStream istream)
    {
        // Reading replaces value with a newly built person.
        value = personHelper.read(istream);
    }

    /**
     * Write person into a marshalled stream
     * @param ostream the output stream
     */
    public void _write(final org.omg.CORBA.portable.OutputStream ostream)
    {
        // Writing emits name, then surname, through personHelper.
        personHelper.write(ostream, value);
    }

    /**
     * Return the person TypeCode
     * @return a TypeCode
     */
    public org.omg.CORBA.TypeCode _type()
    {
        // The holder and the helper share one cached TypeCode.
        return personHelper.type();
    }

}
