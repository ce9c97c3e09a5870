/*
 * Holds a single comparison against a named tuple, on either an integer or a string value, and
 * turns it into a tuple space trigger, an XML fragment or a bracketed spec. The constructor used
 * decides which operation field is set, and every method tests stringOp != null first to choose
 * the string form, falling back to the integer form. The trigger is built on the first
 * getTSTrigger call and cached for later calls. Subscription calls do nothing here, so the filter
 * only feeds the trigger and the text forms.
 */
package greybox.edem.server.yancees;

import blackbox.edem.API.EdemNSException;
import blackbox.edem.API.IEdemEventListener;
import blackbox.edem.API.IStateFilter;
import blackbox.edem.kernel.tuplespace.ITSTrigger;
import blackbox.edem.kernel.tuplespace.IntTSTrigger;
import blackbox.edem.kernel.tuplespace.StringTSTrigger;
import blackbox.edem.kernel.tuplespace.TSException;

public class YanceesStateFilter implements IStateFilter {

	/**
	 * Serial version ID
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Each constructor sets only one of intOp and stringOp; the other stays null.
	 */
	private ITSTrigger.INT_OPERATIONS intOp = null;
	private ITSTrigger.STRING_OPERATIONS stringOp = null;
	private String tupleName = null;
	private int intValue = 0;
	private String stringValue = null;

	private ITSTrigger myTrigger = null;

	public YanceesStateFilter(ITSTrigger.INT_OPERATIONS op, String name, int value) {
		this.intOp = op;
		this.tupleName = name;
		this.intValue = value;
	}

	public YanceesStateFilter(ITSTrigger.STRING_OPERATIONS op, String name, String value) {
		this.stringOp = op;
		this.tupleName = name;
		this.stringValue = value;
	}

	/**
	 * Lazily builds the tuple space trigger matching this filter.
	 */
	public ITSTrigger getTSTrigger() {
		if (myTrigger == null) {
			try {
				// A string operation wins over the integer one, matching the choice made in
				// getFilterXMLText and getFilterSpec.
				if (stringOp != null)
					myTrigger = new StringTSTrigger(stringOp, tupleName, stringValue);
				else 
					myTrigger = new IntTSTrigger(intOp, tupleName, intValue);
			} catch (TSException e) {
				// On a TSException myTrigger stays null, so null is returned and the next call
				// tries to build the trigger again.
				e.printStackTrace();
			}
		}
		return myTrigger;
	}

	public String getFilterXMLText(){
		StringBuffer message = new StringBuffer();
		message.append("<stateFilter ");
		if (stringOp != null){
			message.append("stringOp =\"" + stringOp + "\">");
			message.append("<attribute> " + tupleName + " </attribute>");
			message.append("<value> " + stringValue + " </value>");
		} else {
			// With neither operation set, no attribute or value element is written.
			if (intOp != null){
				message.append("intOp =\"" + intOp + "\">");
				message.append("<attribute> " + tupleName + " </attribute>");
				message.append("<value> " + String.valueOf(intValue) + " </value>");
			} else 
				message.append("stringOp =\"" + ITSTrigger.INT_OPERATIONS.EQ.toString() + "\">");

		}
		message.append("</stateFilter>");
		return message.toString();
	}

	/**
	 * Format: [OP,tuplename,value]
	 */
	public String getFilterSpec() {
		if (stringOp != null)
			return "[" +  stringOp + "," +  tupleName + "," +  stringValue + "]" ;
		// For example, an operation printing as EQ with tuple name count and value 3 gives
		// [EQ,count,3].
		return "[" +  intOp + "," +  tupleName + "," +  intValue + "]" ;
	}

	public void subscribe(IEdemEventListener listener) throws EdemNSException {
		//Nothing
	}

	public void unsubscribe(IEdemEventListener listener)
			throws EdemNSException {
	}

	public String getEventSourceId() {
		return null;
	}

}
