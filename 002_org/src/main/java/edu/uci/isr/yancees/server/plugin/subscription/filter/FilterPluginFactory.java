package edu.uci.isr.yancees.server.plugin.subscription.filter;

import edu.uci.isr.yancees.SubscriberInterface;
import edu.uci.isr.yancees.SubscriptionInterface;
import edu.uci.isr.yancees.plugin.MOPluginFactoryInterface;
import edu.uci.isr.yancees.plugin.MOPluginInterface;
import edu.uci.isr.yancees.plugin.MOSharedPluginInterface;
import edu.uci.isr.yancees.plugin.PluginFactoryException;

import org.w3c.dom.Node;

/**
 * Builds a FilterPlugin for each <filter> element.
 */
public class FilterPluginFactory implements MOPluginFactoryInterface
{
    private String[] tagsList = {"filter"};

    public String[] getTags()
    {
        return this.tagsList;
    }

    public MOPluginInterface createNewInstance(SubscriberInterface si, SubscriptionInterface sub, Node subTree)
        throws PluginFactoryException
    {
        return new FilterPlugin(si, sub, subTree);
    }

    public MOSharedPluginInterface createNewSharedInstance(SubscriberInterface si, SubscriptionInterface sub, Node subTree)
        throws PluginFactoryException
    {
        return null;
    }
}
