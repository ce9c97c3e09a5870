/*
 * Marshals a string array as an unbounded sequence, a long count followed by each string in order;
 * type describes it as the alias StringSeq.
 */
package org.briratec.orb.test.dynamic;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper for the IDL typedef sequence<string> StringSeq.
 */
public class StringSeqHelper
{
    private static TypeCode _tc = null;

    public static TypeCode type()
    {
        if (_tc == null)
        {
            ORB orb = ORB.init();
            // A bound of 0 in create_sequence_tc means the sequence has no length limit.
            _tc = orb.create_alias_tc(id(), "StringSeq",
                orb.create_sequence_tc(0, orb.get_primitive_tc(TCKind.tk_string)));
        }
        return _tc;
    }

    public static String id()
    {
        return "IDL:briratec.org/orb/test/dynamic/StringSeq:1.0";
    }

    public static String[] read(InputStream istream)
    {
        // The count read first sizes the array; a count of 0 gives an empty array and no strings
        // are read.
        String[] result = new String[istream.read_long()];
        for (int i = 0; i < result.length; i++)
            result[i] = istream.read_string();
        return result;
    }

    public static void write(OutputStream ostream, String[] value)
    {
        // Example: {"a","b"} goes out as the long 2, then "a", then "b".
        ostream.write_long(value.length);
        for (int i = 0; i < value.length; i++)
            ostream.write_string(value[i]);
    }
}
