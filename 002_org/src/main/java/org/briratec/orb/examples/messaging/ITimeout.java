package org.briratec.orb.examples.messaging;

/**
 * The IDL interface ITimeout.
 */
public interface ITimeout
    extends ITimeoutOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
