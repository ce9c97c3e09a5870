package blackbox.impromptu.kernel;

import blackbox.impromptu.API.IImpromptuEvent;

/**
 * Base of the Impromptu events: the peer, actor and timestamp that every event carries, which the
 * subclasses assign directly, and whether the event is to be published to the other peers.
 */
public abstract class AbstractImpromptuEvent implements IImpromptuEvent {

	private static final long serialVersionUID = 1L;

	protected String peerName;
	protected String actorName;
	protected long timestamp;

	private boolean publishToPeers = false;

	public void setPeerName(String peerName) {
		this.peerName = peerName;
	}

	public String getPeerName() {
		return peerName;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setActorName(String actorName) {
		this.actorName = actorName;
	}

	public String getActorName() {
		return actorName;
	}

	public boolean getPublishToPeers() {
		return publishToPeers;
	}

	public void setPublishToPeers(boolean publishToPeers) {
		this.publishToPeers = publishToPeers;
	}
}
