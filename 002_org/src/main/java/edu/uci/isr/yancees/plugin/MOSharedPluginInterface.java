package edu.uci.isr.yancees.plugin;

/**
 * A plugin instance that its factory shares among subscriptions. The server does not dispose it
 * when one of them ends.
 */
public interface MOSharedPluginInterface extends MOPluginInterface
{
}
