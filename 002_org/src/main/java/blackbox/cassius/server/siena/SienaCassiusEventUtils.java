package blackbox.cassius.server.siena;

import blackbox.cassius.API.ICassiusEvent;
import blackbox.cassius.kernel.datamodel.CassiusEvent;

import siena.Notification;

/**
 * Creates/parses Siena notifications from ICassiusEvents.
 * 
 *
 */
public class SienaCassiusEventUtils 
{

	/**
	 * Creates a Siena notification from the given event.
	 * 
	 * @param event event to be converted.
	 * @param accountName sender's account name.
	 * @return the corresponding Siena notification.
	 */
	public static Notification createSienaNotification(
		ICassiusEvent event,
		String accountName
	)
	{
		// Attribute keys here must match those read back in parseSienaNotification; AccountName is
		// also the key parseConstraint filters on.
		Notification n = new Notification();
		
		//Mandatory fields:
		n.putAttribute("Event", event.getEventName());
		n.putAttribute("ObjectID", event.getObjectId());
		n.putAttribute("ObjectName", event.getObjectName());
		n.putAttribute("ObjectType", event.getObjectTypeName());
		// Stored by enum name so parseSienaNotification can restore it with valueOf.
		n.putAttribute("GenericEvent", event.getGenericEventType().name());
		
		//Optional fields:
		n.putAttribute("NumericalValue", event.getNumericalValue());
		n.putAttribute("Person", event.getPerson());
		n.putAttribute("Place", event.getPlace());
		n.putAttribute("Summary", event.getSummary());	
		n.putAttribute("TimeStamp", event.getTimestamp());		
		n.putAttribute("Data", event.getData());
		// The account travels as an ordinary attribute so subscription filters can match on it.
		n.putAttribute("AccountName", accountName);
		
		return n;
	}

	/**
	 * Creates a ICassiusEvent from the given Siena notification.
	 * 
	 * @param notif to be parsed.
	 * 
	 * @return parsed ICassiusEvent object.
	 */	
	public static ICassiusEvent parseSienaNotification( 
		Notification notif
	)
	{
		String event, objectName, objectId, person, summary, place;
		byte[] data;
		long value, timestamp;
		String accountName;
		String objTypeName;
		String genericEvent;
 		ICassiusEvent.GENERIC_EVENT_TYPE genericType;
 
		ICassiusEvent response = null;
		
		//Mandatory Fields:
		event = notif.getAttribute("Event").stringValue();
		objectName = notif.getAttribute("ObjectName").stringValue();
		objectId = notif.getAttribute("ObjectID").stringValue();
		
		//Optional Fields:
		person = notif.getAttribute("Person").stringValue();
		summary = notif.getAttribute("Summary").stringValue();
		place = notif.getAttribute("Place").stringValue();
		data = notif.getAttribute("Data").byteArrayValue();
		value = notif.getAttribute("NumericalValue").longValue();
		timestamp = notif.getAttribute("TimeStamp").longValue();
		accountName = notif.getAttribute("AccountName").stringValue();
		objTypeName = notif.getAttribute("ObjectType").stringValue();
		
		//Generic Event Type
		genericEvent = notif.getAttribute("GenericEvent").stringValue();
		// valueOf throws IllegalArgumentException if the name matches no constant.
		genericType = ICassiusEvent.GENERIC_EVENT_TYPE.valueOf(genericEvent);

 
		response = new CassiusEvent(
							event, objectName, objectId,
							objTypeName, person, 
							summary, place, data,
							value, timestamp, genericType);
		// The account is not a constructor argument, so it is set afterwards.
		response.setAccountName(accountName);
		
		return response;
	}
}
