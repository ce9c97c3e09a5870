/*
 * Client-side proxy for the calculator interface: each call either marshals its two float
 * arguments into a request and reads one float back, or calls the servant directly when it lives
 * in the same ORB. Both methods share one loop. A remarshal request or a refused local preinvoke
 * sends control back to the top, where _is_local() is checked again. Only div can surface a user
 * exception, DivByZero, which is decoded from the reply stream; any other user exception id
 * becomes a CORBA UNKNOWN.
 */
package org.briratec.orb.examples.poa.ServantLocator;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _ICalculatorStub extends ObjectImpl implements   ICalculator {

    /**
     * Reports the single repository ID held in _ids_list; the array is returned as is, not copied.
     */
    public String[] _ids() {
        return _ids_list;
    }

    final static String[] _ids_list = {
            "IDL:org/briratec/orb/examples/poa/ServantLocator/ICalculator:1.0"
    };

    /**
     * Tells _servant_preinvoke which type the co-located servant is expected to have, matching the
     * cast that follows it.
     */
    private final static Class _opsClass = ICalculatorOperations.class;

    public float add(float nb1, float nb2) {
        // The loop exists only for retries: every branch either returns, throws, or continues
        // after a remarshal or a null ServantObject.
        while (true) {
            if (!_is_local()) {
                InputStream _input = null;
                try {
                    // The true flag asks for a reply; arguments must be written in the order the
                    // server reads them, nb1 then nb2.
                    OutputStream _output = _request("add", true);
                    _output.write_float(nb1);
                    _output.write_float(nb2);
                    _input = _invoke(_output);
                    float _arg_ret = _input.read_float();
                    return _arg_ret;
                } catch (RemarshalException _exception) {
                    // The ORB asked for the request to be sent again, so a fresh request is built
                    // on the next pass.
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // add declares no user exceptions, so any one arriving is reported as UNKNOWN
                    // carrying its repository id.
                    throw new UNKNOWN("Unexpected User Exception: " + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            } else {
                ServantObject _so = _servant_preinvoke("add", _opsClass);
                // A null result means the local call cannot go ahead; the loop starts over and may
                // take the remote path.
                if (_so == null) continue;
                ICalculatorOperations _self = (ICalculatorOperations) _so.servant;
                try {
                    return _self.add(nb1, nb2);
                } finally {
                    // Pairs with _servant_preinvoke in every case, including when the servant
                    // throws.
                    _servant_postinvoke(_so);
                }
            }
        }
    }// add

    public float div(float nb1, float nb2) throws DivByZero {
        while (true) {
            if (!_is_local()) {
                InputStream _input = null;
                try {
                    OutputStream _output = _request("div", true);
                    _output.write_float(nb1);
                    _output.write_float(nb2);
                    _input = _invoke(_output);
                    float _arg_ret = _input.read_float();
                    return _arg_ret;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // On a match with DivByZero's repository id, the exception body still sits in
                    // the exception's stream and is unmarshaled by the helper.
                    if (_exception_id.equals(DivByZeroHelper.id())) {
                        throw DivByZeroHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception: " + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            } else {
                ServantObject _so = _servant_preinvoke("div", _opsClass);
                if (_so == null) continue;
                ICalculatorOperations _self = (ICalculatorOperations) _so.servant;
                try {
                    return _self.div(nb1, nb2);
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }// div
}
