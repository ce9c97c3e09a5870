/*
 * Callback a client exports so the server can report objects and object types added to or removed
 * from an account it listens to.
 */
package blackbox.cassius.rmi;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface RemoteCassiusAccountListenerInterface  extends Remote
{
public void objectAdded(String objectName) throws RemoteException;
	
	public void objectRemoved(String objectName) throws RemoteException;
	
	public void objectTypeAdded(String typeName) throws RemoteException;
	
	public void objectTypeRemoved(String typeName) throws RemoteException;
}
