/*
 * Marshals LongUnion as a long discriminator followed by the member it selects, and builds the
 * union TypeCode once with labels 1 and 2.
 */
package org.briratec.orb.test.iiop.complex;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.UnionMember;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper for the IDL union LongUnion: the long discriminator, then the member it selects.
 */
public class LongUnionHelper
{
    private static TypeCode _tc = null;

    public static TypeCode type()
    {
        if (_tc == null)
        {
            ORB orb = ORB.init();
            // Each label is an Any holding the long that selects its member.
            Any one = orb.create_any(), two = orb.create_any();
            one.insert_long(1);
            two.insert_long(2);
            _tc = orb.create_union_tc(id(), "LongUnion", orb.get_primitive_tc(TCKind.tk_long), new UnionMember[] {
                new UnionMember("l", one, orb.get_primitive_tc(TCKind.tk_long), null),
                new UnionMember("s", two, orb.get_primitive_tc(TCKind.tk_string), null) });
        }
        return _tc;
    }

    public static String id()
    {
        return "IDL:briratec.org/orb/test/iiop/complex/LongUnion:1.0";
    }

    public static LongUnion read(final InputStream istream)
    {
        LongUnion result = new LongUnion();
        // Kept in a local so the default case can pass the exact value on.
        int discriminator = istream.read_long();
        switch (discriminator)
        {
            case 1:
                result.l(istream.read_long());
                break;
            case 2:
                result.s(istream.read_string());
                break;
            default:
                // Other discriminators are preserved: reading 7 gives a union whose discriminator
                // is 7, which write later sends back as 7 with no member.
                result.__default(discriminator);
        }
        return result;
    }

    public static void write(final OutputStream ostream, final LongUnion value)
    {
        ostream.write_long(value.discriminator());
        // Example: after s("hi") this writes the long 2, then "hi".
        switch (value.discriminator())
        {
            case 1:
                ostream.write_long(value.l());
                break;
            case 2:
                ostream.write_string(value.s());
                break;
        }
    }
}
