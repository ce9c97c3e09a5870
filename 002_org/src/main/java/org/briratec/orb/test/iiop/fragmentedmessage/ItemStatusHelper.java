/*
 * Marshals an ItemStatus as the long from value() and back through from_int, and builds its enum
 * TypeCode once from the singleton ORB.
 */
package org.briratec.orb.test.iiop.fragmentedmessage;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper for the IDL enum ItemStatus, which travels as a long.
 */
public class ItemStatusHelper
{
    private static TypeCode _tc = null;

    public static TypeCode type()
    {
        // Built on the first call and reused; the four names give the member order of the enum
        // TypeCode.
        if (_tc == null)
            _tc = ORB.init().create_enum_tc(id(), "ItemStatus",
                new String[] { "ADDED", "DELETED", "MODIFIED", "UNMODIFIED" });
        return _tc;
    }

    public static String id()
    {
        return "IDL:briratec.org/orb/test/iiop/fragmentedmessage/ItemStatus:1.0";
    }

    public static ItemStatus read(final InputStream istream)
    {
        return ItemStatus.from_int(istream.read_long());
    }

    public static void write(final OutputStream ostream, final ItemStatus value)
    {
        ostream.write_long(value.value());
    }
}
