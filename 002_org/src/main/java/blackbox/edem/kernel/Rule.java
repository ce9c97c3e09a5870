/*
 * Ties one or more patterns to an action and exposes the action as the rule's only event source.
 * Nothing is wired at construction. Subscribing a listener first subscribes the action to every
 * pattern and initializes the action's begin and end guards, then registers the listener. After
 * that, patterns feed the action and the action's notifications reach the rule's listeners.
 */
package blackbox.edem.kernel;

import blackbox.edem.API.EdemNSException;
import blackbox.edem.API.IAction;
import blackbox.edem.API.IEdemEventListener;
import blackbox.edem.API.IEdemEventSource;
import blackbox.edem.API.IPattern;
import blackbox.edem.API.IRule;

public class Rule extends AbstractEventSourceAndListener implements IRule 
{
	private static final long serialVersionUID = 1L;
	private IPattern[] myPatterns;
	private IAction myAction;
	
	public Rule(IPattern pattern, IAction action) throws EdemNSException
	{
		// Both constructors refuse a null pattern argument or a null action with a naming
		// exception.
		if( pattern == null || action == null) 
				throw new EdemNSException("Rule: null parameters provided.");
		
		IPattern[] patterns = new IPattern[1];
		patterns[0] = pattern;
		myPatterns = patterns;
		myAction = action;
	}
	
	public Rule(IPattern[] patterns, IAction action ) throws EdemNSException
	{
		if( patterns == null || action == null) 
			throw new EdemNSException("Rule: null parameters provided.");
		
		myPatterns = patterns;
		myAction = action;
	}
	
	private void addActionAsListenerOfPatterns()
	{
		for( int i = 0; i < myPatterns.length; i++ )
		{
			// A failure for one pattern is printed, and the loop goes on with the rest.
			try {
				myPatterns[i].subscribe( myAction );
			} catch (EdemNSException e) {
				System.out.println("Rule: Error when adding action as pattern listeners");
				e.printStackTrace();
			}
		}
	}
	
	public IAction getAction()
	{
		return myAction;
	}
	
	public IPattern[] getConditions()
	{
		return myPatterns;
	}
	
	public boolean isActive()
	{
		return myAction.isActive();
	}

	@Override
	public void subscribe(IEdemEventListener listener) throws EdemNSException 
	{
		// This wiring runs on every subscribe call, so each new listener repeats it. Guard.init
		// itself subscribes to its filters only once.
		addActionAsListenerOfPatterns();
		myAction.getBeginGuard().init();
		myAction.getEndGuard().init();
		super.subscribe(listener);
	}
	
	public IEdemEventSource[] getMyEventSources()
	{
		IEdemEventSource[] source;
		source = new IEdemEventSource[1];
		source[0] = myAction;
		return source;
	}
	
	public String toString()
	{
		StringBuffer output = new StringBuffer();
		output.append("\n ACTION: ");
		output.append(myAction.toString());
		output.append("\n PATTERNS: ");
		for(int i=0; i< myPatterns.length; i++)
		{
			output.append(myPatterns[i].toString());
		}
		return output.toString();
	}
	
}
