/*
 * Holds two sorted, keyed collections of events, tagged with a data type fixed at construction:
 * single events under one key each, and multi-event patterns stored as arrays. Callers add entries
 * through logPattern and logEvent and read them back as snapshots of keys and values. Both maps
 * are TreeMaps, so keys come back in ascending string order and each value list lines up index by
 * index with its key list. Logging under a key that already exists replaces the earlier entry.
 */
package blackbox.edem.kernel;

import blackbox.edem.API.IEdemEvent;
import blackbox.edem.API.IEventDataLog;

import java.io.Serializable;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.Vector;

public class EventDataLog implements IEventDataLog, Serializable
{
	private static final long serialVersionUID = 1L;
	public TreeMap<String, IEdemEvent[]> patternRecord;
	public TreeMap<String, IEdemEvent> eventRecord;
	IEventDataLog.DATA_TYPE  myType;
	
	public EventDataLog(DATA_TYPE dtype)
	{
		patternRecord = new TreeMap<String, IEdemEvent[]>();
		eventRecord = new TreeMap<String, IEdemEvent>();
		myType = dtype;
	}
	
	public void logPattern(String key, IEdemEvent[] pattern)
	{
		patternRecord.put(key,pattern);
	}
	public void logEvent(String key, IEdemEvent event)
	{
		eventRecord.put(key,event);
	}
	
	public String[] getEventKeys()
	{
		// The array is sized from the map before iterating. Keys come out in ascending order, the
		// same order getEventValues uses, so keys[i] belongs to values[i].
		String[] keys = new String[eventRecord.size()];
		Iterator<String> keyIterator = eventRecord.keySet().iterator();
		int i = 0;
		while(keyIterator.hasNext()){
			String key = keyIterator.next();
			keys[i++] = key;
		}
		
		return keys;
	}
	
	public IEdemEvent[] getEventValues()
	{
		IEdemEvent[] values = new IEdemEvent[eventRecord.size()];
		Iterator<IEdemEvent> valueIterator = eventRecord.values().iterator();
		int i = 0;
		while(valueIterator.hasNext()){
			IEdemEvent value = valueIterator.next();
			values[i++] = value;
		}
		
		return values;
	}
	
	public String[] getPatternKeys()
	{
		String[] keys = new String[patternRecord.size()];
		Iterator<String> keyIterator = patternRecord.keySet().iterator();
		int i = 0;
		while(keyIterator.hasNext()){
			String key = keyIterator.next();
			keys[i++] = key;
		}
		
		return keys;
	}
	
	/**
	 * The Vector is new, but the arrays inside it are the logged arrays themselves.
	 */
	public Vector<IEdemEvent[]> getPatternValues()
	{
		Vector<IEdemEvent[]> values = new Vector<IEdemEvent[]>();
		Iterator<IEdemEvent[]> valueIterator = patternRecord.values().iterator();
		while(valueIterator.hasNext()){
			IEdemEvent[] value = valueIterator.next();
			values.add(value);
		}
		
		return values;
	}

	
	public IEventDataLog.DATA_TYPE getType() {
		return myType;
	}
	
	public String toString(){
		StringBuffer sb = new StringBuffer();
		sb.append("Pattern Record: ");
		sb.append("{");
		// Pattern elements are joined with a trailing separator, and null slots print as null.
		// Patterns under different keys run together with no boundary or key shown.
		Iterator<IEdemEvent[]> keyIterator = patternRecord.values().iterator();
		while(keyIterator.hasNext()){
			IEdemEvent[] pattern = keyIterator.next();
			for (int i = 0; i<pattern.length; i++){
				if(pattern[i] != null)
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
		Iterator<IEdemEvent> eKeyIterator = eventRecord.values().iterator();
		while(eKeyIterator.hasNext()){
			IEdemEvent event = eKeyIterator.next();
			sb.append(event.toString());
			sb.append(", ");
		}
		sb.append("}");
		return sb.toString();
	}
}
