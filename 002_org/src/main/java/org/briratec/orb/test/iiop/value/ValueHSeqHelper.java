package org.briratec.orb.test.iiop.value;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

/**
 * Helper for the IDL typedef sequence<ValueH> ValueHSeq. A value that stands more than once in
 * the sequence is written once and then referred to, so it comes back as one instance.
 */
public class ValueHSeqHelper
{
    private static TypeCode _tc = null;

    public static TypeCode type()
    {
        if (_tc == null)
        {
            ORB orb = ORB.init();
            _tc = orb.create_alias_tc(id(), "ValueHSeq", orb.create_sequence_tc(0, ValueHHelper.type()));
        }
        return _tc;
    }

    public static String id()
    {
        return "IDL:briratec.org/orb/test/iiop/value/ValueHSeq:1.0";
    }

    public static ValueH[] read(org.omg.CORBA.portable.InputStream istream)
    {
        ValueH[] result = new ValueH[istream.read_ulong()];
        for (int i = 0; i < result.length; i++)
            result[i] = ValueHHelper.read(istream);
        return result;
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, ValueH[] value)
    {
        ostream.write_ulong(value.length);
        for (int i = 0; i < value.length; i++)
            ValueHHelper.write(ostream, value[i]);
    }
}
