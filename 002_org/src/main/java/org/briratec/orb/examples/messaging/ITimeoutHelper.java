/*
 * Converts ITimeout object references to and from Any values and CDR streams, and narrows plain
 * CORBA references to ITimeout. The interface TypeCode is created once from the singleton ORB and
 * cached in _tc for insert and extract. Streams and narrowing both produce _ITimeoutStub
 * instances; narrow first confirms the repository id with _is_a, while unchecked_narrow skips that
 * check.
 */
package org.briratec.orb.examples.messaging;

/**
 * This helper class is used to narrow and assist CORBA object references to the type of this object
 */


public class ITimeoutHelper
{
    public static void insert( org.omg.CORBA.Any any, ITimeout that )
    {
        any.insert_Object( that, type() );
    }

    public static ITimeout extract( org.omg.CORBA.Any any )
    {
        // extract proceeds only when the Any's TypeCode is equivalent to the ITimeout TypeCode;
        // otherwise it throws MARSHAL.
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
            // A BAD_PARAM from narrow means the contained reference is not an ITimeout, and it is
            // reported to the caller as MARSHAL.
            throw new org.omg.CORBA.MARSHAL(e.getMessage() );
        }
    }

    private static org.omg.CORBA.TypeCode _tc = null;

    private static final String _id =
        "IDL:org/briratec/orb/examples/messaging/ITimeout:1.0";

    public static org.omg.CORBA.TypeCode type()
    {
        // The first call builds the TypeCode and stores it; later calls reuse the stored one.
        if ( _tc == null )
        {
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
            _tc = orb.create_interface_tc( id(), "ITimeout" );
        }
        return _tc;
    }

    public static String id()
    {
        return _id;
    }

    public static ITimeout read( org.omg.CORBA.portable.InputStream _in )
    {
        return (ITimeout)_in.read_Object( _ITimeoutStub.class );
    }

    public static void write( org.omg.CORBA.portable.OutputStream _out, ITimeout value )
    {
        _out.write_Object( (org.omg.CORBA.portable.ObjectImpl)value );
    }

    public static ITimeout narrow( org.omg.CORBA.Object obj )
    {
        if ( obj == null )
            return null;
        if ( obj instanceof ITimeout )
            return (ITimeout)obj;

           //
           // This is a strict checking cast - will throw if the object
           // does not support the ITimeout interface.
           //
           if ( obj._is_a( id() ) )
           {
            // The stub takes over the delegate of obj, so calls through the stub reach the same
            // object.
            _ITimeoutStub stub = new _ITimeoutStub();
            stub._set_delegate( ( (org.omg.CORBA.portable.ObjectImpl)obj ) ._get_delegate() );
            return stub;
        }

        throw new org.omg.CORBA.BAD_PARAM();
    }

    public static ITimeout unchecked_narrow( org.omg.CORBA.Object obj )
    {
        if ( obj == null )
            return null;
        if ( obj instanceof ITimeout )
            return (ITimeout)obj;

        // Without the _is_a check, a reference to a different interface is still wrapped here and
        // fails only when an operation is invoked.
        _ITimeoutStub stub = new _ITimeoutStub();
        stub._set_delegate( ( (org.omg.CORBA.portable.ObjectImpl)obj ) ._get_delegate() );
        return stub;
    }

}
