package blackbox.impromptu.kernel.duplicatesfilter;

import blackbox.impromptu.API.IImpromptuEvent;

/**
 * Called synchronously on the thread that calls handleMessage, once for each event that passes.
 */
public interface DuplicateEventsFilterListener {
	
	/**
	 * Called for each notification that passes the filter
	 * @param filteredEvent
	 */
	public void receiveFilteredEvents(IImpromptuEvent filteredEvent);

}
