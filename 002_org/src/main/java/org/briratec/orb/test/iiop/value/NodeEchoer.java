package org.briratec.orb.test.iiop.value;

/**
 * Echoes a graph of Node values.
 */
public interface NodeEchoer
    extends NodeEchoerOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
