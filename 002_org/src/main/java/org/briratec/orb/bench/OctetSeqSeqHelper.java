package org.briratec.orb.bench;

import org.omg.CORBA.OctetSeqHelper;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper for the IDL typedef sequence<OctetSeq> OctetSeqSeq.
 */
public class OctetSeqSeqHelper
{
    public static byte[][] read(InputStream istream)
    {
        byte[][] result = new byte[istream.read_ulong()][];
        for (int i = 0; i < result.length; i++)
            result[i] = OctetSeqHelper.read(istream);
        return result;
    }

    public static void write(OutputStream ostream, byte[][] value)
    {
        ostream.write_ulong(value.length);
        for (int i = 0; i < value.length; i++)
            OctetSeqHelper.write(ostream, value[i]);
    }
}
