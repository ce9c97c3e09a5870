package edu.uci.isr.yancees.dispatcher;

/**
 * Adapts an event router to YANCEES. The configuration names the adapter class; the server creates
 * it with its no-argument constructor, connects it and uses it as its event dispatcher.
 */
public interface EventDispatcherAdapterInterface extends EventDispatcherInterface
{
    String getAdapterName();

    /**
     * @param address the router's address, from the configuration (may be null)
     */
    void connect(String address) throws DispatcherException;

    void suspendDispatcher(EventDispatcherListenerInterface li) throws DispatcherException;

    void resumeDispatcher(EventDispatcherListenerInterface li) throws DispatcherException;

    void shutdownDispatcher() throws DispatcherException;
}
