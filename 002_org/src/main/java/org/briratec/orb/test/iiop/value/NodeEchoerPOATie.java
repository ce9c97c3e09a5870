/*
 * Servant that forwards each echoNode request to a separate NodeEchoerOperations object, so the
 * implementation need not extend the POA skeleton. That object can be swapped at run time through
 * _delegate, and the default POA is the one given to the two-argument constructor, if any.
 */
package org.briratec.orb.test.iiop.value;

import org.omg.PortableServer.POA;

public class NodeEchoerPOATie
    extends org.briratec.orb.test.iiop.value.NodeEchoerPOA
{
    //
    // Private reference to implementation object
    //
    private NodeEchoerOperations _tie;

    //
    // Private reference to POA
    //
    private POA _poa;

    //
    // Constructor
    //
    public NodeEchoerPOATie( NodeEchoerOperations tieObject )
    {
        _tie = tieObject;
    }

    public NodeEchoerPOATie( NodeEchoerOperations tieObject, POA poa )
    {
        _tie = tieObject;
        _poa = poa;
    }

    //
    // get and set the object implementation
    //
    public NodeEchoerOperations _delegate()
    {
        return _tie;
    }

    public void _delegate(NodeEchoerOperations delegate_)
    {
        _tie = delegate_;
    }

    //
    // return the default POA
    //
    public POA _default_POA()
    {
        // A null POA, as the one-argument constructor leaves it, falls back to the skeleton's
        // default.
        if( _poa != null )
            return _poa;
        else
            return super._default_POA();
    }

    //
    // IDL:briratec.org/orb/test/iiop/value/NodeEchoer/echoNode:1.0
    //
    public org.briratec.orb.test.iiop.value.Node echoNode(org.briratec.orb.test.iiop.value.Node nodeValue)
    {
        return _tie.echoNode(nodeValue);
    }

}
