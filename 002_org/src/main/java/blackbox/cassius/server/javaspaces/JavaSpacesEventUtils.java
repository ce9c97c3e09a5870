/*
 * Converts Cassius events to and from JSCassiusEvent entries for the JavaSpace. createJSElement
 * copies the event's fields, adds the account name and queue counter, and leaves subscriptionID
 * null. parseCassiusEvent builds a CassiusEvent back from an entry's fields.
 */
package blackbox.cassius.server.javaspaces;

import blackbox.cassius.API.ICassiusEvent;
import blackbox.cassius.kernel.datamodel.CassiusEvent;

/**
 * This class does utility tasks around encoding/decoding CassiusEvents and
 * JSCassiusEvents for sending them through JavaSpaces
 */

public class JavaSpacesEventUtils {	

	public static ICassiusEvent parseCassiusEvent( JSCassiusEvent entry){
			CassiusEvent response = null;
			
			// The value and timestamp fields are Long objects that get unboxed here, so an entry
			// with either field null throws NullPointerException.
			response = new CassiusEvent(entry.event,
									entry.objectName,
									entry.objectId,
									entry.objectTypeName,
									entry.person,
									entry.summary,
									entry.place,
									entry.data,
									entry.value.longValue(),
									entry.timestamp.longValue(),
									entry.genericEventType
								);
				
			return response;
	}
	
	
	public static JSCassiusEvent createJSElement(ICassiusEvent event, String accountName, long eventCounter){
		JSCassiusEvent jsElement = new JSCassiusEvent();
		// basic fields in each entry:
		
		jsElement.person 	 	   = event.getPerson();
		jsElement.summary          = event.getSummary();
		jsElement.place     	   = event.getPlace();
		jsElement.data 		       = event.getData();
		jsElement.value     	   = new Long(event.getNumericalValue());
		jsElement.timestamp        = new Long(event.getTimestamp());
		jsElement.objectTypeName   = event.getObjectTypeName();
		jsElement.objectId 	 	   = event.getObjectId();
		jsElement.objectName       = event.getObjectName();
		jsElement.event    		   = event.getEventName();
		jsElement.genericEventType = event.getGenericEventType();
	
		// cassius fields in each entry
		jsElement.accountName = accountName;
		jsElement.queueCounter = new Long(eventCounter);
		// The mediator's matchAndStore sets subscriptionID when an event matches a subscription,
		// so it starts out null.
		jsElement.subscriptionID = null;
		
		return jsElement;
	}
}
