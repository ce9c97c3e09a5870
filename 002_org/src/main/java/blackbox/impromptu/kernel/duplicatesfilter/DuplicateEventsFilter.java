package blackbox.impromptu.kernel.duplicatesfilter;

import blackbox.impromptu.API.IFileEvent;
import blackbox.impromptu.API.IImpromptuEvent;
import blackbox.impromptu.API.IPeerEvent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Duplicate events filter limits the number of notifications sent to others peers.
 * This should be used as a preliminary step in the calculating impact component of the
 * Impromptu framework
 */

public class DuplicateEventsFilter {
	//this hashmap is used to keep track of incoming notifications, 
	// key - signature, constructed from the impromptu event
	// value - the time of the insertion (e.g. last received notification)
	HashMap<String,Long> signatureTable = new HashMap<String,Long>();
	//A notification is considered to be a duplicate if there's another similar one in the signature table
	static final long INTERVAL = 2000; //ms
	/**
	 * Entries only bound the table's size. doFilterEventList compares timestamps itself, so a
	 * stale entry the GC has not yet removed still lets the next event through.
	 */
	static final long SIGNATURE_GC_INTERVAL = 10000; //how often do we remove stale notifications 
	Thread signatureTableGC;
	private String HDR = "DuplicateEventsFilter: ";
	DuplicateEventsFilterListener myListener = null;
	
	public DuplicateEventsFilter(DuplicateEventsFilterListener listener){
		System.out.println("Started: " + this.getClass().getName());
		
		myListener = listener;
		
		//This thread takes signatures table - signatures get inserted whenever an event can be propagated
		// Threads runs every SIGNATURE_GC_INTERVAL and checks if the signature is older than INTERVAL
		// and if it is, it removes corresponding signature, which will allow to notify subscribers about
		// this kind of events. 
		signatureTableGC = new Thread(new Runnable(){

			@Override
			public void run() {
				// Each filter instance starts its own daemon thread that loops until it is
				// interrupted.
				while (true){
					// This is the same lock doFilterEventList holds, so removal never interleaves
					// with a check-and-put on the HashMap.
					synchronized (signatureTable){
						Iterator<String> iter = signatureTable.keySet().iterator();
						while (iter.hasNext()){
							String key = iter.next();
							// This uses a strict >, while the filter uses >=. An entry exactly
							// INTERVAL old survives this pass but no longer blocks an event.
							if ((System.currentTimeMillis()-signatureTable.get(key).longValue()) > INTERVAL){
								// Removing through the iterator is what keeps the keySet walk from
								// throwing ConcurrentModificationException.
								iter.remove();
							}
						}
					}
					try {
						Thread.sleep(SIGNATURE_GC_INTERVAL);
					} catch (InterruptedException e) {
						Thread.currentThread().interrupt();
						return;
					}
					
				}
			}
			
		});
		signatureTableGC.setDaemon(true);
		signatureTableGC.start();
	}
			
	/**
	 * Main method of the DuplicateEventsFilter component. Throws away notifications of the
	 * same type, which came too frequently, and notifies the listener about the rest.
	 * @param evt
	 */
	public void handleMessage(IImpromptuEvent evt) {
		// Null events are dropped without notifying anyone.
		if (evt == null){
			return;
		}
		
		IImpromptuEvent[] filteredEvents = doFilterEvent(evt);
		// Filtering runs before the listener check, so signatures are recorded even when there is
		// no listener.
		if (myListener == null || filteredEvents == null){
			return;
		}
		System.out.println(HDR + "notifying listeners..." );
		for (int i=0;i<filteredEvents.length;i++){
			myListener.receiveFilteredEvents(filteredEvents[i]);
		}
		
	}
	
	/**
	 * A single event is wrapped as a one-element list so it goes through the batch logic.
	 */
	private IImpromptuEvent[] doFilterEvent(IImpromptuEvent evt) {
		IImpromptuEvent[] eventList = new IImpromptuEvent[1];
		eventList[0] = evt;
		return doFilterEventList(eventList);
	}
	
	/**
	 * The key is peer name + actor name, then file name + action for file events, or action for
	 * peer events. The event's timestamp is not part of it, so repeats map to the same key.
	 */
	private String calculateSignature(IImpromptuEvent yanceesEvt){
		StringBuffer signature = new StringBuffer();
		signature.append(yanceesEvt.getPeerName()); //self
		signature.append(yanceesEvt.getActorName()); //humanoid
		
		//an event signature also contains the event action
		// (various types of file access, peer entry/exit, etc)
		
		//File events
		if (yanceesEvt instanceof IFileEvent){
			IFileEvent fileEvt = (IFileEvent)yanceesEvt;
			signature.append(fileEvt.getFileName());
			//File actions are supposed to be of large variety, so we need to use all of them
			signature.append(fileEvt.getAction());
		}
		else if (yanceesEvt instanceof IPeerEvent){
			IPeerEvent peerEvt = (IPeerEvent)yanceesEvt;
			signature.append(peerEvt.getAction());
		}
		return signature.toString();
	}
	
	/**
	 * Only READ and WRITE file events are rate-limited. Every other event passes unchanged.
	 */
	private boolean isImpromptuActionReadOrWriteEvent(IImpromptuEvent event) {
		//For now we limit duplicate filtering to file read/write,
		// all other events just pass through the filter
		if (event instanceof IFileEvent){
			IFileEvent fileEvent = (IFileEvent)event;
			if (fileEvent.getAction() == IFileEvent.FILE_ACTION.READ || 
					fileEvent.getAction() == IFileEvent.FILE_ACTION.WRITE){
				return true;
			}
			
		}
		return false;
	}

	/**
	 * Removes duplicate notifications from thge list of IImpromptuEvents
	 * @param evtList
	 * @return
	 */
	protected IImpromptuEvent[] doFilterEventList(IImpromptuEvent[] evtList) {
		Vector<IImpromptuEvent> filteredEvents = new Vector<IImpromptuEvent>();
		// One timestamp is taken for the whole batch. If the same signature appears twice in one
		// list, the second sees a difference of 0 and is dropped.
		long currentTimestamp = System.currentTimeMillis();
		for (int i=0;i<evtList.length;i++){
			IImpromptuEvent impromptuEvt = evtList[i];
			//For now we limit duplicate filtering to read/write,
			// all other events just pass through the filter
			if (!isImpromptuActionReadOrWriteEvent(impromptuEvt)){ 
				// Pass-through events never touch the signature table.
				filteredEvents.add(evtList[i]);
				continue;
			}
			//Construct a signature for the passed event, which should be
			// the same for the duplicate
			String signature = calculateSignature(impromptuEvt);
			
			//now look in the signature table to see if the event should be thrown away
			// the idea iss to look if the signature is in the signature table
			//        1. found a signature, lets compare time of it's insertion vs. current time
			//           In the current implementation interval of 2sec is used 
			//        2. signature is NOT in there, we're good - we can notify subscribers 
			//           about this message and then add this signature to the signature table
			//        3. if it's outside interval - treat it the same as #2
			synchronized (signatureTable){
				if (signatureTable.containsKey(signature)){
					long lastEventTimestamp = ((Long)(signatureTable.get(signature))).longValue();
					// Example with INTERVAL 2000: after a pass at t=0, an event at t=1000 is
					// dropped and t=2000 passes. A dropped event does not refresh the stamp, so a
					// stream every 500ms still passes once per 2000ms.
					if ((currentTimestamp-lastEventTimestamp) >= INTERVAL){
						signatureTable.put(signature, new Long(currentTimestamp));
						filteredEvents.add(evtList[i]);
					}
					//dont need else, if the event is within interval - throw it away
				}
				//first time seeing this signature - don't know about the interval, just pass the event along
				else{
					signatureTable.put(signature, new Long(currentTimestamp));
					filteredEvents.add(evtList[i]);
				}
			}
		}
		//create and return an array of filtered peer based events
		IImpromptuEvent[] eventList = new IImpromptuEvent[filteredEvents.size()];
		filteredEvents.copyInto(eventList);
		return eventList;
	}
	
}
