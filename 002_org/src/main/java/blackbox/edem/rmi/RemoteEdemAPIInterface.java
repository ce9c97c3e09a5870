package blackbox.edem.rmi;

import blackbox.edem.API.EdemNSException;
import blackbox.edem.API.IEdemEvent;
import blackbox.edem.API.IEventFilter;
import blackbox.edem.API.IPattern;
import blackbox.edem.API.IRule;
import blackbox.edem.API.IStateFilter;
import blackbox.edem.kernel.tuplespace.ITSTrigger;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Interface of the RemoteEdemAPI.
 * 
 */
public interface RemoteEdemAPIInterface extends Remote {
	// constant for RMI look up name
	public final static String RMI_LOOKUP_NAME = "RemoteEdemAPI";
	
	// ------- event handling part -------
	public IEventFilter createEventFilter(String eventSpec) throws EdemNSException, RemoteException;
	
	/**
	 * Creates a stateFilter matching a string state
	 * @param op the string operation used for matching
	 * @param name of the state object
	 * @param value of the state object
	 */ 
	public IStateFilter createStateFilter(ITSTrigger.STRING_OPERATIONS op, String name, String value) throws EdemNSException, RemoteException;
	/**
	 * Creates a stateFilter matching an int state
	 * @param op the int operation used for matching
	 * @param name of the state object
	 * @param value of the state object
	 */ 
	public IStateFilter createStateFilter(ITSTrigger.INT_OPERATIONS op, String name, int value) throws EdemNSException, RemoteException;
	
	// ------- state management part -------
	public void setState(String name, String value) throws EdemNSException, RemoteException;
	/**
	 * Int and String state have separate setters and getters; which setState overload runs is
	 * fixed by the compile-time type of value.
	 */
	public void setState(String name, int value) throws EdemNSException, RemoteException;
	public String getStringState(String name) throws EdemNSException, RemoteException;
	public int getIntState(String name) throws EdemNSException, RemoteException;
	public void removeState(String name) throws EdemNSException, RemoteException;
	
	// ------- publish / subscribe part -------
	public void publish(IEdemEvent event) throws EdemNSException, RemoteException;
	
	/**
	 * A subscriber exported as a UnicastRemoteObject reaches the server as a stub, so
	 * notifications come back as remote calls into the subscriber's JVM.
	 */
	public void subscribe(RemoteEdemSubscriberInterface subscriber, IEventFilter filter) throws EdemNSException, RemoteException;
	public void subscribe(RemoteEdemSubscriberInterface subscriber, IStateFilter filter) throws EdemNSException, RemoteException;
	public void subscribe(RemoteEdemSubscriberInterface subscriber, IPattern pattern) throws EdemNSException, RemoteException;
	public void subscribe(RemoteEdemSubscriberInterface subscriber, IRule rule) throws EdemNSException, RemoteException;
		
	/**
	 * Removes the subscriber together with all its subscriptions; the tests expect no further
	 * notifications for it afterwards.
	 */
	public void unsubscribe(RemoteEdemSubscriberInterface subscriber) throws EdemNSException, RemoteException;
	/**
	 * Removes one subscription; the tests accept an EdemNSException when the subscriber holds no
	 * such subscription.
	 */
	public void unsubscribe(RemoteEdemSubscriberInterface subscriber, IEventFilter filter) throws EdemNSException, RemoteException;
	public void unsubscribe(RemoteEdemSubscriberInterface subscriber, IStateFilter filter) throws EdemNSException, RemoteException;
	public void unsubscribe(RemoteEdemSubscriberInterface subscriber, IPattern pattern) throws EdemNSException, RemoteException;
	public void unsubscribe(RemoteEdemSubscriberInterface subscriber, IRule rule) throws EdemNSException, RemoteException;
}
