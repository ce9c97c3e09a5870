package blackbox.impromptu.server.javaspaces;

import blackbox.impromptu.API.IImpromptuEvent;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

import net.jini.core.event.RemoteEvent;
import net.jini.core.event.RemoteEventListener;

/**
 * The remote listener a JavaSpaces notify registration calls back: it is exported when built, and
 * hands each RemoteEvent on to the local listener with the event type it was built for.
 */
public class JSRemoteListener implements RemoteEventListener {

	private IJavaSpacesListener listener;
	private IImpromptuEvent.EVENT_TYPE eventType;
	private RemoteEventListener stub;

	public JSRemoteListener(IJavaSpacesListener listener, IImpromptuEvent.EVENT_TYPE eventType) throws RemoteException {
		this.listener = listener;
		this.eventType = eventType;
		this.stub = (RemoteEventListener) UnicastRemoteObject.exportObject(this, 0);
	}

	/**
	 * @return the exported proxy, to be handed to JavaSpace.notify
	 */
	public RemoteEventListener getStub() {
		return stub;
	}

	public void notify(RemoteEvent event) {
		listener.notify(event, eventType);
	}
}
