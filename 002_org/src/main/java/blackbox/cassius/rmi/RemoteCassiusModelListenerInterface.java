/*
 * Remote callback for server-wide changes: accounts created or deleted and subscriptions posted or
 * removed, registered through addModelEventsListener.
 */
package blackbox.cassius.rmi;

import blackbox.cassius.API.ICassiusSubscription;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface RemoteCassiusModelListenerInterface extends Remote
{
	public void accountCreated(String accountName) throws RemoteException;
	public void accountDeleted(String accountName) throws RemoteException;
	public void subscriptionPosted(ICassiusSubscription subscription) throws RemoteException;
	public void subscriptionRemoved(ICassiusSubscription subscription) throws RemoteException;
}
