/*
 * Holds the account model that every Cassius server shares: accounts in creation order, their
 * object types and objects (each object may have a parent and children), listeners for each
 * account, and listeners for the whole model. The object and type methods first look up the
 * account through getAccount, which throws for an unknown name, then change the account, then tell
 * that account's listeners. As a result, listeners hear only of changes that succeeded.
 * Subscriptions, publishing and notification pulls are left to subclasses, which can use listed to
 * find a subscription by its id.
 */
package blackbox.cassius.kernel;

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
import blackbox.cassius.kernel.datamodel.CassiusAccount;
import blackbox.cassius.kernel.datamodel.CassiusObject;
import blackbox.cassius.kernel.datamodel.CassiusObjectType;
import blackbox.cassius.kernel.pushns.ISubscriberMediator;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Vector;

/**
 * The account and object model that every Cassius infrastructure shares: accounts (listed in
 * creation order), their object types and objects, and the listeners of accounts and of the model.
 * Subclasses add subscriptions and notifications on their infrastructure.
 */
public abstract class AbstractCassiusNSAPIImplementation implements ICassiusNotificationServerAPI {

	/**
	 * Prefix of every exception message this class builds.
	 */
	private String HDR = "AbstractCassiusNSAPIImplementation: ";

	/**
	 * Keyed by account name, in creation order.
	 */
	protected HashMap<String,ICassiusAccount> accountsList = new LinkedHashMap<String,ICassiusAccount>();

	/**
	 * The account listeners, by account name.
	 */
	protected HashMap<String, Vector<ICassiusAccountListener>> accountListeners = new HashMap<String, Vector<ICassiusAccountListener>>();

	/**
	 * Sends model events on to the model listeners. This class fires only the account events;
	 * nothing here fires subscriptionPosted or subscriptionRemoved, so subclasses can call them
	 * through this field.
	 */
	protected ModelListenersManager modelListeners = new ModelListenersManager();

	public abstract ICassiusSubscription createSubscription(String subText) throws CassiusSubscriptionParsingException;

	public abstract ISubscriberMediator createSubscriberMediator(ICassiusSubscriberInterface subscriber) throws CassiusNSException;

	public abstract void publish(ICassiusEvent e, String accountName) throws CassiusNSException;

	public abstract void subscribe(ICassiusSubscriberInterface subscriber, ICassiusSubscription subscription) throws CassiusNSException;

	public abstract void unsubscribe(ICassiusSubscriberInterface subscriber, ICassiusSubscription subscription) throws CassiusNSException;

	public abstract void unsubscribe(ICassiusSubscriberInterface subscriber) throws CassiusNSException;

	public abstract void pullNotifications(ICassiusSubscriberInterface subscriber, ICassiusSubscription subscription, boolean clear) throws CassiusNSException;

	public abstract void pullNotifications(ICassiusSubscriberInterface subscriber, ICassiusSubscription subscription, long timestamp, boolean clear) throws CassiusNSException;

	public abstract void clearNotifications(String accountName, long timestamp) throws CassiusNSException;

	/**
	 * A duplicate name throws before anything changes, so an existing account is never replaced.
	 * Model listeners are told after the put, so a listener that calls listAllAccounts already
	 * sees the new account.
	 */
	public void createAccount(String name, String description) throws CassiusNSException {
		if (accountsList.containsKey(name))
			throw new CassiusNSException(HDR + "account " + name + " already exists");
		accountsList.put(name, new CassiusAccount(name, description));
		modelListeners.accountCreated(name);
	}

	/**
	 * remove returns null for an unknown name, which ends the call with no side effects. The
	 * account's listeners are dropped, not told; only model listeners hear of the deletion.
	 */
	public void deleteAccount(String name) throws CassiusNSException {
		if (accountsList.remove(name) == null)
			throw new CassiusNSException(HDR + "account " + name + " not found");
		accountListeners.remove(name);
		modelListeners.accountDeleted(name);
	}

	/**
	 * Copies the values into a new array in creation order (the map is a LinkedHashMap), so an
	 * account with no entries gives an empty array.
	 */
	public ICassiusAccount[] listAllAccounts() throws CassiusNSException {
		return accountsList.values().toArray(new ICassiusAccount[0]);
	}

	/**
	 * The account, the type and, if given, the parent are all checked before anything is added, so
	 * a failing call leaves the account unchanged. Account listeners then receive the new object's
	 * id, which is also the return value.
	 */
	public String addObjectToAccount(String accountName, String objName, String typeName,
			String parentId, String description) throws CassiusNSException {
		CassiusAccount account = getAccount(accountName);
		ICassiusObjectType type = account.getObjectType(typeName);
		if (type == null)
			throw new CassiusNSException(HDR + "object type " + typeName + " not found in account " + accountName);
		CassiusObject parent = null;
		// A null parentId makes a top-level object, and no parent lookup is done.
		if (parentId != null)
			parent = getObject(account, parentId);
		CassiusObject obj = new CassiusObject(objName, description, type, parentId);
		account.addObject(obj);
		if (parent != null)
			parent.addChild(obj);
		for (ICassiusAccountListener listener : getAccountListeners(accountName))
			listener.objectAdded(obj.getId());
		return obj.getId();
	}

	public void removeObjectFromAccount(String accountName, String objectId) throws CassiusNSException {
		CassiusAccount account = getAccount(accountName);
		CassiusObject obj = getObject(account, objectId);
		account.removeObject(objectId);
		// The parent may already be gone from the account, so it is looked up again before being
		// unlinked; otherwise removeChild would be called on null.
		if (obj.getParentId() != null && account.getObject(obj.getParentId()) != null)
			((CassiusObject) account.getObject(obj.getParentId())).removeChild(obj);
		for (ICassiusAccountListener listener : getAccountListeners(accountName))
			listener.objectRemoved(objectId);
	}

	/**
	 * A null parentId lists every object of the account, else the children of that object.
	 */
	public ICassiusObject[] listAccountObjects(String accountName, String parentId) throws CassiusNSException {
		CassiusAccount account = getAccount(accountName);
		if (parentId == null)
			return account.getObjectsList();
		// An unknown parent id throws rather than giving an empty list.
		return getObject(account, parentId).getChildrenList();
	}

	public void addObjectType(String accountName, String typeName, String[] eventNames, String description)
			throws CassiusNSException {
		// Whether an existing type of the same name is kept or replaced is up to CassiusAccount.
		// Listeners are told after the add returns.
		getAccount(accountName).addObjectType(new CassiusObjectType(typeName, description, eventNames));
		for (ICassiusAccountListener listener : getAccountListeners(accountName))
			listener.objectTypeAdded(typeName);
	}

	/**
	 * Turns a null from the account into an exception, so listObjectTypeEvents and other callers
	 * never get a null type.
	 */
	public ICassiusObjectType getObjectType(String accountName, String typeName) throws CassiusNSException {
		ICassiusObjectType type = getAccount(accountName).getObjectType(typeName);
		if (type == null)
			throw new CassiusNSException(HDR + "object type " + typeName + " not found in account " + accountName);
		return type;
	}

	public void deleteObjectType(String accountName, String typeName) throws CassiusNSException {
		// Nothing here checks that the type existed; listeners are told whenever removeObjectType
		// returns without throwing.
		getAccount(accountName).removeObjectType(typeName);
		for (ICassiusAccountListener listener : getAccountListeners(accountName))
			listener.objectTypeRemoved(typeName);
	}

	public String[] listObjectTypeEvents(String accountName, String typeName) throws CassiusNSException {
		return getObjectType(accountName, typeName).getEventNames();
	}

	/**
	 * The account name need not exist yet: the list is created on first use. Adding the same
	 * listener twice stores it twice, and it then gets each event twice.
	 */
	public void addAccountEventsListener(ICassiusAccountListener listener, String accountName) throws CassiusNSException {
		Vector<ICassiusAccountListener> listeners = accountListeners.get(accountName);
		if (listeners == null) {
			listeners = new Vector<ICassiusAccountListener>();
			accountListeners.put(accountName, listeners);
		}
		listeners.add(listener);
	}

	public void removeAccountEventsListener(ICassiusAccountListener listener, String accountName) throws CassiusNSException {
		// For a name with no listeners this removes from a throwaway empty Vector, so nothing
		// happens. Vector.remove drops only the first equal entry.
		getAccountListeners(accountName).remove(listener);
	}

	public void addModelEventsListener(ICassiusModelListener listener) throws CassiusNSException {
		modelListeners.addListener(listener);
	}

	public void removeModelEventsListener(ICassiusModelListener listener) throws CassiusNSException {
		modelListeners.removeListener(listener);
	}

	/**
	 * The cast holds for accounts added by createAccount, which puts only CassiusAccount
	 * instances.
	 */
	private CassiusAccount getAccount(String accountName) throws CassiusNSException {
		CassiusAccount account = (CassiusAccount) accountsList.get(accountName);
		if (account == null)
			throw new CassiusNSException(HDR + "account " + accountName + " not found");
		return account;
	}

	private CassiusObject getObject(CassiusAccount account, String objectId) throws CassiusNSException {
		CassiusObject obj = (CassiusObject) account.getObject(objectId);
		if (obj == null)
			throw new CassiusNSException(HDR + "object " + objectId + " not found in account " + account.getName());
		return obj;
	}

	/**
	 * The subscription the mediator holds with the given one's id: over RMI each call brings a new copy.
	 */
	protected ICassiusSubscription listed(ISubscriberMediator mediator, ICassiusSubscription subscription) {
		// Scans the mediator's subscriptions for one with the same id. For example, if the
		// mediator holds copies with ids 3 and 7, a copy with id 7 returns the mediator's own
		// entry. With no match, the given subscription itself is returned.
		for (ICassiusSubscription listed : mediator.getSubscriptionsList())
			if (listed.getId() == subscription.getId()) return listed;
		return subscription;
	}

	/**
	 * The empty Vector is not stored in the map, so looking up listeners never adds entries for
	 * unknown names.
	 */
	private Vector<ICassiusAccountListener> getAccountListeners(String accountName) {
		Vector<ICassiusAccountListener> listeners = accountListeners.get(accountName);
		return listeners == null ? new Vector<ICassiusAccountListener>() : listeners;
	}

	/**
	 * Passes every model event on to the model listeners, in the order they were added.
	 */
	protected class ModelListenersManager implements ICassiusModelListener {
		private Vector<ICassiusModelListener> listeners = new Vector<ICassiusModelListener>();

		public void addListener(ICassiusModelListener listener) {
			listeners.add(listener);
		}

		public void removeListener(ICassiusModelListener listener) {
			listeners.remove(listener);
		}

		/**
		 * Loops run over this array copy, so a listener that adds or removes listeners during a
		 * callback does not change the loop in progress.
		 */
		private ICassiusModelListener[] current() {
			return listeners.toArray(new ICassiusModelListener[0]);
		}

		public void accountCreated(String name) {
			for (ICassiusModelListener listener : current())
				listener.accountCreated(name);
		}

		public void accountDeleted(String name) {
			for (ICassiusModelListener listener : current())
				listener.accountDeleted(name);
		}

		public void subscriptionPosted(ICassiusSubscription s) {
			for (ICassiusModelListener listener : current())
				listener.subscriptionPosted(s);
		}

		public void subscriptionRemoved(ICassiusSubscription s) {
			for (ICassiusModelListener listener : current())
				listener.subscriptionRemoved(s);
		}
	}
}
