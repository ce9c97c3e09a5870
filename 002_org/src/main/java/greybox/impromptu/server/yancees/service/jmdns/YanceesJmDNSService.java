/*
 * Discovers peers through a jmDNS peer manager, opens an RMI client to each announced peer and
 * connects to that peer's shared peer-publish protocol, keeping the returned remote reference
 * under the peer's name. Calls to publishToPeers forward events to every stored reference on a new
 * thread, and a reference whose call throws RemoteException is dropped. Two maps are shared
 * between the listener callbacks and these background threads: _knownPeers holds peers that are
 * being connected or are connected, and _peerProtocolConnections holds only those with a working
 * reference. Each map is guarded by its own monitor.
 */
package greybox.impromptu.server.yancees.service.jmdns;

import blackbox.impromptu.kernel.jmdns.IJmDNSPeerManagerListener;
import blackbox.impromptu.kernel.jmdns.JmDNSPeerManager;

import edu.uci.isr.yancees.EventInterface;
import edu.uci.isr.yancees.SubscriberInterface;
import edu.uci.isr.yancees.YanceesException;
import edu.uci.isr.yancees.YanceesFacade;
import edu.uci.isr.yancees.client.rmi.YanceesRMIClient;
import edu.uci.isr.yancees.server.service.AbstractService;

import greybox.impromptu.server.yancees.protocol.peerpublish.PeerPublishPluginFactory;
import greybox.impromptu.server.yancees.protocol.peerpublish.RemotePeerPublishProtocolPluginInterface;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Iterator;

/** Uses jmDNS to discover peers and connects to their peer publish protocol,
 * so that events can be forwarded to them.
 *
 */

public class YanceesJmDNSService extends AbstractService implements IJmDNSPeerManagerListener {
	
	public static String SERVICE_NAME = "jmdns.service";

	private static int RETRY_TENTATIVES = 5; //How many retries when connecting to another peer

	private static int RETRY_TIMEOUT = 5000; //How many milliseconds between retries	

	/**
	 * Peer name to hostname; an entry is added before connecting, so a repeated announcement of
	 * the same name is ignored while the first connection attempt runs.
	 */
	private HashMap<String, String> _knownPeers = new HashMap<String, String>(); 

	/**
	 * Only peers whose protocol connection succeeded; this is the set publishToPeers sends to.
	 */
	private HashMap<String, RemotePeerPublishProtocolPluginInterface> _peerProtocolConnections = new HashMap<String, RemotePeerPublishProtocolPluginInterface>();

	private JmDNSPeerManager myPeerManager = null;

	private SubscriberInterface _mySubscriberInterface = new MySubscriber();

	public YanceesJmDNSService(){
		super();
		System.out.println("YanceesJmDNSService: Creating PeerManager");
		String myLookupName = YanceesFacade.getInstance().getLookupName();
		// Keeps the text after the last slash, so "//host/Name" becomes "Name"; with no slash,
		// lastIndexOf gives -1 and the whole name is used.
		String instanceName = myLookupName.substring(myLookupName
				.lastIndexOf("/") +1);
		myPeerManager = new JmDNSPeerManager(instanceName, this);
		myPeerManager.registerToJmDNS();

		System.out.println("Started: " + this.getClass().getName());
	}

	public void publishToPeers(final EventInterface evt){
		Thread t = new Thread(){
			@Override
            public void run() {
				HashMap<String, RemotePeerPublishProtocolPluginInterface> myPeerProtocolConnections = null;
				synchronized(_peerProtocolConnections) {
					// Copies the map under the lock so the slow remote calls run without holding
					// it; removals made during the loop change the shared map, not this copy.
					myPeerProtocolConnections = (HashMap<String, RemotePeerPublishProtocolPluginInterface>) _peerProtocolConnections.clone();
				}

				Iterator<String> iter = myPeerProtocolConnections.keySet().iterator();
				while (iter.hasNext()){
					String key = iter.next();
					RemotePeerPublishProtocolPluginInterface peer = myPeerProtocolConnections.get(key);
					if (peer != null)
						try {
							peer.publishEventFromPeer(evt);
						} catch (RemoteException e) {
							System.err.println("ERROR when publishing to peer: " + key);
							//Remove peer
							System.err.println("When sending evt" + evt);
							System.err.println("Exception: "+e);
							// A failed peer is dropped from the connections only; its _knownPeers
							// entry stays, so a repeated addPeer for that name returns early.
							removePeerProtocolConnection(key);
						}
				}
			}
		};
		t.start();
	}
	
	private void removePeerProtocolConnection(String key) {
		synchronized (_peerProtocolConnections) {
			_peerProtocolConnections.remove(key);
		}
	}

	/**
	 * Same as the single-event version, but sends the whole array in one remote call per peer.
	 */
	public void publishToPeers(final EventInterface[] evtList){
		Thread t = new Thread(){
			@Override
            public void run() {
				HashMap<String, RemotePeerPublishProtocolPluginInterface> myPeerProtocolConnections = null;
				synchronized(_peerProtocolConnections) {
					myPeerProtocolConnections = (HashMap<String, RemotePeerPublishProtocolPluginInterface>) _peerProtocolConnections.clone();
				}

				Iterator<String> iter = myPeerProtocolConnections.keySet().iterator();
				
				while (iter.hasNext()){
					String key = iter.next();
					RemotePeerPublishProtocolPluginInterface peer = myPeerProtocolConnections.get(key);
					if (peer != null)
						try {
							peer.publishEventsFromPeer(evtList);
						} catch (RemoteException e) {
							System.err.println("YanceesJmDNSService: Removing errorneous peer" + key);
							removePeerProtocolConnection(key);
						}
				}
			}
		};
		t.start();
	}

	@Override
	public void addPeer(String peerName, String hostname){
		// The check and the insert share one lock, so two concurrent announcements of one name
		// start only one connection thread.
		synchronized(_knownPeers) {
			if (_knownPeers.containsKey(peerName))
				return;
			_knownPeers.put(peerName, hostname);
		}
		Thread t = new Thread(){
			@Override
            public void run() {
				boolean succeeded = false;

				YanceesRMIClient yancees = null;
				int tentative = 0;
				// Up to RETRY_TENTATIVES attempts, sleeping RETRY_TIMEOUT after every failure,
				// including the last: five failures wait about 25 seconds before giving up.
				while (!succeeded && tentative < RETRY_TENTATIVES){
					try {
						yancees = new YanceesRMIClient("//" + hostname + "/" + peerName);
						succeeded = true;
					} catch (YanceesException ex){
						tentative++;
						succeeded = false;
						try { Thread.sleep(RETRY_TIMEOUT); } catch (InterruptedException e1) {e1.printStackTrace();}
						if (tentative >= RETRY_TENTATIVES)
							System.out.println(ex);
					}
				}

				RemotePeerPublishProtocolPluginInterface peerPublishPluginReference = null;
				if (succeeded){
					//Connect to PublishToPeerProtocol (generally shared protocol)
					boolean connected = false;
					int mytry = 0;
					while (!connected && mytry < RETRY_TENTATIVES){
						try {
							// Connecting to the protocol gets its own budget of up to five
							// attempts, so a peer can take about 50 seconds in all before it is
							// forgotten.
							peerPublishPluginReference = (RemotePeerPublishProtocolPluginInterface) yancees.connectToSharedProtocol(PeerPublishPluginFactory.PROTOCOL_NAME, _mySubscriberInterface);
							connected = true;
							synchronized(_knownPeers) {
								synchronized(_peerProtocolConnections) {
									// If removePeer ran while this thread was connecting, the name
									// is gone and the new reference is discarded instead of
									// stored.
									if (_knownPeers.containsKey(peerName))
										_peerProtocolConnections.put(peerName, peerPublishPluginReference);
								}
							}
						} catch (YanceesException e2){
							mytry++;
							connected = false;
							if (mytry == 1) //show message only on the first failure
								System.err.println("YanceesJmDNSService: error when connecting to new protocol...");
							try { Thread.sleep(RETRY_TIMEOUT); } catch (InterruptedException e) { System.out.println(e); }
						}
					}
				}
				// A peer that could not be connected is forgotten, so a later announcement retries it.
				synchronized(_knownPeers) {
					synchronized(_peerProtocolConnections) {
						if (!_peerProtocolConnections.containsKey(peerName))
							_knownPeers.remove(peerName);
					}
				}
			}};
			t.start();
	}

	@Override
	public void removePeer(String name) {
		// The name is removed at once so that an addPeer thread still connecting will not store
		// its reference.
		synchronized(_knownPeers) {
			_knownPeers.remove(name);
		}
		Thread t = new Thread() {
			@Override
			public void run() { 
				// The locks are always taken in the order _knownPeers, then _peerProtocolConnections.
				synchronized(_knownPeers) {
					synchronized(_peerProtocolConnections) {
						// Re-checks under both locks: if the peer was announced again after the
						// removal, its connection is kept.
						if (!_knownPeers.containsKey(name))
							_peerProtocolConnections.remove(name);
					}
				}

			}};
			t.start();
	}

	public class MySubscriber implements SubscriberInterface {

		public void notify(EventInterface evt) {
		}

		public void notify(EventInterface[] evtList) {
		}
	}

}
