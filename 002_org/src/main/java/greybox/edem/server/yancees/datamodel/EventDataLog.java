/*
 * Records single events and event patterns under string keys, in two separate sorted maps. Logging
 * a key that is already present replaces the earlier value. The getters copy each map into an
 * array or Vector in ascending key order, so the key and value arrays line up index by index. The
 * maps are public fields, so other code may also read or change them directly.
 */
package greybox.edem.server.yancees.datamodel;

import blackbox.edem.API.IEdemEvent;
import blackbox.edem.API.IEventDataLog;

import java.io.Serializable;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.Vector;

public class EventDataLog implements IEventDataLog, Serializable {

/**
	 * Serial version ID
	 */
	private static final long serialVersionUID = 1L;

/**
 * TreeMap keeps keys in ascending order, which fixes the order of every getter and of toString.
 */
public TreeMap<String, IEdemEvent[]> patternRecord = new  TreeMap<String, IEdemEvent[]>();

public TreeMap<String, IEdemEvent> eventRecord = new  TreeMap<String, IEdemEvent>();

/**
 * Set once by the constructor and only returned by getType; logging does not look at it.
 */
IEventDataLog.DATA_TYPE myType = null;

	public EventDataLog(DATA_TYPE type) {
		myType = type;
	}
	
	public void logPattern(String key, IEdemEvent[] values) {
		// A repeated key overwrites the previous pattern, so each key holds at most one pattern.
		patternRecord.put(key, values);
	}

	public void logEvent(String key, IEdemEvent event) {
		eventRecord.put(key, event);
	}

	public String[] getEventKeys() {
		// An empty log gives a zero-length array.
		String[] keys = new String[eventRecord.size()];
		Iterator<String> iterator = eventRecord.keySet().iterator();
		int i = 0;
		while (iterator.hasNext()) {
			String key = iterator.next();
			keys[i++] = key;
		}
		return keys;
	}

	public IEdemEvent[] getEventValues() {
		// Values follow key order, so values[i] belongs to keys[i]; logging e1 under b and then e2
		// under a gives keys [a, b] and values [e2, e1].
		IEdemEvent[] values = new IEdemEvent[eventRecord.size()];
		Iterator<IEdemEvent> iterator = eventRecord.values().iterator();
		int i = 0;
		while (iterator.hasNext())
			values[i++] = iterator.next();
		return values;
	}

	public String[] getPatternKeys() {
		String[] keys = new String[patternRecord.size()];
		Iterator<String> iterator = patternRecord.keySet().iterator();
		int i = 0;
		while (iterator.hasNext()) {
			String key = iterator.next();
			keys[i++] = key;
		}
		return keys;
	}

	public 	Vector<IEdemEvent[]> getPatternValues() {
		// A new Vector is built on each call, but it holds the same pattern arrays that are stored
		// in the map.
		Vector<IEdemEvent[]> values = new  Vector<IEdemEvent[]>();
		Iterator<IEdemEvent[]> iterator = patternRecord.values().iterator();
		while (iterator.hasNext())
			values.add(iterator.next());
		return values;
	}

	public DATA_TYPE getType() {
		return myType;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("Pattern Record: ");
		sb.append("{");
		Iterator<IEdemEvent[]> iterator;

		iterator = patternRecord.values().iterator();
		while(iterator.hasNext()) {
			IEdemEvent[] pattern = iterator.next();
			// Patterns are flattened into one list with no break between them, and null entries
			// print as null.
			for (int i = 0; i < pattern.length; i++) {
				if (pattern[i] != null)
					sb.append(pattern[i].toString());
				else
					sb.append("null");
				sb.append(", ");
			}
		}

		sb.append("}");
		sb.append("\n");
		sb.append("Event Record: ");
		sb.append("{");

		Iterator<IEdemEvent> eventIterator = eventRecord.values().iterator();
		while(eventIterator.hasNext()) {
			IEdemEvent event = eventIterator.next();
			sb.append(event.toString());
			sb.append(", ");
		}
		sb.append("}");
		return sb.toString();
	}

}
