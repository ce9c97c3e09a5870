/*
 * Adapts a remote subscriber stub to the local ICassiusSubscriberInterface, forwarding both
 * notification callbacks and printing and swallowing any RemoteException. It also keeps a count of
 * active subscriptions, which callers raise and lower around their subscription changes.
 */
package blackbox.cassius.rmi;

import blackbox.cassius.API.ICassiusEvent;
import blackbox.cassius.API.ICassiusSubscriberInterface;

import java.rmi.RemoteException;

public class CassiusSubscriberMediator implements ICassiusSubscriberInterface {

	RemoteCassiusSubscriberInterface myRemoteSubscriber = null;
	private int activeSubscriptions = 0;
	
	public CassiusSubscriberMediator(RemoteCassiusSubscriberInterface si){
		myRemoteSubscriber = si;
	}

	public void notificationsNotReceived() {
		try {
			myRemoteSubscriber.notificationsNotReceived();
		} catch (RemoteException e) {
			e.printStackTrace();
		}

	}

	public void notificationsReceived(ICassiusEvent[] inNotifications) {
		try {
			myRemoteSubscriber.notificationsReceived(inNotifications);
		} catch (RemoteException e) {
			e.printStackTrace();
		}

	}
	/**
	 * The increment, read and decrement are synchronized on this instance so that concurrent
	 * updates are not lost. The forwarding methods are not synchronized and may run alongside
	 * them.
	 */
	public synchronized void incSubscriptionsCounter(){
		activeSubscriptions++;
	}
	
	public synchronized int getActiveSubscriptionsCounter(){
		return this.activeSubscriptions;
	}
	
	public synchronized void decSubscriptionsCounter(){
		activeSubscriptions--;
	}
	
	

}
