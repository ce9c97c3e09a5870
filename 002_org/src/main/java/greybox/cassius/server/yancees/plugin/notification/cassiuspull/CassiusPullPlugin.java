package greybox.cassius.server.yancees.plugin.notification.cassiuspull;

import edu.uci.isr.yancees.ArchitectureManager;
import edu.uci.isr.yancees.AttributeNotFoundException;
import edu.uci.isr.yancees.EventInterface;
import edu.uci.isr.yancees.SubscriberInterface;
import edu.uci.isr.yancees.SubscriptionInterface;
import edu.uci.isr.yancees.WrongAttributeTypeException;
import edu.uci.isr.yancees.YanceesEvent;
import edu.uci.isr.yancees.plugin.AbstractMOPlugin;
import edu.uci.isr.yancees.plugin.MOPluginInterface;
import edu.uci.isr.yancees.server.rmi.RemoteSubscriberInterface;
import edu.uci.isr.yancees.server.rmi.SubscriberMediator;

import greybox.cassius.server.yancees.service.cassiusmodel.CassiusModelService;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.w3c.dom.Node;

/**
 * Subscription plug-in for the "pull" tag. It keeps incoming notifications in a queue until a
 * client pulls them through CassiusModelService. It does not pass them on when they arrive.
 */
public class CassiusPullPlugin extends AbstractMOPlugin {
	
	private CassiusModelService cassModel = null;
	private String HDR = "CassiusPullPlugin: ";	
	/**
	 * Each entry is one delivery: a single event wrapped in a one-element array, or a whole batch.
	 * Both pull and clear read only element 0, so entries must never be empty.
	 */
	private List<YanceesEvent[]> notificationsQueue =
		Collections.synchronizedList(new Vector<YanceesEvent[]>());
	private RemoteSubscriberInterface rsi = null;

	public CassiusPullPlugin(SubscriberInterface si,
			SubscriptionInterface sub, Node subTree) {
			super(si, sub, subTree);

			// The cast requires the subscriber to be a SubscriberMediator; any other
			// SubscriberInterface throws ClassCastException here.
			rsi = ((SubscriberMediator) si).getRemoteSubscriberReference();
			
			// The service is looked up by name. The plug-in is then registered with it under its
			// remote subscriber and subscription, the same pair that pull requests name.
			ArchitectureManager archMan = ArchitectureManager.getInstance();		

			//Locate the CassiusModelService
			cassModel = 
				(CassiusModelService )archMan
				.getServiceManager()
				.getServiceByName(CassiusModelService.SERVICE_NAME);

			    if (cassModel == null ) {
			    	System.err.println(HDR+"ERROR: could not locate CassiusModelService.");
					}
			
			    // Register this plug-in for the remote subscriber and subscription
			    cassModel.registerPullPlugin(rsi, sub, this);
	}
	
	
	/**
	 * Queues a single notification until it is pulled.
	 */
	public void receivePluginNotification(EventInterface evt,
			MOPluginInterface source) {
		
		YanceesEvent[] evtList = new YanceesEvent[1];
		
		evtList[0] = (YanceesEvent)evt;
		// This lock is the one the synchronized list uses, and the iterating methods hold it too,
		// so an add cannot interleave with their iteration.
		synchronized (notificationsQueue) {
			notificationsQueue.add(evtList);
		}
	}
	
	
	public void receivePluginNotification(EventInterface[] evtList,
			MOPluginInterface source) {

		synchronized (notificationsQueue) {
			// The cast requires the array's runtime type to be YanceesEvent[]; an EventInterface[]
			// of another runtime type throws ClassCastException. The array itself is queued, not a
			// copy.
			notificationsQueue.add((YanceesEvent[])evtList);
		}
	}
	
	/**
	 * Removes entries whose first event has an AccountName equal to accountName and a server
	 * receipt time strictly before olderThan. Entries without that attribute always stay.
	 */
	public void clearNotifications(String accountName, long olderThan) {

		//For each event, if it corresponds to the indicated accountName,
		//then discard it
		Iterator<YanceesEvent[]> iterator;
		
		String evtAccountName;
		long timestamp;
		
		synchronized (notificationsQueue) {

			//Iterate through all the elements in the queue
			for(iterator = notificationsQueue.iterator(); iterator.hasNext(); ) {
				
				YanceesEvent[] evtList = iterator.next();
				evtAccountName = null;
				// Filters on server receipt time, while pullNotifications filters on creation
				// time.
				timestamp = evtList[0].getDateReceivedInServer().getTime();
				
				try {
					// A missing or non-string AccountName leaves evtAccountName null, so that
					// entry is kept.
					evtAccountName = 
						evtList[0].getString("AccountName");
				} catch (WrongAttributeTypeException e) {
					e.printStackTrace();
				} catch (AttributeNotFoundException e) {
					e.printStackTrace();
				}
				
				
				if (evtAccountName != null &&
						evtAccountName.equals(accountName) &&
						timestamp < olderThan) {
					iterator.remove(); 
				}
				
				
			}
		
		} //Syncronized block
	}
	
	
	/**
	 * Publishes, in queue order, every entry whose first event was created strictly after
	 * sinceWhen. With delete set, those entries are removed once all have been published.
	 * Returns how many entries were published.
	 */
	public int pullNotifications(boolean delete, long sinceWhen) {
		
		Iterator<YanceesEvent[]> iterator;
		Iterator<YanceesEvent[]> iterator2;
		
		// Removal waits for a second pass so the queue is not changed while its iterator is
		// walking it.
		Vector<YanceesEvent[]> toBeRemoved = new Vector<YanceesEvent[]>();
				
		synchronized (notificationsQueue) {

			for(iterator = notificationsQueue.iterator(); iterator.hasNext(); ) {
				
				YanceesEvent[] evtList = iterator.next();
				assert (evtList != null) && (evtList.length > 0);
				
				if (evtList[0].getDateCreated().getTime() > sinceWhen) {
				
					// A single event goes out on its own and a batch as an array, keeping the
					// shape in which it was queued.
					if (evtList.length == 1) {
						publishOutput(evtList[0]);
					}else {
						publishOutput(evtList);
					}
					
					toBeRemoved.add(evtList);
				}//if - created after sinceWhen
			}//for
			
			//Now remove the events if they need to be removed
			
			for(iterator2 = toBeRemoved.iterator(); delete && iterator2.hasNext();) {
					
				YanceesEvent[] evtList = iterator2.next();
				
				// List.remove matches by equals, which for arrays is identity, so only this exact
				// entry is removed.
				notificationsQueue.remove(evtList);
			}
		}//sync

		return toBeRemoved.size();
	}
	
	
	/**
	 * Unregisters from the model service only when the plug-in is finalized. The JVM decides when
	 * or whether that happens, so the registration can outlive the last use.
	 */
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		cassModel.unregisterPullPlugin(rsi, getSubscription(), this);
	}
	
	

	
	

}
