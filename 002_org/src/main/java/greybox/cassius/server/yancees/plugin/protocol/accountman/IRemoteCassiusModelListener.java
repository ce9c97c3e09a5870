package greybox.cassius.server.yancees.plugin.protocol.accountman;

import edu.uci.isr.yancees.SubscriptionInterface;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote callback for model-wide changes: accounts created or deleted, and subscriptions posted or
 * removed. It is registered through addModelEventsListener. The SubscriptionInterface argument has
 * to be serializable or remote for RMI to pass it.
 */
public interface IRemoteCassiusModelListener extends Remote {

	/**
     * The CassiusModel will fire this event when an account is created.
     * 
     * @param String account name 
     */
    void accountCreated(String accountName) throws RemoteException;

    /**
     * The CassiusModel will fire this event when an account is deleted.
     * 
     * @param String account name 
     */
    void accountDeleted(String accountName) throws RemoteException;
    
    
    /**
     * The CassiusModel will fire this event when a new Subscription instance
     * is registered into the system on behalf of some other application.
     * 
     * @param SubscriptionInterface 
     */
    void subscriptionPosted(SubscriptionInterface subscription) throws RemoteException;

    /**
     * The CassiusModel will fire this event when a Subscription instance
     * has been unregistered from the system.
     * 
     * @param SubscriptionInterface 
     */
    void subscriptionRemoved(SubscriptionInterface subscription) throws RemoteException;
	
}
