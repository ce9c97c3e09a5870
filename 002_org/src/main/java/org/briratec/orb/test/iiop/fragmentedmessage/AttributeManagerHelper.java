package org.briratec.orb.test.iiop.fragmentedmessage;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper class : AttributeManager
 * 
 */
public class AttributeManagerHelper
{

    /**
     * Inserts a object reference of type AttributeManager into an any
     */
    public static void insert(Any a, AttributeManager t)
    {
        // The reference is stored with this interface's TypeCode, so the equivalence check in
        // extract accepts it.
        a.insert_Object(t, type());
    }

    /**
     * Extracts a object reference of type AttributeManager from an any
     */
    public static AttributeManager extract(Any a)
    {
        // only proceed if the target's TypeCodes are equivalent
        if (!a.type().equivalent(type())) throw new MARSHAL();

        // When narrow rejects the reference it raises BAD_PARAM. This is rethrown as MARSHAL, so
        // callers see the same exception as for a TypeCode mismatch.
        try
        {
            // read object reference
            org.omg.CORBA.Object obj = a.extract_Object();
            // try and narrow reference
            return narrow(obj);
        }
        catch (BAD_PARAM e)
        {
            throw new MARSHAL(e.getMessage());
        }
    }


    /**
     * Holds the <code>TypeCode</code> object representing
     * <code>AttributeManager</code>
     */
    private static TypeCode _tc = null;


    /**
     * Returns the <code>TypeCode</code> object representing
     * <code>AttributeManager</code>
     */
    public static TypeCode type()
    {
        // The TypeCode is built on the first call and then cached.
        if ( _tc == null )
        {
            ORB orb = ORB.init();
            _tc = orb.create_interface_tc(id(), "AttributeManager");
        }
        return _tc;
    }


    /**
     * The type id used to identify <code>AttributeManager</code>
     */
    private static final String _id = "IDL:briratec.org/orb/test/iiop/fragmentedmessage/AttributeManager:1.0";


    /**
     * Returns the type id used to identify <code>AttributeManager</code>
     */
    public static String id()
    {
        return _id;
    }


    /**
     * Reads <code>AttributeManager</code> from a stream
     */
    public static AttributeManager read(InputStream istream)
    {
        // Passing the stub class tells the stream which stub type to build for the reference it
        // reads.
        return (AttributeManager)istream.read_Object(_AttributeManagerStub.class);
    }


    /**
     * Writes <code>AttributeManager</code> to a stream
     */
    public static void write(OutputStream ostream, AttributeManager value)
    {
        // The cast requires value to be an ObjectImpl; anything else throws ClassCastException.
        ostream.write_Object((ObjectImpl)value);
    }

    /**
     * Narrows a CORBA::Object to AttributeManager
     */
    public static AttributeManager narrow(org.omg.CORBA.Object obj)
    {
        // A null reference narrows to null instead of raising.
        if( obj == null )
            return null;
        if( obj instanceof AttributeManager )
            return (AttributeManager)obj;

        // A new stub is wrapped around the existing delegate only when _is_a confirms this
        // interface id.
        if( obj._is_a( id() ) )
        {
            _AttributeManagerStub stub = new _AttributeManagerStub();
            stub._set_delegate(((ObjectImpl)obj)._get_delegate());
            return stub;
        }

        // A reference to any other interface is rejected with BAD_PARAM.
        throw new BAD_PARAM();
    }

    /**
     * Unchecked narrow of a CORBA::Object to AttributeManager
     */
    public static AttributeManager unchecked_narrow(org.omg.CORBA.Object obj)
    {
        if( obj == null )
            return null;

        if( obj instanceof AttributeManager )
            return (AttributeManager)obj;

        // There is no _is_a check here, so any reference gets wrapped. A type mismatch shows up
        // only when an operation is invoked.
        _AttributeManagerStub stub = new _AttributeManagerStub();
        stub._set_delegate(((ObjectImpl)obj)._get_delegate());
        return stub;
    }

}
