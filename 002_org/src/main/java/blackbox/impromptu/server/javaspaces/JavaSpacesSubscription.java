package blackbox.impromptu.server.javaspaces;

import blackbox.impromptu.API.IImpromptuEvent;
import blackbox.impromptu.API.IImpromptuSubscriberInterface;
import blackbox.impromptu.API.IImpromptuTopicSubscription;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.Vector;

import net.jini.core.entry.Entry;
import net.jini.core.entry.UnusableEntryException;
import net.jini.core.event.EventRegistration;
import net.jini.core.event.RemoteEvent;
import net.jini.core.lease.Lease;
import net.jini.core.lease.UnknownLeaseException;
import net.jini.core.transaction.TransactionException;
import net.jini.lease.LeaseRenewalManager;
import net.jini.space.JavaSpace;

/**
 * One subscription per topic and queue. On each space notification it takes one matching entry and
 * hands the converted event to every listener.
 */
public class JavaSpacesSubscription implements IJavaSpacesListener{

	private boolean subscribed = false;
	private JavaSpace space = null;
	
	private LeaseRenewalManager leaseManager = null;
	
	private JSFileEvent fileTemplate = null;
	private JSPeerEvent peerTemplate = null;
	
	private EventRegistration fileReg = null;
	private EventRegistration peerReg = null;
	
	private JSRemoteListener fileTSListener = null;
	private JSRemoteListener peerTSListener = null;

	private String HDR = "JavaSpacesSubscription: ";
	private String myQueueName = null;
	
	private Vector<IImpromptuSubscriberInterface> listenersList = new Vector<IImpromptuSubscriberInterface>();

	private IImpromptuTopicSubscription mySubscription;
	
	/**
	 * Constructor.
	 * Creates an instance of this JavaSpacesSubscription object.
	 * Sets up the lease manager.
	 * 
	 * @param sub
	 * @param space
	 * @param queue
	 */
	public JavaSpacesSubscription(IImpromptuTopicSubscription sub, JavaSpace space, String queue) {
		myQueueName = queue;
		this.space = space;
		// Used here only to cancel the registrations in unsubscribe().
		leaseManager = new LeaseRenewalManager();
		mySubscription = sub;
		// Only FILE_EVENTS and PEER_EVENTS build a template. With any other topic neither is
		// built, and subscribe() registers nothing.
		createTemplate(sub, myQueueName);
	}
	
	/**
	 * Adds the subscriber to the listenersList
	 * 
	 * @param subscriber
	 */
	public void addListener(IImpromptuSubscriberInterface subscriber){
		listenersList.add(subscriber);
	}

	/**
	 * Removes the specified subscriber from the listeners list 
	 * 
	 * @param subscriber
	 */
	public void removeListener(IImpromptuSubscriberInterface subscriber){
		listenersList.remove(subscriber);
	}
	
	/**
	 * unsubscribe()
	 *  
	 * This method removes the notification and cancels its lease managment  
	 */
	public void unsubscribe(){
		
		Lease fileLease = null;
		Lease peerLease = null;
		
		// Only the registration whose template exists is cancelled.
		if (subscribed){
			if (fileTemplate != null) {
				fileLease = this.fileReg.getLease();
			}
			if (peerTemplate != null) { 
				peerLease = this.peerReg.getLease();
			}

			try {
				if (fileLease != null) {
					leaseManager.cancel(fileLease);
				}
				if (peerLease != null) {
					leaseManager.cancel(peerLease);
				}
			} catch (UnknownLeaseException e) {
				e.printStackTrace();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			// Cleared even if a cancel threw, so a later subscribe() registers again.
			subscribed = false;
		}
	}

	
	/**
	 * subscribe()
	 * 
	 * Subscribes to this JavaSpace
	 * 
	 */
	public void subscribe() {
		if (!subscribed) {
			try {
				
				if (fileTemplate != null) {
					fileTSListener = new JSRemoteListener(this, (IImpromptuEvent.EVENT_TYPE.FILE));
					// Long.MAX_VALUE requests the longest lease the space will grant. There is no
					// transaction and no handback object.
					fileReg = space.notify(fileTemplate, null, fileTSListener.getStub(), Long.MAX_VALUE, null);
				}
				
				if (peerTemplate != null) {
					peerTSListener = new JSRemoteListener(this, IImpromptuEvent.EVENT_TYPE.PEER);
					peerReg = space.notify(peerTemplate, null, peerTSListener.getStub(), Long.MAX_VALUE, null);
				}
				
				// Reached only if every notify call succeeded. After an exception the flag stays
				// false, so the next subscribe() retries.
				subscribed = true;
			} catch (RemoteException e) {
				e.printStackTrace();
			} catch (TransactionException e) {
				e.printStackTrace();
			}
			
		}
	}

	/**
	 * This is the notification method that JavaSpaces will call 
	 * when a new event appears in our tuple space.
	 * 
	 * @param evt - remote event
	 * @param type 
	 */
	@Override
	public void notify(RemoteEvent evt, IImpromptuEvent.EVENT_TYPE type) {
		
		// The space may send one notification for several writes (its sequence numbers then
		// skip), so every matching entry is taken and delivered. The event is null once no entry
		// is left, or another taker removed it first, or the take failed.
		IImpromptuEvent event;
		while ((event = getImpromptuEvent(evt, type)) != null) {
			Iterator<IImpromptuSubscriberInterface> iterator =  new Vector<IImpromptuSubscriberInterface>(this.listenersList).iterator();

			while (iterator.hasNext()){
				IImpromptuSubscriberInterface subscriber = iterator.next();
				subscriber.notify(event);
			}
		}
	}

	/**
	 * Creates a file or peer JavaSpaces template depending on the subscription
	 * 
	 * @param sub
	 * @param queue
	 */
	private void createTemplate(IImpromptuTopicSubscription sub, String queue) {

		if (sub.getTopic() == IImpromptuTopicSubscription.TOPIC_TYPE.FILE_EVENTS) {
			fileTemplate = new JSFileEvent();
			fileTemplate.queueName = queue;
  
		} else if (sub.getTopic() == IImpromptuTopicSubscription.TOPIC_TYPE.PEER_EVENTS) {
			peerTemplate = new JSPeerEvent();
			peerTemplate.queueName = queue;
		}
		
	}

	
	/**
	 * Takes the matching file or peer entry from the JavaSpace and converts it
	 * 
	 * @param n
	 * @param type
	 * @return an event that is cast as either an impromptu file or peer event
	 */
	private IImpromptuEvent getImpromptuEvent(RemoteEvent n, IImpromptuEvent.EVENT_TYPE type) {
		
		IImpromptuEvent response = null;
		Entry evt = null;
		
		try {
			if (type == IImpromptuEvent.EVENT_TYPE.FILE) {
				
				// takeIfExists removes the entry, so each entry reaches only one taker. It takes
				// any entry that matches, which need not be the one that triggered this
				// notification.
				evt = space.takeIfExists(fileTemplate, null, Long.MAX_VALUE);
				if (evt != null){
					response = JavaSpacesImpromptuEventUtils.createImpromptuEvent(evt);
				} 
				
			} else if (type == IImpromptuEvent.EVENT_TYPE.PEER) {
				
				evt = space.takeIfExists(this.peerTemplate, null, Long.MAX_VALUE);
				if (evt != null){
					response = JavaSpacesImpromptuEventUtils.createImpromptuEvent(evt);
				}
			}
			
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (UnusableEntryException e) {
			e.printStackTrace();
		}  catch (TransactionException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		return response;
	}

	
	/** 
	 * Override of Object's finalize method.
	 * Cancels the subscription leases when the object is garbage collected.
	 */
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		// Cancels the leases when the object is collected, after Object's finalize has run.
		unsubscribe();
	}

}
