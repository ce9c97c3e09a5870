/*
 * Server-side skeleton for DIITarget: a servant subclass supplies the operations, and the ORB
 * calls _invoke with each request's operation name, argument stream and response handler. _invoke
 * looks the name up in a static map filled once at class load, and the map's operation object
 * calls back into the matching private _invoke_ method. Each of those reads the arguments in their
 * declared order, calls the abstract operation, asks the handler for a reply stream and writes any
 * result to it. _this and _all_interfaces give the object reference and the single repository id
 * this servant supports.
 */
package org.briratec.orb.test.dynamic;

public abstract class DIITargetPOA extends org.omg.PortableServer.Servant
 implements org.briratec.orb.test.dynamic.DIITargetOperations, org.omg.CORBA.portable.InvokeHandler
{
    public org.briratec.orb.test.dynamic.DIITarget _this()
    {
        // The generic reference from _this_object is narrowed through DIITargetHelper, so callers
        // receive a typed DIITarget.
        return org.briratec.orb.test.dynamic.DIITargetHelper.narrow( _this_object() );
    }

    public org.briratec.orb.test.dynamic.DIITarget _this(org.omg.CORBA.ORB orb)
    {
        // Same as above, but the reference is obtained through the given ORB.
        return org.briratec.orb.test.dynamic.DIITargetHelper.narrow( _this_object( orb ) );
    }

    //
    // List of interfaces repository identifiers
    //
    private static java.lang.String[] _ids_list =
    {
        "IDL:briratec.org/orb/test/dynamic/DIITarget:1.0"
    };

    /**
     * The same static array is returned for every POA and object id, so callers must not modify
     * it; its one entry matches DIITargetHelper.id().
     */
    public java.lang.String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
    {
        return _ids_list;
    }

    //
    // builtin skeleton methods
    /**
     * Map of Operations.
     */
    private static final java.util.Map operationMap = new java.util.HashMap();
    /**
     * Keys are the operation names as they arrive in requests; the name attribute appears twice,
     * as _get_name and _set_name for reading and writing it. Any name left out of this map cannot
     * be invoked.
     */
    static
    {
        operationMap.put("_get_name", new Operation__get_name());
        operationMap.put("_set_name", new Operation__set_name());
        operationMap.put("add", new Operation_add());
        operationMap.put("clauseContext", new Operation_clauseContext());
        operationMap.put("divide", new Operation_divide());
        operationMap.put("hello", new Operation_hello());
        operationMap.put("hello_oneway", new Operation_hello_oneway());
        operationMap.put("message", new Operation_message());
        operationMap.put("sequenceTest", new Operation_sequenceTest());
        operationMap.put("structTest", new Operation_structTest());
    }

    /**
     * Dispatches an incoming method call to the object implementation.
     */
    public final org.omg.CORBA.portable.OutputStream _invoke(java.lang.String opName, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler)
    {
        final AbstractOperation operation = (AbstractOperation) operationMap.get(opName);
        // An unknown name gives a BAD_OPERATION that carries the name.
        if (operation == null) {
            throw new org.omg.CORBA.BAD_OPERATION(opName);
        }

        // Passing this lets the stateless static operation objects be shared by every servant
        // instance.
        return operation.invoke(this, _is, handler);

    }

    private org.omg.CORBA.portable.OutputStream _invoke__get_name(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler)
    {
        // The attribute getter takes no arguments, so the input stream is left unread.
        String arg = name();
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        _output.write_string( arg );
        return _output;
    }

    private org.omg.CORBA.portable.OutputStream _invoke__set_name(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler)
    {
        // Despite its name, result holds the new attribute value read from the request; the
        // setter's reply carries no body.
        String result = _is.read_string();
        name( result );
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        return _output;
    }

    private org.omg.CORBA.portable.OutputStream _invoke_hello(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler)
    {
        hello();
        // Nothing is written, so the reply only signals that the void operation completed.
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        return _output;
    }

    private org.omg.CORBA.portable.OutputStream _invoke_hello_oneway(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler)
    {
        // Handled the same way as hello, with an empty reply stream.
        hello_oneway();
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        return _output;
    }

    private org.omg.CORBA.portable.OutputStream _invoke_message(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler)
    {
        String _arg_result = message();
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        _output.write_string( _arg_result );
        return _output;
    }

    private org.omg.CORBA.portable.OutputStream _invoke_add(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler)
    {
        // Arguments are read in the order the client wrote them; for add(2, 3) the stream holds
        // 2.0f then 3.0f. Swapping the reads would swap nb1 and nb2, which changes divide's result
        // though not add's.
        float arg0_in = _is.read_float( );
        float arg1_in = _is.read_float( );
        float _arg_result = add( arg0_in, arg1_in );
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        _output.write_float( _arg_result );
        return _output;
    }

    private org.omg.CORBA.portable.OutputStream _invoke_divide(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler)
    {
        float arg0_in = _is.read_float( );
        float arg1_in = _is.read_float( );

        org.omg.CORBA.portable.OutputStream _output;
        // The reply stream is created only after divide returns, so a DivideByZero thrown by the
        // implementation leads to an exception reply before any normal reply exists. Other runtime
        // exceptions are not caught here and propagate to the ORB.
        try
        {
            float _arg_result = divide( arg0_in, arg1_in );
            _output = handler.createReply();
            _output.write_float( _arg_result );
        }
        catch( org.briratec.orb.test.dynamic.DIITargetPackage.DivideByZero _exception )
        {
            _output = handler.createExceptionReply();
            // The exception is marshalled with its helper into the exception reply instead of a
            // return value.
            org.briratec.orb.test.dynamic.DIITargetPackage.DivideByZeroHelper.write( _output, _exception );
        }
        return _output;
    }

    private org.omg.CORBA.portable.OutputStream _invoke_clauseContext(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler)
    {
        // The request's context arrives as a Context object and is handed to the implementation;
        // the reply is empty.
        org.omg.CORBA.Context arg_ctx = _is.read_Context( );
        clauseContext( arg_ctx );
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        return _output;
    }

    private org.omg.CORBA.portable.OutputStream _invoke_sequenceTest(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler)
    {
        // The string sequence is read and the returned array written back through StringSeqHelper.
        String[] arg0_in = org.briratec.orb.test.dynamic.StringSeqHelper.read( _is );
        String[] _arg_result = sequenceTest( arg0_in );
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        org.briratec.orb.test.dynamic.StringSeqHelper.write( _output, _arg_result );
        return _output;
    }

    private org.omg.CORBA.portable.OutputStream _invoke_structTest(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler)
    {
        // The Person struct travels through PersonHelper in both directions.
        org.briratec.orb.test.dynamic.Person arg0_in = org.briratec.orb.test.dynamic.PersonHelper.read( _is );
        org.briratec.orb.test.dynamic.Person _arg_result = structTest( arg0_in );
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        org.briratec.orb.test.dynamic.PersonHelper.write( _output, _arg_result );
        return _output;
    }

   /**
    * One subclass per operation adapts a map entry to the matching private dispatch method; being
    * nested in DIITargetPOA lets them call those private methods.
    */
   private abstract static class AbstractOperation {
        /** Dispatches an incoming request to the implementation object.
          * Called from the enclosing instance for each operation.
          *
          * @param target The implementation object supporting this operation.
          * @param _is Stream that contains the marshalled input argument.
          * @param handler The ResponseHandler
          * @return OutputStream containing the return value and output argument.
          */
         protected abstract org.omg.CORBA.portable.OutputStream invoke
            (
             final DIITargetPOA target,
             final org.omg.CORBA.portable.InputStream _is,
             final org.omg.CORBA.portable.ResponseHandler handler
            );
    }

    /**
     * Each subclass is stateless, so the single instance put in the map at class load serves every
     * request.
     */
    private static final class Operation__get_name extends AbstractOperation {

        protected org.omg.CORBA.portable.OutputStream invoke(
                final DIITargetPOA target,
                final org.omg.CORBA.portable.InputStream _is,
                final org.omg.CORBA.portable.ResponseHandler handler
            )
        {
           return target._invoke__get_name(_is, handler);
        }
    }
    private static final class Operation__set_name extends AbstractOperation {

        protected org.omg.CORBA.portable.OutputStream invoke(
                final DIITargetPOA target,
                final org.omg.CORBA.portable.InputStream _is,
                final org.omg.CORBA.portable.ResponseHandler handler
            )
        {
           return target._invoke__set_name(_is, handler);
        }
    }
    private static final class Operation_hello extends AbstractOperation {

        protected org.omg.CORBA.portable.OutputStream invoke(
                final DIITargetPOA target,
                final org.omg.CORBA.portable.InputStream _is,
                final org.omg.CORBA.portable.ResponseHandler handler
            )
        {
           return target._invoke_hello(_is, handler);
        }
    }
    private static final class Operation_hello_oneway extends AbstractOperation {

        protected org.omg.CORBA.portable.OutputStream invoke(
                final DIITargetPOA target,
                final org.omg.CORBA.portable.InputStream _is,
                final org.omg.CORBA.portable.ResponseHandler handler
            )
        {
           return target._invoke_hello_oneway(_is, handler);
        }
    }
    private static final class Operation_message extends AbstractOperation {

        protected org.omg.CORBA.portable.OutputStream invoke(
                final DIITargetPOA target,
                final org.omg.CORBA.portable.InputStream _is,
                final org.omg.CORBA.portable.ResponseHandler handler
            )
        {
           return target._invoke_message(_is, handler);
        }
    }
    private static final class Operation_add extends AbstractOperation {

        protected org.omg.CORBA.portable.OutputStream invoke(
                final DIITargetPOA target,
                final org.omg.CORBA.portable.InputStream _is,
                final org.omg.CORBA.portable.ResponseHandler handler
            )
        {
           return target._invoke_add(_is, handler);
        }
    }
    /**
     * The only operation here whose dispatch method can produce an exception reply.
     */
    private static final class Operation_divide extends AbstractOperation {

        protected org.omg.CORBA.portable.OutputStream invoke(
                final DIITargetPOA target,
                final org.omg.CORBA.portable.InputStream _is,
                final org.omg.CORBA.portable.ResponseHandler handler
            )
        {
           return target._invoke_divide(_is, handler);
        }
    }
    private static final class Operation_clauseContext extends AbstractOperation {

        protected org.omg.CORBA.portable.OutputStream invoke(
                final DIITargetPOA target,
                final org.omg.CORBA.portable.InputStream _is,
                final org.omg.CORBA.portable.ResponseHandler handler
            )
        {
           return target._invoke_clauseContext(_is, handler);
        }
    }
    private static final class Operation_sequenceTest extends AbstractOperation {

        protected org.omg.CORBA.portable.OutputStream invoke(
                final DIITargetPOA target,
                final org.omg.CORBA.portable.InputStream _is,
                final org.omg.CORBA.portable.ResponseHandler handler
            )
        {
           return target._invoke_sequenceTest(_is, handler);
        }
    }
    private static final class Operation_structTest extends AbstractOperation {

        protected org.omg.CORBA.portable.OutputStream invoke(
                final DIITargetPOA target,
                final org.omg.CORBA.portable.InputStream _is,
                final org.omg.CORBA.portable.ResponseHandler handler
            )
        {
           return target._invoke_structTest(_is, handler);
        }
    }
}
