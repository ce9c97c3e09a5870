package org.briratec.orb.test.iiop.state;

/**
 * The connection state test interface.
 */
public interface StateTarget
    extends StateTargetOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
