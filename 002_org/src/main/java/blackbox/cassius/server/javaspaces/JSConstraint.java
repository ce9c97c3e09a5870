/*
 * Holds one comparison of an event attribute, named by a string such as "Summary" or "TimeStamp",
 * against a fixed value, and tests it against a JSCassiusEvent. The constructor used decides the
 * kind: the long form makes a numerical constraint, while the String and byte[] forms store text.
 * matchJSEntry delegates to isEntryMatch, which maps the attribute name to a field through one of
 * two lookup methods and then applies the operation. JSFilter combines several constraints and
 * uses equals to find duplicates.
 */
package blackbox.cassius.server.javaspaces;

import java.io.Serializable;

public class JSConstraint implements Serializable {
	private static final long serialVersionUID = 1L;
	public static enum OPERATION {CONTAINS, EQ, LE, GE, LT, GT};
	
	private String name = null;
	private String stringValue = null;
	private long longValue = 0;
	private OPERATION operation = null;
	/**
	 * Set only by the long constructor; it picks the numeric branch of EQ, equals and toString.
	 * GE, GT, LE and LT read longValue whatever this flag says, so for a text constraint they
	 * compare against 0.
	 */
	private boolean isNumericalExpression = false;
	
	public JSConstraint(OPERATION op, String name, String value) {
		this.name = name;
		stringValue = value;
		operation = op;
	}
	
	public JSConstraint(OPERATION op, String name, long value) {
		this.name = name;
		longValue = value;
		operation = op;
		isNumericalExpression = true;
	}
	
	public JSConstraint(OPERATION op, String name, byte[] value) {
		this.name = name;
		// The bytes are decoded with the platform default charset, and getByteArrayValue
		// re-encodes the same way; the result is matched as text, for example against the "Data"
		// attribute.
		stringValue = new String(value);
		operation = op;
	}
	
	public long getLongValue() { return longValue; }
	public byte[] getByteArrayValue() { return stringValue.getBytes(); }
	public String getStringValue() { return stringValue; }
	public String getName() { return name; }
	public OPERATION getOperation() { return operation; }
	
	public boolean matchJSEntry(JSCassiusEvent entry) {
		return isEntryMatch(entry);
	}
	
	/**
	 * This is an overload, not an override of Object.equals, so it is chosen only where the
	 * argument is typed JSConstraint, as in JSFilter.containsConstraint. A numerical and a text
	 * constraint are never equal, even with the same name and operation.
	 */
	public boolean equals(JSConstraint c) {
		if(c.isNumericalExpression && isNumericalExpression) {
			if( (!(c.longValue == longValue)) 
					|| (!(c.operation == operation)) 
					|| (!(c.name.equals(name))))
				return false;
			else
				return true;
		} else if ((!c.isNumericalExpression) && (!isNumericalExpression)) {
			if( (!(c.stringValue.equals(stringValue))) 
					|| (!(c.operation == operation)) 
					|| (!(c.name.equals(name))))
				return false;
			else
				return true;
		} else
			return false;
	}
	
	public String toString() {
		
		if(isNumericalExpression) {
			return name + " " + operation.name() + " " + longValue;
		} else {
			return name + " " + operation.name() + " " + stringValue;
		}
	}
	
	private boolean isEntryMatch(JSCassiusEvent entry) {
		boolean isMatch = false;
		
		if(operation == OPERATION.CONTAINS) {
			// only String attributes can be contained
			String attValue = getEntryStringAttribute(name, entry);
			// An unmapped attribute name or an unset field yields null here, which leaves isMatch
			// false.
			if(attValue != null)
				isMatch = attValue.contains(stringValue);
			
		} else if(operation == OPERATION.EQ) {
			
			if(isNumericalExpression) { // Event with a numerical attribute equal to a numerical value
				long attValue = getEventLongAttribute(name, entry);
				if(attValue == longValue)
					isMatch = true;
				
			} else {
				String attValue = getEntryStringAttribute(name, entry);
				if(attValue!=null)
					isMatch = attValue.equals(stringValue);
			}
			
		} else if(operation == OPERATION.GE) {
			// only numerical attributes can do this
			long attValue = getEventLongAttribute(name, entry);
			if(attValue >= longValue)
				isMatch = true;
			
		} else if(operation == OPERATION.GT) {
			// idem
			long attValue = getEventLongAttribute(name, entry);
			if(attValue > longValue)
				isMatch = true;
		} else if(operation == OPERATION.LE) {
			// idem
			long attValue = getEventLongAttribute(name, entry);
			if(attValue <= longValue)
				isMatch = true;
		} else if(operation == OPERATION.LT) {
			// idem
			long attValue = getEventLongAttribute(name, entry);
			if(attValue < longValue)
				isMatch = true;
		}
		
		return isMatch;
	}
	
	private String getEntryStringAttribute(String attName, JSCassiusEvent event) {
		String attribute = null;

		if(attName.equals("ObjectID")) {
			attribute = event.objectId;
		} else if (attName.equals("ObjectName")) {
			attribute = event.objectName;
		} else if (attName.equals("Summary")) {
			attribute = event.summary;
		} else if (attName.equals("Person")) {
			attribute = event.person;
		} else if (attName.equals("Place")) {
			attribute = event.place;
		} else if (attName.equals("Event")) {
			attribute = event.event;
		} else if (attName.equals("ObjectType")) {
			attribute = event.objectTypeName;
		} else if(attName.equals("GenericEvent")) {
			if(event.genericEventType != null)
				attribute = event.genericEventType.name();
		} else if(attName.equals("Data")) {
			// event.data must be non-null here, and its bytes are decoded with the default
			// charset.
			attribute = new String(event.data);
		} else if(attName.equals("AccountName")) {
			attribute = event.accountName;
		}
		return attribute;
	}

	/**
	 * Only "NumericalValue" and "TimeStamp" are mapped; any other name returns 0, so for example
	 * GE 0 on an unmapped name matches every event. The mapped Long fields must be non-null, since
	 * unboxing null throws NullPointerException.
	 */
	private long getEventLongAttribute(String attName, JSCassiusEvent event) {
		long attribute = 0;

		if(attName.equals("NumericalValue")) {
			attribute = event.value.longValue();
		} else if (attName.equals("TimeStamp")) {
			attribute = event.timestamp.longValue();
		} 
		return attribute;
	}
}
