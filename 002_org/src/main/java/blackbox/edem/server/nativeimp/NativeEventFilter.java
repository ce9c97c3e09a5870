package blackbox.edem.server.nativeimp;

import blackbox.edem.API.EdemNSException;
import blackbox.edem.API.IEdemEvent;
import blackbox.edem.API.IEdemEventListener;
import blackbox.edem.API.IEventFilter;
import blackbox.edem.API.INotification;
import blackbox.edem.kernel.EdemNotification;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Vector;

/**
 * Note that we do NOT use any EDEM-specific attribute of filter, such as detection Mode, duration.
 *
 */
public class NativeEventFilter implements IEventFilter, IPubSubEngineListener, Serializable {

	private static final long serialVersionUID = 1L;
	private static int counter = 0;
	/**
	 * The counter belongs to this class alone and starts at 0, so the third filter created here
	 * gets "EventFilter_2".
	 */
	private String myID = "EventFilter_"+counter++;
	
	private String eventSpec;
	
	private Vector<IEdemEventListener> listenersList;
	
	private boolean subscribed = false;
	
	private String HDR = "NativeEventFilter: ";
	
	/**
	 * We do not use any of EDEM internal stuff i.e. DetectionModes, TransactionModes
	 * topicSpecifier and duration parameters, just String for now...
	 * 
	 */
	public NativeEventFilter(String eventSpec){		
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

		SimplePubSubEngine pubsub = SimplePubSubEngine.getInstance();
		
		// The engine subscription is dropped only when the last listener leaves. A listener added
		// twice is stored twice, so it must be removed twice before that happens.
		if (subscribed && listenersList.size()==0){
			pubsub.unsubscribe(this, this.getFilterSpec());
			subscribed = false;
		}
	}

	/**
	 * Subscribes to a listener to this filter. Whenever the filter detects 
	 * a pre-defined event, it calls the notify functions of all the listeners of this filter. 
	 */
	public void subscribe(IEdemEventListener listener) throws EdemNSException {
		listenersList.add(listener);
		// Only the first listener registers with the engine, so one filter holds at most one
		// engine subscription however many listeners join.
		if (!subscribed){
			subscribe();
			subscribed = true;
		}		
	}
	
	private void subscribe() {

		SimplePubSubEngine pubsub = SimplePubSubEngine.getInstance();
		pubsub.subscribe(this,this.getFilterSpec());		
	}

	public String toString() {
		return "[ "+eventSpec+" ]";
	}
	
	
	@Override
	public void notify(IEdemEvent event) {
		INotification result = null;

		result = new EdemNotification(event);		
		
		// notify listeners
		Iterator<IEdemEventListener> iterator = new Vector<IEdemEventListener>(listenersList).iterator();
		while(iterator.hasNext()){				
			IEdemEventListener listener = iterator.next();
			listener.impromptuEventOccurred(result, this);
		}
		
	}


	@Override
	public String getEventSourceId() {
		return myID;		
	}

}
