package greybox.edem.server.yancees.plugin.subscription.edemrule;

import edu.uci.isr.yancees.EventInterface;

import java.io.Serializable;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.Vector;

/**
 * 
 * Used to Encapsulate all of the data aggregated by an E-C-A plugin.
 *
 */
public class YanceesEventDataLog implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	public enum DATA_TYPE {NO_DATA, EVENT_DATA, SEQUENCE_DATA, E_AND_S_DATA};
	
	/**
	 * Indexes follow DATA_TYPE ordinals, e.g. _dataTypeStrings[EVENT_DATA.ordinal()] is "Event
	 * Data".
	 */
	public static final String[] _dataTypeStrings = {"No Data", "Event Data", "Sequence Data", "Event & Sequence Data"};
	
	/**
	 * Both maps are public, so callers can change them without going through logPattern or
	 * logEvent.
	 */
	public TreeMap<String, EventInterface[]> patternRecord = null;
	
	public TreeMap<String, EventInterface> eventRecord = null;
	
	/**
	 * Only stored and returned; it does not limit what may be logged.
	 */
	DATA_TYPE myType;
	
	/**
	 * Create a new YanceesEventDataLog of a specific data type, as
	 * described by the DATA_TYPE enumeration. TreeMaps are created
	 * for recording both pattern data and event data.
	 * 
	 * The use of the TreeMap keeps the entries sorted by key, so
	 * time-based keys preserve the temporal order of the records.
	 * 
	 * @param type
	 */
	public YanceesEventDataLog(DATA_TYPE type)
	{
		patternRecord = new TreeMap<String, EventInterface[]>();
		eventRecord = new TreeMap<String, EventInterface>();
		myType = type;
	}
	
	public void logPattern(String key, EventInterface[] values)
	{
		// An existing key is overwritten, keeping only the newest value.
		patternRecord.put(key, values);
	}
	
	public void logEvent(String key, EventInterface event)
	{
		eventRecord.put(key, event);
	}
	
	public String[] getEventKeys()
	{
		// Keys come back in ascending string order. getEventValues uses the same order, so the two
		// arrays align by index.
		String[] keys = new String[eventRecord.size()];
		int i=0;
		Iterator<String> iterator = eventRecord.keySet().iterator();
		while (iterator.hasNext())
		{
			String key = iterator.next();
			keys[i++] = key;
		}
		return keys;
	}
	
	public EventInterface[] getEventValues()
	{
		EventInterface[] values = new EventInterface[eventRecord.size()];
		int i=0;
		for (EventInterface evt : eventRecord.values())
		{
			values[i++] = evt;
		}
		return values;
	}
	
	public String[] getPatternKeys()
	{
		String[] keys = new String[patternRecord.size()];
		int i=0;
		for (String key : patternRecord.keySet())
		{
			keys[i++] = key;
		}
		return keys;
	}
	
	public Vector<EventInterface[]> getPatternValues()
	{
		// Order matches getPatternKeys, so index i of both refers to the same entry.
		Vector<EventInterface[]> values = new Vector<EventInterface[]>();
		for (EventInterface[] evts : patternRecord.values())
		{
			values.add(evts);
		}
		return values;
	}
	
	/**
	 * Returns the type of E-C-A data being stored here (e.g. EVENT_DATA)
	 */
	public DATA_TYPE getType()
	{
		return myType;
	}
	
	/**
	 * Clear out the records taken, e.g., when an action
	 * fires and sends along a notification.
	 */
	public void clearRecord()
	{
		// Empties both maps whatever the data type.
		patternRecord.clear();
		eventRecord.clear();
	}
	
	/**
	 * Print out the contents of the EDL...
	 * 
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("Pattern Record: ");
		sb.append("{");
		// Patterns are flattened with no boundary between them. For [a,b] and [c] this gives "{a,
		// b, c, }".
		for (EventInterface[] pattern : patternRecord.values())
		{
			for (int i=0; i< pattern.length; i++)
			{
				sb.append(pattern[i].toString());
				sb.append(", ");
			}
		}
		sb.append("}");
		sb.append("\n");
		sb.append("Event Record: ");
		sb.append("{");
		for (EventInterface event : eventRecord.values())
		{
			sb.append(event.toString());
			sb.append(", ");
		}
		sb.append("}");
		return sb.toString();
	}
}
