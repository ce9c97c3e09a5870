package org.briratec.orb.policy;

/**
 * The local policy ForceMarshalPolicy of the BriraTec ORB.
 */
public interface ForceMarshalPolicy
    extends org.omg.CORBA.Policy, org.omg.CORBA.LocalInterface
{
}
