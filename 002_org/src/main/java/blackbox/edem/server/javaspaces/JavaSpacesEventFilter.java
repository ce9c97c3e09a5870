/*
 * Lets listeners subscribe to events that match a spec. The first subscriber registers one
 * JavaSpace notification on the spec's template through a JSRemoteListener, and the last
 * unsubscriber cancels its lease. On each notification the filter reads a matching event entry
 * from the space, wraps it in an EdemNotification and passes it to every listener. The space
 * reference comes from JavaSpacesEdemAPIImplementation, so that instance must exist before
 * subscribe is called.
 */
package blackbox.edem.server.javaspaces;

import blackbox.edem.API.EdemNSException;
import blackbox.edem.API.IEdemEvent;
import blackbox.edem.API.IEdemEventListener;
import blackbox.edem.API.IEventFilter;
import blackbox.edem.kernel.EdemNotification;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.Vector;

import net.jini.core.entry.UnusableEntryException;
import net.jini.core.event.EventRegistration;
import net.jini.core.event.RemoteEvent;
import net.jini.core.lease.Lease;
import net.jini.core.lease.UnknownLeaseException;
import net.jini.core.transaction.TransactionException;
import net.jini.space.JavaSpace;

public class JavaSpacesEventFilter implements IEventFilter, IJavaSpacesListener {
	
	private static final long serialVersionUID = 1L;
	private static int counter = 0;
	/**
	 * A static counter gives each filter its own id, e.g. EventFilter_0 then EventFilter_1, which
	 * is returned as its event source id.
	 */
	private String myID = "EventFilter_" + counter++;	
	private String eventSpec;
	private Vector<IEdemEventListener> listenersList;
	private boolean subscribed = false;
	private transient EventRegistration reg = null;
	private JSEdemEvent template = null;
	private JSRemoteListener tsListener = null;
	private String HDR = "JavaSpacesEventFilter: ";
	
	public JavaSpacesEventFilter(String eventSpec) {
		this.eventSpec = eventSpec;
		listenersList = new Vector<IEdemEventListener>();			
		// The spec is parsed at construction, so a malformed spec fails here with
		// NoSuchElementException rather than at subscribe.
		template = JavaSpacesEdemSubscriptionUtils.createTemplate (this.getFilterSpec());
		
	}
	
	public String getFilterSpec() {
		return eventSpec;
	}

	public void unsubscribe(IEdemEventListener listener) throws EdemNSException {
		listenersList.remove (listener);
		// Only the removal that empties the list cancels the lease. Removing a listener that was
		// never added is harmless, and a listener added twice must be removed twice.
		if (subscribed && listenersList.size () == 0) {
			Lease lease = reg.getLease ();
			try {
				lease.cancel ();
			} catch (UnknownLeaseException e) {
				e.printStackTrace();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			subscribed = false;
		}
	}

	public void subscribe(IEdemEventListener listener) throws EdemNSException {
		listenersList.add(listener);
		if (!subscribed) {
			// If registration throws, subscribed stays false but the listener remains in the list,
			// so the next subscribe tries again.
			subscribe ();
			subscribed = true;
		}				
	}
	
	private void subscribe () throws EdemNSException {
		JavaSpace space = JavaSpacesEdemAPIImplementation.getJavaSpaceReference();
		try {
			tsListener = new JSRemoteListener (this);
		} catch (RemoteException e1) {
			throw new EdemNSException(HDR + "Error while creating the remote listener "+e1.toString());
		}
		try {
			// Registers for every write matching the template, with an unlimited lease and no
			// handback object.
			reg = space.notify (template, null, tsListener.getStub(), Long.MAX_VALUE, null);
		} catch (RemoteException e) {
			throw new EdemNSException(HDR + "Error while subscribing to Siena "+e.toString());
		} catch (TransactionException e) {
			throw new EdemNSException(HDR + "Error while subscribing to JavaSpaces "+e.toString());
		}		
	}

	public void notify(RemoteEvent evt) {
		EdemNotification result=null;		  
		IEdemEvent event = readEdemEventFromSpace (evt);
		if (event == null) {
			return;
		}
		result = new EdemNotification (event);
		// Iterates over a copy so that listeners may subscribe or unsubscribe while events are
		// being delivered.
		Iterator<IEdemEventListener> iterator = new Vector<IEdemEventListener>(listenersList).iterator();
		while (iterator.hasNext()){
			 IEdemEventListener listener = (IEdemEventListener) iterator.next();
			 listener.impromptuEventOccurred(result, this);			 
		}				
	}
	
	private IEdemEvent readEdemEventFromSpace (RemoteEvent n) {
		JavaSpace space = JavaSpacesEdemAPIImplementation.getJavaSpaceReference();
		JSEdemEvent evt = null;
		try {
			// The RemoteEvent is not inspected. This reads whichever matching entry the space
			// returns, which need not be the one whose write fired the notification. Errors are
			// printed and give null.
			evt = (JSEdemEvent) space.readIfExists (template, null, Long.MAX_VALUE);
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (UnusableEntryException e) {
			e.printStackTrace();
		} catch (TransactionException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}		
		// A null evt means nothing was read, so no event is returned.
		if (evt == null) {
			return null;
		}
		IEdemEvent event = JavaSpacesEdemEventUtils.createEdemEvent(evt);
		return event;
	}
	
	public String toString() {
		return this.eventSpec;
	}
	
	protected void finalize() throws Throwable {
		super.finalize();		
	}

	public String getEventSourceId() {
		return myID;
	}
}
