/*
 * Wraps a remote subscriber stub so that the kernel can register it as an ordinary local
 * subscriber. notify forwards across RMI and only prints a RemoteException, and the synchronized
 * counter records how many subscriptions use this wrapper.
 */
package blackbox.edem.rmi;

import blackbox.edem.API.IEdemSubscriberInterface;
import blackbox.edem.API.INotification;

import java.rmi.RemoteException;

public class EdemSubscriberMediator implements IEdemSubscriberInterface {

	RemoteEdemSubscriberInterface mySubscriber;
	private int subCounter;

	public EdemSubscriberMediator(RemoteEdemSubscriberInterface si) {
		mySubscriber = si;
	}

	@Override
	public void notify(INotification notif) {
		try {
			mySubscriber.notify(notif);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	public synchronized void incSubscriptionCounter() {
		subCounter++;
	}

	public synchronized int getSubscriptionCounter() {
		return subCounter;
	}

	public synchronized void decSubscriptionCounter() {
		subCounter--;
	}

}
