package greybox.cassius.server.yancees.plugin.protocol.accountman;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote callback for changes inside one account, registered per account through
 * addAccountEventsListener. Every call crosses RMI and may throw RemoteException.
 */
public interface IRemoteCassiusAccountListener extends Remote {

	/**
	 * @param typeName name of the added object type
	 */
	public void objectTypeAdded(String typeName) throws RemoteException;
    
	/**
	 * 
	 * @param objectId the ID of the added object, as it was returned by 
	 * addObjectToAccount(...), or that was identified by some 
	 * ObjectCreated event
	 * @throws RemoteException
	 */
	public void objectAdded(String objectId) throws RemoteException;
	
	/**
	 * 
	 * @param objectId the ID of the removed object
	 */
	public void objectRemoved(String objectId) throws RemoteException;
	
	public void objectTypeRemoved(String typeName) throws RemoteException;
	
}
