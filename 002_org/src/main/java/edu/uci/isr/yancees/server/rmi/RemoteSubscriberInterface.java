package edu.uci.isr.yancees.server.rmi;

import edu.uci.isr.yancees.EventInterface;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * A client's subscriber, exported by the client so that the server can call it back.
 */
public interface RemoteSubscriberInterface extends Remote
{
    void notify(EventInterface evt) throws RemoteException;

    void notify(EventInterface[] evtList) throws RemoteException;
}
