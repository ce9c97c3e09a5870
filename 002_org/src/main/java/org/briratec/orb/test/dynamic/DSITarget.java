package org.briratec.orb.test.dynamic;

/**
 * The target of the dynamic skeleton (DSI) tests.
 */
public interface DSITarget
    extends DSITargetOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
