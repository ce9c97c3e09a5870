/*
 * Converts between IImpromptuEvent objects and CosNotification StructuredEvents. createCORBAEvent
 * writes a fixed header holding DOMAIN_NAME and TYPE_NAME, plus a positional filterable_data array
 * whose values are all string Anys. Slots 0 to 3 are shared (EventType, Actor, OwnerPeer,
 * Timestamp), then peer events carry Action and NewColor in 4 and 5, and file events carry File,
 * Radius, Angle, Level and Action in 4 to 8. parseCORBAEvent reads the same slots by index rather
 * than by property name, so both methods must keep an identical order. The EventType string is
 * also what the filter constraints from CORBAImpromptuSubscriptionUtils compare against.
 */
package blackbox.impromptu.server.corbans;

import blackbox.impromptu.API.IFileEvent;
import blackbox.impromptu.API.IImpromptuEvent;
import blackbox.impromptu.API.IPeerEvent;
import blackbox.impromptu.kernel.FileEvent;
import blackbox.impromptu.kernel.PeerEvent;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CosNotification.EventHeader;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.FixedEventHeader;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.StructuredEvent;

public class CORBAImpromptuEventUtils
{
    private static String HDR = "ImpromptuEventUtils: ";
    
    /**
     * Used by CORBAEventFilter as the domain of the event type its filter constraint applies to.
     */
    public static final String DOMAIN_NAME = "IMPROMPTU";
    /**
     * Also the value the $type_name clause of every subscription constraint compares against.
     */
    public static final String TYPE_NAME = "ImpromptuEvent";
    
    //creates a CORBA Structured event from an IImpromptuEvent
    public static StructuredEvent createCORBAEvent(
	IImpromptuEvent e,
	ORB	orb
	)
    {
	StructuredEvent event = null;
	
	//create the headder
	
	 //1. create the FixedEventHeader
	 EventType eventType = new EventType(
			CORBAImpromptuEventUtils.DOMAIN_NAME,
			 CORBAImpromptuEventUtils.TYPE_NAME);
	 
	 // The type name is reused as the event name.
	 FixedEventHeader fixedEventHeader = 
  		   new FixedEventHeader(
  				eventType, 
  				CORBAImpromptuEventUtils.TYPE_NAME);
	 
	 //2. Event variable header (Optional)
	 Property[] variableHeader = new Property[0];
	 
	 //create the event header
         EventHeader eventHeader = new EventHeader(fixedEventHeader, variableHeader);

        // create the filterable data
        // 1. Correct data amount(depending on Event Data
        Property[] filterableData;
        // A peer event gets six slots. Anything else is labelled FILE and sized for nine slots,
        // but slots 4 to 8 are filled only when it is an IFileEvent.
        if(e instanceof IPeerEvent)
        {
            filterableData = new Property[6];
            
            //add the event type...
            filterableData[0] = new Property("EventType", orb.create_any());
            filterableData[0].value.insert_string(IImpromptuEvent.EVENT_TYPE.PEER.toString());            
        }
        else //default is a file
        {
            filterableData = new Property[9];
            
            //add the event type...
            filterableData[0] = new Property("EventType", orb.create_any());
            filterableData[0].value.insert_string(IImpromptuEvent.EVENT_TYPE.FILE.toString());                    
        }

        //2. init the property values...
        //Event type ipreviously added

        //Actor
        filterableData[1] = new Property("Actor", orb.create_any());
        filterableData[1].value.insert_string(e.getActorName());   
        
        //Owner peer
        filterableData[2] = new Property("OwnerPeer", orb.create_any());
        filterableData[2].value.insert_string(e.getPeerName());   
        
        //TimeStamp
        filterableData[3] = new Property("Timestamp", orb.create_any());
        // Written as a decimal string; parseCORBAEvent reads it back with Long.parseLong.
        filterableData[3].value.insert_string(Long.toString(e.getTimestamp()));  
        
        if(e instanceof IPeerEvent)
        {
            IPeerEvent peerEvent = (IPeerEvent) e;
            
            //Action	            
            filterableData[4] = new Property("Action", orb.create_any());
            filterableData[4].value.insert_string(peerEvent.getAction().toString());  
            
            //NewColor
            filterableData[5] = new Property("NewColor", orb.create_any());
            filterableData[5].value.insert_string(peerEvent.getColor());  
        }
        else if(e instanceof IFileEvent)
        {
            IFileEvent fileEvent = (IFileEvent)e;
            
            //File	
            filterableData[4] = new Property("File", orb.create_any());
            filterableData[4].value.insert_string(fileEvent.getFileName());  
            
            //radius
            filterableData[5] = new Property("Radius", orb.create_any());
            // Written with Long.toString, but parseCORBAEvent reads Radius, Angle and Level with
            // Integer.parseInt, so a value outside the int range throws NumberFormatException
            // there.
            filterableData[5].value.insert_string(Long.toString(fileEvent.getRadius()));
            
            //angle
            filterableData[6] = new Property("Angle", orb.create_any());
            filterableData[6].value.insert_string(Long.toString(fileEvent.getAngle()));

            //level
            filterableData[7] = new Property("Level", orb.create_any());
            filterableData[7].value.insert_string(Long.toString(fileEvent.getLevel()));
            
            //Action
            filterableData[8] = new Property("Action", orb.create_any());
            filterableData[8].value.insert_string(fileEvent.getAction().toString());       
        }

        // create the remainder data as a CORBA Any
        Any msg = orb.create_any();
        // The remainder body is an empty string; all content travels in filterable_data, where
        // channel filters can test it.
        msg.insert_string("");

        // create the (real structered event)
        event = new StructuredEvent(
	        		eventHeader, 
	        		filterableData, 
	        		msg);
	
	return event;
    }
    
    //parse CORBA Event into an Impromptu Event
    public static IImpromptuEvent parseCORBAEvent(StructuredEvent event)
    {
	IFileEvent fileResponse = null;
	IPeerEvent peerResponse = null;
	
	//1. Event Type
	String value = event.filterable_data[0].value.extract_string();
	
	//actor
	String actor = event.filterable_data[1].value.extract_string();
	
    //peer name
	String peerName = event.filterable_data[2].value.extract_string();
	
	//timestamp
	long timeStamp = Long.parseLong(event.filterable_data[3].value.extract_string());
	
	// The same toString value createCORBAEvent stored in slot 0 decides which layout the remaining
	// slots follow.
	if(value.equals(IImpromptuEvent.EVENT_TYPE.FILE.toString()))
	{  	    
	    String fileName = event.filterable_data[4].value.extract_string();
	    int radius = Integer.parseInt(event.filterable_data[5].value.extract_string());
	    int angle = Integer.parseInt(event.filterable_data[6].value.extract_string());
	    int level = Integer.parseInt(event.filterable_data[7].value.extract_string());
	    // valueOf throws IllegalArgumentException for a string that is not a constant name;
	    // round-trips work when the action's toString returns its name.
	    IFileEvent.FILE_ACTION action = 
		IFileEvent.FILE_ACTION.valueOf(event.filterable_data[8].value.extract_string());
	    
		
	    //create the file Response event
	    fileResponse = new FileEvent(peerName, 
		    			actor, 
		               timeStamp, 
		               fileName,
		               action, 
		               radius, 
		               angle, 
		               level);
	    
	    return fileResponse;
	}
	else if(value.equals(IImpromptuEvent.EVENT_TYPE.PEER.toString()))
	{
	    //get action and color
	    IPeerEvent.PEER_ACTION action = 
		IPeerEvent.PEER_ACTION.valueOf(event.filterable_data[4].value.extract_string());
	    String color = event.filterable_data[5].value.extract_string();
	    
	    //create the peer Response event
	    peerResponse = new PeerEvent(peerName, 
		    				actor, 
		                 				timeStamp,
                                                                   action,
		                 				color);
	    
	    return peerResponse;
	}
	else
	{
	    // Unknown EventType strings give null, which CORBAEventFilter still passes on to its
	    // listeners.
	    return null;
	}
    }
}
