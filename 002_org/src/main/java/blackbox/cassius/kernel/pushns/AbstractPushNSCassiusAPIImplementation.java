package blackbox.cassius.kernel.pushns;

import blackbox.cassius.API.CassiusNSException;
import blackbox.cassius.API.ICassiusEvent;
import blackbox.cassius.API.ICassiusNotificationServerAPI;
import blackbox.cassius.API.ICassiusSubscriberInterface;
import blackbox.cassius.API.ICassiusSubscription;
import blackbox.cassius.kernel.AbstractCassiusNSAPIImplementation;
import blackbox.cassius.kernel.CassiusSubscriptionParsingException;
import blackbox.cassius.kernel.datamodel.CassiusAccount;

import config.GlobalConfig;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/*
 * <p>In this implementation (named PushNS) notifications are pushed to each subscriber mediator.
 * Notifications are retrieved from the mediators when the subscriber calls pullNotifications().</p>
 * 
 * <p>When notifications are retrieved from the subscriber mediators, they can be deleted on the fly (deleteOnRead=true)
 * or they can remain (deleteOnRead=false). Clean can be done through an explicit call to clearNotifications().</p>
 */


public abstract class AbstractPushNSCassiusAPIImplementation extends AbstractCassiusNSAPIImplementation implements ICassiusNotificationServerAPI {

	
	/**
	 * One mediator per subscriber interface, created the first time that subscriber subscribes.
	 */
	protected HashMap<ICassiusSubscriberInterface, ISubscriberMediator> subscribersMap = new HashMap<ICassiusSubscriberInterface, ISubscriberMediator>();

	private String HDR="AbstractPushNSCassiusAPIImplementation: ";

	protected boolean print = GlobalConfig.print;

	
	public abstract ICassiusSubscription createSubscription(String subscriptionString) throws CassiusSubscriptionParsingException;
	public abstract ISubscriberMediator createSubscriberMediator(ICassiusSubscriberInterface si) throws CassiusNSException;
	

	
	public abstract void publish(ICassiusEvent event, String accountName) throws CassiusNSException;

	
	/**
	   * @param si - Cassius subscriber interface
	   * @param subscription - Cassius subscription
	   *
	   * This function retrieves pending notifications: Called by subscriber to get all notifications after last previous call of the function.
	   */
	public void pullNotifications(ICassiusSubscriberInterface si, ICassiusSubscription subscription, boolean deleteOnRead) throws CassiusNSException {
		
		// An unknown subscriber is an error, not an empty result.
		if (!subscribersMap.containsKey(si)) {
			throw new CassiusNSException(HDR + "subscriber interface not found.");
		}
		ISubscriberMediator mediator = subscribersMap.get(si);
		// since=-1 pulls all notifications
		Vector<ICassiusEvent> notifications = mediator.pullSubscriptionNotifications(subscription, deleteOnRead, ISubscriberMediator.SINCE_EVER);
		// The subscriber gets exactly one callback: the array of matches, or
		// notificationsNotReceived when nothing matched.
		if (notifications.size() > 0) {
			ICassiusEvent[] inNotifications =new ICassiusEvent[notifications.size()];
			notifications.copyInto(inNotifications);
			si.notificationsReceived(inNotifications);
		}
		else 
			si.notificationsNotReceived();
		
	}

	@Override
	public void pullNotifications(ICassiusSubscriberInterface si, ICassiusSubscription subscription, long since, boolean deleteOnRead) throws CassiusNSException {
		if (!subscribersMap.containsKey(si)) {
			throw new CassiusNSException(HDR + "subscriber interface not found.");
		}
		ISubscriberMediator mediator = subscribersMap.get(si);
		Vector<ICassiusEvent> notifications = mediator.pullSubscriptionNotifications(subscription, deleteOnRead, since);
		if (notifications.size() > 0) {
			ICassiusEvent[] inNotifications =new ICassiusEvent[notifications.size()];
			notifications.copyInto(inNotifications);
			si.notificationsReceived(inNotifications);
		}
		else 
			si.notificationsNotReceived();
	}
	
	
	/**
	 * Goes through each subscriber mediator and clears notifications
	 */
	public void clearNotifications(String accountName, long olderThan) throws CassiusNSException {
		// The account lookup only checks that the account exists. Clearing itself goes by name in
		// every mediator.
		CassiusAccount account = (CassiusAccount) accountsList.get(accountName);
		if(account == null)
			throw new CassiusNSException(HDR + "account "+accountName+" not found.");
		
		// Every mediator is visited. Each one clears only the subscriptions belonging to
		// accountName and only events older than olderThan.
		for (Iterator<ICassiusSubscriberInterface> iterator = subscribersMap.keySet().iterator(); iterator.hasNext();) {
			
			ICassiusSubscriberInterface subscriber= iterator.next();
			ISubscriberMediator mediator=subscribersMap.get(subscriber);
			
			mediator.clearNotifications(accountName,olderThan);
		}
	}
	
	/**
	   * @param si Cassius subscriber interface
	   * @param subscription Cassius subscription 
	   *
	   * Called by subscribers to report their interest in receiving certain news.
	   * The subscriber is required to implement the interface ICassiusSubscriberInterface in order to receive notifications
	   */
    public void subscribe(ICassiusSubscriberInterface si, ICassiusSubscription subscription) throws CassiusNSException {
		// Nulls are rejected before the map is used. A null key would otherwise be accepted by the
		// HashMap.
		if (si==null || subscription==null)
	        throw new CassiusNSException(HDR + "Null parameter(s) provided.");
        
		
		ISubscriberMediator med;
		// Reusing the existing mediator keeps all of one subscriber's subscriptions in a single
		// mediator.
		if(subscribersMap.containsKey(si)) {
			med=subscribersMap.get(si);
		} 
		else {
			med = createSubscriberMediator(si);
			subscribersMap.put(si,med);
		}		
		// The mediator registers the subscription before listeners hear about it.
		med.subscribe(subscription);		

		// inform the listeners about the new subscription
		this.modelListeners.subscriptionPosted(subscription);
    }
    

	/**
	   * @param si Cassius subscriber interface
	   * @param subscription Cassius Subscription 
      * Function called by subscribers which want to unsubscribe to certain topic
	   */
	public void unsubscribe(ICassiusSubscriberInterface si, ICassiusSubscription subscription) throws CassiusNSException {
		
		if(print) System.out.println(HDR + "unsubscribe topic");
		if (si==null || subscription==null)
	        throw new CassiusNSException(HDR + "Null parameter(s) provided.");
        
		// Unknown subscribers throw. A known mediator stays in subscribersMap even when it has no
		// subscriptions left, so a later subscribe reuses it.
		if(subscribersMap.containsKey(si)) {
			ISubscriberMediator med = subscribersMap.get(si);
			subscription = listed(med, subscription);
			med.unsubscribe(subscription);
			
			// inform the listeners about the removed subscription
			this.modelListeners.subscriptionRemoved(subscription);

		}
		else {
	        throw new CassiusNSException(HDR + "prodivded subscriber interface was not found!");			
		}
		 
	}
	
	public void unsubscribe(ICassiusSubscriberInterface si) throws CassiusNSException  {
		
		if(subscribersMap.containsKey(si)) {
			ISubscriberMediator med = subscribersMap.get(si);
			// A copy: in PushNSSubscriberMediator this is the live list, which med.unsubscribe() clears.
			List<ICassiusSubscription> subscriptionsList = new Vector<ICassiusSubscription>(med.getSubscriptionsList());
			
			med.unsubscribe();
			
			for (int i=0 ; i<subscriptionsList.size() ; i++) {
				ICassiusSubscription subscription = subscriptionsList.get(i);
				// inform the listeners about the removed subscription
				this.modelListeners.subscriptionRemoved(subscription);
			}
			
		}
		else {
	        throw new CassiusNSException(HDR + "prodivded subscriber interface was not found!");			
		}
	}
}
