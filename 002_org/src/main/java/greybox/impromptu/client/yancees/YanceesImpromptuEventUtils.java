/*
 * Converts impromptu peer and file events to Yancees events made of named attributes, and back
 * again. createYanceesEvent(event, publishToPeers) picks the peer or file builder by runtime type;
 * both builders start from createCommonAttributes, and the publish-to-peers switch attribute is
 * added last. parseYanceesEvent reads the same attribute names and uses EventType to choose which
 * event to rebuild, so the names written here and read there must stay in step.
 */
package greybox.impromptu.client.yancees;

import blackbox.impromptu.API.IFileEvent;
import blackbox.impromptu.API.IFileEvent.FILE_ACTION;
import blackbox.impromptu.API.IImpromptuEvent;
import blackbox.impromptu.API.IImpromptuEvent.EVENT_TYPE;
import blackbox.impromptu.API.IPeerEvent;
import blackbox.impromptu.API.IPeerEvent.PEER_ACTION;
import blackbox.impromptu.kernel.FileEvent;
import blackbox.impromptu.kernel.PeerEvent;

import edu.uci.isr.yancees.AttributeNotFoundException;
import edu.uci.isr.yancees.WrongAttributeTypeException;
import edu.uci.isr.yancees.YanceesEvent;

import greybox.impromptu.server.yancees.filter.peerpublisher.YanceesFilterWithPublishToPeersSwitch;

/**
 * <h1>YanceesImpromptuEventUtils</h1>
 * 
 * This class provides functionalities to the YanceesImpromptuAPIImplementation class, transforming notifications to and from yancees and impromptu formatting.
 * 
 */
public class YanceesImpromptuEventUtils {

	private static String HDR = "ImpromptuEventUtils: ";

	public static YanceesEvent createYanceesEvent(IImpromptuEvent event, boolean publishToPeers) {
		YanceesEvent yanceesEvt = null;

		// create the yancees event
		if (event instanceof IPeerEvent) {
			// Peer is tested first, so an event implementing both interfaces is sent as a peer
			// event.
			yanceesEvt = createYanceesEvent((IPeerEvent) event);
		} else if (event instanceof IFileEvent) {
			yanceesEvt = createYanceesEvent((IFileEvent) event);
		}

		// Adds an attribute to the notification for instrumenting yancees and accept/refuse the message
		String option;
		// The boolean becomes the TRUE or FALSE constant of YanceesFilterWithPublishToPeersSwitch,
		// stored under its PUBLISH_TO_PEERS name.
		if(publishToPeers){
			option = YanceesFilterWithPublishToPeersSwitch.TRUE;
		} else {
			option = YanceesFilterWithPublishToPeersSwitch.FALSE;
		}
		// An event implementing neither interface leaves yanceesEvt null, so this put throws
		// NullPointerException.
		yanceesEvt.put(YanceesFilterWithPublishToPeersSwitch.PUBLISH_TO_PEERS, option);
		
		return yanceesEvt;
	}

	private static YanceesEvent createCommonAttributes(IImpromptuEvent event) {
		YanceesEvent evt = new YanceesEvent();
		evt.put("Actor", event.getActorName());
		evt.put("OwnerPeer", event.getPeerName());
		evt.put("Timestamp", event.getTimestamp());
		return evt;
	}

	public static YanceesEvent createYanceesEvent(IPeerEvent event) {
		YanceesEvent evt = createCommonAttributes(event);
		// The parser reads this back with EVENT_TYPE.valueOf, so the stored text must be the
		// constant's name.
		evt.put("EventType", EVENT_TYPE.PEER.toString());
		evt.put("Action", event.getAction().toString());
		evt.put("NewColor", event.getColor());
		return evt;
	}

	public static YanceesEvent createYanceesEvent(IFileEvent event) {
		YanceesEvent evt = createCommonAttributes(event);
		evt.put("EventType", EVENT_TYPE.FILE.toString());
		evt.put("File", event.getFileName());
		evt.put("Radius", event.getRadius());
		evt.put("Angle", event.getAngle());
		evt.put("Level", event.getLevel());
		evt.put("Action", event.getAction().toString());

		return evt;
	}

	// create the impromptu event
	public static IImpromptuEvent parseYanceesEvent(YanceesEvent notif) {
		IFileEvent fileResponse = null;
		IPeerEvent peerResponse = null;

		try {
			String typeString = notif.getString("EventType");
			// Text that names no constant makes valueOf throw IllegalArgumentException, which this
			// method does not catch.
			EVENT_TYPE eventType = EVENT_TYPE.valueOf(typeString);

			// common attributes
			String actor = notif.getString("Actor");
			String peerName = notif.getString("OwnerPeer");
			long timeStamp = notif.getLong("Timestamp");

			if (eventType == EVENT_TYPE.FILE) {
				// file event
				String fileName = notif.getString("File");
				long radius = notif.getLong("Radius");
				long angle = notif.getLong("Angle");
				long level = notif.getLong("Level");
				String actionString = notif.getString("Action");
				FILE_ACTION action = FILE_ACTION.valueOf(actionString);
				fileResponse = new FileEvent(peerName, actor, timeStamp, fileName,
						action, radius, angle, level);
				return fileResponse;
			} else if (eventType == EVENT_TYPE.PEER) {
				// peer event
				PEER_ACTION action = PEER_ACTION.valueOf(notif
						.getString("Action"));
				String color = notif.getString("NewColor");
				peerResponse = new PeerEvent(peerName, actor, timeStamp, action, color);
				return peerResponse;
			} else {
				// Reached only for an EVENT_TYPE constant other than FILE or PEER; control falls
				// through to return null.
				System.err.println(HDR + "unknown event type: " + eventType);
			}
		} catch (WrongAttributeTypeException e) {
			// A missing or mistyped attribute ends here: the trace is printed and null is
			// returned.
			e.printStackTrace();
		} catch (AttributeNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}
}
