/*
 * Holds one IDL struct entry that pairs an IOP profile id (tag) with its short priority. The empty
 * constructor leaves both fields zero.
 */
package org.briratec.orb.policy;

/**
 * struct ProfilePriorityEntry { IOP::ProfileId tag; ProfilePriority priority; };
 */
public final class ProfilePriorityEntry
    implements org.omg.CORBA.portable.IDLEntity
{
    public int tag;
    public short priority;

    public ProfilePriorityEntry()
    {
    }

    public ProfilePriorityEntry(int tag, short priority)
    {
        this.tag = tag;
        this.priority = priority;
    }
}
