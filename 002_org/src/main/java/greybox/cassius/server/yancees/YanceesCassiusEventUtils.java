/*
 * Converts events between Cassius and YANCEES in both directions, with one named attribute per
 * Cassius field and the account name added as an attribute. publish uses createYanceesEvent, and
 * SubscriberMediator.notify uses parseYanceesEvent on each delivered event.
 */
package greybox.cassius.server.yancees;

import blackbox.cassius.API.CassiusNSException;
import blackbox.cassius.API.ICassiusEvent;
import blackbox.cassius.API.ICassiusObjectType;
import blackbox.cassius.kernel.datamodel.CassiusEvent;

import edu.uci.isr.yancees.AttributeNotFoundException;
import edu.uci.isr.yancees.WrongAttributeTypeException;
import edu.uci.isr.yancees.YanceesEvent;

public class YanceesCassiusEventUtils
{
	private static String HDR= "CassiusEventUtils: " ;
	
	/**
	 * The generic event type is stored as its enum name, or null when the event has none, so
	 * parseYanceesEvent can rebuild it with valueOf.
	 */
	public static YanceesEvent createYanceesEvent(ICassiusEvent event, String accountName) {
		YanceesEvent evt = new YanceesEvent();
		evt.put("Event", event.getEventName());
        evt.put("ObjectID", event.getObjectId());
        evt.put("ObjectName", event.getObjectName());
        
        String objTypeName = event.getObjectTypeName();
        evt.put("ObjectType", objTypeName);
  
        ICassiusEvent.GENERIC_EVENT_TYPE evtType = event.getGenericEventType();
        String evtTypeName = null;
        if(evtType != null)
        	evtTypeName = evtType.name();
        
        evt.put("GenericEvent", evtTypeName);
        
        evt.put("NumericalValue", event.getNumericalValue());
        evt.put("Person", event.getPerson());
        evt.put("Place", event.getPlace());
        evt.put("Summary", event.getSummary());
        evt.put("TimeStamp", event.getTimestamp());
        evt.put("Data", event.getData());
        evt.put("AccountName",accountName);      
        
        return evt;
	}

	/**
	 * Attributes are read one by one; the first missing or mistyped attribute stops the reading,
	 * and the later fields keep their initial null or 0 while an event is still built from them.
	 */
	public static ICassiusEvent parseYanceesEvent(YanceesEvent notif) 
	{
        ICassiusEvent response = null;
        
        String event = null;
        String objectName = null;
        String objectId = null;
        String person = null;
        String summary = null;
        String place = null;
        byte data[] = null;     
        long value = 0;
        long timestamp = 0;
        String accountName = null;
        String objTypeName = null;
        String genericEvent = null;
        ICassiusEvent.GENERIC_EVENT_TYPE genericType = null;
        ICassiusObjectType objType = null;
        
        try
        {
            event = notif.getString("Event");
            objectName = notif.getString("ObjectName");
            objectId = notif.getString("ObjectID");
            person = notif.getString("Person");
            summary = notif.getString("Summary");
            place = notif.getString("Place");
            data = notif.getByteArray("Data");
            value = notif.getLong("NumericalValue");
            timestamp = notif.getLong("TimeStamp");
            accountName = notif.getString("AccountName");
            objTypeName = notif.getString("ObjectType");
            genericEvent = notif.getString("GenericEvent");
            // valueOf throws IllegalArgumentException for a name the enum lacks, and neither catch
            // below handles it.
            if (genericEvent != null)
                genericType = ICassiusEvent.GENERIC_EVENT_TYPE.valueOf(genericEvent);
            
            try
            {
                // Goes through the singleton, so the first use may create the YANCEES connection;
                // a CassiusNSException is printed and parsing continues.
                objType = YanceesCassiusAPIImplementation.getInstance().getObjectType(accountName, objTypeName);
            }
            catch (CassiusNSException e)
            {
                System.err.println(HDR + "null objectType returned" );
            }
        }
        catch (WrongAttributeTypeException e)
        {
            e.printStackTrace();
        }
        catch (AttributeNotFoundException e)
        { 
            e.printStackTrace();
        }

        response = new CassiusEvent(event, objectName, objectId, objTypeName,person,summary,place,data,value,timestamp,genericType);
        response.setAccountName(accountName);

        return response;
    }
}
