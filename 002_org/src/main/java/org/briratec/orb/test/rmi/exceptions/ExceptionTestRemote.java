package org.briratec.orb.test.rmi.exceptions;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The RMI-IIOP exception test: each operation raises the exception that it names, so that a
 * client sees how RMI over IIOP maps it.
 */
public interface ExceptionTestRemote extends Remote
{
    void throwCommFailure() throws RemoteException;
    void throwInvObjRef() throws RemoteException;
    void throwNoPermission() throws RemoteException;
    void throwMarshal() throws RemoteException;
    void throwBadParam() throws RemoteException;
    void throwObjNotExist() throws RemoteException;
    void throwTaRequired() throws RemoteException;
    void throwTaRolledBack() throws RemoteException;
    void throwInvalidTransaction() throws RemoteException;
    void throwThrowable() throws Throwable;
    void throwNPE() throws RemoteException;
    void throwRuntimeException() throws RemoteException;
    void throwError() throws RemoteException;
}
