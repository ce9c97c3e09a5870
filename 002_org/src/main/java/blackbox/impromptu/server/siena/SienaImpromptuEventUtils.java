/*
 * Converts Impromptu events into Siena notifications and back. Every notification carries Actor,
 * OwnerPeer and Timestamp plus an EventType holding the enum constant's name, followed by
 * attributes specific to file or peer events. Parsing reads EventType first to choose which event
 * object to build. Attribute names and value kinds must stay identical between the create and
 * parse methods.
 */
package blackbox.impromptu.server.siena;

import blackbox.impromptu.API.IFileEvent;
import blackbox.impromptu.API.IImpromptuEvent;
import blackbox.impromptu.API.IImpromptuEvent.EVENT_TYPE;
import blackbox.impromptu.API.IPeerEvent;
import blackbox.impromptu.kernel.FileEvent;
import blackbox.impromptu.kernel.PeerEvent;

import siena.Notification;

/**
 * This class provides utility functions for Siena content-based notification backed.
 * It provides transformation functions from Impromptu events into Siena notifications, and vice versa  
 * 
 */
public class SienaImpromptuEventUtils {

	private static String HDR = "ImpromptuEventUtils: ";

	/**
	 * IPeerEvent is checked first, so an event implementing both interfaces becomes a peer
	 * notification. An event implementing neither yields null.
	 */
	public static Notification createSienaNotification(IImpromptuEvent event) {
		Notification sienaEvent = null;
		
		if (event instanceof IPeerEvent) {
			sienaEvent = createSienaNotification((IPeerEvent)event);
		} else 
			if (event instanceof IFileEvent) {
				sienaEvent = createSienaNotification((IFileEvent)event);				
			}
		return sienaEvent;
	}

	private static Notification createCommonAttributes(IImpromptuEvent event) {
		Notification evt = new Notification();
		evt.putAttribute ("Actor", event.getActorName());
		evt.putAttribute ("OwnerPeer", event.getPeerName());
		// The timestamp goes in as a number and is read back with longValue.
		evt.putAttribute ("Timestamp", event.getTimestamp());		
		return evt;
	}

	public static Notification createSienaNotification(IPeerEvent event) {
		Notification evt = createCommonAttributes(event);
		
		// The enum name is stored so parseSienaNotification can rebuild the constant with
		// EVENT_TYPE.valueOf.
		evt.putAttribute ("EventType", EVENT_TYPE.PEER.toString());
		evt.putAttribute ("Action", event.getAction().toString());
		evt.putAttribute ("NewColor", event.getColor());
		return evt;
	}

	public static Notification createSienaNotification(IFileEvent event) {
		Notification evt = createCommonAttributes(event);
		
		evt.putAttribute ("EventType", EVENT_TYPE.FILE.toString());
		evt.putAttribute ("File", event.getFileName());
		// Radius, angle and level are read back as longs.
		evt.putAttribute ("Radius", event.getRadius());
		evt.putAttribute ("Angle", event.getAngle());
		evt.putAttribute ("Level", event.getLevel());
		// The action's name is stored so FILE_ACTION.valueOf can rebuild it.
		evt.putAttribute ("Action", event.getAction().toString());
		return evt;
	}

	public static IImpromptuEvent parseSienaNotification(Notification notif) {
		IFileEvent fileResponse = null;
		IPeerEvent peerResponse = null;
		
		//First, read the event type to know which event object to create
		String typeString = notif.getAttribute("EventType").stringValue();
		// valueOf throws IllegalArgumentException when the string names no EVENT_TYPE constant, so
		// such notifications never reach the final else branch.
		EVENT_TYPE eventType = EVENT_TYPE.valueOf(typeString);
		
		//Read the common attributes
		String actor = notif.getAttribute("Actor").stringValue();   
		String peerName = notif.getAttribute("OwnerPeer").stringValue();
		long timeStamp = notif.getAttribute("Timestamp").longValue();				
		
		if (eventType == EVENT_TYPE.FILE) {
			String fileName = notif.getAttribute("File").stringValue();
			
			long radius = notif.getAttribute("Radius").longValue();
			long angle = notif.getAttribute("Angle").longValue();
			long level = notif.getAttribute("Level").longValue();			
			
			String actionString = notif.getAttribute("Action").stringValue();
			IFileEvent.FILE_ACTION action = IFileEvent.FILE_ACTION.valueOf(actionString);
			
			// The constructor takes its arguments in a different order from the attributes: peer
			// name, actor and timestamp come first, then file name and action, then radius, angle
			// and level.
			fileResponse = new FileEvent(peerName, actor, timeStamp, fileName,
												 action, radius, angle, level);
			return fileResponse;
		} else if (eventType == EVENT_TYPE.PEER) {
			// Peer actions are rebuilt from the stored enum name, in the same way as file actions.
			IPeerEvent.PEER_ACTION action = IPeerEvent.PEER_ACTION.valueOf(notif.getAttribute("Action").stringValue());
			String color = notif.getAttribute("NewColor").stringValue();
			
			peerResponse = new PeerEvent(peerName, actor, timeStamp,
										 action,color);
			return peerResponse;			
		} else {
			// Reached only for EVENT_TYPE constants other than FILE and PEER. The method then
			// returns null.
			System.err.println(HDR +"unknown event type: " +eventType);
		}				
		return null;
	}

}
