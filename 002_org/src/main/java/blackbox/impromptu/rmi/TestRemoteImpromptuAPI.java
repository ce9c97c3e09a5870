package blackbox.impromptu.rmi;

import blackbox.impromptu.API.IFileEvent;
import blackbox.impromptu.API.IImpromptuEvent;
import blackbox.impromptu.API.IImpromptuTopicSubscription;
import blackbox.impromptu.API.IPeerEvent;
import blackbox.impromptu.API.ImpromptuNSException;
import blackbox.impromptu.kernel.FileEvent;
import blackbox.impromptu.kernel.ImpromptuSubscription;
import blackbox.impromptu.kernel.PeerEvent;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * TestRemoteImpromptuAPI
 * 
 * This class is for testing the functionality of the Remote Impromptu Server
 * API.
 * 
 * Dependencies
 * -junit.jar
 * 
 * 
 */
// connectToServer, which fills impromptuPeerAPI1, runs first
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TestRemoteImpromptuAPI {
	// Need a reference to the Impromptu API
	static RemoteImpromptuServerAPIInterface impromptuPeerAPI1 = null;
	/**
	 * Kept in a static field so the server object stays referenced for the whole test class.
	 */
	static RemoteImpromptuServerAPIImplementation impromptuServer;
	
	//Default pause between test steps, in ms
	static long PAUSE_INTERVAL = 5000;
	
	/**
	 * setUp
	 * 
	 * Description:
	 * Runs first to start a local Impromptu Server instance
	 */
	@BeforeClass
	public static void setUp() {
		// Start a local server instance
		System.out.println("Creating an API instance...");
			
		System.out.println("----Creating first Impromptu server instance...");
		try {
			// "peer1" becomes the suffix of the name that connectToServer looks up.
			impromptuServer = new RemoteImpromptuServerAPIImplementation("peer1");
		}catch(RemoteException e){
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		// Gives the new server time to start before any test connects to it.
		pause(PAUSE_INTERVAL);
			
	}

	/**
	 * tearDown
	 * 
	 * Description:
	 * Runs after all other tests
	 */
	@AfterClass
	public static void tearDown() {

	}
	
	/*
	 * connectToServer
	 * Description:
	 * Connects to a local Impromptu Server
	 */
	@Test
	public void connectToServer(){
		
		// Used only if the local host address cannot be resolved.
		String hostname = "localhost";
		try {
			hostname = InetAddress.getLocalHost().getHostAddress();
		} catch (UnknownHostException e) {

			e.printStackTrace();
		}
		// Builds "//<local host address>/NativeImpromptuAPI_peer1". The "_peer1" suffix matches
		// the name "peer1" given to the server in setUp.
		String lookupName = new StringBuilder().append("//").append(hostname)
				.append("/").append("NativeImpromptuAPI").append("_peer1").toString();

		System.out.print(new StringBuilder().append(
				"----Binding to server at: ").append(lookupName).toString());

		try {
			// If the lookup throws, the exception is printed and impromptuPeerAPI1 stays null. The
			// subscribe and publish tests below call through this field, and it is assigned only
			// here.
			impromptuPeerAPI1 = (RemoteImpromptuServerAPIInterface)Naming.lookup(lookupName);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (NotBoundException e) {
		
			e.printStackTrace();
		}
		Assert.assertNotNull(impromptuPeerAPI1);
		System.out.println("[ OK ]");
	}

	/*
	 * connectToUnboundPeer
	 * Description:
	 * The RMI client of a peer that no server has bound reports it
	 */
	@Test(expected = ImpromptuNSException.class)
	public void connectToUnboundPeer() throws ImpromptuNSException {
		ImpromptuRMIClient.getInstance("unboundPeer");
	}
	
	/*
	 * testEvents
	 * Description:
	 * Tests the ability to create file and peer events
	 */
	@Test
	public void testEvents() {
		System.out.println("----Testing event creation...");
		// Create new File event and check values
		String peerName = "peerName";
		String actorName = "actorName";
		long fileTimeStamp = System.currentTimeMillis();
		String fileName = "fileName";
		IFileEvent.FILE_ACTION action = IFileEvent.FILE_ACTION.ADD;
		long radius = 10;
		long angle = 360;
		long level = 1;

		// Arguments go in this order: peer name, actor name, timestamp, file name, action, radius,
		// angle, level. The getter assertions below rely on it.
		IFileEvent fileEvent = new FileEvent(peerName, actorName, fileTimeStamp,
				fileName, action, radius, angle, level);


		System.out.println(new StringBuilder().append("----Created fileEvent: ").append(fileEvent).toString());

		// Create a peer event and print it out
		long peerTimeStamp = System.currentTimeMillis();
		IPeerEvent.PEER_ACTION peerAction =  IPeerEvent.PEER_ACTION.ADD_PEER;
		String colorCode = "#BBBBBB";

		IPeerEvent peerEvent = new PeerEvent(peerName, actorName, peerTimeStamp,
				peerAction, colorCode);
		System.out.println(new StringBuilder().append("----Created peerEvent: ").append(peerEvent).toString());

		// Ensure data can be retrieved from this class
		System.out.println("----Testing attributes...");
		// Strings are compared with equals. The long values and enum actions are compared with ==.
		Assert.assertTrue((fileEvent.getPeerName().equals(peerName)));
		Assert.assertTrue((fileEvent.getActorName().equals(actorName)));
		Assert.assertTrue((fileEvent.getTimestamp() == fileTimeStamp));	
		Assert.assertTrue((fileEvent.getFileName().equals(fileName)));
		Assert.assertTrue((fileEvent.getAction() == action));
		Assert.assertTrue((fileEvent.getRadius() == radius));
		Assert.assertTrue((fileEvent.getAngle() == angle));
		Assert.assertTrue((fileEvent.getLevel() == level));

		Assert.assertTrue((peerEvent.getPeerName().equals(peerName)));
		Assert.assertTrue((peerEvent.getActorName().equals(actorName)));
		Assert.assertTrue((peerEvent.getTimestamp() == peerTimeStamp));	
		Assert.assertTrue((peerEvent.getAction() == peerAction));
		Assert.assertTrue((peerEvent.getColor().equals(colorCode)));

	
	}

	/*
	 * testALLEventsSubscription
	 * Description:
	 * Tests that it is possible to create a subscription to all events 
	 * A subscriber is used on the client and an event is generated on the peer
	 */
	@Test
	public void testALLEventsSubscription() {
		
		// Make a subscriber
		Subscriber mySubscriber = null;;
		try {
			mySubscriber = new Subscriber();
		} catch (RemoteException e1) {
			e1.printStackTrace();
		}

		// Make a subscription
		System.out.println("----Creating Subscription");
		ImpromptuSubscription subscription = new ImpromptuSubscription(
				IImpromptuTopicSubscription.TOPIC_TYPE.ALL_EVENTS);

		// Subscribe to events
		try {
			System.out.println(new StringBuilder().append("----Subscribing to: ").append(subscription).toString());
			impromptuPeerAPI1.subscribe(mySubscriber, subscription);
		} catch (ImpromptuNSException e) {
			e.printStackTrace();
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		//Sleep shortly
		pause(PAUSE_INTERVAL);

		// Create some events (both file and peer events)

		System.out.println("----Creating events...");
		// Counter 0 gives peer name "peerName0". The second round below uses 1.
		IImpromptuEvent fileEvent = this.createFileEvent(0);
		IPeerEvent peerEvent = this.createPeerEvent(0);

		System.out.println(new StringBuilder().append("----Created event: ").append(peerEvent).toString());

		// Publish a few events first as sanity test
		try {
			impromptuPeerAPI1.publish(fileEvent, false);
			// Puts a 50 ms gap between the file and peer publishes of the first round.
			pause(50);
			impromptuPeerAPI1.publish(peerEvent,false);
		} catch (ImpromptuNSException e) {
			e.printStackTrace();
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		// Sleep for a while to let the events arrive
		pause(PAUSE_INTERVAL);

		
		// Setup another set of file and peer events
		fileEvent = this.createFileEvent(1);
		// Keeps the second round's peer event at least 50 ms later than its file event.
		pause(50);

		peerEvent = this.createPeerEvent(1);

		try {
			impromptuPeerAPI1.publish(fileEvent, false);
			impromptuPeerAPI1.publish(peerEvent,false);			
		} catch (ImpromptuNSException e) {
			e.printStackTrace();
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		// Sleep for a while before cancelling
		pause(PAUSE_INTERVAL);
		
		try {
			// Unsubscribes before the assertions, so the counts below are final.
			impromptuPeerAPI1.unsubscribe(mySubscriber, subscription);
		} catch (ImpromptuNSException e) {
			e.printStackTrace();
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		//Check and assert the results of the subscription
		Assert.assertTrue(mySubscriber.gotNotificatoin);

		System.out.println(new StringBuilder().append("----Number of notifications received = ").append(mySubscriber.notificationCounter).toString());
		// 4 = two file events plus two peer events, published in two rounds. The ALL_EVENTS
		// subscription should see every one of them.
		Assert.assertTrue(mySubscriber.notificationCounter == 4);

	}
	
	/*
	 * This method tests that file and peer event subscriptions each
	 * receive only their own event type
	 */
	@Test 
	public void testSpecificEventsSubscription() {


		// Make a file events subscription
		System.out.println("----Creating FileEvent Subscription");
		Subscriber fileEventSubscriber = null;
		try {
			fileEventSubscriber = new Subscriber();
		} catch (RemoteException e1) {
			e1.printStackTrace();
		}

		ImpromptuSubscription fileEventSub = new ImpromptuSubscription(
				IImpromptuTopicSubscription.TOPIC_TYPE.FILE_EVENTS);

		// Subscribe
		try {
			System.out.println(new StringBuilder().append("----Subscribing to: ").append(fileEventSub).toString());
			impromptuPeerAPI1.subscribe(fileEventSubscriber, fileEventSub);
		} catch (ImpromptuNSException e) {
			e.printStackTrace();
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		// Short gap between the two subscribe calls.
		pause(200);

		// Continue with a peer events subscription

		System.out.println("----Creating PeerEvent Subscription");
		Subscriber peerEventSubscriber = null;;
		try {
			peerEventSubscriber = new Subscriber();
		} catch (RemoteException e1) {
			e1.printStackTrace();
		}

		ImpromptuSubscription peerEventSub = new ImpromptuSubscription(
				IImpromptuTopicSubscription.TOPIC_TYPE.PEER_EVENTS);

		// Subscribe
		try {
			System.out.println(new StringBuilder().append("----Subscribing to: ").append(peerEventSub).toString());
			impromptuPeerAPI1.subscribe(peerEventSubscriber, peerEventSub);
		} catch (ImpromptuNSException e) {
			e.printStackTrace();
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		// Both subscriptions are in place before any event is published.
		pause(PAUSE_INTERVAL);
		
		//Generate events
		int counter = 0;
		
		try {

			//Generate file and peer event pairs
			for (int i = 0; i < 5; i++) {
				// The counter runs across both loops. The pairs use 0 to 4 and the peer-only loop
				// uses 5 to 9, so every published event carries a different peer name.
				IImpromptuEvent fileEvent = this.createFileEvent(counter);
				IPeerEvent peerEvent = this.createPeerEvent(counter);
				
				impromptuPeerAPI1.publish(fileEvent, false);
				pause(100);
				impromptuPeerAPI1.publish(peerEvent, false);
				pause(100);
				counter++;
			}
			
			//Generate more peer events
			for (int i = 0; i < 5; i++) {
				IPeerEvent peerEvent = this.createPeerEvent(counter);
				
				impromptuPeerAPI1.publish(peerEvent, false);
				counter++;
				// Peer-only events go out every 200 ms.
				pause(200);
			}

		} catch (ImpromptuNSException e) {
			e.printStackTrace();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		//Wait a maximum of 20 seconds until both subscribers have received the expected number of events
		long timeout = 20000;
		// Waits until the peer subscriber has 10 notifications and the file subscriber has 5, the
		// counts the two loops above produce. The timeout allows at most 100 polls of 200 ms.
		// Running out of time does not fail the test here; the assertions below decide.
		while (((peerEventSubscriber.notificationCounter < 10) || (fileEventSubscriber.notificationCounter < 5)) && (timeout > 0)){
			pause(200);
			timeout -= 200;
		}
	
				
		try {
			impromptuPeerAPI1.unsubscribe(fileEventSubscriber, fileEventSub);
			impromptuPeerAPI1.unsubscribe(peerEventSubscriber, peerEventSub);
		} catch (ImpromptuNSException e) {
			e.printStackTrace();
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		//Check and assert the results of the two event subscriptions
		System.out.println(new StringBuilder().append("----PEER subscriber received a total of ").append(peerEventSubscriber.notificationCounter).append(" notifications").toString());
		System.out.println(new StringBuilder().append("----FILE subscriber received a total of ").append(fileEventSubscriber.notificationCounter).append(" notifications").toString());
		Assert.assertTrue(peerEventSubscriber.gotNotificatoin);
		// 10 peer events come from 5 pairs plus 5 extra. The 5 file events in the pairs are the
		// only ones the FILE_EVENTS subscriber should see.
		Assert.assertTrue(peerEventSubscriber.notificationCounter == 10);
		
		Assert.assertTrue(fileEventSubscriber.gotNotificatoin);
		Assert.assertTrue(fileEventSubscriber.notificationCounter == 5);
		
	}

	/*
	 * createFileEvent
	 * This method is a wrapper for creating file events with a default values
	 * @param counter - counter for the event 
	 * @return a newly created file event
	 */
	private IFileEvent createFileEvent(int counter) {
		System.out.println("----Creating events...");
		IFileEvent.FILE_ACTION action = IFileEvent.FILE_ACTION.ADD;
		// Radius is 0 here, while testEvents uses 10.
		long radius = 0;
		long angle = 360;
		long level = 1;
		// The counter is appended to the peer name, so createFileEvent(3) gives "peerName3".
		IFileEvent fileEvent = new FileEvent(new String("peerName" + counter),
				"actorName", System.currentTimeMillis(), "fileName", action,
				radius, angle, level);

		// Print out the event

		System.out.println(new StringBuilder().append("----Created event: ").append(fileEvent).toString());

		return fileEvent;

	}
	
	/*
	 * createPeerEvent
	 * This method is a wrapper for creating peer events with a default values
	 * @param counter - counter for the event 
	 * @return a newly created peer event
	 */
	private IPeerEvent createPeerEvent(int counter) {
		// The timestamp comes from the wall clock, so two events built in the same millisecond
		// share it.
		long peerTimeStamp = System.currentTimeMillis();
		IPeerEvent.PEER_ACTION peerAction = IPeerEvent.PEER_ACTION.ADD_PEER;
		String colorCode = "#BBBBBB";

		IPeerEvent peerEvent = new PeerEvent(
				new String("peerName" + counter), "actorName",
				peerTimeStamp, peerAction, colorCode);

		System.out.println(new StringBuilder().append("----Created event: ").append(peerEvent).toString());

		return peerEvent;
	}

	/*
	 * testPublication 
	 * A test for the publication of events. It publishes one file event 
	 * repeatedly, changing its peer name each time, and checks that every
	 * publication is passed to subscribers.	 
	 */
	@Test
	public void testPublication() {
		// Make a subscriber
		Subscriber mySubscriber = null;
		try {
			mySubscriber = new Subscriber();
		} catch (RemoteException e1) {
			e1.printStackTrace();
		}

		// Make a subscription
		System.out.println("----Creating Subscription");
		ImpromptuSubscription subscription = new ImpromptuSubscription(
				IImpromptuTopicSubscription.TOPIC_TYPE.FILE_EVENTS);

		// Subscribe to events
		try {
			System.out.println(new StringBuilder().append("----Subscribing to: ").append(subscription).toString());
			impromptuPeerAPI1.subscribe(mySubscriber, subscription);
		} catch (ImpromptuNSException e) {
			e.printStackTrace();
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		//Sleep shortly
		pause(PAUSE_INTERVAL);


		// Create a MOVE file event
		FileEvent fileEvent = new FileEvent("peerName",
				"actorName", System.currentTimeMillis(), "fileName",
				IFileEvent.FILE_ACTION.MOVE, 0, 360, 1);
		
		System.out.println(new StringBuilder().append("----Created event: ").append(fileEvent).toString());

		//Publish the event 10 times with a different peer name each time
		System.out.println("----Publishing same event repeatedly...");
		for (int i = 0; i < 10; i++) {
			try {
				// The same FileEvent object is changed and published again on each pass. Each
				// publish carries the peer name set just before it, so the subscriber is expected
				// to count all 10.
				fileEvent.setPeerName("peerName" + i);
				impromptuPeerAPI1.publish(fileEvent, false);
				pause(100);
			} catch (ImpromptuNSException e) {
				e.printStackTrace();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}

		//Wait a maximum of 20 seconds until the correct number of events to be published, otherwise, exit
		long timeout = 20000;
		// Stops polling once all 10 notifications arrive, or after 100 polls of 200 ms.
		while ((mySubscriber.notificationCounter < 10) && (timeout > 0)){
			pause(200);
			timeout -= 200;
		}

		try {
			impromptuPeerAPI1.unsubscribe(mySubscriber, subscription);
		} catch (ImpromptuNSException e) {
			e.printStackTrace();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		// Ensure that the number of events received by the subscriber is correct
		Assert.assertTrue(mySubscriber.gotNotificatoin);
		System.out.println(new StringBuilder().append("----Received a total of ").append(mySubscriber.notificationCounter).append(" notifications").toString());
		Assert.assertTrue(mySubscriber.notificationCounter == 10);
	}

	/*
	 * testDuplicateEventsFilter 
	 * A test to check that duplicated READ events are not sent to the subscriber
	 * For example, if a file is read over and over again, this does not need
	 * to be updated on the UI each time, hence the event is not sent.
	 * Duplicated non READ events are still all delivered.
	 */
	@Test
	public void testDuplicateEventsFilter() {
		// Make a subscriber
		Subscriber mySubscriber = null;
		try {
			mySubscriber = new Subscriber();
		} catch (RemoteException e1) {
			e1.printStackTrace();
		}

		// Make a subscription
		System.out.println("----Creating Subscription");
		ImpromptuSubscription subscription = new ImpromptuSubscription(
				IImpromptuTopicSubscription.TOPIC_TYPE.ALL_EVENTS);


		// Subscribe to events
		try {
			System.out.println(new StringBuilder().append("----Subscribing to: ").append(subscription).toString());
			impromptuPeerAPI1.subscribe(mySubscriber, subscription);
		} catch (ImpromptuNSException e) {
			e.printStackTrace();
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		//Sleep
		pause(PAUSE_INTERVAL);

		// Create a READ file event
		System.out.println("----Creating READ file event...");
		IImpromptuEvent fileEvent = new FileEvent("peerName", "actorName",
				System.currentTimeMillis(), "fileName", IFileEvent.FILE_ACTION.READ,
				0, 360, 1);

		System.out.println(new StringBuilder().append("Created event: ").append(fileEvent).toString());

		System.out.println("Publishing same event repeatedly...");
		for (int i = 0; i < 10; i++) {
			try {
				// The identical instance is published each time, with no pause between calls.
				impromptuPeerAPI1.publish(fileEvent,false);
			} catch (ImpromptuNSException e) {
				e.printStackTrace();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}

		//Sleep a bit
		pause(PAUSE_INTERVAL);

		//Check that only one event is sent
		Assert.assertTrue(mySubscriber.gotNotificatoin);
		System.out.println(new StringBuilder().append("----Received a total of ").append(mySubscriber.notificationCounter).append(" notifications").toString());
		// Ten publishes of the same READ event are expected to reach the subscriber as a single
		// notification.
		Assert.assertTrue(mySubscriber.notificationCounter == 1);
		
		//Create a non READ event and publish it repeatedly
		fileEvent = new FileEvent("peerName", "actorName",
				System.currentTimeMillis(), "fileName", IFileEvent.FILE_ACTION.MOVE, 0,
				360, 1);
		
		System.out.println(new StringBuilder().append("----Created event: ").append(fileEvent).toString());

		// Publish duplicate events repeatedly
		System.out.println("----Publishing same event repeatedly...");
		
		// Clears the one notification left from the READ round, so the MOVE round counts from
		// zero. Without this the counter would start at 1 and the check for 10 would not hold.
		mySubscriber.reset();
		for (int i = 0; i < 10; i++) {
			try {
				impromptuPeerAPI1.publish(fileEvent,false);
			} catch (ImpromptuNSException e) {
				e.printStackTrace();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		
		//Wait up to 20 seconds for a correct amount of events to be received
		long timeout = 20000;
		// The same polling bound as above: at most 100 waits of 200 ms.
		while ((mySubscriber.notificationCounter < 10) && (timeout > 0)){
			pause(200);
			timeout -= 200;
		}

		//Check results
		Assert.assertTrue(mySubscriber.gotNotificatoin);
		System.out.println(new StringBuilder().append("----Received a total of ").append(mySubscriber.notificationCounter).append(" notifications").toString());

		// Unlike READ, every duplicate MOVE publish is expected to be delivered, so all 10 must
		// arrive.
		Assert.assertTrue(mySubscriber.notificationCounter == 10);
	}

	

	// Helper Class Definitions and Methods
	/**
	 * Subscriber
	 * 
	 * Description: This class is used by the main test methods to test
	 * notifications from the Impromptu Server.
	 * 
	 * 
	 */
	public class Subscriber extends UnicastRemoteObject implements
			RemoteImpromptuSubscriberInterface {

		private static final long serialVersionUID = 1L;

		/**
		 * Counts every notify call since construction or the last reset().
		 */
		public volatile int notificationCounter = 0;
		public volatile boolean gotNotificatoin = false;

		/**
		 * super() exports this object through RMI so the server can call notify back on it.
		 * Construction throws RemoteException if the export fails.
		 */
		protected Subscriber() throws RemoteException {
			super();

		}

		/**
		 * Called by the server through RMI, not by the test thread. The test methods read the two
		 * fields while polling.
		 */
		@Override
		public synchronized void notify(IImpromptuEvent event) throws RemoteException {

			gotNotificatoin = true;
			notificationCounter++;
			System.out.println("----Got event:");
			System.out.println(event);

		}

		/**
		 * Lets one subscriber be reused for a second round in the same test.
		 */
		public synchronized void reset() {
			notificationCounter = 0;
			gotNotificatoin = false;
		}

	}
	
	/**
	 * pause
	 * A simple method to pause a thread for a given number of ms
	 * @param i pause time in ms
	 */
	private static void pause(long i) {
		System.out.println(new StringBuilder().append("----Pausing for ").append(i).append("ms...").toString());

		try {
			// If the sleep is interrupted, the stack trace is printed and pause returns early.
			Thread.sleep(i);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

	}
	
}
