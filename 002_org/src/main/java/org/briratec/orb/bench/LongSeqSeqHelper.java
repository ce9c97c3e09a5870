package org.briratec.orb.bench;

import org.omg.CORBA.LongSeqHelper;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper for the IDL typedef sequence<LongSeq> LongSeqSeq.
 */
public class LongSeqSeqHelper
{
    public static int[][] read(InputStream istream)
    {
        int[][] result = new int[istream.read_ulong()][];
        for (int i = 0; i < result.length; i++)
            result[i] = LongSeqHelper.read(istream);
        return result;
    }

    public static void write(OutputStream ostream, int[][] value)
    {
        ostream.write_ulong(value.length);
        for (int i = 0; i < value.length; i++)
            LongSeqHelper.write(ostream, value[i]);
    }
}
