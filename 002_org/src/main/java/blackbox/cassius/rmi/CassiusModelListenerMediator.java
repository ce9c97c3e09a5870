/*
 * Adapts a remote model-listener stub to the local ICassiusModelListener interface. Account and
 * subscription events are forwarded unchanged, and any RemoteException is printed and swallowed
 * rather than passed to the caller.
 */
package blackbox.cassius.rmi;

import blackbox.cassius.API.ICassiusModelListener;
import blackbox.cassius.API.ICassiusSubscription;

import java.rmi.RemoteException;

public class CassiusModelListenerMediator implements ICassiusModelListener {

	/**
	 * Set once by the constructor. A null stub makes every event method throw
	 * NullPointerException, which the RemoteException handlers do not catch.
	 */
	RemoteCassiusModelListenerInterface myRemoteModelListener = null;

	public CassiusModelListenerMediator(RemoteCassiusModelListenerInterface li) {
		myRemoteModelListener = li;
	}

	public void accountCreated(String accountName) {
		try {
			myRemoteModelListener.accountCreated(accountName);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public void accountDeleted(String accountName) {
		try {
			myRemoteModelListener.accountDeleted(accountName);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public void subscriptionPosted(ICassiusSubscription sub) {
		try {
			myRemoteModelListener.subscriptionPosted(sub);
		} catch (RemoteException e) {
	
			e.printStackTrace();
		}
	}

	public void subscriptionRemoved(ICassiusSubscription sub) {
		try {
			myRemoteModelListener.subscriptionRemoved(sub);
		} catch (RemoteException e) {
	
			e.printStackTrace();
		}
	}

}
