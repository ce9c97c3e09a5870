/*
 * Holds one event record whose constructor fills every field once, substituting defaults for null
 * data, a negative timestamp and a null generic type. The account name stays null until
 * setAccountName is called, and the getters and toString only read these fields back.
 */
package blackbox.cassius.kernel.datamodel;

import blackbox.cassius.API.ICassiusEvent;

public class CassiusEvent implements ICassiusEvent {

	private static final long serialVersionUID = 1L;

    /**
     * Set to the wall-clock time of construction, separate from timestamp, which the caller may
     * supply.
     */
    private long timeCreated=0;
    
    private String person;
	private String summary;
	private String place;
	
	private byte[] data = new byte[0];
	
	private long value;
	private long timestamp;
	
	private String objectTypeName;
	private String objectId;
	private String objectName;
	private String eventName;
	
	private String accountName = null;
	
	// The default is set to NONE
	public ICassiusEvent.GENERIC_EVENT_TYPE genericEventType = ICassiusEvent.GENERIC_EVENT_TYPE.NONE;

	public CassiusEvent(String event, String objectName, String objectId,
			String objTypeName, String person, String summary, String place, byte[] data,
			long value, long timestamp, ICassiusEvent.GENERIC_EVENT_TYPE genericType) {
		
        timeCreated = System.currentTimeMillis();

		eventName = event;
		objectTypeName = objTypeName;
		this.objectId = objectId;
		this.objectName = objectName;
		
		this.person = person;
		this.summary = summary;
		this.place = place;
		
		// A null data argument keeps the empty array, so getData never returns null.
		if (data != null)
			this.data = data;
		
		this.value = value;
		
		// Zero and positive timestamps are kept as given, while -1, for example, is replaced by
		// the current time in milliseconds, so a stored timestamp is never negative.
		if (timestamp >= 0)
			this.timestamp = timestamp;
		else
			this.timestamp = System.currentTimeMillis();
		
		if (genericType != null)
			this.genericEventType = genericType;
		
	}

	
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("[");
		// The account part is printed only after setAccountName has given a non-null value.
		if (accountName != null) {
			sb.append("accountName = " + accountName + ", ");
		}
		

		sb.append("person = " + person + ", ");
		sb.append("summary = " + summary + ", ");
		sb.append("place = " + place + ", ");
		// Concatenating a byte array appends its type and identity hash, not its bytes.
		sb.append("data = " + data + ", ");
		sb.append("value = " + value + ", ");
		sb.append("timestamp = " + timestamp + ", ");
		
		sb.append("objectTypeName = " + objectTypeName + ", ");
		sb.append("objectId = " + objectId + ", ");
		sb.append("objectName = " + objectName + ", ");
		sb.append("eventName = " + eventName + ", ");
		if (genericEventType != null)
			sb.append("genericEventType = " + genericEventType.name() );
		sb.append("]");
		return sb.toString();
	}


	public String getAccountName() {
		return accountName;
	}


	public void setAccountName(String accountN) {
		accountName = accountN;
	}
	
	/**
	 * Returns the stored array itself, so changes made by the caller show in this event.
	 */
	public byte[] getData() {
		return data;
	}

	public String getObjectTypeName() {
		return objectTypeName;
	}
	
	public GENERIC_EVENT_TYPE getGenericEventType() {
		return genericEventType;
	}


	public long getNumericalValue() {
		return value;
	}


	public String getObjectId() {
		return this.objectId;
	}


	public String getPerson() {
		return this.person;
	}


	public String getPlace() {
		return this.place;
	}


	public String getSummary() {
		return this.summary;
	}


	public long getTimestamp() {
		return this.timestamp;
	}

	public String getObjectName() {
		return this.objectName;
	}


	public String getEventName() {
		return this.eventName;
	}
	
	
	public long getTimeCreated() {
	    return timeCreated;
	}

}
