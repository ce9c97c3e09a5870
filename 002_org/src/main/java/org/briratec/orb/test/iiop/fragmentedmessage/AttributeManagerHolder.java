package org.briratec.orb.test.iiop.fragmentedmessage;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Holder class for : AttributeManager
 * 
 */
public final class AttributeManagerHolder
    implements Streamable
{

    // instance

    /**
     * Internal AttributeManager value
     */
    public AttributeManager value;

    /**
     * Default constructor
     */
    public AttributeManagerHolder()
    {
        // void
    }

    /**
     * Constructor with value initialisation
     * @param initial the initial value
     */
    public AttributeManagerHolder(AttributeManager initial)
    {
        // Stored by reference; null is accepted.
        value = initial;
    }

    /**
     * Read AttributeManager from a marshalled stream
     * @param istream the input stream
     */
    public void _read(InputStream istream)
    {
        // The helper reads the reference and returns it typed as AttributeManager.
        value = AttributeManagerHelper.read(istream);
    }

    /**
     * Write AttributeManager into a marshalled stream
     * @param ostream the output stream
     */
    public void _write(OutputStream ostream)
    {
        // value must be an ObjectImpl, because the helper casts it before writing.
        AttributeManagerHelper.write(ostream,value);
    }

    /**
     * Return the AttributeManager TypeCode
     * @return a TypeCode
     */
    public TypeCode _type()
    {
        // Returns the interface TypeCode cached by the helper.
        return AttributeManagerHelper.type();
    }

}
