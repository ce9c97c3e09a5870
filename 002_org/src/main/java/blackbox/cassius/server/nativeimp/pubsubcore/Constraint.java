/*
 * Holds one test on a named event attribute, an operation and either a text value or a long value,
 * and checks events against it. matchEvent picks a branch by operation, then reads the event
 * attribute through one of two lookups that map attribute names to ICassiusEvent getters: one for
 * text attributes and one for long attributes. Only the long constructor marks the constraint as
 * numerical. That flag decides how EQ compares and which value equals and toString use.
 */
package blackbox.cassius.server.nativeimp.pubsubcore;

import blackbox.cassius.API.ICassiusEvent;

import java.io.Serializable;

/*
 * Constraint carries a name-value pair that represents a restriction.
 * It provides method for lookup and comparison for the filter engine.
 */
public 	class Constraint implements Serializable {
	private static final long serialVersionUID = 1L;//for serialization
	
	// constraint operation type
	public enum OPERATION {
		CONTAINS,
		EQ,
		LE,
		GE,
		LT,
		GT
	}
	// members
	private String name = null;
	private String stringValue = null;
	private long longValue = 0;
	private OPERATION operation = null;
	/**
	 * Set only by the long constructor; for text or byte-array constraints it stays false and
	 * longValue stays 0.
	 */
	private boolean isNumericalExpression = false;
 
	// constructors
	public Constraint(OPERATION op, String name, String value) {
		this.name = name;
		this.stringValue = value;
		this.operation = op;		
	}
	public Constraint(OPERATION op, String name, long value) {
		this.name = name;
		this.longValue = value;
		this.operation = op;
		this.isNumericalExpression = true;
	}
	/**
	 * The bytes are decoded with the platform default charset and kept as text, so the constraint
	 * behaves exactly like one built from a String.
	 */
	public Constraint(OPERATION op, String name, byte[] value) {
		this.name = name;
		this.stringValue = new String(value);
		this.operation = op;
	}
	// methods
	public long getLongValue() {
		return longValue;
	}
	/**
	 * Re-encodes the stored text with the platform default charset rather than returning the
	 * original array.
	 */
	public byte[] getByteArrayValue() {
		return stringValue.getBytes();
	}
	public String getStringValue() {
		return stringValue;
	}
	public String getName() {
		return name;
	}
	public OPERATION getOperation() {
		return operation;
	}
	public boolean matchEvent(ICassiusEvent event) {
		return isEventMatch(event);
	}
	/**
	 * An overload taking a Constraint, so it only applies where the static type is Constraint. A
	 * numerical and a text constraint are never equal: (EQ, "TimeStamp", 5L) versus (EQ,
	 * "TimeStamp", "5") gives false. Numerical pairs compare longValue, text pairs compare
	 * stringValue, and both compare operation and name.
	 */
	public boolean equals(Constraint c) {
		if(c.isNumericalExpression && this.isNumericalExpression) {
			if(c.longValue == this.longValue && c.operation == this.operation && c.name.equals(this.name))
				return true;
			else
				return false;
		} else if(!c.isNumericalExpression && !this.isNumericalExpression) {
			if(c.stringValue.equals(this.stringValue) && c.operation == this.operation && c.name.equals(this.name)) {
				return true;
			}
			return false;
		}
		return false;
	}
	public String toString() {
		if(isNumericalExpression) {
			return new StringBuilder(String.valueOf(name)).append(" ").append(operation.name()).append(" ").append(longValue).toString();
		}
		return new StringBuilder(String.valueOf(name)).append(" ").append(operation.name()).append(" ").append(stringValue).toString();
	}
	//------------- private methods -----------------------------
	private boolean isEventMatch(ICassiusEvent event) {
		boolean isMatch = false;
		// Substring test on a text attribute; when the name maps to no text attribute the lookup
		// gives null and the result stays false.
		if(operation == OPERATION.CONTAINS) {
			String attValue = getEventStringAttribute(name, event);
			if(attValue != null)
				isMatch = attValue.contains(stringValue);
		} else if(operation == OPERATION.EQ) {
			// EQ is the only operation that branches on the constraint kind; the ordering
			// operations below always read a long attribute.
			if(isNumericalExpression) {
				long attValue = getEventLongAttribute(name, event);
				if(attValue == longValue)
					isMatch = true;
			} else {
				String attValue = getEventStringAttribute(name, event);
				if(attValue != null)
					isMatch = attValue.equals(stringValue);
			}
		} else if(operation == OPERATION.GE) {
			// Compares against longValue, which is 0 for constraints built from text or bytes.
			long attValue = getEventLongAttribute(name, event);
			if(attValue >= longValue)
				isMatch = true;
		} else if(operation == OPERATION.GT) {
			long attValue = getEventLongAttribute(name, event);
			if(attValue > longValue)
				isMatch = true;
		} else if(operation == OPERATION.LE) {
			long attValue = getEventLongAttribute(name, event);
			if(attValue <= longValue)
				isMatch = true;
		} else if(operation == OPERATION.LT) {
			long attValue = getEventLongAttribute(name, event);
			if(attValue < longValue)
				isMatch = true;
		}
		return isMatch;
	}
	/**
	 * Names are matched exactly and case-sensitively; any name not listed leaves the result null,
	 * so CONTAINS and text EQ then fail.
	 */
	private String getEventStringAttribute(String attName, ICassiusEvent event) {
		String attribute = null;
		// map the attribute name to the event's value
		if(attName.equals("ObjectID"))
			attribute = event.getObjectId();
		else if(attName.equals("ObjectName"))
			attribute = event.getObjectName();
		else if(attName.equals("Summary"))
			attribute = event.getSummary();
		else if(attName.equals("Person"))
			attribute = event.getPerson();
		else if(attName.equals("Place"))
			attribute = event.getPlace();
		else if(attName.equals("Event"))
			attribute = event.getEventName();
		else if(attName.equals("ObjectType"))
			attribute = event.getObjectTypeName();
		else if(attName.equals("GenericEvent"))
			attribute = event.getGenericEventType().name();
		else if(attName.equals("Data"))
			attribute = new String(event.getData());
		else if(attName.equals("AccountName"))
			attribute = event.getAccountName();
		return attribute;
	}
	/**
	 * Only "NumericalValue" and "TimeStamp" are read; any other name yields 0, so (LE, "Other",
	 * 10) matches because 0 <= 10.
	 */
	private long getEventLongAttribute(String attName, ICassiusEvent event) {
		long attribute = 0;
		if(attName.equals("NumericalValue"))
			attribute = event.getNumericalValue();
		else if(attName.equals("TimeStamp"))
			attribute = event.getTimestamp();
		return attribute;
	}
}
