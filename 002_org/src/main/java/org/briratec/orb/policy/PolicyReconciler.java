package org.briratec.orb.policy;

/**
 * The local interface PolicyReconciler of the BriraTec ORB.
 */
public interface PolicyReconciler
    extends org.omg.CORBA.LocalInterface, org.omg.CORBA.portable.IDLEntity
{
}
