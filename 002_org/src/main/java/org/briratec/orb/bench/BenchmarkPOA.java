/*
 * Server-side dispatch for a CORBA servant whose operations mostly echo their argument back or
 * return values built by a concrete subclass. The ORB calls _invoke with an operation name and a
 * request stream. A static map, filled once when the class loads, maps that name to a small
 * handler object, and the handler calls the matching private _invoke_ method on the servant passed
 * in. Each _invoke_ method reads its arguments, calls the abstract operation from
 * BenchmarkOperations, then asks the ResponseHandler for a reply stream and marshals the result
 * into it. Subclasses supply the operations and never touch the wire format.
 */
package org.briratec.orb.bench;

import java.util.HashMap;
import java.util.Map;

import org.omg.CORBA.Any;
import org.omg.CORBA.AnySeqHelper;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.BooleanSeqHelper;
import org.omg.CORBA.CharSeqHelper;
import org.omg.CORBA.DoubleSeqHelper;
import org.omg.CORBA.FloatSeqHelper;
import org.omg.CORBA.LongLongSeqHelper;
import org.omg.CORBA.LongSeqHelper;
import org.omg.CORBA.OctetSeqHelper;
import org.omg.CORBA.ShortSeqHelper;
import org.omg.CORBA.StringSeqHelper;
import org.omg.CORBA.ULongLongSeqHelper;
import org.omg.CORBA.ULongSeqHelper;
import org.omg.CORBA.UShortSeqHelper;
import org.omg.CORBA.WCharSeqHelper;
import org.omg.CORBA.WStringSeqHelper;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;
import org.briratec.orb.examples.obv.valuebox.LongBoxHelper;
import org.briratec.orb.examples.obv.valuebox.LongSeqBoxHelper;

/**
 * Server skeleton for the Benchmark interface.
 */
public abstract class BenchmarkPOA extends Servant
    implements BenchmarkOperations, InvokeHandler
{

    /**
     * Gets a reference through Servant._this_object(), which relies on the servant being tied to
     * an ORB and POA, and narrows it to the typed Benchmark interface so callers can invoke
     * operations without casting.
     */
    public Benchmark _this()
    {
        return BenchmarkHelper.narrow(_this_object());
    }

    /**
     * Same as _this() but hands the ORB to _this_object, so a servant that is not yet tied to an
     * ORB can be given one at this call.
     */
    public Benchmark _this(org.omg.CORBA.ORB orb)
    {
        return BenchmarkHelper.narrow(_this_object(orb));
    }

    /**
     * Repository IDs this servant reports for itself. The POA treats the first entry as the
     * primary interface, so reordering the array changes what the servant presents as its main
     * type. The other two IDs let type checks such as _is_a succeed for those interfaces too.
     */
    private static String [] _ids_list =
    {
        "IDL:briratec.org/orb/bench/Benchmark:1.0", "IDL:briratec.org/orb/test/iiop/primitive/Echo:1.1", "IDL:briratec.org/orb/test/iiop/value/TestTC01:1.0"
    };

    /**
     * Returns the same static array for every POA and object ID; neither argument is inspected, so
     * each object this servant incarnates reports the same interfaces.
     */
    public String [] _all_interfaces(POA poa, byte [] objectId)
    {
        return _ids_list;
    }

    /**
     * Wire operation name to handler. The key must match the name the ORB passes to _invoke
     * exactly, case included. The map is raw, so values come back as Object and are cast at
     * lookup. It is written only in the static block below and only read afterwards.
     */
    private static final Map operationMap = new HashMap();

    /**
     * Runs once at class load, before any request can reach _invoke. Each handler is stateless and
     * shared by every BenchmarkPOA instance, because the target servant is passed on every call. A
     * new operation needs an entry here, a handler class and an _invoke_ method, or requests for
     * it fail with BAD_OPERATION.
     */
    static
    {
        operationMap.put("echo_Object", new Operation_echo_Object());
        operationMap.put("echo_TypeCode", new Operation_echo_TypeCode());
        operationMap.put("echo_any", new Operation_echo_any());
        operationMap.put("echo_any_s", new Operation_echo_any_s());
        operationMap.put("echo_boolean", new Operation_echo_boolean());
        operationMap.put("echo_boolean_s", new Operation_echo_boolean_s());
        operationMap.put("echo_char", new Operation_echo_char());
        operationMap.put("echo_char_s", new Operation_echo_char_s());
        operationMap.put("echo_double", new Operation_echo_double());
        operationMap.put("echo_double_s", new Operation_echo_double_s());
        operationMap.put("echo_float", new Operation_echo_float());
        operationMap.put("echo_float_s", new Operation_echo_float_s());
        operationMap.put("echo_long", new Operation_echo_long());
        operationMap.put("echo_longBox", new Operation_echo_longBox());
        operationMap.put("echo_longBoxSeq", new Operation_echo_longBoxSeq());
        operationMap.put("echo_long_s", new Operation_echo_long_s());
        operationMap.put("echo_long_s_s", new Operation_echo_long_s_s());
        operationMap.put("echo_longlong", new Operation_echo_longlong());
        operationMap.put("echo_longlong_s", new Operation_echo_longlong_s());
        operationMap.put("echo_octet", new Operation_echo_octet());
        operationMap.put("echo_octet_s", new Operation_echo_octet_s());
        operationMap.put("echo_octet_s_s", new Operation_echo_octet_s_s());
        operationMap.put("echo_short", new Operation_echo_short());
        operationMap.put("echo_short_s", new Operation_echo_short_s());
        operationMap.put("echo_string", new Operation_echo_string());
        operationMap.put("echo_string_s", new Operation_echo_string_s());
        operationMap.put("echo_ulong", new Operation_echo_ulong());
        operationMap.put("echo_ulong_s", new Operation_echo_ulong_s());
        operationMap.put("echo_ulonglong", new Operation_echo_ulonglong());
        operationMap.put("echo_ulonglong_s", new Operation_echo_ulonglong_s());
        operationMap.put("echo_ushort", new Operation_echo_ushort());
        operationMap.put("echo_ushort_s", new Operation_echo_ushort_s());
        operationMap.put("echo_wchar", new Operation_echo_wchar());
        operationMap.put("echo_wchar_s", new Operation_echo_wchar_s());
        operationMap.put("echo_wstring", new Operation_echo_wstring());
        operationMap.put("echo_wstring_s", new Operation_echo_wstring_s());
        operationMap.put("get_abstract", new Operation_get_abstract());
        operationMap.put("get_abstract_a", new Operation_get_abstract_a());
        operationMap.put("get_multiple_valueh", new Operation_get_multiple_valueh());
        operationMap.put("get_value", new Operation_get_value());
        operationMap.put("get_value_a", new Operation_get_value_a());
        operationMap.put("get_value_b", new Operation_get_value_b());
        operationMap.put("get_value_c", new Operation_get_value_c());
        operationMap.put("get_value_d", new Operation_get_value_d());
        operationMap.put("get_value_e", new Operation_get_value_e());
        operationMap.put("get_value_e_remote", new Operation_get_value_e_remote());
        operationMap.put("get_value_f", new Operation_get_value_f());
        operationMap.put("get_value_g", new Operation_get_value_g());
        operationMap.put("ping", new Operation_ping());
        operationMap.put("raise_exception", new Operation_raise_exception());
    }

    /**
     * Entry point the ORB uses for every incoming request. It is final so subclasses cannot bypass
     * the table. The reply stream comes from the chosen handler. Any exception thrown while
     * reading arguments or inside the operation propagates out of here to the ORB, since nothing
     * in this class catches it.
     */
    public final OutputStream _invoke(final String opName, final InputStream _is, final ResponseHandler handler)
    {
        // The cast is safe as long as only AbstractOperation instances are put into the map, which
        // is all the static block does.
        final AbstractOperation operation = (AbstractOperation)operationMap.get(opName);
        // A name with no entry, for example a misspelled operation or one this interface does not
        // declare, gives null here.
        if (operation == null)
        {
            // Rejects the request with a CORBA system exception whose message is the unknown name,
            // so the client sees which operation failed.
            throw new BAD_OPERATION(opName);
        }

        // Passes this servant as the target so the shared, stateless handler can reach the private
        // _invoke_ method of the right instance.
        return operation.invoke(this, _is, handler);
    }

    /**
     * Echo for a sequence of octet sequences: the helper reads the nested sequence into a
     * byte[][], and the same helper writes the reply, so both directions use one encoding.
     */
    private OutputStream _invoke_echo_octet_s_s(final InputStream  _is, final ResponseHandler handler)
    {
        final byte[][] arg0_in = OctetSeqSeqHelper.read(_is);

        // The subclass operation runs before the reply exists. If it throws, createReply is never
        // reached and no partial reply body is written.
        final byte[][] _arg_result = echo_octet_s_s(arg0_in);

        // The reply stream is requested only after the result is known. Getting it earlier would
        // commit a normal reply even when the operation later throws.
        final OutputStream _output = handler.createReply();
        OctetSeqSeqHelper.write(_output, _arg_result);
        return _output;
    }

    /**
     * Same pattern as the octet version, but for nested IDL long sequences mapped to int[][].
     */
    private OutputStream _invoke_echo_long_s_s(final InputStream  _is, final ResponseHandler handler)
    {
        final int[][] arg0_in = LongSeqSeqHelper.read(_is);

        final int[][] _arg_result = echo_long_s_s(arg0_in);

        final OutputStream _output = handler.createReply();
        LongSeqSeqHelper.write(_output, _arg_result);
        return _output;
    }

    /**
     * No arguments are read and the reply has no body, so the round trip carries only request and
     * reply headers. The input stream is ignored.
     */
    private OutputStream _invoke_ping(final InputStream  _is, final ResponseHandler handler)
    {
        // If ping throws, the exception leaves this method before createReply, so no normal reply
        // is built.
        ping();
        final OutputStream _output = handler.createReply();
        return _output;
    }

    /**
     * Reads nothing. A normal empty reply is produced only if raise_exception returns. Whatever it
     * throws propagates out through _invoke to the ORB instead.
     */
    private OutputStream _invoke_raise_exception(final InputStream  _is, final ResponseHandler handler)
    {
        raise_exception();
        final OutputStream _output = handler.createReply();
        return _output;
    }

    /**
     * Reads one boolean, passes it to echo_boolean and writes whatever that returns. The reply
     * does not have to equal the request; that depends on the subclass.
     */
    private OutputStream _invoke_echo_boolean(final InputStream  _is, final ResponseHandler handler)
    {
        final boolean arg0_in = _is.read_boolean();

        final boolean _arg_result = echo_boolean(arg0_in);

        final OutputStream _output = handler.createReply();
        _output.write_boolean(_arg_result);
        return _output;
    }

    /**
     * Boolean sequence echo. The sequence helper reads the length and then the elements into a
     * boolean[], and writes them back the same way.
     */
    private OutputStream _invoke_echo_boolean_s(final InputStream  _is, final ResponseHandler handler)
    {
        final boolean[] arg0_in = BooleanSeqHelper.read(_is);

        final boolean[] _arg_result = echo_boolean_s(arg0_in);

        final OutputStream _output = handler.createReply();
        BooleanSeqHelper.write(_output, _arg_result);
        return _output;
    }

    /**
     * Single octet echo. IDL octet maps to Java byte, so octet 200 arrives as -56 and is written
     * back as the same 8 bits.
     */
    private OutputStream _invoke_echo_octet(final InputStream  _is, final ResponseHandler handler)
    {
        final byte arg0_in = _is.read_octet();

        final byte _arg_result = echo_octet(arg0_in);

        final OutputStream _output = handler.createReply();
        _output.write_octet(_arg_result);
        return _output;
    }

    /**
     * Octet sequence echo read into a byte[]. An empty sequence gives a zero-length array, which
     * is passed on and written back as length zero.
     */
    private OutputStream _invoke_echo_octet_s(final InputStream  _is, final ResponseHandler handler)
    {
        final byte[] arg0_in = OctetSeqHelper.read(_is);

        final byte[] _arg_result = echo_octet_s(arg0_in);

        final OutputStream _output = handler.createReply();
        OctetSeqHelper.write(_output, _arg_result);
        return _output;
    }

    /**
     * Signed 16-bit echo using the matching short read and write calls.
     */
    private OutputStream _invoke_echo_short(final InputStream  _is, final ResponseHandler handler)
    {
        final short arg0_in = _is.read_short();

        final short _arg_result = echo_short(arg0_in);

        final OutputStream _output = handler.createReply();
        _output.write_short(_arg_result);
        return _output;
    }

    /**
     * Signed short sequence echo through the standard ShortSeqHelper.
     */
    private OutputStream _invoke_echo_short_s(final InputStream  _is, final ResponseHandler handler)
    {
        final short[] arg0_in = ShortSeqHelper.read(_is);

        final short[] _arg_result = echo_short_s(arg0_in);

        final OutputStream _output = handler.createReply();
        ShortSeqHelper.write(_output, _arg_result);
        return _output;
    }

    /**
     * Unsigned short echo. Java has no unsigned short, so a wire value of 65535 is read as -1.
     * write_ushort puts the same 16 bits back, so the client sees 65535 again, but any arithmetic
     * in echo_ushort sees the signed value.
     */
    private OutputStream _invoke_echo_ushort(final InputStream  _is, final ResponseHandler handler)
    {
        final short arg0_in = _is.read_ushort();

        final short _arg_result = echo_ushort(arg0_in);

        final OutputStream _output = handler.createReply();
        _output.write_ushort(_arg_result);
        return _output;
    }

    /**
     * Unsigned short sequence. Elements above 32767 show up negative in the short[] passed to
     * echo_ushort_s, as in the single-value case.
     */
    private OutputStream _invoke_echo_ushort_s(final InputStream  _is, final ResponseHandler handler)
    {
        final short[] arg0_in = UShortSeqHelper.read(_is);

        final short[] _arg_result = echo_ushort_s(arg0_in);

        final OutputStream _output = handler.createReply();
        UShortSeqHelper.write(_output, _arg_result);
        return _output;
    }

    /**
     * IDL long is 32 bits and maps to Java int, so read_long and write_long move an int, not a
     * Java long.
     */
    private OutputStream _invoke_echo_long(final InputStream  _is, final ResponseHandler handler)
    {
        final int arg0_in = _is.read_long();

        final int _arg_result = echo_long(arg0_in);

        final OutputStream _output = handler.createReply();
        _output.write_long(_arg_result);
        return _output;
    }

    /**
     * Sequence of 32-bit IDL longs, read into an int[] by LongSeqHelper.
     */
    private OutputStream _invoke_echo_long_s(final InputStream  _is, final ResponseHandler handler)
    {
        final int[] arg0_in = LongSeqHelper.read(_is);

        final int[] _arg_result = echo_long_s(arg0_in);

        final OutputStream _output = handler.createReply();
        LongSeqHelper.write(_output, _arg_result);
        return _output;
    }

    /**
     * Unsigned 32-bit echo held in a Java int. For example, 4294967295 on the wire reads as -1 and
     * writes back as 4294967295 because only the bits are kept.
     */
    private OutputStream _invoke_echo_ulong(final InputStream  _is, final ResponseHandler handler)
    {
        final int arg0_in = _is.read_ulong();

        final int _arg_result = echo_ulong(arg0_in);

        final OutputStream _output = handler.createReply();
        _output.write_ulong(_arg_result);
        return _output;
    }

    /**
     * Unsigned 32-bit sequence. Values from 2147483648 up appear negative in the int[].
     */
    private OutputStream _invoke_echo_ulong_s(final InputStream  _is, final ResponseHandler handler)
    {
        final int[] arg0_in = ULongSeqHelper.read(_is);

        final int[] _arg_result = echo_ulong_s(arg0_in);

        final OutputStream _output = handler.createReply();
        ULongSeqHelper.write(_output, _arg_result);
        return _output;
    }

    /**
     * IDL long long is 64 bits and maps to Java long.
     */
    private OutputStream _invoke_echo_longlong(final InputStream  _is, final ResponseHandler handler)
    {
        final long arg0_in = _is.read_longlong();

        final long _arg_result = echo_longlong(arg0_in);

        final OutputStream _output = handler.createReply();
        _output.write_longlong(_arg_result);
        return _output;
    }

    /**
     * 64-bit sequence echo through LongLongSeqHelper.
     */
    private OutputStream _invoke_echo_longlong_s(final InputStream  _is, final ResponseHandler handler)
    {
        final long[] arg0_in = LongLongSeqHelper.read(_is);

        final long[] _arg_result = echo_longlong_s(arg0_in);

        final OutputStream _output = handler.createReply();
        LongLongSeqHelper.write(_output, _arg_result);
        return _output;
    }

    /**
     * Unsigned 64-bit echo in a signed Java long. 18446744073709551615 reads as -1 and is written
     * back with the same bits.
     */
    private OutputStream _invoke_echo_ulonglong(final InputStream  _is, final ResponseHandler handler)
    {
        final long arg0_in = _is.read_ulonglong();

        final long _arg_result = echo_ulonglong(arg0_in);

        final OutputStream _output = handler.createReply();
        _output.write_ulonglong(_arg_result);
        return _output;
    }

    /**
     * Unsigned 64-bit sequence. Elements of 2^63 and above are negative in the long[] given to
     * echo_ulonglong_s.
     */
    private OutputStream _invoke_echo_ulonglong_s(final InputStream  _is, final ResponseHandler handler)
    {
        final long[] arg0_in = ULongLongSeqHelper.read(_is);

        final long[] _arg_result = echo_ulonglong_s(arg0_in);

        final OutputStream _output = handler.createReply();
        ULongLongSeqHelper.write(_output, _arg_result);
        return _output;
    }

    /**
     * Single-precision echo. The float is passed through unchanged, so NaN and infinities are
     * written back as received.
     */
    private OutputStream _invoke_echo_float(final InputStream  _is, final ResponseHandler handler)
    {
        final float arg0_in = _is.read_float();

        final float _arg_result = echo_float(arg0_in);

        final OutputStream _output = handler.createReply();
        _output.write_float(_arg_result);
        return _output;
    }

    /**
     * Float sequence echo through FloatSeqHelper.
     */
    private OutputStream _invoke_echo_float_s(final InputStream  _is, final ResponseHandler handler)
    {
        final float[] arg0_in = FloatSeqHelper.read(_is);

        final float[] _arg_result = echo_float_s(arg0_in);

        final OutputStream _output = handler.createReply();
        FloatSeqHelper.write(_output, _arg_result);
        return _output;
    }

    /**
     * Double-precision echo with the matching read and write calls.
     */
    private OutputStream _invoke_echo_double(final InputStream  _is, final ResponseHandler handler)
    {
        final double arg0_in = _is.read_double();

        final double _arg_result = echo_double(arg0_in);

        final OutputStream _output = handler.createReply();
        _output.write_double(_arg_result);
        return _output;
    }

    /**
     * Double sequence echo through DoubleSeqHelper.
     */
    private OutputStream _invoke_echo_double_s(final InputStream  _is, final ResponseHandler handler)
    {
        final double[] arg0_in = DoubleSeqHelper.read(_is);

        final double[] _arg_result = echo_double_s(arg0_in);

        final OutputStream _output = handler.createReply();
        DoubleSeqHelper.write(_output, _arg_result);
        return _output;
    }

    /**
     * IDL char is the narrow character type, so read_char and write_char use the ORB's narrow code
     * set even though the Java type is a 16-bit char.
     */
    private OutputStream _invoke_echo_char(final InputStream  _is, final ResponseHandler handler)
    {
        final char arg0_in = _is.read_char();

        final char _arg_result = echo_char(arg0_in);

        final OutputStream _output = handler.createReply();
        _output.write_char(_arg_result);
        return _output;
    }

    /**
     * Narrow char sequence echo, read into a char[] by CharSeqHelper.
     */
    private OutputStream _invoke_echo_char_s(final InputStream  _is, final ResponseHandler handler)
    {
        final char[] arg0_in = CharSeqHelper.read(_is);

        final char[] _arg_result = echo_char_s(arg0_in);

        final OutputStream _output = handler.createReply();
        CharSeqHelper.write(_output, _arg_result);
        return _output;
    }

    /**
     * Wide character echo: read_wchar and write_wchar use the wide code set, unlike the narrow
     * char echo above.
     */
    private OutputStream _invoke_echo_wchar(final InputStream  _is, final ResponseHandler handler)
    {
        final char arg0_in = _is.read_wchar();

        final char _arg_result = echo_wchar(arg0_in);

        final OutputStream _output = handler.createReply();
        _output.write_wchar(_arg_result);
        return _output;
    }

    /**
     * Wide char sequence echo through WCharSeqHelper.
     */
    private OutputStream _invoke_echo_wchar_s(final InputStream  _is, final ResponseHandler handler)
    {
        final char[] arg0_in = WCharSeqHelper.read(_is);

        final char[] _arg_result = echo_wchar_s(arg0_in);

        final OutputStream _output = handler.createReply();
        WCharSeqHelper.write(_output, _arg_result);
        return _output;
    }

    /**
     * Narrow string echo. The string is read and written with the narrow string calls.
     */
    private OutputStream _invoke_echo_string(final InputStream  _is, final ResponseHandler handler)
    {
        final String arg0_in = _is.read_string();

        final String _arg_result = echo_string(arg0_in);

        final OutputStream _output = handler.createReply();
        _output.write_string(_arg_result);
        return _output;
    }

    /**
     * Sequence of narrow strings read into a String[]. Each element is marshalled with the narrow
     * string encoding.
     */
    private OutputStream _invoke_echo_string_s(final InputStream  _is, final ResponseHandler handler)
    {
        final String[] arg0_in = StringSeqHelper.read(_is);

        final String[] _arg_result = echo_string_s(arg0_in);

        final OutputStream _output = handler.createReply();
        StringSeqHelper.write(_output, _arg_result);
        return _output;
    }

    /**
     * Wide string echo. Same Java type as echo_string, but read_wstring and write_wstring use the
     * wide code set.
     */
    private OutputStream _invoke_echo_wstring(final InputStream  _is, final ResponseHandler handler)
    {
        final String arg0_in = _is.read_wstring();

        final String _arg_result = echo_wstring(arg0_in);

        final OutputStream _output = handler.createReply();
        _output.write_wstring(_arg_result);
        return _output;
    }

    /**
     * Sequence of wide strings through WStringSeqHelper.
     */
    private OutputStream _invoke_echo_wstring_s(final InputStream  _is, final ResponseHandler handler)
    {
        final String[] arg0_in = WStringSeqHelper.read(_is);

        final String[] _arg_result = echo_wstring_s(arg0_in);

        final OutputStream _output = handler.createReply();
        WStringSeqHelper.write(_output, _arg_result);
        return _output;
    }

    /**
     * Any echo. read_any reads the TypeCode and the value it describes, and write_any writes the
     * returned Any, which may hold a different type than the one received.
     */
    private OutputStream _invoke_echo_any(final InputStream  _is, final ResponseHandler handler)
    {
        final Any arg0_in = _is.read_any();

        final Any _arg_result = echo_any(arg0_in);

        final OutputStream _output = handler.createReply();
        _output.write_any(_arg_result);
        return _output;
    }

    /**
     * Sequence of Any values. Each element carries its own TypeCode, so elements of one sequence
     * can hold different types.
     */
    private OutputStream _invoke_echo_any_s(final InputStream  _is, final ResponseHandler handler)
    {
        final Any[] arg0_in = AnySeqHelper.read(_is);

        final Any[] _arg_result = echo_any_s(arg0_in);

        final OutputStream _output = handler.createReply();
        AnySeqHelper.write(_output, _arg_result);
        return _output;
    }

    /**
     * TypeCode echo: reads a type description from the request and writes the returned one into
     * the reply.
     */
    private OutputStream _invoke_echo_TypeCode(final InputStream  _is, final ResponseHandler handler)
    {
        final org.omg.CORBA.TypeCode arg0_in = _is.read_TypeCode();

        final org.omg.CORBA.TypeCode _arg_result = echo_TypeCode(arg0_in);

        final OutputStream _output = handler.createReply();
        _output.write_TypeCode(_arg_result);
        return _output;
    }

    /**
     * Object reference echo: read_Object turns the marshalled reference into a local object, and
     * write_Object marshals the returned reference back.
     */
    private OutputStream _invoke_echo_Object(final InputStream  _is, final ResponseHandler handler)
    {
        final org.omg.CORBA.Object arg0_in = _is.read_Object();

        final org.omg.CORBA.Object _arg_result = echo_Object(arg0_in);

        final OutputStream _output = handler.createReply();
        _output.write_Object(_arg_result);
        return _output;
    }

    /**
     * Boxed value echo. LongBoxHelper does the reading and writing, so the boxed form, not a bare
     * long, goes over the wire.
     */
    private OutputStream _invoke_echo_longBox(final InputStream  _is, final ResponseHandler handler)
    {
        final org.briratec.orb.examples.obv.valuebox.LongBox arg0_in = LongBoxHelper.read(_is);

        final org.briratec.orb.examples.obv.valuebox.LongBox _arg_result = echo_longBox(arg0_in);

        final OutputStream _output = handler.createReply();
        LongBoxHelper.write(_output, _arg_result);
        return _output;
    }

    /**
     * Boxed sequence echo. The helper reads the box into a plain int[] and writes the returned
     * array back as the boxed value type.
     */
    private OutputStream _invoke_echo_longBoxSeq(final InputStream  _is, final ResponseHandler handler)
    {
        final int[] arg0_in = LongSeqBoxHelper.read(_is);

        final int[] _arg_result = echo_longBoxSeq(arg0_in);

        final OutputStream _output = handler.createReply();
        LongSeqBoxHelper.write(_output, _arg_result);
        return _output;
    }

    /**
     * Reads one 32-bit argument and returns a value of any valuetype. The result is only known as
     * Serializable, so write_value picks the encoding from the object's runtime type.
     */
    private OutputStream _invoke_get_value(final InputStream  _is, final ResponseHandler handler)
    {
        final int arg0_in = _is.read_long();

        final java.io.Serializable _arg_result = get_value(arg0_in);

        final OutputStream _output = handler.createReply();
        ((org.omg.CORBA_2_3.portable.OutputStream)_output).write_value(_arg_result);
        return _output;
    }

    /**
     * Reads one 32-bit argument and writes the ValueA result through its generated helper.
     */
    private OutputStream _invoke_get_value_a(final InputStream  _is, final ResponseHandler handler)
    {
        final int arg0_in = _is.read_long();

        final org.briratec.orb.test.iiop.value.ValueA _arg_result = get_value_a(arg0_in);

        final OutputStream _output = handler.createReply();
        org.briratec.orb.test.iiop.value.ValueAHelper.write(_output, _arg_result);
        return _output;
    }

    /**
     * No argument is read; the request body is ignored and the ValueB returned by the subclass is
     * written through its helper.
     */
    private OutputStream _invoke_get_value_b(final InputStream  _is, final ResponseHandler handler)
    {
        final org.briratec.orb.test.iiop.value.ValueB _arg_result = get_value_b();

        final OutputStream _output = handler.createReply();
        org.briratec.orb.test.iiop.value.ValueBHelper.write(_output, _arg_result);
        return _output;
    }

    /**
     * No argument is read; the ValueC result is written through its helper.
     */
    private OutputStream _invoke_get_value_c(final InputStream  _is, final ResponseHandler handler)
    {
        final org.briratec.orb.test.iiop.value.ValueC _arg_result = get_value_c();

        final OutputStream _output = handler.createReply();
        org.briratec.orb.test.iiop.value.ValueCHelper.write(_output, _arg_result);
        return _output;
    }

    /**
     * No argument is read; the ValueD result is written through its helper.
     */
    private OutputStream _invoke_get_value_d(final InputStream  _is, final ResponseHandler handler)
    {
        final org.briratec.orb.test.iiop.value.ValueD _arg_result = get_value_d();

        final OutputStream _output = handler.createReply();
        org.briratec.orb.test.iiop.value.ValueDHelper.write(_output, _arg_result);
        return _output;
    }

    /**
     * No argument is read; the ValueERemote result is written through its helper.
     */
    private OutputStream _invoke_get_value_e_remote(final InputStream  _is, final ResponseHandler handler)
    {
        final org.briratec.orb.test.iiop.value.ValueERemote _arg_result = get_value_e_remote();

        final OutputStream _output = handler.createReply();
        org.briratec.orb.test.iiop.value.ValueERemoteHelper.write(_output, _arg_result);
        return _output;
    }

    /**
     * No argument is read; the ValueE result is written through its helper.
     */
    private OutputStream _invoke_get_value_e(final InputStream  _is, final ResponseHandler handler)
    {
        final org.briratec.orb.test.iiop.value.ValueE _arg_result = get_value_e();

        final OutputStream _output = handler.createReply();
        org.briratec.orb.test.iiop.value.ValueEHelper.write(_output, _arg_result);
        return _output;
    }

    /**
     * No argument is read; the ValueF result is written through its helper.
     */
    private OutputStream _invoke_get_value_f(final InputStream  _is, final ResponseHandler handler)
    {
        final org.briratec.orb.test.iiop.value.ValueF _arg_result = get_value_f();

        final OutputStream _output = handler.createReply();
        org.briratec.orb.test.iiop.value.ValueFHelper.write(_output, _arg_result);
        return _output;
    }

    /**
     * No argument is read; the ValueG result is written through its helper.
     */
    private OutputStream _invoke_get_value_g(final InputStream  _is, final ResponseHandler handler)
    {
        final org.briratec.orb.test.iiop.value.ValueG _arg_result = get_value_g();

        final OutputStream _output = handler.createReply();
        org.briratec.orb.test.iiop.value.ValueGHelper.write(_output, _arg_result);
        return _output;
    }

    /**
     * Reads one 32-bit selector and returns an untyped Java object for an abstract interface.
     * AbstractBaseHelper writes it as either an object reference or a value, depending on what the
     * subclass returned.
     */
    private OutputStream _invoke_get_abstract(final InputStream  _is, final ResponseHandler handler)
    {
        final int arg0_in = _is.read_long();

        final java.lang.Object _arg_result = get_abstract(arg0_in);

        final OutputStream _output = handler.createReply();
        org.omg.CORBA.AbstractBaseHelper.write(_output, _arg_result);
        return _output;
    }

    /**
     * Like get_abstract, but the result has the AbstractA type and is marshalled by
     * AbstractAHelper.
     */
    private OutputStream _invoke_get_abstract_a(final InputStream  _is, final ResponseHandler handler)
    {
        final int arg0_in = _is.read_long();

        final org.briratec.orb.test.iiop.value.AbstractA _arg_result = get_abstract_a(arg0_in);

        final OutputStream _output = handler.createReply();
        org.briratec.orb.test.iiop.value.AbstractAHelper.write(_output, _arg_result);
        return _output;
    }

    /**
     * Reads one 32-bit argument and writes the returned ValueH array as a sequence through
     * ValueHSeqHelper.
     */
    private OutputStream _invoke_get_multiple_valueh(final InputStream  _is, final ResponseHandler handler)
    {
        final int arg0_in = _is.read_long();

        final org.briratec.orb.test.iiop.value.ValueH[] _arg_result = get_multiple_valueh(arg0_in);

        final OutputStream _output = handler.createReply();
        org.briratec.orb.test.iiop.value.ValueHSeqHelper.write(_output, _arg_result);
        return _output;
    }

    /**
     * One request handler per operation name. Subclasses hold no state, so one instance per name
     * can serve every servant. They are nested in BenchmarkPOA, so Java lets them call its private
     * _invoke_ methods.
     */
    private abstract static class AbstractOperation
    {
        /**
         * Must marshal the reply into a stream from handler.createReply and return it, or let an
         * exception propagate to _invoke.
         */
        protected abstract OutputStream invoke(BenchmarkPOA target, InputStream  _is, ResponseHandler handler);
    }

    /**
     * Handler for echo_octet_s_s.
     */
    private static final class Operation_echo_octet_s_s
        extends AbstractOperation
    {
        /**
         * Forwards to the target servant, which must be the one _invoke was called on.
         */
        protected OutputStream invoke(BenchmarkPOA target, InputStream  _is, ResponseHandler handler)
        {
            return target._invoke_echo_octet_s_s(_is, handler);
        }
    }

    /**
     * Handler for echo_long_s_s.
     */
    private static final class Operation_echo_long_s_s
        extends AbstractOperation
    {
        protected OutputStream invoke(BenchmarkPOA target, InputStream  _is, ResponseHandler handler)
        {
            return target._invoke_echo_long_s_s(_is, handler);
        }
    }

    /**
     * Handler for ping. The input stream is passed on even though that method reads nothing from
     * it.
     */
    private static final class Operation_ping
        extends AbstractOperation
    {
        protected OutputStream invoke(BenchmarkPOA target, InputStream  _is, ResponseHandler handler)
        {
            return target._invoke_ping(_is, handler);
        }
    }

    /**
     * Handler for raise_exception. Exceptions from the operation are not caught here and reach the
     * ORB through _invoke.
     */
    private static final class Operation_raise_exception
        extends AbstractOperation
    {
        protected OutputStream invoke(BenchmarkPOA target, InputStream  _is, ResponseHandler handler)
        {
            return target._invoke_raise_exception(_is, handler);
        }
    }

    /**
     * Handler for echo_boolean.
     */
    private static final class Operation_echo_boolean
        extends AbstractOperation
    {
        protected OutputStream invoke(BenchmarkPOA target, InputStream  _is, ResponseHandler handler)
        {
            return target._invoke_echo_boolean(_is, handler);
        }
    }

    /**
     * Handler for echo_boolean_s.
     */
    private static final class Operation_echo_boolean_s
        extends AbstractOperation
    {
        protected OutputStream invoke(BenchmarkPOA target, InputStream  _is, ResponseHandler handler)
        {
            return target._invoke_echo_boolean_s(_is, handler);
        }
    }

    /**
     * Handler for echo_octet.
     */
    private static final class Operation_echo_octet
        extends AbstractOperation
    {
        protected OutputStream invoke(BenchmarkPOA target, InputStream  _is, ResponseHandler handler)
        {
            return target._invoke_echo_octet(_is, handler);
        }
    }

    /**
     * Handler for echo_octet_s.
     */
    private static final class Operation_echo_octet_s
        extends AbstractOperation
    {
        protected OutputStream invoke(BenchmarkPOA target, InputStream  _is, ResponseHandler handler)
        {
            return target._invoke_echo_octet_s(_is, handler);
        }
    }

    /**
     * Handler for echo_short.
     */
    private static final class Operation_echo_short
        extends AbstractOperation
    {
        protected OutputStream invoke(BenchmarkPOA target, InputStream  _is, ResponseHandler handler)
        {
            return target._invoke_echo_short(_is, handler);
        }
    }

    /**
     * Handler for echo_short_s.
     */
    private static final class Operation_echo_short_s
        extends AbstractOperation
    {
        protected OutputStream invoke(BenchmarkPOA target, InputStream  _is, ResponseHandler handler)
        {
            return target._invoke_echo_short_s(_is, handler);
        }
    }

    /**
     * Handler for echo_ushort. The unsigned mapping is handled entirely inside the target method.
     */
    private static final class Operation_echo_ushort
        extends AbstractOperation
    {
        protected OutputStream invoke(BenchmarkPOA target, InputStream  _is, ResponseHandler handler)
        {
            return target._invoke_echo_ushort(_is, handler);
        }
    }

    /**
     * Handler for echo_ushort_s.
     */
    private static final class Operation_echo_ushort_s
        extends AbstractOperation
    {
        protected OutputStream invoke(BenchmarkPOA target, InputStream  _is, ResponseHandler handler)
        {
            return target._invoke_echo_ushort_s(_is, handler);
        }
    }

    /**
     * Handler for echo_long, the 32-bit IDL long.
     */
    private static final class Operation_echo_long
        extends AbstractOperation
    {
        protected OutputStream invoke(BenchmarkPOA target, InputStream  _is, ResponseHandler handler)
        {
            return target._invoke_echo_long(_is, handler);
        }
    }

    /**
     * Handler for echo_long_s.
     */
    private static final class Operation_echo_long_s
        extends AbstractOperation
    {
        protected OutputStream invoke(BenchmarkPOA target, InputStream  _is, ResponseHandler handler)
        {
            return target._invoke_echo_long_s(_is, handler);
        }
    }

    /**
     * Handler for echo_ulong.
     */
    private static final class Operation_echo_ulong
        extends AbstractOperation
    {
        protected OutputStream invoke(BenchmarkPOA target, InputStream  _is, ResponseHandler handler)
        {
            return target._invoke_echo_ulong(_is, handler);
        }
    }

    /**
     * Handler for echo_ulong_s.
     */
    private static final class Operation_echo_ulong_s
        extends AbstractOperation
    {
        protected OutputStream invoke(BenchmarkPOA target, InputStream  _is, ResponseHandler handler)
        {
            return target._invoke_echo_ulong_s(_is, handler);
        }
    }

    /**
     * Handler for echo_longlong, the 64-bit IDL long long.
     */
    private static final class Operation_echo_longlong
        extends AbstractOperation
    {
        protected OutputStream invoke(BenchmarkPOA target, InputStream  _is, ResponseHandler handler)
        {
            return target._invoke_echo_longlong(_is, handler);
        }
    }

    /**
     * Handler for echo_longlong_s.
     */
    private static final class Operation_echo_longlong_s
        extends AbstractOperation
    {
        protected OutputStream invoke(BenchmarkPOA target, InputStream  _is, ResponseHandler handler)
        {
            return target._invoke_echo_longlong_s(_is, handler);
        }
    }

    /**
     * Handler for echo_ulonglong.
     */
    private static final class Operation_echo_ulonglong
        extends AbstractOperation
    {
        protected OutputStream invoke(BenchmarkPOA target, InputStream  _is, ResponseHandler handler)
        {
            return target._invoke_echo_ulonglong(_is, handler);
        }
    }

    /**
     * Handler for echo_ulonglong_s.
     */
    private static final class Operation_echo_ulonglong_s
        extends AbstractOperation
    {
        protected OutputStream invoke(BenchmarkPOA target, InputStream  _is, ResponseHandler handler)
        {
            return target._invoke_echo_ulonglong_s(_is, handler);
        }
    }

    /**
     * Handler for echo_float.
     */
    private static final class Operation_echo_float
        extends AbstractOperation
    {
        protected OutputStream invoke(BenchmarkPOA target, InputStream  _is, ResponseHandler handler)
        {
            return target._invoke_echo_float(_is, handler);
        }
    }

    /**
     * Handler for echo_float_s.
     */
    private static final class Operation_echo_float_s
        extends AbstractOperation
    {
        protected OutputStream invoke(BenchmarkPOA target, InputStream  _is, ResponseHandler handler)
        {
            return target._invoke_echo_float_s(_is, handler);
        }
    }

    /**
     * Handler for echo_double.
     */
    private static final class Operation_echo_double
        extends AbstractOperation
    {
        protected OutputStream invoke(BenchmarkPOA target, InputStream  _is, ResponseHandler handler)
        {
            return target._invoke_echo_double(_is, handler);
        }
    }

    /**
     * Handler for echo_double_s.
     */
    private static final class Operation_echo_double_s
        extends AbstractOperation
    {
        protected OutputStream invoke(BenchmarkPOA target, InputStream  _is, ResponseHandler handler)
        {
            return target._invoke_echo_double_s(_is, handler);
        }
    }

    /**
     * Handler for echo_char, the narrow character path.
     */
    private static final class Operation_echo_char
        extends AbstractOperation
    {
        protected OutputStream invoke(BenchmarkPOA target, InputStream  _is, ResponseHandler handler)
        {
            return target._invoke_echo_char(_is, handler);
        }
    }

    /**
     * Handler for echo_char_s.
     */
    private static final class Operation_echo_char_s
        extends AbstractOperation
    {
        protected OutputStream invoke(BenchmarkPOA target, InputStream  _is, ResponseHandler handler)
        {
            return target._invoke_echo_char_s(_is, handler);
        }
    }

    /**
     * Handler for echo_wchar, the wide character path.
     */
    private static final class Operation_echo_wchar
        extends AbstractOperation
    {
        protected OutputStream invoke(BenchmarkPOA target, InputStream  _is, ResponseHandler handler)
        {
            return target._invoke_echo_wchar(_is, handler);
        }
    }

    /**
     * Handler for echo_wchar_s.
     */
    private static final class Operation_echo_wchar_s
        extends AbstractOperation
    {
        protected OutputStream invoke(BenchmarkPOA target, InputStream  _is, ResponseHandler handler)
        {
            return target._invoke_echo_wchar_s(_is, handler);
        }
    }

    /**
     * Handler for echo_string.
     */
    private static final class Operation_echo_string
        extends AbstractOperation
    {
        protected OutputStream invoke(BenchmarkPOA target, InputStream  _is, ResponseHandler handler)
        {
            return target._invoke_echo_string(_is, handler);
        }
    }

    /**
     * Handler for echo_string_s.
     */
    private static final class Operation_echo_string_s
        extends AbstractOperation
    {
        protected OutputStream invoke(BenchmarkPOA target, InputStream  _is, ResponseHandler handler)
        {
            return target._invoke_echo_string_s(_is, handler);
        }
    }

    /**
     * Handler for echo_wstring.
     */
    private static final class Operation_echo_wstring
        extends AbstractOperation
    {
        protected OutputStream invoke(BenchmarkPOA target, InputStream  _is, ResponseHandler handler)
        {
            return target._invoke_echo_wstring(_is, handler);
        }
    }

    /**
     * Handler for echo_wstring_s.
     */
    private static final class Operation_echo_wstring_s
        extends AbstractOperation
    {
        protected OutputStream invoke(BenchmarkPOA target, InputStream  _is, ResponseHandler handler)
        {
            return target._invoke_echo_wstring_s(_is, handler);
        }
    }

    /**
     * Handler for echo_any.
     */
    private static final class Operation_echo_any
        extends AbstractOperation
    {
        protected OutputStream invoke(BenchmarkPOA target, InputStream  _is, ResponseHandler handler)
        {
            return target._invoke_echo_any(_is, handler);
        }
    }

    /**
     * Handler for echo_any_s.
     */
    private static final class Operation_echo_any_s
        extends AbstractOperation
    {
        protected OutputStream invoke(BenchmarkPOA target, InputStream  _is, ResponseHandler handler)
        {
            return target._invoke_echo_any_s(_is, handler);
        }
    }

    /**
     * Handler for echo_TypeCode. The map key keeps the capital letters, so a request named
     * echo_typecode would not match it.
     */
    private static final class Operation_echo_TypeCode
        extends AbstractOperation
    {
        protected OutputStream invoke(BenchmarkPOA target, InputStream  _is, ResponseHandler handler)
        {
            return target._invoke_echo_TypeCode(_is, handler);
        }
    }

    /**
     * Handler for echo_Object, registered under the capitalised name.
     */
    private static final class Operation_echo_Object
        extends AbstractOperation
    {
        protected OutputStream invoke(BenchmarkPOA target, InputStream  _is, ResponseHandler handler)
        {
            return target._invoke_echo_Object(_is, handler);
        }
    }

    /**
     * Handler for echo_longBox.
     */
    private static final class Operation_echo_longBox
        extends AbstractOperation
    {
        protected OutputStream invoke(BenchmarkPOA target, InputStream  _is, ResponseHandler handler)
        {
            return target._invoke_echo_longBox(_is, handler);
        }
    }

    /**
     * Handler for echo_longBoxSeq.
     */
    private static final class Operation_echo_longBoxSeq
        extends AbstractOperation
    {
        protected OutputStream invoke(BenchmarkPOA target, InputStream  _is, ResponseHandler handler)
        {
            return target._invoke_echo_longBoxSeq(_is, handler);
        }
    }

    /**
     * Handler for get_value, whose reply goes through the CORBA 2.3 write_value path.
     */
    private static final class Operation_get_value
        extends AbstractOperation
    {
        protected OutputStream invoke(BenchmarkPOA target, InputStream  _is, ResponseHandler handler)
        {
            return target._invoke_get_value(_is, handler);
        }
    }

    /**
     * Handler for get_value_a.
     */
    private static final class Operation_get_value_a
        extends AbstractOperation
    {
        protected OutputStream invoke(BenchmarkPOA target, InputStream  _is, ResponseHandler handler)
        {
            return target._invoke_get_value_a(_is, handler);
        }
    }

    /**
     * Handler for get_value_b.
     */
    private static final class Operation_get_value_b
        extends AbstractOperation
    {
        protected OutputStream invoke(BenchmarkPOA target, InputStream  _is, ResponseHandler handler)
        {
            return target._invoke_get_value_b(_is, handler);
        }
    }

    /**
     * Handler for get_value_c.
     */
    private static final class Operation_get_value_c
        extends AbstractOperation
    {
        protected OutputStream invoke(BenchmarkPOA target, InputStream  _is, ResponseHandler handler)
        {
            return target._invoke_get_value_c(_is, handler);
        }
    }

    /**
     * Handler for get_value_d.
     */
    private static final class Operation_get_value_d
        extends AbstractOperation
    {
        protected OutputStream invoke(BenchmarkPOA target, InputStream  _is, ResponseHandler handler)
        {
            return target._invoke_get_value_d(_is, handler);
        }
    }

    /**
     * Handler for get_value_e_remote. It is registered under its own key, separate from
     * get_value_e, because map lookup needs an exact match.
     */
    private static final class Operation_get_value_e_remote
        extends AbstractOperation
    {
        protected OutputStream invoke(BenchmarkPOA target, InputStream  _is, ResponseHandler handler)
        {
            return target._invoke_get_value_e_remote(_is, handler);
        }
    }

    /**
     * Handler for get_value_e.
     */
    private static final class Operation_get_value_e
        extends AbstractOperation
    {
        protected OutputStream invoke(BenchmarkPOA target, InputStream  _is, ResponseHandler handler)
        {
            return target._invoke_get_value_e(_is, handler);
        }
    }

    /**
     * Handler for get_value_f.
     */
    private static final class Operation_get_value_f
        extends AbstractOperation
    {
        protected OutputStream invoke(BenchmarkPOA target, InputStream  _is, ResponseHandler handler)
        {
            return target._invoke_get_value_f(_is, handler);
        }
    }

    /**
     * Handler for get_value_g.
     */
    private static final class Operation_get_value_g
        extends AbstractOperation
    {
        protected OutputStream invoke(BenchmarkPOA target, InputStream  _is, ResponseHandler handler)
        {
            return target._invoke_get_value_g(_is, handler);
        }
    }

    /**
     * Handler for get_abstract.
     */
    private static final class Operation_get_abstract
        extends AbstractOperation
    {
        protected OutputStream invoke(BenchmarkPOA target, InputStream  _is, ResponseHandler handler)
        {
            return target._invoke_get_abstract(_is, handler);
        }
    }

    /**
     * Handler for get_abstract_a.
     */
    private static final class Operation_get_abstract_a
        extends AbstractOperation
    {
        protected OutputStream invoke(BenchmarkPOA target, InputStream  _is, ResponseHandler handler)
        {
            return target._invoke_get_abstract_a(_is, handler);
        }
    }

    /**
     * Handler for get_multiple_valueh.
     */
    private static final class Operation_get_multiple_valueh
        extends AbstractOperation
    {
        /**
         * Forwards to the target's private method. This class and its map entry must stay in step
         * with the static block, or the operation becomes unreachable.
         */
        protected OutputStream invoke(BenchmarkPOA target, InputStream  _is, ResponseHandler handler)
        {
            return target._invoke_get_multiple_valueh(_is, handler);
        }
    }

}
