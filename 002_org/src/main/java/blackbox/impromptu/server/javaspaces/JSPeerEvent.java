package blackbox.impromptu.server.javaspaces;

import blackbox.impromptu.API.IPeerEvent;

import net.jini.core.entry.Entry;

/**
 * JSPeerEvent 
 * 
 * This plain 'ol java object is the implementation of a PeerEvent that uses JavaSpaces. 
 * This implementation is only to allow for instances of this PeerEvent to be saved to 
 * peer queue(s) in JavaSpaces.
 *
 */
public class JSPeerEvent implements Entry {

	
	private static final long serialVersionUID = 1L;

	 public String queueName = null;
	 public String peerName = null;
	 public String actorName = null;
     public Long timestamp = null;
	
     public String color = null;
     /**
      * toString below prints peerAction, which may be null in an entry
      * such as a subscription template.
      */
     public IPeerEvent.PEER_ACTION peerAction = null;
	
	@Override
	public String toString() {
		return "[" + queueName + " | " + peerName + " | " + actorName + " | " + timestamp + " | "
				+ color + " | " + peerAction + " ]";
	}


}
