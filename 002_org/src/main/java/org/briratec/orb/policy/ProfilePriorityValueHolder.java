package org.briratec.orb.policy;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * This class holds the org/briratec/orb/policy/ProfilePriorityValue structure.
 */
public final class ProfilePriorityValueHolder
    implements Streamable
{
    /**
     * The public member variable.
     */
    public ProfilePriorityValue value;

    /**
     * Empty Holder constructor for ProfilePriorityValue.
     */
    public ProfilePriorityValueHolder()
    {
    }

    /**
     * Initializing Holder constructor for ProfilePriorityValue.
     * @param initial the initial value for this ProfilePriorityValue holder.
     */
    public ProfilePriorityValueHolder(ProfilePriorityValue initial)
    {
        value = initial;
    }

    /**
     * This operation populates the value of the ProfilePriorityValue object off the stream.
     * @param in input stream to read from
     */
    public void _read(InputStream in)
    {
        // Replaces value with a new instance and leaves the previous object untouched.
        value = ProfilePriorityValueHelper.read(in);
    }

    /**
     * This operation writes the ProfilePriorityValue specific data to the output stream.
     * @param out output stream to write to
     */
    public void _write(OutputStream out)
    {
        // value must be non-null, because the helper reads its fields directly.
        ProfilePriorityValueHelper.write(out, value);
    }

    /**
     * This operation returns the TypeCode of a ProfilePriorityValue object.
     */
    public TypeCode _type()
    {
         // This shares the helper's cached TypeCode, so the equivalence check in extract accepts
         // Anys filled through this holder.
         return ProfilePriorityValueHelper.type();
    }

}
