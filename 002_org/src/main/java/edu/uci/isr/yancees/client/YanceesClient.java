package edu.uci.isr.yancees.client;

import edu.uci.isr.yancees.EventInterface;
import edu.uci.isr.yancees.SubscriberInterface;
import edu.uci.isr.yancees.SubscriptionInterface;
import edu.uci.isr.yancees.YanceesException;
import edu.uci.isr.yancees.YanceesFacade;
import edu.uci.isr.yancees.YanceesInterface;

import edu.uci.isr.yancees.server.rmi.RemoteYanceesImplementation;

import java.io.File;

/**
 * A YANCEES server in this process, built from a configuration file; subscribers are called
 * directly.
 */
public class YanceesClient implements YanceesInterface
{
    private YanceesFacade facade = YanceesFacade.getInstance();

    public YanceesClient(File configFile)
    {
        this(configFile, null);
    }

    /**
     * @param lookupName the name the server is known by (YanceesFacade.getLookupName()); when
     * given, the server is also bound in RMI under it as RemoteYanceesImplementation.main binds it
     * (e.g. "/peer1" in the registry on this host's port 1099, created unless one runs there), so that its peers reach it
     */
    public YanceesClient(File configFile, String lookupName)
    {
        try
        {
            if (lookupName == null)
            {
                this.facade.load(configFile, null);
            }
            else
            {
                RemoteYanceesImplementation.main(new String[] {configFile.getPath(), lookupName});
            }
        }
        catch (YanceesException e)
        {
            throw new IllegalStateException("YanceesClient: " + e.getMessage(), e);
        }
        catch (Exception e)
        {
            throw new IllegalStateException("YanceesClient: cannot bind " + lookupName + ": " + e, e);
        }
    }

    public void publish(EventInterface evt) throws YanceesException
    {
        this.facade.publish(evt);
    }

    public void subscribe(SubscriptionInterface sub, SubscriberInterface si) throws YanceesException
    {
        this.facade.subscribe(sub, si);
    }

    public void unsubscribe(SubscriberInterface si) throws YanceesException
    {
        this.facade.unsubscribe(si);
    }

    public void unsubscribe(SubscriberInterface si, SubscriptionInterface sub) throws YanceesException
    {
        this.facade.unsubscribe(si, sub);
    }

    public Object connectToNewProtocol(String protocolName, SubscriberInterface si) throws YanceesException
    {
        return this.facade.connectToNewProtocol(protocolName, si);
    }
}
