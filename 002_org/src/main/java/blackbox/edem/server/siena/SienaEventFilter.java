package blackbox.edem.server.siena;

import blackbox.edem.API.EdemNSException;
import blackbox.edem.API.IEdemEvent;
import blackbox.edem.API.IEdemEventListener;
import blackbox.edem.API.IEventFilter;
import blackbox.edem.API.INotification;
import blackbox.edem.API.IPatternNotification;
import blackbox.edem.kernel.EdemNotification;

import java.util.Iterator;
import java.util.Vector;

import siena.Filter;
import siena.HierarchicalDispatcher;
import siena.Notifiable;
import siena.Notification;
import siena.SienaException;

/**
 * Implements IEventFilter and Notifiable.<br>
 * Whenever Siena matches an event with the filter, calls the notify function of subscribed listeners.
 * Each filter has its own source id, in order to distinguish between different EventFilters, 
 * in cases where an EventListener subscribes to multiple EventFilters.
 *
 */
public class SienaEventFilter implements IEventFilter, Notifiable {

	private static final long serialVersionUID = 1L;
	private static int counter = 0;
	/**
	 * The counter is separate from NativeEventFilter's and starts at 0. Listeners use this ID to
	 * tell filters apart.
	 */
	private String myID = "EventFilter_"+counter++;
	
	private String eventSpec;
	
	private Vector<IEdemEventListener> listenersList;
	
	private boolean subscribed = false;
	
	private String HDR = "SienaEventFilter: ";
	
	/**
	 * We do not use any of EDEM internal stuff i.e. DetectionModes, TransactionModes
	 * topicSpecifier and duration parameters, just String for now...
	 * 
	 */
	public SienaEventFilter(String eventSpec){		
		System.out.println(HDR+"new Instance!");
		this.eventSpec = eventSpec;
		listenersList = new Vector<IEdemEventListener>();
	}
	
	
	public String getFilterSpec() {
		return eventSpec;		
	}
	
	/**
	 * Unsubscribes from event. 
	 */
	public void unsubscribe(IEdemEventListener listener) throws EdemNSException {
		listenersList.remove(listener);		
		
		// Siena is unsubscribed only when the last listener leaves. A listener added twice must be
		// removed twice.
		if (subscribed && listenersList.size()==0){
			siena.HierarchicalDispatcher siena 
			= SienaEdemAPIImplementation.getSienaReference();
			
			try {
				siena.unsubscribe(this);				
			} catch (SienaException ex) {
				throw new EdemNSException(HDR + "Error while UNsubscribing to whitebox.edem.siena" + ex.toString());
			}
			// If Siena throws, the listener is already gone from the list but subscribed stays
			// true.
			subscribed = false;
		}
	}

	/**
	 * Subscribes to a listener to this filter. Whenever the filter detects 
	 * a pre-defined event, it calls the notify functions of all the listeners of this filter. 
	 */
	public void subscribe(IEdemEventListener listener) throws EdemNSException {
		listenersList.add(listener);
		// The listener is added before subscribing. If Siena rejects the subscription, the
		// listener stays in the list and subscribed stays false, so the next call retries.
		if (!subscribed){
			subscribe();
			subscribed = true;
		}		
	}
	
	private void subscribe() throws EdemNSException {
		siena.HierarchicalDispatcher siena 
			= SienaEdemAPIImplementation.getSienaReference();
		try {
			Filter sienaFilter = SienaEdemSubscriptionUtils.createSienaFilter(this.getFilterSpec());
			siena.subscribe(sienaFilter, this);
			// Set only after Siena has accepted the filter.
			subscribed = true;
		} catch (SienaException ex) {
			throw new EdemNSException(HDR + "Error while subscribing to Siena " + ex.toString());
		}
	}

	// Overriding methods from Notifiable (called from Siena dispatcher methods)
	
	public void notify(Notification n) throws SienaException {
		
		INotification result = null;

		IEdemEvent event = SienaEdemEventUtils.createEdemEvent(n);		
		
		result = new EdemNotification(event);		
		
		// notify listeners
		Iterator<IEdemEventListener> iterator = new Vector<IEdemEventListener>(listenersList).iterator();
		while(iterator.hasNext()){				
			IEdemEventListener listener = iterator.next();
			listener.impromptuEventOccurred(result, this);
		}
		
	}

	
	/**
	 * A sequence is delivered as one pattern notification in array order. An empty array gives an
	 * empty pattern.
	 */
	public void notify(Notification[] n) throws SienaException {
		
		IEdemEvent[] eventList = new IEdemEvent[n.length];
		
		for(int i=0; i<n.length; i++)
			eventList[i] = SienaEdemEventUtils.createEdemEvent(n[i]);
		
		IPatternNotification resultList = new EdemNotification(eventList) ;
		
		// notify listeners
		Iterator<IEdemEventListener> iterator = new Vector<IEdemEventListener>(listenersList).iterator();
		while(iterator.hasNext()){				
			IEdemEventListener listener = iterator.next();
			listener.impromptuEventOccurred(resultList, this);
		}		
	}

	public String getEventSourceId() {
		return myID;		
	}
	
}
