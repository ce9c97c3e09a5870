/*
 * Declares the remote contract clients use to reach the notification server over RMI: account,
 * object and object-type management, listener registration, publishing, subscription and
 * notification pulling. Every method declares RemoteException, as Java RMI requires for a Remote
 * interface. Management calls return their results directly, while events and notifications go to
 * callback objects the client passes in, which are themselves remote interfaces.
 */
package blackbox.cassius.rmi;

import blackbox.cassius.API.CassiusNSException;
import blackbox.cassius.API.ICassiusAccount;
import blackbox.cassius.API.ICassiusEvent;
import blackbox.cassius.API.ICassiusObject;
import blackbox.cassius.API.ICassiusObjectType;
import blackbox.cassius.API.ICassiusSubscription;
import blackbox.cassius.kernel.CassiusSubscriptionParsingException;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface RemoteCassiusAPIInterface extends Remote
{
	/**
	 * Name the server binds itself under in the RMI registry; clients use the same constant to
	 * look it up.
	 */
	public static final String RMI_LOOKUP_NAME = "RemoteCassiusAPI";
	
	/**
	 * Parses XML text into a subscription object, the form that subscribe, unsubscribe and the
	 * pull methods take.
	 */
	public ICassiusSubscription createSubscription(String xmlSubscription) throws CassiusSubscriptionParsingException,
																				 RemoteException;
	public void createAccount(String accountName, String description) throws CassiusNSException, RemoteException;
	public void deleteAccount(String accountName)  throws CassiusNSException, RemoteException;
	public ICassiusAccount[] listAllAccounts() throws CassiusNSException, RemoteException;

	public String addObjectToAccount(String accountName, String objectName,
									 String typeReference, String parentID, String description) throws CassiusNSException, RemoteException;
	public void removeObjectFromAccount(String accountName, String objectID) throws CassiusNSException, RemoteException;
	public ICassiusObject[] listAccountObjects(String accountName, String parentId) throws CassiusNSException,
																	RemoteException;

	public void addObjectType(String accountName,
							  String typeName,
							  String[] eventNames,
							  String description) throws CassiusNSException,
							  					RemoteException;

	public ICassiusObjectType getObjectType(String accountName, String typeName) throws CassiusNSException, RemoteException;
	public void deleteObjectType(String accountName, String typeName) throws CassiusNSException, RemoteException;
	public String[] listObjectTypeEvents(String accountName, String typeName) throws CassiusNSException, RemoteException;
	
	public void addAccountEventsListener(RemoteCassiusAccountListenerInterface al,
						 String account) throws CassiusNSException, RemoteException;
	public void removeAccountEventsListener(RemoteCassiusAccountListenerInterface al,
											String account) throws CassiusNSException, RemoteException;
	
	public void addModelEventsListener(RemoteCassiusModelListenerInterface ml) throws CassiusNSException, RemoteException;
	public void removeModelEventsListener(RemoteCassiusModelListenerInterface ml) throws CassiusNSException, RemoteException;

	public void publish(ICassiusEvent event, String accountName) throws CassiusNSException, RemoteException;
	
	/**
	 * On the server each subscribe counts toward the subscriber's active subscriptions; the
	 * two-argument unsubscribe removes one, and the one-argument form removes all.
	 */
	public void subscribe(RemoteCassiusSubscriberInterface si, ICassiusSubscription subscription) 
																					throws CassiusNSException, RemoteException;
	public void unsubscribe(RemoteCassiusSubscriberInterface  si, ICassiusSubscription subscription) 
																					throws CassiusNSException, RemoteException;
	public void unsubscribe(RemoteCassiusSubscriberInterface  si) throws CassiusNSException, RemoteException;

	/**
	 * Pulled notifications arrive through the subscriber callback rather than a return value; a
	 * subscriber the server holds no subscriptions for gets notificationsNotReceived.
	 */
	public void pullNotifications(RemoteCassiusSubscriberInterface si,
                       			  ICassiusSubscription subscription, boolean delete) throws CassiusNSException, RemoteException;
	public void pullNotifications(RemoteCassiusSubscriberInterface si, 
								  ICassiusSubscription subscription, long since, boolean delete) 
								  																	throws CassiusNSException, RemoteException;

	public void clearNotifications(String accountName, long olderThan) throws CassiusNSException, RemoteException;
	
}
