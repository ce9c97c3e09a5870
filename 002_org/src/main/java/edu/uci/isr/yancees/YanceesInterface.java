package edu.uci.isr.yancees;

/**
 * What a client does with a YANCEES server, in-process (YanceesClient) or over RMI
 * (YanceesRMIClient).
 */
public interface YanceesInterface
{
    void publish(EventInterface evt) throws YanceesException;

    void subscribe(SubscriptionInterface sub, SubscriberInterface si) throws YanceesException;

    /** Removes every subscription of the subscriber. */
    void unsubscribe(SubscriberInterface si) throws YanceesException;

    void unsubscribe(SubscriberInterface si, SubscriptionInterface sub) throws YanceesException;

    /**
     * Creates a new instance of the protocol plugin registered under the name.
     * @return the plugin, which the caller casts to the plugin's own (remote) interface
     */
    Object connectToNewProtocol(String protocolName, SubscriberInterface si) throws YanceesException;
}
