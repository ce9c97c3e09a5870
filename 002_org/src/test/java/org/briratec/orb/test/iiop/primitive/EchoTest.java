/*
 * Checks that every IDL primitive type and its sequence survives a round trip through an echo
 * servant. The same servant also handles a void ping, a raised system exception, Any values, a
 * TypeCode and an object reference. A dynamic proxy is the servant, wrapped in a tie and served
 * through the ORB pair. Each assertion sends a value and compares what comes back, so a
 * marshalling fault in either direction shows up as a mismatch.
 */
package org.briratec.orb.test.iiop.primitive;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;

import org.briratec.orb.OrbPair;
import org.junit.Test;
import org.omg.CORBA.Any;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.TCKind;

public class EchoTest
{
    @Test
    public void echoesEachPrimitiveAndItsSequence() throws Exception
    {
        try (OrbPair orbs = new OrbPair())
        {
            // the servant hands back its argument; raise_exception throws a system exception
            EchoOperations impl = (EchoOperations) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { EchoOperations.class }, (p, m, a) -> {
                    if (m.getName().equals("raise_exception"))
                        throw new NO_PERMISSION(7, CompletionStatus.COMPLETED_YES);
                    // Methods without parameters, such as ping, receive a null argument array from
                    // the proxy, so they return null, which a void reply discards.
                    return a == null ? null : a[0];
                });
            Echo echo = EchoHelper.narrow(orbs.serve(new EchoPOATie(impl)));

            echo.ping();
            try
            {
                echo.raise_exception();
                // Reached only if raise_exception returns normally, which fails the test.
                fail();
            }
            catch (NO_PERMISSION e)
            {
                // The minor code 7 set by the servant must survive marshalling of the system
                // exception back to the client.
                assertEquals(7, e.minor);
            }
            assertTrue(echo.echo_boolean(true));
            assertArrayEquals(new boolean[] { true, false }, echo.echo_boolean_s(new boolean[] { true, false }));
            assertEquals((byte) -7, echo.echo_octet((byte) -7));
            assertArrayEquals(new byte[] { 1, -2 }, echo.echo_octet_s(new byte[] { 1, -2 }));
            assertEquals((short) -300, echo.echo_short((short) -300));
            assertArrayEquals(new short[] { -300, 4 }, echo.echo_short_s(new short[] { -300, 4 }));
            // IDL unsigned short maps to Java short, so 0xFFFF, the largest unsigned value,
            // travels as -1 and must come back with the same bits.
            assertEquals((short) 0xFFFF, echo.echo_ushort((short) 0xFFFF));
            assertArrayEquals(new short[] { (short) 0xFFFF }, echo.echo_ushort_s(new short[] { (short) 0xFFFF }));
            assertEquals(-70000, echo.echo_long(-70000));
            assertArrayEquals(new int[] { -70000, 3 }, echo.echo_long_s(new int[] { -70000, 3 }));
            // Unsigned long maps to int, and 0xFFFFFFFF, the top of the unsigned range, is -1 as
            // an int.
            assertEquals(0xFFFFFFFF, echo.echo_ulong(0xFFFFFFFF));
            assertArrayEquals(new int[] { 0xFFFFFFFF }, echo.echo_ulong_s(new int[] { 0xFFFFFFFF }));
            // -1L << 40 sets bits 40 to 63, so the high word of the 64-bit value is exercised.
            assertEquals(-1L << 40, echo.echo_longlong(-1L << 40));
            assertArrayEquals(new long[] { -1L << 40 }, echo.echo_longlong_s(new long[] { -1L << 40 }));
            // -1L is the largest unsigned long long as Java holds it.
            assertEquals(-1L, echo.echo_ulonglong(-1L));
            assertArrayEquals(new long[] { -1L, 5 }, echo.echo_ulonglong_s(new long[] { -1L, 5 }));
            // A delta of 0 demands the exact float bits back.
            assertEquals(1.5f, echo.echo_float(1.5f), 0f);
            assertArrayEquals(new float[] { 1.5f, -2f }, echo.echo_float_s(new float[] { 1.5f, -2f }), 0f);
            assertEquals(Math.PI, echo.echo_double(Math.PI), 0d);
            assertArrayEquals(new double[] { Math.PI }, echo.echo_double_s(new double[] { Math.PI }), 0d);
            assertEquals('x', echo.echo_char('x'));
            assertArrayEquals(new char[] { 'x', 'y' }, echo.echo_char_s(new char[] { 'x', 'y' }));
            // The euro sign lies beyond one byte, so it needs wchar's wide encoding rather than
            // char's.
            assertEquals('\u20ac', echo.echo_wchar('\u20ac'));
            assertArrayEquals(new char[] { '\u20ac', 'a' }, echo.echo_wchar_s(new char[] { '\u20ac', 'a' }));
            assertEquals("hello", echo.echo_string("hello"));
            // The empty string checks that a zero-length element inside a sequence keeps its
            // place.
            assertArrayEquals(new String[] { "a", "" }, echo.echo_string_s(new String[] { "a", "" }));
            assertEquals("\u20ac uro", echo.echo_wstring("\u20ac uro"));
            assertArrayEquals(new String[] { "\u20ac" }, echo.echo_wstring_s(new String[] { "\u20ac" }));

            Any any = orbs.client.create_any();
            any.insert_long(42);
            // The Any carries its own TypeCode, so extract_long succeeds only if the long 42 comes
            // back typed as a long.
            assertEquals(42, echo.echo_any(any).extract_long());
            assertEquals(42, echo.echo_any_s(new Any[] { any })[0].extract_long());
            // A TypeCode goes by value, so the returned one must still report tk_double.
            assertEquals(TCKind.tk_double, echo.echo_TypeCode(orbs.client.get_primitive_tc(TCKind.tk_double)).kind());
            // The echoed reference must denote the same object as the one sent.
            assertTrue(echo.echo_Object(echo)._is_equivalent(echo));
        }
    }
}
