package edu.uci.isr.yancees.plugin;

import edu.uci.isr.yancees.SubscriberInterface;

/**
 * Builds the protocol plugins named by its tags.
 */
public interface ProtocolPluginFactoryInterface
{
    String[] getTags();

    ProtocolPluginInterface createNewInstance(SubscriberInterface si) throws PluginFactoryException;
}
