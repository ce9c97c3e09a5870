/*
 * Base for nodes that listen to upstream sources and are themselves sources for downstream
 * listeners. A node subscribes to its upstream sources only when it gets its first listener, and
 * unsubscribes from them when its last listener leaves, so the chain is attached only while
 * someone listens. Every notification received is passed on to all current listeners.
 */
package blackbox.edem.kernel;

import blackbox.edem.API.EdemNSException;
import blackbox.edem.API.IEdemEventListener;
import blackbox.edem.API.IEdemEventSource;
import blackbox.edem.API.INotification;

import java.util.Iterator;
import java.util.Vector;

public abstract class AbstractEventSourceAndListener 
	implements IEdemEventSource, IEdemEventListener {
  
  /**
   * Shared by all instances in the JVM, giving ids "EventSource&Listener_0", "_1" and so on in
   * creation order.
   */
  private static int counter = 0;
  private String myID = "EventSource&Listener_" + counter++;
  
	private Vector<IEdemEventListener> listenersList;
  /**
   * True while this node is registered with its upstream sources; keeps that registration from
   * being repeated for each new listener.
   */
  boolean subscribed = false;
  
  /**
   * The upstream sources this node attaches to; it is called on every pass of the loops below, so
   * it should return the same sources each time.
   */
  abstract public IEdemEventSource[] getMyEventSources();
  
  public String getEventSourceId() {
    return myID;
  }
	
	public AbstractEventSourceAndListener() {
		listenersList = new Vector<IEdemEventListener> ();
	}

	/* (non-Javadoc)
	 * @see blackbox.edem.API.IEdemEventSource#subscribe(blackbox.edem.API.IEdemEventListener)
	 */
	public void subscribe(IEdemEventListener listener) throws EdemNSException {
		// Listeners are not checked for duplicates; one added twice is notified twice until
		// removed twice.
		listenersList.add(listener);
		if (!subscribed) {
			for (int i = 0; i < getMyEventSources().length; i++) {
				getMyEventSources()[i].subscribe(this);
			}
			subscribed = true;
		}
	}

	/* (non-Javadoc)
	 * @see blackbox.edem.API.IEdemEventSource#unsubscribe(blackbox.edem.API.IEdemEventListener)
	 */
	public void unsubscribe(IEdemEventListener listener) throws EdemNSException {
		listenersList.remove(listener);
		// Detaches upstream only when the list becomes empty; removing a listener that was never
		// added changes nothing.
		if (subscribed && listenersList.size() == 0) {
			for (int i = 0; i < getMyEventSources().length; i++) {
				getMyEventSources()[i].unsubscribe(this);
			}
			subscribed = false;
		}
	}

	/* (non-Javadoc)
	 * @see blackbox.edem.API.IEdemEventListener#impromptuEventOccurred()
	 */
	public void impromptuEventOccurred(INotification notification, IEdemEventSource source) {
	  notifyListeners(notification);
	}
	
	protected void notifyListeners(INotification notif) {
	  // Iterates over a copy, so a listener that subscribes or unsubscribes while being notified
	  // does not disturb this loop.
	  Iterator<IEdemEventListener> iterator = new Vector<IEdemEventListener>(listenersList).iterator();
      while (iterator.hasNext()) {
          IEdemEventListener listener = iterator.next();
          listener.impromptuEventOccurred(notif, this);
      }
	}
}
