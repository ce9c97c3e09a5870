/*
 * Converts ServerTest object references to and from Any values and CDR streams, and narrows
 * generic CORBA references to ServerTest. Both extract and read end in a _ServerTestStub: extract
 * through narrow, read by handing the stub class to the stream. The TypeCode used by insert and
 * extract is built once by type() and kept in _tc. narrow and unchecked_narrow wrap references the
 * same way and differ only in whether the repository id in _id is checked first.
 */
package org.briratec.orb.examples.interceptors;

/**
 * This helper class is used to narrow and assist CORBA object references to the type of this object
 */


public class ServerTestHelper
{
    public static void insert( org.omg.CORBA.Any any, ServerTest that )
    {
        any.insert_Object( that, type() );
    }

    public static ServerTest extract( org.omg.CORBA.Any any )
    {
        // An Any whose TypeCode is not equivalent is rejected before anything is extracted, so a
        // mismatch shows up as MARSHAL rather than as a later cast failure.
        if ( !any.type().equivalent( type() ) )
        {
            throw new org.omg.CORBA.MARSHAL();
        }
        try
        {
            return narrow( any.extract_Object() );
        }
        catch ( org.omg.CORBA.BAD_PARAM e )
        {
            // narrow signals a reference of the wrong interface with BAD_PARAM; rethrowing it as
            // MARSHAL means callers of extract see one exception type.
            throw new org.omg.CORBA.MARSHAL(e.getMessage() );
        }
    }

    private static org.omg.CORBA.TypeCode _tc = null;

    private static final String _id =
        "IDL:org/briratec/orb/examples/interceptors/ServerTest:1.0";

    public static org.omg.CORBA.TypeCode type()
    {
        // The TypeCode is built from the singleton ORB on the first call and is returned unchanged
        // by every later call.
        if ( _tc == null )
        {
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
            _tc = orb.create_interface_tc( id(), "ServerTest" );
        }
        return _tc;
    }

    public static String id()
    {
        return _id;
    }

    public static ServerTest read( org.omg.CORBA.portable.InputStream _in )
    {
        return (ServerTest)_in.read_Object( _ServerTestStub.class );
    }

    public static void write( org.omg.CORBA.portable.OutputStream _out, ServerTest value )
    {
        _out.write_Object( (org.omg.CORBA.portable.ObjectImpl)value );
    }

    public static ServerTest narrow( org.omg.CORBA.Object obj )
    {
        if ( obj == null )
            return null;
        if ( obj instanceof ServerTest )
            return (ServerTest)obj;

           //
           // This is a strict checking cast - will throw if the object
           // does not support the ServerTest interface.
           //
           if ( obj._is_a( id() ) )
           {
            // The new stub shares obj's delegate, so both refer to the same object and only the
            // Java type changes.
            _ServerTestStub stub = new _ServerTestStub();
            stub._set_delegate( ( (org.omg.CORBA.portable.ObjectImpl)obj ) ._get_delegate() );
            return stub;
        }

        throw new org.omg.CORBA.BAD_PARAM();
    }

    public static ServerTest unchecked_narrow( org.omg.CORBA.Object obj )
    {
        if ( obj == null )
            return null;
        if ( obj instanceof ServerTest )
            return (ServerTest)obj;

        // No _is_a check is made here, so a reference of another interface still gets wrapped, and
        // a mismatch appears only when an operation is invoked.
        _ServerTestStub stub = new _ServerTestStub();
        stub._set_delegate( ( (org.omg.CORBA.portable.ObjectImpl)obj ) ._get_delegate() );
        return stub;
    }

}
