/*
 * Defines the per-subscriber side of notification delivery: subscribing and unsubscribing
 * subscriptions, pulling or clearing their queued events, and listing the subscriptions held.
 */
package blackbox.cassius.kernel.pushns;

import blackbox.cassius.API.CassiusNSException;
import blackbox.cassius.API.ICassiusEvent;
import blackbox.cassius.API.ICassiusSubscription;

import java.util.List;
import java.util.Vector;

public interface ISubscriberMediator {

	/**
	 * A value below every non-negative timestamp, so filtering on timestamp >= since keeps all
	 * events.
	 */
	long SINCE_EVER=-1;
	
	public void clearNotifications(String accountName, long olderThan) throws CassiusNSException;

	public Vector<ICassiusEvent> pullSubscriptionNotifications(ICassiusSubscription subscription, boolean delete, long since) throws CassiusNSException;

	public void subscribe(ICassiusSubscription subscription) throws CassiusNSException;

	public void unsubscribe(ICassiusSubscription sub) throws CassiusNSException;

	public void unsubscribe() throws CassiusNSException;

	public List<ICassiusSubscription> getSubscriptionsList();

	
}
