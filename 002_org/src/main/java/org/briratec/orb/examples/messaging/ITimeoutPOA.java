/*
 * Server-side skeleton for ITimeout. _invoke routes the waitForTimeout name to
 * _invoke_waitForTimeout, which reads the millisecond argument, calls the subclass's
 * waitForTimeout and returns an empty reply from the handler.
 */
package org.briratec.orb.examples.messaging;

/**
 * Abstract base class for the timeout test
 */


public abstract class ITimeoutPOA
    extends org.omg.PortableServer.Servant
    implements ITimeoutOperations, org.omg.CORBA.portable.InvokeHandler
{
    public ITimeout _this()
    {
        return ITimeoutHelper.narrow( _this_object() );
    }

    public ITimeout _this( org.omg.CORBA.ORB orb )
    {
        return ITimeoutHelper.narrow( _this_object( orb ) );
    }

    private static String[] _ids_list =
    {
        "IDL:org/briratec/orb/examples/messaging/ITimeout:1.0"
    };

    public String[] _all_interfaces( org.omg.PortableServer.POA poa, byte[] objectId )
    {
        return _ids_list;
    }

    public final org.omg.CORBA.portable.OutputStream _invoke( String opName, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler )
    {

        if ( opName.equals( "waitForTimeout" ) )
        {
            return _invoke_waitForTimeout( _is, handler );
        }
        else
        {
            // Any operation name other than waitForTimeout raises BAD_OPERATION with that name.
            throw new org.omg.CORBA.BAD_OPERATION( opName );
        }
    }

    private org.omg.CORBA.portable.OutputStream _invoke_waitForTimeout( org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler )
    {
        // IDL long maps to a 32-bit Java int and is the only argument read.
        int msec = _is.read_long();
        waitForTimeout( msec );
        // waitForTimeout returns nothing, so the reply created after it finishes has no body.
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        return _output;
    }

}
