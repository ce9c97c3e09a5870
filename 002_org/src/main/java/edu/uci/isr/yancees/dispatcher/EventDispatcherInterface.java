package edu.uci.isr.yancees.dispatcher;

import edu.uci.isr.yancees.EventInterface;
import edu.uci.isr.yancees.SubscriptionInterface;

/**
 * The server's event dispatcher: ArchitectureManager.getEventDispatcher(). Events published here
 * skip the input filters.
 */
public interface EventDispatcherInterface
{
    void publish(EventInterface event) throws DispatcherException;

    void subscribe(SubscriptionInterface sub, EventDispatcherListenerInterface li) throws DispatcherException;

    void unsubscribe(SubscriptionInterface sub, EventDispatcherListenerInterface li) throws DispatcherException;

    /** Removes every subscription of the listener. */
    void unsubscribe(EventDispatcherListenerInterface li) throws DispatcherException;
}
