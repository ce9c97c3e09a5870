package edu.uci.isr.yancees.server.plugin.subscription.filter;

import edu.uci.isr.yancees.ArchitectureManager;
import edu.uci.isr.yancees.EventInterface;
import edu.uci.isr.yancees.GenericSubscription;
import edu.uci.isr.yancees.SubscriberInterface;
import edu.uci.isr.yancees.SubscriptionInterface;
import edu.uci.isr.yancees.dispatcher.DispatcherException;
import edu.uci.isr.yancees.dispatcher.EventDispatcherInterface;
import edu.uci.isr.yancees.dispatcher.EventDispatcherListenerInterface;
import edu.uci.isr.yancees.plugin.AbstractMOPlugin;
import edu.uci.isr.yancees.plugin.MOPluginInterface;

import org.w3c.dom.Node;

/**
 * The leaf of a plugin tree: subscribes its element (e.g. a <filter> or a <subscription>) to the
 * server's event dispatcher and publishes the events that the dispatcher matches.
 */
public class FilterPlugin extends AbstractMOPlugin implements EventDispatcherListenerInterface
{
    private EventDispatcherInterface dispatcher = ArchitectureManager.getInstance().getEventDispatcher();
    private SubscriptionInterface dispatcherSubscription;

    public FilterPlugin(SubscriberInterface si, SubscriptionInterface sub, Node subTree)
    {
        super(si, sub, subTree);
        this.dispatcherSubscription = new GenericSubscription(subTree);
        try
        {
            this.dispatcher.subscribe(this.dispatcherSubscription, this);
        }
        catch (DispatcherException e)
        {
            throw new RuntimeException("Could not subscribe filter to the event dispatcher", e);
        }
    }

    public void receiveDispatcherNotification(EventInterface evt)
    {
        publishOutput(evt);
    }

    public void receivePluginNotification(EventInterface evt, MOPluginInterface source)
    {
        publishOutput(evt);
    }

    public void receivePluginNotification(EventInterface[] evtList, MOPluginInterface source)
    {
        publishOutput(evtList);
    }

    public void dispose()
    {
        try
        {
            this.dispatcher.unsubscribe(this.dispatcherSubscription, this);
        }
        catch (DispatcherException e)
        {
            e.printStackTrace();
        }
    }
}
