/*
 * Client-side proxy for ExceptionTestRemote. Each public method hands its operation name and a
 * method reference to call(), which loops until it either finishes or throws. When the target is
 * remote, call() sends a request with no arguments and reads no result. When the target is
 * co-located, it invokes the servant directly through the method reference. Exceptions from either
 * path leave as RMI exceptions.
 */
package org.briratec.orb.test.rmi.exceptions;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

/**
 * RMI-IIOP stub. Every operation takes no argument and returns nothing, so all of them share one
 * call path; a system exception from the server is mapped to its RMI equivalent.
 */
public class _ExceptionTestRemote_Stub extends Stub implements ExceptionTestRemote
{
    /**
     * _ids() returns this list, the type ids the stub reports for its object.
     */
    final static String[] _ids_list = {
            "RMI:org.briratec.orb.test.rmi.exceptions.ExceptionTestRemote:0000000000000000",
    };

    /**
     * The type handed to _servant_preinvoke, so that a co-located servant is only used if it has
     * this interface.
     */
    public final static java.lang.Class _opsClass = ExceptionTestRemote.class;

    public String[] _ids() {
        return _ids_list;
    }

    /** The co-located form of one operation. */
    private interface LocalCall {
        /**
         * Declared as throwing Throwable so that method references to every interface method fit,
         * throwThrowable included.
         */
        void on(ExceptionTestRemote target) throws Throwable;
    }

    private void call(String operation, LocalCall local) throws RemoteException {
        while (true) {
            if (!Util.isLocal(this)) {
                InputStream _input = null;
                try {
                    // The true flag asks for a reply. Nothing is marshalled, since no operation
                    // takes an argument.
                    OutputStream _output = (OutputStream) _request(operation, true);
                    _input = (InputStream) _invoke(_output);
                    return;
                } catch (RemarshalException _exception) {
                    // The ORB asks for the request to be sent again, for example to another
                    // target, so the loop starts over and checks isLocal again.
                    continue;
                } catch (ApplicationException _exception) {
                    // Keeping the reply stream lets the finally block release it. No operation
                    // declares a user exception, so any such exception is unexpected.
                    _input = (InputStream) _exception.getInputStream();
                    throw new UnexpectedException(_exception.getId());
                } catch (SystemException _exception) {
                    // Turns the CORBA system exception into the matching RemoteException subtype
                    // for the RMI caller.
                    throw Util.mapSystemException(_exception);
                } finally {
                    // Runs on every exit; on a successful call _input holds the reply, and when
                    // nothing was read it stays null.
                    _releaseReply(_input);
                }
            } else {
                ServantObject _so = _servant_preinvoke(operation, _opsClass);
                // A null ServantObject means the local servant cannot be used now, so the loop
                // retries, possibly on the remote path.
                if (_so == null) continue;
                try {
                    local.on((ExceptionTestRemote) _so.servant);
                    return;
                } catch (Throwable ex) {
                    // Copying the exception through the ORB keeps the caller from sharing objects
                    // with the servant, as a remote call would. wrapException then maps the copy
                    // to what an RMI caller receives.
                    Throwable ex2 = (Throwable) Util.copyObject(ex, _orb());
                    throw Util.wrapException(ex2);
                } finally {
                    // Each successful _servant_preinvoke must be paired with this call, whether
                    // the servant returned or threw.
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    public void throwCommFailure() throws RemoteException {
        call("throwCommFailure", ExceptionTestRemote::throwCommFailure);
    }

    public void throwInvObjRef() throws RemoteException {
        call("throwInvObjRef", ExceptionTestRemote::throwInvObjRef);
    }

    public void throwNoPermission() throws RemoteException {
        call("throwNoPermission", ExceptionTestRemote::throwNoPermission);
    }

    public void throwMarshal() throws RemoteException {
        call("throwMarshal", ExceptionTestRemote::throwMarshal);
    }

    public void throwBadParam() throws RemoteException {
        call("throwBadParam", ExceptionTestRemote::throwBadParam);
    }

    public void throwObjNotExist() throws RemoteException {
        call("throwObjNotExist", ExceptionTestRemote::throwObjNotExist);
    }

    public void throwTaRequired() throws RemoteException {
        call("throwTaRequired", ExceptionTestRemote::throwTaRequired);
    }

    public void throwTaRolledBack() throws RemoteException {
        call("throwTaRolledBack", ExceptionTestRemote::throwTaRolledBack);
    }

    public void throwInvalidTransaction() throws RemoteException {
        call("throwInvalidTransaction", ExceptionTestRemote::throwInvalidTransaction);
    }

    /**
     * call() itself declares only RemoteException; the wider clause comes from the interface.
     */
    public void throwThrowable() throws Throwable {
        call("throwThrowable", ExceptionTestRemote::throwThrowable);
    }

    public void throwNPE() throws RemoteException {
        call("throwNPE", ExceptionTestRemote::throwNPE);
    }

    public void throwRuntimeException() throws RemoteException {
        call("throwRuntimeException", ExceptionTestRemote::throwRuntimeException);
    }

    public void throwError() throws RemoteException {
        call("throwError", ExceptionTestRemote::throwError);
    }
}
