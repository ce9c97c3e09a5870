package org.briratec.orb.examples.dynany;

/**
 *	Generated from IDL definition of alias "longSeq"
 *	@see org.omg.CORBA.portable.Streamable
 *	@see longSeqHelper
 */
final public class longSeqHolder
        implements org.omg.CORBA.portable.Streamable
{
    /**
     * Internal longSeq value
     */
    public int[] value;

    /**
     * Default constructor
     */
    public longSeqHolder()
    {
    }

    /**
     * Constructor with value initialisation
     * @param initial the initial value
     */
    public longSeqHolder(final int[] initial)
    {
        // The array is stored as given, so the caller and the holder share it.
        value = initial;
    }

    /**
     * Read longSeq from a marshalled stream
     * @param istream the input stream
     */
    public void _read(final org.omg.CORBA.portable.InputStream istream)
    {
        // Reading replaces the array reference rather than filling the old array.
        value = longSeqHelper.read(istream);
    }

    /**
     * Write longSeq into a marshalled stream
     * @param ostream the output stream
     */
    public void _write(final org.omg.CORBA.portable.OutputStream ostream)
    {
        // The current array is written through longSeqHelper.
        longSeqHelper.write(ostream, value);
    }

    /**
     * Return the longSeq TypeCode
     * @return a TypeCode
     */
    public org.omg.CORBA.TypeCode _type()
    {
        // The holder and longSeqHelper share the same TypeCode source.
        return longSeqHelper.type();
    }

}
