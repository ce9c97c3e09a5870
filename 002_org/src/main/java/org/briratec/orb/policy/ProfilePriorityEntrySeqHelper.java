/*
 * Converts the IDL sequence ProfilePriorityEntrySeq between streams and ProfilePriorityEntry
 * arrays. It builds the sequence TypeCode on the first call to type and caches it.
 */
package org.briratec.orb.policy;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper for the IDL typedef sequence<ProfilePriorityEntry> ProfilePriorityEntrySeq.
 */
public class ProfilePriorityEntrySeqHelper
{
    private static TypeCode _tc = null;

    public static TypeCode type()
    {
        // Bound 0 makes the sequence unbounded, and the alias gives it the ProfilePriorityEntrySeq
        // name and id.
        if (_tc == null)
            _tc = ORB.init().create_alias_tc(id(), "ProfilePriorityEntrySeq",
                ORB.init().create_sequence_tc(0, ProfilePriorityEntryHelper.type()));
        return _tc;
    }

    public static String id()
    {
        return "IDL:orb.briratec.org/policy/ProfilePriorityEntrySeq:1.0";
    }

    public static ProfilePriorityEntry[] read(InputStream in)
    {
        // The ulong count comes first, then each entry in order. A count of zero reads as an empty
        // array.
        ProfilePriorityEntry[] result = new ProfilePriorityEntry[in.read_ulong()];
        for (int i = 0; i < result.length; i++)
            result[i] = ProfilePriorityEntryHelper.read(in);
        return result;
    }

    public static void write(OutputStream out, ProfilePriorityEntry[] value)
    {
        // Writes the count, then each entry through ProfilePriorityEntryHelper, which is the same
        // layout read expects.
        out.write_ulong(value.length);
        for (int i = 0; i < value.length; i++)
            ProfilePriorityEntryHelper.write(out, value[i]);
    }
}
