/*
 * Server-side dispatch skeleton for the TestTC01 interface. The ORB hands each incoming request to
 * _invoke, which looks the operation name up in a static map built once when the class loads and
 * forwards the call to a stateless handler object. Each handler calls back into a private _invoke_
 * method on the servant. That method unmarshals any arguments from the request stream, calls the
 * matching abstract operation that a concrete subclass implements, asks the ResponseHandler for a
 * reply stream and marshals the result into it. The map and the repository id list are static and
 * shared by every servant instance.
 */
package org.briratec.orb.test.iiop.value;

import org.briratec.orb.examples.obv.valuebox.LongBox;
import org.briratec.orb.examples.obv.valuebox.LongBoxHelper;
import org.briratec.orb.examples.obv.valuebox.LongSeqBoxHelper;

/**
 * Concrete servants extend this class and implement the TestTC01Operations methods. The class
 * itself supplies only request demultiplexing and marshalling, so it stays abstract and holds no
 * per-instance state.
 */
abstract public class TestTC01POA
    extends    org.omg.PortableServer.Servant
    implements org.omg.CORBA.portable.InvokeHandler,
               TestTC01Operations

{
    /**
     * Builds an object reference for this servant and narrows it to the typed TestTC01 interface.
     * _this_object() needs the servant to already have an ORB delegate; otherwise the Servant base
     * class raises BAD_INV_ORDER.
     */
    public TestTC01 _this()
    {
        return TestTC01Helper.narrow(_this_object());
    }

    /**
     * Same as the no-argument form, but first associates the servant with the given ORB, so it
     * works on a servant that has not yet been attached to any ORB.
     */
    public TestTC01 _this(org.omg.CORBA.ORB orb)
    {
        return TestTC01Helper.narrow(_this_object(orb));
    }

    // ------------------------------------------------------------
    // interface repository ids.
    // ------------------------------------------------------------

    private static String[] _ids_list =
    {
        "IDL:briratec.org/orb/test/iiop/value/TestTC01:1.0"
    };

    /**
     * The POA and object id are ignored, so every servant of this class reports the same single
     * repository id. The shared static array is returned itself rather than a copy.
     */
    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
    {
        return _ids_list;
    }

    // ------------------------------------------------------------
    // operation map.
    // ------------------------------------------------------------
    private static final java.util.Map operationMap =
        new java.util.HashMap();

    /**
     * Fills the dispatch table when the class is loaded, before any request can reach _invoke.
     * There is one entry per operation, 16 in all. Keys must match the IDL operation names exactly
     * as they arrive in the request, including case. Adding an operation means adding both a
     * handler class and an entry here, or requests for it fail with BAD_OPERATION.
     */
    static
    {
        operationMap.put("echo_TypeCode", new Operation_echo_TypeCode());
        operationMap.put("echo_any", new Operation_echo_any());
        operationMap.put("echo_longBox", new Operation_echo_longBox());
        operationMap.put("echo_longBoxSeq", new Operation_echo_longBoxSeq());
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
    }

    // ------------------------------------------------------------
    // invoker.
    // ------------------------------------------------------------
    public final org.omg.CORBA.portable.OutputStream _invoke(java.lang.String opName, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler)
    {
        // Lookup is an exact string match. For example, "get_value_b" finds Operation_get_value_b,
        // which calls _invoke_get_value_b, while "Get_value_b" finds nothing.
        AbstractOperation operation = (AbstractOperation)operationMap.get(opName);
        if (operation == null)
        {
            // The unknown name becomes the exception message. Because the exception leaves _invoke
            // before any reply stream is created, the ORB reports it to the caller as a system
            // exception.
            throw new org.omg.CORBA.BAD_OPERATION(opName);
        }

        // The handler receives this servant as its target because the handler objects are static
        // singletons shared across all servant instances.
        return operation.invoke(this, _is, handler);
    }

    // ------------------------------------------------------------
    // _invoke details.
    // ------------------------------------------------------------
    private abstract static class AbstractOperation
    {
        /**
         * Each implementation only forwards to one private _invoke_ method on the target. This
         * keeps the shared map free of per-servant state while still reaching instance methods.
         */
        protected abstract org.omg.CORBA.portable.OutputStream invoke(TestTC01POA target, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler);
    }

    /**
     * Dispatch entry for echo_any.
     */
    private final static class Operation_echo_any
        extends AbstractOperation
    {
        /**
         * Forwards to the servant's echo_any marshalling routine.
         */
        protected org.omg.CORBA.portable.OutputStream invoke(TestTC01POA target, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler)
        {
            return target._invoke_echo_any(_is, handler);
        }
    }

    /**
     * Reads one Any from the request, echoes it through the implementation and writes the returned
     * Any into the reply. The Any carries its own TypeCode on the wire, so no helper is needed.
     * The argument is fully read before the implementation runs and the reply is created only
     * afterwards, so an exception from echo_any propagates before any reply stream exists.
     */
    private org.omg.CORBA.portable.OutputStream _invoke_echo_any(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) throws org.omg.CORBA.SystemException
    {
        // read arguments.
        org.omg.CORBA.Any arg0_in = _is.read_any();

        // perform delegation.
        org.omg.CORBA.Any _arg_result = echo_any(arg0_in);

        // create reply header.
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();

        // write results.
        _output.write_any(_arg_result);

        // done.
        return _output;
    }
    /**
     * Dispatch entry for echo_TypeCode.
     */
    private final static class Operation_echo_TypeCode
        extends AbstractOperation
    {
        /**
         * Forwards to the servant's echo_TypeCode marshalling routine.
         */
        protected org.omg.CORBA.portable.OutputStream invoke(TestTC01POA target, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler)
        {
            return target._invoke_echo_TypeCode(_is, handler);
        }
    }

    /**
     * Reads a TypeCode argument, passes it to the implementation and writes the returned TypeCode
     * as the reply's only result. The steps follow the same order as every other handler here:
     * read, delegate, create reply, write.
     */
    private org.omg.CORBA.portable.OutputStream _invoke_echo_TypeCode(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) throws org.omg.CORBA.SystemException
    {
        // read arguments.
        org.omg.CORBA.TypeCode arg0_in = _is.read_TypeCode();

        // perform delegation.
        org.omg.CORBA.TypeCode _arg_result = echo_TypeCode(arg0_in);

        // create reply header.
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();

        // write results.
        _output.write_TypeCode(_arg_result);

        // done.
        return _output;
    }
    /**
     * Dispatch entry for echo_longBox.
     */
    private final static class Operation_echo_longBox
        extends AbstractOperation
    {
        /**
         * Forwards to the servant's echo_longBox marshalling routine.
         */
        protected org.omg.CORBA.portable.OutputStream invoke(TestTC01POA target, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler)
        {
            return target._invoke_echo_longBox(_is, handler);
        }
    }

    /**
     * LongBoxHelper handles the boxed-value encoding in both directions, so the implementation
     * sees and returns a LongBox object rather than a raw int.
     */
    private org.omg.CORBA.portable.OutputStream _invoke_echo_longBox(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) throws org.omg.CORBA.SystemException
    {
        // read arguments.
        LongBox arg0_in = LongBoxHelper.read(_is);

        // perform delegation.
        LongBox _arg_result = echo_longBox(arg0_in);

        // create reply header.
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();

        // write results.
        LongBoxHelper.write(_output, _arg_result);

        // done.
        return _output;
    }
    /**
     * Dispatch entry for echo_longBoxSeq.
     */
    private final static class Operation_echo_longBoxSeq
        extends AbstractOperation
    {
        /**
         * Forwards to the servant's echo_longBoxSeq marshalling routine.
         */
        protected org.omg.CORBA.portable.OutputStream invoke(TestTC01POA target, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler)
        {
            return target._invoke_echo_longBoxSeq(_is, handler);
        }
    }

    /**
     * The boxed sequence is mapped to a plain int[] on the Java side, so LongSeqBoxHelper, rather
     * than a stream primitive, must do the reading and writing to keep the boxed-value encoding on
     * the wire.
     */
    private org.omg.CORBA.portable.OutputStream _invoke_echo_longBoxSeq(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) throws org.omg.CORBA.SystemException
    {
        // read arguments.
        int[] arg0_in = LongSeqBoxHelper.read(_is);

        // perform delegation.
        int[] _arg_result = echo_longBoxSeq(arg0_in);

        // create reply header.
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();

        // write results.
        LongSeqBoxHelper.write(_output, _arg_result);

        // done.
        return _output;
    }
    /**
     * Dispatch entry for get_value.
     */
    private final static class Operation_get_value
        extends AbstractOperation
    {
        /**
         * Forwards to the servant's get_value marshalling routine.
         */
        protected org.omg.CORBA.portable.OutputStream invoke(TestTC01POA target, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler)
        {
            return target._invoke_get_value(_is, handler);
        }
    }

    /**
     * Reads one IDL long, which maps to a Java int, and returns a value typed only as
     * Serializable. write_value exists only on the CORBA_2_3 stream class, so the reply stream is
     * cast to it. If the ORB supplies an older stream type, the cast throws ClassCastException.
     */
    private org.omg.CORBA.portable.OutputStream _invoke_get_value(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) throws org.omg.CORBA.SystemException
    {
        // read arguments.
        int arg0_in = _is.read_long();

        // perform delegation.
        java.io.Serializable _arg_result = get_value(arg0_in);

        // create reply header.
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();

        // write results.
        ((org.omg.CORBA_2_3.portable.OutputStream)_output).write_value(_arg_result);

        // done.
        return _output;
    }
    /**
     * Dispatch entry for get_value_a.
     */
    private final static class Operation_get_value_a
        extends AbstractOperation
    {
        /**
         * Forwards to the servant's get_value_a marshalling routine.
         */
        protected org.omg.CORBA.portable.OutputStream invoke(TestTC01POA target, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler)
        {
            return target._invoke_get_value_a(_is, handler);
        }
    }

    /**
     * Takes one int argument. Unlike get_value, the result has a static type, so ValueAHelper
     * writes it with that type's own encoding instead of a generic write_value.
     */
    private org.omg.CORBA.portable.OutputStream _invoke_get_value_a(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) throws org.omg.CORBA.SystemException
    {
        // read arguments.
        int arg0_in = _is.read_long();

        // perform delegation.
        ValueA _arg_result = get_value_a(arg0_in);

        // create reply header.
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();

        // write results.
        ValueAHelper.write(_output, _arg_result);

        // done.
        return _output;
    }
    /**
     * Dispatch entry for get_value_b.
     */
    private final static class Operation_get_value_b
        extends AbstractOperation
    {
        /**
         * Forwards to the servant's get_value_b marshalling routine.
         */
        protected org.omg.CORBA.portable.OutputStream invoke(TestTC01POA target, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler)
        {
            return target._invoke_get_value_b(_is, handler);
        }
    }

    /**
     * The operation takes no arguments, so the request stream is never read, and only the ValueB
     * result is marshalled.
     */
    private org.omg.CORBA.portable.OutputStream _invoke_get_value_b(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) throws org.omg.CORBA.SystemException
    {
        // perform delegation.
        ValueB _arg_result = get_value_b();

        // create reply header.
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();

        // write results.
        ValueBHelper.write(_output, _arg_result);

        // done.
        return _output;
    }
    /**
     * Dispatch entry for get_value_c.
     */
    private final static class Operation_get_value_c
        extends AbstractOperation
    {
        /**
         * Forwards to the servant's get_value_c marshalling routine.
         */
        protected org.omg.CORBA.portable.OutputStream invoke(TestTC01POA target, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler)
        {
            return target._invoke_get_value_c(_is, handler);
        }
    }

    /**
     * Argument-free like get_value_b. The reply carries a ValueC written by its helper.
     */
    private org.omg.CORBA.portable.OutputStream _invoke_get_value_c(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) throws org.omg.CORBA.SystemException
    {
        // perform delegation.
        ValueC _arg_result = get_value_c();

        // create reply header.
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();

        // write results.
        ValueCHelper.write(_output, _arg_result);

        // done.
        return _output;
    }
    /**
     * Dispatch entry for get_value_d.
     */
    private final static class Operation_get_value_d
        extends AbstractOperation
    {
        /**
         * Forwards to the servant's get_value_d marshalling routine.
         */
        protected org.omg.CORBA.portable.OutputStream invoke(TestTC01POA target, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler)
        {
            return target._invoke_get_value_d(_is, handler);
        }
    }

    /**
     * Argument-free. The ValueD result is marshalled through ValueDHelper.
     */
    private org.omg.CORBA.portable.OutputStream _invoke_get_value_d(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) throws org.omg.CORBA.SystemException
    {
        // perform delegation.
        ValueD _arg_result = get_value_d();

        // create reply header.
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();

        // write results.
        ValueDHelper.write(_output, _arg_result);

        // done.
        return _output;
    }
    /**
     * Dispatch entry for get_value_e_remote, kept separate from get_value_e because the two map to
     * different operation names.
     */
    private final static class Operation_get_value_e_remote
        extends AbstractOperation
    {
        /**
         * Forwards to the servant's get_value_e_remote marshalling routine.
         */
        protected org.omg.CORBA.portable.OutputStream invoke(TestTC01POA target, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler)
        {
            return target._invoke_get_value_e_remote(_is, handler);
        }
    }

    /**
     * Argument-free. Returns the ValueERemote type, whose own helper decides how it is encoded in
     * the reply.
     */
    private org.omg.CORBA.portable.OutputStream _invoke_get_value_e_remote(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) throws org.omg.CORBA.SystemException
    {
        // perform delegation.
        ValueERemote _arg_result = get_value_e_remote();

        // create reply header.
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();

        // write results.
        ValueERemoteHelper.write(_output, _arg_result);

        // done.
        return _output;
    }
    /**
     * Dispatch entry for get_value_e.
     */
    private final static class Operation_get_value_e
        extends AbstractOperation
    {
        /**
         * Forwards to the servant's get_value_e marshalling routine.
         */
        protected org.omg.CORBA.portable.OutputStream invoke(TestTC01POA target, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler)
        {
            return target._invoke_get_value_e(_is, handler);
        }
    }

    /**
     * Argument-free. The ValueE result is written by ValueEHelper.
     */
    private org.omg.CORBA.portable.OutputStream _invoke_get_value_e(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) throws org.omg.CORBA.SystemException
    {
        // perform delegation.
        ValueE _arg_result = get_value_e();

        // create reply header.
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();

        // write results.
        ValueEHelper.write(_output, _arg_result);

        // done.
        return _output;
    }
    /**
     * Dispatch entry for get_value_f.
     */
    private final static class Operation_get_value_f
        extends AbstractOperation
    {
        /**
         * Forwards to the servant's get_value_f marshalling routine.
         */
        protected org.omg.CORBA.portable.OutputStream invoke(TestTC01POA target, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler)
        {
            return target._invoke_get_value_f(_is, handler);
        }
    }

    /**
     * Argument-free. The ValueF result is written by ValueFHelper.
     */
    private org.omg.CORBA.portable.OutputStream _invoke_get_value_f(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) throws org.omg.CORBA.SystemException
    {
        // perform delegation.
        ValueF _arg_result = get_value_f();

        // create reply header.
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();

        // write results.
        ValueFHelper.write(_output, _arg_result);

        // done.
        return _output;
    }
    /**
     * Dispatch entry for get_value_g.
     */
    private final static class Operation_get_value_g
        extends AbstractOperation
    {
        /**
         * Forwards to the servant's get_value_g marshalling routine.
         */
        protected org.omg.CORBA.portable.OutputStream invoke(TestTC01POA target, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler)
        {
            return target._invoke_get_value_g(_is, handler);
        }
    }

    /**
     * Argument-free. The ValueG result is written by ValueGHelper. It is the last of the
     * no-argument value getters.
     */
    private org.omg.CORBA.portable.OutputStream _invoke_get_value_g(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) throws org.omg.CORBA.SystemException
    {
        // perform delegation.
        ValueG _arg_result = get_value_g();

        // create reply header.
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();

        // write results.
        ValueGHelper.write(_output, _arg_result);

        // done.
        return _output;
    }
    /**
     * Dispatch entry for get_abstract.
     */
    private final static class Operation_get_abstract
        extends AbstractOperation
    {
        /**
         * Forwards to the servant's get_abstract marshalling routine.
         */
        protected org.omg.CORBA.portable.OutputStream invoke(TestTC01POA target, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler)
        {
            return target._invoke_get_abstract(_is, handler);
        }
    }

    /**
     * The result is typed only as Object because an abstract interface may be either an object
     * reference or a value. AbstractBaseHelper writes it as an abstract interface, where a leading
     * boolean tells the receiver which of the two follows.
     */
    private org.omg.CORBA.portable.OutputStream _invoke_get_abstract(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) throws org.omg.CORBA.SystemException
    {
        // read arguments.
        int arg0_in = _is.read_long();

        // perform delegation.
        java.lang.Object _arg_result = get_abstract(arg0_in);

        // create reply header.
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();

        // write results.
        org.omg.CORBA.AbstractBaseHelper.write(_output, _arg_result);

        // done.
        return _output;
    }
    /**
     * Dispatch entry for get_abstract_a.
     */
    private final static class Operation_get_abstract_a
        extends AbstractOperation
    {
        /**
         * Forwards to the servant's get_abstract_a marshalling routine.
         */
        protected org.omg.CORBA.portable.OutputStream invoke(TestTC01POA target, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler)
        {
            return target._invoke_get_abstract_a(_is, handler);
        }
    }

    /**
     * Same shape as get_abstract, but with a specific abstract type, so AbstractAHelper does the
     * marshalling for AbstractA.
     */
    private org.omg.CORBA.portable.OutputStream _invoke_get_abstract_a(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) throws org.omg.CORBA.SystemException
    {
        // read arguments.
        int arg0_in = _is.read_long();

        // perform delegation.
        AbstractA _arg_result = get_abstract_a(arg0_in);

        // create reply header.
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();

        // write results.
        AbstractAHelper.write(_output, _arg_result);

        // done.
        return _output;
    }
    /**
     * Dispatch entry for get_multiple_valueh.
     */
    private final static class Operation_get_multiple_valueh
        extends AbstractOperation
    {
        /**
         * Forwards to the servant's get_multiple_valueh marshalling routine.
         */
        protected org.omg.CORBA.portable.OutputStream invoke(TestTC01POA target, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler)
        {
            return target._invoke_get_multiple_valueh(_is, handler);
        }
    }

    /**
     * Reads one int and returns an array of ValueH. ValueHSeqHelper writes it as a sequence,
     * meaning a length followed by each element, so the whole array goes into the one reply.
     */
    private org.omg.CORBA.portable.OutputStream _invoke_get_multiple_valueh(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) throws org.omg.CORBA.SystemException
    {
        // read arguments.
        int arg0_in = _is.read_long();

        // perform delegation.
        ValueH[] _arg_result = get_multiple_valueh(arg0_in);

        // create reply header.
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();

        // write results.
        ValueHSeqHelper.write(_output, _arg_result);

        // done.
        return _output;
    }
}
