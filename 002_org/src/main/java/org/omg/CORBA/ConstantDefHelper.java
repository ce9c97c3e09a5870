/*
 * Converts ConstantDef object references to and from Any values and CORBA streams, and narrows
 * generic object references to ConstantDef. type() builds an interface TypeCode from the
 * repository id on first use and caches it in a static field that insert, extract and holders
 * share. extract checks the Any's TypeCode before narrowing. narrow asks the remote object via
 * _is_a, while unchecked_narrow wraps any reference in a stub without that check.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class ConstantDefHelper
{
    // static methods

    public static void insert( Any any, ConstantDef value )
    {
        any.insert_Object( value, type() );
    }

    public static ConstantDef extract( Any any )
    {
        // A mismatched TypeCode fails with MARSHAL before any narrowing is tried.
        if( !any.type().equivalent( type() ) )
            throw new MARSHAL();
        try
        {
            return narrow( any.extract_Object() );
        }
        catch( BAD_PARAM ex )
        {
            // A reference that narrow rejects is reported as MARSHAL, so extract raises only that
            // exception type.
            throw new MARSHAL( ex.getMessage() );
        }
    }

    // Cached typecode for this class
    private static TypeCode _tc = null;

    // Get the typecode for this class
    public static TypeCode type()
    {
        // Built once from the singleton ORB on the first call; later calls return the cached
        // TypeCode.
        if( _tc == null )
        {
            ORB orb = ORB.init();
            _tc = orb.create_interface_tc( id(), "ConstantDef" );
        }
        return _tc;
    }

    // Get the IFR id for this class

    private static final String _id = "IDL:omg.org/CORBA/ConstantDef:1.0";

    public static String id()
    {
        return _id;
    }

    // Read the type from the stream

    public static ConstantDef read( InputStream istream )
    {
        return (ConstantDef)istream.read_Object( _ConstantDefStub.class );
    }

    // Write the type onto a stream

    public static void write( OutputStream ostream, ConstantDef value )
    {
        ostream.write_Object( (ObjectImpl)value );
    }

    // Narrow the argument to a ConstantDef
    
    public static ConstantDef narrow( Object obj )
    {
        if( obj == null )
            return null;
        if( obj instanceof ConstantDef )
            return (ConstantDef)obj;
        else
            if( obj._is_a( id() ) )
            {
                _ConstantDefStub stub = new _ConstantDefStub();
                // The new stub shares the original reference's delegate, so both reach the same
                // remote object.
                stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate());
                return stub;
            }
            else
                throw new BAD_PARAM();
    }

    // Unchecked narrow the argument to a ConstantDef
    
    public static ConstantDef unchecked_narrow( Object obj )
    {
        if( obj == null )
            return null;
        if( obj instanceof ConstantDef )
            return (ConstantDef)obj;
        else
        {
            _ConstantDefStub stub = new _ConstantDefStub();
            stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate());
            return stub;
        }
    }

}
