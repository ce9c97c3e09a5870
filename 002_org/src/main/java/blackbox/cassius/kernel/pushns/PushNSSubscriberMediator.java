package blackbox.cassius.kernel.pushns;

import blackbox.cassius.API.CassiusNSException;
import blackbox.cassius.API.ICassiusEvent;
import blackbox.cassius.API.ICassiusEventListener;
import blackbox.cassius.API.ICassiusEventSource;
import blackbox.cassius.API.ICassiusSubscriberInterface;
import blackbox.cassius.API.ICassiusSubscription;

import config.GlobalConfig;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * This class mediates the topic of interests of subscribers. It listens to the subscriptions of a subscriber
 * and queues the incoming notifications until they are pulled.
 *
 */

public class PushNSSubscriberMediator implements ISubscriberMediator, ICassiusEventListener {

	protected boolean print = GlobalConfig.print;

	private String HDR="PushNSSubscriberMediator: ";
	
	/*
	 * The subscriberMediator has a simple list of subscriptions. With every subscription, it also maintains
	 * a queue of pending notifications. Note that these are synchronized structures for concurrent access.
	 * It maintains the subscriptions in a Map between subscriptionId and a structure to queue notifications.

	 * It is also able to filter notifications according to timestamp, since each notification will be pulled
	 * repeatedly as long as it exists within the pending notifications of its subscription queue.
	 */
	private HashMap<Long, List<ICassiusEvent>> notificationsListMap = new HashMap<Long, List<ICassiusEvent>>();
  
    private List<ICassiusSubscription> subscriptionsList = Collections.synchronizedList( new Vector<ICassiusSubscription>() );
    
	/*
	 * The mediatorListener is the subscriberInterface proper.
	 */
    private ICassiusSubscriberInterface mediatorListener;
    
    

    
    public PushNSSubscriberMediator(ICassiusSubscriberInterface si) {
		this.mediatorListener =si;
	}
    
    
    
	/**
	 * Returns the live list, not a copy. unsubscribe() clears this same list.
	 */
	public List<ICassiusSubscription> getSubscriptionsList() {
		return subscriptionsList;
	}



	public void unsubscribe() throws CassiusNSException {

		// Listeners are detached from every source before the queues are dropped. An event
		// arriving before the map is cleared is discarded with its queue.
		for (Iterator<ICassiusSubscription> iterator = subscriptionsList.iterator(); iterator.hasNext();) {
			ICassiusSubscription sub = iterator.next();
			
                        ((ICassiusEventSource)sub).removeEventListener(this);
		}
		subscriptionsList.clear();
		
    	synchronized(notificationsListMap) {
			notificationsListMap.clear();
		}
		
	}

	
    public void unsubscribe(ICassiusSubscription sub) throws CassiusNSException {
		((ICassiusEventSource)sub).removeEventListener(this);
		subscriptionsList.remove(sub);
    	synchronized(notificationsListMap) {
			notificationsListMap.remove(sub.getId());
		}
    }
    
    
	public void subscribe(ICassiusSubscription sub) throws CassiusNSException{
		
		if(print) System.out.println(HDR+"Subscribing to subscription: "+sub.toString());
		// The subscription is listed before the listener is registered, so the first event does
		// not trigger the unknown-subscription warning.
		subscriptionsList.add(sub);
		
		synchronized(notificationsListMap) {
			// put replaces any existing queue for the same id, so subscribing again drops pending
			// notifications.
			notificationsListMap.put(new Long(sub.getId()), Collections
					.synchronizedList(new Vector<ICassiusEvent>()));
		}
		
		((ICassiusEventSource)sub).addEventListener(this);
    }
 
    
	public Vector<ICassiusEvent> pullSubscriptionNotifications(ICassiusSubscription subscription, boolean deleteOnRead, long since) throws CassiusNSException {
		
		Vector<ICassiusEvent> response = new Vector<ICassiusEvent>();

		// get the events vector for this notification subscription
		synchronized (notificationsListMap) {
			
			// The whole read-and-delete runs under the map lock. eventOccurred cannot append to
			// this queue between the copy and the removal.
			List<ICassiusEvent> allNotifications = notificationsListMap
					.get(subscription.getId());
			
			if (allNotifications != null) {
				for (Iterator<ICassiusEvent> iterator = allNotifications
						.iterator(); iterator.hasNext();) {
					
					ICassiusEvent cassiusEvent = iterator.next();
					// take only those notifications at or after the "since" timestamp
					if (cassiusEvent.getTimestamp() >= since)
						response.add(cassiusEvent);
				}

				// Only the returned events are removed. Older events stay queued until
				// clearNotifications removes them.
				if (deleteOnRead) {
					for (int i = 0; i < response.size(); i++) {
						ICassiusEvent cassiusEvent = response
								.get(i);
						allNotifications.remove(cassiusEvent);
					}
				}
			} else {
				// An unknown subscription yields an empty vector rather than an exception.
				System.err.println(HDR + "No notifications found for subscription: "+ subscription.toString());
			}
		}

		return response;
	}

	
	/*
	  @param accountName
	  @param olderThan
	
	  * This method clears notifications older than value "olderThan", for account "accountName", which have been undeleted/unread.
	  */
	public void clearNotifications(String accountName, long olderThan) throws CassiusNSException {
		
		for (Iterator<ICassiusSubscription> iterator = subscriptionsList.iterator(); iterator.hasNext();) {
			ICassiusSubscription subscription =iterator.next();
			
			synchronized(notificationsListMap) {
					List<ICassiusEvent> notificationList = notificationsListMap.get(subscription.getId());
					if (notificationList != null) {
						for (Iterator<ICassiusEvent> iterator2 = notificationList.iterator(); iterator2.hasNext();) {
							ICassiusEvent cassiusEvent = iterator2.next();
							// Strict comparison: with olderThan=1000, an event stamped 999 is
							// removed and one stamped 1000 is kept.
							if (accountName.equals(cassiusEvent.getAccountName()) && cassiusEvent.getTimestamp()<olderThan) {
								// Removing through the iterator avoids a
								// ConcurrentModificationException during the loop.
								iterator2.remove();
							}
						}
					}
			}
		}
	}

	
	
	/**
	   * @param event the event that occurred
	   * @param sub the subscription that produced the event
	   *
	   * This function is called by the event source this subscription manager has subscribed to. It queues
	   * the event as a pending notification of the subscription.
	   */
	public void eventOccurred(ICassiusEvent event, ICassiusSubscription sub) {

		/*
		 * Add this event to the list of events for this subscription. This creates
		 * a queue as long as no notifications are pulled by the subscriber.
		 */

		if(print) System.out.println(HDR+"got notification:");
		if(print) System.out.println(event.toString());
		
		// An event from an unlisted subscription is still queued; it only produces a warning.
		if(!subscriptionsList.contains(sub))
			System.err.println(HDR+"got notification from unknown subscription.");
		
		synchronized (notificationsListMap) {
			List<ICassiusEvent> notificationQueue = notificationsListMap.get(sub.getId());
			// The queue is created on demand, e.g. when an event arrives after the subscription's
			// queue was removed.
			if(notificationQueue==null) {
				notificationQueue = Collections.synchronizedList( new Vector<ICassiusEvent>());
				notificationsListMap.put(sub.getId(), notificationQueue);
			}
			notificationQueue.add(event);
			
			if(print) System.out.println(HDR+"adding events to notifications queue of subscription id#: "+sub.getId());
			if(print) System.out.println(HDR+"subscription #"+sub.getId()+" queue size = "+notificationQueue.size());
			
		}
	}
	
	

}
