package edu.uci.isr.yancees.plugin;

import edu.uci.isr.yancees.SubscriberInterface;
import edu.uci.isr.yancees.SubscriptionInterface;

import org.w3c.dom.Node;

/**
 * Builds subscription and notification plugins for the subscription elements named by its tags.
 * The server asks for a shared instance first and builds a new one when it gets null.
 */
public interface MOPluginFactoryInterface
{
    String[] getTags();

    MOPluginInterface createNewInstance(SubscriberInterface si, SubscriptionInterface sub, Node subTree)
        throws PluginFactoryException;

    MOSharedPluginInterface createNewSharedInstance(SubscriberInterface si, SubscriptionInterface sub, Node subTree)
        throws PluginFactoryException;
}
