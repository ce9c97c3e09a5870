package edu.uci.isr.yancees.plugin;

import edu.uci.isr.yancees.EventInterface;

/**
 * A subscription or notification plugin: one node of the plugin tree that the server builds from
 * a subscription. Each plugin receives the output of the plugins built from the elements below its
 * own (its required plugins) and publishes its output to the plugins above it (its listeners), or,
 * when it has none, to the subscriber.
 */
public interface MOPluginInterface
{
    long getId();

    void receivePluginNotification(EventInterface evt, MOPluginInterface source);

    void receivePluginNotification(EventInterface[] evtList, MOPluginInterface source);

    /** Adds a plugin whose output this one receives. */
    void addRequiredPlugin(MOPluginInterface plugin);

    /** Adds a plugin that receives this one's output. */
    void addListener(MOPluginInterface listener);

    /** Called when its subscription ends. */
    void dispose();
}
