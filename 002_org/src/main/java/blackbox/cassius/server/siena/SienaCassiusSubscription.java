package blackbox.cassius.server.siena;

import blackbox.cassius.API.CassiusNSException;
import blackbox.cassius.API.ICassiusEvent;
import blackbox.cassius.API.ICassiusEventListener;
import blackbox.cassius.API.ICassiusEventSource;
import blackbox.cassius.API.ICassiusSubscription;
import blackbox.cassius.kernel.CassiusSubscriptionParsingException;

import config.GlobalConfig;

import java.util.Iterator;
import java.util.Vector;

import siena.Filter;
import siena.HierarchicalDispatcher;
import siena.Notifiable;
import siena.Notification;
import siena.SienaException;

/**
 * Wraps a Siena subscription with the ICassiusSubscription interface.
 * 
 * @see SienaCassiusAPIImplementation
 *
 */
public class SienaCassiusSubscription implements ICassiusSubscription, ICassiusEventSource, Notifiable
{
	// Serializable UID version
	private static final long serialVersionUID = 1L;
	
	/**
	 * All listeners served by this one set of Siena subscriptions. Not sent over RMI: it holds the
	 * server's mediators; a copy that arrives starts without listeners.
	 */
	transient Vector<ICassiusEventListener> listenersList;
	boolean print = GlobalConfig.print;
	/**
	 * True while this object's filters are registered with the dispatcher.
	 */
	boolean subscribed = false;
	
	private static long uniqueIdCounter = 0;
	long myId = nextId();
	String myExpression = null;
	String myAccount = null;
	Filter[] myFilters = null;
	
	private static synchronized long nextId()
	{
		return uniqueIdCounter++;
	}

	public SienaCassiusSubscription( final String expression )
		throws CassiusSubscriptionParsingException
	{
		listenersList = new Vector<ICassiusEventListener>();
		
		myExpression = expression;
		// Parsing happens here, so a malformed expression fails before any listener can be added.
		myFilters = SienaCassiusSubscriptionUtils.parseXMLSubscription(expression);
		
		if(print){
			System.out.println("SienaCassiusSubscription: Constructor parsed filters:");
			for(int i = 0; i < myFilters.length; i++){
				if(myFilters[i] != null)
					System.out.println(myFilters[i].toString());
			}
		}

	}
	
	/**
	 * Returns the XML expression.
	 */
	public String getSubscription()
	{
		return myExpression;
	}

	/**
	 * In this implementation, returns null since the account is
	 * never assigned.
	 */
	public String getAccount()
	{
		return myAccount;
	}

	
	/**
	 * Adds a listener to the subscription. Note that by default, the
	 * Siena subscription is not made until there is at least one listener
	 * present.
	 */	
	public void addEventListener(
			final ICassiusEventListener listener
	) throws CassiusNSException {
		
		
		// Added before subscribing, so the listener stays in the list even if subscribing throws.
		if (listenersList == null) listenersList = new Vector<ICassiusEventListener>();
		listenersList.add(listener);
		HierarchicalDispatcher dispatcher = 
			SienaCassiusAPIImplementation.getSienaReference();

		//If first subscription, subscribe to Siena
		if( !subscribed )
		{
			if(print) 
				System.out.println("SienaCassiusSubscription: subscribing to "+
									this.myFilters.length+" filters.");
			
			try {
				// Each filter is one alternative, so each gets its own subscription; a
				// notification matching any of them reaches this object.
				for(int i = 0; i < this.myFilters.length; i++){
					dispatcher.subscribe( myFilters[i], this );
				}
				// Set only after every filter succeeds; if one throws partway, earlier ones stay
				// registered and the next addEventListener subscribes all of them again.
				subscribed = true;
			} 
			catch (SienaException ex) {

				throw new CassiusNSException(
					"SienaCassiusSubscription: Error while subscribing to Siena " +
					ex.toString() );
			}
		}	
	}

	/**
	 * Removes listener. If no listeners are left, unsubscribes from Siena. 
	 */	
	public void removeEventListener(
			final ICassiusEventListener listener)
	throws CassiusNSException
	{
		
		if (listenersList == null) listenersList = new Vector<ICassiusEventListener>();
		listenersList.remove(listener);
		HierarchicalDispatcher dispatcher = SienaCassiusAPIImplementation.getSienaReference();
		
		//If no listeners are left, unsubscribe from Siena
		if(subscribed)
		{
			if(listenersList.size() == 0)
			{
				
				if(print)System.out.println("SienaCassiusSubscription: unsubscribing to Siena.");
				
				try {
					// One call removes every filter registered for this object.
					dispatcher.unsubscribe( this ); 
				} 
				catch (SienaException ex) {
					throw new CassiusNSException(
						"SienaCassiusSubscription: Error while UNsubscribing to whitebox.edem.siena" + 
						ex.toString());
				}
				// Not reached if unsubscribe throws, so a later removal tries again.
				subscribed = false;
			}	
		}	
	}
	
	/**
	 * Siena API. Process a notification received from Siena.
	 */	
	public void notify(Notification notif) throws SienaException {	
		ICassiusEvent event;

		// Every listener receives the same parsed event object, with this subscription as source.
		event = SienaCassiusEventUtils.parseSienaNotification(notif);
		this.notifyListeners(event);
	}

	/**
	 * Siena API. Process multiple notifications received from the Notification Server.
	 */	
	public void notify(final Notification [] notifs) throws SienaException {
		
		// Delivered one at a time, in array order.
		for(int i = 0; i < notifs.length; i++){
			this.notify(notifs[i]);
		}
	}

	/**
	 * Processes notifications received from Siena.
	 */
	private void notifyListeners(final ICassiusEvent event){
		
		if(print){ 
			System.out.println(
				"SienaCassiusSubscription: notifying "
				+listenersList.size() + " listeners."
			);
		}
		
		Iterator iterator = new Vector<ICassiusEventListener>(listenersList).iterator();
		while(iterator.hasNext()){
			ICassiusEventListener listener = 
						(ICassiusEventListener) iterator.next();
			listener.eventOccurred(event, this);
		}
	}

	public long getId() {
		return myId;
	}	
}
