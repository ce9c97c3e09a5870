package edu.uci.isr.yancees.server.dispatcher.contentbased.core;

import edu.uci.isr.yancees.YanceesEvent;

/**
 * Receives the events that match one of the filters it subscribed to the content-based core.
 */
public interface IContentBasedCoreListener
{
    void notify(YanceesEvent n);
}
