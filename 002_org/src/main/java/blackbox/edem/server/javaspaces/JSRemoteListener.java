/*
 * Remote event listener, exported by its UnicastRemoteObject superclass when built, that hands
 * each RemoteEvent from the JavaSpace to one IJavaSpacesListener.
 */
package blackbox.edem.server.javaspaces;

import java.rmi.RemoteException;
import java.rmi.server.RemoteObject;
import java.rmi.server.UnicastRemoteObject;

import net.jini.core.event.RemoteEvent;
import net.jini.core.event.RemoteEventListener;

/**
 * Receives the JavaSpace's remote events for one filter and hands them to it.
 */
public class JSRemoteListener extends UnicastRemoteObject implements RemoteEventListener {
	private static final long serialVersionUID = 1L;
	private IJavaSpacesListener listener;

	public JSRemoteListener(IJavaSpacesListener listener) throws RemoteException {
		this.listener = listener;
	}

	/**
	 * toStub succeeds because the superclass constructor has already exported this object; the
	 * stub is what a remote registration needs, not this.
	 */
	public RemoteEventListener getStub() throws RemoteException {
		return (RemoteEventListener) RemoteObject.toStub(this);
	}

	public void notify(RemoteEvent event) {
		listener.notify(event);
	}
}
