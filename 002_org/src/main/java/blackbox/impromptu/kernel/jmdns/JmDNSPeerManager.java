package blackbox.impromptu.kernel.jmdns;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;
import javax.jmdns.ServiceListener;
import javax.jmdns.ServiceTypeListener;

import utils.NetworkUtil;

public class JmDNSPeerManager implements ServiceListener, ServiceTypeListener {
	/**
	 * Peers find each other only if they all register this exact service type.
	 */
	public static final String IMPROMPTU_SERVICE_TYPE = "_impromptu._tcp.local.";
	//local JmDNS refers to itself for service registration
	private JmDNS myJmDNS;
	/**
	 * Milliseconds, passed to requestServiceInfo.
	 */
	private final int REQUEST_SERVICE_INFO_TIMEOUT = 1000; //1sec, what is more suitible for resolving services?
	//service info is used by other peers on the network to identify the peer on the network
	private ServiceInfo myServiceInfo;
	private IJmDNSPeerManagerListener myListener;
	private String HDR = "JmDNSPeerManager: ";
	/**
	 * Iterating a synchronized list still needs its lock. The resolver copies the list, and
	 * removeFromPeersToResolve locks it.
	 */
	private List<ServiceEvent> peersToResolve = Collections.synchronizedList(new ArrayList<ServiceEvent>());
	
	/**
	 * Set by unregisterFromJmDNS. It is checked once per 2s resolver pass.
	 */
	private volatile boolean stopPeerResolver = false;
	
	//This maps contains peerNames (usually humanoid character names, e.g. ArrogantFly) and their
	// service info, which has ip address of that peer
	//TODO: Question: should this be a Map or SortedMap or something else altogether
	private SortedMap<String, ServiceInfo> peers = Collections.synchronizedSortedMap(new TreeMap<String, ServiceInfo>());
	private String myPeerName;
	
	
	/**
	 * Kernel creates instance of this class to manage local contribution to the JmDNS service discovery
	 * (e.g. register this peer on the network), keep track of the peers that leave/join.
	 * @param peerName
	 * @param listener
	 */
	public JmDNSPeerManager(String peerName, IJmDNSPeerManagerListener listener){
		myPeerName = peerName;
		myListener = listener;
		Hashtable properties = new Hashtable();
		int impromptuPort = 0;
		// Advertises port 0, weight 0, priority 0, with empty properties.
		myServiceInfo = new ServiceInfo(IMPROMPTU_SERVICE_TYPE, myPeerName, impromptuPort, 0, 0, properties);
		//Bind local JmDNS instance to the external address
		try {
			// On failure the error is only printed and myJmDNS stays null. unregisterFromJmDNS
			// checks for that.
			myJmDNS = new JmDNS(NetworkUtil.getLocalAddress());
			// jmdns closes itself at exit by its own shutdown hook, whose close() deadlocks while
			// this peer's service is still registered: that hook gives way to one that unregisters
			// first.
			Field shutdownHook = JmDNS.class.getDeclaredField("shutdown");
			shutdownHook.setAccessible(true);
			Runtime.getRuntime().removeShutdownHook((Thread) shutdownHook.get(myJmDNS));
			shutdownHook.set(myJmDNS, null);
			Runtime.getRuntime().addShutdownHook(new Thread(this::unregisterFromJmDNS));
		} catch (IOException | ReflectiveOperationException e) {
			System.out.println(e);
		}
		
		//this thread will constantly try to resolve peers, 
		// which were received in the serviceAdded or cached inthe 
		// JmDNS stack, but are still pending resolution.
		new Thread("Peer Resolver") {
			public void run() {
				while (!stopPeerResolver) {
					try {
						// The first pass starts 2s after construction, then runs every 2s.
						Thread.sleep(2000);
						//To avoid ConcurrentModificationException, we iterate over
						// a copy of the peersToResolve array
						List<ServiceEvent> l = new ArrayList<ServiceEvent>(peersToResolve);
						Iterator<ServiceEvent> i = l.iterator();
						// Events stay queued until serviceResolved or serviceRemoved removes them,
						// so each pass retries all pending ones.
						while (i.hasNext()) {
							ServiceEvent event = i.next();
							ServiceInfo si = myJmDNS.getServiceInfo(event.getType(), event.getName());
							if (si != null) {
								myJmDNS.requestServiceInfo(event.getType(), event.getName(), REQUEST_SERVICE_INFO_TIMEOUT);
							}
						}
					} catch (InterruptedException e) {
						System.out.println(e);
					}
				}
			}
		}.start();		
	}
	
	
	/**
	 * Called once kernel is ready to register itself on the multicast DNS
	 *
	 */
	public void registerToJmDNS(){
		try {
			myJmDNS.addServiceTypeListener(this);			
			Set<String> interestedServices = getInterestedServices();
			Iterator<String> i = interestedServices.iterator();
			while (i.hasNext()) {
				String serviceType = (String) i.next();
				// The type is registered before its listener is added, for each interested type.
				myJmDNS.registerServiceType(serviceType);	
				myJmDNS.addServiceListener(serviceType, this);
			}

			// register the Impromptu service to inform other peers that your out here
			myJmDNS.registerService(myServiceInfo);
		} catch (IOException e) {
			System.out.println(e);
		}
	}
	
	/**
	 * Deregister this peer from the Impromptu service
	 *
	 */
	public void unregisterFromJmDNS(){
		if (myJmDNS != null) {
			// Order: withdraw our own service, detach listeners, close JmDNS, then stop the
			// resolver loop.
			myJmDNS.unregisterService(myServiceInfo);

			Set<String> interestedServices = getInterestedServices();
			Iterator<String> i = interestedServices.iterator();
			while (i.hasNext()) {
				String serviceType = (String) i.next();
				myJmDNS.removeServiceListener(serviceType, this);
			}

			myJmDNS.close();
		}
		stopPeerResolver = true; //stops the PeerResolver thread
	}
 
	/**
	 * Builds a new set on each call. Both register and unregister walk the same types.
	 */
	private Set<String> getInterestedServices() {
		Set<String> interestedServices = new HashSet<String>();
		//if there are other services out on the network they need to be
		//added here
		interestedServices.add(IMPROMPTU_SERVICE_TYPE);
		return interestedServices;
	}

	/**
	 * Called by JmDNS when a new service is added.
	 * 
	 * @see javax.jmdns.ServiceListener#serviceAdded(javax.jmdns.ServiceEvent)
	 */
	public void serviceAdded(ServiceEvent event) {
		String name = event.getName();
		ServiceInfo si = event.getInfo();
		System.out.println(HDR + "serviceAdded(): event name: " + name);
		System.out.println(HDR + "serviceAdded(): service info: " + si);

		// we don't want to add ourself to the list of peers
		if (si != null) {
			// Matching is by name only, so any service named like this peer is ignored.
			if (!name.equals(myPeerName)) {
				addPeer(name, si);
			}

		} else {
			//If this service type is unknown or its info is still just resolving,
			// continue to resolve this service (get its info) and add to the list of peers
			if (!peers.containsKey(name)) {
				synchronized (peersToResolve) {
					peersToResolve.add(event);
				}
			}
		}
	}

	/**
	 * Called by JmDNS when a new service is removed (e.g. when a peer disconnects from the network).
	 * 
	 * @see javax.jmdns.ServiceListener#serviceRemoved(javax.jmdns.ServiceEvent)
	 */
	public void serviceRemoved(ServiceEvent event) {
		String characterName = event.getName(); 

		// The pending resolution is dropped before the peer is forgotten.
		removeFromPeersToResolve(event);

		synchronized (peers) {
			peers.remove(characterName);
		}
		
		System.out.println(HDR+"A peer left: " + characterName);
		//Since it's difficult to figure out which ip address corresponds to the disconnecting
		// peer, we're not filtering out disconnected peers based on ip address.
		myListener.removePeer(characterName);

	}

	/**
	 * Called when peer information is resolved (when JmDNS gets the new peer information 
	 * after it's information has been requested).
	 * 
	 * @see javax.jmdns.ServiceListener#serviceResolved(javax.jmdns.ServiceEvent)
	 */
	@Override
	public void serviceResolved(ServiceEvent event) {
		removeFromPeersToResolve(event);

		ServiceInfo si = event.getInfo(); 

		// TODO Do we need to check against the actual ip address of the peer,
		// and not just its name
		if (event.getName()==null || event.getName().equals(myPeerName)) {
			return;		
		}

		addPeer(event.getName(), si);
	}

	//////////////////////////// Begin ServiceTypeListener
	/*
	 * (non-Javadoc)
	 * @see javax.jmdns.ServiceTypeListener#serviceTypeAdded(javax.jmdns.ServiceEvent)
	 */
	@Override
	public void serviceTypeAdded(ServiceEvent event) {
		//No-op since we don't support any other services
	}

	/**
	 * After the peer's info is resolved, it gets added to the list of the peers.
	 * After that Kernel component will pick up the fact of the new peer joining the network
	 * on its own.
	 * @param characterName
	 * @param si
	 */
	private synchronized void addPeer(String characterName, ServiceInfo si) {
		String name = characterName;
		// An existing name is never replaced; newer info is ignored until serviceRemoved drops the
		// name.
		if (!peers.containsKey(name)) {
			if (si != null) {
				System.out.println(HDR+"A new peer joined: " + name);
				System.out.println(HDR+"The service is: " + si);
				synchronized (peers) {
					peers.put(name, si);
				}
				//notify the listener about the new peer
				myListener.addPeer(si.getName(), si.getHostAddress());
			}
		}

	}

	/**
	 * As there's no guarantee that we will accidentally receive (and try to resolve) the 
	 * same peer more than once (in different time frames), we always clean the peersToResolve queue
	 * from the older peers with the same name.
	 * @param event
	 */
	private void removeFromPeersToResolve(ServiceEvent event) { 
		String type = event.getType();
		String name = event.getName();
		ServiceEvent toRemove = null;

		synchronized (peersToResolve) {
			for (Iterator<ServiceEvent> i = peersToResolve.iterator(); i.hasNext();) {
				toRemove = (ServiceEvent) i.next();

				if (name.equals(toRemove.getName()) && type.equals(toRemove.getType())) {
					i.remove();
					return;
				}
			}
		}
	}
	
	public Map<String, ServiceInfo> getPeers(){
		// Returns the live synchronized map, not a copy. Callers iterating it must synchronize on
		// it.
		return peers;
	}


}
