/*
 * Routes events to local subscribers without an external dispatcher, keeping one topic
 * subscription for file events and one for peer events. A locally published event carries its
 * publish-to-peers flag into a DuplicateEventsFilter. The filter's listener then offers the event
 * to both subscriptions and, if the flag is set, hands it to PublishToPeersService. Events that
 * arrive from peers skip the filter and are only offered to the two subscriptions. Subscribing and
 * unsubscribing pick the subscription or subscriptions by topic, so a listener receives only
 * events that match that subscription's topic.
 */
package blackbox.impromptu.server.nativeimp;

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

import java.util.HashMap;

/**
 * This class implements the notification server interface by routing events locally, without an external
 * notification backend.
 * 
 * This implementation takes care of managing local and remote (peers) components.
 * To avoid duplicated events loop in the network a {@link DuplicateEventsFilter} is placed before publishing the event
 * into the network.
 *  
 *
 */
public class NativeImpromptuAPIImplementation implements IImpromptuNotificationServerAPI {
	/**
	 * Prefix for the console messages this class prints.
	 */
	private String HDR ="NativeImpromptuAPIImplementation: ";
	private NativeImpromptuSubscription peerSubscription = null;
	private NativeImpromptuSubscription fileSubscription = null;
	private HashMap<IImpromptuSubscriberInterface, NativeImpromptuSubscriberMediator> mediatorsMap = new HashMap<IImpromptuSubscriberInterface, NativeImpromptuSubscriberMediator>();
	
	/**
	 * Built in initComponents with the peer listener, which it calls for each event it receives
	 * from a peer.
	 */
	private RemotePeerEventReceiverInterface myPeerEventReceiverServer = null;
	private PeerEventReceiverListener myPeerEventsListener = null;
	private PublishToPeersService myPublishToPeersService = null;
	private DuplicateEventsFilter myDuplicateEventsFilter = null;
	private DuplicateFilterListener myDuplicateFilterListener = null;
	/**
	 * Replaced in the constructor before initComponents runs, because the peer receiver and the
	 * publish service are both created with this name.
	 */
	private String myPeerName = "noName";
	
	/**
	 * Each call builds a separate instance with its own duplicate filter, peer receiver and
	 * publish service.
	 */
	public static NativeImpromptuAPIImplementation getInstance(String peerName) throws ImpromptuNSException {		
		return new NativeImpromptuAPIImplementation(peerName);
	}
		
	// The address is not used by this implementation
	private NativeImpromptuAPIImplementation(String peerName, String address) throws ImpromptuNSException {
		System.out.println(HDR +"creating server instance");
		
		myPeerName = peerName;
		initComponents();
		createFileAndPeerSubscriptions();					
	}

	private NativeImpromptuAPIImplementation(String peerName) throws ImpromptuNSException {
		System.out.println(HDR +"creating server instance");
		
		// The name must be set before initComponents, which passes it to the receiver and the
		// publish service.
		myPeerName = peerName;
		initComponents();
		createFileAndPeerSubscriptions();					
	}

	
	/**
	 * The filter listener is created before the filter because the filter takes it as a
	 * constructor argument. The peer listener is likewise created before the receiver that will
	 * call it.
	 */
	private void initComponents() {
		myDuplicateFilterListener = new DuplicateFilterListener();
		myDuplicateEventsFilter = new DuplicateEventsFilter(myDuplicateFilterListener);
		myPeerEventsListener = new PeerEventReceiverListener();
		myPeerEventReceiverServer = RemotePeerEventReceiverImplementation.createInstance(myPeerName, myPeerEventsListener);
		myPublishToPeersService = new PublishToPeersService(myPeerName);
	}
	
	/**
	 * Both subscriptions see every routed event, and each one delivers it only if the event
	 * matches its own topic. A file event therefore reaches only listeners on the file
	 * subscription. A listener added for ALL_EVENTS sits in both lists.
	 */
	private void routeEvent(IImpromptuEvent event) {		
		peerSubscription.routeEvent(event);
		fileSubscription.routeEvent(event);
	}
	
	/**
	 * Both fields are dereferenced by routeEvent and by every subscribe and unsubscribe call, so
	 * they must be set before any of those runs.
	 */
	private void createFileAndPeerSubscriptions() {
		IImpromptuTopicSubscription fileSub = new ImpromptuSubscription(TOPIC_TYPE.FILE_EVENTS);
		IImpromptuTopicSubscription peerSub = new ImpromptuSubscription(TOPIC_TYPE.PEER_EVENTS);
		
		fileSubscription = new NativeImpromptuSubscription(fileSub);
		peerSubscription = new NativeImpromptuSubscription(peerSub);
	}
					
	
	/**
	 * A peer event is routed to local listeners only. It does not pass the duplicate filter and is
	 * not forwarded to peers again.
	 */
	public class PeerEventReceiverListener implements IPeerEventReceiverListener {
		@Override
		public void notificationFromPeer(IImpromptuEvent event) {
			System.out.println(HDR +"Got event from peer = " +event);
					
			routeEvent(event);
		}
	}

	
	/**
	 * This class post-process all events passed by the {@link DuplicateEventsFilter} 
	 */
	public class DuplicateFilterListener implements DuplicateEventsFilterListener {
		@Override
		public void receiveFilteredEvents(IImpromptuEvent event) {
			// Local delivery happens first. Forwarding to peers follows, only when publish stored
			// a true flag on the event.
			routeEvent(event);
			if (((AbstractImpromptuEvent)event).getPublishToPeers()) {
				myPublishToPeersService.publishToPeers(event);
			}
		}
	}
	
	/**
	 * The flag is stored on the event itself because the filter hands only the event to its
	 * listener. The cast throws ClassCastException for events that do not extend
	 * AbstractImpromptuEvent.
	 */
	@Override
	public void publish(IImpromptuEvent event, boolean publishToPeers) throws ImpromptuNSException {
		((AbstractImpromptuEvent)event).setPublishToPeers(publishToPeers);
		myDuplicateEventsFilter.handleMessage(event);			
	} 

	/**
	 * A topic other than the three checked is silently ignored. The lists are Vectors, so
	 * subscribing the same listener twice makes it receive each matching event twice.
	 */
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
		
	/**
	 * Mirrors subscribe. Each removeListener drops only the first occurrence of the listener, and
	 * removing one that is absent does nothing.
	 */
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
	
	/**
	 * Detaches the listener from both subscriptions whatever topic it was added with.
	 */
	@Override
	public void unsubscribe(IImpromptuSubscriberInterface si) throws ImpromptuNSException {
		fileSubscription.removeListener(si);
		peerSubscription.removeListener(si);
	}
}
