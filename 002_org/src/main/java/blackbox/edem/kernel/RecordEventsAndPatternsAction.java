/*
 * Gathers matched events and patterns in one event data log that lives as long as the action, and
 * sends that log to listeners when the action is ending. Pattern notifications are recorded while
 * the inherited state is ACTIVE or ENDING. In ENDING, either a pattern or a guard notification
 * also publishes the log. One-event matches go to the log's event record and multi-event matches
 * to its pattern record. Each is keyed by the current time plus event names or spec.
 */
package blackbox.edem.kernel;

import blackbox.edem.API.IActionNotification;
import blackbox.edem.API.IEdemEvent;
import blackbox.edem.API.IEdemEventSource;
import blackbox.edem.API.IEventDataLog;
import blackbox.edem.API.IGuard;
import blackbox.edem.API.IPattern;
import blackbox.edem.API.IPatternNotification;
import blackbox.edem.API.IRecordEventsAction;

public class RecordEventsAndPatternsAction extends AbstractAction implements IRecordEventsAction
{
	private static final long serialVersionUID = 1L;
	private final String NAME = "record";
	EventDataLog eventLog;
	
	public RecordEventsAndPatternsAction(IGuard beginGuard, IGuard endGuard)
	{
		super(beginGuard, endGuard);
		eventLog = new EventDataLog(IEventDataLog.DATA_TYPE.EVENT_DATA);	
	}
	
	public String toString() 
	{
		StringBuffer sb = new StringBuffer();
		sb.append("ACTION: ");
		sb.append(NAME);		
		sb.append( new StringBuilder(" BEGIN GUARD: ").append(getBeginGuard().toString()).toString() );
		sb.append( new StringBuilder(" END GUARD: ").append(getEndGuard().toString()).toString() );		
		return sb.toString();
	}
	
	public IEdemEvent[] getAggregate()
	{
		return eventLog.getEventValues();
	}
	
	public int getCounter()
	{ 
		// Counts single-event entries only; multi-event patterns are not included.
		return eventLog.getEventKeys().length; 
	}
	
	@Override
	protected void processPatternOrGuardNotification(IPatternNotification n,	IEdemEventSource source) 
	{
		if( source instanceof IPattern )
		{
			if( myState == STATE.ACTIVE || myState == STATE.ENDING )
			{
				// The pattern is logged before the ENDING check, so a pattern arriving during
				// ENDING is part of the log sent just below.
				logPattern(n.getPatternContents());
			}
			
			/* Did endguard occur */
			if( myState == STATE.ENDING )
			{
				IActionNotification notif;
				notif = new EdemNotification(eventLog, null);
				notifyListeners(notif);
			}
		}
		else if( source instanceof IGuard )
		{
			if( myState == STATE.ENDING ) 
			{
				IActionNotification notif;
				notif = new EdemNotification(eventLog, null);
				notifyListeners(notif);
			}
		}
	}

	@Override
	public String getName() {
		return NAME;
	}
	
	private String getPatternKey( IEdemEvent[] pattern )
	{
		// Example: at time 1000, events named a and b give the key "1000, a, b".
		String key = new Long(System.currentTimeMillis()).toString();
		/* Current timestamp followed by the names of the events */
		for( int i = 0; i < pattern.length; i++ )
		{
			key = new StringBuilder(key).append(", ").append(pattern[i].getName()).toString();
		}
		
		return key;
	}
	
	private void logPattern( IEdemEvent[] pattern )
	{
		// A one-event match is keyed by time and event spec, so two such events in the same
		// millisecond with the same spec share a key and the later one replaces the earlier. An
		// empty array is not logged.
		if( pattern.length == 1 )
		{
			IEdemEvent e;
			e = pattern[0];
			/* Current timestamp followed by the event spec */
			String key =  new StringBuilder(new Long(System.currentTimeMillis()).toString()).append(",").
							append(e.getEventSpec()).toString();
			eventLog.logEvent( key, e );
		}
		else if( pattern.length > 1 )
		{
			String key = getPatternKey( pattern );
			eventLog.logPattern( key, pattern );
		}
	}
}
