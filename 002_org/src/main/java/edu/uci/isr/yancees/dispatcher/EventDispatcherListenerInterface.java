package edu.uci.isr.yancees.dispatcher;

import edu.uci.isr.yancees.EventInterface;

/**
 * Receives the events that match what it subscribed to at the event dispatcher.
 */
public interface EventDispatcherListenerInterface
{
    void receiveDispatcherNotification(EventInterface evt);
}
