package greybox.edem.server.yancees.datamodel;

import blackbox.edem.API.IStateDataLog;
import blackbox.edem.kernel.tuplespace.ITupleRecord;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.Vector;

/**
 *The StateDataLog is a fundamental data structure to manage service specific
 * data. It is an aggregate box for data from different tuples under
 * a unique identification
 */
public class StateDataLog implements IStateDataLog, Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized logs readable across builds, provided the fields
	 * stay compatible.
	 */
	private static final long serialVersionUID = 1;
	
	/**
	 * Holds the latest tuple per name. Its iteration order is unspecified, so getStateKeys and
	 * getStateValues come back in no particular order.
	 */
	private HashMap<String,ITupleRecord> stateSet = new HashMap<String,ITupleRecord>();
	/**
	 * Log entries per key. The TreeMap sorts keys ascending, and a null key throws
	 * NullPointerException. Each TreeSet orders records by compareTo, so records must be
	 * Comparable, and a record comparing equal to one already present is not added.
	 */
	private TreeMap<String,TreeSet<ITupleRecord>> statesList = new TreeMap<String,TreeSet<ITupleRecord>>();
	private DATA_TYPE myType;
	
	public StateDataLog (DATA_TYPE type){
		this.myType = type;
	}
	/**
	 * Adds or replaces a tuple with the same name in the stateSet
	 * @param tuple
	 */
	public void recordState(ITupleRecord tuple){
		// Keyed by the tuple's own name, so a later tuple with the same name overwrites the
		// earlier one.
		stateSet.put(tuple.getName(),tuple);
	}
	
	/**
	 * Adds a tuple to the log and associates it to the specified key (tuple name)
	 * */
	public void logState(String key, ITupleRecord tuple){
		// Creates the set on first use of a key, so every key in statesList has at least one
		// record.
		TreeSet<ITupleRecord> tupleSet = null;
		tupleSet = statesList.get(key);
		if (tupleSet!=null){
			tupleSet.add(tuple);
		}
		else{
			tupleSet = new TreeSet<ITupleRecord>();
			statesList.put(key, tupleSet);
			tupleSet.add(tuple);
		}	
	}
	
	/**
	 * Returns an array with the values of the key fields 
	 * of the tuples in the stateSet
	 * */
	public String[] getStateKeys(){
		int i = 0;
		String [] keys = new String[stateSet.size()];
		for (Iterator<String> iterator = stateSet.keySet().iterator(); iterator.hasNext();) {
			keys[i++] = iterator.next();
		}
		return keys;
	}
	
	/**
	 * Returns an array with the values of the tuples in the stateSet
	 * */
	public String [] getStateValues(){
		int i = 0;
		String [] values = new String[stateSet.size()];
		ITupleRecord record;
		for (Iterator<ITupleRecord> iterator = stateSet.values().iterator(); iterator
				.hasNext();) {
			record = iterator.next();
			values [i++] = record.getValue();
		}
		return values;
	}
	/**
	 * Returns the data type of this log
	 * */
	public DATA_TYPE getType(){
		return this.myType;
	}
	
	/**
	 *Returns an array of keys for the List sections of the Data set
	 */
	public String [] getLogKeys(){
		int i =0;
		// Keys come out in ascending order, e.g. "b","a" logged gives {"a","b"}.
		String [] keys = new String[statesList.size()];
		for (Iterator<String> iterator = statesList.keySet().iterator(); iterator
				.hasNext();) {
			keys[i++] = (String) iterator.next();
		}
		return keys;
	}
	
	/**
	 *Returns an array of the ITupleRecords for the List section of the Data Set 
	 *with the corresponding key.
	 */
	public ITupleRecord [] getLogValues(String key){
		int i = 0;
		TreeSet<ITupleRecord> recordSet = null;
		recordSet = statesList.get(key);
		if (recordSet == null){
			return new ITupleRecord[0];
		}
		ITupleRecord [] record = new ITupleRecord [recordSet.size()];
		for (Iterator<ITupleRecord> iterator = recordSet.iterator(); iterator
				.hasNext();) {
			record[i++] = iterator.next();
		}
		return record;
	}
	/**
	 * Returns the full lists of the StateDataLog sorted by keys.
	 */
	public Vector<ITupleRecord []> getFullLog(){
		// Arrays are added in ascending key order, so element i matches getLogKeys()[i].
		Vector<ITupleRecord []> log = new Vector<ITupleRecord []>();
		ITupleRecord record;
		TreeSet<ITupleRecord> set;
		ITupleRecord [] tupleRecords;
		for (Iterator<TreeSet<ITupleRecord>> iterator = statesList.values().iterator(); iterator.hasNext();) {
			set = iterator.next();
			tupleRecords = new ITupleRecord[set.size()];
			int i = 0;
			for (Iterator<ITupleRecord> iterator2 = set.iterator(); iterator2.hasNext();) {
				record = iterator2.next();
				tupleRecords[i++] = record;
			}
			log.add(tupleRecords);
		}
		return log;		
	}
	
	public String toString(){
		StringBuffer sb = new StringBuffer();
		sb.append("StateSet: ");
		sb.append("{");
		ITupleRecord record;
		for (Iterator<ITupleRecord> iterator = stateSet.values().iterator(); iterator.hasNext();) {
			record = iterator.next();
			sb.append(record.toString());
			sb.append(", ");
		}
		sb.append("}");
		sb.append("StateSetList:");
		sb.append("{");
		ITupleRecord tuple;
		TreeSet<ITupleRecord> record1;
		for (Iterator<TreeSet<ITupleRecord>> iterator1 = statesList.values().iterator(); iterator1.hasNext();) {
			record1 = iterator1.next();
			sb.append("{");
			for (Iterator<ITupleRecord> iterator2 = record1.iterator(); iterator2.hasNext();) {
				tuple = iterator2.next();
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
