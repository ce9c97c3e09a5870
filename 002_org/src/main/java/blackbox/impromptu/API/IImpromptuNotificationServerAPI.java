package blackbox.impromptu.API;

/**
 * Interface that defines the Impromptu Notification Server API
 */
public interface IImpromptuNotificationServerAPI
{
	/**
	 * Attempt to deliver an event to the global notification server.
	 * @param event event to be published
	 * @param buffer should this be buffered?
	 * @throws ImpromptuNSException on any error
	 */
	public void publish(IImpromptuEvent event, boolean buffer) throws ImpromptuNSException;
	
	/**
	 * Attempt to register a subscriber to the global notification server.
	 * @param subscriber Subscriber to be registered
	 * @param subscription Subscription to register against
	 * @throws ImpromptuNSException on any error
	 */
	public void subscribe(IImpromptuSubscriberInterface subscriber, IImpromptuTopicSubscription subscription)  throws ImpromptuNSException;
	
	/**
	 * Attempt to unregister a subscriber from the global notification server.
	 * @param subscriber Subscriber to be unregistered
	 * @param subscription Subscription to unregister from
	 * @throws ImpromptuNSException on any error
	 */
	public void unsubscribe(IImpromptuSubscriberInterface subscriber, IImpromptuTopicSubscription subscription)  throws ImpromptuNSException;
	
	/**
	 * Attempt to unregister a subscriber from the global notification server.
	 * @param subscriber Subscriber to be unregistered
	 * @throws ImpromptuNSException on any error
	 */
	public void unsubscribe(IImpromptuSubscriberInterface subscriber) throws ImpromptuNSException;

} // End of IImpromptuNotificationServerAPI
