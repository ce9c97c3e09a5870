package edu.uci.isr.yancees.plugin;

import edu.uci.isr.yancees.SubscriberInterface;
import edu.uci.isr.yancees.server.rmi.RemoteProtocolPluginInterface;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * Base of protocol plugins that clients reach over RMI: it is exported when it is built, and a
 * client receives its stub, which implements the subclass's remote interface.
 */
public abstract class RemoteAbstractProtocolPlugin extends UnicastRemoteObject
    implements ProtocolPluginInterface, RemoteProtocolPluginInterface
{
    private static final long serialVersionUID = 1L;

    /** The client that connected to the plugin. */
    protected SubscriberInterface subscriber;

    public RemoteAbstractProtocolPlugin(SubscriberInterface si) throws RemoteException
    {
        super();
        this.subscriber = si;
    }
}
