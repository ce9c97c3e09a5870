/*
 * Provides the EDEM API in its basic in-process mode. Publishing is forwarded to the
 * SimplePubSubEngine singleton, and event filters are NativeEventFilter objects that register with
 * that engine themselves. State filters are built directly and do not involve the engine. A single
 * instance is created lazily and reused.
 */
package blackbox.edem.server.nativeimp;

import blackbox.edem.API.EdemNSException;
import blackbox.edem.API.IEdemEvent;
import blackbox.edem.API.IEventFilter;
import blackbox.edem.API.IStateFilter;
import blackbox.edem.kernel.AbstractEdemAPIImplementation;
import blackbox.edem.kernel.StateFilter;
import blackbox.edem.kernel.tuplespace.ITSTrigger;

/**
 * EDEM in this mode does only basic event publishing and subscription. It provides no 
 * support for events pattern matching.
 *
 */
public class NativeEdemAPIImplementation extends AbstractEdemAPIImplementation{
	
	private SimplePubSubEngine pubSubEngine;
	private static NativeEdemAPIImplementation uniqueImplementation = null;
	
	
	/**
	 * Creates the instance on the first call and returns that same object on every later call; the
	 * private constructor leaves this as the only way to get one.
	 */
	public static NativeEdemAPIImplementation getInstance() throws EdemNSException {
		if(uniqueImplementation == null)
			uniqueImplementation = new NativeEdemAPIImplementation();
		return uniqueImplementation;
	}	
	
	private NativeEdemAPIImplementation() throws EdemNSException {		
		pubSubEngine = SimplePubSubEngine.getInstance();
	}	
	
		
	
	/**
	 * Delivery is synchronous: the engine looks up the listeners of each of the eight specs the
	 * event matches and notifies them before returning.
	 */
	public void publish(IEdemEvent e) throws EdemNSException {
		pubSubEngine.publish(e);
	}
		
	
	/**
	 * The filter does not register with the engine here; it does so only when its first listener
	 * subscribes.
	 */
	public IEventFilter createEventFilter(String eventSpec) throws EdemNSException {
		if(eventSpec == null) throw new EdemNSException("Null parameter provided");
		return new NativeEventFilter(eventSpec);
	}
	
	
	public IStateFilter createStateFilter(ITSTrigger.STRING_OPERATIONS op, String name,
			String value) throws EdemNSException {		
		if(op == null || name == null || value == null)
			throw new EdemNSException("Null parameter provided");
		return new StateFilter(op,name,value);
	}
	
	public IStateFilter createStateFilter(ITSTrigger.INT_OPERATIONS op, String name, int value)
		throws EdemNSException {
		// An int value cannot be null, so only op and name are checked.
		if(op == null || name == null)
			throw new EdemNSException("Null parameter provided");
		return new StateFilter(op,name,value);		
	}



	
}
