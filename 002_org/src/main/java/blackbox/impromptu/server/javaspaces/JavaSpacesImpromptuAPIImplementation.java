package blackbox.impromptu.server.javaspaces;

import blackbox.connector.JavaSpacesSimpleConnector;
import blackbox.impromptu.API.IImpromptuEvent;
import blackbox.impromptu.API.IImpromptuNotificationServerAPI;
import blackbox.impromptu.API.IImpromptuSubscriberInterface;
import blackbox.impromptu.API.IImpromptuTopicSubscription;
import blackbox.impromptu.API.ImpromptuNSException;
import blackbox.impromptu.kernel.AbstractImpromptuEvent;
import blackbox.impromptu.kernel.ImpromptuSubscription;
import blackbox.impromptu.kernel.duplicatesfilter.DuplicateEventsFilter;
import blackbox.impromptu.kernel.duplicatesfilter.DuplicateEventsFilterListener;
import blackbox.impromptu.kernel.peereventreceiver.IPeerEventReceiverListener;
import blackbox.impromptu.kernel.peereventreceiver.RemotePeerEventReceiverImplementation;
import blackbox.impromptu.kernel.peereventreceiver.RemotePeerEventReceiverInterface;
import blackbox.impromptu.kernel.publishtopeers.PublishToPeersService;

import net.jini.core.entry.Entry;
import net.jini.space.JavaSpace;

/**
 * JavaSpacesImpromptuAPIImplementation
 * Purpose: The purpose of this class is to act as an instance of the Impromptu API.
 *
 */
public class JavaSpacesImpromptuAPIImplementation implements IImpromptuNotificationServerAPI {
	
	private String HDR = "JavaSpacesImpromptuAPIImplementation: ";
	
	/**
	 * Static, so all instances share one space. Each new instance's connect() replaces it for
	 * every earlier instance too.
	 */
	private static JavaSpace space;
	
	private JavaSpacesSubscription peerSubscription = null;
	private JavaSpacesSubscription fileSubscription = null;
	
	private String myPeerName = "noName";
	private RemotePeerEventReceiverInterface myPeerEventReceiverServer = null;
	private PeerEventReceiverListener myPeerEventsListener = null;
	private PublishToPeersService myPublishToPeersService = null;
	private DuplicateEventsFilter myDuplicateEventsFilter = null;
	private DuplicateFilterListener myDuplicateFilterListener = null;
	
	/**
	 * Static method to return an instance of this class
	 *   
	 * @return an instance of Impromptu Notification Server
	 * @throws ImpromptuNSException
	 */
	public static JavaSpacesImpromptuAPIImplementation getInstance(String peerName) throws ImpromptuNSException{
		// Not a singleton. Every call connects again and creates its own receiver, filter and
		// subscriptions.
		return new JavaSpacesImpromptuAPIImplementation(peerName);
	}
	
	
	//--Private stuff...
	
	/**
	 * Constructor - Private, only called by getInstance()
	 * 
	 * @param peerName
	 * @throws ImpromptuNSException
	 */
	private JavaSpacesImpromptuAPIImplementation(String peerName) throws ImpromptuNSException {
		myPeerName = peerName;
		// connect() must run before the subscriptions are created, because they are handed the
		// static space.
		connect();
		initComponents();
		createFileAndPeerSubscriptions(space, peerName);
	}
	
	/**
	 * Connects to our JavaSpace.
	 * 
	 * @throws ImpromptuNSException
	 */
	private void connect() throws ImpromptuNSException {
		System.out.println("Looking for JavaSpace");
		
		try {
			space = JavaSpacesSimpleConnector.findSpace(JavaSpace.class);
		} catch (Exception e) {
			e.printStackTrace();
			throw new ImpromptuNSException("JavaSpace not found", e);
		}
		System.out.println("Got space");
		
		System.out.println("Got space");
	}

	
	/**
	 * initComponents()
	 * 
	 * Initializes the duplicate events filter, the peer event receiver
	 * and the publish-to-peers service.
	 */
	private void initComponents() {
		myDuplicateFilterListener = new DuplicateFilterListener();
		// The filter takes its listener at construction, so the listener has to exist first.
		myDuplicateEventsFilter = new DuplicateEventsFilter(myDuplicateFilterListener);	
		myPeerEventsListener = new PeerEventReceiverListener();
		// Events that peers send to this receiver arrive in PeerEventReceiverListener below.
		myPeerEventReceiverServer = RemotePeerEventReceiverImplementation.createInstance(myPeerName, myPeerEventsListener);
		myPublishToPeersService = new PublishToPeersService(myPeerName);
 	}
	
	
	/**
	 * createFileAndPeerSubscriptions()
	 * 
	 * Creates subscriptions for both file and peer events
	 * 
	 * @param space
	 * @param queue
	 */
	private void createFileAndPeerSubscriptions(JavaSpace space, String queue){
		IImpromptuTopicSubscription fileSub = new ImpromptuSubscription(IImpromptuTopicSubscription.TOPIC_TYPE.FILE_EVENTS);
		IImpromptuTopicSubscription peerSub = new ImpromptuSubscription(IImpromptuTopicSubscription.TOPIC_TYPE.PEER_EVENTS);
		// Both subscriptions watch the same queue, named after this peer. The topic decides
		// whether a file or a peer template is built.
		fileSubscription = new JavaSpacesSubscription(fileSub, space, queue);
		peerSubscription = new JavaSpacesSubscription(peerSub, space, queue);
		fileSubscription.subscribe();
		peerSubscription.subscribe();
	}
	
	//--Class Functions...
	
	/**
	 * Public function to inject an event into the system through the API.
	 * This is equivalent to a publisher publishing an event.
	 *  
	 * @throws ImpromptuNSException
	 */
	@Override
	public void publish(IImpromptuEvent event, boolean publishToPeers) throws ImpromptuNSException {
		((AbstractImpromptuEvent) event).setPublishToPeers(publishToPeers);
		// The event passes through the duplicate filter. Only events it lets through reach
		// DuplicateFilterListener, which reads the publish flag set above. A
		// non-AbstractImpromptuEvent fails that cast with ClassCastException.
		myDuplicateEventsFilter.handleMessage(event);
	}
	
	
	
	/**
	 * Public function to subscribe to a message queue in JavaSpaces.
	 * The file and peer subscription objects handle the specifics.  
	 * @param si 
	 * @param subscription 
	 *  
	 * @throws ImpromptuNSException
	 */
	@Override
	public void subscribe(IImpromptuSubscriberInterface si, IImpromptuTopicSubscription subscription) throws ImpromptuNSException {
		// ALL_EVENTS adds the subscriber to both lists, and any other topic is ignored.
		// Subscribing twice adds a second entry, so that subscriber is notified twice.
		if (subscription.getTopic() == IImpromptuTopicSubscription.TOPIC_TYPE.FILE_EVENTS){
			fileSubscription.addListener(si);
		} else if (subscription.getTopic() == IImpromptuTopicSubscription.TOPIC_TYPE.PEER_EVENTS){
			peerSubscription.addListener(si);
		} else if (subscription.getTopic() == IImpromptuTopicSubscription.TOPIC_TYPE.ALL_EVENTS){
			fileSubscription.addListener(si);
			peerSubscription.addListener(si);
		}
	}
	
	
	/**
	 * Public function to unsubscribe from event notifications in this queue.
	 * 
	 * @param si 
	 * @param subscription 
	 *  
	 * @throws ImpromptuNSException
	 */	
	@Override
	public void unsubscribe(IImpromptuSubscriberInterface si, IImpromptuTopicSubscription subscription) throws ImpromptuNSException {
		// Each removeListener drops only one occurrence of the subscriber. A subscriber that is
		// not listed is left as is.
		if (subscription.getTopic() == IImpromptuTopicSubscription.TOPIC_TYPE.FILE_EVENTS){
			fileSubscription.removeListener(si);
		} else if (subscription.getTopic() == IImpromptuTopicSubscription.TOPIC_TYPE.PEER_EVENTS){
			peerSubscription.removeListener(si);
		} else if (subscription.getTopic() == IImpromptuTopicSubscription.TOPIC_TYPE.ALL_EVENTS){
			fileSubscription.removeListener(si);
			peerSubscription.removeListener(si);
		}
	}
	
	@Override
	public void unsubscribe(IImpromptuSubscriberInterface si) throws ImpromptuNSException {
		// Removes the subscriber from both topics, whatever it subscribed to.
		fileSubscription.removeListener(si);
		peerSubscription.removeListener(si);
	}
	

	/**
	 * Write an event to the JavaSpace queue with a one minute lease.
	 * 
	 * @param event
	 * @param queue
	 */
    private void writeEventToTupleSpace(IImpromptuEvent event, String queue){
		Entry tuple = JavaSpacesImpromptuEventUtils.createJSElement(event, queue);
		try {
			// 1000*60 = 60,000 ms, so an entry that nobody takes within one minute expires. The
			// first operand is cast to long before the multiplication.
			space.write(tuple, null, (long)1000*60);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
    }

    
    //--PeerEventsListener -- This is the listener on our RemotePeerEventService
    //                         When peers send us Impromptu Events, they get here.
    
	public class PeerEventReceiverListener implements IPeerEventReceiverListener{
		
		@Override
		public void notificationFromPeer(IImpromptuEvent event){
			System.out.println(HDR + "Got event from peer = " + event);
			writeEventToTupleSpace(event, myPeerName);
		}
		
	}
    
    //--Filter Listener -- Our filter sends us non-duplicated events into this method. 
    //                      This is where events are written locally and, if requested,
    //                      published to peers.
    
	public class DuplicateFilterListener implements DuplicateEventsFilterListener {
	
		@Override
		public void receiveFilteredEvents(IImpromptuEvent event) {	
			System.out.println(HDR + "filtered event = " + event);
			writeEventToTupleSpace(event, myPeerName);
			// The local write always happens first. Forwarding to peers happens only when the
			// publisher asked for it.
			if (((AbstractImpromptuEvent) event).getPublishToPeers()){
				myPublishToPeersService.publishToPeers(event);
			}
		}
	}
	
}
