package edu.uci.isr.yancees;

/**
 * Receives the events that match a subscription.
 */
public interface SubscriberInterface
{
    void notify(EventInterface evt);

    void notify(EventInterface[] evtList);
}
