/*
 * Maps the IDL typedef ProfilePriority onto a Java short. type builds an alias TypeCode over
 * tk_short on first use, and read and write pass the value straight through as a short.
 */
package org.briratec.orb.policy;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper for the IDL typedef short ProfilePriority.
 */
public class ProfilePriorityHelper
{
    private static TypeCode _tc = null;

    public static TypeCode type()
    {
        if (_tc == null)
            _tc = ORB.init().create_alias_tc(id(), "ProfilePriority",
                                             ORB.init().get_primitive_tc(TCKind.tk_short));
        return _tc;
    }

    public static String id()
    {
        return "IDL:orb.briratec.org/policy/ProfilePriority:1.0";
    }

    public static short read(InputStream in)
    {
        // No range check is applied, so any value from -32768 to 32767 round-trips unchanged.
        return in.read_short();
    }

    public static void write(OutputStream out, short value)
    {
        out.write_short(value);
    }
}
