/*
 * Keeps accounts, their object types and objects in memory, and routes notification pulls from
 * remote subscribers to the pull plugins they registered. Pulls go from the subscriber through its
 * RemoteSubscriberMediator to the plugin stored under the subscription's id, so registerPullPlugin
 * must run before a pull can return anything but 0. Every account or subscription change is
 * announced after the data is updated, through ModelListenersManager for service-wide events or a
 * per-account AccountListenersManager for object and type events. Both managers fan each event out
 * to their remote listeners, print any RemoteException and go on with the rest.
 */
package greybox.cassius.server.yancees.service.cassiusmodel;

import blackbox.cassius.API.CassiusNSException;
import blackbox.cassius.API.ICassiusAccount;
import blackbox.cassius.API.ICassiusObject;
import blackbox.cassius.API.ICassiusObjectType;
import blackbox.cassius.kernel.datamodel.CassiusAccount;
import blackbox.cassius.kernel.datamodel.CassiusObject;
import blackbox.cassius.kernel.datamodel.CassiusObjectType;

import edu.uci.isr.yancees.SubscriptionInterface;
import edu.uci.isr.yancees.server.rmi.RemoteSubscriberInterface;
import edu.uci.isr.yancees.server.service.ServiceInterface;

import greybox.cassius.server.yancees.plugin.notification.cassiuspull.CassiusPullPlugin;
import greybox.cassius.server.yancees.plugin.protocol.accountman.IRemoteCassiusAccountListener;
import greybox.cassius.server.yancees.plugin.protocol.accountman.IRemoteCassiusModelListener;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Vector;

public class CassiusModelService implements ServiceInterface {


	/**
	 * Keyed by account name; the LinkedHashMap keeps creation order for listAllAccounts.
	 * createAccount is the only writer and stores CassiusAccount instances, which the lookups
	 * below rely on when they cast.
	 */
	protected HashMap<String, ICassiusAccount> accountsList;

	/**
	 * One mediator per remote subscriber, created on its first registerPullPlugin. Entries are
	 * never removed, so a subscriber whose last subscription is unregistered still gets a
	 * mediator, which then answers pulls with 0.
	 */
	protected HashMap<RemoteSubscriberInterface, RemoteSubscriberMediator> subscribersMap;


	protected AccountListenersManager accountListeners;
	/**
	 * Per-account listener managers, filled on demand by accountListenersFor and never removed,
	 * even by deleteAccount.
	 */
	protected HashMap<String, AccountListenersManager> accountListenersMap;
	protected ModelListenersManager modelListeners;


	/**
	 * Prefix for the text of every exception and log line this class produces.
	 */
	private String HDR="CassiusModelService: ";
	public static String SERVICE_NAME="cassiusModel.service";

	public CassiusModelService(){
		accountsList= new LinkedHashMap<String, ICassiusAccount>();

		subscribersMap= new HashMap<RemoteSubscriberInterface, RemoteSubscriberMediator>();

		accountListeners= new AccountListenersManager();
		accountListenersMap= new HashMap<String, AccountListenersManager>();
		modelListeners= new ModelListenersManager();
	}

	/**
	 * Creates the manager on first use, even for a name with no account. So a listener added for
	 * "x" before createAccount("x") receives that account's later events, and it survives
	 * deleteAccount("x") and a re-creation of "x".
	 */
	private AccountListenersManager accountListenersFor(String accountName){
		AccountListenersManager manager= accountListenersMap.get(accountName);
		if(manager==null){
			manager= new AccountListenersManager();
			accountListenersMap.put(accountName, manager);
		}
		return manager;
	}

	/*
	 * (non-Javadoc)
	 * @see edu.uci.isr.yancees.server.service.ServiceInterface#getName()
	 */
	public String getName() {
		return SERVICE_NAME;
	}

	/*
	 * (non-Javadoc)
	 * @see edu.uci.isr.yancees.server.service.ServiceInterface#isActive()
	 */
	public boolean isActive() {
		return true;
	}

	/*
	 * (non-Javadoc)
	 * @see edu.uci.isr.yancees.server.service.ServiceInterface#setName(java.lang.String)
	 */
	public void setName(String name) {
	}

	/**
	 * Mediators are keyed by the remote subscriber, and subscriptions inside by sub.getId().
	 * Registering the same subscription id again replaces the earlier plugin, and listeners still
	 * get subscriptionPosted on every call.
	 */
	public void registerPullPlugin(RemoteSubscriberInterface rsi, SubscriptionInterface sub, CassiusPullPlugin plugin){
		RemoteSubscriberMediator mediator= subscribersMap.get(rsi);

		if(mediator==null){
			mediator= new RemoteSubscriberMediator(rsi);
			subscribersMap.put(rsi, mediator);
		}

		mediator.addSubscription(sub, plugin);

		//notify modelChange
		modelListeners.subscriptionPosted(sub);

	}

	/**
	 * Removal goes by subscription id only. subscriptionRemoved is sent even when the subscriber
	 * or subscription was never registered.
	 */
	public void unregisterPullPlugin(RemoteSubscriberInterface rsi, SubscriptionInterface sub, CassiusPullPlugin plugin){
		RemoteSubscriberMediator mediator= subscribersMap.get(rsi);

		if(mediator!=null){
			mediator.removeSubscription(sub);
		}

		//notify modelChange
		modelListeners.subscriptionRemoved(sub);

	}



	/**
	 * Same as the overload below, with sinceWhen set to SINCE_EVER.
	 */
	public int pullNotifications(RemoteSubscriberInterface rsi,	SubscriptionInterface subscription, boolean delete)
	throws CassiusNSException{
		// An unknown subscriber gives 0, the same value the mediator returns when the subscription
		// has no plugin, so a caller cannot tell these cases apart from the result.
		if(!subscribersMap.containsKey(rsi)){
			return 0;
		}

		RemoteSubscriberMediator mediator= subscribersMap.get(rsi);
		return mediator.pullSubscriptionNotifications(subscription, delete, RemoteSubscriberMediator.SINCE_EVER);
	}

	public int pullNotifications(RemoteSubscriberInterface rsi,	SubscriptionInterface subscription, long since, boolean delete)
	throws CassiusNSException{
		if(!subscribersMap.containsKey(rsi)){
			return 0;
		}
		RemoteSubscriberMediator mediator= subscribersMap.get(rsi);
		return mediator.pullSubscriptionNotifications(subscription, delete, since);

	}



	/**
	 * The account must exist, but only as a check. The clearing itself reaches every plugin of
	 * every subscriber, and each plugin is handed the account name and the age limit.
	 */
	public void clearNotifications(String accountName, long olderThan)
	throws CassiusNSException{

		CassiusAccount account= (CassiusAccount)accountsList.get(accountName);

		if(account==null){
			throw new CassiusNSException(HDR+"account "+accountName+" not found.");
		}

		Iterator<RemoteSubscriberInterface> iterator= subscribersMap.keySet().iterator();
		RemoteSubscriberInterface subscriber;
		RemoteSubscriberMediator mediator;
		while(iterator.hasNext()){
			subscriber= iterator.next();
			mediator= subscribersMap.get(subscriber);
			mediator.clearNotifications(accountName, olderThan);
		}
	}

	/**
	 * Goes through accountListenersFor, so the account need not exist yet. Removing a listener
	 * from an unknown name just leaves an empty manager behind.
	 */
	public void addAccountEventsListener(IRemoteCassiusAccountListener al, String account)
	throws CassiusNSException{
		accountListenersFor(account).addListener(al);

	}

	public void removeAccountEventsListener(IRemoteCassiusAccountListener al, String account)
	throws CassiusNSException{
		accountListenersFor(account).removeListener(al);
	}

	public void addModelEventsListener(IRemoteCassiusModelListener ml)
	throws CassiusNSException{
		modelListeners.addListener(ml);
	}

	public void removeModelEventsListener(IRemoteCassiusModelListener ml)
	throws CassiusNSException{
		modelListeners.removeListener(ml);
	}


	/**
	 * Names are unique: a second create with the same name throws before anything is stored.
	 * Listeners are told only after the put, so one querying the service from the callback already
	 * sees the account.
	 */
	public void createAccount(String accountName, String description)
	throws CassiusNSException{

		if(accountsList.containsKey(accountName)){
			throw new CassiusNSException(HDR+"Account already exists");
		}

		CassiusAccount newAccount= new CassiusAccount(accountName, description);
		accountsList.put(accountName, newAccount);

		//notify the event
		modelListeners.accountCreated(accountName);
	}

	/**
	 * Only the account entry goes. Per-account listeners and the notifications held by pull
	 * plugins are untouched.
	 */
	public void deleteAccount(String accountName)
	throws CassiusNSException{

		if(accountsList.containsKey(accountName)){
			accountsList.remove(accountName);
			modelListeners.accountDeleted(accountName);
		} else{
			throw new CassiusNSException(HDR+"account not found");
		}
	}

	/**
	 * The type must already have been added to this account with addObjectType, otherwise this
	 * throws and nothing is stored. The object is stored before it is linked to a parent, and
	 * listeners get the id the new object assigned itself.
	 */
	public String addObjectToAccount(String accountName, String objName, String objType, 
			String parentId, String description) throws CassiusNSException{

		String objectId=null;

		CassiusAccount account= (CassiusAccount)accountsList.get(accountName);

		if(account==null){
			throw new CassiusNSException(HDR+"Account not found");
		} 

		ICassiusObjectType newType= account.getObjectType(objType);

		if(newType==null){
			throw new CassiusNSException(HDR+"Invalid type name provided");
		}

		CassiusObject obj= new CassiusObject(objName, description, newType, parentId);
		account.addObject(obj);
		// A parentId that matches no object is still kept in the new object, but no child link is
		// made. listAccountObjects on that parent would then throw.
		if(parentId!=null && account.getObject(parentId)!=null){
			((CassiusObject) account.getObject(parentId)).addChild(obj);
		}
		objectId= obj.getId();

		//notify the event
		accountListenersFor(accountName).objectAdded(objectId);
		return objectId;
	}

	/**
	 * The objectRemoved event is sent with the id as given, once account.removeObject has
	 * returned.
	 */
	public void removeObjectFromAccount(String accountName, String objectID)
	throws CassiusNSException{

		CassiusAccount account= (CassiusAccount)accountsList.get(accountName);

		if(account==null){
			throw new CassiusNSException(HDR+"Account not found");
		} 

		account.removeObject(objectID);
		//notify the event
		accountListenersFor(accountName).objectRemoved(objectID);

	}


	/**
	 * Types are created from the name, description and event names given here. They are looked up
	 * later by typeName in addObjectToAccount, getObjectType and listObjectTypeEvents.
	 */
	public void addObjectType(String accountName, String typeName, String[] eventNames, String description)
	throws CassiusNSException{

		CassiusAccount account= (CassiusAccount)accountsList.get(accountName);

		if(account==null){
			throw new CassiusNSException(HDR+"Account not found");
		} 

		CassiusObjectType objType= new CassiusObjectType(typeName, description, eventNames);
		account.addObjectType(objType);

		//notify the event
		accountListenersFor(accountName).objectTypeAdded(typeName);
	}


	/**
	 * Throws instead of returning null when either the account or the type is missing, so callers
	 * never receive null.
	 */
	public ICassiusObjectType getObjectType(String accountName, String typeName)
	throws CassiusNSException{
		CassiusAccount account= (CassiusAccount)accountsList.get(accountName);

		if(account==null){
			throw new CassiusNSException(HDR+"Account not found");
		} 

		ICassiusObjectType type= account.getObjectType(typeName);

		if(type==null){
			throw new CassiusNSException(HDR+"Object type "+typeName+ " not found in account: "+accountName);
		}

		return type;
	}

	/**
	 * Objects already created with this type are not touched here.
	 */
	public void deleteObjectType(String accountName, String typeName)
	throws CassiusNSException{
		CassiusAccount account= (CassiusAccount)accountsList.get(accountName);

		if(account==null){
			throw new CassiusNSException(HDR+"Account not found");
		} 

		account.removeObjectType(typeName);

		//notify the event
		accountListenersFor(accountName).objectTypeRemoved(typeName);
	}


	/**
	 * With a null parentId this lists every object of the account. Otherwise it lists only the
	 * direct children linked by addObjectToAccount, and an unknown parent throws.
	 */
	public ICassiusObject[] listAccountObjects(String accountName, String parentId)
	throws CassiusNSException{
		CassiusAccount account= (CassiusAccount)accountsList.get(accountName);

		if(account==null){
			throw new CassiusNSException(HDR+"Account not found");
		} 

		CassiusObject obj=null;
		ICassiusObject[] objList=null;
		if(parentId!=null){
			//list children objects
			obj= (CassiusObject) account.getObject(parentId);
			if(obj==null){
				throw new CassiusNSException(HDR+"Object "+parentId+" not found in account: "+accountName);
			}
			objList= obj.getChildrenList();

		}else{
			//list all objects
			objList= account.getObjectsList();
		}

		return objList;
	}

	/**
	 * Accounts come in creation order. With no accounts, the result is an empty array, never null.
	 */
	public ICassiusAccount[] listAllAccounts()
	throws CassiusNSException{
		// The array is sized from the map before the walk, and i advances once per key, so each
		// slot is filled exactly once.
		ICassiusAccount[] accountsListArray= new ICassiusAccount[accountsList.size()];
		int i=0;
		Iterator<String> iterator= accountsList.keySet().iterator();
		while(iterator.hasNext()){
			accountsListArray[i] = accountsList.get(iterator.next());
			i++;
		}
		return accountsListArray;
	}

	/**
	 * Same checks as getObjectType, but it returns the type's event names as the type reports
	 * them.
	 */
	public String[] listObjectTypeEvents(String accountName, String typeName) 
	throws CassiusNSException{

		CassiusAccount account= (CassiusAccount)accountsList.get(accountName);

		if(account==null){
			throw new CassiusNSException(HDR+"Account not found");
		} 
		ICassiusObjectType type= account.getObjectType(typeName);

		if(type==null){
			throw new CassiusNSException(HDR+"typeName not found");
		}

		return type.getEventNames();
	}

	/**
	 * Inner class that is able to redirect and dispatch all
	 * model listener events
	 *
	 */
	protected class ModelListenersManager implements IRemoteCassiusModelListener{
		/**
		 * A listener added twice is called twice per event, and removeListener drops only one
		 * occurrence.
		 */
		private Vector<IRemoteCassiusModelListener> modelListenersList;

		public ModelListenersManager(){
			modelListenersList= new Vector<IRemoteCassiusModelListener>();
		}

		public void addListener(IRemoteCassiusModelListener ml){
			modelListenersList.add(ml);
		}

		public void removeListener(IRemoteCassiusModelListener ml){
			modelListenersList.remove(ml);
		}

		/**
		 * A RemoteException from one listener is printed and the loop goes on to the others. Any
		 * other exception escapes to the service method, after its data change has already been
		 * made.
		 */
		public void accountCreated(String accountName) {
			Iterator<IRemoteCassiusModelListener> iterator= modelListenersList.iterator();
			IRemoteCassiusModelListener listener;
			while(iterator.hasNext()){
				listener = iterator.next();
				try{
					listener.accountCreated(accountName);
				} catch(RemoteException e){
					e.printStackTrace();
				}
			}
		}

		public void accountDeleted(String accountName) {
			Iterator<IRemoteCassiusModelListener> iterator= modelListenersList.iterator();
			IRemoteCassiusModelListener listener;
			while(iterator.hasNext()){
				listener = iterator.next();
				try{
					listener.accountDeleted(accountName);
				} catch(RemoteException e){
					e.printStackTrace();
				}
			}
		}

		/**
		 * Fired once per registerPullPlugin call, including a call that replaces an existing
		 * plugin.
		 */
		public void subscriptionPosted(SubscriptionInterface sub) {
			Iterator<IRemoteCassiusModelListener> iterator= modelListenersList.iterator();
			IRemoteCassiusModelListener listener;
			while(iterator.hasNext()){
				listener = iterator.next();
				try{
					listener.subscriptionPosted(sub);
				} catch(RemoteException e){
					e.printStackTrace();
				}
			}
		}

		/**
		 * Fired by unregisterPullPlugin whether or not anything was registered.
		 */
		public void subscriptionRemoved(SubscriptionInterface sub) {
			Iterator<IRemoteCassiusModelListener> iterator= modelListenersList.iterator();
			IRemoteCassiusModelListener listener;
			while(iterator.hasNext()){
				listener = iterator.next();
				try{
					listener.subscriptionRemoved(sub);
				} catch(RemoteException e){
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Fans account-level events out to the listeners of a single account. Each instance comes from
	 * accountListenersFor, and failures are handled the same way as in ModelListenersManager.
	 */
	protected class AccountListenersManager implements IRemoteCassiusAccountListener{
		private Vector<IRemoteCassiusAccountListener> accountListenersList;

		public AccountListenersManager(){
			accountListenersList= new Vector<IRemoteCassiusAccountListener>();
		}

		public void addListener(IRemoteCassiusAccountListener al){
			accountListenersList.add(al);
		}

		public void removeListener(IRemoteCassiusAccountListener al){
			accountListenersList.remove(al);
		}

		/**
		 * Receives the id from addObjectToAccount, so listeners learn the generated id only
		 * through this event or a later listing.
		 */
		public void objectAdded(String objectId) {
			Iterator<IRemoteCassiusAccountListener> iterator= accountListenersList.iterator();
			IRemoteCassiusAccountListener listener;
			while(iterator.hasNext()){
				listener = iterator.next();
				try{
					listener.objectAdded(objectId);
				}catch(RemoteException e){
					e.printStackTrace();
				}
			}
		}

		public void objectRemoved(String objectId) {
			Iterator<IRemoteCassiusAccountListener> iterator= accountListenersList.iterator();
			IRemoteCassiusAccountListener listener;
			while(iterator.hasNext()){
				listener = iterator.next();
				try{
					listener.objectRemoved(objectId);
				}catch(RemoteException e){
					e.printStackTrace();
				}
			}
		}

		public void objectTypeAdded(String typeName) {
			Iterator<IRemoteCassiusAccountListener> iterator= accountListenersList.iterator();
			IRemoteCassiusAccountListener listener;
			while(iterator.hasNext()){
				listener = iterator.next();
				try{
					listener.objectTypeAdded(typeName);
				}catch(RemoteException e){
					e.printStackTrace();
				}
			}
		}

		public void objectTypeRemoved(String typeName) {
			Iterator<IRemoteCassiusAccountListener> iterator= accountListenersList.iterator();
			IRemoteCassiusAccountListener listener;
			while(iterator.hasNext()){
				listener = iterator.next();
				try{
					listener.objectTypeRemoved(typeName);
				}catch(RemoteException e){
					e.printStackTrace();
				}
			}
		}
	}	

	/**
	 * Holds one remote subscriber's pull plugins, one per subscription id, so pulls and clears can
	 * be routed to them.
	 */
	protected class RemoteSubscriberMediator{
		private RemoteSubscriberInterface mySubscriber;
		/**
		 * Keys are the boxed ids from SubscriptionInterface.getId(), so two subscription objects
		 * with the same id share one slot.
		 */
		private HashMap<Long, CassiusPullPlugin> subPluginMap;
		/**
		 * The value pullNotifications passes as sinceWhen when the caller gives no time.
		 */
		public static final long SINCE_EVER=0L;

		public RemoteSubscriberMediator(RemoteSubscriberInterface rsi){
			subPluginMap= new HashMap<Long, CassiusPullPlugin>();
			mySubscriber=rsi;
		}

		public void addSubscription(SubscriptionInterface sub, CassiusPullPlugin plugin){
			subPluginMap.put(sub.getId(), plugin);
		}

		public void removeSubscription(SubscriptionInterface sub){
			subPluginMap.remove(sub.getId());
		}

		/**
		 * Clears all notifications that have a lifetime previous to
		 * the olderThan parameter, belonging to the specified account
		 * 
		 * @param accountName String with the name of the account where
		 * notifications are going to be cleaned.
		 * @param olderThan Time threshold from which notifications
		 * should be removed.
		 */
		public void clearNotifications(String accountName, long olderThan){
			// Every plugin of this subscriber is asked to clear, each given the account name and
			// age limit, whatever account its subscription concerns.
			Iterator iterator= subPluginMap.values().iterator();
			CassiusPullPlugin plugin;
			while(iterator.hasNext()){
				plugin= (CassiusPullPlugin) iterator.next();
				plugin.clearNotifications(accountName, olderThan);
			}
		}

		/**
		 * Pulls the notifications of the given subscription from its
		 * registered pull plugin.
		 * 
		 * @return the plugin's result, or 0 when no plugin is registered
		 * for the subscription.
		 */
		public int pullSubscriptionNotifications(SubscriptionInterface subscription, boolean delete, long sinceWhen){
			// Subscriptions are matched by id alone. One with no plugin here is logged and counts
			// as 0.
			CassiusPullPlugin pullPlugin= subPluginMap.get(subscription.getId());
			if(pullPlugin!=null){
				return pullPlugin.pullNotifications(delete, sinceWhen);	
			} else{
				System.out.println(HDR+"could not find plugin to pull from.");
				return 0;
			}



		}
	}
}
