/*
 * Serves a Benchmark servant through an OrbPair and calls it over IIOP. It checks that nested
 * sequences of octets and longs survive the round trip. It also checks that the same reference
 * narrows to Echo and reaches the same servant.
 */
package org.briratec.orb.bench;

import static org.junit.Assert.*;

import org.briratec.orb.OrbPair;
import org.briratec.orb.examples.obv.valuebox.LongBox;
import org.briratec.orb.test.iiop.primitive.Echo;
import org.briratec.orb.test.iiop.primitive.EchoHelper;
import org.briratec.orb.test.iiop.value.*;
import org.junit.Test;
import org.omg.CORBA.Any;
import org.omg.CORBA.TypeCode;

/**
 * The test builds its OrbPair in try-with-resources, so both ORBs shut down even when an assertion
 * fails.
 */
public class BenchmarkTest
{
    /** Echoes each argument; the value operations are TestTC01's and hand back nothing here. */
    static class Target extends BenchmarkPOA
    {
        /**
         * Counts ping calls; one ping through the Echo view must raise it to 1.
         */
        int pings;

        public void ping() { pings++; }
        public void raise_exception() {}
        public boolean echo_boolean(boolean arg) { return arg; }
        public boolean[] echo_boolean_s(boolean[] arg) { return arg; }
        public byte echo_octet(byte arg) { return arg; }
        public byte[] echo_octet_s(byte[] arg) { return arg; }
        public short echo_short(short arg) { return arg; }
        public short[] echo_short_s(short[] arg) { return arg; }
        /**
         * IDL unsigned types map to Java's signed types of the same width, so each echo returns
         * the same bits unchanged.
         */
        public short echo_ushort(short arg) { return arg; }
        public short[] echo_ushort_s(short[] arg) { return arg; }
        public int echo_long(int arg) { return arg; }
        public int[] echo_long_s(int[] arg) { return arg; }
        public int echo_ulong(int arg) { return arg; }
        public int[] echo_ulong_s(int[] arg) { return arg; }
        public long echo_longlong(long arg) { return arg; }
        public long[] echo_longlong_s(long[] arg) { return arg; }
        public long echo_ulonglong(long arg) { return arg; }
        public long[] echo_ulonglong_s(long[] arg) { return arg; }
        public float echo_float(float arg) { return arg; }
        public float[] echo_float_s(float[] arg) { return arg; }
        public double echo_double(double arg) { return arg; }
        public double[] echo_double_s(double[] arg) { return arg; }
        public char echo_char(char arg) { return arg; }
        public char[] echo_char_s(char[] arg) { return arg; }
        /**
         * wchar and wstring map to char and String like their narrow forms; only their wire
         * encoding differs.
         */
        public char echo_wchar(char arg) { return arg; }
        public char[] echo_wchar_s(char[] arg) { return arg; }
        public String echo_string(String arg) { return arg; }
        public String[] echo_string_s(String[] arg) { return arg; }
        public String echo_wstring(String arg) { return arg; }
        public String[] echo_wstring_s(String[] arg) { return arg; }
        public Any echo_any(Any arg) { return arg; }
        public Any[] echo_any_s(Any[] arg) { return arg; }
        public TypeCode echo_TypeCode(TypeCode arg) { return arg; }
        public org.omg.CORBA.Object echo_Object(org.omg.CORBA.Object arg) { return arg; }
        public LongBox echo_longBox(LongBox val_lbox) { return val_lbox; }
        public int[] echo_longBoxSeq(int[] val_seq) { return val_seq; }
        public java.io.Serializable get_value(int type) { return null; }
        public ValueA get_value_a(int type) { return null; }
        public ValueB get_value_b() { return null; }
        public ValueC get_value_c() { return null; }
        public ValueD get_value_d() { return null; }
        public ValueERemote get_value_e_remote() { return null; }
        public ValueE get_value_e() { return null; }
        public ValueF get_value_f() { return null; }
        public ValueG get_value_g() { return null; }
        public java.lang.Object get_abstract(int type) { return null; }
        public AbstractA get_abstract_a(int type) { return null; }
        public ValueH[] get_multiple_valueh(int count) { return null; }
        /**
         * Sequences of sequences map to two-dimensional arrays; the client gets back a marshalled
         * copy, not this array.
         */
        public byte[][] echo_octet_s_s(byte[][] arg) { return arg; }
        public int[][] echo_long_s_s(int[][] arg) { return arg; }
    }

    @Test
    public void echoesSequencesOfSequencesAndAnswersAsEcho() throws Exception
    {
        try (OrbPair orbs = new OrbPair())
        {
            Target servant = new Target();
            Benchmark bench = BenchmarkHelper.narrow(orbs.serve(servant));

            // An empty inner sequence and a negative octet are included, so the round trip must
            // keep zero lengths and the sign.
            byte[][] octets = { { 1, 2 }, {}, { -3 } };
            byte[][] octetsBack = bench.echo_octet_s_s(octets);
            // The length is checked first, because the loop below walks only the sent rows and
            // would miss extra rows coming back.
            assertEquals(3, octetsBack.length);
            for (int i = 0; i < octets.length; i++)
                assertArrayEquals(octets[i], octetsBack[i]);
            // 70000 does not fit in 16 bits, so the longs must travel at their full 32-bit width.
            int[][] longs = { { 70000 }, { -1, 0, 1 } };
            int[][] longsBack = bench.echo_long_s_s(longs);
            assertEquals(2, longsBack.length);
            for (int i = 0; i < longs.length; i++)
                assertArrayEquals(longs[i], longsBack[i]);

            // the benchmark is also an Echo, under Echo's own repository id
            Echo echo = EchoHelper.narrow(bench);
            // ping raises servant.pings, so a count of 1 shows the Echo narrowing reached this
            // same servant.
            echo.ping();
            assertEquals(1, servant.pings);
            assertEquals("s", echo.echo_string("s"));
            // LongBox(5) travels as a boxed value, and its value field comes back as 5.
            assertEquals(5, bench.echo_longBox(new LongBox(5)).value);
        }
    }
}
