package org.briratec.orb.test.iiop.complex;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Holder class for : SimpleEnum
 * 
 * @see org.omg.CORBA.portable.Streamable
 */
public final class SimpleEnumHolder implements Streamable
{
    /**
     * Internal member. 
     * @serial
     */
    public SimpleEnum value;

    /**
     * Initialize the member of the holder with a default value
     */
    public SimpleEnumHolder()
    {
    }

    /**
     * Initialize the member of the holder.
     * @param initial initial value for the membr of the holder
     */
    public SimpleEnumHolder(final SimpleEnum initial)
    {
        // value stays null when the no-argument constructor is used, until it is assigned or read.
        value = initial;
    }
 
    /**
     * Unmarshal the IDL type.
     * @param istream The stream from which to unmarshal the value.
     */
    public void _read(final InputStream istream)
    {
        value = SimpleEnumHelper.read(istream);
    }
 
    /**
     * Marshal the IDL type.
     * @param ostream the stream in which to marshal the value.
     */
    public void _write(final OutputStream ostream)
    {
        // value is passed on as is, so it should be set before marshalling.
        SimpleEnumHelper.write(ostream,value);
    }
 
    /**
     * @return the TypeCode associated with this value's IDL type
     */
    public TypeCode _type()
    {
        // Taking the TypeCode from the helper keeps the holder and the helper reporting the same
        // type.
        return SimpleEnumHelper.type();
    }
}
