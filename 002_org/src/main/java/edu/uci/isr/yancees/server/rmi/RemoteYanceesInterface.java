package edu.uci.isr.yancees.server.rmi;

import edu.uci.isr.yancees.EventInterface;
import edu.uci.isr.yancees.SubscriptionInterface;
import edu.uci.isr.yancees.YanceesException;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The YANCEES server as RMI clients see it. Subscribers are the clients' exported callbacks.
 */
public interface RemoteYanceesInterface extends Remote
{
    void publish(EventInterface evt) throws RemoteException, YanceesException;

    void subscribe(SubscriptionInterface sub, RemoteSubscriberInterface rsi) throws RemoteException, YanceesException;

    void unsubscribe(RemoteSubscriberInterface rsi) throws RemoteException, YanceesException;

    void unsubscribe(RemoteSubscriberInterface rsi, SubscriptionInterface sub) throws RemoteException, YanceesException;

    RemoteProtocolPluginInterface connectToNewProtocol(String protocolName, RemoteSubscriberInterface rsi)
        throws RemoteException, YanceesException;

    RemoteProtocolPluginInterface connectToSharedProtocol(String protocolName, RemoteSubscriberInterface rsi)
        throws RemoteException, YanceesException;
}
