/*
 * Carries one published event as a Jini Entry: the tuple that
 * JavaSpacesCassiusAPIImplementation.publish builds and offers to each subscriber mediator, and
 * that JSConstraint reads field by field when matching. Its fields are public object references
 * with a public no-argument constructor, as the Entry contract requires, so null fields can act as
 * wildcards in JavaSpaces template matching.
 */
package blackbox.cassius.server.javaspaces;

import blackbox.cassius.API.ICassiusEvent;

import net.jini.core.entry.Entry;

public class JSCassiusEvent implements Entry {
	private static final long serialVersionUID = 1L;
	public	String	person		= null;
	public 	String 	summary		= null;
	public  String 	place		= null;
	public  byte[]	data		= null;
	public 	Long	value;
	public	Long	timestamp;
	public	String	objectTypeName;
	public	String	objectId;
	public	String	objectName;
	public	String 	event;
	public  ICassiusEvent.GENERIC_EVENT_TYPE 	genericEventType = null;
	public  String 	accountName = null;
	public  Long	queueCounter = null;
	public	Long	subscriptionID= null;
	
	public JSCassiusEvent() {}
	
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("[");
		sb.append("person = " + person + ", ");
		sb.append("summary = " + summary + ", ");
		sb.append("place = " + place + ", ");
		// The byte array is concatenated directly, so it prints as the array's identity string,
		// not its contents.
		sb.append("data = " + data + ", ");
		sb.append("value = " + value + ", ");
		sb.append("timestamp = " + timestamp + ", ");
		sb.append("objectType = " + objectTypeName + ", ");
		sb.append("objectId = " + objectId + ", ");
		sb.append("objectName = " + objectName + ", ");
		sb.append("event = " + event + ", ");
		// genericEventType is null-checked before name(), so an event without a generic type
		// prints null instead of throwing.
		sb.append("genericEventType = " + (genericEventType == null ? null : genericEventType.name()));
		sb.append("]");
		sb.append("[");
		sb.append("queueConter = " + queueCounter + ", ");
		if(accountName != null)
			sb.append("accountName = " + accountName + ", ");
		if(subscriptionID != null)
			sb.append("subscriptionID = " + subscriptionID);
		
		sb.append("]");

		return sb.toString();
	}

}
