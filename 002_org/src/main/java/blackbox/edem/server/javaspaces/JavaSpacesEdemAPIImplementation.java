/*
 * Connects the Edem API to a single JavaSpace. Events are written as JSEdemEvent entries with a
 * short lease, states are written as JSEdemState entries keyed by name, and filters are built for
 * callers to subscribe to. The constructor looks the space up once and keeps the reference in a
 * static field, which the filters read through getJavaSpaceReference. getInstance must therefore
 * have succeeded before any filter subscribes. Setting a state first takes the old entry and then
 * writes the new one.
 */
package blackbox.edem.server.javaspaces;

import blackbox.connector.JavaSpacesSimpleConnector;
import blackbox.edem.API.EdemNSException;
import blackbox.edem.API.IEdemEvent;
import blackbox.edem.API.IEventFilter;
import blackbox.edem.API.IStateFilter;
import blackbox.edem.kernel.AbstractEdemAPIImplementation;
import blackbox.edem.kernel.tuplespace.ITSTrigger;

import java.rmi.RemoteException;

import net.jini.core.entry.UnusableEntryException;
import net.jini.core.transaction.TransactionException;
import net.jini.space.JavaSpace;

public class JavaSpacesEdemAPIImplementation extends AbstractEdemAPIImplementation {

	/**
	 * Set by init and shared by every filter; it stays null until getInstance has completed once.
	 */
	private static JavaSpace space; 
	private static JavaSpacesEdemAPIImplementation uniqueImplementation = null;
	
	/**
	 * Creates the instance on the first call. If the lookup throws, uniqueImplementation stays
	 * null and the next call tries the lookup again.
	 */
	public static JavaSpacesEdemAPIImplementation getInstance() throws EdemNSException {
		if (uniqueImplementation == null) {
			uniqueImplementation = new JavaSpacesEdemAPIImplementation ();
		}
		return uniqueImplementation;
	}
	
	private JavaSpacesEdemAPIImplementation () throws EdemNSException {
		init();
	}
	
	/**
	 * On lookup failure, or when no space is found, an EdemNSException is thrown.
	 */
	private void init() throws EdemNSException {
		System.out.println ("Looking for JavaSpace");
		try {
			space = (JavaSpace) JavaSpacesSimpleConnector.findSpace (JavaSpace.class);
		} catch (Exception e ) {
			e.printStackTrace();
			throw new EdemNSException ("JavaSpace lookup failed: " + e);
		}
		if (space == null) {
			throw new EdemNSException ("JavaSpace not found");
		}
		System.out.println ("Got space");
	}

	public static JavaSpace getJavaSpaceReference() {
		return space;
	}
	
	public void publish(IEdemEvent evt) throws EdemNSException {
		if (evt == null) {
			throw new EdemNSException ("Null parameter provided");
		}
		JSEdemEvent tuple = JavaSpacesEdemEventUtils.createJSElement (evt);
		try {
			// A lease of 60000 ms keeps a published event in the space for about one minute, so a
			// filter reading it later than that finds nothing.
			space.write (tuple, null, 60000);
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new EdemNSException ("Could not publish event: " + ex);
			
		}
	}
		
	public IEventFilter createEventFilter(String eventSpec) throws EdemNSException {
		if (eventSpec == null) {
			throw new EdemNSException ("JavaSpacesEdemAPIImplementation: Null Event Spec provided");
		}
		return new JavaSpacesEventFilter(eventSpec);
	}
	
	public IStateFilter createStateFilter(ITSTrigger.STRING_OPERATIONS op, String name, String value) throws EdemNSException {
		if (op == null || name == null || value == null) {
			throw new EdemNSException ("JavaSpacesEdemAPIImplementation: Null parameters provided");
		}
		return new JavaSpacesStateFilter (op, name, value);
	}
	
	public IStateFilter createStateFilter(ITSTrigger.INT_OPERATIONS op, String name, int value) throws EdemNSException {
		if (op == null || name == null) {
			throw new EdemNSException ("JavaSpacesEdemAPIImplementation: Null parameters provided");
		}
		return new JavaSpacesStateFilter (op, name, value);
	}
	
	public String getStringState(String key) throws EdemNSException {
		if (key == null) {
			throw new EdemNSException ("Null parameter provided");
		}
		
		String value = null;
		JSEdemState stateTemplate = new JSEdemState();
		stateTemplate.name = key;
		JSEdemState tuple = null;
		try {
			// The template's value is null, so any entry with this name matches. Timeout 0 returns
			// at once, and a space error is printed and yields null, the same result as a missing
			// key.
			tuple = (JSEdemState) space.readIfExists(stateTemplate, null, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (UnusableEntryException e) {				
			e.printStackTrace();
		} catch (TransactionException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {			
			e.printStackTrace();
		}
		if (tuple != null) {
			value = tuple.value;
		}
		return value;
	}
	
	public void removeState(String key) throws EdemNSException {
		if (key == null) {
			throw new EdemNSException ("Null parameter provided");
		}
		JSEdemState template = new JSEdemState(key, null);
		try {
			// Takes at most one entry with this name and does not wait. When no entry exists or
			// the space fails, the call returns quietly, so removing an absent key is not an
			// error.
			space.take(template, null, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (UnusableEntryException e) {
			e.printStackTrace();
		} catch (TransactionException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Replaces the key's entry by a new one with an unlimited lease.
	 */
	public void setState(String key, String value) throws EdemNSException {
		if (key == null || value == null) {
			throw new EdemNSException ("Null parameter provided");
		}
		// The old entry is taken first so that a later read by name finds only this value. Between
		// the take and the write, a reader sees no value.
		removeState(key);
		JSEdemState state = new JSEdemState (key, value);
		try {
			// Long.MAX_VALUE asks for an unlimited lease. Each write also fires any state filter
			// registered for this name.
			space.write(state, null, Long.MAX_VALUE);
		} catch (RemoteException e) {			
			e.printStackTrace();
			throw new EdemNSException ("Could not store state: " + e);
		} catch (TransactionException e) {
			e.printStackTrace();
			throw new EdemNSException ("Could not store state: " + e);
		}
	}
	
	public void setState(String key, int value) throws EdemNSException {
		if (key == null) {
			throw new EdemNSException ("Null parameter provided");
		}
		// Uses the same take-then-write order as the string setter. The int is stored as decimal
		// text, e.g. 42 becomes "42".
		removeState(key);
		JSEdemState state = new JSEdemState(key, value);
		try {
			space.write(state, null, Long.MAX_VALUE);
		} catch (RemoteException e) {
			e.printStackTrace();
			throw new EdemNSException ("Could not store state: " + e);
		} catch (TransactionException e) {			
			e.printStackTrace();
			throw new EdemNSException ("Could not store state: " + e);
		}	
	}

}
