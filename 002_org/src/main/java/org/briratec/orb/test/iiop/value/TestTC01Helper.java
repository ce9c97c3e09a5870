/*
 * Converts TestTC01 object references to and from Any values and streams, and narrows generic
 * CORBA objects to TestTC01. References are read with _TestTC01Stub as the stub class and written
 * as ObjectImpl. Narrowing wraps a reference of another class in a new stub that shares its
 * delegate. Extraction checks TypeCode equivalence and then narrows, turning a failed narrow into
 * MARSHAL.
 */
package org.briratec.orb.test.iiop.value;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.ObjectImpl;

// -- Class declaration -------------------------

public class TestTC01Helper
{
    // -- Insert / Extract ---------------------------------------------

    public static void insert(Any any,TestTC01 value)
    {
        any.insert_Object( value , type() );
    }

    public static TestTC01 extract(Any any)
    {
        if ( !any.type().equivalent( type() ) ) throw new MARSHAL();
        try
        {
            // narrow throws BAD_PARAM when the object does not support this interface, and the
            // catch below reports that as MARSHAL.
            return narrow( any.extract_Object() );
        }
        catch( BAD_PARAM ex1 )
        {
            throw new MARSHAL(ex1.getMessage());
        }
    }

    // -- Type ---------------------------------------------------------

    private static TypeCode _tc = null;

    /**
     * Return the IDL type code for this class.
     * @return A <code>TypeCode</code> object.
     */
    public static TypeCode type()
    {
        if (_tc == null) {
           ORB orb = ORB.init();
           _tc = orb.create_interface_tc( id(),"TestTC01");
        }
        return _tc;
    }

    // -- Id -----------------------------------------------------------

    private static final String _id = "IDL:briratec.org/orb/test/iiop/value/TestTC01:1.0";

    public static String id()
    {
        return _id;
    }

    // -- Read / Write -------------------------------------------------

    public static TestTC01 read(org.omg.CORBA.portable.InputStream istream)
    {
        return (TestTC01)istream.read_Object( _TestTC01Stub.class );
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream,TestTC01 value)
    {
        // value must be an ObjectImpl, or the cast throws ClassCastException.
        ostream.write_Object( (ObjectImpl)value );
    }

    // -- Narrow -------------------------------------------------------

    public static TestTC01 narrow(org.omg.CORBA.Object obj)
    {
        if( obj == null )
            return null;
        else if( obj instanceof TestTC01 )
            return (TestTC01) obj;
        else if ( obj._is_a(id()) )
        {
            _TestTC01Stub stub = new _TestTC01Stub();
            // Sharing the delegate makes the stub address the same target as obj without creating
            // a new reference.
            stub._set_delegate( ((ObjectImpl) obj)._get_delegate() );
            return stub;
        }
        else
            throw new BAD_PARAM();
    }

    /**
     * Same as narrow without the _is_a check, so any non-null ObjectImpl that is not already a
     * TestTC01 is wrapped in a stub.
     */
    public static TestTC01 unchecked_narrow(org.omg.CORBA.Object obj)
    {
        if( obj == null )
            return null;
        else if( obj instanceof TestTC01 )
            return (TestTC01) obj;
        else
        {
            _TestTC01Stub stub = new _TestTC01Stub();
            stub._set_delegate( ((ObjectImpl) obj)._get_delegate() );
            return stub;
        }
    }

}
