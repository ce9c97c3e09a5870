/*
 * Serializable event contract: string constants name an event's attributes and event kinds, and
 * the getters read them back. Only the account name has a setter; every other value is read-only
 * through this interface.
 */
package blackbox.cassius.API;

import java.io.Serializable;

/**
 * Compositional interface of the event representations accepted by Cassius.
 */
public interface ICassiusEvent extends Serializable
{
	/**
	 * Kinds of change an event can report, returned by getGenericEventType.
	 */
	public enum GENERIC_EVENT_TYPE {NONE, ACTIVE, INACTIVE, INCREASE, DECREASE, CHANGE};
	
	/**
	 * Attribute keys for the object an event concerns; the same names appear among the getters
	 * below.
	 */
	public final static String OBJECT_ID = "ObjectID";
	public final static String OBJECT_NAME = "ObjectName";
	public final static String OBJECT_TYPE_NAME = "ObjectType";
	
	//Event names
	public final static String GENERIC_EVENT = "GenericEvent";
	public final static String NUMERICAL_VALUE = "NumericalValue";
	public final static String TIMESTAMP = "TimeStamp";
	public final static String SUMMARY = "Summary";
	public final static String PERSON = "Person";
	public final static String PLACE = "Place";
	public final static String DATA = "Data";
	public final static String EVENT = "Event";
	public final static String ACCOUNT_NAME = "AccountName";
	
	public void setAccountName(String accountName); 
	
	public String getAccountName();
	
	public String getEventName();
	
	public String getObjectName();
	
	public String getObjectId();
	
	public String getObjectTypeName();
	
	public long getTimestamp();
	
	public GENERIC_EVENT_TYPE getGenericEventType();
	
	public String getPerson();
	
	public String getSummary();
	
	public String getPlace();
	
	public long getNumericalValue();
	
	public byte[] getData();
}
