package blackbox.impromptu.API;

/**
 * Interface defines how a client subscribes to an Impromptu event.
 *
 */
public interface IImpromptuTopicSubscription
{
	/**
	 * Enumeration of possible topic types
	 *
	 */
	public enum TOPIC_TYPE 
	{
		FILE_EVENTS, /**< Subscribe to all file events */
		PEER_EVENTS, /**< Subscribe to all peer events */
		/**
		 * One ALL_EVENTS subscriber receives both kinds: two file plus two peer events give four
		 * notifications in the tests.
		 */
		ALL_EVENTS   /**< Subscribe to all events */
	}
	
	/**
	 * Accessor to retrieve topic type
	 * @return Subscription topic
	 */
	public TOPIC_TYPE getTopic();
	
} // End of IImpromptuTopicSubscription
