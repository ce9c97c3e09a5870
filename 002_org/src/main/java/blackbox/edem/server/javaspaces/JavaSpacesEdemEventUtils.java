/*
 * Converts between the API's event objects and JSEdemEvent space entries, copying the name, source
 * name, source class and time stamp field by field.
 */
package blackbox.edem.server.javaspaces;

import blackbox.edem.API.IEdemEvent;
import blackbox.edem.kernel.EdemEvent;

public class JavaSpacesEdemEventUtils {

	public static JSEdemEvent createJSElement (IEdemEvent e) {
		JSEdemEvent jsElement = new JSEdemEvent();
		jsElement.eventName = e.getName();
		jsElement.sourceName = e.getSourceName();
		jsElement.sourceClass = e.getSourceClass();
		jsElement.timeStamp = new Long(e.getTimeStamp());
		return jsElement;
	}
	
	public static IEdemEvent createEdemEvent (JSEdemEvent evt) {
		String sourceClass = evt.sourceClass;
		String sourceName = evt.sourceName;
		String eventName = evt.eventName;
		// Expects a non-null timeStamp, which createJSElement always sets; an entry with a null
		// timeStamp throws NullPointerException here.
		long timeStamp = evt.timeStamp.longValue();
		
		IEdemEvent event = new EdemEvent(eventName, sourceName, sourceClass, timeStamp);
		return event;
	}
}
