package blackbox.impromptu.kernel.jmdns;

/**
 * Both callbacks run from JmDNS listener threads. The name is the service name.
 */
public interface IJmDNSPeerManagerListener {
	
	/**
	 * Called after a new peer announces itself and we manage to 
	 * resolve it.
	 */
	public void addPeer(String peerName, String peerAddress);
	
	/**
	 * Called when a peer leaves the network.
	 */
	public void removePeer(String humanoidName);

}
