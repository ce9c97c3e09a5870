/*
 * Gives the valuetype ValueE its TypeCode and its stream marshalling. type() builds the TypeCode
 * on its first call and returns that cached object afterwards. read and write pass ValueE's
 * repository id to the CORBA 2.3 stream's value methods, so a stream of any other kind fails the
 * cast.
 */
package org.briratec.orb.test.iiop.value;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.ValueMember;

public class ValueEHelper
{
    private static TypeCode _tc = null;

    public static TypeCode type()
    {
        if (_tc == null)
        {
            // The argument-free singleton ORB is enough to build TypeCodes. Access 1 is
            // PUBLIC_MEMBER, and modifier 0 with a tk_null base means no modifier and no concrete
            // base.
            ORB orb = ORB.init();
            ValueMember[] _members = { new ValueMember() };
            _members[0].name = "number";
            _members[0].type = orb.get_primitive_tc(TCKind.tk_long);
            _members[0].access = (short) 1;
            _tc = orb.create_value_tc(id(), "ValueE", (short) 0,
                                      orb.get_primitive_tc(TCKind.tk_null), _members);
        }
        return _tc;
    }

    private static final String _id = "IDL:briratec.org/orb/test/iiop/value/ValueE:1.0";

    public static String id()
    {
        return _id;
    }

    public static ValueE read(org.omg.CORBA.portable.InputStream istream)
    {
        return (ValueE) ((org.omg.CORBA_2_3.portable.InputStream) istream).read_value(_id);
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, ValueE value)
    {
        ((org.omg.CORBA_2_3.portable.OutputStream) ostream).write_value(value, _id);
    }
}
