/*
 * Sends events to every discovered peer over RMI. The constructor registers with a JmDNS peer
 * manager and passes it the inner listener. That listener's addPeer looks up each peer's receiver
 * under the name the receiver binds (PeerListener_ plus the peer name) and stores the proxy; its
 * removePeer drops the entry. publishToPeers walks the shared map and calls receiveEventFromPeer
 * on each proxy, skipping entries whose lookup failed. A remote failure on one peer is printed and
 * does not stop delivery to the others.
 */
package blackbox.impromptu.kernel.publishtopeers;

import blackbox.impromptu.API.IImpromptuEvent;
import blackbox.impromptu.kernel.jmdns.IJmDNSPeerManagerListener;
import blackbox.impromptu.kernel.jmdns.JmDNSPeerManager;
import blackbox.impromptu.kernel.peereventreceiver.RemotePeerEventReceiverInterface;

import java.net.MalformedURLException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PublishToPeersService {

    private String HDR = "PublishToPeersService: ";
    private JmDNSPeerManager peerManager;
    private IJmDNSPeerManagerListener peerManagerListener;

    /**
     * Holds all currently known peers running the notification server. The map is between peerName and its
     * RemotePeerEventServerInterface 'smart' proxy.
     */
    private Map<String, RemotePeerEventReceiverInterface> knownPeersMap;
    private String myPeerName;

    public PublishToPeersService(String peerName) {
	knownPeersMap = Collections.synchronizedMap(new HashMap<String, RemotePeerEventReceiverInterface>());
	myPeerName = peerName;		
	peerManagerListener = new PeerManagerListener();
	peerManager = new JmDNSPeerManager(peerName, peerManagerListener);
	peerManager.registerToJmDNS();
    }	
    
    /**
     * will publish to all currently known peers
     */
    public void publishToPeers(IImpromptuEvent event) {
	// Iterating a synchronizedMap's key set needs manual locking on the map; holding the lock also
	// keeps addPeer and removePeer from changing the map mid-loop.
	synchronized (knownPeersMap) {
	    Iterator<String> iterator = knownPeersMap.keySet().iterator();				
	    while(iterator.hasNext()){
		String key = iterator.next();
		RemotePeerEventReceiverInterface peer = knownPeersMap.get(key);
		// peers whose lookup failed are stored as null
		if (peer == null) {
		    continue;
		}
		try {
		    peer.receiveEventFromPeer(event);			
		} catch (RemoteException e) {
		    e.printStackTrace();
		}
	    }
	}
    }

    public class PeerManagerListener implements IJmDNSPeerManagerListener {

	@Override
	public void addPeer(String peerName, String hostname) {			
	    String protocolURI = "//" + hostname + "/" + RemotePeerEventReceiverInterface.RMI_LOOKUP_NAME + "_" + peerName;
	    // The remote lookup runs outside the map lock, so a slow lookup does not block publishing;
	    // a null result is stored anyway and later skipped.
	    RemotePeerEventReceiverInterface peer = connectToPeer(protocolURI);
	    synchronized (knownPeersMap) {
		knownPeersMap.put(peerName, peer);
	    }
	}			

	@Override
	public void removePeer(String name) {
	    synchronized (knownPeersMap) {
		knownPeersMap.remove(name);
	    }
	}

	private RemotePeerEventReceiverInterface connectToPeer(String peerAddress) {
	    RemotePeerEventReceiverInterface peer = null;
	    System.out.println(HDR + "(" + myPeerName + "): trying connection with: " + peerAddress);
	    try {
		peer = (RemotePeerEventReceiverInterface)Naming.lookup(peerAddress);
	    } catch (MalformedURLException e) {
		e.printStackTrace();
	    } catch (RemoteException e) {
		e.printStackTrace();
	    } catch (NotBoundException e) {
		e.printStackTrace();
	    }
	    return peer;
	}
    }
}
