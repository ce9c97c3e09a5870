/*
 * Server side of NodeEchoer.echoNode: _invoke reads the Node argument, calls the subclass's
 * echoNode, and writes its result into a reply created by the handler.
 */
package org.briratec.orb.test.iiop.value;

/**
 * Skeleton of NodeEchoer: reads the Node argument, calls echoNode and writes its result.
 */
public abstract class NodeEchoerPOA
    extends org.omg.PortableServer.Servant
    implements NodeEchoerOperations, org.omg.CORBA.portable.InvokeHandler
{
    private static final String[] _ids_list =
    {
        "IDL:briratec.org/orb/test/iiop/value/NodeEchoer:1.0"
    };

    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
    {
        // The same single id is returned whatever POA and object id are passed.
        return _ids_list;
    }

    public org.omg.CORBA.portable.OutputStream _invoke(String opName,
        org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler)
    {
        // echoNode is the only operation; any other name raises BAD_OPERATION naming it.
        if (!opName.equals("echoNode"))
            throw new org.omg.CORBA.BAD_OPERATION(opName);
        Node _arg_result = echoNode(NodeHelper.read(_is));
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        NodeHelper.write(_output, _arg_result);
        return _output;
    }
}
