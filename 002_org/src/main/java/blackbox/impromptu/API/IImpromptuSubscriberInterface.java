package blackbox.impromptu.API;

/**
 * Interface each subscriber must implement in order to receive notifications of 
 * Impromptu System changes
 *
 */
public interface IImpromptuSubscriberInterface
{
	/**
	 * Notify this subscriber of an Impromptu event
	 * @param event Published event 
	 */
	public void notify(IImpromptuEvent event);
	
} // End of IImpromptuSubscriberInterface
