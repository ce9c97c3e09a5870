/*
 * Implements the notification server API over a Siena HierarchicalDispatcher. Locally published
 * events pass a DuplicateEventsFilter, whose listener converts each event to a Siena Notification,
 * publishes it into the dispatcher and forwards it to peers when flagged. Events from peers are
 * converted and published into the dispatcher directly, without filtering or forwarding. Two
 * SienaImpromptuFilter objects subscribe in the dispatcher for the file and peer topics and pass
 * what it delivers to their listeners. The dispatcher must be connected before the filters are
 * created and subscribed.
 */
package blackbox.impromptu.server.siena;

import blackbox.connector.SienaConnector;
import blackbox.impromptu.API.IImpromptuEvent;
import blackbox.impromptu.API.IImpromptuNotificationServerAPI;
import blackbox.impromptu.API.IImpromptuSubscriberInterface;
import blackbox.impromptu.API.IImpromptuTopicSubscription;
import blackbox.impromptu.API.IImpromptuTopicSubscription.TOPIC_TYPE;
import blackbox.impromptu.API.ImpromptuNSException;
import blackbox.impromptu.kernel.AbstractImpromptuEvent;
import blackbox.impromptu.kernel.ImpromptuSubscription;
import blackbox.impromptu.kernel.duplicatesfilter.DuplicateEventsFilter;
import blackbox.impromptu.kernel.duplicatesfilter.DuplicateEventsFilterListener;
import blackbox.impromptu.kernel.peereventreceiver.IPeerEventReceiverListener;
import blackbox.impromptu.kernel.peereventreceiver.RemotePeerEventReceiverImplementation;
import blackbox.impromptu.kernel.peereventreceiver.RemotePeerEventReceiverInterface;
import blackbox.impromptu.kernel.publishtopeers.PublishToPeersService;

import config.GlobalConfig;

import siena.HierarchicalDispatcher;
import siena.Notification;
import siena.SienaException;

/**
 * This class implements the notification server interface using Siena as content-based notification backed.
 * 
 * This implementation takes care of managing local and remote (peers) components.
 * To avoid duplicated events loop in the network a {@link DuplicateEventsFilter} is placed before publishing the event
 * into the network.
 *  
 *
 */
public class SienaImpromptuAPIImplementation implements IImpromptuNotificationServerAPI {
	private String HDR ="SienaImpromptuAPIImplementation: ";

	/**
	 * Set by connect and used by both listeners and both filters for every publish and
	 * subscription.
	 */
	private HierarchicalDispatcher siena;
	private Thread sienaThread;

	private SienaImpromptuFilter peerSubscription = null;
	private SienaImpromptuFilter fileSubscription = null;

	private RemotePeerEventReceiverInterface myPeerEventReceiverServer = null;
	private PeerEventReceiverListener myPeerEventsListener = null;
	private PublishToPeersService myPublishToPeersService = null;
	private DuplicateEventsFilter myDuplicateEventsFilter = null;
	private DuplicateFilterListener myDuplicateFilterListener = null;
	private String myPeerName = "noName";
	
	/**
	 * Each call builds a new instance and makes a new dispatcher connection.
	 */
	public static SienaImpromptuAPIImplementation getInstance(String peerName) throws ImpromptuNSException {		
		return new SienaImpromptuAPIImplementation(peerName);
	}
		
	// Call this constructor to specify and address different than the default one
	private SienaImpromptuAPIImplementation(String peerName, String sienaAddress) throws ImpromptuNSException {
		myPeerName = peerName;

		// Connecting comes first because createFileAndPeerSubscriptions subscribes the filters on
		// this dispatcher.
		connect(sienaAddress);
		initComponents();
		createFileAndPeerSubscriptions(siena);					
	}

	private SienaImpromptuAPIImplementation(String peerName) throws ImpromptuNSException {
		myPeerName = peerName;

		//Creates a connection, using the address defined in the configuration code
		String sienaAddress = GlobalConfig.SIENA_ADDRESS;
		// This constructor takes the address from GlobalConfig.SIENA_ADDRESS.
		connect(sienaAddress);	
		initComponents();
		createFileAndPeerSubscriptions(siena);					
	}

	/**
	 * If GlobalConfig.executeServersInDifferentProcess is false, a dispatcher is created in this
	 * process at the address. Otherwise the code connects to a dispatcher running elsewhere.
	 */
	private void connect(String sienaAddress) throws ImpromptuNSException {
		if (!GlobalConfig.executeServersInDifferentProcess)
			siena = SienaConnector.createInProcessInstance(sienaThread, sienaAddress);
		else
			siena = SienaConnector.connectToRemoteSienaInstance(sienaAddress);
	}
	
	private void initComponents() {
		myDuplicateFilterListener = new DuplicateFilterListener();
		myDuplicateEventsFilter = new DuplicateEventsFilter(myDuplicateFilterListener);
		myPeerEventsListener = new PeerEventReceiverListener();
		myPeerEventReceiverServer = RemotePeerEventReceiverImplementation.createInstance(myPeerName, myPeerEventsListener);
		myPublishToPeersService = new PublishToPeersService(myPeerName);
	}

	@Override
	protected void finalize() throws Throwable {
		siena.clearSubscriptions();
		siena.shutdown();
		super.finalize();
	}
	
	private void createFileAndPeerSubscriptions(HierarchicalDispatcher siena) {
		IImpromptuTopicSubscription fileSub = new ImpromptuSubscription(IImpromptuTopicSubscription.TOPIC_TYPE.FILE_EVENTS);
		IImpromptuTopicSubscription peerSub = new ImpromptuSubscription(IImpromptuTopicSubscription.TOPIC_TYPE.PEER_EVENTS);
		
		fileSubscription = new SienaImpromptuFilter(siena, fileSub);
		peerSubscription = new SienaImpromptuFilter(siena, peerSub);
		
		// A failed subscribe throws IllegalStateException out of the filter, which aborts
		// construction of this object.
		fileSubscription.subscribe();
		peerSubscription.subscribe();
	}
		
	
	public class PeerEventReceiverListener implements IPeerEventReceiverListener {
		@Override
		public void notificationFromPeer(IImpromptuEvent event) {
			System.out.println(HDR +"Got event from peer = " +event);						
			
			// The dispatcher delivers the published notification to whichever filter subscriptions
			// match it, and so to their listeners.
			Notification notif = SienaImpromptuEventUtils.createSienaNotification(event);

			try {
				siena.publish(notif);			//publish it into local siena server
			} catch (SienaException e) {
				// A Siena failure is printed and dropped, and the peer event is then not delivered
				// locally.
				e.printStackTrace();
			}
		}
	}


	/**
	 * This class post-process all events passed by the {@link DuplicateEventsFilter} 
	 */
	public class DuplicateFilterListener implements DuplicateEventsFilterListener {
		@Override
		public void receiveFilteredEvents(IImpromptuEvent event) {
			System.out.println(HDR +"filtered event = " +event);
			// Local delivery goes through the dispatcher, not directly to listeners.
			Notification notif = SienaImpromptuEventUtils.createSienaNotification(event);
			try {
				siena.publish(notif);
			} catch (SienaException e) {
				e.printStackTrace();
			}
			// This check sits outside the try, so the event still goes to peers even when the
			// local publish failed.
			if (((AbstractImpromptuEvent)event).getPublishToPeers()) {
				myPublishToPeersService.publishToPeers(event);
			}
		}
	}
	
	@Override
	public void publish(IImpromptuEvent event, boolean publishToPeers) throws ImpromptuNSException {
		((AbstractImpromptuEvent)event).setPublishToPeers(publishToPeers);
		myDuplicateEventsFilter.handleMessage(event);			
	} 

	@Override
	public void subscribe(IImpromptuSubscriberInterface si, IImpromptuTopicSubscription subscription) throws ImpromptuNSException {
		if (subscription.getTopic() == TOPIC_TYPE.FILE_EVENTS) {
			fileSubscription.addListener(si);
		} else
			if (subscription.getTopic() == TOPIC_TYPE.PEER_EVENTS) {
				peerSubscription.addListener(si);
		} else
			if (subscription.getTopic() == TOPIC_TYPE.ALL_EVENTS) {
				fileSubscription.addListener(si);
				peerSubscription.addListener(si);				
			}
	}
		
	@Override
	public void unsubscribe(IImpromptuSubscriberInterface si, IImpromptuTopicSubscription subscription) throws ImpromptuNSException {
		if (subscription.getTopic() == TOPIC_TYPE.FILE_EVENTS) {
			fileSubscription.removeListener(si);
		} else
			if (subscription.getTopic() == TOPIC_TYPE.PEER_EVENTS) {
				peerSubscription.removeListener(si);
			} else
				if (subscription.getTopic() == TOPIC_TYPE.ALL_EVENTS) {
					fileSubscription.removeListener(si);
					peerSubscription.removeListener(si);				
				}
	}
	
	@Override
	public void unsubscribe(IImpromptuSubscriberInterface si) throws ImpromptuNSException {
		fileSubscription.removeListener(si);
		peerSubscription.removeListener(si);
	}
}
