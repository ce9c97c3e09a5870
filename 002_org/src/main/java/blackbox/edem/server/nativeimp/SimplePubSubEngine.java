package blackbox.edem.server.nativeimp;

import blackbox.edem.API.IEdemEvent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Simple in-process publish-subscribe engine. Each of the basic attributes of
 * events: name, source and source class can be used as topic selectors.
 * 
 * Subscriptions are keyed by a specification of the form name|source|class,
 * where any field may be replaced by '*'.
 * 
 * A published event A|B|C is delivered to the listeners of all eight
 * combinations: A|B|C, A|B|*, A|*|C, A|*|*, *|B|C, *|B|*, *|*|C and *|*|*.
 * 
 */
public class SimplePubSubEngine implements ISimplePubSubEngineAPI {

	private static SimplePubSubEngine myInstance;
	private String HDR = "SimplePubSubEngine: ";
	private HashMap<String, Vector<IPubSubEngineListener>> listenersList;

	/**
	 * Returns the unique instance.
	 * 
	 * 
	 */
	public static SimplePubSubEngine getInstance() {
		// Created on first call and then shared by every NativeEventFilter and
		// NativeEdemAPIImplementation in the process.
		if (myInstance == null) {
			myInstance = new SimplePubSubEngine();
		}

		return myInstance;
	}

	private SimplePubSubEngine() {
		listenersList = new HashMap<String, Vector<IPubSubEngineListener>>();
	}

	public void subscribe(IPubSubEngineListener li, String eventSpec) {
		
		// Specs are stored as exact string keys with no wildcard handling here. Wildcards only
		// match because publish looks up the expanded keys. Subscribing the same listener twice
		// stores it twice.
		Vector<IPubSubEngineListener> listeners = listenersList.get(eventSpec);
		if(listeners == null){
			listeners = new Vector<IPubSubEngineListener>();
			listenersList.put(eventSpec, listeners);
		}		
		listeners.add(li);	
	}

	public void unsubscribe(IPubSubEngineListener li, String eventSpec) {
		
		Vector<IPubSubEngineListener> listeners = listenersList.get(eventSpec);
		// An unknown spec is ignored. A vector left empty stays in the map.
		if(listeners == null){			
			return;
		}		
		listeners.remove(li);			
	}

	public void publish(IEdemEvent event) {		

		String eventName = event.getName();
		String sourceName = event.getSourceName();
		String sourceClass = event.getSourceClass();
		
		String[] eventSpecs = new String[8];
		
		eventSpecs[0] = createEventSpec(eventName,sourceName,sourceClass);		
		eventSpecs[1] = createEventSpec(eventName,sourceName,null);
		eventSpecs[2] = createEventSpec(eventName,null,sourceClass);
		eventSpecs[3] = createEventSpec(eventName,null,null);		
		eventSpecs[4] = createEventSpec(null,sourceName,sourceClass);
		eventSpecs[5] = createEventSpec(null,sourceName,null);
		eventSpecs[6] = createEventSpec(null,null,sourceClass);
		eventSpecs[7] = createEventSpec(null,null,null);
		
		// Keys are tried from most to least specific. A listener subscribed under several matching
		// specs is notified once per spec, so one on both "*|*|*" and "NAME|*|*" gets an event
		// named NAME twice.
		for(int i=0; i<eventSpecs.length; i++){
			Vector<IPubSubEngineListener> listeners = listenersList.get(eventSpecs[i]);
			if(listeners != null){
				dispatchEvent(event,listeners);
			}			
		}		
	}

	
	/**
	 * Runs on the caller's thread, which is why publish returns only after every listener has
	 * returned. An exception from a listener propagates and skips the listeners after it.
	 */
	private void dispatchEvent(IEdemEvent event, Vector<IPubSubEngineListener> listeners) {
		Iterator<IPubSubEngineListener> iterator = new Vector<IPubSubEngineListener>(listeners).iterator();
		while(iterator.hasNext()){
			IPubSubEngineListener pubSubEngineListener = iterator.next();
			pubSubEngineListener.notify(event);
		}
	}

	private String createEventSpec(String eventName,String sourceName,String sourceClass){		

		String eventSpec = (eventName != null ? eventName : "*")
		+"|"+(sourceName != null ? sourceName : "*")+"|"
		+(sourceClass != null ? sourceClass : "*");		
		return eventSpec;
	}
	

}
