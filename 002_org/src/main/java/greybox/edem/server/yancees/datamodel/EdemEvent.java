/*
 * Immutable event record carrying a name, source name, source class and time stamp, plus a numeric
 * ID handed out at construction. getEventSpec shows unset parts as "*", while toString prints them
 * as null and also adds the time stamp.
 */
package greybox.edem.server.yancees.datamodel;

import blackbox.edem.API.IEdemEvent;

import java.io.Serializable;

public class EdemEvent implements IEdemEvent, Serializable {

	/**
	 * Serial version ID
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Shared by every instance in the JVM; each construction takes the current value and then
	 * increments it, so IDs start at 0 in each run.
	 */
	private static long counter = 0;

	private long myID = counter++;
	private String eventName = null;
	private String sourceName = null;
	private String sourceClass = null;
	/**
	 * This default is always overwritten by the four-argument constructor, which both constructors
	 * reach.
	 */
	private long timeStamp = System.currentTimeMillis();
	
	public EdemEvent(String eventName, String sourceName, String sourceClass) {
		this(eventName, sourceName, sourceClass, System.currentTimeMillis());
	}
	
	public EdemEvent(String eventName, String sourceName, String sourceClass, long timeStamp) {
		this.eventName = eventName;
		this.sourceName = sourceName;
		this.sourceClass = sourceClass;
		this.timeStamp = timeStamp;
	}

	public long getId() {
		return myID;
	}

	public String getSourceClass() {
		return sourceClass;
	}

	public String getSourceName() {
		return sourceName;
	}

	public String getName() {
		return eventName;
	}

	public String paramString() {
		return eventName;
	}
	
	public long getTimeStamp() {
		return timeStamp;
	}

	/**
	 * Format: name|source|class, with "*" for unset parts.
	 */
	public String getEventSpec() {
		// For example, name click, no source name and class Button give click|*|Button.
		return (eventName != null ? eventName : "*") 
			+"|"+(sourceName != null ? sourceName : "*") 
			+"|"+(sourceClass != null ? sourceClass : "*");
	}

	public String toString() {
		return new StringBuilder()
			.append("[")    
			.append(eventName)
			.append("|")    
			.append(sourceName)
			.append("|")    
			.append(sourceClass)
			.append("|")    
			.append(timeStamp)
			.append("]").toString();	
	}
	

}
