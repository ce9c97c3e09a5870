package org.briratec.orb.test.iiop.fragmentedmessage;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Holder class for : AttributeDefinitions
 * 
 */
public final class AttributeDefinitionsHolder
    implements Streamable
{

    // instance

    /**
     * Internal AttributeDefinitions value
     */
    public AttributeDefinition[] value;

    /**
     * Default constructor
     */
    public AttributeDefinitionsHolder()
    {
        // void
    }

    /**
     * Constructor with value initialisation
     * @param initial the initial value
     */
    public AttributeDefinitionsHolder(AttributeDefinition[] initial)
    {
        // The array is held by reference, not copied.
        value = initial;
    }

    /**
     * Read AttributeDefinitions from a marshalled stream
     * @param istream the input stream
     */
    public void _read(InputStream istream)
    {
        // Replaces value with a freshly decoded array.
        value = AttributeDefinitionsHelper.read(istream);
    }

    /**
     * Write AttributeDefinitions into a marshalled stream
     * @param ostream the output stream
     */
    public void _write(OutputStream ostream)
    {
        // value must be non-null, because the helper reads its length first.
        AttributeDefinitionsHelper.write(ostream,value);
    }

    /**
     * Return the AttributeDefinitions TypeCode
     * @return a TypeCode
     */
    public TypeCode _type()
    {
        // Returns the same cached TypeCode as the helper.
        return AttributeDefinitionsHelper.type();
    }

}
