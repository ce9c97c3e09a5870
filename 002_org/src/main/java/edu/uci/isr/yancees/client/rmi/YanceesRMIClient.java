/*
 * Looks up a YANCEES server by RMI name and forwards publish, subscribe, unsubscribe and protocol
 * connections to its remote interface. Each local subscriber is wrapped in one RemoteSubscriber,
 * exported once and kept in remoteSubscribers, so the server always sees the same callback for it.
 * Each wrapper records the subscriptions made through it and whether a protocol plugin was
 * connected, and release unexports it once neither remains. The map's lock guards both the map and
 * each wrapper's subscription set, while the remote calls themselves run outside it.
 */
package edu.uci.isr.yancees.client.rmi;

import edu.uci.isr.yancees.EventInterface;
import edu.uci.isr.yancees.SubscriberInterface;
import edu.uci.isr.yancees.SubscriptionInterface;
import edu.uci.isr.yancees.YanceesException;
import edu.uci.isr.yancees.YanceesInterface;
import edu.uci.isr.yancees.server.rmi.RemoteProtocolPluginInterface;
import edu.uci.isr.yancees.server.rmi.RemoteSubscriberInterface;
import edu.uci.isr.yancees.server.rmi.RemoteYanceesInterface;

import java.rmi.Naming;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.HashMap;
import java.util.HashSet;

/**
 * A client of a YANCEES server reached over RMI. Each local subscriber is exported as a remote
 * callback while it has subscriptions or protocol plugins.
 */
public class YanceesRMIClient implements YanceesInterface
{
    private RemoteYanceesInterface yancees;
    /**
     * Keyed by the local subscriber, so a subscriber that subscribes twice shares one exported
     * wrapper.
     */
    private HashMap<SubscriberInterface, RemoteSubscriber> remoteSubscribers = new HashMap<SubscriberInterface, RemoteSubscriber>();

    /**
     * @param uri the server's RMI name, e.g. "//127.0.0.1/Yancees"
     */
    public YanceesRMIClient(String uri) throws YanceesException
    {
        try
        {
            // Any lookup failure (bad name, no registry, name not bound) becomes one
            // YanceesException carrying the cause's text.
            this.yancees = (RemoteYanceesInterface) Naming.lookup(uri);
        }
        catch (Exception e)
        {
            throw new YanceesException("YanceesRMIClient: cannot reach YANCEES at " + uri + ": " + e);
        }
    }

    /**
     * @param name the server's name in the host's registry; null means "Yancees"
     */
    public YanceesRMIClient(String host, String name) throws YanceesException
    {
        this("//" + host + "/" + ((name == null) ? "Yancees" : name));
    }

    public void publish(EventInterface evt) throws YanceesException
    {
        try
        {
            this.yancees.publish(evt);
        }
        catch (RemoteException e)
        {
            throw new YanceesException("YanceesRMIClient: publish failed: " + e);
        }
    }

    public void subscribe(SubscriptionInterface sub, SubscriberInterface si) throws YanceesException
    {
        // This returns the existing wrapper or exports a new one; null means the export failed.
        RemoteSubscriber rs = (RemoteSubscriber) getRemoteInterfaceFor(si);
        if (rs == null)
        {
            throw new YanceesException("YanceesRMIClient: cannot export subscriber");
        }
        try
        {
            // The server gets the wrapper rather than the local subscriber, so notifications come
            // back over RMI. The subscription is recorded only after the server accepts it.
            this.yancees.subscribe(sub, rs);
            synchronized (this.remoteSubscribers)
            {
                rs.subscriptions.add(sub);
            }
        }
        catch (RemoteException e)
        {
            // This undoes a wrapper exported just for this call; a wrapper that already has other
            // subscriptions or a protocol stays exported.
            release(si, rs, false);
            throw new YanceesException("YanceesRMIClient: subscribe failed: " + e);
        }
    }

    public void unsubscribe(SubscriberInterface si) throws YanceesException
    {
        RemoteSubscriber rs;
        synchronized (this.remoteSubscribers)
        {
            // A subscriber never seen here has nothing registered at the server, so the call does
            // nothing.
            rs = this.remoteSubscribers.get(si);
        }
        if (rs != null)
        {
            try
            {
                this.yancees.unsubscribe(rs);
            }
            catch (RemoteException e)
            {
                // When the remote call fails, the wrapper stays exported and its recorded
                // subscriptions are kept.
                throw new YanceesException("YanceesRMIClient: unsubscribe failed: " + e);
            }
            // With all set to true the recorded subscriptions are cleared, and the wrapper is
            // unexported unless a protocol plugin was connected.
            release(si, rs, true);
        }
    }

    public void unsubscribe(SubscriberInterface si, SubscriptionInterface sub) throws YanceesException
    {
        RemoteSubscriber rs;
        synchronized (this.remoteSubscribers)
        {
            rs = this.remoteSubscribers.get(si);
        }
        if (rs != null)
        {
            try
            {
                this.yancees.unsubscribe(rs, sub);
            }
            catch (RemoteException e)
            {
                throw new YanceesException("YanceesRMIClient: unsubscribe failed: " + e);
            }
            synchronized (this.remoteSubscribers)
            {
                rs.subscriptions.remove(sub);
            }
            // The wrapper is unexported only when sub was its last recorded subscription and no
            // protocol plugin was connected.
            release(si, rs, false);
        }
    }

    /**
     * Stops exporting the subscriber once it has no subscription and no protocol plugin, so that
     * the client's process can end.
     */
    private void release(SubscriberInterface si, RemoteSubscriber rs, boolean all)
    {
        synchronized (this.remoteSubscribers)
        {
            if (all)
            {
                rs.subscriptions.clear();
            }
            if (rs.subscriptions.isEmpty() && !rs.hasProtocols)
            {
                this.remoteSubscribers.remove(si);
                try
                {
                    // With force set to true, calls in progress on the wrapper are not waited for.
                    UnicastRemoteObject.unexportObject(rs, true);
                }
                catch (RemoteException e)
                {
                    // already unexported
                }
            }
        }
    }

    /**
     * @return a new instance of the server's protocol plugin of that name: its remote stub
     */
    public Object connectToNewProtocol(String protocolName, SubscriberInterface si) throws YanceesException
    {
        return connectToProtocol(protocolName, si, false);
    }

    /**
     * @return the instance of the server's protocol plugin of that name that all its clients share
     */
    public Object connectToSharedProtocol(String protocolName, SubscriberInterface si) throws YanceesException
    {
        return connectToProtocol(protocolName, si, true);
    }

    private RemoteProtocolPluginInterface connectToProtocol(String protocolName, SubscriberInterface si, boolean shared)
        throws YanceesException
    {
        RemoteSubscriber rs = (RemoteSubscriber) getRemoteInterfaceFor(si);
        if (rs == null)
        {
            throw new YanceesException("YanceesRMIClient: cannot export subscriber");
        }
        try
        {
            RemoteProtocolPluginInterface plugin = shared ? this.yancees.connectToSharedProtocol(protocolName, rs)
                : this.yancees.connectToNewProtocol(protocolName, rs);
            // From here on, release keeps the wrapper exported, because the server was handed it
            // for this plugin.
            rs.hasProtocols = true;
            return plugin;
        }
        catch (RemoteException e)
        {
            // As in subscribe, the wrapper is unexported only if nothing else is attached to it.
            release(si, rs, false);
            throw new YanceesException("YanceesRMIClient: cannot connect to protocol " + protocolName + ": " + e);
        }
    }

    /**
     * @return the remote callback that stands for the subscriber at the server, the same one on
     * every call; null when it cannot be exported
     */
    public RemoteSubscriberInterface getRemoteInterfaceFor(SubscriberInterface si)
    {
        synchronized (this.remoteSubscribers)
        {
            RemoteSubscriber rs = this.remoteSubscribers.get(si);
            if (rs == null)
            {
                try
                {
                    // Exporting happens in UnicastRemoteObject's constructor, which is why it can
                    // throw; the map entry is added only after the export succeeds.
                    rs = new RemoteSubscriber(si);
                    this.remoteSubscribers.put(si, rs);
                }
                catch (RemoteException e)
                {
                    System.err.println("YanceesRMIClient: cannot export subscriber: " + e);
                }
            }
            // Null after a failed export; the callers in this class turn that into a
            // YanceesException.
            return rs;
        }
    }

    /**
     * A local subscriber exported as a remote callback.
     */
    private static class RemoteSubscriber extends UnicastRemoteObject implements RemoteSubscriberInterface
    {
        private static final long serialVersionUID = 1L;

        /**
         * Marked transient because these fields are local bookkeeping; the server reaches this
         * object only through its stub.
         */
        private transient SubscriberInterface subscriber;
        private transient HashSet<SubscriptionInterface> subscriptions = new HashSet<SubscriptionInterface>();
        private transient boolean hasProtocols = false;

        RemoteSubscriber(SubscriberInterface si) throws RemoteException
        {
            super();
            this.subscriber = si;
        }

        public void notify(EventInterface evt)
        {
            // This runs on an RMI thread for each callback from the server, not on the thread that
            // subscribed.
            this.subscriber.notify(evt);
        }

        public void notify(EventInterface[] evtList)
        {
            this.subscriber.notify(evtList);
        }
    }
}
