/*
 * Declares operations for the IDL integer, floating, boolean, octet, character and string types,
 * each with a sequence form, plus any, TypeCode and object references.
 */
package org.briratec.orb.test.iiop.primitive;

import org.omg.CORBA.Any;
import org.omg.CORBA.TypeCode;

/**
 * The operations of the primitive test interface Echo: each echo_X returns its argument.
 */
public interface EchoOperations
{
    void ping();
    void raise_exception();
    boolean echo_boolean(boolean arg);
    boolean[] echo_boolean_s(boolean[] arg);
    byte echo_octet(byte arg);
    byte[] echo_octet_s(byte[] arg);
    short echo_short(short arg);
    short[] echo_short_s(short[] arg);
    /**
     * Java has no unsigned types, so ushort travels as a short: 65535 arrives as -1, and
     * echo_ulong and echo_ulonglong likewise use int and long.
     */
    short echo_ushort(short arg);
    short[] echo_ushort_s(short[] arg);
    int echo_long(int arg);
    int[] echo_long_s(int[] arg);
    int echo_ulong(int arg);
    int[] echo_ulong_s(int[] arg);
    long echo_longlong(long arg);
    long[] echo_longlong_s(long[] arg);
    long echo_ulonglong(long arg);
    long[] echo_ulonglong_s(long[] arg);
    float echo_float(float arg);
    float[] echo_float_s(float[] arg);
    double echo_double(double arg);
    double[] echo_double_s(double[] arg);
    char echo_char(char arg);
    char[] echo_char_s(char[] arg);
    /**
     * wchar and wstring share char and String with char and string; only the IDL type on the wire
     * differs.
     */
    char echo_wchar(char arg);
    char[] echo_wchar_s(char[] arg);
    String echo_string(String arg);
    String[] echo_string_s(String[] arg);
    String echo_wstring(String arg);
    String[] echo_wstring_s(String[] arg);
    Any echo_any(Any arg);
    Any[] echo_any_s(Any[] arg);
    TypeCode echo_TypeCode(TypeCode arg);
    org.omg.CORBA.Object echo_Object(org.omg.CORBA.Object arg);
}
