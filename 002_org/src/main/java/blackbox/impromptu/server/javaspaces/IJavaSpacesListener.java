package blackbox.impromptu.server.javaspaces;

import blackbox.impromptu.API.IImpromptuEvent;

import net.jini.core.event.RemoteEvent;

/**
 * IJavaSpacesListener
 * This simple interface defines a single method 
 * that is called via callback when a new event appears
 * in one of our subscribed JavaSpace queues.
 */
public interface IJavaSpacesListener {
	
	/**
	 * notify()
	 * This is what the call back method looks like, 
	 * 
	 * @param e is a RemoteEvent that the listener fired.
	 * @param eventType is an enumeration to show which event we are notifying
	 */
	public void notify(RemoteEvent e, IImpromptuEvent.EVENT_TYPE eventType);
	
}
