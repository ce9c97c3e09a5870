package org.briratec.orb.test.iiop.fragmentedmessage;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_INV_ORDER;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Helper class : AttributeDefinitions
 * 
 */
public class AttributeDefinitionsHelper
{
    /**
     * This flag should be set to <code>true</code> if the ORB
     * implementation could use BriraTec specific functionalities.
     * BriraTec specific functionality lets you have a better
     * performance but doesn't work with other ORBs.
     */
    private static final boolean HAS_BRIRATEC;

    static
    {
        // Starts false, so if the BriraTec Any class cannot be loaded, extract falls back to plain
        // stream decoding.
        boolean hasBriraTec = false;
        try
        {
            // The lookup uses the context class loader of the thread that first initializes this
            // class. Only a ClassNotFoundException is absorbed.
            Thread.currentThread().getContextClassLoader()
                .loadClass( "org.briratec.orb.core.Any" );
            hasBriraTec = true;
        }
        catch( ClassNotFoundException cnfe )
        {
        }
        HAS_BRIRATEC = hasBriraTec;
    }

    /**
     * Inserts <code>AttributeDefinitions</code> into an <code>Any</code>
     */
    public static void insert(Any a, AttributeDefinition[] t)
    {
        a.insert_Streamable(new AttributeDefinitionsHolder(t));
    }

    /**
     * Extracts <code>AttributeDefinitions</code> from an <code>Any</code>
     */
    public static AttributeDefinition[] extract(Any a)
    {
        // only proceed if the target's TypeCodes are equivalent
        if (!a.type().equivalent(type())) throw new MARSHAL();

        // The flag is tested first, so the instanceof on the BriraTec class is never evaluated when
        // that class could not be loaded.
        if ( HAS_BRIRATEC && a instanceof org.briratec.orb.core.Any )
        {
            // get the internal Streamable
            org.briratec.orb.core.Any any = (org.briratec.orb.core.Any)a;

            // read or get inserted one ?
            try
            {
                // If the Any holds a Streamable of another Holder type, or raises BAD_INV_ORDER,
                // the code falls through and decodes from the stream.
                Streamable s = (Streamable)any.extract_Streamable();
                // correct Holder ?
                if (s instanceof AttributeDefinitionsHolder)
                {
                    return ((AttributeDefinitionsHolder)s).value;
                }
            }
            catch( BAD_INV_ORDER bio )
            {
            }

            // insert streamably streamable to speed up future extractions
            AttributeDefinitionsHolder h =
                new AttributeDefinitionsHolder(read(a.create_input_stream()));
            // Replacing the Any's content with the decoded holder lets the next extract return
            // this same array without decoding again.
            a.insert_Streamable(h);
            return h.value;
        }
        else
        {
            return read( a.create_input_stream() );
        }
    }


    /**
     * Holds the <code>TypeCode</code> object representing
     * <code>AttributeDefinitions</code>
     */
    private static TypeCode _tc = null;


    /**
     * Returns the <code>TypeCode</code> object representing
     * <code>AttributeDefinitions</code>
     */
    public static TypeCode type()
    {
        // The TypeCode is built on the first call and then cached. A bound of 0 makes the sequence
        // unbounded.
        if ( _tc == null )
        {
            ORB orb = ORB.init();
            _tc = orb.create_alias_tc(id(), "AttributeDefinitions",
                                      orb.create_sequence_tc
                                      (0, AttributeDefinitionHelper.type()));
        }
        return _tc;
    }


    /**
     * The type id used to identify <code>AttributeDefinitions</code>
     */
    private static final String _id = "IDL:briratec.org/orb/test/iiop/fragmentedmessage/AttributeDefinitions:1.0";


    /**
     * Returns the type id used to identify <code>AttributeDefinitions</code>
     */
    public static String id()
    {
        return _id;
    }


    /**
     * Reads <code>AttributeDefinitions</code> from a stream
     */
    public static AttributeDefinition[] read(InputStream istream)
    {
        // The unsigned length prefix sizes the array before any element is read. A length of 0
        // gives an empty array.
        int _length = istream.read_ulong();
        AttributeDefinition[] new_one = new AttributeDefinition[_length];
        for ( int i = 0; i < new_one.length; i++ )
        {
            new_one[i] = AttributeDefinitionHelper.read(istream);
        }
        return new_one;
    }


    /**
     * Writes <code>AttributeDefinitions</code> to a stream
     */
    public static void write(OutputStream ostream, AttributeDefinition[] value)
    {
        // Writes the length, then each element in order, matching read. A null array throws
        // NullPointerException here.
        ostream.write_ulong(value.length);

        for ( int i = 0; i < value.length; i++ ) 
        {
AttributeDefinitionHelper.write(ostream, value[i]);
        }
    }

}
