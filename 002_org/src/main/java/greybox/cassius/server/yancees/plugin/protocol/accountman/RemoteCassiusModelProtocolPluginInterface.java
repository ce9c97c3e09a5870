package greybox.cassius.server.yancees.plugin.protocol.accountman;

import blackbox.cassius.API.CassiusNSException;
import blackbox.cassius.API.ICassiusAccount;
import blackbox.cassius.API.ICassiusObject;
import blackbox.cassius.API.ICassiusObjectType;

import edu.uci.isr.yancees.SubscriptionInterface;
import edu.uci.isr.yancees.server.rmi.RemoteProtocolPluginInterface;
import edu.uci.isr.yancees.server.rmi.RemoteSubscriberInterface;

import java.rmi.RemoteException;

/**
 * Remote interface of the accountman protocol plug-in. Clients reach CassiusModelService through
 * it over RMI, so every method declares RemoteException along with CassiusNSException. Pending
 * notifications are addressed by the pair of remote subscriber and subscription. This is the same
 * pair a CassiusPullPlugin registers under when it is built. The pull without a timestamp delivers
 * everything pending. The pull with a timestamp delivers, and with delete removes, only events
 * newer than it; older pending events stay. clearNotifications is meant only for a subscription
 * about to be dropped without being pulled. It matches pending notifications by their AccountName
 * attribute. Notifications lacking that attribute are left alone. The implementation rejects a
 * null account name, object name, type name or listener with RemoteException. parentId,
 * description and eventNames may be null. A null parentId lists all objects of the account instead
 * of only the children of one object.
 */
public interface RemoteCassiusModelProtocolPluginInterface extends
		RemoteProtocolPluginInterface {

//YpER pull session methods
    /**
     * If there are pending notifications for the specified subscription, this
     * method will immediately dispatch them all to the subscription
     * target. If the <tt>delete</tt> parameter is <tt>true</tt>, then
     * the notifications will be deleted from the CassiusModel after
     * delivery to the target. If there are no pending notifications,
     * this method does nothing.
     * 
     * @param rsi
     *            the remote subscriber
     * @param subscription
     *            the subscription Target
     * @param delete flag indicating whether the notifications must not
     *                remain at the CassiusModel after the pull            
   	 * @return number of delivered notifications       
     */
    int pullNotifications(RemoteSubscriberInterface rsi,
										SubscriptionInterface subscription,
										boolean delete)
										throws CassiusNSException, RemoteException;
    


    /**
     * If there are pending notifications for the specified subscription, this
     * method will immediately dispatch them all to the subscription
     * target. If the <tt>delete</tt> parameter is <tt>true</tt>, then
     * the notifications will be deleted from the CassiusModel after
     * delivery to the target. If there are no pending notifications,
     * this method does nothing.
     * 
     * @param rsi
     *            the remote subscriber
     * @param subscription
     *            the subscription Target
     * @param since 
     *            the timestamp mark. All pending events created ONLY after
     *            this timestamp will be delivered to the target. Also, iff
     *            the <tt>delete</tt> parameter of the method is true, then only
     *            pending events NEWER that this timestamp are deleted after
     *            delivery to the target. Older pending events remain unaffected.      
     * @param delete flag indicating whether the notifications must not
     *                remain at the CassiusModel after the pull            
   	 * @return number of delivered notifications       
     */
    int pullNotifications(RemoteSubscriberInterface rsi,
										SubscriptionInterface subscription,
										long since,
										boolean delete)
								throws CassiusNSException, RemoteException;



    //call ONLY if the subscription is destroyed
    //for each pending notification, the method will check 
    //if it contains an AccountName attribute and if its
    //value equals the given accountName parameter.
    /**
     * This function must be used ONLY when the corresponding YpER subscription is 
     * going to be destroyed or unregistered WITHOUT its events being pulled.
     * <br>
     * Pending notifications for the specified account that were received
     * after <tt>timestamp</tt> are discarded. If no account with the specified 
     * name exists, then this method does nothing.
     * @param accountName
     *          the account Name identifying the pending notifications 
     * @param timestamp
     *          only notifications received after this time are discarded
     */
    void clearNotifications(String accountName, long timestamp) throws CassiusNSException, RemoteException;


    
    /**
     * Use this method to create an Account in the CassiusModel Service. An account
     * cannot be unnamed, therefore <tt>accountName</tt>
     * cannot be null. If it is null, an Exception will be thrown.
     * 
     * @param AccountName
     *            the account name 
     * 
     */
    public void createAccount(String accountName, String description) throws CassiusNSException, RemoteException;
	
    
    /**
     * This method deletes an Account from the CassiusModel Model. If there
     * is no account with the given name this method does nothing.
     * 
     * @param AccountName
     *            the account name.
     * 
     */
    public void deleteAccount(String accountName)throws CassiusNSException, RemoteException;
	
    
    /**
     * 
     * Use this method to register an object under an identified Account. The object is identified
     * by its <tt>objectName</tt> String. The type of an object is identified
     * by its <tt>objectType</tt> String. For instance, <tt>commputer</tt> is
     * a valid type that may be associated with a number of instances such as
     * <tt>Main Desktop</tt>, <tt>The Laptop</tt>, <tt>The Mac</tt>, etc.
     * 
	 * There is no check on the validity of strings such as "accountName" and "objectType':
	 * There is no verification whether <tt>accountName</tt> is already registered with the CassiusModel;
	 * There is no vverification whether this account registers an <tt>objectType</tt>.
	 * These functions are all handled by CassiusModel.
	 * 
	 * 
     * @param AccountName
     *            the account name under which the type is registered
     * @param String
     *            objectName a String identifying the new object.
     * @param String
     *            objectType a String representing the type of the new object.
     * @param String
     *            parentObjectID must be null, or correspond to an existing objectID already
     *            associated with this account.
	 *            
	 * @return String as the ID of the created object 
     */
    public String addObjectToAccount(String accountName, String objName, String objType, String parentID, String description)throws CassiusNSException, RemoteException;
	
    
    
    
    /**
     * Use this method to explicitly customize the deletion of an object. 
     * <br>
     * @param String account name
     * @param String objectID 
     *            the ID of identifier of the object for deletion.
     * 
     * @throws CassiusNSException if there is something wrong with the deletion
     * 			  for example, if the objectID does not correspond to any according objects
     */
    
    public void removeObjectFromAccount(String accountName, String objectID) throws CassiusNSException, RemoteException;
		
    
    /**
     * A Cassius Object Type is a data type for cassius objects, i.e. an equivalence
     * class for cassius objects.
     * <br>
     * This method will add an Object Type under the given AccoutName. The <tt>AccountName</tt> cannot be
     * null, else an exception will be thrown. If there is already an object with the 
     * specified <tt>typeName</tt> under this account, this method does nothing. 
     * 
     * @param accountName
     *            a String identifying the account
     * @param eventNames 
     *            the events of the new type
     */
    public void addObjectType(String accountName, String typeName, String[] eventNames, String description)throws CassiusNSException, RemoteException;
    
    	/**
     * @param typeName
     *            name of the Cassius Object Type
     * @return the Object Type
     * @throws CassiusNSException if the typeName does not correspond to any object
     * 			  Type registered under the given account name. 
     */
    public ICassiusObjectType getObjectType(String accountName, String typeName)throws CassiusNSException, RemoteException;
    
    
    /**
     * @param typeName
     *            name of the Cassius Object Type
     * @throws CassiusNSException if the typeName does not correspond to any object
     * 			  Type registered under the given account name. 
     */
    public void deleteObjectType(String accountName, String typeName)throws CassiusNSException, RemoteException;

    /** 
     * 
     *  
     * @param accountName
     *            a String identifying the account
     * @param parentId
     *            if the parameter equals <tt>null</tt>, the entire set of objects associated with the
     *            account will be returned. Otherwise, ONLY the children of the specific object are returned. 
     */
	public ICassiusObject[] listAccountObjects(String accountName, String parentId) throws CassiusNSException, RemoteException;
    
	 /**
	  * @return ICassiusAccount[]
     */
  public ICassiusAccount[] listAllAccounts() throws CassiusNSException, RemoteException;
	
   
  /**
   * @param accountName
   *          a String identifying the account
   * @param objectTypeID 
   *          name of the object type
   * @return the event names of the object type
   */

  public String[] listObjectTypeEvents(String accountName, String objectTypeID)throws CassiusNSException, RemoteException;

	
	
	
	//Events listeners 
	
    /**
     * 
     * @param al
     *            account listener implementation.
     * @param account
     *            a String representing the account the listener is interested in.
     */
  public void addAccountEventsListener(IRemoteCassiusAccountListener al, String account)throws CassiusNSException, RemoteException;
  
    /**
     * 
     * @param al
     *            account listener implementation.
     * @param account
     *            a String representing the account the listener is interested in.
     */
  public void removeAccountEventsListener(IRemoteCassiusAccountListener al, String account)throws CassiusNSException, RemoteException;
    
    /**
     * 
     * @param ml
     *            CassiusModel listener implementation
     */
  public void addModelEventsListener(IRemoteCassiusModelListener ml)throws CassiusNSException, RemoteException;
    
    /**
     * 
     * @param ml
     *            CassiusModel listener implementation
     */
    public void removeModelEventsListener(IRemoteCassiusModelListener ml)throws CassiusNSException, RemoteException;
	
 
}
