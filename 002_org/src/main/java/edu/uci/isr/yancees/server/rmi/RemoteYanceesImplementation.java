package edu.uci.isr.yancees.server.rmi;

import edu.uci.isr.yancees.EventInterface;
import edu.uci.isr.yancees.SubscriptionInterface;
import edu.uci.isr.yancees.YanceesException;
import edu.uci.isr.yancees.YanceesFacade;
import edu.uci.isr.yancees.plugin.ProtocolPluginInterface;

import java.io.File;
import java.net.URI;
import java.rmi.Naming;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.server.UnicastRemoteObject;
import java.util.HashMap;

/**
 * The YANCEES server over RMI. Building it loads the configuration and exports it; the caller
 * binds it in an RMI registry (main does both).
 */
public class RemoteYanceesImplementation extends UnicastRemoteObject implements RemoteYanceesInterface
{
    private static final long serialVersionUID = 1L;

    private transient YanceesFacade facade = YanceesFacade.getInstance();
    private transient HashMap<RemoteSubscriberInterface, SubscriberMediator> mediators =
        new HashMap<RemoteSubscriberInterface, SubscriberMediator>();

    public RemoteYanceesImplementation(File configFile) throws RemoteException, YanceesException
    {
        this(configFile, null);
    }

    /**
     * @param uri the name the server is bound under, e.g. "//127.0.0.1/Yancees"; its lookup name
     */
    public RemoteYanceesImplementation(File configFile, String uri) throws RemoteException, YanceesException
    {
        super();
        this.facade.load(configFile, uri);
    }

    public void publish(EventInterface evt) throws YanceesException
    {
        this.facade.publish(evt);
    }

    public void subscribe(SubscriptionInterface sub, RemoteSubscriberInterface rsi) throws YanceesException
    {
        this.facade.subscribe(sub, getMediator(rsi));
    }

    public void unsubscribe(RemoteSubscriberInterface rsi)
    {
        SubscriberMediator mediator;
        synchronized (this.mediators)
        {
            mediator = this.mediators.remove(rsi);
        }
        if (mediator != null)
        {
            this.facade.unsubscribe(mediator);
        }
    }

    public void unsubscribe(RemoteSubscriberInterface rsi, SubscriptionInterface sub)
    {
        this.facade.unsubscribe(getMediator(rsi), sub);
    }

    public RemoteProtocolPluginInterface connectToNewProtocol(String protocolName, RemoteSubscriberInterface rsi)
        throws YanceesException
    {
        return remote(protocolName, this.facade.connectToNewProtocol(protocolName, getMediator(rsi)));
    }

    public RemoteProtocolPluginInterface connectToSharedProtocol(String protocolName, RemoteSubscriberInterface rsi)
        throws YanceesException
    {
        return remote(protocolName, this.facade.connectToSharedProtocol(protocolName, getMediator(rsi)));
    }

    private static RemoteProtocolPluginInterface remote(String protocolName, ProtocolPluginInterface plugin) throws YanceesException
    {
        if (!(plugin instanceof RemoteProtocolPluginInterface))
        {
            throw new YanceesException("RemoteYanceesImplementation: protocol plugin " + protocolName + " cannot be reached over RMI");
        }
        return (RemoteProtocolPluginInterface) plugin;
    }

    /** One mediator per remote subscriber, so the server sees one subscriber for all its calls. */
    private SubscriberMediator getMediator(RemoteSubscriberInterface rsi)
    {
        synchronized (this.mediators)
        {
            SubscriberMediator mediator = this.mediators.get(rsi);
            if (mediator == null)
            {
                mediator = new SubscriberMediator(rsi);
                this.mediators.put(rsi, mediator);
            }
            return mediator;
        }
    }

    /**
     * Starts a server and binds it.
     * Arguments: the configuration file, and the URI to bind it under (default //127.0.0.1/Yancees).
     * An RMI registry is created on the URI's port (default 1099) unless one runs there already.
     */
    public static void main(String[] args) throws Exception
    {
        if (args.length < 1)
        {
            System.err.println("usage: RemoteYanceesImplementation <configuration file> [//host[:port]/name]");
            System.exit(1);
        }
        String uri = (args.length > 1) ? args[1] : "//127.0.0.1/Yancees";
        int port = new URI("rmi:" + uri).getPort();
        try
        {
            LocateRegistry.createRegistry(port < 0 ? 1099 : port);
        }
        catch (RemoteException e)
        {
            System.out.println("RemoteYanceesImplementation: using the RMI registry already running");
        }
        Naming.rebind(uri, new RemoteYanceesImplementation(new File(args[0]), uri));
        System.out.println("RemoteYanceesImplementation: YANCEES server bound as " + uri);
    }
}
