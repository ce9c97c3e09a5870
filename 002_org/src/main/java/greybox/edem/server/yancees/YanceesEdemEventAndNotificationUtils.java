package greybox.edem.server.yancees;

import blackbox.edem.API.IEdemEvent;
import blackbox.edem.API.IEventDataLog;
import blackbox.edem.kernel.EdemEvent;
import blackbox.edem.kernel.EventDataLog;

import edu.uci.isr.yancees.AttributeNotFoundException;
import edu.uci.isr.yancees.EventInterface;
import edu.uci.isr.yancees.WrongAttributeTypeException;
import edu.uci.isr.yancees.YanceesEvent;

import greybox.edem.server.yancees.plugin.subscription.edemrule.YanceesEventDataLog;

import java.util.Vector;

/**
 * This class contains the functionality
 * to convert between MOLES and Yancees data formats
 *
 */
public class YanceesEdemEventAndNotificationUtils{

	private static String HDR="YanceesEdemEventUtils: ";
	
	/**
	 * These attribute names must match those read in getEdemEvent and those used by
	 * YanceesEventFilter.
	 */
	public static YanceesEvent getYanceesEvent(IEdemEvent event){
		YanceesEvent evt=new YanceesEvent();

		//sets the attributes of the Yancees event
		evt.put("eventName",event.getName());
		evt.put("sourceClass",event.getSourceClass());
		evt.put("sourceName",event.getSourceName());
		evt.put("timeStamp",event.getTimeStamp());
		return evt;
	}

	/**
	 * Creates an edem event from a Yancees notification
	 * @param event
	 * @return
	 */
	public static IEdemEvent getEdemEvent(YanceesEvent event) {
		// Returns null for null input, or when an attribute is missing or has the wrong type.
		EdemEvent evt=null;
		if (event!=null){
		try {
			String name=event.getString("eventName");
			String sourceClass=event.getString("sourceClass");
			String sourceName=event.getString("sourceName");
			long timestamp=event.getLong("timeStamp");

			// The constructor takes sourceName before sourceClass, the reverse of the read order
			// above.
			evt= new EdemEvent(name,sourceName,sourceClass,timestamp);
			
		} catch (AttributeNotFoundException e) {
			e.printStackTrace();
		} catch (WrongAttributeTypeException e) {
			e.printStackTrace();
		}
		}
		return evt;
	}
	
	public static IEdemEvent[] getEdemPattern(YanceesEvent[] evtList) {
		IEdemEvent[] result = new IEdemEvent[evtList.length];
		for (int i = 0; i < evtList.length; i++) {
			result[i] = getEdemEvent(evtList[i]);
		}
		return result;
	}
	
	/**
	 * Every element has to be a YanceesEvent, otherwise ClassCastException.
	 */
	public static IEdemEvent[] getEdemPattern(EventInterface[] evtList) {
		IEdemEvent[] result = new IEdemEvent[evtList.length];
		for (int i = 0; i < evtList.length; i++) {
			result[i] = getEdemEvent((YanceesEvent)evtList[i]);
		}
		return result;
	}	

    /**
     * Creates an edem event data log from a Yancees event data log
     * @param log
     * @return
     */
    public static IEventDataLog getEdemEventDataLog(YanceesEventDataLog log){
        EventDataLog result=null;
        // A null log yields an empty EVENT_DATA log rather than null.
        if (log!=null){
            result = new EventDataLog(IEventDataLog.DATA_TYPE.EVENT_DATA);
     
            //adds the event keys and values to the event data log
            String[] eventKeys=log.getEventKeys();
            EventInterface[] eventValues=log.getEventValues();
        	// Keys and values are paired by index, so eventValues must be at least as long as
        	// eventKeys.
        	if (eventKeys!= null && eventValues!=null)
	            for (int i=0;i<eventKeys.length;i++){
	                result.logEvent(eventKeys[i], YanceesEdemEventAndNotificationUtils.getEdemEvent((YanceesEvent)eventValues[i]));
	            }
            
            //adds the pattern keys and values to the edem event data log
        	String[] patternKeys=log.getPatternKeys();
        	Vector<EventInterface[]> patternValues=log.getPatternValues();
        	if (patternKeys!=null && patternValues!=null)
	            for (int i=0;i<patternKeys.length;i++){
	                //transform every pattern to IEdemEvent[]
	            	EventInterface[] events=patternValues.get(i);            	
	            	// patternValues.get(i) pairs with patternKeys[i]; the vector needs at least
	            	// patternKeys.length entries.
	            	result.logPattern(patternKeys[i], YanceesEdemEventAndNotificationUtils.getEdemPattern(events));
	            }
        }
        else{
        	System.err.println(HDR+"Null YanceesEventDataLog provided");
            result = new EventDataLog(IEventDataLog.DATA_TYPE.EVENT_DATA);
        }
        return result;
    }
}
