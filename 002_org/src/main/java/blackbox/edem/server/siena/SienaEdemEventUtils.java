/*
 * Maps an EDEM event's four fields to and from named Siena attributes. An event published through
 * SienaEdemAPIImplementation can then be rebuilt into an IEdemEvent when SienaEventFilter receives
 * it. Both methods must use the same attribute names.
 */
package blackbox.edem.server.siena;

import blackbox.edem.API.IEdemEvent;
import blackbox.edem.kernel.EdemEvent;

import siena.Notification;

/**
 * Converts between EDEM events and Siena notifications, using the attributes 
 * 
 * "sourceClass"
 * "sourceName"
 * "timeStamp"
 * "eventName"
 *
 */
public class SienaEdemEventUtils {
	
	public static Notification createSienaNotification(IEdemEvent e){		
		
		Notification n = new Notification();
		n.putAttribute("eventName", e.getName());
		n.putAttribute("sourceName", e.getSourceName());
		n.putAttribute("sourceClass", e.getSourceClass());
		// The timestamp is read back below with longValue.
		n.putAttribute("timeStamp", e.getTimeStamp());
		
		return n;		
	}	
	
	public static IEdemEvent createEdemEvent(Notification n){
		
		String sourceClass = null;
		String sourceName = null;
		String eventName = null;
		long timeStamp = 0; 
		
		// Assumes the notification carries all four attributes, as createSienaNotification writes
		// them.
		sourceClass = n.getAttribute("sourceClass").stringValue();
		sourceName = n.getAttribute("sourceName").stringValue();
		eventName = n.getAttribute("eventName").stringValue();
		timeStamp = n.getAttribute("timeStamp").longValue();	
		
		// The decoded timestamp is passed to the event along with the three string fields.
		IEdemEvent event = new EdemEvent(eventName,sourceName,sourceClass,timeStamp);		
		
		return event;
	}

}
