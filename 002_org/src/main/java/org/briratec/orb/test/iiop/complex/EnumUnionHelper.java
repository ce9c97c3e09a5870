/*
 * Marshals EnumUnion as its SimpleEnum discriminator followed by the member it selects, and builds
 * its union TypeCode once. read rebuilds the union through its setters, so discriminator and
 * member agree; write fetches the member through the matching getter.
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
 * Helper for the IDL union EnumUnion: the SimpleEnum discriminator, then the member it selects.
 */
public class EnumUnionHelper
{
    private static TypeCode _tc = null;

    public static TypeCode type()
    {
        if (_tc == null)
        {
            ORB orb = ORB.init();
            // Each union label is an Any holding the discriminator value that selects a member:
            // ONE for l, TWO for s.
            Any one = orb.create_any(), two = orb.create_any();
            SimpleEnumHelper.insert(one, SimpleEnum.ONE);
            SimpleEnumHelper.insert(two, SimpleEnum.TWO);
            _tc = orb.create_union_tc(id(), "EnumUnion", SimpleEnumHelper.type(), new UnionMember[] {
                new UnionMember("l", one, orb.get_primitive_tc(TCKind.tk_long), null),
                new UnionMember("s", two, orb.get_primitive_tc(TCKind.tk_string), null) });
        }
        return _tc;
    }

    public static String id()
    {
        return "IDL:briratec.org/orb/test/iiop/complex/EnumUnion:1.0";
    }

    public static EnumUnion read(final InputStream istream)
    {
        EnumUnion result = new EnumUnion();
        // The switch uses the enum's int value, so the case labels are the _ONE and _TWO
        // constants.
        switch (SimpleEnumHelper.read(istream).value())
        {
            case SimpleEnum._ONE:
                result.l(istream.read_long());
                break;
            case SimpleEnum._TWO:
                result.s(istream.read_string());
                break;
            // Any other value gives a union with no member; __default always stores THREE as the
            // discriminator.
            default:
                result.__default();
        }
        return result;
    }

    public static void write(final OutputStream ostream, final EnumUnion value)
    {
        SimpleEnumHelper.write(ostream, value.discriminator());
        // For THREE no case matches, so only the discriminator is written.
        switch (value.discriminator().value())
        {
            case SimpleEnum._ONE:
                ostream.write_long(value.l());
                break;
            case SimpleEnum._TWO:
                ostream.write_string(value.s());
                break;
        }
    }
}
