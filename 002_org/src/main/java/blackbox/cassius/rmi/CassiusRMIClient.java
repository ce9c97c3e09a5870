/*
 * Client side of the notification server API, which forwards each call over RMI to a server object
 * found in the RMI registry. Construction looks the server up and throws if it is absent, and
 * afterwards every method delegates to cassiusServer. Local listeners and subscribers are wrapped
 * in exported inner mediators, kept in maps keyed by the local object, so repeated registrations
 * reuse one remote reference. RemoteExceptions are printed and swallowed, and methods that return
 * a value then return null.
 */
package blackbox.cassius.rmi;

import blackbox.cassius.API.CassiusNSException;
import blackbox.cassius.API.ICassiusAccount;
import blackbox.cassius.API.ICassiusAccountListener;
import blackbox.cassius.API.ICassiusEvent;
import blackbox.cassius.API.ICassiusModelListener;
import blackbox.cassius.API.ICassiusNotificationServerAPI;
import blackbox.cassius.API.ICassiusObject;
import blackbox.cassius.API.ICassiusObjectType;
import blackbox.cassius.API.ICassiusSubscriberInterface;
import blackbox.cassius.API.ICassiusSubscription;
import blackbox.cassius.kernel.CassiusSubscriptionParsingException;
import blackbox.cassius.kernel.pushns.ISubscriberMediator;
import blackbox.cassius.kernel.pushns.PushNSSubscriberMediator;

import config.GlobalConfig;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.HashMap;

public class CassiusRMIClient implements ICassiusNotificationServerAPI {

	private RemoteCassiusAPIInterface cassiusServer = null;
	String HDR = "CassiusRMIClient: ";

	/**
	 * Holds one mediator per local subscriber. Its counter records successful subscribe calls, and
	 * the entry is dropped when that count returns to zero or when every subscription is removed
	 * at once.
	 */
	private HashMap<ICassiusSubscriberInterface, RemoteSubscriberMediator> subscribersMap = 
			new HashMap<ICassiusSubscriberInterface, RemoteSubscriberMediator>();

	/**
	 * Holds one mediator per local account listener. Its counter is the number of accounts the
	 * listener is registered on.
	 */
	HashMap<ICassiusAccountListener, RemoteCassiusAccountListenerMediator> accountListenersMap = 
			new HashMap<ICassiusAccountListener, RemoteCassiusAccountListenerMediator>();

	/**
	 * Unlike the other two maps, this one keeps no counter, so a single removal drops the entry.
	 */
	HashMap<ICassiusModelListener, RemoteCassiusModelListenerMediator> modelListenersMap = 
			new HashMap<ICassiusModelListener, RemoteCassiusModelListenerMediator>();

	/**
	 * Each call builds and connects a new client to GlobalConfig.SERVER_HOSTNAME, and no instance
	 * is shared between calls.
	 */
	public static CassiusRMIClient getInstance() throws CassiusNSException {
		return new CassiusRMIClient(GlobalConfig.SERVER_HOSTNAME);
	}

	private CassiusRMIClient(String hostname) throws CassiusNSException {
		connect(hostname);
	}

	/**
	 * connectToServer reports every failure by returning null, so this null check is what turns
	 * those failures into a CassiusNSException.
	 */
	private void connect(String hostname) throws CassiusNSException {
		cassiusServer = connectToServer(hostname);
		if (cassiusServer == null)
			throw new CassiusNSException(HDR + "no server bound at " + hostname);
	}


	public RemoteCassiusAPIInterface connectToServer(String hostname) {
		RemoteCassiusAPIInterface server = null;
		// If getLocalHost fails, hostname stays null or "localhost" and goes into the lookup URL
		// unchanged.
		if (hostname == null || hostname.equals("localhost") ){ 
			// if not a valid hostname was given, use the local interfaces address
			try {
				hostname = InetAddress.getLocalHost().getHostAddress();
			} catch (UnknownHostException e) {
				e.printStackTrace();
			}

		}
		String name = "RemoteCassiusAPI"; 
		
		// For example, hostname "hostA" gives "//hostA/RemoteCassiusAPI". With no port in the URL,
		// Naming uses the default registry port.
		String lookupName = "//" + hostname+ "/" + name;

		// Printed without a newline so that "[ OK ]" lands on the same line when the lookup
		// succeeds.
		System.out.print(HDR + "Binding to server at: "+ lookupName);

		try{
			// If any lookup exception is caught, server stays null and connect throws.
			server = (RemoteCassiusAPIInterface)Naming.lookup(lookupName);
			System.out.println("[ OK ]");

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (NotBoundException e) {
			System.err.println("Make sure CASSIUS server is running in a separate process.");
			e.printStackTrace();
		}
		return server;
	}
	/**
	 * The counter is raised only after the server accepts the registration. For example, adding
	 * the same listener for accounts A and B leaves one mediator with accountCounter 2.
	 */
	public void addAccountEventsListener(ICassiusAccountListener al, String account)
			throws CassiusNSException {

		RemoteCassiusAccountListenerMediator mediator = accountListenersMap.get(al);

		if(mediator == null){ // create a new RMI listener
			try {
				// Constructing a UnicastRemoteObject exports it. If that fails, the method returns
				// without recording or registering anything.
				mediator = new RemoteCassiusAccountListenerMediator(al);
			} catch (RemoteException e) {
				e.printStackTrace();
				return;
			}
			accountListenersMap.put(al, mediator);
		}
		try {
			cassiusServer.addAccountEventsListener(mediator, account);
			mediator.incAccountCounter();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * For example, after two adds the first removal leaves the counter at 1 and keeps the entry,
	 * while the second reaches 0 and drops it, so a later add creates a fresh mediator. A listener
	 * that was never added is ignored.
	 */
	public void removeAccountEventsListener(ICassiusAccountListener al, String account) 
			throws CassiusNSException {

		RemoteCassiusAccountListenerMediator mediator = accountListenersMap.get(al);

		if(mediator != null){
			try {
				cassiusServer.removeAccountEventsListener(mediator, account);

				mediator.decAccountCounter();

				if(mediator.accountCounter == 0) { // no more accounts use this listener
					accountListenersMap.remove(al);
				}

			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}



	/**
	 * Adding the same listener twice reuses its mediator but registers it with the server again.
	 */
	public void addModelEventsListener(ICassiusModelListener ml)
			throws CassiusNSException {

		RemoteCassiusModelListenerMediator mediator = modelListenersMap.get(ml);

		if(mediator == null){ // create a new RMI model listener
			try {
				mediator = new RemoteCassiusModelListenerMediator(ml);
			} catch (RemoteException e) {
				e.printStackTrace();
				return;
			}
			modelListenersMap.put(ml, mediator);
		}
		try {
			cassiusServer.addModelEventsListener(mediator);
		} catch (RemoteException e) {
			e.printStackTrace();
		}

	}
	public void removeModelEventsListener(ICassiusModelListener ml)
			throws CassiusNSException {

		RemoteCassiusModelListenerMediator mediator = modelListenersMap.get(ml);

		if(mediator != null){

			try {
				cassiusServer.removeModelEventsListener(mediator);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			// The entry is removed even when the server call failed.
			modelListenersMap.remove(ml);
		}
	}

	public String addObjectToAccount(String accountName, String objName, String objTypeId,
			String parentId, String description) throws CassiusNSException {

		try {
			return cassiusServer.addObjectToAccount(accountName, objName, objTypeId, parentId, description);
		} catch (RemoteException e) {
			e.printStackTrace();
			return null;
		}
	}

	public void removeObjectFromAccount(String accountName, String objectID)
			throws CassiusNSException {

		try {
			cassiusServer.removeObjectFromAccount(accountName,  objectID);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}


	public void addObjectType(String account, String typeName,
			String[] eventTypes, String description)
					throws CassiusNSException {

		try {
			cassiusServer.addObjectType(account, typeName, eventTypes, description);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public void deleteObjectType(String account, String typeName)
			throws CassiusNSException {
		try {
			cassiusServer.deleteObjectType(account, typeName);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public void createAccount(String name, String description)
			throws CassiusNSException {
		try {
			cassiusServer.createAccount(name, description);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public void deleteAccount(String name) throws CassiusNSException {
		try {
			cassiusServer.deleteAccount(name);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public ICassiusObjectType getObjectType(String account, String typeName)
			throws CassiusNSException {
		try {
			return cassiusServer.getObjectType(account, typeName);
		} catch (RemoteException e) {
			e.printStackTrace();
			return null;
		}
	}

	public ICassiusObject[] listAccountObjects(String accountName, String parentId)
			throws CassiusNSException {
		try {
			return cassiusServer.listAccountObjects(accountName, parentId);
		} catch (RemoteException e) {
			e.printStackTrace();
			return  null;
		}
	}

	public ICassiusAccount[] listAllAccounts() throws CassiusNSException {
		try {
			return cassiusServer.listAllAccounts();
		} catch (RemoteException e) {
			e.printStackTrace();
			return null;
		}
	}

	public String[] listObjectTypeEvents(String accountName, String objectType)
			throws CassiusNSException {
		try {
			return cassiusServer.listObjectTypeEvents(accountName, objectType);
		} catch (RemoteException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * A RemoteException yields null, so callers must check the result before using it.
	 */
	public ICassiusSubscription createSubscription(String xmlSubscription) 
			throws CassiusSubscriptionParsingException {

		ICassiusSubscription sub = null;
		try {
			sub = cassiusServer.createSubscription(xmlSubscription);
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return sub;

	}

	/**
	 * Builds a local mediator only, without touching the server or the subscriber map.
	 */
	public ISubscriberMediator createSubscriberMediator(
			ICassiusSubscriberInterface si) throws CassiusNSException {
		return new PushNSSubscriberMediator(si);
	}

	public void publish(ICassiusEvent myEvent, String accountName) throws CassiusNSException {
		try {
			cassiusServer.publish(myEvent, accountName);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Follows the same pattern as addAccountEventsListener: one mediator per subscriber, and the
	 * counter rises only after a successful server call.
	 */
	public void subscribe(ICassiusSubscriberInterface si, ICassiusSubscription subscription)
			throws CassiusNSException {

		RemoteSubscriberMediator mediator = subscribersMap.get(si);
		if(mediator == null){ // create a new RMI mediator 
			try {
				mediator = new RemoteSubscriberMediator(si);
			} catch (RemoteException e) {

				e.printStackTrace();
				return;
			}
			subscribersMap.put(si, mediator);
		}
		try {
			cassiusServer.subscribe(mediator, subscription);
			mediator.incSubscriptionCounter();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The counter drops only when the server accepts the call. The zero check runs after either
	 * outcome, so a failed call leaves the entry in place unless the count was already zero.
	 */
	public void unsubscribe(ICassiusSubscriberInterface si,
			ICassiusSubscription subscription) throws CassiusNSException {

		RemoteSubscriberMediator mediator = subscribersMap.get(si);

		if(mediator != null){ // Cassius subscriber is already mediated
			try {
				cassiusServer.unsubscribe(mediator, subscription);
				mediator.decSubscriptionCounter();

			} catch (RemoteException e) {
				e.printStackTrace();
			}
			if(mediator.getSubscriptionCounter() == 0){
				subscribersMap.remove(si);
			}
		}

	}

	/**
	 * Removes every subscription of si in a single server call. The map entry is dropped only if
	 * that call succeeds, whatever the counter holds.
	 */
	public void unsubscribe(ICassiusSubscriberInterface si) throws CassiusNSException {
		RemoteSubscriberMediator mediator = subscribersMap.get(si);

		if(mediator != null){ // Cassius subscriber is already mediated

			try {
				cassiusServer.unsubscribe(mediator);
				subscribersMap.remove(si);

			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}

	}


	/**
	 * The server receives the mediator rather than si. A subscriber with no mediator gets
	 * notificationsNotReceived directly, without any server call.
	 */
	public void pullNotifications(ICassiusSubscriberInterface si, ICassiusSubscription subscription, boolean delete)
			throws CassiusNSException {

		RemoteSubscriberMediator mediator = subscribersMap.get(si);

		if(mediator != null){ // Cassius subscriber is already mediated

			try {
				cassiusServer.pullNotifications(mediator, subscription, delete);
			} catch (RemoteException e) {
				e.printStackTrace();
			}

		}
		else{ // subscriber is not registered
			si.notificationsNotReceived();
		}

	}


	/**
	 * Works the same way as the overload above, with since forwarded unchanged to the server.
	 */
	public void pullNotifications(ICassiusSubscriberInterface si, 
			ICassiusSubscription subscription, long since, boolean delete) throws CassiusNSException {

		RemoteSubscriberMediator mediator = subscribersMap.get(si);

		if(mediator != null){ // Cassius subscriber is already mediated

			try {
				cassiusServer.pullNotifications(mediator, subscription, since, delete);
			} catch (RemoteException e) {
				e.printStackTrace();
			}

		}
		else{ // subscriber is not registered
			si.notificationsNotReceived();
		}


	}

	public void clearNotifications(String accountName, long olderThan) throws CassiusNSException {
		try {
			cassiusServer.clearNotifications(accountName, olderThan);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}


	/**
	 * The mediator is exported when constructed and, as a non-static inner class, also holds a
	 * reference to this client. Its counter is public, unsynchronized, and changed only by the
	 * client methods above.
	 */
	public class RemoteCassiusAccountListenerMediator extends UnicastRemoteObject implements RemoteCassiusAccountListenerInterface {

		public int accountCounter = 0;
		ICassiusAccountListener myListener = null;

		private static final long serialVersionUID = 1L;

		protected RemoteCassiusAccountListenerMediator(ICassiusAccountListener li) throws RemoteException {
			myListener = li;
		}

		public void incAccountCounter(){
			accountCounter++;
		}

		public void decAccountCounter(){
			accountCounter--;
		}


		/**
		 * These callbacks run on threads of the RMI runtime, not the thread that registered the
		 * listener, so the local listener must cope with that.
		 */
		public void objectAdded(String objectId) throws RemoteException {
			myListener.objectAdded(objectId);
		}

		public void objectRemoved(String objectId) throws RemoteException {
			myListener.objectRemoved(objectId);
		}

		public void objectTypeAdded(String typeName) throws RemoteException {
			myListener.objectTypeAdded(typeName);
		}

		public void objectTypeRemoved(String typeName) throws RemoteException {
			myListener.objectTypeRemoved(typeName);
		}

	}


	/**
	 * Forwards callbacks from the server to the wrapped local model listener.
	 */
	public class RemoteCassiusModelListenerMediator extends UnicastRemoteObject implements RemoteCassiusModelListenerInterface{
		private static final long serialVersionUID = 1L;

		private ICassiusModelListener localListener;

		public RemoteCassiusModelListenerMediator(ICassiusModelListener li) throws RemoteException {
			localListener = li;
		}

		public void accountCreated(String accountName) throws RemoteException {
			localListener.accountCreated(accountName);
		}

		public void accountDeleted(String accountName) throws RemoteException {
			localListener.accountDeleted(accountName);
		}

		public void subscriptionPosted(ICassiusSubscription sub) throws RemoteException {
			localListener.subscriptionPosted(sub);
		}

		public void subscriptionRemoved(ICassiusSubscription sub) throws RemoteException {
			localListener.subscriptionRemoved(sub);
		}	
	}

	/**
	 * Forwards push callbacks to the local subscriber and counts the subscriptions made through
	 * it, which the client uses to decide when to drop the map entry.
	 */
	public class RemoteSubscriberMediator extends UnicastRemoteObject implements RemoteCassiusSubscriberInterface {

		private static final long serialVersionUID = 1L;
		ICassiusSubscriberInterface localSubscriber = null;
		private int subscriptionCounter = 0;

		protected RemoteSubscriberMediator(ICassiusSubscriberInterface si)	throws RemoteException {
			localSubscriber = si;
		}

		public void incSubscriptionCounter() {
			subscriptionCounter++;
		}
		public int getSubscriptionCounter() {
			return this.subscriptionCounter;
		}
		public void decSubscriptionCounter() {
			subscriptionCounter--;
		}

		public void notificationsNotReceived() throws RemoteException {
			localSubscriber.notificationsNotReceived();
		}

		public void notificationsReceived(ICassiusEvent[] inNotifications)
				throws RemoteException {
			localSubscriber.notificationsReceived(inNotifications);
		}

	}




}
