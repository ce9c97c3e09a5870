/*
 * Remote callback that subscribers pass to the RMI EDEM API's subscribe methods to receive
 * notifications.
 */
package blackbox.edem.rmi;

import blackbox.edem.API.INotification;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface RemoteEdemSubscriberInterface extends Remote {
	
	/**
	 * Declares RemoteException because each call crosses the RMI boundary into the subscriber's
	 * process.
	 */
	public void notify(INotification notification) throws RemoteException;
}
