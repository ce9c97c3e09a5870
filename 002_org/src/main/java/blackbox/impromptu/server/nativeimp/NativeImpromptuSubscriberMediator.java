/*
 * Holds one subscriber and the list of topic subscriptions it asked for, and forwards an event to
 * that subscriber once for each subscription in the list the event matches. ALL_EVENTS matches any
 * event, FILE_EVENTS only an IFileEvent, PEER_EVENTS only an IPeerEvent, and any other topic
 * matches nothing.
 */
package blackbox.impromptu.server.nativeimp;

import blackbox.impromptu.API.IFileEvent;
import blackbox.impromptu.API.IImpromptuEvent;
import blackbox.impromptu.API.IImpromptuSubscriberInterface;
import blackbox.impromptu.API.IImpromptuTopicSubscription;
import blackbox.impromptu.API.IImpromptuTopicSubscription.TOPIC_TYPE;
import blackbox.impromptu.API.IPeerEvent;

import java.util.Iterator;
import java.util.Vector;

public class NativeImpromptuSubscriberMediator {
	String HDR ="SubscriberMediator: ";
	IImpromptuSubscriberInterface mySubscriber;
	Vector<IImpromptuTopicSubscription> mySubscriptions = new Vector<IImpromptuTopicSubscription>();	
	
	public NativeImpromptuSubscriberMediator(IImpromptuSubscriberInterface si) {
		mySubscriber = si;		
	}
		
	/**
	 * The subscriber is notified once per matching subscription, not once per event. With
	 * FILE_EVENTS and ALL_EVENTS both in the list, a file event is delivered twice.
	 */
	public void routeEvent(IImpromptuEvent event) {
		Iterator<IImpromptuTopicSubscription> iterator = mySubscriptions.iterator();			
		while(iterator.hasNext()) {
			IImpromptuTopicSubscription sub = iterator.next();
			if (isMatchToSubscription(event, sub)) {
				mySubscriber.notify(event);					 				
			}						
		}		
	}
	
	public void unsubscribe() {
		mySubscriptions.clear();
	}
	
	/**
	 * Vector.remove uses equals and drops only the first matching entry.
	 */
	public void unsubscribe(IImpromptuTopicSubscription subscription) {
		mySubscriptions.remove(subscription);
	}
	
	public void subscribe(IImpromptuTopicSubscription subscription) {
		mySubscriptions.add(subscription);
	}
	
	private boolean isMatchToSubscription(IImpromptuEvent event, IImpromptuTopicSubscription subscription) {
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
