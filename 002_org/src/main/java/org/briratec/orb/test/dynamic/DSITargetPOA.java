/*
 * Server-side base for DSITarget servants. The ORB calls _invoke with an operation name and an
 * argument stream. The name "divide" goes to _invoke_divide, which reads two floats, calls the
 * subclass's divide, and writes either the float result as a normal reply or DivideByZero as an
 * exception reply. Any other name raises BAD_OPERATION. _this narrows the servant's activated
 * reference to a typed DSITarget.
 */
package org.briratec.orb.test.dynamic;

/**implementation support for DSITarget, see {@link org.briratec.orb.test.dynamic.DSITargetHelper}*/
public abstract class DSITargetPOA extends org.omg.PortableServer.Servant
    implements org.briratec.orb.test.dynamic.DSITargetOperations, org.omg.CORBA.portable.InvokeHandler
{
    public org.briratec.orb.test.dynamic.DSITarget _this() 
    {
        return org.briratec.orb.test.dynamic.DSITargetHelper.narrow(_this_object());
    }

    public org.briratec.orb.test.dynamic.DSITarget _this(org.omg.CORBA.ORB orb) 
    {
        return org.briratec.orb.test.dynamic.DSITargetHelper.narrow(_this_object(orb));
    }

    /**
     * Repository ids this servant claims; _all_interfaces returns them whatever POA and object id
     * it is given.
     */
    private static String[] _ids_list =
    {
        "IDL:briratec.org/orb/test/dynamic/DSITarget:1.0"
    };

    public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
    {
        return _ids_list;
    }

    public final org.omg.CORBA.portable.OutputStream _invoke(String opName, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler)
    {
        if (opName.equals("divide"))
        {
            return _invoke_divide(_is, handler);
        }
        else
        {
            throw new org.omg.CORBA.BAD_OPERATION(opName);
        }
    }
    private org.omg.CORBA.portable.OutputStream _invoke_divide(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler)
    {
        org.omg.CORBA.portable.OutputStream _output;
        // Arguments are read in IDL parameter order, so these two reads must match the order in
        // which the client wrote them.
        float arg0_in = (float) _is.read_float();
        float arg1_in = (float) _is.read_float();

        try
        {
            float _arg_result = divide(arg0_in, arg1_in);
            // The reply stream is created only after divide returns, so a thrown DivideByZero
            // never leaves a half-written normal reply.
            _output = handler.createReply();
            _output.write_float(_arg_result);
        }
        catch (org.briratec.orb.test.dynamic.DSITargetPackage.DivideByZero _exception)
        {
            // Only DivideByZero becomes an exception reply; any other exception from divide
            // propagates out of _invoke.
            _output = handler.createExceptionReply();
            org.briratec.orb.test.dynamic.DSITargetPackage.DivideByZeroHelper.write(_output, _exception);
        }
        return _output;
    }
}
