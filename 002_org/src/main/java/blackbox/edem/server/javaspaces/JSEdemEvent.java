package blackbox.edem.server.javaspaces;

import net.jini.core.entry.Entry;

/**
 * One published event stored as a space entry. When it is used as a template, null fields act as
 * wildcards.
 */
public class JSEdemEvent implements Entry {
	
	private static final long serialVersionUID = 1L;
	/**
	 * The name of the event
	 */
	public String eventName = null;
	/**
	 * A name associated with this event's source
	 */
	public String sourceName = null;
	/**
	 * java.lang.String representation of this event-source's class
	 */
	public String sourceClass = null;
	/**
	 * Time stamp of the event
	 */
	public Long timeStamp = null; 
	
	/**
	 * Prints [eventName|sourceName|sourceClass|timeStamp], with "null" for unset fields.
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer("[");
		buffer.append (eventName).append ("|");
		buffer.append (sourceName).append ("|");
		buffer.append (sourceClass).append ("|");
		buffer.append (timeStamp).append ("]");
		return buffer.toString();
	}
			
}
