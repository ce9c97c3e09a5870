package greybox.edem.server.yancees.service.edemtuplespace;

import blackbox.edem.kernel.tuplespace.ITSTrigger;
import blackbox.edem.kernel.tuplespace.ITSTriggerListener;
import blackbox.edem.kernel.tuplespace.ITupleRecord;
import blackbox.edem.kernel.tuplespace.ITupleSpace;
import blackbox.edem.kernel.tuplespace.TSException;
import blackbox.edem.kernel.tuplespace.TupleRecord;

import edu.uci.isr.yancees.server.service.ServiceInterface;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Tuple space holding name/value records as strings. Each record carries the triggers on that
 * name.
 */
public class TupleSpaceService implements ITupleSpace, ServiceInterface {
	
	private HashMap<String, TupleRecord> tupleTable = new HashMap<String, TupleRecord>();
	/**
	 * Maps each listener to the records it holds triggers on, without duplicates, so
	 * removeAllTriggers can reach them all.
	 */
	private HashMap<ITSTriggerListener, Vector<TupleRecord>> subscribersToTupleTable = new HashMap<ITSTriggerListener, Vector<TupleRecord>>();
	public static String SERVICE_NAME = "tuplespace.service";
	 
	/**
	 * Get the service name.
	 * @return The name (id) of the service.
	 */
	public String getName() {
		return SERVICE_NAME;
	}
	
	/**
	 * Set the service name.
	 * @param name The name (id) to associated to the service.
	 */
	public void setName(String name) {
		//Keep fixed name
	}

	/**
	 * Is the service active (started)?.
	 * @return True if service was started.
	 */
	public boolean isActive() {
		return true;
	}
	
	/**
	 * Defines the value in the tuple space to be associated to the name 
	 * (in case it exists it just rewrites).
	 * 
	 * @param name		attribute name
	 * @param value		a string value associated to the name
	 */
	@Override
	public void setTuple(String name, String value) {
		// An existing record is updated in place rather than replaced, so triggers already
		// attached to it are kept.
		if (!tupleTable.containsKey(name)) {
			tupleTable.put(name, new TupleRecord(name, value));
		}
		else {
			TupleRecord record = tupleTable.get(name);
			record.setValue(value);			
		}
	}
	
	/**
	 * Defines the value in the tuple space to be associated to the name 
	 * (in case it exists it just rewrites).
	 * 
	 * @param name		attribute name
	 * @param value		an int value associated to the name
	 */
	@Override
	public void setTuple(String name, int value) {
		// Ints are stored as their decimal text, e.g. -5 becomes "-5", which getInt parses back.
		String stringValue = (new Integer(value)).toString();
		if (!tupleTable.containsKey(name)) {
			tupleTable.put(name, new TupleRecord(name, stringValue));
		}
		else {
			TupleRecord record = tupleTable.get(name);
			record.setValue(stringValue);
		}
	}
	
	/**
	 * Return the int value associated with the name. 
	 * In case it does not exist or the value is not an int generates a TSException.
	 * 
	 * @param name attribute name
	 * @return			corresponding value
	 */
	@Override
	public int getInt(String name) throws TSException {
		ITupleRecord tuple = tupleTable.get(name);
		if (tuple != null) {
		 try{	
			 // A placeholder record (from addTrigger or removeTuple) holds null. Integer.parseInt(null)
			 // throws NumberFormatException, which is reported here as a non-int value.
			 return Integer.parseInt(tuple.getValue());
		 }
		 catch (NumberFormatException ex) {
			 throw new TSException("TupleSpace: the attribute does not have an int value. Try using getString() instead.");
		 }
		}
		throw new TSException("TupleSpace: int attribute not found");
	}
	
	/**
	 * Return the value associated with a name.
	 * @param name	attribute name
	 * @return		a String with the value
	 */
	@Override
	public String getString(String name) throws TSException {
		ITupleRecord tuple = tupleTable.get(name);
		if (tuple != null && tuple.getValue() != null) {
			return tuple.getValue();
		}else{
			throw new TSException("TupleSpace: string attribute not found");
		}
	}
	
	/**
	 * Removes a tuple associated with an attribute name. A record that a subscriber holds
	 * triggers on stays, emptied as addTrigger creates it, so its triggers still fire when the
	 * tuple is set again.
	 * 
	 * @param name		attribute name
	 */
	@Override
	public void removeTuple(String name) {
		if (tupleTable.containsKey(name)) {
			TupleRecord record = tupleTable.remove(name);
			for (Vector<TupleRecord> recordList : subscribersToTupleTable.values()) {
				if (recordList.contains(record)) {
					record.setValue(null);
					tupleTable.put(name, record);
					break;
				}
			}
		}
	}
	
	@Override
	public void addTrigger(ITSTriggerListener si, ITSTrigger trigger) throws TSException {
		if ((si == null) || (trigger == null)) {
			throw new TSException("Null parameters!");
		}
		String tupleName = trigger.getName();
		
		TupleRecord record = tupleTable.get(tupleName);

		//if there is already a tuple
		if (record != null) {
			//add the trigger (Subscription) to the tuple. When this tuple is updated
			//it will verify the list of subscriptions
			record.getTriggerManager().addTrigger(si, trigger);
		}
		else { // if there is not yet a tuple with that attribute, create
			// A placeholder record with a null value lets a trigger exist before the tuple is
			// first set. A later setTuple finds it and keeps the trigger.
			record = new TupleRecord(tupleName, null);
			//add the trigger (Subscription) to the tuple. When this tuple is updated is will verify
			//the list of subscriptions
			record.getTriggerManager().addTrigger(si, trigger);
			//add the tuple to the list of existing tuples
			tupleTable.put(tupleName, record);
		}
		
		// The same record is listed once per listener, even when that listener adds several
		// triggers on one name.
		Vector<TupleRecord> recordList = subscribersToTupleTable.get(si);
		if(recordList == null) {// there are no subscriptions
			recordList = new Vector<TupleRecord>();	
			recordList.add(record);
			//estabilishes the relation Subscriber -> Tuples it is subscribed to
			subscribersToTupleTable.put(si, recordList);
		}
		else { 
			//there are subscriptions, check if subscriber is not already using this list
			if(!recordList.contains(record)){
				recordList.add(record);
			}
		}
	}

	@Override
	public void removeAllTriggers(ITSTriggerListener si) throws TSException {
		//get subscriptions of subscriber si
		Vector<TupleRecord> recordList = subscribersToTupleTable.get(si);
		if (recordList == null) {
			return;
		}
		//delete all subscriptions
		Iterator<TupleRecord> iterator = recordList.iterator();
		while(iterator.hasNext()) {
			ITupleRecord record = iterator.next();
			// Removes every trigger of this listener on each record it subscribed to.
			record.getTriggerManager().removeTrigger(si);
		}
		//delete any relationship between Subscriber and tuples it is subscribed to
		subscribersToTupleTable.remove(si);
	}
	
	@Override
	public void removeTrigger(ITSTriggerListener si, ITSTrigger trigger) throws TSException {
		String tupleName = trigger.getName();
		ITupleRecord tuple = tupleTable.get(tupleName);
		if (tuple != null) {
			tuple.getTriggerManager().removeTrigger(si, trigger);
		}
		//TODO update global state of subscriptions
	}
}
