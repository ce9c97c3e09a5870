/*
 * Matches incoming filter notifications against an ordered list of event filters, and notifies its
 * own listeners when the operator's condition is met. patternFlags and eventPatternRecord run
 * parallel to myFilters, and a slot is set when its filter's source reports an event. DISJUNCT
 * forwards each matching event at once, or, when negated, each event from a source outside the
 * list. CONJUNCT waits until every slot is filled in any order, while SEQUENCE requires the slots
 * to fill from first to last. A completed CONJUNCT or SEQUENCE match sends all collected events in
 * one notification and clears the slots for the next match.
 */
package blackbox.edem.kernel;

import blackbox.edem.API.IEdemEvent;
import blackbox.edem.API.IEdemEventSource;
import blackbox.edem.API.IEventFilter;
import blackbox.edem.API.IFilterNotification;
import blackbox.edem.API.INotification;
import blackbox.edem.API.IPattern;

public class Pattern extends AbstractEventSourceAndListener implements IPattern 
{
	private static final long serialVersionUID = 1L;
	private IEventFilter[] myFilters;
	private OPERATION_TYPE myOperator;
	private boolean patternFlags[] = null;
	private boolean isNegated = false;
	private IEdemEvent eventPatternRecord[] = null;
	
	public Pattern(OPERATION_TYPE operator, boolean isNegated, IEventFilter[] filters)
	{
		// A null operator or a null filter is only reported on stderr, and construction goes on.
		if( operator == null ) System.err.println("Pattern: null operator provided");
		
		for( int i = 0; i < filters.length; i++ )
		{
			if( filters[i] == null ) System.err.println("Pattern: null filter inside the pattern");
		}
		myFilters = filters;
		myOperator = operator;
		this.isNegated = isNegated;
		patternFlags = new boolean[filters.length];
		eventPatternRecord = new IEdemEvent[filters.length];
		
		//Initializing the pattern to have all patterns missing
		resetPattern();
	}
	
	public IEventFilter[] getFilters() {
		return myFilters;
	}
	
	public OPERATION_TYPE getOperator() {
		return myOperator;
	}
	
	public String getOperatorString() {
		return _operatorStrings[myOperator.ordinal()];
	}
	
	public boolean isNegated() {
		return isNegated;
	}
	
	public String toString() 
	{
		StringBuffer sb = new StringBuffer();
		sb.append( new StringBuilder("[ Operator = ").append(myOperator).append(", ").toString() );
		sb.append( new StringBuilder("isNegated = ").append(isNegated).append(", Filters: ").toString() );
		for( int i = 0; i < myFilters.length; i++ )
		{
			sb.append( new StringBuilder(myFilters[i].toString()).append(", ").toString() );
		}
	
		return sb.toString();
	}
	
	/**
	 * Wraps the one event of a filter notification in a one-element array. A state notification,
	 * or any other type, gives null.
	 */
	private EdemNotification createPatternNotification( INotification n )
	{
		EdemNotification notif = null;
		
		if( n.getNotificationType() == NOTIFICATION_TYPE.FILTER )
		{
			/* Create pattern notification */
			IEdemEvent[] pattern;
			pattern = new IEdemEvent[1];
			pattern[0] = ((IFilterNotification)n).getEvent();
			notif = new EdemNotification(pattern);
		}
		else if( n.getNotificationType() == NOTIFICATION_TYPE.STATE )
		{
			/* Not supported */
			System.out.println("Pattern: State triggers pattern not supported");
		}
		
		return notif;
	}

	public void impromptuEventOccurred(INotification notification,
			IEdemEventSource source) 
	{
		if( myOperator == OPERATION_TYPE.DISJUNCT )
		{
			if( !isNegated )
			{
				// Only the first filter with the source's id is flagged, and each event yields one
				// notification holding that event alone.
				for( int i = 0; i < myFilters.length; i++ )
				{
					if( myFilters[i].getEventSourceId().equals(source.getEventSourceId()) )
					{
						patternFlags[i] = true;
						INotification notif;
						notif = createPatternNotification( notification );
						notifyListeners(notif);
						return;
					}
				}
			}
			else
			{
				// When negated, an event from any listed source is dropped and an event from any
				// other source is forwarded.
				for( int i = 0; i < myFilters.length; i++ )
				{
					if( myFilters[i].getEventSourceId().equals(source.getEventSourceId()) )
					{
						return;
					}
				}
				
				INotification notif;
				notif = createPatternNotification( notification );
				notifyListeners(notif);
			}
		}
		else if( myOperator == OPERATION_TYPE.CONJUNCT )
		{
			// The event fills the first still-empty slot whose filter matches, so two filters
			// sharing a source id need two events. An event whose matching slots are all full is
			// dropped. Example: with filters A, B, events from B then A give flags [F,T] then
			// [T,T], and the notification holds [eA, eB] in filter order, not arrival order.
			for( int i = 0; i < myFilters.length; i++ )
			{
				if( patternFlags[i] == false && myFilters[i].getEventSourceId().equals(source.getEventSourceId()) )
				{
					patternFlags[i] = true;
					eventPatternRecord[i] = ((IFilterNotification) notification).getEvent();
					break;
				}
			}
			
			boolean triggerEvent = true;
			for( int i = 0; i < patternFlags.length; i++ )
			{
				if( patternFlags[i] == false ) 
				{
					triggerEvent = false;
					break;
				}
			}
			
			// Listeners get a copy of the event array, since the pattern is reset for the next match.
			if( triggerEvent )
			{
				notifyListeners( new EdemNotification(eventPatternRecord.clone()) );
				resetPattern();
			}
		}
		else if( myOperator == OPERATION_TYPE.SEQUENCE )
		{
			// Filled slots are skipped, and the first empty slot must match or the event is
			// ignored. Example: with filters A, B, C and nothing filled, an event from B meets
			// empty slot 0 (for A) and returns. Events from A, then B, then C complete the match.
			for( int i = 0; i < myFilters.length; i++ )
			{
				if( patternFlags[i] == false && myFilters[i].getEventSourceId().equals(source.getEventSourceId()) )
				{
					patternFlags[i] = true;
					eventPatternRecord[i] = ((IFilterNotification) notification).getEvent();
					break;
				}
				else if ( patternFlags[i] == false )
				{
					/*
					 * You must complete the pattern sequentially.
					 * If you find one you haven't done sequentially, return.
					 */
					return; 
				}
			}
			
			boolean triggerEvent = true;
			for( int i = 0; i < patternFlags.length; i++ )
			{
				if( patternFlags[i] == false ) 
				{
					triggerEvent = false;
					break;
				}
			}
			
			if( triggerEvent )
			{
				notifyListeners( new EdemNotification(eventPatternRecord.clone()) );
				resetPattern();
			}
		}
	}
	
	/**
	 * Clears flags and recorded events together, so the two arrays always describe the same
	 * partial match.
	 */
	private void resetPattern()
	{
		for (int i = 0; i < patternFlags.length; i++ )
		{
			patternFlags[i] = false;
			eventPatternRecord[i] = null;
		}
	}
	
	public IEdemEventSource[] getMyEventSources()
	{
		// The filter array itself is returned, not a new array.
		return this.myFilters;
	}
}
