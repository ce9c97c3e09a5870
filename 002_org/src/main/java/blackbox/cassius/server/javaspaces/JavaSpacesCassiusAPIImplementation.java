/*
 * Serves the notification-server API on top of a JavaSpace located once, when the singleton is
 * first built. Each subscriber interface maps to one mediator in subscribersMap; subscribe creates
 * the mediator on first use and passes every later subscription to it. publish turns an event into
 * a JSCassiusEvent carrying a running counter and offers it to every mediator to match and store;
 * pullNotifications later fetches the stored events from the subscriber's mediator and reports
 * them through the subscriber interface. Subscription changes are also reported to modelListeners.
 */
package blackbox.cassius.server.javaspaces;

import blackbox.cassius.API.CassiusNSException;
import blackbox.cassius.API.ICassiusEvent;
import blackbox.cassius.API.ICassiusNotificationServerAPI;
import blackbox.cassius.API.ICassiusSubscriberInterface;
import blackbox.cassius.API.ICassiusSubscription;
import blackbox.cassius.kernel.AbstractCassiusNSAPIImplementation;
import blackbox.cassius.kernel.CassiusSubscriptionParsingException;
import blackbox.cassius.kernel.datamodel.CassiusAccount;
import blackbox.cassius.kernel.pushns.ISubscriberMediator;
import blackbox.connector.JavaSpacesSimpleConnector;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import net.jini.space.JavaSpace;

public class JavaSpacesCassiusAPIImplementation extends AbstractCassiusNSAPIImplementation implements
		ICassiusNotificationServerAPI {
	public static final String HDR = "JavaSpacesCassiusAPIImplementation: ";
	
	/**
	 * The instance is created on the first call only; because the constructor connects to the
	 * space, that call throws CassiusNSException when no space is found, and a later call tries
	 * again.
	 */
	public static JavaSpacesCassiusAPIImplementation getInstance() throws CassiusNSException {
		if(uniqueImplementation == null)
			uniqueImplementation = new JavaSpacesCassiusAPIImplementation();
		
		return uniqueImplementation;
	}
	
	private JavaSpacesCassiusAPIImplementation() throws CassiusNSException {
		connect();
	}

	protected HashMap<ICassiusSubscriberInterface, ISubscriberMediator> subscribersMap = new HashMap<ICassiusSubscriberInterface, ISubscriberMediator>();
	/**
	 * Static and set by connect, so getJavaSpaceReference returns null until an instance has been
	 * built.
	 */
	private static JavaSpace space;
	private static long eventCounter = 0;
	private static JavaSpacesCassiusAPIImplementation uniqueImplementation = null;
	
	/**
	 * Lookup errors are printed and thrown as CassiusNSException, so "Got space" is logged
	 * only once a space has been found.
	 */
	private void connect() throws CassiusNSException {
		System.out.println(HDR + "Looking for JavaSpace");
		try {
			space = JavaSpacesSimpleConnector.findSpace(JavaSpace.class);
		} catch (Exception e) {
			e.printStackTrace();
			throw new CassiusNSException(HDR + "JavaSpace lookup failed: " + e.getMessage());
		}
		if(space == null)
			throw new CassiusNSException(HDR + "JavaSpace not found.");
		System.out.println(HDR + "Got space");
	}
	
	public static JavaSpace getJavaSpaceReference() {
		return space;
	}
	
	public void publish(ICassiusEvent evt, String accountName) throws CassiusNSException {

		if(evt == null)
			throw new CassiusNSException("Null parameter provided");
		
		// The counter is post-incremented and static, so the first event published through any
		// instance gets 0, the second 1, and so on.
		JSCassiusEvent tuple = JavaSpacesEventUtils.createJSElement(evt, accountName, eventCounter++);
		filterTuple(tuple); // hands the tuple to every subscriber mediator for matching and storing
	}
	
	public void pullNotifications(ICassiusSubscriberInterface si,
			ICassiusSubscription subscription, boolean delete) throws CassiusNSException {
		
		if(!subscribersMap.containsKey(si))
			throw new CassiusNSException(HDR + "subscriber interface not found.");
		
		ISubscriberMediator mediator = (ISubscriberMediator) subscribersMap.get(si);
		// This overload passes -1 where the other passes the caller's since value; delete is
		// forwarded unchanged to the mediator.
		Vector<ICassiusEvent> notifications =  mediator.pullSubscriptionNotifications(subscription, delete, -1);
		
		
		// Exactly one callback fires: the events as an array when any were returned, otherwise
		// notificationsNotReceived.
		if(notifications.size() > 0) {
			ICassiusEvent[] inNotifications = new ICassiusEvent[notifications.size()];
			notifications.copyInto(inNotifications);
			si.notificationsReceived(inNotifications);
		} else
			si.notificationsNotReceived();
	}
	
	public void pullNotifications(ICassiusSubscriberInterface si,
			ICassiusSubscription subscription, long since, boolean delete) throws CassiusNSException {
		
		if(!subscribersMap.containsKey(si))
			throw new CassiusNSException(HDR + "subscriber interface not found.");
		
		ISubscriberMediator mediator = (ISubscriberMediator) subscribersMap.get(si);
		Vector<ICassiusEvent> notifications =  mediator.pullSubscriptionNotifications(subscription, delete, since);
		
		
		if(notifications.size() > 0) {
			ICassiusEvent[] inNotifications = new ICassiusEvent[notifications.size()];
			notifications.copyInto(inNotifications);
			si.notificationsReceived(inNotifications);
		} else
			si.notificationsNotReceived();
		
	}
	
	public void subscribe(ICassiusSubscriberInterface si,
			ICassiusSubscription subscription) throws CassiusNSException {
	
		if((si == null) || (subscription == null))
			throw new CassiusNSException(HDR + "Null parameter(s) provided.");
		
		ISubscriberMediator med;
		// A subscriber keeps a single mediator for all its subscriptions, looked up through the
		// map's equals and hashCode on the interface object.
		if(subscribersMap.containsKey(si))
			med = subscribersMap.get(si);
		else {
			med = createSubscriberMediator(si);
			subscribersMap.put(si, med);
		}

		med.subscribe(subscription);
		
		// Listeners hear of the subscription only after the mediator has accepted it; if
		// med.subscribe throws, they are not told.
		modelListeners.subscriptionPosted(subscription);
		
	}
	
	public void unsubscribe(ICassiusSubscriberInterface si,
			ICassiusSubscription subscription) throws CassiusNSException {

		if((si == null) || (subscription == null))
			throw new CassiusNSException(HDR + "Null parameter(s) provided.");
		
		if(subscribersMap.containsKey(si)) {
			ISubscriberMediator med = (ISubscriberMediator) subscribersMap.get(si);
			// The subscription returned by listed replaces the argument before it reaches both the
			// mediator and the listeners.
			subscription = listed(med, subscription);
			med.unsubscribe(subscription);	
			modelListeners.subscriptionRemoved(subscription);
		} else
			throw new CassiusNSException(HDR + "prodivded subscriber interface was not found!");
	}

	public void unsubscribe(ICassiusSubscriberInterface si) throws CassiusNSException {
		
		// The subscriber stays in subscribersMap after either unsubscribe, so a later subscribe
		// reuses the same mediator. A null or unknown subscriber raises CassiusNSException.
		if(subscribersMap.containsKey(si)) {
			ISubscriberMediator med = (ISubscriberMediator) subscribersMap.get(si);
			List<ICassiusSubscription> subscriptionsList = med.getSubscriptionsList(); // to use in the modelListeners below.
			// Listeners are told of each subscription before the mediator drops them, using the
			// list read beforehand.
			for(int i=0; i<subscriptionsList.size(); i++)
			{
				ICassiusSubscription subscription = subscriptionsList.get(i);
				modelListeners.subscriptionRemoved(subscription);
			}
			
			if(med!=null)				
				med.unsubscribe();
			
			
		} else
			throw new CassiusNSException(HDR + "prodivded subscriber interface was not found!");
	}

	public void clearNotifications(String accountName,
			long olderThan) throws CassiusNSException {
		
		// The account is only checked for existence; clearing then runs on every mediator, each
		// given the account name and age limit.
		CassiusAccount account = (CassiusAccount) accountsList.get(accountName);

		if(account == null) {
			throw new CassiusNSException(HDR + "account " + accountName + " not found.");
		}
		
		// subscribersMap is the map of associated ICassiusSubscriberInterface/ISubscriberMediator objects
		Iterator<ICassiusSubscriberInterface> iterator = subscribersMap.keySet().iterator();  
		
		while (iterator.hasNext()) {  
		
			ICassiusSubscriberInterface subscriber = iterator.next();
			ISubscriberMediator mediator = subscribersMap.get(subscriber);
			
			mediator.clearNotifications(accountName, olderThan);
		}  
	}

	public ICassiusSubscription createSubscription(
			String xmlSubscription) throws CassiusSubscriptionParsingException {

		// A null specification is rejected here; anything else is parsed by the
		// JavaSpacesCassiusSubscription constructor, which may throw the same exception.
		if(xmlSubscription == null) {
			throw new CassiusSubscriptionParsingException("JavaSpacesCassiusAPIImplementation: Null Event Spec provided");
		}
			
		return new JavaSpacesCassiusSubscription(xmlSubscription);
	}
	
	public ISubscriberMediator createSubscriberMediator(
	        ICassiusSubscriberInterface notificationInterface)
	        throws CassiusNSException {
	    return new JavaSpacesSubscriberMediator(notificationInterface);
	}
	
	private void filterTuple (JSCassiusEvent tuple) {
		Iterator<ICassiusSubscriberInterface> iterator = subscribersMap.keySet().iterator();  

		while (iterator.hasNext()) {  
			// The cast relies on each mediator being a JavaSpacesSubscriberMediator, as
			// createSubscriberMediator makes them.
			JavaSpacesSubscriberMediator mediator = (JavaSpacesSubscriberMediator) subscribersMap.get(iterator.next());
			mediator.matchAndStore(tuple);
		}  
	}
}
