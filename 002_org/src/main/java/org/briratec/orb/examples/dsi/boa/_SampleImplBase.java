/*
 * A server-side skeleton: the ORB calls _invoke with an operation name and an argument stream.
 * Only "div" is handled. Its two floats are read, the subclass's div runs, and the result or a
 * DivByZero is written into a normal or exception reply.
 */
package org.briratec.orb.examples.dsi.boa;

/**
 * Generated from IDL interface "Sample".
 */

public abstract class _SampleImplBase
    extends org.omg.CORBA.portable.ObjectImpl
    implements org.briratec.orb.examples.dsi.boa.Sample, org.omg.CORBA.portable.InvokeHandler
{
    /**
     * Get the repository ids for this interface.
     */
    public String[] _ids()
    {
        return _ids_list;
    }

    /**
     * The single repository id this servant reports for type checks.
     */
    static final String[] _ids_list =
    {
            "IDL:org/briratec/orb/examples/dsi/boa/Sample:1.0"
    };

    public final org.omg.CORBA.portable.OutputStream _invoke(String opName, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler)
    {
        if (opName.equals("div"))
            return _invoke_div(_is, handler);

        // Any other name, including a misspelt or unknown operation, is refused with BAD_OPERATION
        // carrying that name.
        throw new org.omg.CORBA.BAD_OPERATION(opName);
    }

    // operation div
    private org.omg.CORBA.portable.OutputStream _invoke_div(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler)
    {
        org.omg.CORBA.portable.OutputStream _output;
        // read in arguments
        float arg0_in = _is.read_float();
        float arg1_in = _is.read_float();
        // The arguments are read before the try, so a decoding failure leaves as a system
        // exception. Only DivByZero is turned into an exception reply.
        try
        {
            // call the method
            float _arg_result = div(arg0_in, arg1_in);
            // prepare and return result stream
            _output = handler.createReply();
            _output.write_float(_arg_result);
        }
        catch(org.briratec.orb.examples.dsi.boa.DivByZero _exception)
        {
            // prepare the exception
            _output = handler.createExceptionReply();
            // Only the repository id is written, since the exception has no members.
            org.briratec.orb.examples.dsi.boa.DivByZeroHelper.write(_output, _exception);
        }
        return _output;
    }

}
