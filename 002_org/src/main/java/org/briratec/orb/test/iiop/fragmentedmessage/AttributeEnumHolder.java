package org.briratec.orb.test.iiop.fragmentedmessage;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Holder class for : AttributeEnum
 * 
 */
public final class AttributeEnumHolder
    implements Streamable
{

    // instance

    /**
     * Internal AttributeEnum value
     */
    public AttributeEnum value;

    /**
     * Default constructor
     */
    public AttributeEnumHolder()
    {
        // void
    }

    /**
     * Constructor with value initialisation
     * @param initial the initial value
     */
    public AttributeEnumHolder(AttributeEnum initial)
    {
        // The value is stored as given; null is accepted here.
        value = initial;
    }

    /**
     * Read AttributeEnum from a marshalled stream
     * @param istream the input stream
     */
    public void _read(InputStream istream)
    {
        // Overwrites value with the constant decoded by the helper.
        value = AttributeEnumHelper.read(istream);
    }

    /**
     * Write AttributeEnum into a marshalled stream
     * @param ostream the output stream
     */
    public void _write(OutputStream ostream)
    {
        // Encoding of value is delegated entirely to AttributeEnumHelper.
        AttributeEnumHelper.write(ostream,value);
    }

    /**
     * Return the AttributeEnum TypeCode
     * @return a TypeCode
     */
    public TypeCode _type()
    {
        // Same TypeCode the helper returns for AttributeEnum.
        return AttributeEnumHelper.type();
    }

}
