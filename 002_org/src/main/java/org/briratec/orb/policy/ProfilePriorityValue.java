/*
 * Holds a profile priority value as two public fields: the per-profile entries and the priority
 * used otherwise.
 */
package org.briratec.orb.policy;

/**
 * struct ProfilePriorityValue { ProfilePriorityEntrySeq profile_priorities;
 * ProfilePriority default_priority; };
 */
public final class ProfilePriorityValue
    implements org.omg.CORBA.portable.IDLEntity
{
    /**
     * Null after the no-argument constructor; the two-argument constructor stores the caller's
     * array reference itself.
     */
    public ProfilePriorityEntry[] profile_priorities;
    public short default_priority;

    public ProfilePriorityValue()
    {
    }

    public ProfilePriorityValue(ProfilePriorityEntry[] profile_priorities, short default_priority)
    {
        this.profile_priorities = profile_priorities;
        this.default_priority = default_priority;
    }
}
