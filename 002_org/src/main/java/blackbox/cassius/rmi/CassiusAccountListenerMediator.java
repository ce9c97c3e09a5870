/*
 * Adapts a remote account-listener stub to the local ICassiusAccountListener interface, so code
 * that only knows the local interface can drive an RMI callback. Each event method passes its
 * argument unchanged to the stored stub.
 */
package blackbox.cassius.rmi;

import blackbox.cassius.API.ICassiusAccountListener;

import java.rmi.RemoteException;

public class CassiusAccountListenerMediator implements ICassiusAccountListener {
	
	RemoteCassiusAccountListenerInterface myRemoteAccountListener = null;
	
	public CassiusAccountListenerMediator(RemoteCassiusAccountListenerInterface al) {
		myRemoteAccountListener = al;

	}

	public void objectAdded(String objectId) {
		try {
			myRemoteAccountListener.objectAdded(objectId);
		} catch (RemoteException e) {
			// A failed remote call is only printed, and the caller never sees the RemoteException,
			// so one unreachable listener does not stop the code that raised the event.
			e.printStackTrace();
		}
	}

	public void objectRemoved(String objectId) {
		try {
			myRemoteAccountListener.objectRemoved(objectId);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public void objectTypeAdded(String typeName) {
		try {
			myRemoteAccountListener.objectTypeAdded(typeName);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public void objectTypeRemoved(String typeName) {
		try {
			myRemoteAccountListener.objectTypeRemoved(typeName);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

}
