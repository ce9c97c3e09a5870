/*
 * A peer-level event that sits alongside FileEvent. It carries a PEER_ACTION and a color string on
 * top of the inherited peer, actor and timestamp fields, and every field stays mutable through its
 * setter.
 */
package blackbox.impromptu.kernel;

import blackbox.impromptu.API.IPeerEvent;

public class PeerEvent extends AbstractImpromptuEvent implements IPeerEvent {

	private static final long serialVersionUID = 1L;
	protected String color;
	protected PEER_ACTION peerAction;

	/**
	 * This leaves color and peerAction null, so they print as "null" until set.
	 */
	public PeerEvent() {

	}

	public PeerEvent(String peer, String actor, long timestamp,
			PEER_ACTION action, String color) {
		super();
		// The inherited fields are assigned directly after super().
		this.peerName = peer;
		this.actorName = actor;
		this.timestamp = timestamp;

		this.peerAction = action;

		this.color = color;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("[ peerName = " + peerName + ", ");
		sb.append("actorName = " + actorName + ", ");
		sb.append("timestamp = " + timestamp + ", ");
		sb.append("peerAction = " + peerAction + ", ");
		sb.append("color = " + color + "]");
		return sb.toString();
	}

	public String getColor() {
		return color;
	}

	public void setColor(String newColor) {
		color = newColor;
	}

	public void setAction(PEER_ACTION act) {
		peerAction = act;
	}

	public PEER_ACTION getAction() {
		return peerAction;
	}

}
