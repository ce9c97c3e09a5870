/*
 * Exposes the Cassius notification kernel over Java RMI: constructing the object fetches the
 * kernel singleton, makes sure a registry exists on port 1099 and binds itself under the
 * interface's lookup name. Client callbacks arrive as remote stubs and are wrapped in mediator
 * objects held in three synchronized maps, one each for account listeners, model listeners and
 * subscribers. The kernel is always handed the mediator rather than the stub. Account, object-type
 * and publish calls pass straight through to the kernel, while subscription, pull and clear calls
 * catch kernel exceptions and print them instead of throwing them back.
 */
package blackbox.cassius.rmi;

import blackbox.cassius.API.CassiusNSException;
import blackbox.cassius.API.ICassiusAccount;
import blackbox.cassius.API.ICassiusEvent;
import blackbox.cassius.API.ICassiusNotificationServerAPI;
import blackbox.cassius.API.ICassiusObject;
import blackbox.cassius.API.ICassiusObjectType;
import blackbox.cassius.API.ICassiusSubscription;
import blackbox.cassius.kernel.CassiusNSServer;
import blackbox.cassius.kernel.CassiusSubscriptionParsingException;

import java.rmi.Naming;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import utils.NetworkUtil;

public class RemoteCassiusAPIImplementation extends UnicastRemoteObject implements RemoteCassiusAPIInterface
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Keyed by the client's remote stub, so repeated calls from the same client map to one
	 * mediator; the kernel registers that mediator, so removal must find the same instance that
	 * was added.
	 */
	Map<RemoteCassiusAccountListenerInterface, CassiusAccountListenerMediator> accountListenersMap =
							Collections.synchronizedMap(new HashMap<RemoteCassiusAccountListenerInterface, CassiusAccountListenerMediator>());
	Map<RemoteCassiusModelListenerInterface, CassiusModelListenerMediator> modelListenersMap =
							Collections.synchronizedMap(new HashMap<RemoteCassiusModelListenerInterface, CassiusModelListenerMediator>());
	/**
	 * Each subscriber mediator counts the subscriptions made through it; the entry is dropped when
	 * that count reaches zero or when the client unsubscribes from everything.
	 */
	Map<RemoteCassiusSubscriberInterface, CassiusSubscriberMediator> subscribersMap =
							Collections.synchronizedMap(new HashMap<RemoteCassiusSubscriberInterface, CassiusSubscriberMediator>());
	ICassiusNotificationServerAPI cassiusAPI;
	private String HDR = "RemoteCassiusAPIImplementation: ";
	
	/**
	 * The implicit UnicastRemoteObject constructor exports this object before the body runs, so it
	 * is already reachable when it is bound; a kernel failure is rethrown as RemoteException.
	 */
	protected RemoteCassiusAPIImplementation() throws RemoteException
	{
		try {
			this.cassiusAPI = CassiusNSServer.getInstance();
		} catch (CassiusNSException e) {
			throw new RemoteException(HDR + "cannot create kernel server instance", e);
		}
		
	    String localhostName = NetworkUtil.getLocalAddress().getHostAddress();
	    String lookupName = RemoteCassiusAPIInterface.RMI_LOOKUP_NAME;
	    // Naming uses the host part only to locate the registry; the name actually bound inside it
	    // is the lookup name.
	    String URI =  "//" + localhostName + "/" + lookupName;
		try 
		{	
			try
		    {
				// 1099 is the default RMI registry port; if creating a registry there throws
				// RemoteException, the code assumes one is already running and carries on with it.
				LocateRegistry.createRegistry(1099);
		    }
			catch (RemoteException ri) 
			{
				System.out.println(HDR + "RMI Registry already loaded, using existing instance...");
			}
			
			Thread.sleep(500);
			// rebind replaces any object already bound under this name; any failure here,
			// including an interrupted sleep, is printed and rethrown with the URI.
			Naming.rebind(URI, this);
			System.out.println(HDR + "RMI server bound using name: " + URI);
		}
		catch (Exception e)
		{
			System.out.println(e);
			throw new RemoteException(HDR + "RMI server could not be bound using name: " + URI, e);
		}
	}

	@Override
	public ICassiusSubscription createSubscription(String xmlSubscription)
			throws CassiusSubscriptionParsingException, RemoteException
	{
		return cassiusAPI.createSubscription(xmlSubscription);
	}

	@Override
	public void addAccountEventsListener(RemoteCassiusAccountListenerInterface al,
										 String account) throws CassiusNSException, RemoteException
	{
		CassiusAccountListenerMediator mediator;
		// Holding the map's lock across get-then-put makes lookup and insert one step, so two
		// concurrent calls for the same client cannot create two mediators; the kernel call runs
		// outside the lock, and one mediator serves the client for every account it listens to.
		synchronized (accountListenersMap) {
			mediator = accountListenersMap.get(al);
			if(mediator == null)
			{
				mediator = new CassiusAccountListenerMediator(al);
				this.accountListenersMap.put(al, mediator);
			}
		}
		
		cassiusAPI.addAccountEventsListener(mediator, account);
	}

	@Override
	public void removeAccountEventsListener(RemoteCassiusAccountListenerInterface al,
											String account) throws CassiusNSException, RemoteException
	{
		// A client with no mediator was never added, so the call does nothing.
		CassiusAccountListenerMediator mediator = this.accountListenersMap.get(al);
		if(mediator != null)
		{
			cassiusAPI.removeAccountEventsListener(mediator, account);
		}
	}

	@Override
	public void addModelEventsListener(RemoteCassiusModelListenerInterface ml) throws CassiusNSException,
																					RemoteException 
	{
		CassiusModelListenerMediator mediator;
		synchronized (modelListenersMap) {
			mediator = this.modelListenersMap.get(ml);
			if(mediator == null)
			{
				mediator = new CassiusModelListenerMediator(ml);
				this.modelListenersMap.put(ml, mediator);
			}
		}
		
		cassiusAPI.addModelEventsListener(mediator);

	}

	@Override
	public void removeModelEventsListener(RemoteCassiusModelListenerInterface ml) throws CassiusNSException,
																						RemoteException
	{
		CassiusModelListenerMediator mediator = this.modelListenersMap.get(ml);
		if(mediator != null)
		{
			// The kernel is detached before the map entry is dropped, so the mediator is still
			// known here if the kernel call throws.
			cassiusAPI.removeModelEventsListener(mediator);
			this.modelListenersMap.remove(ml);
		}

	}

	@Override
	public void publish(ICassiusEvent event, String accountName) throws CassiusNSException, RemoteException 
	{
		cassiusAPI.publish(event, accountName);
	}

	@Override
	public void subscribe(final RemoteCassiusSubscriberInterface si, 
						  final ICassiusSubscription subscription)  throws CassiusNSException, RemoteException
	{
		// run() is called directly, so this body executes synchronously on the thread serving the
		// RMI call; a CassiusNSException from the kernel is printed instead of reaching the
		// client, and the unsubscribe, pull and clear methods below follow the same pattern.
		Runnable t = new Runnable(){
			public void run(){
				CassiusSubscriberMediator mediator;
				synchronized (subscribersMap) {
					mediator = subscribersMap.get(si);
					if(mediator == null)
					{
						mediator = new CassiusSubscriberMediator(si);
						subscribersMap.put(si, mediator);
					}
				}
				
				System.out.println(HDR + "subscribing using subscription: " + subscription.toString());
				
				try {
					cassiusAPI.subscribe(mediator, subscription);
				} catch (CassiusNSException e) {
					e.printStackTrace();
				}
				
				// Each subscribe raises the counter by one; two subscribes leave it at 2, which
				// the two-argument unsubscribe counts back down.
				mediator.incSubscriptionsCounter();
			}
		};
		t.run();
	}

	@Override
	public void unsubscribe(final RemoteCassiusSubscriberInterface si, 
							final ICassiusSubscription subscription) throws CassiusNSException, RemoteException 
	{
		Runnable t = new Runnable(){
			public void run(){
				CassiusSubscriberMediator mediator = subscribersMap.get(si);
				if(mediator != null)
				{
					try {
						cassiusAPI.unsubscribe(mediator, subscription);
					} catch (CassiusNSException e) {
						e.printStackTrace();
					}
					// With a count of 2, the first unsubscribe leaves the entry and the second
					// brings it to 0 and removes it, so a later subscribe from that client builds
					// a fresh mediator.
					mediator.decSubscriptionsCounter();
					if(mediator.getActiveSubscriptionsCounter() == 0)
						subscribersMap.remove(si);
				}
			}
		};
		t.run();
	}

	@Override
	public void unsubscribe(final RemoteCassiusSubscriberInterface si) throws CassiusNSException,
	RemoteException
	{
		Runnable t = new Runnable(){
			public void run(){
				CassiusSubscriberMediator mediator = subscribersMap.get(si);
				if(mediator != null)
				{
					try {
						// Drops every subscription of the mediator in one call, so the entry is
						// removed whatever its counter holds.
						cassiusAPI.unsubscribe(mediator);
					} catch (CassiusNSException e) {
						e.printStackTrace();
					}
					subscribersMap.remove(si);
				}
				
			}
		};
		t.run();
	}

	@Override
	public void pullNotifications(final RemoteCassiusSubscriberInterface si,
						final ICassiusSubscription subscription, final boolean delete) throws CassiusNSException, RemoteException
	{
		Runnable t = new Runnable(){
			public void run()
			{
				// A client with no mediator has no subscriptions here, so instead of a kernel pull
				// it gets a notificationsNotReceived callback, whose failure is only printed.
				CassiusSubscriberMediator mediator = subscribersMap.get(si);
				if(mediator != null)
				{
					try {
						cassiusAPI.pullNotifications(mediator, subscription, delete);
					} catch (CassiusNSException e) {
						e.printStackTrace();
					}
				}
				else
				try {
					si.notificationsNotReceived();
				} catch (RemoteException e) {
					e.printStackTrace();
				}
				
			}
		};
		t.run();
	}

	@Override
	public void pullNotifications(final RemoteCassiusSubscriberInterface si, 
								  final ICassiusSubscription subscription,
								  final long since, final boolean delete) 
								  throws CassiusNSException, RemoteException 
	{
		Runnable t = new Runnable(){
			public void run()
			{
				// Same flow as the other pull, with since also passed to the kernel.
				CassiusSubscriberMediator mediator = subscribersMap.get(si);
				if(mediator != null)
				{
					try {
						cassiusAPI.pullNotifications(mediator, subscription, since, delete);
					} catch (CassiusNSException e) {
						e.printStackTrace();
					}
				}
				else
					try {
						si.notificationsNotReceived();
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				
			}
		};
		t.run();
		
	}

	@Override
	public void clearNotifications(final String accountName, final long olderThan)
					throws CassiusNSException, RemoteException
	{
		Runnable t = new Runnable(){
			public void run(){
				try {
					cassiusAPI.clearNotifications(accountName, olderThan);
				} catch (CassiusNSException e) {
					e.printStackTrace();
				}
			}
		};
		t.run();
		
	}

	/**
	 * This and the remaining account, object and type methods delegate directly, so kernel
	 * exceptions propagate to the RMI client.
	 */
	@Override
	public void createAccount(String accountName, String description) throws CassiusNSException, RemoteException
	{
		cassiusAPI.createAccount(accountName, description);
	}

	@Override
	public ICassiusAccount[] listAllAccounts() throws CassiusNSException, RemoteException 
	{
		return cassiusAPI.listAllAccounts();
	}

	@Override
	public void deleteAccount(String accountName) throws CassiusNSException, RemoteException {
		cassiusAPI.deleteAccount(accountName);
	}

	@Override
	public String addObjectToAccount(String accountName, String objName, String objType,
									 String parentID, String description) throws CassiusNSException, RemoteException 
	{
		return cassiusAPI.addObjectToAccount(accountName, objName, objType, parentID, description);
	}
	
	@Override
	public void removeObjectFromAccount(String accountName, String objectID) 
													throws CassiusNSException, RemoteException 
	{
		cassiusAPI.removeObjectFromAccount(accountName, objectID);
	}

	@Override
	public void addObjectType(String accountName, String typeName, String[] eventNames, String description)
																	throws CassiusNSException, RemoteException {
		cassiusAPI.addObjectType(accountName, typeName, eventNames, description);
	}

	@Override
	public void deleteObjectType(String accountName, String typeName) throws CassiusNSException, RemoteException {
		cassiusAPI.deleteObjectType(accountName, typeName);
	}

	@Override
	public ICassiusObjectType getObjectType(String accountName, String typeName)
			throws CassiusNSException, RemoteException 
	{
		return cassiusAPI.getObjectType(accountName, typeName);
	}

	@Override
	public ICassiusObject[] listAccountObjects(String accountName, String parentId) throws CassiusNSException,
															RemoteException 
	{
		 return cassiusAPI.listAccountObjects(accountName, parentId);
	}

	@Override
	public String[] listObjectTypeEvents(String accountName, String typeName) throws CassiusNSException, RemoteException
	{
		return cassiusAPI.listObjectTypeEvents(accountName, typeName);
	}
}
