/*
 * Converts DIITarget references to and from CORBA Any values and marshalling streams, and narrows
 * generic object references to the DIITarget type. The TypeCode built by type() from the
 * repository id tags each Any that insert fills, and extract compares against it. narrow checks
 * the remote type with _is_a before wrapping the reference's delegate in a _DIITargetStub, while
 * unchecked_narrow wraps without that check. read and write pass references through streams, and
 * read yields a _DIITargetStub.
 */
package org.briratec.orb.test.dynamic;

public class DIITargetHelper
{
    public static void insert( org.omg.CORBA.Any into, org.briratec.orb.test.dynamic.DIITarget value )
    {
        into.insert_Object( value, type() );
    }

    public static org.briratec.orb.test.dynamic.DIITarget extract( org.omg.CORBA.Any from )
    {
        // An Any holding any other type is rejected as a MARSHAL error before extraction is tried.
        if ( !from.type().equivalent( type() ) )
        {
            throw new org.omg.CORBA.MARSHAL();
        }
        try
        {
            return org.briratec.orb.test.dynamic.DIITargetHelper.narrow( from.extract_Object() );
        }
        catch ( org.omg.CORBA.BAD_PARAM e )
        {
            // A reference that is not a DIITarget makes narrow throw BAD_PARAM, which is reported
            // here as MARSHAL with the same message.
            throw new org.omg.CORBA.MARSHAL( e.getMessage() );
        }
    }

    /**
     * Cached TypeCode, built on the first call to type() and returned unchanged afterwards.
     */
    private static org.omg.CORBA.TypeCode _tc = null;

    private static final java.lang.String _id = "IDL:briratec.org/orb/test/dynamic/DIITarget:1.0";

    public static org.omg.CORBA.TypeCode type()
    {
        if ( _tc == null )
        {
            // The argument-less ORB.init() gives the singleton ORB, which can create TypeCodes
            // without a fully set up ORB.
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init( );
            _tc = orb.create_interface_tc( id( ), "DIITarget" );
        }
        return _tc;
    }

    public static java.lang.String id(  )
    {
        return _id;
    }

    public static org.briratec.orb.test.dynamic.DIITarget read( org.omg.CORBA.portable.InputStream istream )
    {
        return ( org.briratec.orb.test.dynamic.DIITarget )istream.read_Object( _DIITargetStub.class );
    }

    public static void write( org.omg.CORBA.portable.OutputStream ostream, org.briratec.orb.test.dynamic.DIITarget value )
    {
        // The cast requires the value to be an ObjectImpl, such as a stub; any other DIITarget
        // implementation fails with ClassCastException.
        ostream.write_Object( ( org.omg.CORBA.portable.ObjectImpl )value );
    }

    public static org.briratec.orb.test.dynamic.DIITarget narrow( org.omg.CORBA.Object obj )
    {
        if ( obj == null )
        {
            return null;
        }
        // A reference already of the Java type is returned as is, with no remote call.
        if ( obj instanceof org.briratec.orb.test.dynamic.DIITarget )
        {
            return ( org.briratec.orb.test.dynamic.DIITarget )obj;
        }
        // _is_a may ask the remote object whether it supports this repository id. The new stub
        // shares the original reference's delegate, so both reach the same object.
        if ( obj._is_a( id( ) ) )
        {
            _DIITargetStub stub = new _DIITargetStub();
            stub._set_delegate( ( ( org.omg.CORBA.portable.ObjectImpl )obj )._get_delegate( ) );
            return stub;
        }
        throw new org.omg.CORBA.BAD_PARAM();
    }

    public static org.briratec.orb.test.dynamic.DIITarget unchecked_narrow( org.omg.CORBA.Object obj )
    {
        if ( obj == null )
        {
            return null;
        }
        if ( obj instanceof org.briratec.orb.test.dynamic.DIITarget )
        {
            return ( org.briratec.orb.test.dynamic.DIITarget )obj;
        }
        // With no type check, a mismatch between the object and this interface appears only when
        // an operation is called through the stub.
        _DIITargetStub stub = new _DIITargetStub();
        stub._set_delegate( ( ( org.omg.CORBA.portable.ObjectImpl )obj )._get_delegate( ) );
        return stub;
    }
}
