/*
 * Server-side skeleton for StateTarget: _invoke matches the operation name, and each _invoke_
 * method reads the arguments from the request stream in declaration order, calls the abstract
 * operation a subclass supplies, then writes any result into the reply from the ResponseHandler.
 */
package org.briratec.orb.test.iiop.state;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class StateTargetPOA extends Servant
    implements StateTargetOperations, InvokeHandler
{
    public StateTarget _this()
    {
        return StateTargetHelper.narrow(_this_object());
    }

    public StateTarget _this(ORB orb)
    {
        return StateTargetHelper.narrow(_this_object(orb));
    }

    private static String[] _ids_list =
    {
        "IDL:briratec.org/orb/test/iiop/state/StateTarget:1.0"
    };

    /**
     * Returns the same static array whatever POA or object id is given, since this servant
     * supports only the one interface.
     */
    public String[] _all_interfaces(POA poa, byte objectId[])
    {
        return _ids_list;
    }

    public final OutputStream _invoke(String opName, InputStream _is, ResponseHandler handler)
    {
        // Names are compared exactly; anything other than the four operations is answered with
        // BAD_OPERATION carrying the name.
        if (opName.equals("call_ping"))
            return _invoke_call_ping(_is, handler);
        else if (opName.equals("call_sleep"))
            return _invoke_call_sleep(_is, handler);
        else if (opName.equals("ping"))
            return _invoke_ping(_is, handler);
        else if (opName.equals("sleep"))
            return _invoke_sleep(_is, handler);
        else
            throw new BAD_OPERATION(opName);
    }

    private OutputStream _invoke_ping(InputStream _is, ResponseHandler handler)
    {
        ping();
        OutputStream _output = handler.createReply();
        return _output;
    }

    private OutputStream _invoke_sleep(InputStream _is, ResponseHandler handler)
    {
        // IDL unsigned long long arrives as a Java long with the same bits, so a value of 2^64 - 1
        // reads as -1.
        long arg0_in = _is.read_ulonglong();
        boolean _arg_result = sleep(arg0_in);
        OutputStream _output = handler.createReply();
        _output.write_boolean(_arg_result);
        return _output;
    }

    private OutputStream _invoke_call_ping(InputStream _is, ResponseHandler handler)
    {
        StateTarget arg0_in = StateTargetHelper.read(_is);
        call_ping(arg0_in);
        OutputStream _output = handler.createReply();
        return _output;
    }

    private OutputStream _invoke_call_sleep(InputStream _is, ResponseHandler handler)
    {
        // The reference must be read before the unsigned long long because the stub writes them in
        // that order.
        StateTarget arg0_in = StateTargetHelper.read(_is);
        long arg1_in = _is.read_ulonglong();
        boolean _arg_result = call_sleep(arg0_in, arg1_in);
        OutputStream _output = handler.createReply();
        _output.write_boolean(_arg_result);
        return _output;
    }

}
