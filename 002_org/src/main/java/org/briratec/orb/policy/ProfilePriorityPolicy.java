package org.briratec.orb.policy;

/**
 * The local policy ProfilePriorityPolicy of the BriraTec ORB.
 */
public interface ProfilePriorityPolicy
    extends org.omg.CORBA.Policy, org.omg.CORBA.LocalInterface
{
}
