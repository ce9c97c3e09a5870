/*
 * Marshals an AttributeEnum as the long from value() and back through from_int, and builds its
 * enum TypeCode once.
 */
package org.briratec.orb.test.iiop.fragmentedmessage;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper for the IDL enum AttributeEnum, which travels as a long.
 */
public class AttributeEnumHelper
{
    private static TypeCode _tc = null;

    public static TypeCode type()
    {
        // Lists the twelve member names in order; a name's index in this array is its position in
        // the enum TypeCode.
        if (_tc == null)
            _tc = ORB.init().create_enum_tc(id(), "AttributeEnum",
                new String[] { "StringAttr", "Dimension", "DoubleAttr", "BooleanAttr", "LongAttr", "DateAttr", "DateTime", "Enumerated", "SequenceAttr", "StringBuffer", "StyledText", "UserList" });
        return _tc;
    }

    public static String id()
    {
        return "IDL:briratec.org/orb/test/iiop/fragmentedmessage/AttributeEnum:1.0";
    }

    public static AttributeEnum read(final InputStream istream)
    {
        // read mirrors write: one long in, one long out.
        return AttributeEnum.from_int(istream.read_long());
    }

    public static void write(final OutputStream ostream, final AttributeEnum value)
    {
        ostream.write_long(value.value());
    }
}
