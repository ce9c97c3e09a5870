/*
 * Dispatches remote requests on a Benchmark servant. The ORB calls _invoke with an operation name,
 * and the name is looked up in a static table that maps each name to a handler and is filled once
 * when the class loads. Each handler forwards to a private _invoke_ method on the servant. That
 * method reads the arguments from the request stream and calls the matching abstract operation,
 * which a concrete subclass supplies through BenchmarkOperations. It then asks the ResponseHandler
 * for a reply stream and writes the result into it. The handler table and the repository ID list
 * are shared by all instances, while the streams exist only for a single request. Any arguments
 * are read before the operation runs, and the reply is created only after the operation returns.
 */
package org.briratec.orb.bench;

import org.omg.CORBA.AbstractBaseHelper;
import org.omg.CORBA.portable.InvokeHandler;
import org.briratec.orb.test.iiop.value.AbstractA;
import org.briratec.orb.test.iiop.value.AbstractAHelper;
import org.briratec.orb.test.iiop.value.LongBox;
import org.briratec.orb.test.iiop.value.LongBoxHelper;
import org.briratec.orb.test.iiop.value.LongSeqBoxHelper;
import org.briratec.orb.test.iiop.value.ValueA;
import org.briratec.orb.test.iiop.value.ValueAHelper;
import org.briratec.orb.test.iiop.value.ValueB;
import org.briratec.orb.test.iiop.value.ValueBHelper;
import org.briratec.orb.test.iiop.value.ValueC;
import org.briratec.orb.test.iiop.value.ValueCHelper;
import org.briratec.orb.test.iiop.value.ValueD;
import org.briratec.orb.test.iiop.value.ValueDHelper;
import org.briratec.orb.test.iiop.value.ValueE;
import org.briratec.orb.test.iiop.value.ValueEHelper;
import org.briratec.orb.test.iiop.value.ValueERemote;
import org.briratec.orb.test.iiop.value.ValueERemoteHelper;
import org.briratec.orb.test.iiop.value.ValueF;
import org.briratec.orb.test.iiop.value.ValueFHelper;
import org.briratec.orb.test.iiop.value.ValueG;
import org.briratec.orb.test.iiop.value.ValueGHelper;
import org.briratec.orb.test.iiop.value.ValueH;
import org.briratec.orb.test.iiop.value.ValueHSeqHelper;

public abstract class BenchmarkPOA extends org.omg.PortableServer.Servant implements BenchmarkOperations, InvokeHandler {
    /**
     * Passes the generic reference from the Servant base class through BenchmarkHelper.narrow, so
     * callers get a Benchmark-typed reference instead of a plain org.omg.CORBA.Object. Without an
     * ORB argument, the base class must already know which ORB this servant belongs to, for
     * example because the servant is being called inside a request on itself.
     */
    public Benchmark _this() {
        return BenchmarkHelper.narrow(super._this_object());
    }

    /**
     * Does the same narrowing, but first hands the given ORB to the base class. A servant that is
     * not yet tied to any ORB can therefore obtain a reference, which under the standard Servant
     * rules normally means implicit activation on that ORB's root POA.
     */
    public Benchmark _this(org.omg.CORBA.ORB orb) {
        return BenchmarkHelper.narrow(super._this_object(orb));
    }

    /**
     * Lists the repository IDs this servant reports, with the Benchmark ID first. The default
     * Servant is_a check consults _all_interfaces, so a client asking whether the object is one of
     * the two other listed interfaces gets a positive answer.
     */
    private static String [] _ids_list =
    {
        "IDL:briratec.org/orb/bench/Benchmark:1.0",
        "IDL:briratec.org/orb/test/iiop/primitive/Echo:1.1",
        "IDL:briratec.org/orb/test/iiop/value/TestTC01:1.0"
    };

    /**
     * Both parameters are ignored. The same static array instance is returned for every POA and
     * object id, so all Benchmark servants report an identical set of interfaces.
     */
    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId) {
        return _ids_list;
    }

    /**
     * Maps each operation name, exactly as it arrives in the request, to the handler that
     * unmarshals that operation. The map is a raw HashMap and is written only in the static block
     * below, so at runtime _invoke only reads from it. The lookup is case-sensitive, and a name
     * must match a key character for character.
     */
    private final static java.util.Map operationMap = new java.util.HashMap();

    static {
        // Puts fifty entries into the map, one per operation. Each handler instance is created
        // once and shared by every servant of this class. Adding an operation takes three pieces
        // together: an entry here, a handler class and a private _invoke_ method. If the entry is
        // missing, a request for that name raises BAD_OPERATION even though the method exists.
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
    };

    /**
     * Serves as the entry point the ORB uses for every request on this servant. It picks the
     * handler by name and lets the handler read the arguments from _is and build the reply through
     * handler. The returned stream is the reply that the chosen _invoke_ method filled. Exceptions
     * thrown by an operation are not caught here and pass straight back to the ORB.
     */
    public final org.omg.CORBA.portable.OutputStream _invoke(String opName, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
        // The cast cannot fail for a key that is present, because the static block stores only
        // AbstractOperation subclasses.
        AbstractOperation operation =  (AbstractOperation)operationMap.get(opName);
        // HashMap.get returns null for an unknown name, and also for a null name, since HashMap
        // accepts a null key that is never stored here. Both cases become BAD_OPERATION with the
        // requested name as its message.
        if (null == operation) {
            throw new org.omg.CORBA.BAD_OPERATION(opName);
        }
        // Passes this servant along, because the handler instances are static and shared, so the
        // handler must be told which object to call.
        return operation.invoke(this, _is, handler);
    }
    /**
     * Forms the common base of the per-operation handlers, which lets _invoke call every operation
     * through one virtual call after a single map lookup instead of a long chain of string
     * comparisons. Each subclass has one job: forwarding to one private method of the target
     * servant.
     */
    private static abstract class AbstractOperation {
        /**
         * Takes the servant to act on, the request stream positioned at the start of the
         * arguments, and the handler used to create the reply. It returns the filled reply stream.
         */
        protected abstract org.omg.CORBA.portable.OutputStream invoke(BenchmarkPOA target, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler);
    }

    /**
     * Handles echo_octet_s_s. Like every handler in this class, it has no fields, so the single
     * instance stored in operationMap can serve all servants and all requests at once.
     */
    private static final class Operation_echo_octet_s_s extends AbstractOperation {
        /**
         * The constructor is private, so instances come only from the enclosing class, which
         * creates exactly one in its static initializer.
         */
        private Operation_echo_octet_s_s() {
        }

        /**
         * A nested class may call the private _invoke_ methods of BenchmarkPOA, which is why those
         * methods can stay private while still being reachable from here.
         */
        protected org.omg.CORBA.portable.OutputStream invoke(BenchmarkPOA target, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
            return target._invoke_echo_octet_s_s(_is, handler);
        }
    }

    private static final class Operation_echo_long_s_s extends AbstractOperation {
        private Operation_echo_long_s_s() {
        }

        protected org.omg.CORBA.portable.OutputStream invoke(BenchmarkPOA target, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
            return target._invoke_echo_long_s_s(_is, handler);
        }
    }

    /**
     * Handles ping, an operation with no arguments and no result. The forwarding is still needed,
     * because the servant has to produce an empty reply before the ORB can answer the caller.
     */
    private static final class Operation_ping extends AbstractOperation {
        private Operation_ping() {
        }

        protected org.omg.CORBA.portable.OutputStream invoke(BenchmarkPOA target, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
            return target._invoke_ping(_is, handler);
        }
    }

    /**
     * Handles raise_exception. Whatever the servant method throws travels back through this invoke
     * and through _invoke without being caught.
     */
    private static final class Operation_raise_exception extends AbstractOperation {
        private Operation_raise_exception() {
        }

        protected org.omg.CORBA.portable.OutputStream invoke(BenchmarkPOA target, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
            return target._invoke_raise_exception(_is, handler);
        }
    }

    /**
     * Handles echo_boolean. The class order here differs from the map order, which has no effect
     * because dispatch goes only through the HashMap lookup.
     */
    private static final class Operation_echo_boolean extends AbstractOperation {
        private Operation_echo_boolean() {
        }

        protected org.omg.CORBA.portable.OutputStream invoke(BenchmarkPOA target, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
            return target._invoke_echo_boolean(_is, handler);
        }
    }

    private static final class Operation_echo_boolean_s extends AbstractOperation {
        private Operation_echo_boolean_s() {
        }

        protected org.omg.CORBA.portable.OutputStream invoke(BenchmarkPOA target, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
            return target._invoke_echo_boolean_s(_is, handler);
        }
    }

    private static final class Operation_echo_octet extends AbstractOperation {
        private Operation_echo_octet() {
        }

        protected org.omg.CORBA.portable.OutputStream invoke(BenchmarkPOA target, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
            return target._invoke_echo_octet(_is, handler);
        }
    }

    private static final class Operation_echo_octet_s extends AbstractOperation {
        private Operation_echo_octet_s() {
        }

        protected org.omg.CORBA.portable.OutputStream invoke(BenchmarkPOA target, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
            return target._invoke_echo_octet_s(_is, handler);
        }
    }

    private static final class Operation_echo_short extends AbstractOperation {
        private Operation_echo_short() {
        }

        protected org.omg.CORBA.portable.OutputStream invoke(BenchmarkPOA target, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
            return target._invoke_echo_short(_is, handler);
        }
    }

    private static final class Operation_echo_short_s extends AbstractOperation {
        private Operation_echo_short_s() {
        }

        protected org.omg.CORBA.portable.OutputStream invoke(BenchmarkPOA target, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
            return target._invoke_echo_short_s(_is, handler);
        }
    }

    /**
     * Handles echo_ushort. It is kept separate from echo_short because the unsigned read and write
     * calls are used, even though both map to a Java short.
     */
    private static final class Operation_echo_ushort extends AbstractOperation {
        private Operation_echo_ushort() {
        }

        protected org.omg.CORBA.portable.OutputStream invoke(BenchmarkPOA target, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
            return target._invoke_echo_ushort(_is, handler);
        }
    }

    private static final class Operation_echo_ushort_s extends AbstractOperation {
        private Operation_echo_ushort_s() {
        }

        protected org.omg.CORBA.portable.OutputStream invoke(BenchmarkPOA target, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
            return target._invoke_echo_ushort_s(_is, handler);
        }
    }

    private static final class Operation_echo_long extends AbstractOperation {
        private Operation_echo_long() {
        }

        protected org.omg.CORBA.portable.OutputStream invoke(BenchmarkPOA target, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
            return target._invoke_echo_long(_is, handler);
        }
    }

    private static final class Operation_echo_long_s extends AbstractOperation {
        private Operation_echo_long_s() {
        }

        protected org.omg.CORBA.portable.OutputStream invoke(BenchmarkPOA target, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
            return target._invoke_echo_long_s(_is, handler);
        }
    }

    private static final class Operation_echo_ulong extends AbstractOperation {
        private Operation_echo_ulong() {
        }

        protected org.omg.CORBA.portable.OutputStream invoke(BenchmarkPOA target, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
            return target._invoke_echo_ulong(_is, handler);
        }
    }

    private static final class Operation_echo_ulong_s extends AbstractOperation {
        private Operation_echo_ulong_s() {
        }

        protected org.omg.CORBA.portable.OutputStream invoke(BenchmarkPOA target, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
            return target._invoke_echo_ulong_s(_is, handler);
        }
    }

    private static final class Operation_echo_longlong extends AbstractOperation {
        private Operation_echo_longlong() {
        }

        protected org.omg.CORBA.portable.OutputStream invoke(BenchmarkPOA target, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
            return target._invoke_echo_longlong(_is, handler);
        }
    }

    private static final class Operation_echo_longlong_s extends AbstractOperation {
        private Operation_echo_longlong_s() {
        }

        protected org.omg.CORBA.portable.OutputStream invoke(BenchmarkPOA target, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
            return target._invoke_echo_longlong_s(_is, handler);
        }
    }

    private static final class Operation_echo_ulonglong extends AbstractOperation {
        private Operation_echo_ulonglong() {
        }

        protected org.omg.CORBA.portable.OutputStream invoke(BenchmarkPOA target, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
            return target._invoke_echo_ulonglong(_is, handler);
        }
    }

    private static final class Operation_echo_ulonglong_s extends AbstractOperation {
        private Operation_echo_ulonglong_s() {
        }

        protected org.omg.CORBA.portable.OutputStream invoke(BenchmarkPOA target, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
            return target._invoke_echo_ulonglong_s(_is, handler);
        }
    }

    private static final class Operation_echo_float extends AbstractOperation {
        private Operation_echo_float() {
        }

        protected org.omg.CORBA.portable.OutputStream invoke(BenchmarkPOA target, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
            return target._invoke_echo_float(_is, handler);
        }
    }

    private static final class Operation_echo_float_s extends AbstractOperation {
        private Operation_echo_float_s() {
        }

        protected org.omg.CORBA.portable.OutputStream invoke(BenchmarkPOA target, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
            return target._invoke_echo_float_s(_is, handler);
        }
    }

    private static final class Operation_echo_double extends AbstractOperation {
        private Operation_echo_double() {
        }

        protected org.omg.CORBA.portable.OutputStream invoke(BenchmarkPOA target, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
            return target._invoke_echo_double(_is, handler);
        }
    }

    private static final class Operation_echo_double_s extends AbstractOperation {
        private Operation_echo_double_s() {
        }

        protected org.omg.CORBA.portable.OutputStream invoke(BenchmarkPOA target, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
            return target._invoke_echo_double_s(_is, handler);
        }
    }

    private static final class Operation_echo_char extends AbstractOperation {
        private Operation_echo_char() {
        }

        protected org.omg.CORBA.portable.OutputStream invoke(BenchmarkPOA target, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
            return target._invoke_echo_char(_is, handler);
        }
    }

    private static final class Operation_echo_char_s extends AbstractOperation {
        private Operation_echo_char_s() {
        }

        protected org.omg.CORBA.portable.OutputStream invoke(BenchmarkPOA target, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
            return target._invoke_echo_char_s(_is, handler);
        }
    }

    /**
     * Handles echo_wchar, which forwards to the wide-character read and write calls rather than
     * the narrow ones used for echo_char.
     */
    private static final class Operation_echo_wchar extends AbstractOperation {
        private Operation_echo_wchar() {
        }

        protected org.omg.CORBA.portable.OutputStream invoke(BenchmarkPOA target, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
            return target._invoke_echo_wchar(_is, handler);
        }
    }

    private static final class Operation_echo_wchar_s extends AbstractOperation {
        private Operation_echo_wchar_s() {
        }

        protected org.omg.CORBA.portable.OutputStream invoke(BenchmarkPOA target, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
            return target._invoke_echo_wchar_s(_is, handler);
        }
    }

    private static final class Operation_echo_string extends AbstractOperation {
        private Operation_echo_string() {
        }

        protected org.omg.CORBA.portable.OutputStream invoke(BenchmarkPOA target, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
            return target._invoke_echo_string(_is, handler);
        }
    }

    private static final class Operation_echo_string_s extends AbstractOperation {
        private Operation_echo_string_s() {
        }

        protected org.omg.CORBA.portable.OutputStream invoke(BenchmarkPOA target, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
            return target._invoke_echo_string_s(_is, handler);
        }
    }

    private static final class Operation_echo_wstring extends AbstractOperation {
        private Operation_echo_wstring() {
        }

        protected org.omg.CORBA.portable.OutputStream invoke(BenchmarkPOA target, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
            return target._invoke_echo_wstring(_is, handler);
        }
    }

    private static final class Operation_echo_wstring_s extends AbstractOperation {
        private Operation_echo_wstring_s() {
        }

        protected org.omg.CORBA.portable.OutputStream invoke(BenchmarkPOA target, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
            return target._invoke_echo_wstring_s(_is, handler);
        }
    }

    /**
     * Handles echo_any. The value's type travels inside the Any itself, so this handler is the
     * same for every contained type.
     */
    private static final class Operation_echo_any extends AbstractOperation {
        private Operation_echo_any() {
        }

        protected org.omg.CORBA.portable.OutputStream invoke(BenchmarkPOA target, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
            return target._invoke_echo_any(_is, handler);
        }
    }

    private static final class Operation_echo_any_s extends AbstractOperation {
        private Operation_echo_any_s() {
        }

        protected org.omg.CORBA.portable.OutputStream invoke(BenchmarkPOA target, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
            return target._invoke_echo_any_s(_is, handler);
        }
    }

    private static final class Operation_echo_TypeCode extends AbstractOperation {
        private Operation_echo_TypeCode() {
        }

        protected org.omg.CORBA.portable.OutputStream invoke(BenchmarkPOA target, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
            return target._invoke_echo_TypeCode(_is, handler);
        }
    }

    private static final class Operation_echo_Object extends AbstractOperation {
        private Operation_echo_Object() {
        }

        protected org.omg.CORBA.portable.OutputStream invoke(BenchmarkPOA target, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
            return target._invoke_echo_Object(_is, handler);
        }
    }

    /**
     * Handles echo_longBox, whose argument is a boxed value type and is read through LongBoxHelper
     * instead of a primitive read.
     */
    private static final class Operation_echo_longBox extends AbstractOperation {
        private Operation_echo_longBox() {
        }

        protected org.omg.CORBA.portable.OutputStream invoke(BenchmarkPOA target, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
            return target._invoke_echo_longBox(_is, handler);
        }
    }

    /**
     * Handles echo_longBoxSeq under the map key echo_longBoxSeq. The name must match the
     * registered string exactly, including the capital letters.
     */
    private static final class Operation_echo_longBoxSeq extends AbstractOperation {
        private Operation_echo_longBoxSeq() {
        }

        protected org.omg.CORBA.portable.OutputStream invoke(BenchmarkPOA target, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
            return target._invoke_echo_longBoxSeq(_is, handler);
        }
    }

    /**
     * Handles get_value. Its result is typed only as Serializable, unlike the get_value_a to
     * get_value_g handlers, whose results each have a fixed value type.
     */
    private static final class Operation_get_value extends AbstractOperation {
        private Operation_get_value() {
        }

        protected org.omg.CORBA.portable.OutputStream invoke(BenchmarkPOA target, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
            return target._invoke_get_value(_is, handler);
        }
    }

    private static final class Operation_get_value_a extends AbstractOperation {
        private Operation_get_value_a() {
        }

        protected org.omg.CORBA.portable.OutputStream invoke(BenchmarkPOA target, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
            return target._invoke_get_value_a(_is, handler);
        }
    }

    private static final class Operation_get_value_b extends AbstractOperation {
        private Operation_get_value_b() {
        }

        protected org.omg.CORBA.portable.OutputStream invoke(BenchmarkPOA target, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
            return target._invoke_get_value_b(_is, handler);
        }
    }

    private static final class Operation_get_value_c extends AbstractOperation {
        private Operation_get_value_c() {
        }

        protected org.omg.CORBA.portable.OutputStream invoke(BenchmarkPOA target, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
            return target._invoke_get_value_c(_is, handler);
        }
    }

    private static final class Operation_get_value_d extends AbstractOperation {
        private Operation_get_value_d() {
        }

        protected org.omg.CORBA.portable.OutputStream invoke(BenchmarkPOA target, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
            return target._invoke_get_value_d(_is, handler);
        }
    }

    /**
     * Handles get_value_e_remote, which is registered under its own key and is separate from
     * get_value_e below. The two write their results through different helpers.
     */
    private static final class Operation_get_value_e_remote extends AbstractOperation {
        private Operation_get_value_e_remote() {
        }

        protected org.omg.CORBA.portable.OutputStream invoke(BenchmarkPOA target, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
            return target._invoke_get_value_e_remote(_is, handler);
        }
    }

    private static final class Operation_get_value_e extends AbstractOperation {
        private Operation_get_value_e() {
        }

        protected org.omg.CORBA.portable.OutputStream invoke(BenchmarkPOA target, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
            return target._invoke_get_value_e(_is, handler);
        }
    }

    private static final class Operation_get_value_f extends AbstractOperation {
        private Operation_get_value_f() {
        }

        protected org.omg.CORBA.portable.OutputStream invoke(BenchmarkPOA target, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
            return target._invoke_get_value_f(_is, handler);
        }
    }

    private static final class Operation_get_value_g extends AbstractOperation {
        private Operation_get_value_g() {
        }

        protected org.omg.CORBA.portable.OutputStream invoke(BenchmarkPOA target, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
            return target._invoke_get_value_g(_is, handler);
        }
    }

    /**
     * Handles get_abstract, whose result may be either an object reference or a value, depending
     * on what the servant returns.
     */
    private static final class Operation_get_abstract extends AbstractOperation {
        private Operation_get_abstract() {
        }

        protected org.omg.CORBA.portable.OutputStream invoke(BenchmarkPOA target, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
            return target._invoke_get_abstract(_is, handler);
        }
    }

    private static final class Operation_get_abstract_a extends AbstractOperation {
        private Operation_get_abstract_a() {
        }

        protected org.omg.CORBA.portable.OutputStream invoke(BenchmarkPOA target, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
            return target._invoke_get_abstract_a(_is, handler);
        }
    }

    /**
     * Handles get_multiple_valueh, which is the only value operation here that returns an array of
     * values.
     */
    private static final class Operation_get_multiple_valueh extends AbstractOperation {
        private Operation_get_multiple_valueh() {
        }

        protected org.omg.CORBA.portable.OutputStream invoke(BenchmarkPOA target, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
            return target._invoke_get_multiple_valueh(_is, handler);
        }
    }

    /**
     * Reads a sequence of octet sequences with OctetSeqSeqHelper and echoes it through
     * echo_octet_s_s. It writes the returned two-level byte array with the same helper, so the
     * reply uses the same encoding as the request.
     */
    private org.omg.CORBA.portable.OutputStream _invoke_echo_octet_s_s(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
        byte[][] arg0_in = OctetSeqSeqHelper.read(_is);
        byte[][] _arg_result;
        // If echo_octet_s_s throws, control leaves before createReply. No reply stream is made
        // here, and the exception propagates out of _invoke.
        _arg_result = echo_octet_s_s(arg0_in);
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        OctetSeqSeqHelper.write(_output, _arg_result);
        return _output;
    }

    /**
     * IDL long is a 32-bit integer that maps to Java int, so a sequence of long sequences arrives
     * as int[][]. For example, a request carrying {{1,2},{3}} yields two rows of length 2 and 1
     * for echo_long_s_s.
     */
    private org.omg.CORBA.portable.OutputStream _invoke_echo_long_s_s(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
        int[][] arg0_in = LongSeqSeqHelper.read(_is);
        int[][] _arg_result;
        _arg_result = echo_long_s_s(arg0_in);
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        LongSeqSeqHelper.write(_output, _arg_result);
        return _output;
    }

    /**
     * The request body is not read because ping takes no arguments. The reply stream is created
     * but nothing is written to it, so once ping returns the caller receives a result with no
     * data.
     */
    private org.omg.CORBA.portable.OutputStream _invoke_ping(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
        ping();
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        return _output;
    }

    /**
     * createReply is reached only if raise_exception returns normally. When it throws, the
     * exception leaves this method before any reply stream exists, and an empty reply is sent only
     * in the normal-return case.
     */
    private org.omg.CORBA.portable.OutputStream _invoke_raise_exception(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
        raise_exception();
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        return _output;
    }

    /**
     * Reads one IDL boolean, which occupies a single octet on the wire, and writes back whatever
     * echo_boolean returns.
     */
    private org.omg.CORBA.portable.OutputStream _invoke_echo_boolean(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
        boolean arg0_in = _is.read_boolean();
        boolean _arg_result;
        _arg_result = echo_boolean(arg0_in);
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        _output.write_boolean(_arg_result);
        return _output;
    }

    /**
     * BooleanSeqHelper reads a length followed by that many booleans. An empty sequence yields a
     * zero-length array, and echo_boolean_s receives that array as is.
     */
    private org.omg.CORBA.portable.OutputStream _invoke_echo_boolean_s(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
        boolean[] arg0_in = org.omg.CORBA.BooleanSeqHelper.read(_is);
        boolean[] _arg_result;
        _arg_result = echo_boolean_s(arg0_in);
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        org.omg.CORBA.BooleanSeqHelper.write(_output, _arg_result);
        return _output;
    }

    /**
     * Java byte is signed, so an octet of 200 arrives as -56. write_octet sends the same eight
     * bits, which means the caller sees 200 again if echo_octet returns its argument unchanged.
     */
    private org.omg.CORBA.portable.OutputStream _invoke_echo_octet(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
        byte arg0_in = _is.read_octet();
        byte _arg_result;
        _arg_result = echo_octet(arg0_in);
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        _output.write_octet(_arg_result);
        return _output;
    }

    /**
     * Reads an octet sequence into a byte[] and writes the result back with the same helper. The
     * signed byte mapping applies to every element.
     */
    private org.omg.CORBA.portable.OutputStream _invoke_echo_octet_s(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
        byte[] arg0_in = org.omg.CORBA.OctetSeqHelper.read(_is);
        byte[] _arg_result;
        _arg_result = echo_octet_s(arg0_in);
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        org.omg.CORBA.OctetSeqHelper.write(_output, _arg_result);
        return _output;
    }

    /**
     * IDL short is a signed 16-bit value and maps directly to Java short, so no reinterpretation
     * happens between the wire and echo_short.
     */
    private org.omg.CORBA.portable.OutputStream _invoke_echo_short(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
        short arg0_in = _is.read_short();
        short _arg_result;
        _arg_result = echo_short(arg0_in);
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        _output.write_short(_arg_result);
        return _output;
    }

    /**
     * Reads the short sequence with ShortSeqHelper and writes the returned array back through the
     * same helper, so the element encoding matches in both directions.
     */
    private org.omg.CORBA.portable.OutputStream _invoke_echo_short_s(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
        short[] arg0_in = org.omg.CORBA.ShortSeqHelper.read(_is);
        short[] _arg_result;
        _arg_result = echo_short_s(arg0_in);
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        org.omg.CORBA.ShortSeqHelper.write(_output, _arg_result);
        return _output;
    }

    /**
     * IDL unsigned short shares Java short. A wire value of 40000 arrives as -25536, which is
     * 40000 minus 65536. write_ushort emits the same 16 bits, so 40000 is what goes back out.
     */
    private org.omg.CORBA.portable.OutputStream _invoke_echo_ushort(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
        short arg0_in = _is.read_ushort();
        short _arg_result;
        _arg_result = echo_ushort(arg0_in);
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        _output.write_ushort(_arg_result);
        return _output;
    }

    /**
     * The unsigned mapping holds for every element. Java code reading the unsigned value of an
     * element must mask it with 0xFFFF, which turns -25536 back into 40000.
     */
    private org.omg.CORBA.portable.OutputStream _invoke_echo_ushort_s(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
        short[] arg0_in = org.omg.CORBA.UShortSeqHelper.read(_is);
        short[] _arg_result;
        _arg_result = echo_ushort_s(arg0_in);
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        org.omg.CORBA.UShortSeqHelper.write(_output, _arg_result);
        return _output;
    }

    /**
     * IDL long is 32 bits and maps to Java int, so read_long and write_long move the value without
     * any change of sign or range.
     */
    private org.omg.CORBA.portable.OutputStream _invoke_echo_long(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
        int arg0_in = _is.read_long();
        int _arg_result;
        _arg_result = echo_long(arg0_in);
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        _output.write_long(_arg_result);
        return _output;
    }

    /**
     * Reads a length-prefixed sequence of 32-bit values into int[] and returns echo_long_s's array
     * through LongSeqHelper.
     */
    private org.omg.CORBA.portable.OutputStream _invoke_echo_long_s(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
        int[] arg0_in = org.omg.CORBA.LongSeqHelper.read(_is);
        int[] _arg_result;
        _arg_result = echo_long_s(arg0_in);
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        org.omg.CORBA.LongSeqHelper.write(_output, _arg_result);
        return _output;
    }

    /**
     * IDL unsigned long shares Java int. A wire value of 3000000000 arrives as -1294967296, which
     * is 3000000000 minus 4294967296. write_ulong restores the original bits on the way out.
     */
    private org.omg.CORBA.portable.OutputStream _invoke_echo_ulong(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
        int arg0_in = _is.read_ulong();
        int _arg_result;
        _arg_result = echo_ulong(arg0_in);
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        _output.write_ulong(_arg_result);
        return _output;
    }

    /**
     * Every element follows the same unsigned-in-int mapping. Integer.toUnsignedLong gives the
     * wire value of an element, for example 3000000000 for -1294967296.
     */
    private org.omg.CORBA.portable.OutputStream _invoke_echo_ulong_s(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
        int[] arg0_in = org.omg.CORBA.ULongSeqHelper.read(_is);
        int[] _arg_result;
        _arg_result = echo_ulong_s(arg0_in);
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        org.omg.CORBA.ULongSeqHelper.write(_output, _arg_result);
        return _output;
    }

    /**
     * IDL long long is 64 bits and maps to Java long, with no change of range.
     */
    private org.omg.CORBA.portable.OutputStream _invoke_echo_longlong(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
        long arg0_in = _is.read_longlong();
        long _arg_result;
        _arg_result = echo_longlong(arg0_in);
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        _output.write_longlong(_arg_result);
        return _output;
    }

    /**
     * Reads and writes a sequence of 64-bit values through LongLongSeqHelper, around
     * echo_longlong_s.
     */
    private org.omg.CORBA.portable.OutputStream _invoke_echo_longlong_s(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
        long[] arg0_in = org.omg.CORBA.LongLongSeqHelper.read(_is);
        long[] _arg_result;
        _arg_result = echo_longlong_s(arg0_in);
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        org.omg.CORBA.LongLongSeqHelper.write(_output, _arg_result);
        return _output;
    }

    /**
     * IDL unsigned long long shares Java long. Values above Long.MAX_VALUE arrive negative: for
     * example, 2 to the power 63 arrives as Long.MIN_VALUE and is written back unchanged by
     * write_ulonglong.
     */
    private org.omg.CORBA.portable.OutputStream _invoke_echo_ulonglong(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
        long arg0_in = _is.read_ulonglong();
        long _arg_result;
        _arg_result = echo_ulonglong(arg0_in);
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        _output.write_ulonglong(_arg_result);
        return _output;
    }

    /**
     * Each element keeps the unsigned 64-bit bits in a signed Java long. Long.toUnsignedString
     * shows the wire value of an element.
     */
    private org.omg.CORBA.portable.OutputStream _invoke_echo_ulonglong_s(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
        long[] arg0_in = org.omg.CORBA.ULongLongSeqHelper.read(_is);
        long[] _arg_result;
        _arg_result = echo_ulonglong_s(arg0_in);
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        org.omg.CORBA.ULongLongSeqHelper.write(_output, _arg_result);
        return _output;
    }

    /**
     * read_float and write_float move a 32-bit IEEE value that matches Java float, so the echo
     * involves no widening or narrowing.
     */
    private org.omg.CORBA.portable.OutputStream _invoke_echo_float(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
        float arg0_in = _is.read_float();
        float _arg_result;
        _arg_result = echo_float(arg0_in);
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        _output.write_float(_arg_result);
        return _output;
    }

    /**
     * Reads a float sequence into float[], calls echo_float_s, and writes the returned array back
     * with the same helper.
     */
    private org.omg.CORBA.portable.OutputStream _invoke_echo_float_s(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
        float[] arg0_in = org.omg.CORBA.FloatSeqHelper.read(_is);
        float[] _arg_result;
        _arg_result = echo_float_s(arg0_in);
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        org.omg.CORBA.FloatSeqHelper.write(_output, _arg_result);
        return _output;
    }

    /**
     * IDL double is a 64-bit IEEE value and maps directly to Java double.
     */
    private org.omg.CORBA.portable.OutputStream _invoke_echo_double(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
        double arg0_in = _is.read_double();
        double _arg_result;
        _arg_result = echo_double(arg0_in);
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        _output.write_double(_arg_result);
        return _output;
    }

    /**
     * Reads a double sequence into double[] and writes the result back through DoubleSeqHelper.
     */
    private org.omg.CORBA.portable.OutputStream _invoke_echo_double_s(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
        double[] arg0_in = org.omg.CORBA.DoubleSeqHelper.read(_is);
        double[] _arg_result;
        _arg_result = echo_double_s(arg0_in);
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        org.omg.CORBA.DoubleSeqHelper.write(_output, _arg_result);
        return _output;
    }

    /**
     * IDL char uses the narrow code set but is held in a Java char. Under the Java mapping,
     * write_char may raise DATA_CONVERSION if echo_char returns a character that the narrow code
     * set cannot represent.
     */
    private org.omg.CORBA.portable.OutputStream _invoke_echo_char(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
        char arg0_in = _is.read_char();
        char _arg_result;
        _arg_result = echo_char(arg0_in);
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        _output.write_char(_arg_result);
        return _output;
    }

    /**
     * CharSeqHelper reads narrow characters into char[], so the narrow code set limits apply to
     * every element of the returned array as well.
     */
    private org.omg.CORBA.portable.OutputStream _invoke_echo_char_s(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
        char[] arg0_in = org.omg.CORBA.CharSeqHelper.read(_is);
        char[] _arg_result;
        _arg_result = echo_char_s(arg0_in);
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        org.omg.CORBA.CharSeqHelper.write(_output, _arg_result);
        return _output;
    }

    /**
     * Uses the wide code set through read_wchar and write_wchar, so this path carries characters
     * that the narrow char path above may reject.
     */
    private org.omg.CORBA.portable.OutputStream _invoke_echo_wchar(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
        char arg0_in = _is.read_wchar();
        char _arg_result;
        _arg_result = echo_wchar(arg0_in);
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        _output.write_wchar(_arg_result);
        return _output;
    }

    /**
     * Reads a wide-character sequence into char[] and writes echo_wchar_s's result back through
     * WCharSeqHelper.
     */
    private org.omg.CORBA.portable.OutputStream _invoke_echo_wchar_s(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
        char[] arg0_in = org.omg.CORBA.WCharSeqHelper.read(_is);
        char[] _arg_result;
        _arg_result = echo_wchar_s(arg0_in);
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        org.omg.CORBA.WCharSeqHelper.write(_output, _arg_result);
        return _output;
    }

    /**
     * read_string decodes a narrow-code-set string. Under the Java mapping, a null return from
     * echo_string cannot be written as an IDL string and raises BAD_PARAM in write_string.
     */
    private org.omg.CORBA.portable.OutputStream _invoke_echo_string(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
        String arg0_in = _is.read_string();
        String _arg_result;
        _arg_result = echo_string(arg0_in);
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        _output.write_string(_arg_result);
        return _output;
    }

    /**
     * StringSeqHelper reads a length followed by that many strings. Every element of the returned
     * array then passes through the same narrow-string encoding.
     */
    private org.omg.CORBA.portable.OutputStream _invoke_echo_string_s(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
        String[] arg0_in = org.omg.CORBA.StringSeqHelper.read(_is);
        String[] _arg_result;
        _arg_result = echo_string_s(arg0_in);
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        org.omg.CORBA.StringSeqHelper.write(_output, _arg_result);
        return _output;
    }

    /**
     * Uses the wide-string calls, so characters outside the narrow code set can travel in both
     * directions.
     */
    private org.omg.CORBA.portable.OutputStream _invoke_echo_wstring(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
        String arg0_in = _is.read_wstring();
        String _arg_result;
        _arg_result = echo_wstring(arg0_in);
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        _output.write_wstring(_arg_result);
        return _output;
    }

    /**
     * Reads and writes a sequence of wide strings through WStringSeqHelper around echo_wstring_s.
     */
    private org.omg.CORBA.portable.OutputStream _invoke_echo_wstring_s(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
        String[] arg0_in = org.omg.CORBA.WStringSeqHelper.read(_is);
        String[] _arg_result;
        _arg_result = echo_wstring_s(arg0_in);
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        org.omg.CORBA.WStringSeqHelper.write(_output, _arg_result);
        return _output;
    }

    /**
     * The Any carries its own TypeCode on the wire, so read_any and write_any move whatever type
     * it holds without this method knowing the type.
     */
    private org.omg.CORBA.portable.OutputStream _invoke_echo_any(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
        org.omg.CORBA.Any arg0_in = _is.read_any();
        org.omg.CORBA.Any _arg_result;
        _arg_result = echo_any(arg0_in);
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        _output.write_any(_arg_result);
        return _output;
    }

    /**
     * Each element of the Any sequence carries its own TypeCode, so one request may mix
     * differently typed values.
     */
    private org.omg.CORBA.portable.OutputStream _invoke_echo_any_s(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
        org.omg.CORBA.Any[] arg0_in = org.omg.CORBA.AnySeqHelper.read(_is);
        org.omg.CORBA.Any[] _arg_result;
        _arg_result = echo_any_s(arg0_in);
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        org.omg.CORBA.AnySeqHelper.write(_output, _arg_result);
        return _output;
    }

    /**
     * Reads a TypeCode value itself rather than data described by one. The returned TypeCode is
     * written back with write_TypeCode.
     */
    private org.omg.CORBA.portable.OutputStream _invoke_echo_TypeCode(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
        org.omg.CORBA.TypeCode arg0_in = _is.read_TypeCode();
        org.omg.CORBA.TypeCode _arg_result;
        _arg_result = echo_TypeCode(arg0_in);
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        _output.write_TypeCode(_arg_result);
        return _output;
    }

    /**
     * Reads an object reference from the request. A nil reference is a legal value both in the
     * request and as echo_Object's result.
     */
    private org.omg.CORBA.portable.OutputStream _invoke_echo_Object(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
        org.omg.CORBA.Object arg0_in = _is.read_Object();
        org.omg.CORBA.Object _arg_result;
        _arg_result = echo_Object(arg0_in);
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        _output.write_Object(_arg_result);
        return _output;
    }

    /**
     * LongBox is a boxed value type read and written through its helper. Value types use value
     * encoding rather than the plain read_long used for echo_long.
     */
    private org.omg.CORBA.portable.OutputStream _invoke_echo_longBox(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
        LongBox arg0_in = LongBoxHelper.read(_is);
        LongBox _arg_result;
        _arg_result = echo_longBox(arg0_in);
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        LongBoxHelper.write(_output, _arg_result);
        return _output;
    }

    /**
     * The long-sequence box maps to a plain int[], so echo_longBoxSeq works on an ordinary array
     * even though LongSeqBoxHelper uses the boxed value encoding on the wire.
     */
    private org.omg.CORBA.portable.OutputStream _invoke_echo_longBoxSeq(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
        int[] arg0_in = LongSeqBoxHelper.read(_is);
        int[] _arg_result;
        _arg_result = echo_longBoxSeq(arg0_in);
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        LongSeqBoxHelper.write(_output, _arg_result);
        return _output;
    }

    /**
     * Reads one IDL long argument and calls get_value, whose result is typed only as Serializable.
     * write_value then picks the encoding from the runtime class of the object returned.
     */
    private org.omg.CORBA.portable.OutputStream _invoke_get_value(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
        int arg0_in = _is.read_long();
        java.io.Serializable _arg_result;
        _arg_result = get_value(arg0_in);
        // write_value exists only on the CORBA_2_3 OutputStream, so the reply stream from handler
        // must be of that subtype. Any other stream fails with ClassCastException at the cast on
        // the next line.
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        ((org.omg.CORBA_2_3.portable.OutputStream)_output).write_value(_arg_result);
        return _output;
    }

    /**
     * Reads one IDL long argument and writes the ValueA result through ValueAHelper, so the reply
     * is tied to that value type rather than inferred from the runtime class.
     */
    private org.omg.CORBA.portable.OutputStream _invoke_get_value_a(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
        int arg0_in = _is.read_long();
        ValueA _arg_result;
        _arg_result = get_value_a(arg0_in);
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        ValueAHelper.write(_output, _arg_result);
        return _output;
    }

    /**
     * get_value_b takes no arguments, so _is is not read. The result is written through
     * ValueBHelper.
     */
    private org.omg.CORBA.portable.OutputStream _invoke_get_value_b(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
        ValueB _arg_result;
        _arg_result = get_value_b();
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        ValueBHelper.write(_output, _arg_result);
        return _output;
    }

    /**
     * Follows the same no-argument pattern as get_value_b, writing a ValueC result through
     * ValueCHelper.
     */
    private org.omg.CORBA.portable.OutputStream _invoke_get_value_c(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
        ValueC _arg_result;
        _arg_result = get_value_c();
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        ValueCHelper.write(_output, _arg_result);
        return _output;
    }

    /**
     * Takes no arguments and writes get_value_d's ValueD result through ValueDHelper.
     */
    private org.omg.CORBA.portable.OutputStream _invoke_get_value_d(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
        ValueD _arg_result;
        _arg_result = get_value_d();
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        ValueDHelper.write(_output, _arg_result);
        return _output;
    }

    /**
     * Writes a ValueERemote, a different type from get_value_e's ValueE, through its own helper.
     * The two operations must not share a helper.
     */
    private org.omg.CORBA.portable.OutputStream _invoke_get_value_e_remote(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
        ValueERemote _arg_result;
        _arg_result = get_value_e_remote();
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        ValueERemoteHelper.write(_output, _arg_result);
        return _output;
    }

    /**
     * Takes no arguments and writes the ValueE result through ValueEHelper. The remote variant is
     * handled separately above.
     */
    private org.omg.CORBA.portable.OutputStream _invoke_get_value_e(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
        ValueE _arg_result;
        _arg_result = get_value_e();
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        ValueEHelper.write(_output, _arg_result);
        return _output;
    }

    /**
     * Takes no arguments and writes get_value_f's ValueF result through ValueFHelper.
     */
    private org.omg.CORBA.portable.OutputStream _invoke_get_value_f(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
        ValueF _arg_result;
        _arg_result = get_value_f();
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        ValueFHelper.write(_output, _arg_result);
        return _output;
    }

    /**
     * Takes no arguments and writes get_value_g's ValueG result through ValueGHelper.
     */
    private org.omg.CORBA.portable.OutputStream _invoke_get_value_g(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
        ValueG _arg_result;
        _arg_result = get_value_g();
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        ValueGHelper.write(_output, _arg_result);
        return _output;
    }

    /**
     * The result is typed as java.lang.Object because an abstract interface may be satisfied by
     * either an object reference or a value. AbstractBaseHelper.write marshals whichever one
     * get_abstract returns.
     */
    private org.omg.CORBA.portable.OutputStream _invoke_get_abstract(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
        int arg0_in = _is.read_long();
        java.lang.Object _arg_result;
        _arg_result = get_abstract(arg0_in);
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        AbstractBaseHelper.write(_output, _arg_result);
        return _output;
    }

    /**
     * Reads one IDL long argument and writes an AbstractA result through AbstractAHelper, which
     * encodes it as that particular abstract interface.
     */
    private org.omg.CORBA.portable.OutputStream _invoke_get_abstract_a(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
        int arg0_in = _is.read_long();
        AbstractA _arg_result;
        _arg_result = get_abstract_a(arg0_in);
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        AbstractAHelper.write(_output, _arg_result);
        return _output;
    }

    /**
     * Reads one IDL long argument and writes the returned ValueH array through ValueHSeqHelper.
     * The helper marshals the array as a single sequence, so the reply holds all the values in one
     * result.
     */
    private org.omg.CORBA.portable.OutputStream _invoke_get_multiple_valueh(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
        int arg0_in = _is.read_long();
        ValueH[] _arg_result;
        _arg_result = get_multiple_valueh(arg0_in);
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        ValueHSeqHelper.write(_output, _arg_result);
        return _output;
    }

};
