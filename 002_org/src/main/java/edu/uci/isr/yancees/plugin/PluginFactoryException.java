package edu.uci.isr.yancees.plugin;

import edu.uci.isr.yancees.YanceesException;

/**
 * Thrown by a plugin factory that cannot build a plugin.
 */
public class PluginFactoryException extends YanceesException
{
    private static final long serialVersionUID = 1L;

    public PluginFactoryException(String message)
    {
        super(message);
    }
}
