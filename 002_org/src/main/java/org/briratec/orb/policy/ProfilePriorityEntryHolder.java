package org.briratec.orb.policy;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * This class holds the org/briratec/orb/policy/ProfilePriorityEntry structure.
 */
public final class ProfilePriorityEntryHolder
    implements Streamable
{
    /**
     * The public member variable.
     */
    public ProfilePriorityEntry value;

    /**
     * Empty Holder constructor for ProfilePriorityEntry.
     */
    public ProfilePriorityEntryHolder()
    {
    }

    /**
     * Initializing Holder constructor for ProfilePriorityEntry.
     * @param initial the initial value for this ProfilePriorityEntry holder.
     */
    public ProfilePriorityEntryHolder(ProfilePriorityEntry initial)
    {
        value = initial;
    }

    /**
     * This operation populates the value of the ProfilePriorityEntry object off the stream.
     * @param in input stream to read from
     */
    public void _read(InputStream in)
    {
        // Replaces value with a new instance and leaves the previous object untouched.
        value = ProfilePriorityEntryHelper.read(in);
    }

    /**
     * This operation writes the ProfilePriorityEntry specific data to the output stream.
     * @param out output stream to write to
     */
    public void _write(OutputStream out)
    {
        // value must be non-null, because the helper reads its fields directly.
        ProfilePriorityEntryHelper.write(out, value);
    }

    /**
     * This operation returns the TypeCode of a ProfilePriorityEntry object.
     */
    public TypeCode _type()
    {
         // This shares the helper's cached TypeCode, so the equivalence check in extract accepts
         // Anys filled through this holder.
         return ProfilePriorityEntryHelper.type();
    }
}
