package org.briratec.orb.test.iiop.value;

/**
 * The operations of NodeEchoer.
 */
public interface NodeEchoerOperations
{
    Node echoNode(Node n);
}
