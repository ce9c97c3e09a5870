package benchmark.infrastructures;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

import net.jini.core.event.RemoteEvent;
import net.jini.core.event.RemoteEventListener;

/**
 * The remote listener a JavaSpaceSubscriber's notify registration calls back: it is exported when
 * built, and hands each RemoteEvent on to the subscriber.
 */
public class JSRemoteListener implements RemoteEventListener {

	private JavaSpacesThroughput.JavaSpaceSubscriber subscriber;
	private RemoteEventListener stub;

	public JSRemoteListener(JavaSpacesThroughput.JavaSpaceSubscriber subscriber) throws RemoteException {
		this.subscriber = subscriber;
		this.stub = (RemoteEventListener) UnicastRemoteObject.exportObject(this, 0);
	}

	/**
	 * @return the exported proxy, to be handed to JavaSpace.notify
	 */
	public RemoteEventListener getStub() {
		return stub;
	}

	public void notify(RemoteEvent event) {
		subscriber.notify(event);
	}
}
