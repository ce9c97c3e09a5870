package blackbox.impromptu.rmi;

import blackbox.impromptu.API.IImpromptuEvent;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * 
 * This interface is used to allow remote clients to receive notifications.
 *
 */
public interface RemoteImpromptuSubscriberInterface extends Remote {
	public void notify(IImpromptuEvent e) throws RemoteException;
}
