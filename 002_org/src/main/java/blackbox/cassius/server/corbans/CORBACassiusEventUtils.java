/*
 * Converts between Cassius events and CORBA notification StructuredEvents in both directions.
 * createCORBAEvent writes twelve named filterable properties, each value as a string, under a
 * fixed domain and type name. createEdemEvent reads those properties back by name and rebuilds a
 * CassiusEvent. Numbers, the generic event type and the byte data all pass through string form, so
 * the two methods must agree on property names and encodings.
 */
package blackbox.cassius.server.corbans;

import blackbox.cassius.API.ICassiusEvent;
import blackbox.cassius.kernel.datamodel.CassiusEvent;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CosNotification.EventHeader;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.FixedEventHeader;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.StructuredEvent;

public class CORBACassiusEventUtils {

	/**
	 * These two names go into every outgoing header and into the subscription's filter constraint,
	 * so a change here changes what subscribers match.
	 */
	public static final String DOMAIN_NAME = "CASSIUS";
	public static final String TYPE_NAME   = "CassiusEvent";

	/**
	 * Properties are matched by name, so their order in the array does not matter. Unknown names
	 * are ignored, and for a repeated name the later entry wins. A missing name leaves its
	 * default: null strings, empty data, zero numbers and NONE.
	 */
	public static ICassiusEvent createEdemEvent(StructuredEvent event) {
		
		String person = null;
		String summary = null;
		String place = null;
		byte[] data = new byte[] {};
		long value = 0;
		long timestamp = 0;
		String objectTypeName = null;
		String objectId = null;
		String objectName = null;
		String eventName = null;
		String accountName = null;
		ICassiusEvent.GENERIC_EVENT_TYPE genericEventType = ICassiusEvent.GENERIC_EVENT_TYPE.NONE;
		
		CassiusEvent cassiusEvent = null;
		
        int j;
        for ( j = 0; j < event.filterable_data.length; j++ )
        {
              String name = event.filterable_data[j].name;

              // extract_string throws BAD_OPERATION when the Any holds no string, for example a
              // field the sender left empty through insertString; that field keeps its default and
              // the loop continues. NumberFormatException from parseLong or
              // IllegalArgumentException from valueOf is not caught and leaves the method.
              try {
            	  if ( name.equals( "AccountName" ) ) {
            		  accountName = event.filterable_data[j].value.extract_string();
            	  } else if ( name.equals( "Data" )) {
            		  // Both directions use the platform default charset, so sender and receiver
            		  // must share it for the bytes to match.
            		  data = event.filterable_data[j].value.extract_string().getBytes();
            	  } else if ( name.equals( "Event" )) {
            		  eventName = event.filterable_data[j].value.extract_string(); 
            	  } else if ( name.equals( "GenericEvent" )) {
            		  // Expects the text createCORBAEvent wrote from the enum constant; for
            		  // example "NONE" gives NONE.
            		  genericEventType = ICassiusEvent.GENERIC_EVENT_TYPE.valueOf(event.filterable_data[j].value.extract_string());
            	  } else if ( name.equals( "NumericalValue" )) {
            		  // Decimal text back to a long; for example "42" gives 42L.
            		  value = Long.parseLong(event.filterable_data[j].value.extract_string()); 
            	  } else if ( name.equals( "ObjectID" )) {
            		  objectId = event.filterable_data[j].value.extract_string();
            	  } else if ( name.equals( "ObjectName" )) {
            		  objectName = event.filterable_data[j].value.extract_string();
            	  } else if ( name.equals( "ObjectType" )) {
            		  objectTypeName = event.filterable_data[j].value.extract_string(); 
            	  } else if ( name.equals( "Person" )) {
            		  person = event.filterable_data[j].value.extract_string();
            	  } else if ( name.equals( "Place" )) {
            		  place = event.filterable_data[j].value.extract_string(); 
            	  } else if ( name.equals( "Summary" )) {
            		  summary = event.filterable_data[j].value.extract_string();
            	  } else if ( name.equals( "TimeStamp" )) {
            		  timestamp = Long.parseLong(event.filterable_data[j].value.extract_string()); 
            	  }
              } catch(BAD_OPERATION ex) {
            	  ex.printStackTrace(System.err);
              }
        }
        // Built after the loop so every field is known; the account name is set separately because
        // the constructor does not take it.
        cassiusEvent = new CassiusEvent(eventName, objectName, objectId, objectTypeName, person, summary, place, data, value, timestamp, genericEventType);
        cassiusEvent.setAccountName(accountName);
        
		return cassiusEvent;
	}
	
	/**
	 * @return
	 * CORBA event
	 */
	public static StructuredEvent createCORBAEvent(ORB orb, ICassiusEvent e) {

		StructuredEvent event = null;
		/*
		 * Create Event Data
		 */
		EventType eventType = new EventType(DOMAIN_NAME, TYPE_NAME);
		// The fixed header's event name reuses TYPE_NAME, and the variable header stays empty.
		FixedEventHeader fixedEventHeader = new FixedEventHeader(eventType, TYPE_NAME);		
		Property[] variableHeader = new Property[0];
		EventHeader eventHeader = new EventHeader(fixedEventHeader, variableHeader);

        // One slot for each name createEdemEvent reads; the slot index carries no meaning for the
        // reader, only the name does.
        Property[] filterableData = new Property[12];
        
        filterableData[0] = new Property("AccountName", orb.create_any());
        // Nullable string fields go through insertString, so a null leaves the Any empty and the
        // reader keeps its default.
        insertString(filterableData[0].value, e.getAccountName());
        
        filterableData[1] = new Property("Data", orb.create_any());
        // Inserted directly: a null getData result makes new String throw NullPointerException,
        // and so does a null generic event type on its toString call.
        filterableData[1].value.insert_string(new String(e.getData()));
        
        filterableData[2] = new Property("Event", orb.create_any());
        insertString(filterableData[2].value, e.getEventName());
        
        filterableData[3] = new Property("GenericEvent", orb.create_any());
        filterableData[3].value.insert_string(e.getGenericEventType().toString());
        
        filterableData[4] = new Property("NumericalValue", orb.create_any());
        // Numbers travel as decimal strings; for example 42 becomes "42" and is parsed back with
        // Long.parseLong.
        filterableData[4].value.insert_string(String.valueOf(e.getNumericalValue()));
        
        filterableData[5] = new Property("ObjectID", orb.create_any());
        insertString(filterableData[5].value, e.getObjectId());
        
        filterableData[6] = new Property("ObjectName", orb.create_any());
        insertString(filterableData[6].value, e.getObjectName());
        
        filterableData[7] = new Property("ObjectType", orb.create_any());
        insertString(filterableData[7].value, e.getObjectTypeName());
       
        filterableData[8] = new Property("Person", orb.create_any());
        insertString(filterableData[8].value, e.getPerson());
        
        filterableData[9] = new Property("Place", orb.create_any());
        insertString(filterableData[9].value, e.getPlace());
        
        filterableData[10] = new Property("Summary", orb.create_any());
        insertString(filterableData[10].value, e.getSummary());

        filterableData[11] = new Property("TimeStamp", orb.create_any());
        filterableData[11].value.insert_string(String.valueOf(e.getTimestamp()));

        
        // The body carries no payload; an empty string still gives the Any a value.
        Any msg = orb.create_any();
        msg.insert_string("");

        event = new StructuredEvent(eventHeader, filterableData, msg);
        
        return event;
	}

	/**
	 * Inserts the string into the Any; a null string leaves the Any empty, which the
	 * reader treats as an unset field.
	 */
	private static void insertString(Any any, String s) {
		// A null string skips the insert, leaving the Any empty.
		if (s != null) {
			any.insert_string(s);
		}
	}
	
}
