/*
 * Routes published events to subscribers through one shared engine that maps each listener to its
 * list of filters. subscribe appends a filter to the listener's list, creating the list on first
 * use. unsubscribe removes one filter or the whole entry. publish tests every filter of every
 * listener and calls notify synchronously for each match. The constructor is private, so callers
 * obtain the engine through getInstance.
 */
package blackbox.cassius.server.nativeimp.pubsubcore;

import blackbox.cassius.API.ICassiusEvent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public class ContentBasedPubSubEngine implements IContentBasedPubSubEngineAPI {
	
	// members
	private static ContentBasedPubSubEngine myInstance = null;
	/**
	 * Gates all console tracing in subscribe and publish.
	 */
	boolean print = true;
	private HashMap<IPubSubEngineListener, Vector<Filter>> listenersList;
	private String HDR = "ContentBasedPubSubEngine: ";

	// static methods
	public static ContentBasedPubSubEngine getInstance() {
		// check instance and possibly create
		if(myInstance == null) {
			myInstance = new ContentBasedPubSubEngine();
		}
		return myInstance;
	}
	// private constructor for Singleton
	private ContentBasedPubSubEngine() {
		System.out.println(HDR+"Engine Started.");
		listenersList = new HashMap<IPubSubEngineListener, Vector<Filter>>();
	}
	public void subscribe(IPubSubEngineListener li, Filter filter) {
		if(print)
			System.out.println(HDR+"subscribing to: "+filter);
		Vector<Filter> filtersList = listenersList.get(li);
		if(filtersList == null) {
			filtersList = new	Vector<Filter>();
			listenersList.put(li, filtersList);
		}
		// Duplicates are kept, so subscribing the same filter twice yields two notifications per
		// matching event.
		filtersList.add(filter);
	}
	public void unsubscribe(IPubSubEngineListener li, Filter filter) {
		Vector<Filter> filtersList = listenersList.get(li);
		if(filtersList != null) {
			// Vector.remove drops the first element equal by Object.equals; Filter declares no
			// equals, so only the same instance passed to subscribe is removed.
			filtersList.remove(filter);
		}
	}
	public void unsubscribe(IPubSubEngineListener li) {
		listenersList.remove(li);
	}
	public void publish(ICassiusEvent event) {
		// filter the event
		if(print)
			System.out.println("Iterating over "+listenersList.size()+" listeners.");
		for(Iterator<IPubSubEngineListener> iterator = listenersList.keySet().iterator(); iterator.hasNext();) {
			IPubSubEngineListener listenerInterface = iterator.next();
			Vector<Filter> filters = listenersList.get(listenerInterface);
			if(print)
				System.out.println("Iterating over "+filters.size()+" filters.");
			// No break after a match, so a listener is notified once for each of its filters that
			// matches, not once per event.
			for(Iterator<Filter> iterator2 = filters.iterator(); iterator2.hasNext();) {
				Filter filter = iterator2.next();
				if(filter.matchEvent(event)) {
					if(print)
						System.out.println(HDR+"Filter match! Notifying listerer");
					listenerInterface.notify(event);
				}
			}
		}
	}
}
