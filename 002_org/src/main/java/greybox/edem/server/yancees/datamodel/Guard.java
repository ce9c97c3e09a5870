package greybox.edem.server.yancees.datamodel;

import blackbox.edem.API.EdemNSException;
import blackbox.edem.API.IEdemEventListener;
import blackbox.edem.API.IFilter;
import blackbox.edem.API.IGuard;

/**
 * One guard component of the action i.e filters...
 * The guard is merely a set of filters combined by an operator:
 * this set is defined when the guard is constructed, using an array of filters.
 */
public class Guard implements IGuard {

	/**
	 * Serial version ID
	 */
	private static final long serialVersionUID = 1L;
	private IFilter[] myFilters;
	private boolean subscribed = false;
	
	protected IGuard.OPERATOR_TYPE myOperator;
	
	 /** Whether events from each filter (detectors) have reported*/
	protected boolean[] patternFlags;
	
	/**
	 * 
	 * @param operator IGuard.OPERATOR_TYPE
	 * @param filter the single filter of this guard
	 */
	public Guard(OPERATOR_TYPE operator, IFilter filter){
		myOperator = operator;
		// The single-filter form gets exactly one flag.
		patternFlags = new boolean[1];
		myFilters = new IFilter[1];
		myFilters[0] = filter;
		reset();
	}
	
	public Guard(OPERATOR_TYPE operator, IFilter[] filters){
		this.myOperator = operator;
		// One flag per filter. A null filters array gives a guard with no filters and no flags
		// instead of an exception.
		patternFlags = new boolean[filters == null ? 0 : filters.length];
		/**
		 *  NULL filters
		 */
		if (filters == null){
			myFilters = new IFilter[0];
		} else
			myFilters = filters;
		reset();
	}
	
	public IGuard.OPERATOR_TYPE getOperator(){
		return myOperator;
	}
	
	public String getOperatorString(){
		// Indexed by ordinal, so _operatorStrings must list operators in OPERATOR_TYPE order.
		return IGuard._operatorStrings[myOperator.ordinal()];
	}
	
	public void reset() {
		for (int i = 0; i < patternFlags.length; i++){
			patternFlags[i] = false;
		}
	}
	
	public boolean evaluate() {
		// Always false, so an AbstractAction whose begin guard is a Guard is never active.
		return false;
	}
	
	public IFilter[] getFilters(){
		return myFilters;
	}
	
	public String toString(){
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < myFilters.length; i++) {
			sb.append(
					myFilters[i]+ ", "
			);
		}
		return sb.toString();
	}
	
	public void init() {
		/** Do nothing */
	}

	public String getEventSourceId() {
		return null;
	}

	
	public void unsubscribe(IEdemEventListener listener)
			throws EdemNSException {
		
	}

	
	public void subscribe(IEdemEventListener listener) throws EdemNSException{
	}
	
	
}
