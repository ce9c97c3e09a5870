/*
 * Serves remote calls on the Echo interface by turning each incoming request into a call on a
 * method this class leaves to its subclass, then marshalling that method's result into the reply.
 * The ORB calls _invoke with an operation name. A static map, built once when the class loads,
 * finds the matching dispatcher object, which calls back into one private _invoke_ method on the
 * servant. Each such method reads its arguments from the request stream in wire order, calls the
 * implementation, asks the ResponseHandler for a reply stream and writes the return value to it.
 */
package org.briratec.orb.test.iiop.primitive;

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
import org.omg.CORBA.ORB;
import org.omg.CORBA.OctetSeqHelper;
import org.omg.CORBA.ShortSeqHelper;
import org.omg.CORBA.StringSeqHelper;
import org.omg.CORBA.TypeCode;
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

/**
 * Abstract, so a concrete subclass must supply every operation the handlers below call. It extends
 * Servant so it can be activated in a POA, and it implements InvokeHandler so the ORB hands it raw
 * requests through _invoke.
 */
public abstract class EchoPOA extends Servant implements EchoOperations, InvokeHandler
{
    /**
     * Returns a typed reference for this servant by passing the generic reference from
     * Servant._this_object() through EchoHelper.narrow. Unlike the ORB overload, this one relies
     * on a delegate already being attached to the servant.
     */
    public  Echo _this()
    {
        return EchoHelper.narrow( _this_object() );
    }

    /**
     * Passing the ORB lets Servant._this_object attach that ORB's delegate first, so this overload
     * also works on a servant that was never connected. The reference is then narrowed the same
     * way as in the no-argument form.
     */
    public  Echo _this( ORB orb )
    {
        return EchoHelper.narrow( _this_object(orb) );
    }

    /**
     * Repository ids of the interfaces this servant supports. There is one entry, so the servant
     * claims the Echo interface and nothing beyond it. Servant's default type checks such as _is_a
     * compare against these strings, so the id must match the one clients use character for
     * character, including the trailing 1.1.
     */
    private static String[] _ids_list =
    {
        "IDL:briratec.org/orb/test/iiop/primitive/Echo:1.1"
    };
    /**
     * Ignores both the POA and the object id, so every object incarnated by this servant reports
     * the same single interface. The same static array instance is returned on every call.
     */
    public String[] _all_interfaces(POA poa, byte[] objectId)
    {
        return _ids_list;
    }

    /**
     * Maps each operation name, exactly as it arrives in the request, to a stateless dispatcher
     * object. It is a raw HashMap, so lookups cast the value back to AbstractOperation. It is
     * written only in the static block below and only read afterwards.
     */
    private static final Map operationMap;

    /**
     * Fills the map once, when the class is loaded and before any instance can receive a request.
     * It holds 34 entries: ping, raise_exception, Object and TypeCode in single form only, and 15
     * types in both single and sequence (_s) form. A name left out here is rejected by _invoke
     * even if its _invoke_ method exists. A duplicate key would silently replace the earlier
     * entry.
     */
    static
    {
        operationMap = new HashMap();
        // Keys are case-sensitive and must equal the name sent by the client exactly. echo_Object
        // and echo_TypeCode keep their capital letters, so a request for "echo_object" would not
        // match.
        operationMap.put( "echo_Object", new Operation_echo_Object() );
        operationMap.put( "echo_TypeCode", new Operation_echo_TypeCode() );
        operationMap.put( "echo_any", new Operation_echo_any() );
        operationMap.put( "echo_any_s", new Operation_echo_any_s() );
        operationMap.put( "echo_boolean", new Operation_echo_boolean() );
        operationMap.put( "echo_boolean_s", new Operation_echo_boolean_s() );
        operationMap.put( "echo_char", new Operation_echo_char() );
        operationMap.put( "echo_char_s", new Operation_echo_char_s() );
        operationMap.put( "echo_double", new Operation_echo_double() );
        operationMap.put( "echo_double_s", new Operation_echo_double_s() );
        operationMap.put( "echo_float", new Operation_echo_float() );
        operationMap.put( "echo_float_s", new Operation_echo_float_s() );
        operationMap.put( "echo_long", new Operation_echo_long() );
        operationMap.put( "echo_long_s", new Operation_echo_long_s() );
        operationMap.put( "echo_longlong", new Operation_echo_longlong() );
        operationMap.put( "echo_longlong_s", new Operation_echo_longlong_s() );
        operationMap.put( "echo_octet", new Operation_echo_octet() );
        operationMap.put( "echo_octet_s", new Operation_echo_octet_s() );
        operationMap.put( "echo_short", new Operation_echo_short() );
        operationMap.put( "echo_short_s", new Operation_echo_short_s() );
        operationMap.put( "echo_string", new Operation_echo_string() );
        operationMap.put( "echo_string_s", new Operation_echo_string_s() );
        operationMap.put( "echo_ulong", new Operation_echo_ulong() );
        operationMap.put( "echo_ulong_s", new Operation_echo_ulong_s() );
        operationMap.put( "echo_ulonglong", new Operation_echo_ulonglong() );
        operationMap.put( "echo_ulonglong_s", new Operation_echo_ulonglong_s() );
        operationMap.put( "echo_ushort", new Operation_echo_ushort() );
        operationMap.put( "echo_ushort_s", new Operation_echo_ushort_s() );
        operationMap.put( "echo_wchar", new Operation_echo_wchar() );
        operationMap.put( "echo_wchar_s", new Operation_echo_wchar_s() );
        operationMap.put( "echo_wstring", new Operation_echo_wstring() );
        operationMap.put( "echo_wstring_s", new Operation_echo_wstring_s() );
        operationMap.put( "ping", new Operation_ping() );
        operationMap.put( "raise_exception", new Operation_raise_exception() );
    }

    /**
     * Entry point the ORB uses for every request on this servant. It looks up opName, delegates to
     * the matching dispatcher and returns the reply stream that dispatcher filled. It is final, so
     * subclasses cannot route around the table. Exceptions thrown by the implementation are not
     * caught here and propagate to the ORB.
     */
    public final OutputStream _invoke( String opName, InputStream _is, ResponseHandler handler )
    {
        // A null name behaves like an unknown one, because HashMap.get(null) returns null when no
        // null key was stored.
        final AbstractOperation operation = ( AbstractOperation ) operationMap.get( opName );
        // An unknown name raises BAD_OPERATION with the name as its message. For example, a
        // request for "echo_int" fails here before a single byte is read from _is.
        if ( null == operation )
        {
            throw new BAD_OPERATION(opName);
        }
        // Passes this servant as the target because the dispatcher objects are static and shared
        // by every EchoPOA instance.
        return operation.invoke( this, _is, handler );
    }

    /**
     * Handles ping. It has no arguments, so nothing is read from _is, and the reply it returns
     * carries no value.
     */
    private  OutputStream _invoke_ping(
        InputStream _is,
        ResponseHandler handler
        )
    {
        ping();
        // The reply stream is created only after the implementation returns. If ping throws, no
        // normal reply has been started and the exception reaches the ORB instead.
        OutputStream _output = handler.createReply();
        return _output;
    }

    private  OutputStream _invoke_raise_exception(
        InputStream _is,
        ResponseHandler handler
        )
    {
        // If the implementation throws, control leaves before createReply, so the caller receives
        // that exception rather than an empty reply. If it returns normally, the reply is empty,
        // as for ping.
        raise_exception();
        OutputStream _output = handler.createReply();
        return _output;
    }

    /**
     * Every single-value handler keeps the same order: read the argument, call the implementation,
     * create the reply, write the result. The argument must be read before the call because the
     * request stream is consumed strictly in wire order.
     */
    private  OutputStream _invoke_echo_boolean(
        InputStream _is,
        ResponseHandler handler
        )
    {
        boolean arg0_in = _is.read_boolean();
        boolean _arg_result = echo_boolean(arg0_in);
        // Created after the call, so a thrown exception never leaves a half-written normal reply
        // behind.
        OutputStream _output = handler.createReply();
        _output.write_boolean(_arg_result);
        return _output;
    }

    private  OutputStream _invoke_echo_boolean_s(
        InputStream _is,
        ResponseHandler handler
        )
    {
        // Sequence helpers read an unsigned length followed by that many elements. An empty
        // sequence arrives as a zero-length array and can be echoed back the same way.
        boolean arg0_in[] = BooleanSeqHelper.read(_is);
        boolean _arg_result[] = echo_boolean_s(arg0_in);
        OutputStream _output = handler.createReply();
        // The returned array's length becomes the length written on the wire, so the
        // implementation may return a sequence of a different size than the one it received.
        BooleanSeqHelper.write(_output, _arg_result);
        return _output;
    }

    private  OutputStream _invoke_echo_octet(
        InputStream _is,
        ResponseHandler handler
        )
    {
        // An octet is read into a signed Java byte, so values from 128 to 255 appear negative
        // here. For example, 200 arrives as -56, and write_octet sends the same bit pattern back
        // as 200.
        byte arg0_in = _is.read_octet();
        byte _arg_result = echo_octet(arg0_in);
        OutputStream _output = handler.createReply();
        _output.write_octet(_arg_result);
        return _output;
    }

    private  OutputStream _invoke_echo_octet_s(
        InputStream _is,
        ResponseHandler handler
        )
    {
        byte arg0_in[] = OctetSeqHelper.read(_is);
        byte _arg_result[] = echo_octet_s(arg0_in);
        OutputStream _output = handler.createReply();
        OctetSeqHelper.write(_output, _arg_result);
        return _output;
    }

    private  OutputStream _invoke_echo_short(
        InputStream _is,
        ResponseHandler handler
        )
    {
        short arg0_in = _is.read_short();
        short _arg_result = echo_short(arg0_in);
        OutputStream _output = handler.createReply();
        _output.write_short(_arg_result);
        return _output;
    }

    private  OutputStream _invoke_echo_short_s(
        InputStream _is,
        ResponseHandler handler
        )
    {
        short arg0_in[] = ShortSeqHelper.read(_is);
        short _arg_result[] = echo_short_s(arg0_in);
        OutputStream _output = handler.createReply();
        ShortSeqHelper.write(_output, _arg_result);
        return _output;
    }

    private  OutputStream _invoke_echo_ushort(
        InputStream _is,
        ResponseHandler handler
        )
    {
        // IDL unsigned short maps to a signed Java short. A wire value of 65535 arrives as -1, and
        // write_ushort sends it back as 65535, so the implementation must keep the bits intact
        // rather than rely on the sign.
        short arg0_in = _is.read_ushort();
        short _arg_result = echo_ushort(arg0_in);
        OutputStream _output = handler.createReply();
        _output.write_ushort(_arg_result);
        return _output;
    }

    private  OutputStream _invoke_echo_ushort_s(
        InputStream _is,
        ResponseHandler handler
        )
    {
        // Sequence elements follow the same unsigned-in-signed rule as single ushort values.
        short arg0_in[] = UShortSeqHelper.read(_is);
        short _arg_result[] = echo_ushort_s(arg0_in);
        OutputStream _output = handler.createReply();
        UShortSeqHelper.write(_output, _arg_result);
        return _output;
    }

    private  OutputStream _invoke_echo_long(
        InputStream _is,
        ResponseHandler handler
        )
    {
        // IDL long is 32 bits and maps to a Java int. The 64-bit longlong further down maps to a
        // Java long.
        int arg0_in = _is.read_long();
        int _arg_result = echo_long(arg0_in);
        OutputStream _output = handler.createReply();
        _output.write_long(_arg_result);
        return _output;
    }

    private  OutputStream _invoke_echo_long_s(
        InputStream _is,
        ResponseHandler handler
        )
    {
        int arg0_in[] = LongSeqHelper.read(_is);
        int _arg_result[] = echo_long_s(arg0_in);
        OutputStream _output = handler.createReply();
        LongSeqHelper.write(_output, _arg_result);
        return _output;
    }

    private  OutputStream _invoke_echo_ulong(
        InputStream _is,
        ResponseHandler handler
        )
    {
        // ulong also lands in a Java int, so 4294967295 on the wire appears here as -1 and goes
        // back out unchanged through write_ulong.
        int arg0_in = _is.read_ulong();
        int _arg_result = echo_ulong(arg0_in);
        OutputStream _output = handler.createReply();
        _output.write_ulong(_arg_result);
        return _output;
    }

    private  OutputStream _invoke_echo_ulong_s(
        InputStream _is,
        ResponseHandler handler
        )
    {
        int arg0_in[] = ULongSeqHelper.read(_is);
        int _arg_result[] = echo_ulong_s(arg0_in);
        OutputStream _output = handler.createReply();
        ULongSeqHelper.write(_output, _arg_result);
        return _output;
    }

    private  OutputStream _invoke_echo_longlong(
        InputStream _is,
        ResponseHandler handler
        )
    {
        // longlong is a signed 64-bit value and is read directly into a Java long with no
        // conversion.
        long arg0_in = _is.read_longlong();
        long _arg_result = echo_longlong(arg0_in);
        OutputStream _output = handler.createReply();
        _output.write_longlong(_arg_result);
        return _output;
    }

    private  OutputStream _invoke_echo_longlong_s(
        InputStream _is,
        ResponseHandler handler
        )
    {
        long arg0_in[] = LongLongSeqHelper.read(_is);
        long _arg_result[] = echo_longlong_s(arg0_in);
        OutputStream _output = handler.createReply();
        LongLongSeqHelper.write(_output, _arg_result);
        return _output;
    }

    private  OutputStream _invoke_echo_ulonglong(
        InputStream _is,
        ResponseHandler handler
        )
    {
        // ulonglong values above 9223372036854775807 appear negative here. For example,
        // 18446744073709551615 arrives as -1, and write_ulonglong sends the same 64 bits back.
        long arg0_in = _is.read_ulonglong();
        long _arg_result = echo_ulonglong(arg0_in);
        OutputStream _output = handler.createReply();
        _output.write_ulonglong(_arg_result);
        return _output;
    }

    private  OutputStream _invoke_echo_ulonglong_s(
        InputStream _is,
        ResponseHandler handler
        )
    {
        long arg0_in[] = ULongLongSeqHelper.read(_is);
        long _arg_result[] = echo_ulonglong_s(arg0_in);
        OutputStream _output = handler.createReply();
        ULongLongSeqHelper.write(_output, _arg_result);
        return _output;
    }

    private  OutputStream _invoke_echo_float(
        InputStream _is,
        ResponseHandler handler
        )
    {
        // Floats and doubles travel as IEEE 754 values, so NaN and the infinities can be carried
        // and echoed like any other number.
        float arg0_in = _is.read_float();
        float _arg_result = echo_float(arg0_in);
        OutputStream _output = handler.createReply();
        _output.write_float(_arg_result);
        return _output;
    }

    private  OutputStream _invoke_echo_float_s(
        InputStream _is,
        ResponseHandler handler
        )
    {
        float arg0_in[] = FloatSeqHelper.read(_is);
        float _arg_result[] = echo_float_s(arg0_in);
        OutputStream _output = handler.createReply();
        FloatSeqHelper.write(_output, _arg_result);
        return _output;
    }

    private  OutputStream _invoke_echo_double(
        InputStream _is,
        ResponseHandler handler
        )
    {
        double arg0_in = _is.read_double();
        double _arg_result = echo_double(arg0_in);
        OutputStream _output = handler.createReply();
        _output.write_double(_arg_result);
        return _output;
    }

    private  OutputStream _invoke_echo_double_s(
        InputStream _is,
        ResponseHandler handler
        )
    {
        double arg0_in[] = DoubleSeqHelper.read(_is);
        double _arg_result[] = echo_double_s(arg0_in);
        OutputStream _output = handler.createReply();
        DoubleSeqHelper.write(_output, _arg_result);
        return _output;
    }

    private  OutputStream _invoke_echo_char(
        InputStream _is,
        ResponseHandler handler
        )
    {
        // IDL char is read with read_char, while echo_wchar below uses read_wchar. Both produce a
        // Java char, so it is the read and write calls, not the Java type, that fix the wire
        // encoding.
        char arg0_in = _is.read_char();
        char _arg_result = echo_char(arg0_in);
        OutputStream _output = handler.createReply();
        _output.write_char(_arg_result);
        return _output;
    }

    private  OutputStream _invoke_echo_char_s(
        InputStream _is,
        ResponseHandler handler
        )
    {
        char arg0_in[] = CharSeqHelper.read(_is);
        char _arg_result[] = echo_char_s(arg0_in);
        OutputStream _output = handler.createReply();
        CharSeqHelper.write(_output, _arg_result);
        return _output;
    }

    private  OutputStream _invoke_echo_wchar(
        InputStream _is,
        ResponseHandler handler
        )
    {
        // Must mirror how the client marshalled a wchar. Reading it with read_char instead would
        // leave the rest of the stream out of step.
        char arg0_in = _is.read_wchar();
        char _arg_result = echo_wchar(arg0_in);
        OutputStream _output = handler.createReply();
        _output.write_wchar(_arg_result);
        return _output;
    }

    private  OutputStream _invoke_echo_wchar_s(
        InputStream _is,
        ResponseHandler handler
        )
    {
        char arg0_in[] = WCharSeqHelper.read(_is);
        char _arg_result[] = echo_wchar_s(arg0_in);
        OutputStream _output = handler.createReply();
        WCharSeqHelper.write(_output, _arg_result);
        return _output;
    }

    private  OutputStream _invoke_echo_string(
        InputStream _is,
        ResponseHandler handler
        )
    {
        // Narrow strings use read_string and wide strings use read_wstring. Both produce a
        // java.lang.String, so only the operation chosen decides the encoding.
        String arg0_in = _is.read_string();
        String _arg_result = echo_string(arg0_in);
        OutputStream _output = handler.createReply();
        _output.write_string(_arg_result);
        return _output;
    }

    private  OutputStream _invoke_echo_string_s(
        InputStream _is,
        ResponseHandler handler
        )
    {
        String arg0_in[] = StringSeqHelper.read(_is);
        String _arg_result[] = echo_string_s(arg0_in);
        OutputStream _output = handler.createReply();
        StringSeqHelper.write(_output, _arg_result);
        return _output;
    }

    private  OutputStream _invoke_echo_wstring(
        InputStream _is,
        ResponseHandler handler
        )
    {
        // The result must be written with write_wstring to match the read. Writing it with
        // write_string would change the reply's encoding from what the client expects.
        String arg0_in = _is.read_wstring();
        String _arg_result = echo_wstring(arg0_in);
        OutputStream _output = handler.createReply();
        _output.write_wstring(_arg_result);
        return _output;
    }

    private  OutputStream _invoke_echo_wstring_s(
        InputStream _is,
        ResponseHandler handler
        )
    {
        String arg0_in[] = WStringSeqHelper.read(_is);
        String _arg_result[] = echo_wstring_s(arg0_in);
        OutputStream _output = handler.createReply();
        WStringSeqHelper.write(_output, _arg_result);
        return _output;
    }

    private  OutputStream _invoke_echo_any(
        InputStream _is,
        ResponseHandler handler
        )
    {
        // An any carries its TypeCode ahead of its value, so read_any consumes both. The echoed
        // Any is written back with whatever TypeCode it holds when the implementation returns.
        Any arg0_in = _is.read_any();
        Any _arg_result = echo_any(arg0_in);
        OutputStream _output = handler.createReply();
        _output.write_any(_arg_result);
        return _output;
    }

    private  OutputStream _invoke_echo_any_s(
        InputStream _is,
        ResponseHandler handler
        )
    {
        // Each element of an any sequence carries its own TypeCode, so elements in one sequence
        // may hold values of different types.
        Any arg0_in[] = AnySeqHelper.read(_is);
        Any _arg_result[] = echo_any_s(arg0_in);
        OutputStream _output = handler.createReply();
        AnySeqHelper.write(_output, _arg_result);
        return _output;
    }

    private  OutputStream _invoke_echo_TypeCode(
        InputStream _is,
        ResponseHandler handler
        )
    {
        // Here a TypeCode travels as the argument itself, not as the description of another value
        // as it does inside an any.
        TypeCode arg0_in = _is.read_TypeCode();
        TypeCode _arg_result = echo_TypeCode(arg0_in);
        OutputStream _output = handler.createReply();
        _output.write_TypeCode(_arg_result);
        return _output;
    }

    private  OutputStream _invoke_echo_Object(
        InputStream _is,
        ResponseHandler handler
        )
    {
        // Reads an object reference. A nil reference is also a valid value that can be passed in
        // and returned.
        org.omg.CORBA.Object arg0_in = _is.read_Object();
        org.omg.CORBA.Object _arg_result = echo_Object(arg0_in);
        OutputStream _output = handler.createReply();
        _output.write_Object(_arg_result);
        return _output;
    }

    /**
     * Common base for the per-operation dispatchers. No subclass holds a field, so the single
     * instance stored in operationMap can serve every request on every servant.
     */
    private abstract static class AbstractOperation
    {
        /**
         * Each implementation forwards to one private method of target. Being nested inside
         * EchoPOA is what lets them reach those private methods.
         */
        protected abstract OutputStream invoke( EchoPOA target, InputStream _is, ResponseHandler handler );
    }

    /**
     * Dispatches "ping". To add an operation, three pieces are needed together: a private _invoke_
     * method, a dispatcher subclass like this one, and a map entry. If the map entry is missing,
     * the operation is unreachable.
     */
    private static final class Operation_ping extends AbstractOperation
    {
        protected OutputStream invoke( EchoPOA target, InputStream _is, ResponseHandler handler )
        {
            return target._invoke_ping( _is, handler );
        }
    }

    /**
     * Any exception thrown by raise_exception passes through this invoke and through _invoke
     * unchanged.
     */
    private static final class Operation_raise_exception extends AbstractOperation
    {
        protected OutputStream invoke( EchoPOA target, InputStream _is, ResponseHandler handler )
        {
            return target._invoke_raise_exception( _is, handler );
        }
    }

    private static final class Operation_echo_boolean extends AbstractOperation
    {
        protected OutputStream invoke( EchoPOA target, InputStream _is, ResponseHandler handler )
        {
            return target._invoke_echo_boolean( _is, handler );
        }
    }

    private static final class Operation_echo_boolean_s extends AbstractOperation
    {
        protected OutputStream invoke( EchoPOA target, InputStream _is, ResponseHandler handler )
        {
            return target._invoke_echo_boolean_s( _is, handler );
        }
    }

    private static final class Operation_echo_octet extends AbstractOperation
    {
        protected OutputStream invoke( EchoPOA target, InputStream _is, ResponseHandler handler )
        {
            return target._invoke_echo_octet( _is, handler );
        }
    }

    private static final class Operation_echo_octet_s extends AbstractOperation
    {
        protected OutputStream invoke( EchoPOA target, InputStream _is, ResponseHandler handler )
        {
            return target._invoke_echo_octet_s( _is, handler );
        }
    }

    private static final class Operation_echo_short extends AbstractOperation
    {
        protected OutputStream invoke( EchoPOA target, InputStream _is, ResponseHandler handler )
        {
            return target._invoke_echo_short( _is, handler );
        }
    }

    private static final class Operation_echo_short_s extends AbstractOperation
    {
        protected OutputStream invoke( EchoPOA target, InputStream _is, ResponseHandler handler )
        {
            return target._invoke_echo_short_s( _is, handler );
        }
    }

    /**
     * The key, the dispatcher and the target method must name the same type. Pairing ushort with a
     * signed handler would decode the argument with the wrong reader.
     */
    private static final class Operation_echo_ushort extends AbstractOperation
    {
        protected OutputStream invoke( EchoPOA target, InputStream _is, ResponseHandler handler )
        {
            return target._invoke_echo_ushort( _is, handler );
        }
    }

    private static final class Operation_echo_ushort_s extends AbstractOperation
    {
        protected OutputStream invoke( EchoPOA target, InputStream _is, ResponseHandler handler )
        {
            return target._invoke_echo_ushort_s( _is, handler );
        }
    }

    private static final class Operation_echo_long extends AbstractOperation
    {
        protected OutputStream invoke( EchoPOA target, InputStream _is, ResponseHandler handler )
        {
            return target._invoke_echo_long( _is, handler );
        }
    }

    private static final class Operation_echo_long_s extends AbstractOperation
    {
        protected OutputStream invoke( EchoPOA target, InputStream _is, ResponseHandler handler )
        {
            return target._invoke_echo_long_s( _is, handler );
        }
    }

    private static final class Operation_echo_ulong extends AbstractOperation
    {
        protected OutputStream invoke( EchoPOA target, InputStream _is, ResponseHandler handler )
        {
            return target._invoke_echo_ulong( _is, handler );
        }
    }

    private static final class Operation_echo_ulong_s extends AbstractOperation
    {
        protected OutputStream invoke( EchoPOA target, InputStream _is, ResponseHandler handler )
        {
            return target._invoke_echo_ulong_s( _is, handler );
        }
    }

    private static final class Operation_echo_longlong extends AbstractOperation
    {
        protected OutputStream invoke( EchoPOA target, InputStream _is, ResponseHandler handler )
        {
            return target._invoke_echo_longlong( _is, handler );
        }
    }

    private static final class Operation_echo_longlong_s extends AbstractOperation
    {
        protected OutputStream invoke( EchoPOA target, InputStream _is, ResponseHandler handler )
        {
            return target._invoke_echo_longlong_s( _is, handler );
        }
    }

    /**
     * Forwards echo_ulonglong, whose handler relies on the signed-long mapping of unsigned 64-bit
     * values.
     */
    private static final class Operation_echo_ulonglong extends AbstractOperation
    {
        protected OutputStream invoke( EchoPOA target, InputStream _is, ResponseHandler handler )
        {
            return target._invoke_echo_ulonglong( _is, handler );
        }
    }

    private static final class Operation_echo_ulonglong_s extends AbstractOperation
    {
        protected OutputStream invoke( EchoPOA target, InputStream _is, ResponseHandler handler )
        {
            return target._invoke_echo_ulonglong_s( _is, handler );
        }
    }

    private static final class Operation_echo_float extends AbstractOperation
    {
        protected OutputStream invoke( EchoPOA target, InputStream _is, ResponseHandler handler )
        {
            return target._invoke_echo_float( _is, handler );
        }
    }

    private static final class Operation_echo_float_s extends AbstractOperation
    {
        protected OutputStream invoke( EchoPOA target, InputStream _is, ResponseHandler handler )
        {
            return target._invoke_echo_float_s( _is, handler );
        }
    }

    private static final class Operation_echo_double extends AbstractOperation
    {
        protected OutputStream invoke( EchoPOA target, InputStream _is, ResponseHandler handler )
        {
            return target._invoke_echo_double( _is, handler );
        }
    }

    private static final class Operation_echo_double_s extends AbstractOperation
    {
        protected OutputStream invoke( EchoPOA target, InputStream _is, ResponseHandler handler )
        {
            return target._invoke_echo_double_s( _is, handler );
        }
    }

    /**
     * Narrow char dispatcher. Its wide counterpart is Operation_echo_wchar further down.
     */
    private static final class Operation_echo_char extends AbstractOperation
    {
        protected OutputStream invoke( EchoPOA target, InputStream _is, ResponseHandler handler )
        {
            return target._invoke_echo_char( _is, handler );
        }
    }

    private static final class Operation_echo_char_s extends AbstractOperation
    {
        protected OutputStream invoke( EchoPOA target, InputStream _is, ResponseHandler handler )
        {
            return target._invoke_echo_char_s( _is, handler );
        }
    }

    private static final class Operation_echo_wchar extends AbstractOperation
    {
        protected OutputStream invoke( EchoPOA target, InputStream _is, ResponseHandler handler )
        {
            return target._invoke_echo_wchar( _is, handler );
        }
    }

    private static final class Operation_echo_wchar_s extends AbstractOperation
    {
        protected OutputStream invoke( EchoPOA target, InputStream _is, ResponseHandler handler )
        {
            return target._invoke_echo_wchar_s( _is, handler );
        }
    }

    private static final class Operation_echo_string extends AbstractOperation
    {
        protected OutputStream invoke( EchoPOA target, InputStream _is, ResponseHandler handler )
        {
            return target._invoke_echo_string( _is, handler );
        }
    }

    private static final class Operation_echo_string_s extends AbstractOperation
    {
        protected OutputStream invoke( EchoPOA target, InputStream _is, ResponseHandler handler )
        {
            return target._invoke_echo_string_s( _is, handler );
        }
    }

    private static final class Operation_echo_wstring extends AbstractOperation
    {
        protected OutputStream invoke( EchoPOA target, InputStream _is, ResponseHandler handler )
        {
            return target._invoke_echo_wstring( _is, handler );
        }
    }

    private static final class Operation_echo_wstring_s extends AbstractOperation
    {
        protected OutputStream invoke( EchoPOA target, InputStream _is, ResponseHandler handler )
        {
            return target._invoke_echo_wstring_s( _is, handler );
        }
    }

    /**
     * Forwards echo_any, whose handler reads a TypeCode before the value it describes.
     */
    private static final class Operation_echo_any extends AbstractOperation
    {
        protected OutputStream invoke( EchoPOA target, InputStream _is, ResponseHandler handler )
        {
            return target._invoke_echo_any( _is, handler );
        }
    }

    private static final class Operation_echo_any_s extends AbstractOperation
    {
        protected OutputStream invoke( EchoPOA target, InputStream _is, ResponseHandler handler )
        {
            return target._invoke_echo_any_s( _is, handler );
        }
    }

    private static final class Operation_echo_TypeCode extends AbstractOperation
    {
        protected OutputStream invoke( EchoPOA target, InputStream _is, ResponseHandler handler )
        {
            return target._invoke_echo_TypeCode( _is, handler );
        }
    }

    /**
     * Final dispatcher, for echo_Object. Its key in the static block keeps the capital O to match
     * the name the client sends.
     */
    private static final class Operation_echo_Object extends AbstractOperation
    {
        protected OutputStream invoke( EchoPOA target, InputStream _is, ResponseHandler handler )
        {
            return target._invoke_echo_Object( _is, handler );
        }
    }
}
