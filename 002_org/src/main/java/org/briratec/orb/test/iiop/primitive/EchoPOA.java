/*
 * Turns incoming requests for the Echo interface into calls on a servant subclass and writes each
 * result back as the reply. The ORB calls _invoke with an operation name and an argument stream. A
 * static table, built once when the class loads, maps each name to a small stateless operation
 * object, which forwards to the matching private method on this servant. Each such method reads
 * its argument from the input stream, calls the abstract operation a subclass implements, asks the
 * ResponseHandler for a reply stream only after that call returns, and writes the result into it.
 * An unknown name yields BAD_OPERATION before anything is read from the stream.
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
 * Skeleton for IDL interface "Echo".
 */
public abstract class EchoPOA extends Servant
    implements EchoOperations, InvokeHandler
{
    /**
     * Returns this servant's object reference typed as Echo. _this_object() is inherited from
     * Servant and resolves through the ORB context the servant already belongs to, either during a
     * request or after activation.
     */
    public Echo _this()
    {
        return EchoHelper.narrow(_this_object());
    }

    /**
     * Variant for a servant not yet tied to any ORB. Passing the ORB lets Servant associate this
     * servant with it before the reference is produced; narrowing then proceeds as in the
     * no-argument form.
     */
    public Echo _this(ORB orb)
    {
        return EchoHelper.narrow(_this_object(orb));
    }

    /**
     * Repository IDs this skeleton reports. There is one entry, and _all_interfaces hands out this
     * same array for every POA and object id.
     */
    private static String[] _ids_list =
    {
        "IDL:briratec.org/orb/test/iiop/primitive/Echo:1.1"
    };

    /**
     * The POA and object id are ignored, so every object this servant incarnates claims the same
     * single interface. Servant's default type checks, such as is_a, consult this list.
     */
    public String[] _all_interfaces(POA poa, byte[] objectId)
    {
        return _ids_list;
    }

    //==========================================================================
    // Operation-Maps
    //==========================================================================

    private static final Map operationMap =
                new HashMap();

    /**
     * Fills the dispatch table once, during class initialization, before any request can reach
     * _invoke; after this block the map is only read. Keys must match the operation names clients
     * send, character for character, because _invoke does an exact HashMap lookup. Each value is a
     * single shared instance, which works because the operation classes hold no fields.
     */
    static
    {
        // The Object and TypeCode entries keep the capital letters used in their operation names;
        // lookups are case-sensitive, so a request for echo_object would not match.
        operationMap.put( "echo_Object", new Operation_echo_Object() );
        operationMap.put( "echo_TypeCode", new Operation_echo_TypeCode() );
        // Each type appears twice: the plain name echoes one value and the _s name echoes a
        // sequence of that type. For example, echo_long carries one 32-bit int while echo_long_s
        // carries a length-prefixed int array.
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
        // ping and raise_exception take no arguments and return nothing, so their handlers only
        // create an empty reply.
        operationMap.put( "ping", new Operation_ping() );
        operationMap.put( "raise_exception", new Operation_raise_exception() );
    }

    /**
     * Entry point the ORB calls for each request on this servant; it is final so subclasses
     * implement the operations rather than the dispatch. For example, opName "echo_short" finds
     * Operation_echo_short, which calls _invoke_echo_short on this servant. The returned stream
     * holds the marshalled reply, and exceptions thrown by an operation pass through unchanged to
     * the caller of _invoke.
     */
    public final OutputStream _invoke( String opName, InputStream _is,
                                       ResponseHandler handler )
    {
        // The raw Map yields Object, so the cast restores the operation type. Every value put in
        // the static block is an AbstractOperation subclass, so the cast cannot fail.
        AbstractOperation operation =
                 (AbstractOperation)operationMap.get(opName);

        // An unknown name, or a null one (HashMap accepts a null key in get), gives null here. The
        // request is then rejected with the name as the message before any argument bytes are
        // read.
        if ( operation == null )
             throw new BAD_OPERATION( opName );

        // Passes this servant so the shared, stateless operation object can reach the private
        // per-operation method of whichever servant received the request.
        return operation.invoke( this, _is, handler );
    }


    //==========================================================================
    // Operation _invoke methods
    //==========================================================================

    private OutputStream _invoke_ping( InputStream _is, ResponseHandler handler )
    {
        // ping runs before the reply is created, so if it throws, no reply stream is obtained here
        // and the exception leaves through _invoke. On a normal return the reply has no body,
        // since there is no result to write.
        ping();
        OutputStream _output = handler.createReply();
        return _output;
    }

    private OutputStream _invoke_raise_exception( InputStream _is, ResponseHandler handler )
    {
        // Same order as ping: the operation runs first, and the empty reply is created only if it
        // returns normally. Whatever it throws leaves this method without a reply.
        raise_exception();
        OutputStream _output = handler.createReply();
        return _output;
    }

    private OutputStream _invoke_echo_boolean( InputStream _is, ResponseHandler handler )
    {
        // Read, call, reply: the argument is read fully from _is before the reply exists, and the
        // result is written only after createReply has produced the stream for this request's
        // reply.
        boolean arg0_in = _is.read_boolean();
        boolean _arg_result = echo_boolean(arg0_in);
        OutputStream _output = handler.createReply();
        _output.write_boolean(_arg_result);
        return _output;
    }

    private OutputStream _invoke_echo_boolean_s( InputStream _is, ResponseHandler handler )
    {
        // The helper reads the sequence length first and then that many booleans. A length of zero
        // gives an empty array, which is passed to echo_boolean_s as is.
        boolean[] arg0_in = BooleanSeqHelper.read(_is);
        boolean[] _arg_result = echo_boolean_s(arg0_in);
        OutputStream _output = handler.createReply();
        BooleanSeqHelper.write(_output,_arg_result);
        return _output;
    }

    private OutputStream _invoke_echo_octet( InputStream _is, ResponseHandler handler )
    {
        // An octet is one byte sent without conversion, so every bit pattern from 0 to 255
        // arrives. Values above 127 show as negative Java bytes; for example, 200 arrives as -56
        // and is written back as 200.
        byte arg0_in = _is.read_octet();
        byte _arg_result = echo_octet(arg0_in);
        OutputStream _output = handler.createReply();
        _output.write_octet(_arg_result);
        return _output;
    }

    private OutputStream _invoke_echo_octet_s( InputStream _is, ResponseHandler handler )
    {
        // Octet sequences arrive as raw byte arrays, and the byte[] the operation returns is what
        // the helper writes.
        byte[] arg0_in = OctetSeqHelper.read(_is);
        byte[] _arg_result = echo_octet_s(arg0_in);
        OutputStream _output = handler.createReply();
        OctetSeqHelper.write(_output,_arg_result);
        return _output;
    }

    private OutputStream _invoke_echo_short( InputStream _is, ResponseHandler handler )
    {
        // IDL short is signed 16-bit, matching Java short exactly, so no range adjustment is
        // needed.
        short arg0_in = _is.read_short();
        short _arg_result = echo_short(arg0_in);
        OutputStream _output = handler.createReply();
        _output.write_short(_arg_result);
        return _output;
    }

    private OutputStream _invoke_echo_short_s( InputStream _is, ResponseHandler handler )
    {
        // Same length-then-elements layout as the other sequence handlers, here with signed 16-bit
        // elements.
        short[] arg0_in = ShortSeqHelper.read(_is);
        short[] _arg_result = echo_short_s(arg0_in);
        OutputStream _output = handler.createReply();
        ShortSeqHelper.write(_output,_arg_result);
        return _output;
    }

    private OutputStream _invoke_echo_ushort( InputStream _is, ResponseHandler handler )
    {
        // Unsigned 16-bit values travel in a signed Java short: 65535 arrives as -1 and 40000 as
        // -25536. write_ushort sends the same 16 bits back, so the client still sees 65535 or
        // 40000 unless the operation changes the value.
        short arg0_in = _is.read_ushort();
        short _arg_result = echo_ushort(arg0_in);
        OutputStream _output = handler.createReply();
        _output.write_ushort(_arg_result);
        return _output;
    }

    private OutputStream _invoke_echo_ushort_s( InputStream _is, ResponseHandler handler )
    {
        // Each element follows the same bit-for-bit rule as echo_ushort, so negative Java shorts
        // in the array stand for values above 32767.
        short[] arg0_in = UShortSeqHelper.read(_is);
        short[] _arg_result = echo_ushort_s(arg0_in);
        OutputStream _output = handler.createReply();
        UShortSeqHelper.write(_output,_arg_result);
        return _output;
    }

    private OutputStream _invoke_echo_long( InputStream _is, ResponseHandler handler )
    {
        // IDL long is 32 bits, so it maps to Java int, not to Java long.
        int arg0_in = _is.read_long();
        int _arg_result = echo_long(arg0_in);
        OutputStream _output = handler.createReply();
        _output.write_long(_arg_result);
        return _output;
    }

    private OutputStream _invoke_echo_long_s( InputStream _is, ResponseHandler handler )
    {
        // Sequence of 32-bit signed values, read into an int array whose length equals the
        // sequence length on the wire.
        int[] arg0_in = LongSeqHelper.read(_is);
        int[] _arg_result = echo_long_s(arg0_in);
        OutputStream _output = handler.createReply();
        LongSeqHelper.write(_output,_arg_result);
        return _output;
    }

    private OutputStream _invoke_echo_ulong( InputStream _is, ResponseHandler handler )
    {
        // Unsigned 32-bit values travel in a signed int: 4294967295 arrives as -1 and 2147483648
        // as Integer.MIN_VALUE. write_ulong returns the bits unchanged.
        int arg0_in = _is.read_ulong();
        int _arg_result = echo_ulong(arg0_in);
        OutputStream _output = handler.createReply();
        _output.write_ulong(_arg_result);
        return _output;
    }

    private OutputStream _invoke_echo_ulong_s( InputStream _is, ResponseHandler handler )
    {
        // Elements follow the echo_ulong rule: an int below zero stands for a value at or above
        // 2147483648.
        int[] arg0_in = ULongSeqHelper.read(_is);
        int[] _arg_result = echo_ulong_s(arg0_in);
        OutputStream _output = handler.createReply();
        ULongSeqHelper.write(_output,_arg_result);
        return _output;
    }

    private OutputStream _invoke_echo_longlong( InputStream _is, ResponseHandler handler )
    {
        // IDL long long is 64 bits and maps to Java long with the same signed range.
        long arg0_in = _is.read_longlong();
        long _arg_result = echo_longlong(arg0_in);
        OutputStream _output = handler.createReply();
        _output.write_longlong(_arg_result);
        return _output;
    }

    private OutputStream _invoke_echo_longlong_s( InputStream _is, ResponseHandler handler )
    {
        // Sequence of signed 64-bit values, read into a long array.
        long[] arg0_in = LongLongSeqHelper.read(_is);
        long[] _arg_result = echo_longlong_s(arg0_in);
        OutputStream _output = handler.createReply();
        LongLongSeqHelper.write(_output,_arg_result);
        return _output;
    }

    private OutputStream _invoke_echo_ulonglong( InputStream _is, ResponseHandler handler )
    {
        // Unsigned 64-bit values travel in a signed long: 18446744073709551615 arrives as -1, and
        // write_ulonglong sends the same 64 bits back.
        long arg0_in = _is.read_ulonglong();
        long _arg_result = echo_ulonglong(arg0_in);
        OutputStream _output = handler.createReply();
        _output.write_ulonglong(_arg_result);
        return _output;
    }

    private OutputStream _invoke_echo_ulonglong_s( InputStream _is, ResponseHandler handler )
    {
        // Elements follow the echo_ulonglong rule, so negative longs here stand for values at or
        // above 2 to the 63rd.
        long[] arg0_in = ULongLongSeqHelper.read(_is);
        long[] _arg_result = echo_ulonglong_s(arg0_in);
        OutputStream _output = handler.createReply();
        ULongLongSeqHelper.write(_output,_arg_result);
        return _output;
    }

    private OutputStream _invoke_echo_float( InputStream _is, ResponseHandler handler )
    {
        // Floats are carried as IEEE single-precision values, so NaN and the infinities pass
        // through reading and writing.
        float arg0_in = _is.read_float();
        float _arg_result = echo_float(arg0_in);
        OutputStream _output = handler.createReply();
        _output.write_float(_arg_result);
        return _output;
    }

    private OutputStream _invoke_echo_float_s( InputStream _is, ResponseHandler handler )
    {
        // Sequence of single-precision values read into a float array of the received length.
        float[] arg0_in = FloatSeqHelper.read(_is);
        float[] _arg_result = echo_float_s(arg0_in);
        OutputStream _output = handler.createReply();
        FloatSeqHelper.write(_output,_arg_result);
        return _output;
    }

    private OutputStream _invoke_echo_double( InputStream _is, ResponseHandler handler )
    {
        // Doubles are carried as IEEE double-precision values, like echo_float but with 64 bits.
        double arg0_in = _is.read_double();
        double _arg_result = echo_double(arg0_in);
        OutputStream _output = handler.createReply();
        _output.write_double(_arg_result);
        return _output;
    }

    private OutputStream _invoke_echo_double_s( InputStream _is, ResponseHandler handler )
    {
        // Sequence of double-precision values read into a double array of the received length.
        double[] arg0_in = DoubleSeqHelper.read(_is);
        double[] _arg_result = echo_double_s(arg0_in);
        OutputStream _output = handler.createReply();
        DoubleSeqHelper.write(_output,_arg_result);
        return _output;
    }

    private OutputStream _invoke_echo_char( InputStream _is, ResponseHandler handler )
    {
        // char uses the connection's narrow character code set and carries one character;
        // read_char and write_char convert between that code set and Java char.
        char arg0_in = _is.read_char();
        char _arg_result = echo_char(arg0_in);
        OutputStream _output = handler.createReply();
        _output.write_char(_arg_result);
        return _output;
    }

    private OutputStream _invoke_echo_char_s( InputStream _is, ResponseHandler handler )
    {
        // Each element of the sequence is a narrow char, converted as in echo_char.
        char[] arg0_in = CharSeqHelper.read(_is);
        char[] _arg_result = echo_char_s(arg0_in);
        OutputStream _output = handler.createReply();
        CharSeqHelper.write(_output,_arg_result);
        return _output;
    }

    private OutputStream _invoke_echo_wchar( InputStream _is, ResponseHandler handler )
    {
        // wchar uses the wide code set of the connection, unlike echo_char, so characters outside
        // the narrow set can be echoed here.
        char arg0_in = _is.read_wchar();
        char _arg_result = echo_wchar(arg0_in);
        OutputStream _output = handler.createReply();
        _output.write_wchar(_arg_result);
        return _output;
    }

    private OutputStream _invoke_echo_wchar_s( InputStream _is, ResponseHandler handler )
    {
        // Each element of the sequence is a wide char, converted as in echo_wchar.
        char[] arg0_in = WCharSeqHelper.read(_is);
        char[] _arg_result = echo_wchar_s(arg0_in);
        OutputStream _output = handler.createReply();
        WCharSeqHelper.write(_output,_arg_result);
        return _output;
    }

    private OutputStream _invoke_echo_string( InputStream _is, ResponseHandler handler )
    {
        // Narrow string, read together with its length prefix. CDR strings have no null form, so
        // echo_string is expected to return a non-null String for write_string.
        String arg0_in = _is.read_string();
        String _arg_result = echo_string(arg0_in);
        OutputStream _output = handler.createReply();
        _output.write_string(_arg_result);
        return _output;
    }

    private OutputStream _invoke_echo_string_s( InputStream _is, ResponseHandler handler )
    {
        // Each element is a narrow string as in echo_string, preceded on the wire by the element
        // count.
        String[] arg0_in = StringSeqHelper.read(_is);
        String[] _arg_result = echo_string_s(arg0_in);
        OutputStream _output = handler.createReply();
        StringSeqHelper.write(_output,_arg_result);
        return _output;
    }

    private OutputStream _invoke_echo_wstring( InputStream _is, ResponseHandler handler )
    {
        // Same as echo_string, but it uses the wide code set, matching echo_wchar.
        String arg0_in = _is.read_wstring();
        String _arg_result = echo_wstring(arg0_in);
        OutputStream _output = handler.createReply();
        _output.write_wstring(_arg_result);
        return _output;
    }

    private OutputStream _invoke_echo_wstring_s( InputStream _is, ResponseHandler handler )
    {
        // Each element is a wide string as in echo_wstring, preceded on the wire by the element
        // count.
        String[] arg0_in = WStringSeqHelper.read(_is);
        String[] _arg_result = echo_wstring_s(arg0_in);
        OutputStream _output = handler.createReply();
        WStringSeqHelper.write(_output,_arg_result);
        return _output;
    }

    private OutputStream _invoke_echo_any( InputStream _is, ResponseHandler handler )
    {
        // An any carries its own TypeCode ahead of its value, so read_any decodes whatever type
        // the client placed in it, and write_any sends back both the type and the value.
        Any arg0_in = _is.read_any();
        Any _arg_result = echo_any(arg0_in);
        OutputStream _output = handler.createReply();
        _output.write_any(_arg_result);
        return _output;
    }

    private OutputStream _invoke_echo_any_s( InputStream _is, ResponseHandler handler )
    {
        // Each element is a full any with its own TypeCode, so one sequence can mix values of
        // different types.
        Any[] arg0_in = AnySeqHelper.read(_is);
        Any[] _arg_result = echo_any_s(arg0_in);
        OutputStream _output = handler.createReply();
        AnySeqHelper.write(_output,_arg_result);
        return _output;
    }

    private OutputStream _invoke_echo_TypeCode( InputStream _is, ResponseHandler handler )
    {
        // A TypeCode is sent as a type description rather than a value; reading it rebuilds the
        // description, including member types for structured ones.
        TypeCode arg0_in = _is.read_TypeCode();
        TypeCode _arg_result = echo_TypeCode(arg0_in);
        OutputStream _output = handler.createReply();
        _output.write_TypeCode(_arg_result);
        return _output;
    }

    private OutputStream _invoke_echo_Object( InputStream _is, ResponseHandler handler )
    {
        // Reads an object reference. In the Java mapping a nil reference is null, and write_Object
        // of null sends a nil reference back.
        org.omg.CORBA.Object arg0_in = _is.read_Object();
        org.omg.CORBA.Object _arg_result = echo_Object(arg0_in);
        OutputStream _output = handler.createReply();
        _output.write_Object(_arg_result);
        return _output;
    }

    //==========================================================================
    // Operation-Class infrastructure
    //==========================================================================

    private static abstract class AbstractOperation
    {
        /**
         * There is one subclass per operation. invoke receives the servant that got the request,
         * because the instances are static and shared by every servant of this class.
         */
        protected abstract OutputStream invoke( EchoPOA prismServant, 
                                                InputStream _is, 
                                                ResponseHandler handler );
    }

    private static final class Operation_ping extends AbstractOperation
    {
        /**
         * Private constructor: the only instance is the one the enclosing class's static block
         * creates.
         */
        private Operation_ping() {}
        
        /**
         * Holds no state, so one instance serves concurrent requests on any number of servants.
         */
        protected OutputStream invoke( EchoPOA target, 
                                       InputStream _is, 
                                       ResponseHandler handler )
        {
            return target._invoke_ping( _is, handler );
        }
    }

    private static final class Operation_raise_exception extends AbstractOperation
    {
        private Operation_raise_exception() {}
        
        protected OutputStream invoke( EchoPOA target, 
                                       InputStream _is, 
                                       ResponseHandler handler )
        {
            return target._invoke_raise_exception( _is, handler );
        }
    }

    private static final class Operation_echo_boolean extends AbstractOperation
    {
        private Operation_echo_boolean() {}
        
        protected OutputStream invoke( EchoPOA target, 
                                       InputStream _is, 
                                       ResponseHandler handler )
        {
            // Only reached through the "echo_boolean" key; the target is whichever servant _invoke
            // passed in.
            return target._invoke_echo_boolean( _is, handler );
        }
    }

    private static final class Operation_echo_boolean_s extends AbstractOperation
    {
        private Operation_echo_boolean_s() {}
        
        protected OutputStream invoke( EchoPOA target, 
                                       InputStream _is, 
                                       ResponseHandler handler )
        {
            return target._invoke_echo_boolean_s( _is, handler );
        }
    }

    private static final class Operation_echo_octet extends AbstractOperation
    {
        private Operation_echo_octet() {}
        
        protected OutputStream invoke( EchoPOA target, 
                                       InputStream _is, 
                                       ResponseHandler handler )
        {
            return target._invoke_echo_octet( _is, handler );
        }
    }

    private static final class Operation_echo_octet_s extends AbstractOperation
    {
        private Operation_echo_octet_s() {}
        
        protected OutputStream invoke( EchoPOA target, 
                                       InputStream _is, 
                                       ResponseHandler handler )
        {
            return target._invoke_echo_octet_s( _is, handler );
        }
    }

    private static final class Operation_echo_short extends AbstractOperation
    {
        private Operation_echo_short() {}
        
        protected OutputStream invoke( EchoPOA target, 
                                       InputStream _is, 
                                       ResponseHandler handler )
        {
            return target._invoke_echo_short( _is, handler );
        }
    }

    private static final class Operation_echo_short_s extends AbstractOperation
    {
        private Operation_echo_short_s() {}
        
        protected OutputStream invoke( EchoPOA target, 
                                       InputStream _is, 
                                       ResponseHandler handler )
        {
            return target._invoke_echo_short_s( _is, handler );
        }
    }

    private static final class Operation_echo_ushort extends AbstractOperation
    {
        private Operation_echo_ushort() {}
        
        protected OutputStream invoke( EchoPOA target, 
                                       InputStream _is, 
                                       ResponseHandler handler )
        {
            return target._invoke_echo_ushort( _is, handler );
        }
    }

    private static final class Operation_echo_ushort_s extends AbstractOperation
    {
        private Operation_echo_ushort_s() {}
        
        protected OutputStream invoke( EchoPOA target, 
                                       InputStream _is, 
                                       ResponseHandler handler )
        {
            return target._invoke_echo_ushort_s( _is, handler );
        }
    }

    private static final class Operation_echo_long extends AbstractOperation
    {
        private Operation_echo_long() {}
        
        protected OutputStream invoke( EchoPOA target, 
                                       InputStream _is, 
                                       ResponseHandler handler )
        {
            // Routes the single 32-bit echo; the sequence form has its own class and key.
            return target._invoke_echo_long( _is, handler );
        }
    }

    private static final class Operation_echo_long_s extends AbstractOperation
    {
        private Operation_echo_long_s() {}
        
        protected OutputStream invoke( EchoPOA target, 
                                       InputStream _is, 
                                       ResponseHandler handler )
        {
            return target._invoke_echo_long_s( _is, handler );
        }
    }

    private static final class Operation_echo_ulong extends AbstractOperation
    {
        private Operation_echo_ulong() {}
        
        protected OutputStream invoke( EchoPOA target, 
                                       InputStream _is, 
                                       ResponseHandler handler )
        {
            return target._invoke_echo_ulong( _is, handler );
        }
    }

    private static final class Operation_echo_ulong_s extends AbstractOperation
    {
        private Operation_echo_ulong_s() {}
        
        protected OutputStream invoke( EchoPOA target, 
                                       InputStream _is, 
                                       ResponseHandler handler )
        {
            return target._invoke_echo_ulong_s( _is, handler );
        }
    }

    private static final class Operation_echo_longlong extends AbstractOperation
    {
        private Operation_echo_longlong() {}
        
        protected OutputStream invoke( EchoPOA target, 
                                       InputStream _is, 
                                       ResponseHandler handler )
        {
            return target._invoke_echo_longlong( _is, handler );
        }
    }

    private static final class Operation_echo_longlong_s extends AbstractOperation
    {
        private Operation_echo_longlong_s() {}
        
        protected OutputStream invoke( EchoPOA target, 
                                       InputStream _is, 
                                       ResponseHandler handler )
        {
            return target._invoke_echo_longlong_s( _is, handler );
        }
    }

    private static final class Operation_echo_ulonglong extends AbstractOperation
    {
        private Operation_echo_ulonglong() {}
        
        protected OutputStream invoke( EchoPOA target, 
                                       InputStream _is, 
                                       ResponseHandler handler )
        {
            // Routes the unsigned 64-bit echo, whose value keeps its bits in a signed long as
            // described at its handler.
            return target._invoke_echo_ulonglong( _is, handler );
        }
    }

    private static final class Operation_echo_ulonglong_s extends AbstractOperation
    {
        private Operation_echo_ulonglong_s() {}
        
        protected OutputStream invoke( EchoPOA target, 
                                       InputStream _is, 
                                       ResponseHandler handler )
        {
            return target._invoke_echo_ulonglong_s( _is, handler );
        }
    }

    private static final class Operation_echo_float extends AbstractOperation
    {
        private Operation_echo_float() {}
        
        protected OutputStream invoke( EchoPOA target, 
                                       InputStream _is, 
                                       ResponseHandler handler )
        {
            return target._invoke_echo_float( _is, handler );
        }
    }

    private static final class Operation_echo_float_s extends AbstractOperation
    {
        private Operation_echo_float_s() {}
        
        protected OutputStream invoke( EchoPOA target, 
                                       InputStream _is, 
                                       ResponseHandler handler )
        {
            return target._invoke_echo_float_s( _is, handler );
        }
    }

    private static final class Operation_echo_double extends AbstractOperation
    {
        private Operation_echo_double() {}
        
        protected OutputStream invoke( EchoPOA target, 
                                       InputStream _is, 
                                       ResponseHandler handler )
        {
            return target._invoke_echo_double( _is, handler );
        }
    }

    private static final class Operation_echo_double_s extends AbstractOperation
    {
        private Operation_echo_double_s() {}
        
        protected OutputStream invoke( EchoPOA target, 
                                       InputStream _is, 
                                       ResponseHandler handler )
        {
            return target._invoke_echo_double_s( _is, handler );
        }
    }

    private static final class Operation_echo_char extends AbstractOperation
    {
        private Operation_echo_char() {}
        
        protected OutputStream invoke( EchoPOA target, 
                                       InputStream _is, 
                                       ResponseHandler handler )
        {
            return target._invoke_echo_char( _is, handler );
        }
    }

    private static final class Operation_echo_char_s extends AbstractOperation
    {
        private Operation_echo_char_s() {}
        
        protected OutputStream invoke( EchoPOA target, 
                                       InputStream _is, 
                                       ResponseHandler handler )
        {
            return target._invoke_echo_char_s( _is, handler );
        }
    }

    private static final class Operation_echo_wchar extends AbstractOperation
    {
        private Operation_echo_wchar() {}
        
        protected OutputStream invoke( EchoPOA target, 
                                       InputStream _is, 
                                       ResponseHandler handler )
        {
            // Routes the wide-char echo; narrow chars go through Operation_echo_char instead.
            return target._invoke_echo_wchar( _is, handler );
        }
    }

    private static final class Operation_echo_wchar_s extends AbstractOperation
    {
        private Operation_echo_wchar_s() {}
        
        protected OutputStream invoke( EchoPOA target, 
                                       InputStream _is, 
                                       ResponseHandler handler )
        {
            return target._invoke_echo_wchar_s( _is, handler );
        }
    }

    private static final class Operation_echo_string extends AbstractOperation
    {
        private Operation_echo_string() {}
        
        protected OutputStream invoke( EchoPOA target, 
                                       InputStream _is, 
                                       ResponseHandler handler )
        {
            return target._invoke_echo_string( _is, handler );
        }
    }

    private static final class Operation_echo_string_s extends AbstractOperation
    {
        private Operation_echo_string_s() {}
        
        protected OutputStream invoke( EchoPOA target, 
                                       InputStream _is, 
                                       ResponseHandler handler )
        {
            return target._invoke_echo_string_s( _is, handler );
        }
    }

    private static final class Operation_echo_wstring extends AbstractOperation
    {
        private Operation_echo_wstring() {}
        
        protected OutputStream invoke( EchoPOA target, 
                                       InputStream _is, 
                                       ResponseHandler handler )
        {
            return target._invoke_echo_wstring( _is, handler );
        }
    }

    private static final class Operation_echo_wstring_s extends AbstractOperation
    {
        private Operation_echo_wstring_s() {}
        
        protected OutputStream invoke( EchoPOA target, 
                                       InputStream _is, 
                                       ResponseHandler handler )
        {
            // Forwards sequence-of-wstring requests; the map key echo_wstring_s is what routes
            // them here.
            return target._invoke_echo_wstring_s( _is, handler );
        }
    }

    private static final class Operation_echo_any extends AbstractOperation
    {
        private Operation_echo_any() {}
        
        protected OutputStream invoke( EchoPOA target, 
                                       InputStream _is, 
                                       ResponseHandler handler )
        {
            return target._invoke_echo_any( _is, handler );
        }
    }

    private static final class Operation_echo_any_s extends AbstractOperation
    {
        private Operation_echo_any_s() {}
        
        protected OutputStream invoke( EchoPOA target, 
                                       InputStream _is, 
                                       ResponseHandler handler )
        {
            // Forwards sequence-of-any requests to the servant passed in, where each element is
            // decoded with its own TypeCode.
            return target._invoke_echo_any_s( _is, handler );
        }
    }

    private static final class Operation_echo_TypeCode extends AbstractOperation
    {
        private Operation_echo_TypeCode() {}
        
        protected OutputStream invoke( EchoPOA target, 
                                       InputStream _is, 
                                       ResponseHandler handler )
        {
            // Forwards to the TypeCode echo; the operation name keeps the capital T used in the
            // table key.
            return target._invoke_echo_TypeCode( _is, handler );
        }
    }

    private static final class Operation_echo_Object extends AbstractOperation
    {
        private Operation_echo_Object() {}
        
        protected OutputStream invoke( EchoPOA target, 
                                       InputStream _is, 
                                       ResponseHandler handler )
        {
            // Forwards object-reference echoes, including nil references, to the servant passed
            // in.
            return target._invoke_echo_Object( _is, handler );
        }
    }

}
