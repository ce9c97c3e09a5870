package blackbox.impromptu.server.nativeimp;

import blackbox.impromptu.API.IFileEvent;
import blackbox.impromptu.API.IImpromptuEvent;
import blackbox.impromptu.API.IImpromptuSubscriberInterface;
import blackbox.impromptu.API.IImpromptuTopicSubscription;
import blackbox.impromptu.API.IImpromptuTopicSubscription.TOPIC_TYPE;
import blackbox.impromptu.API.IPeerEvent;

import java.util.Iterator;
import java.util.Vector;

/**
 * This class provides a topic subscription for the native notification server.
 * 
 *  Events matching the subscription topic are delivered to every listener attached to it
 *
 */
public class NativeImpromptuSubscription {

	private IImpromptuTopicSubscription mySubscription;
	
	String HDR ="NativeImpromptuSubscription: ";	

	private Vector<IImpromptuSubscriberInterface> listenersList = new Vector<IImpromptuSubscriberInterface>();

	
	public NativeImpromptuSubscription(IImpromptuTopicSubscription subscription) {
		mySubscription = subscription;
	}

	/**
	 * Listeners are notified in the order they were added, on the caller's thread. The loop
	 * iterates over a copy of the listener list, so listeners added or removed meanwhile take
	 * effect from the next event.
	 */
	public void routeEvent(IImpromptuEvent event) {
		if (isMatchToSubscription(event, mySubscription)) {
			Iterator<IImpromptuSubscriberInterface> iterator = new Vector<IImpromptuSubscriberInterface>(listenersList).iterator();
			while(iterator.hasNext()) {
				IImpromptuSubscriberInterface subscriber = iterator.next();
				subscriber.notify(event);
			}
		}
    }
	
	/**
	 * These are no-ops. Delivery depends only on addListener and removeListener.
	 */
	public void unsubscribe() {
		//It does not have any implementation
	}

	public void subscribe() {
		//It does not have any implementation
	}

	public void addListener(IImpromptuSubscriberInterface si) {
		// Duplicates are kept, so a listener added twice is notified twice per event.
		listenersList.add(si);
	}

	public void removeListener(IImpromptuSubscriberInterface si) {
		listenersList.remove(si);
	}

	//Matches the event against the subscription topic
	private boolean isMatchToSubscription(IImpromptuEvent event, IImpromptuTopicSubscription subscription) {
		// A topic other than the three checked matches no event.
		boolean result = false;
		
		if (subscription.getTopic() == TOPIC_TYPE.ALL_EVENTS) {
			result = true;
		} else 
			if (subscription.getTopic() == TOPIC_TYPE.FILE_EVENTS) {
				result = (event instanceof IFileEvent);
			} else
				if (subscription.getTopic() == TOPIC_TYPE.PEER_EVENTS) {
					result = (event instanceof IPeerEvent);
			}
				//TODO: Add more filtering details here
		
		return result;
	}
}
