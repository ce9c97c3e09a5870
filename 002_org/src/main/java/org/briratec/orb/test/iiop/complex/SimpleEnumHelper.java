/*
 * Marshals a SimpleEnum as the long from value() and back through from_int; type builds its enum
 * TypeCode once, and insert stores a value into an Any through a holder.
 */
package org.briratec.orb.test.iiop.complex;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper for the IDL enum SimpleEnum { ONE, TWO, THREE }, which travels as a long.
 */
public class SimpleEnumHelper
{
    private static TypeCode _tc = null;

    public static void insert(final Any a, final SimpleEnum t)
    {
        // insert_Streamable takes the TypeCode and the marshalling for the value from the
        // SimpleEnumHolder.
        a.insert_Streamable(new SimpleEnumHolder(t));
    }

    public static TypeCode type()
    {
        // EnumUnionHelper uses this TypeCode as its discriminator type.
        if (_tc == null)
            _tc = ORB.init().create_enum_tc(id(), "SimpleEnum", new String[] { "ONE", "TWO", "THREE" });
        return _tc;
    }

    public static String id()
    {
        return "IDL:briratec.org/orb/test/iiop/complex/SimpleEnum:1.0";
    }

    public static SimpleEnum read(final InputStream istream)
    {
        return SimpleEnum.from_int(istream.read_long());
    }

    public static void write(final OutputStream ostream, final SimpleEnum value)
    {
        ostream.write_long(value.value());
    }
}
