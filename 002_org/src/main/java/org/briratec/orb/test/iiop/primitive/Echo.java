package org.briratec.orb.test.iiop.primitive;

/**
 * The primitive test interface.
 */
public interface Echo
    extends EchoOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
