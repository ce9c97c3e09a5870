/*
 * Server-side skeleton: the ORB hands each request's operation name and argument stream to
 * _invoke, which dispatches to a per-operation routine. Each routine reads two floats, calls the
 * subclass's add or div, and writes the reply through the response handler. A DivByZero from div
 * becomes an exception reply carrying its repository id, and unknown operation names raise
 * BAD_OPERATION.
 */
package org.briratec.orb.examples.poa.ServantActivator;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class ICalculatorPOA extends Servant
    implements ICalculatorOperations, InvokeHandler
{
    public ICalculator _this()
    {
        return ICalculatorHelper.narrow(_this_object());
    }

    public ICalculator _this(ORB orb)
    {
        return ICalculatorHelper.narrow(_this_object(orb));
    }

    public String[] _all_interfaces(
            POA poa
            , byte[] objectId)
    {
        return _ids_list;
    }

    private static String[] _ids_list =
    {
        "IDL:org/briratec/orb/examples/poa/ServantActivator/ICalculator:1.0"
    };

    public final OutputStream _invoke(
            String opName
            , InputStream _is
            , ResponseHandler handler)
    {
        if(opName.equals("add")) {
            return _invoke_add(_is, handler);
        } else if(opName.equals("div")) {
            return _invoke_div(_is, handler);
        } else {
            // Names are matched exactly and case-sensitively; anything other than add or div is
            // rejected with the name in the message.
            throw new BAD_OPERATION(opName);
        }
    }

    private OutputStream _invoke_add(
            InputStream _is
            , ResponseHandler handler)
    {
        // Read in the same order the stub writes them, nb1 then nb2.
        float arg0_in = _is.read_float();
        float arg1_in = _is.read_float();

        float _arg_result = add(arg0_in, arg1_in);
        OutputStream _output = handler.createReply();
            _output.write_float(_arg_result);

        return _output;
    }

    private OutputStream _invoke_div(
            InputStream _is
            , ResponseHandler handler)
    {
        float arg0_in = _is.read_float();
        float arg1_in = _is.read_float();

        OutputStream _output;
        try {
            float _arg_result = div(arg0_in, arg1_in);
            _output = handler.createReply();
                _output.write_float(_arg_result);
        } catch(DivByZero _exception) {
            // The exception reply replaces the normal one, so no result is written, only the
            // exception's id through the helper.
            _output = handler.createExceptionReply();
                DivByZeroHelper.write(_output, _exception);
        }

        return _output;
    }

}
