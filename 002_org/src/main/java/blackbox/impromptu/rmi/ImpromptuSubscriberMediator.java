package blackbox.impromptu.rmi;

import blackbox.impromptu.API.IImpromptuEvent;
import blackbox.impromptu.API.IImpromptuSubscriberInterface;

import java.rmi.RemoteException;

public class ImpromptuSubscriberMediator implements IImpromptuSubscriberInterface {

	/*
	 * This class serves as a proxy (and remote mediator) for the client. It is used by the
	 * RemoteImpromptuServer to subscribe in remote client.
	 */
	RemoteImpromptuSubscriberInterface remoteSubscriber;
	private int subscriptionCounter;

	ImpromptuSubscriberMediator(RemoteImpromptuSubscriberInterface si){
		subscriptionCounter = 0;
		remoteSubscriber = si;
	}

	public void notify(IImpromptuEvent event) {
		try {
			remoteSubscriber.notify(event);
		} catch (RemoteException e) {
			e.printStackTrace();
		}

	}

	public synchronized void incSubscriptionCounter() {
		subscriptionCounter ++;

	}

	public synchronized void decSubscriptionCounter() {
		subscriptionCounter --;

	}

	public synchronized int getSubscriptionCounter() {
		return subscriptionCounter;
	}

}
