package org.briratec.orb.test.iiop.complex;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Holder class for : RecursiveStruct
 * 
 * @see org.omg.CORBA.portable.Streamable
 */
public final class RecursiveStructHolder implements Streamable
{
    /**
     * Internal member. 
     * @serial
     */
    public RecursiveStruct value;

    /**
     * Initialize the member of the holder with a default value
     */
    public RecursiveStructHolder()
    {
    }

    /**
     * Initialize the member of the holder.
     * @param initial initial value for the membr of the holder
     */
    public RecursiveStructHolder(final RecursiveStruct initial)
    {
        // Keeps the reference as given; this constructor makes no copy.
        value = initial;
    }
 
    /**
     * Unmarshal the IDL type.
     * @param istream The stream from which to unmarshal the value.
     */
    public void _read(final InputStream istream)
    {
        // Decodes name, left and right, recursing into nested structs.
        value = RecursiveStructHelper.read(istream);
    }
 
    /**
     * Marshal the IDL type.
     * @param ostream the stream in which to marshal the value.
     */
    public void _write(final OutputStream ostream)
    {
        // value and its name, left and right must be non-null, or writing fails.
        RecursiveStructHelper.write(ostream,value);
    }
 
    /**
     * @return the TypeCode associated with this value's IDL type
     */
    public TypeCode _type()
    {
        return RecursiveStructHelper.type();
    }
}
