package greybox.impromptu.server.yancees.filter.duplicateevents;

import blackbox.impromptu.API.IFileEvent;
import blackbox.impromptu.API.IImpromptuEvent;

import edu.uci.isr.yancees.AttributeNotFoundException;
import edu.uci.isr.yancees.EventInterface;
import edu.uci.isr.yancees.WrongAttributeTypeException;
import edu.uci.isr.yancees.YanceesEvent;
import edu.uci.isr.yancees.filter.AbstractFilter;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Drops a FILE event with Action READ or WRITE when an event with the same signature was let
 * through less than INTERVAL ms earlier. Every other event passes unchanged.
 */
public class DuplicateEventsFilter extends AbstractFilter 
{
	/**
	 * Maps each signature to the time its last event was let through. Both the filter and the
	 * cleanup thread lock on this map.
	 */
	HashMap<String, Long> signatureTable = new HashMap<String, Long>();
	static final long INTERVAL = 2000;
	static final long SIGNATURE_GC_INTERVAL = 10000;
	
	Thread signatureTableGC;
	
	public DuplicateEventsFilter()
	{
		System.out.println("Started: " + this.getClass().getName());
		
		// this thread is responsible for removing stale records from the signature table
		signatureTableGC = new Thread(new Runnable() {
			public void run() 
			{ 
				while(true)
				{
					synchronized(signatureTable)
					{
						// Removing through the iterator lets entries go while iterating without a
						// ConcurrentModificationException.
						Iterator<String> iter = signatureTable.keySet().iterator();
						while(iter.hasNext())
						{
							String key = iter.next();
							// An entry older than INTERVAL can no longer suppress anything, so
							// dropping it changes no outcome. It only keeps the map small.
							if(System.currentTimeMillis() - signatureTable.get(key).longValue() > INTERVAL )
								iter.remove();
						}
					}
					
					try 
					{
						Thread.sleep(SIGNATURE_GC_INTERVAL);
					} catch (InterruptedException e) { return; }
				}
			}
		});
		signatureTableGC.setDaemon(true);
		signatureTableGC.start();
	}
	
	protected EventInterface[] doFilterEvent(EventInterface evt)
	{
		EventInterface[] eventList = new EventInterface[1];
		eventList[0] = evt;
		return doFilterEventList(eventList);
	}
	
	private String calculateSignature(YanceesEvent evt)
	{
		/*
		 * Signatures are strings that represent the following information of an event:
		 * - OwnerPeer, EventType, Actor, 
		 * 	 then....
		 *    if event type = FILE then
		 * 	  File, Action
		 *    else if event type = PEER 
		 *    then
		 *      Action
		 *      
		 * Each signature corresponds to an event
		 * so the length of the string depends on the event 
		 */
		
		StringBuffer signature = new StringBuffer();
		// Only FILE events reach here from doFilterEventList. If an attribute is missing, the
		// partial signature built so far is still returned.
		try 
		{
			signature.append(evt.getString("OwnerPeer"));
			signature.append(evt.getString("EventType"));
			signature.append(evt.getString("Actor"));
			
			IImpromptuEvent.EVENT_TYPE eventType = IImpromptuEvent.EVENT_TYPE.valueOf(evt.getString("EventType"));
			// if this is a file event, you need to add the file and action fragments of the signature 
			if(eventType == IImpromptuEvent.EVENT_TYPE.FILE)
			{
				signature.append(evt.getString("File"));
				signature.append(evt.getString("Action"));
			}
			else if(eventType == IImpromptuEvent.EVENT_TYPE.PEER)
			{
				// append peer action type
				signature.append(evt.getString("Action"));
			}
			else
				System.err.println(HDR + "Wrong event type");
		} catch (WrongAttributeTypeException e) { e.printStackTrace();
		} catch (AttributeNotFoundException e) 
		{
			System.out.println(HDR + "Attribute not found in Event: \n" + evt.toString());
			e.printStackTrace();
		}
		
		System.out.println(HDR + "signature = " + signature);
		return signature.toString();
	}
	
	/**
	 * True only when EventType is FILE and Action is READ or WRITE. A missing EventType or a
	 * failed lookup gives false.
	 */
	private boolean isImpromptuActionReadOrWriteEvent(YanceesEvent evt)
	{
		boolean correctEvent = false;
		if(evt.containsAttribute("EventType"))
		{
			try 
			{
				String typeString = evt.getString("EventType");
				if(!typeString.equals(IImpromptuEvent.EVENT_TYPE.FILE.toString()))
					return false;
				
				String fileAction = evt.getString("Action");
				if(fileAction.equals(IFileEvent.FILE_ACTION.READ.toString()) || fileAction.equals(IFileEvent.FILE_ACTION.WRITE.toString()))
					return true;
			} catch (WrongAttributeTypeException e) 
			{
				e.printStackTrace();
				return false;
			} catch (AttributeNotFoundException e) 
			{
				e.printStackTrace();
				return false;
			}
		}
		return correctEvent;
	}
	
	protected EventInterface[] doFilterEventList(EventInterface[] evtList)
	{
		Vector<EventInterface> filteredEvents = new Vector<EventInterface>();
		
		// The whole list shares one timestamp, so a repeat inside the same list always shows 0 ms
		// elapsed and is dropped.
		long currentTimestamp = System.currentTimeMillis();
		for(int i=0; i<evtList.length; i++)
		{
			if(evtList[i] instanceof YanceesEvent)
			{
				YanceesEvent evt = (YanceesEvent) evtList[i];
				// Every YanceesEvent is stamped, including ones passed through or dropped.
				evt.put("INSPECTED_BY", "DuplicateEventsFilter.java"+" at "+(new Date()).toString());
				if(isImpromptuActionReadOrWriteEvent(evt)) 
				{
					// this is useful only if the event is of read or write type
					// event signature is a string that uniquely identifies all semantically equivalent events 
					String signature = calculateSignature(evt);
					
					synchronized (signatureTable)
					{
						// if the signature table already contains the event's signature then calculate the  elapsed time between 
						// the arrival of the last event with similar signature and the current event evt
						if(signatureTable.containsKey(signature))
						{
							// timestamp of the last seen event with the same signature
							long lastEventTimestamp = signatureTable.get(signature).longValue();
							// Only events that pass update the time, so the window counts from the
							// last passed event. Example: passed at 1000, repeat at 2500 gives
							// 1500 < 2000 and is dropped; a repeat at 3000 passes and stores 3000.
							if(currentTimestamp - lastEventTimestamp >= INTERVAL)
							{
								signatureTable.put(signature, new Long(currentTimestamp));
								filteredEvents.add(evtList[i]);
							}
						}
						else
						{
							signatureTable.put(signature, new Long(currentTimestamp));
							filteredEvents.add(evtList[i]);
						}
					}
				}
				else
					filteredEvents.add(evtList[i]);
			}
			else
				filteredEvents.add(evtList[i]);
		}
		
		// Input order is kept, and an empty input gives an empty array.
		EventInterface[] eventList = new EventInterface[filteredEvents.size()];
		filteredEvents.copyInto(eventList);
		
		return eventList;
	}
	
	private String HDR = "DuplicateEventsFilter: ";
}
