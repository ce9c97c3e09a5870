/*
 * Operations a client calls on the Cassius notification server. It parses subscription text,
 * manages accounts along with their objects and object types, and registers account and model
 * listeners. It also publishes, subscribes, unsubscribes and pulls notifications. Failures surface
 * as CassiusNSException, except subscription parsing, which throws
 * CassiusSubscriptionParsingException. Objects are addressed by account name plus an object id,
 * and types by account name plus a type name.
 */
package blackbox.cassius.API;

import blackbox.cassius.kernel.CassiusSubscriptionParsingException;
import blackbox.cassius.kernel.pushns.ISubscriberMediator;

public interface ICassiusNotificationServerAPI 
{	
	/**
	 * The returned subscription is what subscribe, unsubscribe and pullNotifications take, so text
	 * must be parsed here first.
	 */
	public ICassiusSubscription createSubscription(String subText) throws CassiusSubscriptionParsingException;

	public ISubscriberMediator createSubscriberMediator(ICassiusSubscriberInterface subscriber) throws CassiusNSException;
	
	public void createAccount(String name, String description) throws CassiusNSException;
	
	public void deleteAccount(String name) throws CassiusNSException;

	public ICassiusAccount[] listAllAccounts() throws CassiusNSException;
	
	/**
	 * All five arguments are strings, so their order matters: account, name, type, parent id
	 * (null for none), then description. Returns the new object's id.
	 */
	public String addObjectToAccount(	String accountName, 
										String objectName,
										String objectTypeName,
										String objectParentId,
										String objectDescription) throws CassiusNSException;
	
	public void removeObjectFromAccount(String accountName, String objectId) throws CassiusNSException;
	
	/**
	 * Lists an account's objects filtered by the given parent id.
	 */
	public ICassiusObject[] listAccountObjects(String accountName, String parentId) throws CassiusNSException;
	
	/**
	 * The event names given here are what listObjectTypeEvents and the type's getEventNames report
	 * back.
	 */
	public void addObjectType(	String accountName, 
								String typeName, 
								String[] eventNames,
								String description) throws CassiusNSException;
	
	public ICassiusObjectType getObjectType(String accountName,  String typeName) throws CassiusNSException;
	
	public void deleteObjectType(	String accountName, String typeName) throws CassiusNSException;
	
	public String[] listObjectTypeEvents(String accountName, String typeName) throws CassiusNSException;
	
	public void addAccountEventsListener(ICassiusAccountListener listener, String accountName) throws CassiusNSException;
	
	public void removeAccountEventsListener(ICassiusAccountListener listener, String accountName) throws CassiusNSException;
	
	public void addModelEventsListener(ICassiusModelListener listener) throws CassiusNSException;
	
	public void removeModelEventsListener(ICassiusModelListener listener) throws CassiusNSException;
	
	public void publish(ICassiusEvent e, String string) throws CassiusNSException;
	
	public void subscribe(ICassiusSubscriberInterface subscriber, ICassiusSubscription subscription) throws CassiusNSException;
	
	public void unsubscribe(ICassiusSubscriberInterface subscriber, ICassiusSubscription subscription) throws CassiusNSException;
	
	public void unsubscribe(ICassiusSubscriberInterface subscriber) throws CassiusNSException;
	
	/**
	 * Both overloads return void, so pulled events come back through the subscriber's callbacks
	 * rather than as a result.
	 */
	public void pullNotifications(	ICassiusSubscriberInterface subscriber, 
									ICassiusSubscription subscription, 
									boolean clear) throws CassiusNSException;
	
	public void pullNotifications(	ICassiusSubscriberInterface subscriber, 
									ICassiusSubscription subscription, 
									long timestamp, 
									boolean clear) throws CassiusNSException;
	
	public void clearNotifications(String accountName, long timestamp) throws CassiusNSException;
}
