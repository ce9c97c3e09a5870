package org.briratec.orb.test.iiop.value;

/**
 * The remote interface handed out by TestTC01.get_value_e_remote.
 */
public interface ValueERemote
    extends ValueERemoteOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
