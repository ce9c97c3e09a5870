package blackbox.edem.kernel.tuplespace;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * This class implements the TupleSpace. To obtain the reference to the global
 * TupleSpace, just use the getInstance() static method.
 */
public class TupleSpace implements ITupleSpace {

	private HashMap<String, TupleRecord> tupleTable = new HashMap<String, TupleRecord>();

	/**
	 * Keeps a reference of all subscribers and its set of TupleRecords the
	 * specific subscriber has interest in.
	 */
	private HashMap<ITSTriggerListener, Vector<TupleRecord>> subscribersToTupleTable = new HashMap<ITSTriggerListener, Vector<TupleRecord>>();
	private static TupleSpace myInstance;

	/**
	 * Prevents class instantiation.
	 */
	protected TupleSpace() {

	}

	/**
	 * Returns the TupleSpace instance (Singleton).
	 * 
	 * @return
	 */
	public static TupleSpace getInstance() {
		if (myInstance == null)
			myInstance = new TupleSpace();

		return myInstance;
	}

	@Override
	public void setTuple(String name, String value) {
		if (!tupleTable.containsKey(name)) {
			// create a new record
			tupleTable.put(name, new TupleRecord(name, value));
		} else {
			// update existing record
			TupleRecord record = tupleTable.get(name);
			record.setValue(value);
		}
	}

	@Override
	public void setTuple(String name, int value) {
		String stringValue = new Integer(value).toString(); // call this string 
															//to differentiate from 
															// the integer value version
		
		
		if (!tupleTable.containsKey(name)) {
			// create a new record
			tupleTable.put(name, new TupleRecord(name, stringValue));
		} else {
			// update existing record
			TupleRecord record = tupleTable.get(name);
			record.setValue(stringValue);
		}
	}

	@Override
	public int getInt(String name) throws TSException {
		ITupleRecord tuple = tupleTable.get(name);

		if (tuple != null) {
			try {
				return Integer.parseInt(tuple.getValue());
			} catch (NumberFormatException ex) {
				throw new TSException("TupleSpace: the attribute "
						+ "does not have an int value. Try using getString() instead.");
			}
		}
		throw new TSException("TupleSpace: int attribute not found");
	}

	@Override
	public String getString(String name) throws TSException {
		ITupleRecord tuple = tupleTable.get(name);

		if (tuple != null && tuple.getValue() != null)
			return tuple.getValue();
		throw new TSException("TupleSpace: string attribute not found");
	}

	@Override
	public void removeTuple(String name) {
		if (tupleTable.containsKey(name)) {
			TupleRecord record = tupleTable.remove(name);
			// A record that a subscriber holds triggers on stays, emptied as addTrigger creates
			// it, so its triggers still fire when the tuple is set again.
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
	public void addTrigger(ITSTriggerListener si, ITSTrigger trigger)
			throws TSException {
		if (si == null || trigger == null)
			throw new TSException("Null parameters!");
		// /////////////////////////////////////////////////////
		// add trigger to list of triggers of the subscriber
		// /////////////////////////////////////////////////////
		String tupleName = trigger.getName();

		// try to retrieve a record using the tuple name
		TupleRecord record = tupleTable.get(tupleName);

		if (record != null) {
			// add the trigger if a record for the subscribed tuple name
			// already exists.
			record.getTriggerManager().addTrigger(si, trigger);
		} else {
			// tuple record for this trigger does not exist. Let's create it.
			// The tuple record is created empty (without a value) because it
			// should only be used by its TriggerManager.
			record = new TupleRecord(tupleName, null);
			record.getTriggerManager().addTrigger(si, trigger);
			tupleTable.put(tupleName, record);
		}
		// add TupleRecord to subscriber mapping (for quick searches)
		Vector<TupleRecord> recordList = subscribersToTupleTable.get(si);
		if (recordList == null) {
			recordList = new Vector<TupleRecord>();
			subscribersToTupleTable.put(si, recordList);
		}
		// include the new record into the subscribers list of records
		// interests, but only if it hasn't been included before. This may
		// happen when two triggers are registered for the same tuple name
		if (!recordList.contains(record))
			recordList.add(record);

	}

	@Override
	public void removeAllTriggers(ITSTriggerListener si) throws TSException {

		Vector<TupleRecord> recordList = subscribersToTupleTable.get(si);
		if (recordList == null)
			return;
		Iterator<TupleRecord> iterator = recordList.iterator();

		while (iterator.hasNext()) {
			ITupleRecord stringRecord = iterator.next();
			stringRecord.getTriggerManager().removeTrigger(si);
		}
		// remove all TupleRecords from this subscriber by removing its key and
		// value pairs from the subscribersToTupleTable
		subscribersToTupleTable.remove(si);
	}

	@Override
	public void removeTrigger(ITSTriggerListener si, ITSTrigger trigger)
			throws TSException {
		String tupleName = trigger.getName();

		ITupleRecord tuple = tupleTable.get(tupleName);
		if (tuple != null)
			tuple.getTriggerManager().removeTrigger(si, trigger);
	}

}
