/*
 * Skeleton base for Sample servants. The ORB calls _invoke with an operation name and a request
 * stream; for div it reads two floats, calls the subclass's div and writes either the float result
 * or a DivByZero exception reply.
 */
package org.briratec.orb.examples.dsi.poa;

public abstract class SamplePOA
    extends org.omg.PortableServer.Servant
    implements SampleOperations, org.omg.CORBA.portable.InvokeHandler
{

    public Sample _this()
    {
        return SampleHelper.narrow(_this_object());
    }

    public Sample _this(org.omg.CORBA.ORB orb)
    {
        return SampleHelper.narrow(_this_object(orb));
    }

    /**
     * The only repository id this servant claims, whatever POA or object id _all_interfaces is
     * given.
     */
    private static String[] _ids_list =
    {
        "IDL:org/briratec/orb/examples/dsi/poa/Sample:1.0"
    };

    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
    {
        return _ids_list;
    }

    public final org.omg.CORBA.portable.OutputStream _invoke(String opName, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler)
    {
        if (opName.equals("div"))
        {
            return _invoke_div(_is, handler);
        }
        else
        {
            // Any operation name other than div is refused with BAD_OPERATION.
            throw new org.omg.CORBA.BAD_OPERATION(opName);
        }
    }

    private org.omg.CORBA.portable.OutputStream _invoke_div(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler)
    {
        float arg0_in = _is.read_float();
        float arg1_in = _is.read_float();

        org.omg.CORBA.portable.OutputStream _output;
        try
        {
            float _arg_result = div(arg0_in, arg1_in);
            // The reply is created only after div returns, so a thrown DivByZero never leaves a
            // half-written normal reply.
            _output = handler.createReply();
            _output.write_float(_arg_result);
        }
        catch (DivByZero _exception)
        {
            _output = handler.createExceptionReply();
            DivByZeroHelper.write(_output, _exception);
        }

        return _output;
    }

}
