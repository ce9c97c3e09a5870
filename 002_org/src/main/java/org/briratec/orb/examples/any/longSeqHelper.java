package org.briratec.orb.examples.any;

/**
 * Marshals the IDL alias longSeq, a sequence&lt;long&gt; carried as int[].
 */
public class longSeqHelper {

    private static org.omg.CORBA.TypeCode _tc = null;

    public static org.omg.CORBA.TypeCode type() {
        if (_tc == null) {
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
            // Bound 0 makes the sequence unbounded; the alias gives it the longSeq name and id.
            _tc = orb.create_alias_tc(id(), "longSeq",
                orb.create_sequence_tc(0, orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_long)));
        }
        return _tc;
    }

    private static final String _id = "IDL:org/briratec/orb/examples/any/longSeq:1.0";

    public static String id() {
        return _id;
    }

    public static int[] read(org.omg.CORBA.portable.InputStream istream) {
        // The length comes first, then the elements.
        int[] value = new int[istream.read_ulong()];
        istream.read_long_array(value, 0, value.length);
        return value;
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, int[] value) {
        ostream.write_ulong(value.length);
        ostream.write_long_array(value, 0, value.length);
    }

}
