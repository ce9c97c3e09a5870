package org.briratec.orb.test.iiop.complex;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Holder class for : SimpleStruct
 * 
 * @see org.omg.CORBA.portable.Streamable
 */
public final class SimpleStructHolder implements Streamable
{
    /**
     * Internal member. 
     * @serial
     */
    public SimpleStruct value;

    /**
     * Initialize the member of the holder with a default value
     */
    public SimpleStructHolder()
    {
    }

    /**
     * Initialize the member of the holder.
     * @param initial initial value for the membr of the holder
     */
    public SimpleStructHolder(final SimpleStruct initial)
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
        // Replaces value with a newly decoded struct.
        value = SimpleStructHelper.read(istream);
    }
 
    /**
     * Marshal the IDL type.
     * @param ostream the stream in which to marshal the value.
     */
    public void _write(final OutputStream ostream)
    {
        // value must be set before marshalling, because the helper dereferences it.
        SimpleStructHelper.write(ostream,value);
    }
 
    /**
     * @return the TypeCode associated with this value's IDL type
     */
    public TypeCode _type()
    {
        // The TypeCode comes from the helper, so the holder reports the same cached type.
        return SimpleStructHelper.type();
    }
}
