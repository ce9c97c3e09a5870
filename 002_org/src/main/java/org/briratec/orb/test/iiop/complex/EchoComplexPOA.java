/*
 * Servant base class that unpacks incoming EchoComplex requests and builds their replies. The ORB
 * calls _invoke with an operation name and the request stream, and _invoke hands the request to
 * one private handler. Each handler reads its single argument with the matching helper and calls
 * the abstract operation that a subclass implements. It then writes the result into a reply stream
 * taken from the ResponseHandler. _this narrows this servant's object reference to EchoComplex,
 * and _all_interfaces reports the one repository id.
 */
package org.briratec.orb.test.iiop.complex;

import java.math.BigDecimal;

/**
 *	Servant base class for IDL interface "EchoComplex".
 *
 */

public abstract class EchoComplexPOA
    extends org.omg.PortableServer.Servant
    implements org.briratec.orb.test.iiop.complex.EchoComplexOperations, org.omg.CORBA.portable.InvokeHandler
{
    /**
     * EchoComplexHelper.narrow returns the object unchanged if it already implements EchoComplex;
     * otherwise it wraps the delegate in a stub after an _is_a check.
     */
    public org.briratec.orb.test.iiop.complex.EchoComplex _this()
    {
        return org.briratec.orb.test.iiop.complex.EchoComplexHelper.narrow( _this_object() );
    }

    public org.briratec.orb.test.iiop.complex.EchoComplex _this(org.omg.CORBA.ORB orb)
    {
        return org.briratec.orb.test.iiop.complex.EchoComplexHelper.narrow( _this_object(orb) );
    }

    /**
     * The same array instance is returned for every POA and object id, so a caller that changes
     * its contents changes every later answer.
     */
    private static String[] _ids_list =
    {
        "IDL:briratec.org/orb/test/iiop/complex/EchoComplex:1.0"
    };

    public String[] _all_interfaces( org.omg.PortableServer.POA poa, byte[] objectId )
    {
        return _ids_list;
    }

    /**
     * Names are compared with equals in this fixed order and are case sensitive. A new interface
     * operation needs both a branch here and a handler below, or its requests end in
     * BAD_OPERATION.
     */
    public final org.omg.CORBA.portable.OutputStream _invoke
    ( String opName, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler )
    {
        if (opName.equals("echo_any"))
            return _invoke_echo_any( _is, handler );
        if (opName.equals("echo_complex_s"))
            return _invoke_echo_complex_s( _is, handler );
        if (opName.equals("echo_enum_u"))
            return _invoke_echo_enum_u( _is, handler );
        if (opName.equals("echo_fixed"))
            return _invoke_echo_fixed( _is, handler );
        if (opName.equals("echo_long_u"))
            return _invoke_echo_long_u( _is, handler );
        if (opName.equals("echo_recursive_s"))
            return _invoke_echo_recursive_s( _is, handler );
        if (opName.equals("echo_simple_e"))
            return _invoke_echo_simple_e( _is, handler );
        if (opName.equals("echo_simple_s"))
            return _invoke_echo_simple_s( _is, handler );
        // The exception carries the unmatched operation name as its message.
        throw new org.omg.CORBA.BAD_OPERATION( opName );
    }

    private org.omg.CORBA.portable.OutputStream _invoke_echo_any
    ( org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler )
    {
        // The argument is fully unmarshalled before the operation runs, so a malformed request
        // fails here and echo_any is never called.
        org.omg.CORBA.Any arg0_in = _is.read_any();

        org.omg.CORBA.Any _arg_result = echo_any( arg0_in );

        // createReply is called only after the operation returns, so an exception thrown by the
        // implementation leaves no half-written reply. Every handler keeps this order of read,
        // call, createReply and write.
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        _output.write_any( _arg_result );
        return _output;
    }

    private org.omg.CORBA.portable.OutputStream _invoke_echo_simple_s
    ( org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler )
    {
        org.briratec.orb.test.iiop.complex.SimpleStruct arg0_in = org.briratec.orb.test.iiop.complex.SimpleStructHelper.read( _is );

        org.briratec.orb.test.iiop.complex.SimpleStruct _arg_result = echo_simple_s( arg0_in );

        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        org.briratec.orb.test.iiop.complex.SimpleStructHelper.write( _output, _arg_result );
        return _output;
    }

    private org.omg.CORBA.portable.OutputStream _invoke_echo_complex_s
    ( org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler )
    {
        // ComplexStructHelper.read decodes the nested SimpleStruct and then the string, the same
        // member order that write uses for the reply.
        org.briratec.orb.test.iiop.complex.ComplexStruct arg0_in = org.briratec.orb.test.iiop.complex.ComplexStructHelper.read( _is );

        org.briratec.orb.test.iiop.complex.ComplexStruct _arg_result = echo_complex_s( arg0_in );

        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        org.briratec.orb.test.iiop.complex.ComplexStructHelper.write( _output, _arg_result );
        return _output;
    }

    private org.omg.CORBA.portable.OutputStream _invoke_echo_recursive_s
    ( org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler )
    {
        // RecursiveStructHelper reads and writes both the argument and the result, so any nesting
        // inside the struct is handled entirely by that helper.
        org.briratec.orb.test.iiop.complex.RecursiveStruct arg0_in = org.briratec.orb.test.iiop.complex.RecursiveStructHelper.read( _is );

        org.briratec.orb.test.iiop.complex.RecursiveStruct _arg_result = echo_recursive_s( arg0_in );

        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        org.briratec.orb.test.iiop.complex.RecursiveStructHelper.write( _output, _arg_result );
        return _output;
    }

    private org.omg.CORBA.portable.OutputStream _invoke_echo_simple_e
    ( org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler )
    {
        org.briratec.orb.test.iiop.complex.SimpleEnum arg0_in = org.briratec.orb.test.iiop.complex.SimpleEnumHelper.read( _is );

        org.briratec.orb.test.iiop.complex.SimpleEnum _arg_result = echo_simple_e( arg0_in );

        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        org.briratec.orb.test.iiop.complex.SimpleEnumHelper.write( _output, _arg_result );
        return _output;
    }

    private org.omg.CORBA.portable.OutputStream _invoke_echo_enum_u
    ( org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler )
    {
        // Unions are read and written whole by their helpers, so the discriminator and the
        // selected branch both come from the stream.
        org.briratec.orb.test.iiop.complex.EnumUnion arg0_in = org.briratec.orb.test.iiop.complex.EnumUnionHelper.read( _is );

        org.briratec.orb.test.iiop.complex.EnumUnion _arg_result = echo_enum_u( arg0_in );

        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        org.briratec.orb.test.iiop.complex.EnumUnionHelper.write( _output, _arg_result );
        return _output;
    }

    private org.omg.CORBA.portable.OutputStream _invoke_echo_long_u
    ( org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler )
    {
        org.briratec.orb.test.iiop.complex.LongUnion arg0_in = org.briratec.orb.test.iiop.complex.LongUnionHelper.read( _is );

        org.briratec.orb.test.iiop.complex.LongUnion _arg_result = echo_long_u( arg0_in );

        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        org.briratec.orb.test.iiop.complex.LongUnionHelper.write( _output, _arg_result );
        return _output;
    }

    private org.omg.CORBA.portable.OutputStream _invoke_echo_fixed
    ( org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler )
    {
        // The fixed-point argument and result are handled as BigDecimal, and Fixed52Helper
        // converts between that value and the stream.
        BigDecimal arg0_in = org.briratec.orb.test.iiop.complex.Fixed52Helper.read( _is );

        BigDecimal _arg_result = echo_fixed( arg0_in );

        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        org.briratec.orb.test.iiop.complex.Fixed52Helper.write( _output, _arg_result );
        return _output;
    }

}
