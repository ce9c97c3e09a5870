/*
 * Describes a condition on one named tuple, compared by either an integer or a string operation
 * against a stored value, and gives it an event source id. The constructor used decides which
 * operation field is set, and getFilterSpec reads that choice back as text.
 */
package greybox.edem.server.yancees.datamodel;

import blackbox.edem.API.EdemNSException;
import blackbox.edem.API.IEdemEventListener;
import blackbox.edem.API.IStateFilter;
import blackbox.edem.kernel.tuplespace.ITSTrigger;

import java.util.Vector;

public class StateFilter implements IStateFilter{

	private static final long serialVersionUID = 1L;
	private static int counter = 0; 
	/**
	 * Each instance takes the next number from the class-wide counter, so the first one gets
	 * "StateFilter_0" and the second "StateFilter_1".
	 */
	private String myID = "StateFilter_" + (counter++);
	private Vector<IEdemEventListener> listenersList = new Vector<IEdemEventListener>();
	private boolean subscribed = false;
	ITSTrigger myTrigger = null;
	private ITSTrigger.INT_OPERATIONS intOp  = null;
	private ITSTrigger.STRING_OPERATIONS stringOp = null;
	private String tupleName = null;
	private int intValue = 0;
	private String stringValue = null;
	
	/**
	 * constructor for an integer filter
	 * */
	public StateFilter(ITSTrigger.INT_OPERATIONS op, String name, int value){
		this.intOp = op;
		this.tupleName = name;
		this.intValue = value;
	}
	
	/**
	 * constructor for an string filter
	 * */
	public StateFilter(ITSTrigger.STRING_OPERATIONS op, String name, String value){
		this.stringOp = op;
		this.tupleName = name;
		this.stringValue = value;
	}
	
	public String getFilterSpec() {
		// A set string operation marks a string filter; otherwise the integer form is printed, so
		// an integer filter on "temp" with value 5 gives "[op,temp,5]", where op is the
		// operation's text.
		if (stringOp!=null){
			return "["+stringOp+","+tupleName+","+stringValue+"]";
		}
		return "["+intOp+","+tupleName+","+intValue+"]";
	}

	public String getEventSourceId() {
		return this.myID; 
	}

	public void subscribe(IEdemEventListener listener) throws EdemNSException {
	}

	public void unsubscribe(IEdemEventListener listener) throws EdemNSException {
	}

}
