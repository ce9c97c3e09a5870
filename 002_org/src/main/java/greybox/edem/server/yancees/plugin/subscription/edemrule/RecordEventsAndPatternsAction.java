package greybox.edem.server.yancees.plugin.subscription.edemrule;

import edu.uci.isr.yancees.EventInterface;

import greybox.edem.server.yancees.plugin.subscription.edemguard.IGuardPlugin;

import java.util.Vector;

/**
 * Stores all Events and Patterns that satisfy the
 * evaluation of the begin and end guards (or until the 
 * end guard is satisfied). 
 * 
 */
public class RecordEventsAndPatternsAction extends AbstractAction
{

	YanceesEventDataLog eventLog; 

		
	/**
	 * Constructor taking in all required guards
	 * 
	 * @param bGuard
	 * @param eGuard
	 */
	public RecordEventsAndPatternsAction(IGuardPlugin bGuard, IGuardPlugin eGuard) {
		super(bGuard, eGuard);
		eventLog = new YanceesEventDataLog(YanceesEventDataLog.DATA_TYPE.EVENT_DATA);
	}

	
	/**
	 * Returns all single events recorded so far.
	 * 
	 */
	public EventInterface[] getAggregate()
	{	
		return eventLog.getEventValues();
	}
	
	
	/**
	 * Returns the number of single events recorded in the log.
	 */
	public int getCounter()
	{
		int count = 0;
		count = eventLog.getEventKeys().length;
		return count;
	}

	/**
	 * Generate a new notification to be sent to consumers from 
	 * the contents of the eventLog.
	 */
	public RulePluginNotification getNotification()
	{
		// Entries are copied into new maps, so a later clearLog does not empty this notification.
		YanceesEventDataLog currentEvtLog = new YanceesEventDataLog(YanceesEventDataLog.DATA_TYPE.EVENT_DATA);
		
		String[] eventKeys = eventLog.getEventKeys();
		String[] patternKeys = eventLog.getPatternKeys();
		
		EventInterface[] eventValues = eventLog.getEventValues();
		Vector<EventInterface[]> patternValues = eventLog.getPatternValues();
		
		// Keys and values come from the same TreeMap in key order, so index i pairs them
		// correctly.
		for (int i=0; i<patternKeys.length; i++)
		{
			currentEvtLog.logPattern(patternKeys[i], patternValues.get(i));
		}
		
		for (int j=0; j<eventKeys.length; j++)
		{
			currentEvtLog.logEvent(eventKeys[j], eventValues[j]);
		}
		
		RulePluginNotification notif = new RulePluginNotification(currentEvtLog, null);
		return notif;
	}
	
	/**
	 * Clears out event log.
	 * 
	 */
	public void clearLog()
	{
		eventLog.clearRecord();
	}
	
	
	/**
	 * Adds the pattern to the eventLog.
	 * 
	 * @param pattern
	 */
	public void logPattern(EventInterface[] pattern)
	{

		// An empty pattern is ignored. One event goes to the event record, longer patterns to the
		// pattern record.
		if (pattern.length == 1)
		{
			EventInterface e = pattern[0];
			// Example key "1000,42". The same millisecond and id give the same key, and the later
			// event replaces the earlier.
			String key = new Long(System.currentTimeMillis()).toString() + "," + e.getId(); //key is based on system time
			eventLog.logEvent(key, e);
		}
		else if (pattern.length > 1)
		{
			String key = getPatternKey(pattern);
			eventLog.logPattern(key, pattern);
		}

	}
	
	/**
	 * Generate a key for storing in the eventLog
	 * 
	 * @param pattern
	 */
	private String getPatternKey(EventInterface[] pattern)
	{
		// Example for ids 7 and 9 at time 1000: "1000, 7, 9". The separator has a space, unlike
		// single-event keys.
		String key = new Long(System.currentTimeMillis()).toString();
		for (int i=0; i<pattern.length; i++)
		{
			key = key + ", " + pattern[i].getId();
		}
		return key;
	}

}
