package org.briratec.orb.policy;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * This class holds the org/briratec/orb/policy/ProfilePriorityEntrySeq sequence.
 */
public final class ProfilePriorityEntrySeqHolder
    implements Streamable
{
    /**
     * The public member variable.
     */
    public ProfilePriorityEntry[] value;

    /**
     * Empty Holder constructor for ProfilePriorityEntrySeq.
     */
    public ProfilePriorityEntrySeqHolder()
    {
    }

    /**
     * Initializing Holder constructor for ProfilePriorityEntrySeq.
     * @param initial the initial value for this ProfilePriorityEntrySeq holder.
     */
    public ProfilePriorityEntrySeqHolder(ProfilePriorityEntry[] initial)
    {
        // The array is stored by reference, and null is accepted here.
        value = initial;
    }

    /**
     * This operation populates the value of the ProfilePriorityEntrySeq object off the stream.
     * @param in input stream to read from
     */
    public void _read(InputStream in)
    {
        // Replaces the array reference with the one the sequence helper builds from the stream.
        // The old array is left as it was.
        value = ProfilePriorityEntrySeqHelper.read(in);
    }

    /**
     * This operation writes the ProfilePriorityEntrySeq specific data to the output stream.
     * @param out output stream to write to
     */
    public void _write(OutputStream out)
    {
        // Marshalling is left to the sequence helper, and value must be set before writing.
        ProfilePriorityEntrySeqHelper.write(out, value);
    }

    /**
     * This operation returns the TypeCode of a ProfilePriorityEntrySeq object.
     */
    public TypeCode _type()
    {
         // Returns the sequence helper's TypeCode, so Any type checks against that helper succeed.
         return ProfilePriorityEntrySeqHelper.type();
    }
}
