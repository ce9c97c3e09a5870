package edu.uci.isr.yancees.plugin;

/**
 * A protocol plugin: an object that a client connects to by name and talks to through the
 * plugin's own interface.
 */
public interface ProtocolPluginInterface
{
}
