/*
 * Tracks which of its filters have fired since the last reset, and decides under a disjunct or
 * conjunct operator whether the guard holds. init subscribes the guard to every filter once. Each
 * later notification from a filter sets the flag at that filter's index and is passed on to this
 * guard's own listeners. evaluate only reads the flags and reset clears them, so the result builds
 * up across notifications until reset is called.
 */
package blackbox.edem.kernel;

import blackbox.edem.API.EdemNSException;
import blackbox.edem.API.IEdemEventListener;
import blackbox.edem.API.IEdemEventSource;
import blackbox.edem.API.IFilter;
import blackbox.edem.API.IGuard;
import blackbox.edem.API.INotification;

public class Guard extends AbstractEventSourceAndListener implements IGuard, IEdemEventListener
{
	private static final long serialVersionUID = 1L;
	protected OPERATOR_TYPE myOperator;
	private IFilter[] myFilters;
	protected boolean[] patternFlags;
	private boolean subscribed = false;

	public Guard(OPERATOR_TYPE operator, IFilter filter)
	{
		myOperator = operator;
		// One flag slot to match the single filter.
		patternFlags = new boolean[1];
		myFilters = new IFilter[1];
		myFilters[0] = filter;
		reset();
	}
	
	public Guard(OPERATOR_TYPE operator, IFilter[] filters)
	{
		myOperator = operator;
		// A null array becomes zero filters, and with no flags evaluate always returns false.
		patternFlags = new boolean[filters == null ? 0 : filters.length];
		if(filters == null)
		{
			myFilters = new IFilter[0];
		}
		else
		{
			myFilters = filters;
		}
		reset();
	}
	
	public OPERATOR_TYPE getOperator() {
		return myOperator;
	}
	
	public String getOperatorString() {
		return _operatorStrings[myOperator.ordinal()];
	}
	
	public void reset() 
	{
		for( int i = 0; i < patternFlags.length; i++ )
		{
			patternFlags[i] = false;
		}
	}

	public boolean evaluate() 
	{

		// Example: flags [true, false] give true for DISJUNCT and false for CONJUNCT. Any other
		// operator, or having no filters, falls through to false.
		if( patternFlags.length > 0 )
		{
			if (myOperator == OPERATOR_TYPE.DISJUNCT)
			{
				for (int i = 0; i < patternFlags.length; i++)
				{
					if (patternFlags[i]) return true;
				}
				
				return false;
			}
			
			else if (myOperator == OPERATOR_TYPE.CONJUNCT)
			{
				for (int i = 0; i < patternFlags.length; i++)
				{
					if (!patternFlags[i]) return false;
				}
				
				return true;
			}
		}
		
		return false;
	}
	
	public IFilter[] getFilters()
	{
		return myFilters;
	}
	
	public String toString() 
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0 ; i < myFilters.length; i++)
		{
			sb.append( myFilters[i] + ", ");
		}
		return sb.toString();
	}

	public void init() {
		// On a naming exception the trace is printed and subscribed stays false, so a later init
		// starts again from the first filter.
		try {
			subscribe();
		} catch (EdemNSException e) {
			e.printStackTrace();
		}
	}
	
	// Subscribes this guard to all of its filters, only once.
	private void subscribe() throws EdemNSException
	{	
		if (!subscribed)
		{
			for (int i = 0; i < myFilters.length; i++)
				myFilters[i].subscribe(this);
			subscribed = true;
		}
	}
	
	public void impromptuEventOccurred(INotification notification,
			IEdemEventSource source) {
		// Every filter whose source id matches is flagged, not just the first. The notification is
		// forwarded even when no filter matched.
		for (int i = 0 ; i < myFilters.length; i++)
		   {
			  if (myFilters[i].getEventSourceId().equals(source.getEventSourceId()))
			  {
				  patternFlags[i] = true;
			  }
		   }
		  notifyListeners(notification);
	}
	
	public IEdemEventSource[] getMyEventSources()
	{
		IEdemEventSource[] sources;
		// The caller gets a new array, but the filter objects in it are shared with this guard.
		sources = new IEdemEventSource[myFilters.length];
		for (int i = 0; i < myFilters.length; i++)
			sources[i] = myFilters[i];
		return sources;
	}
}
