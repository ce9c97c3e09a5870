/*
 * Server-side skeleton that receives RMI-IIOP requests for CalculatorInterface and forwards them
 * to the target object set through setTarget. The POA calls _all_interfaces first, which records
 * the POA and object id that deactivate later uses. orb(ORB) links this servant to an ORB as its
 * delegate. _invoke reads the arguments in the order the client stub writes them, calls the
 * target, and writes the long long result into a reply.
 */
package org.briratec.orb.examples.rmi.calculator;

import java.rmi.Remote;

import javax.rmi.CORBA.Tie;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CORBA.portable.UnknownException;
import org.omg.CORBA_2_3.ORB;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAPackage.ObjectNotActive;
import org.omg.PortableServer.POAPackage.WrongPolicy;
import org.omg.PortableServer.Servant;

public class _CalculatorInterface_Tie extends Servant implements   Tie {

    /**
     * Besides returning the repository IDs, this caches poa and oid; deactivate depends on it
     * having been called first.
     */
    public String[] _all_interfaces(POA poa, byte[] oid) {
        _poa = poa;
        _oid = oid;
        return _ids_list;
    } 
    final static String[] _ids_list = {
            "RMI:org.briratec.orb.examples.rmi.calculator.CalculatorInterface:0000000000000000",
    };

    private POA _poa;

    private byte[] _oid;

    private CalculatorInterface target;

    private ORB _orb;

    public void setTarget(Remote targ) {
        target = (CalculatorInterface) targ;
    }

    public Remote getTarget() {
        return target;
    }

    public org.omg.CORBA.Object thisObject() {
        return _this_object();
    }

    /**
     * Deactivation errors are ignored, and the target is dropped either way.
     */
    public void deactivate() {
        try {
            _poa.deactivate_object(_oid);
        } catch (ObjectNotActive exception) {
            // nothing to do
        } catch (WrongPolicy exception) {
            // nothing to do
        }
        target = null;
    }

    public org.omg.CORBA.ORB orb() {
        return _orb;
    }

    public void orb(org.omg.CORBA.ORB orb) {
        // The cast requires a CORBA_2_3 ORB; set_delegate binds this servant to it.
        _orb = (ORB) orb;
        _orb.set_delegate(this);
    }

    public OutputStream _invoke(String opName, InputStream is,
                                ResponseHandler handler) {
        org.omg.CORBA_2_3.portable.InputStream _is = (org.omg.CORBA_2_3.portable.InputStream) is;
        org.omg.CORBA_2_3.portable.OutputStream _output = null;
        try {
            if (opName.equals("div")) {
                long nb1_in = _is.read_longlong();
                long nb2_in = _is.read_longlong();
                long _arg_result = target.div(nb1_in, nb2_in);
                // The reply is created only after the target returns, so a failing call leaves no
                // partly written reply.
                _output = (org.omg.CORBA_2_3.portable.OutputStream) handler.createReply();
                _output.write_longlong(_arg_result);
            } else if (opName.equals("add")) {
                long nb1_in = _is.read_longlong();
                long nb2_in = _is.read_longlong();
                long _arg_result = target.add(nb1_in, nb2_in);
                _output = (org.omg.CORBA_2_3.portable.OutputStream) handler.createReply();
                _output.write_longlong(_arg_result);
            } else {
                // An unknown operation name raises BAD_OPERATION, a SystemException, so the first
                // catch rethrows it unchanged.
                throw new BAD_OPERATION();
            }
        } catch (SystemException exception) {
            throw exception;
        } catch (Throwable exception) {
            // Anything else the target throws, checked or not, reaches the ORB as an
            // UnknownException wrapping the original.
            throw new UnknownException(exception);
        }
        return _output;
    }
}
