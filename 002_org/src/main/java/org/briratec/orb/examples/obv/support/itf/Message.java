package org.briratec.orb.examples.obv.support.itf;

/**
 * The interface Message.
 *
 */
public interface Message
    extends MessageOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
