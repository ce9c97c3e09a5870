/*
 * Keeps two views of state tuples. stateSet holds the latest tuple for each tuple name, replaced
 * on every recordState call. statesList groups every tuple logged with logState under a key the
 * caller chooses. Readers can get the latest names and values as parallel arrays, the log keys in
 * ascending order, the tuples for one key, or all groups at once.
 */
package blackbox.edem.kernel;

import blackbox.edem.API.IStateDataLog;
import blackbox.edem.kernel.tuplespace.ITupleRecord;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.Vector;

/**
 * Defines a state log for eDEM.
 */

public class StateDataLog implements IStateDataLog, Serializable{
	private static final long serialVersionUID = 1L;
	/*
	 * stateSet stores the newest state information recorded
	 * statesList stores all the history of the state information recorded
	 */ 
	private IStateDataLog.DATA_TYPE myType;	
	/**
	 * HashMap iteration order is unspecified, but getStateKeys and getStateValues walk the same
	 * unchanged map, so their arrays line up by index.
	 */
	private HashMap<String,ITupleRecord> stateSet = new HashMap<String,ITupleRecord>();
	private TreeMap<String, TreeSet<ITupleRecord>> statesList = new TreeMap<String, TreeSet<ITupleRecord>>();
	public StateDataLog(IStateDataLog.DATA_TYPE dtype)
	{
		myType = dtype;	
	}

	/*
	 * Add the newest tuple to the stateSet
	 */
	public void recordState(ITupleRecord tuple)
	{
		// A later tuple with the same name replaces the earlier one.
		stateSet.put(tuple.getName(), tuple);	
	}
	
	/*
	 * Log the state when the action occurs.
	 * Log the tuples which have the same key into the same TreeSet
	 */
	public void logState(String key, ITupleRecord tuple)
	{
		TreeSet<ITupleRecord> tupleSet = null;
		tupleSet = statesList.get(key);
		if (tupleSet!=null ){
			tupleSet.add(tuple);
		}
		else{
			// The set for a key is created on first use. A TreeSet with no comparator orders
			// tuples by their natural ordering, so tuples must be Comparable, and a tuple that
			// compares equal to one already in the set is not added.
			tupleSet = new TreeSet<ITupleRecord>();
			statesList.put(key,tupleSet);
			tupleSet.add(tuple);
		}
	}
	public String[] getStateKeys() {
		String[] keys = new String[stateSet.size()];
		Iterator<String> keyIterator = stateSet.keySet().iterator();
		int i = 0;
		while(keyIterator.hasNext()){
			keys[i++] = keyIterator.next();
		}	
		return keys;
	}

	public String[] getStateValues() {
		String[] values = new String[stateSet.size()];
		Iterator<ITupleRecord> valueIterator = stateSet.values().iterator();
		int i = 0;
		while(valueIterator.hasNext()){
			ITupleRecord record = valueIterator.next();
			values[i++] = record.getValue();
		}
		return values;
	}

	public IStateDataLog.DATA_TYPE getType() {
		return myType;
	}
	
	public String[] getLogKeys() {
		String[] keys = new String[statesList.size()];
		Iterator<String> keyIterator = statesList.keySet().iterator();
		int i = 0;
		while(keyIterator.hasNext()){
			keys[i++] = keyIterator.next();
		}	
		return keys;
	}

	public ITupleRecord[] getLogValues(String key) {
		TreeSet<ITupleRecord> recordSet = null;
		recordSet = statesList.get(key);
		// The key must already have been logged. Tuples come out in the set's sorted order.
		ITupleRecord[] record = new ITupleRecord[recordSet.size()];
		int i = 0;
		Iterator<ITupleRecord> valueIterator = recordSet.iterator();
		while(valueIterator.hasNext()){
			record[i++] = (ITupleRecord)valueIterator.next();
		}
		return record;
	}

	
	public Vector<ITupleRecord[]> getFullLog() {
		// Gives one new array per key, in ascending key order, each filled from that key's set in
		// sorted order.
		Vector<ITupleRecord[]> log = new Vector<ITupleRecord[]>();
		Iterator<TreeSet<ITupleRecord>> valueIterator = statesList.values().iterator();
		while(valueIterator.hasNext()){
			TreeSet<ITupleRecord> record = valueIterator.next();
			ITupleRecord[] tupleRecords = new ITupleRecord[record.size()];
			int j = 0;
			Iterator<ITupleRecord> valueIterator1 = record.iterator();
			while(valueIterator1.hasNext()){
				ITupleRecord tupleRecord = (ITupleRecord)valueIterator1.next();
				tupleRecords[j++] = tupleRecord; 
			}
			log.add(tupleRecords);
		}
		return log;
	}

	public String toString(){
		StringBuffer sb = new StringBuffer();
		// Latest states print first, then each logged group in braces in key order, with a
		// separator after every item.
		sb.append("StateSet: ");
		sb.append("{");
		Iterator<ITupleRecord> keyIterator = stateSet.values().iterator();
		while(keyIterator.hasNext()){
			ITupleRecord record = keyIterator.next();
			sb.append(record.toString());
			sb.append(", ");
		}
		sb.append("}");
		sb.append("StateSetList:");
		sb.append("{");
		
		Iterator<TreeSet<ITupleRecord>> valueIterator = statesList.values().iterator();
		while(valueIterator.hasNext()){
			TreeSet<ITupleRecord> record = valueIterator.next();
			sb.append("{");
			Iterator<ITupleRecord> tupleIterator = record.iterator();
			while(tupleIterator.hasNext()){
				ITupleRecord tuple = tupleIterator.next();
				sb.append(tuple.toString());
				sb.append(", ");
			}
			sb.append("}");
			sb.append(", ");
		}
		sb.append("}");
		return sb.toString();
	}
	
}
