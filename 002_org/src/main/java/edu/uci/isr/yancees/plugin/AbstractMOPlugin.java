package edu.uci.isr.yancees.plugin;

import edu.uci.isr.yancees.EventInterface;
import edu.uci.isr.yancees.SubscriberInterface;
import edu.uci.isr.yancees.SubscriptionInterface;
import edu.uci.isr.yancees.YanceesFacade;

import java.util.Vector;

import org.w3c.dom.Node;

/**
 * Base of subscription and notification plugins. A subclass reads its element (subTree) in its
 * constructor, evaluates what its required plugins send to receivePluginNotification, and calls
 * publishOutput with its result.
 */
public abstract class AbstractMOPlugin implements MOPluginInterface
{
    private static long globalID = 0L;

    private long id;
    private SubscriberInterface subscriber;
    private SubscriptionInterface subscription;
    private Vector<MOPluginInterface> requiredPlugins = new Vector<MOPluginInterface>();
    private Vector<MOPluginInterface> listeners = new Vector<MOPluginInterface>();

    /**
     * @param si the subscriber that the plugin tree's output goes to
     * @param sub the subscription the plugin is part of
     * @param subTree the plugin's element of the subscription
     */
    public AbstractMOPlugin(SubscriberInterface si, SubscriptionInterface sub, Node subTree)
    {
        synchronized (AbstractMOPlugin.class)
        {
            this.id = ++globalID;
        }
        this.subscriber = si;
        this.subscription = sub;
    }

    public long getId()
    {
        return this.id;
    }

    public SubscriptionInterface getSubscription()
    {
        return this.subscription;
    }

    /**
     * @return the plugins built from the elements below this one, in document order
     */
    public MOPluginInterface[] getRequiredPluginsList()
    {
        return this.requiredPlugins.toArray(new MOPluginInterface[0]);
    }

    /**
     * @return the ids of getRequiredPluginsList(), in the same order
     */
    public long[] getExpectedPluginIDs()
    {
        MOPluginInterface[] plugins = getRequiredPluginsList();
        long[] ids = new long[plugins.length];
        for (int i = 0; i < plugins.length; i++)
        {
            ids[i] = plugins[i].getId();
        }
        return ids;
    }

    public void addRequiredPlugin(MOPluginInterface plugin)
    {
        this.requiredPlugins.add(plugin);
    }

    public void addListener(MOPluginInterface listener)
    {
        this.listeners.add(listener);
    }

    /** Does nothing; plugins that hold resources outside the tree release them here. */
    public void dispose()
    {
    }

    /**
     * Sends an event to the listeners, or to the subscriber when there are none.
     */
    protected void publishOutput(EventInterface evt)
    {
        MOPluginInterface[] targets = getListeners();
        if (targets.length == 0)
        {
            this.subscriber.notify(evt);
        }
        for (int i = 0; i < targets.length; i++)
        {
            targets[i].receivePluginNotification(evt, this);
        }
    }

    /**
     * Sends a list of events to the listeners, or to the subscriber when there are none.
     */
    protected void publishOutput(EventInterface[] evtList)
    {
        MOPluginInterface[] targets = getListeners();
        if (targets.length == 0)
        {
            this.subscriber.notify(evtList);
        }
        for (int i = 0; i < targets.length; i++)
        {
            targets[i].receivePluginNotification(evtList, this);
        }
    }

    private MOPluginInterface[] getListeners()
    {
        // The facade holds its lock while it builds and links a subscription's plugins, so output
        // that a new plugin sends early waits until the plugin knows its listeners.
        synchronized (YanceesFacade.getInstance())
        {
            return this.listeners.toArray(new MOPluginInterface[0]);
        }
    }
}
