package org.briratec.orb.test.iiop.complex;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Holder class for : RSPtr
 * 
 * @see org.omg.CORBA.portable.Streamable
 */
public final class RSPtrHolder implements Streamable
{
    /**
     * Internal member. 
     * @serial
     */
    public RecursiveStruct[] value;

    /**
     * Initialize the member of the holder with a default value
     */
    public RSPtrHolder()
    {
    }

    /**
     * Initialize the member of the holder.
     * @param initial initial value for the membr of the holder
     */
    public RSPtrHolder(final RecursiveStruct[] initial)
    {
        // Stores the array reference as given; this constructor makes no copy.
        value = initial;
    }
 
    /**
     * Unmarshal the IDL type.
     * @param istream The stream from which to unmarshal the value.
     */
    public void _read(final InputStream istream)
    {
        // Replaces value with a freshly decoded array. A length other than 0 or 1 surfaces as
        // MARSHAL.
        value = RSPtrHelper.read(istream);
    }
 
    /**
     * Marshal the IDL type.
     * @param ostream the stream in which to marshal the value.
     */
    public void _write(final OutputStream ostream)
    {
        // value must be set. An empty array writes only the length 0.
        RSPtrHelper.write(ostream,value);
    }
 
    /**
     * @return the TypeCode associated with this value's IDL type
     */
    public TypeCode _type()
    {
        return RSPtrHelper.type();
    }
}
