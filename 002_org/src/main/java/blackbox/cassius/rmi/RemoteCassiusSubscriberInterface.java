/*
 * Remote callback through which pulled notifications are delivered, or their absence reported.
 */
package blackbox.cassius.rmi;

import blackbox.cassius.API.ICassiusEvent;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface RemoteCassiusSubscriberInterface extends Remote
{
	public void notificationsReceived(ICassiusEvent notifications[]) throws RemoteException;
	public void notificationsNotReceived() throws RemoteException;
}
