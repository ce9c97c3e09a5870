package org.briratec.orb.examples.obv.support.itf;

/**
 * A local base implementation
 * of Message interface.
 *
 */
abstract public class MessagePOA
    extends org.omg.PortableServer.Servant
    implements MessageOperations, org.omg.CORBA.portable.InvokeHandler
{

    /**
     * Get Message from this implementation.
     * @return a local/remote Message Object
     */
    public Message _this()
    {
        // Narrowing the servant's own reference yields a Message whether callers reach it locally
        // or through a stub.
        return MessageHelper.narrow(_this_object());
    }

    /**
     * Get Message from an ORB instance for this ImplObject.
     * @param orb an ORB instance
     * @return a local/remote Message Object
     */
    public Message _this(org.omg.CORBA.ORB orb)
    {
        return MessageHelper.narrow(_this_object(orb));
    }

    /**
     * Returns the Repository Ids that this object implements
     * @return the Repository Ids as String[] object
     */
    static private String[] _ids_list =
    {
        "IDL:org/briratec/orb/examples/obv/support/itf/Message:1.0"
    };

    /**
     * Every object served by this class reports the same single repository id, whatever POA or
     * object id is given.
     */
    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
    {
        return _ids_list;
    }

    public final org.omg.CORBA.portable.OutputStream _invoke(String opName, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler)
    {
    // print is the only operation dispatched; any other name, compared exactly, gets
    // BAD_OPERATION.
    if(opName.equals("print"))
    {
        return _invoke_print( _is, handler);
    }
        else throw new org.omg.CORBA.BAD_OPERATION(opName);
    }

    private org.omg.CORBA.portable.OutputStream _invoke_print(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler)
    {
    // print runs before the reply is created, so an exception from it is raised before any reply
    // exists.
    print();

    // print takes no arguments and returns nothing, so the input stream is left unread and the
    // reply has no body.
    org.omg.CORBA.portable.OutputStream _output = handler.createReply();
    return _output;
    }

}
