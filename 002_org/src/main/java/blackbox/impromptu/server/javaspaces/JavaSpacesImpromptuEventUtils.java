package blackbox.impromptu.server.javaspaces;

import blackbox.impromptu.API.IFileEvent;
import blackbox.impromptu.API.IImpromptuEvent;
import blackbox.impromptu.API.IPeerEvent;
import blackbox.impromptu.kernel.FileEvent;
import blackbox.impromptu.kernel.PeerEvent;

import net.jini.core.entry.Entry;

/**
 * JavaSpacesImpromptuEventUtils
 *
 */
public class JavaSpacesImpromptuEventUtils {

	/**
	 * CreateJSFileEvent
	 * 
	 * Utility method to create a new JavaSpaces JSFileEvent from an IFileEvent.
	 * 
	 * @param ipf
	 * @return resulting JSFileEvent
	 */
	public static JSFileEvent createJSFileEvent(IFileEvent ipf, String queue) {
		// Copies the fields one by one. queueName is the field that subscription templates match
		// on, so it decides who sees the entry.
		JSFileEvent jsfp = new JSFileEvent();
		jsfp.queueName = queue;
		jsfp.peerName = ipf.getPeerName();
		jsfp.actorName = ipf.getActorName();
		jsfp.timestamp = ipf.getTimestamp();
		jsfp.fileName = ipf.getFileName();
		jsfp.fileAction = ipf.getAction();
		// The int values from the event are boxed into the Long fields.
		jsfp.radius = ipf.getRadius();
		jsfp.angle = ipf.getAngle();
		jsfp.level = ipf.getLevel();
		return jsfp;
	}

	
	/**
	 * CreateJSPeerEvent
	 * 
	 * Utility method to create a new JavaSpaces JSPeerEvent from an IPeerEvent.
	 * 
	 * @param ipp
	 * @return resulting JSPeerEvent
	 */
	public static JSPeerEvent createJSPeerEvent(IPeerEvent ipp, String queue) {

		JSPeerEvent jspp = new JSPeerEvent();
		jspp.queueName = queue;
		jspp.peerName = ipp.getPeerName();
		jspp.actorName = ipp.getActorName();
		jspp.timestamp = ipp.getTimestamp();
		jspp.peerAction = ipp.getAction();
		jspp.color = ipp.getColor();
		return jspp;
	}
	

	/**
	 * createImpromptuEvent
	 * 
	 * Utility method to create a new AbstractImpromptuEvent 
	 * from a JavaSpaces JSPeerEvent or JSFileEvent.
	 * 
	 * @param evt
	 * @return this object cast as an IImpromptuEvent
	 */
	public static IImpromptuEvent createImpromptuEvent(Entry evt) {

		// Any entry type other than these two yields null.
		if (evt instanceof JSFileEvent) {
			return createFileEvent((JSFileEvent) evt);

		} else if (evt instanceof JSPeerEvent) {
			return createPeerEvent((JSPeerEvent) evt);

		} else {
			return null;
		}
	}
	
	/**
	 * createJSElement
	 * 
	 * Utility method to create a new JavaSpaces JSPeerEvent or JSFileEvent
	 * from an IImpromptuEvent.
	 * 
	 * @param event
	 * @param queue
	 * @return the resulting JavaSpaces entry, or null for other event types
	 */
	public static Entry createJSElement(IImpromptuEvent event, String queue) {

		// Peer is checked first, so an event that is both a peer and a file event becomes a peer
		// entry. Other event types give null.
		if (event instanceof IPeerEvent) {
			return createJSPeerEvent((IPeerEvent) event, queue);

		} else if (event instanceof IFileEvent) {
			return createJSFileEvent((IFileEvent) event, queue);

		} else {
			return null;
		}
	}
	

	/**
	 * createPeerEvent
	 * 
	 * Utility method to create a new PeerEvent 
	 * from a JavaSpaces JSPeerEvent
	 * 
	 * @param evt
	 * @return this object cast as an IPeerEvent
	 */
	private static IPeerEvent createPeerEvent(JSPeerEvent evt) {

		String peerName = evt.peerName;
		String actor = evt.actorName;
		// Unboxing a null timestamp, as in a bare template, throws NullPointerException.
		long timeStamp = evt.timestamp;
		IPeerEvent.PEER_ACTION action = evt.peerAction;
		String color = evt.color;

		IPeerEvent peerResponse = new PeerEvent(peerName, actor, timeStamp, action, color);
		return peerResponse;
	}	
	

	/**
	 * createFileEvent
	 * 
	 * Utility method to create a new FileEvent 
	 * from a JavaSpaces JSFileEvent
	 * 
	 * @param evt
	 * @return this object cast as an IFileEvent
	 */
	private static IFileEvent createFileEvent(JSFileEvent evt) {
		String peerName = evt.peerName;
		String actor = evt.actorName;
		long timeStamp = evt.timestamp;
		String fileName = evt.fileName;
		IFileEvent.FILE_ACTION action = evt.fileAction;
		// intValue keeps only the low 32 bits. Values written from int fields come back unchanged,
		// and a null field throws NullPointerException.
		int radius = evt.radius.intValue();
		int angle = evt.angle.intValue();
		int level = evt.level.intValue();
		
		IFileEvent fileResponse = new FileEvent(peerName, actor, timeStamp, fileName, action, radius, angle, level);
		return fileResponse;
	}
	

}
