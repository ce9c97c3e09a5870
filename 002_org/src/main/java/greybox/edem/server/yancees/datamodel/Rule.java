/*
 * Binds one action to one or more patterns, with both checked for null at construction so a Rule
 * never holds a null action or a null pattern array. The single-pattern constructor wraps its
 * pattern in a one-element array, so getConditions always returns an array. Whether the rule is
 * active comes entirely from the action, and the listener and subscription methods do nothing.
 */
package greybox.edem.server.yancees.datamodel;

import blackbox.edem.API.EdemNSException;
import blackbox.edem.API.IAction;
import blackbox.edem.API.IEdemEventListener;
import blackbox.edem.API.IEdemEventSource;
import blackbox.edem.API.INotification;
import blackbox.edem.API.IPattern;
import blackbox.edem.API.IRule;

/**
 * A component rule is implemented as an array of patterns. In the case of one
 * pattern, the array holds a single element. Otherwise the whole
 * given array is used.
 */
public class Rule implements IRule{

	/**
	 * Serial version ID
	 */
	private static final long serialVersionUID = 1L;
	
	private IAction myAction;

	private IPattern[] myPatterns;

	
	public Rule(IPattern pattern, IAction action) throws EdemNSException{
		// Null input is refused with EdemNSException rather than stored.
		if (pattern == null || action == null)
			throw new EdemNSException("Rule: null parameters provided.");
		IPattern[] patterns = new IPattern[1];
		patterns[0] = pattern;
		this.myPatterns = patterns;
		this.myAction = action;
	}

	public Rule(IPattern[] patterns, IAction action) throws EdemNSException{
		if (patterns == null || action == null)
			throw new EdemNSException("Rule: null parameters provided.");
		// The array is stored as given; it may be empty or hold null elements, since only the
		// array reference is checked.
		this.myPatterns = patterns;
		this.myAction = action;
	}

	public IAction getAction() {
		return myAction;
	}

	public IPattern[] getConditions() {
		return this.myPatterns;
	}

	/**
	 * The rule adds no condition of its own; the answer is the action's isActive result.
	 */
	public boolean isActive() {
		return myAction.isActive();
	}

	

	
	public String toString(){
		StringBuffer output = new StringBuffer();
		output.append("\n ACTION: ");
		output.append(myAction.toString());
		output.append("\n PATTERNS: ");
		// Pattern texts are appended one after another with no separator.
		for (int i = 0; i < myPatterns.length; i++) {
				output.append(myPatterns[i].toString());
		}
		return output.toString();
	}

	
	public void impromptuEventOccurred(INotification eobj,
			IEdemEventSource source) {
		
	}

	
	public String getEventSourceId() {
		return null;
	}

	
	public void unsubscribe(IEdemEventListener listener)
			throws EdemNSException {
		
	}

	
	public void subscribe(IEdemEventListener listener) throws EdemNSException {
		
	}


}
