package org.briratec.orb.test.iiop.fragmentedmessage;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Holder class for : AttributeType
 * 
 */
public final class AttributeTypeHolder
    implements Streamable
{

    // instance

    /**
     * Internal AttributeType value
     */
    public AttributeType value;

    /**
     * Default constructor
     */
    public AttributeTypeHolder()
    {
        // void
    }

    /**
     * Constructor with value initialisation
     * @param initial the initial value
     */
    public AttributeTypeHolder(AttributeType initial)
    {
        // The struct is held by reference, not copied.
        value = initial;
    }

    /**
     * Read AttributeType from a marshalled stream
     * @param istream the input stream
     */
    public void _read(InputStream istream)
    {
        // Replaces value with a newly decoded struct.
        value = AttributeTypeHelper.read(istream);
    }

    /**
     * Write AttributeType into a marshalled stream
     * @param ostream the output stream
     */
    public void _write(OutputStream ostream)
    {
        // value and its fields are written in struct order by the helper.
        AttributeTypeHelper.write(ostream,value);
    }

    /**
     * Return the AttributeType TypeCode
     * @return a TypeCode
     */
    public TypeCode _type()
    {
        // Returns the helper's cached TypeCode, which is built on the first use.
        return AttributeTypeHelper.type();
    }

}
