package greybox.edem.server.yancees.datamodel;

import blackbox.edem.API.EdemNSException;
import blackbox.edem.API.IEdemEvent;
import blackbox.edem.API.IEdemEventListener;
import blackbox.edem.API.IEdemEventSource;
import blackbox.edem.API.IEventFilter;
import blackbox.edem.API.INotification;
import blackbox.edem.API.IPattern;

/** This represents the Conditions.
 * A pattern convenience for evaluating a condition
 */
public class Pattern implements IPattern {
	/**
	 * Serial version ID
	 */
	private static final long serialVersionUID = 1L;
	/** Whether events from each filter (detectors) have reported*/
	private boolean[] patternFlags = null;
	/** The event pattern record to be logged in case the pattern is detected */
	private IEdemEvent[] eventPatternRecord = null;
	private IEventFilter[] myFilters;
	private IPattern.OPERATION_TYPE myOperator;
	private boolean isNegated = false;

	/**
	 * 
	 * @param operator
	 * @param negation
	 * @param filters array of filters
	 */
	public Pattern(IPattern.OPERATION_TYPE operator, boolean negation, 
			IEventFilter[] filters){
		// A null operator or null filter is only reported on standard error. Construction goes on,
		// and getOperatorString or toString will throw later.
		if (operator == null) {
			System.err.println("Pattern: null operator provided");
		}
		// The filters array itself must be non-null; a null array throws here.
		for (int i = 0; i < filters.length; i++) {
			if (filters[i] == null)
				System.err.println("Pattern: null filter inside the pattern");
		}
		this.myFilters = filters;
		this.myOperator = operator;
		this.isNegated = negation;
		// Flags and the event record hold one slot per filter, by position.
		patternFlags = new boolean[filters.length];
		eventPatternRecord = new IEdemEvent[filters.length];
	}
	
	public IEventFilter[] getFilters(){
		return myFilters;
	}

	public IPattern.OPERATION_TYPE getOperator(){
		return myOperator;
	}

	public String getOperatorString() {
		// Indexed by ordinal, so _operatorStrings must follow OPERATION_TYPE order.
		return IPattern._operatorStrings[myOperator.ordinal()];	
	}
	
	public boolean isNegated(){
		return isNegated;
	}
	
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("[ Operator = "+myOperator+", ");
		sb.append("isNegated = "+isNegated + ", Filters: ");
		for (int i = 0; i < myFilters.length; i++) {
			sb.append(
					myFilters[i].toString()+ ", "
			);
		}
		return sb.toString();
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
