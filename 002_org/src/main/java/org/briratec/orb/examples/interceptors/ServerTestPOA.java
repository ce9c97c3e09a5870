/*
 * Server-side skeleton for ServerTest. The ORB calls _invoke with an operation name and an
 * argument stream, and _invoke_print unmarshals the string, calls print as implemented by the
 * subclass, and writes the result into a reply obtained from the handler.
 */
package org.briratec.orb.examples.interceptors;

/**
 * Abstract base class for the Server test, here we just create posa skeleton to the POA call
 */


public abstract class ServerTestPOA
    extends org.omg.PortableServer.Servant
    implements ServerTestOperations, org.omg.CORBA.portable.InvokeHandler
{
    public ServerTest _this()
    {
        return ServerTestHelper.narrow( _this_object() );
    }

    public ServerTest _this( org.omg.CORBA.ORB orb )
    {
        return ServerTestHelper.narrow( _this_object( orb ) );
    }

    private static String[] _ids_list =
    {
        "IDL:org/briratec/orb/examples/interceptors/ServerTest:1.0"
    };

    public String[] _all_interfaces( org.omg.PortableServer.POA poa, byte[] objectId )
    {
        return _ids_list;
    }

    public final org.omg.CORBA.portable.OutputStream _invoke( String opName, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler )
    {

        // print is the only operation dispatched; any other name raises BAD_OPERATION carrying
        // that name.
        if ( opName.equals( "print" ) )
        {
            return _invoke_print( _is, handler );
        }
        else
        {
            throw new org.omg.CORBA.BAD_OPERATION( opName );
        }
    }

    private org.omg.CORBA.portable.OutputStream _invoke_print( org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler )
    {
        String message = _is.read_string();
        String _arg_result = print( message );
        // The argument is read and print returns before the reply stream is created, so an
        // exception thrown by print leaves no normal reply behind.
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        _output.write_string( _arg_result );
        return _output;
    }

}
