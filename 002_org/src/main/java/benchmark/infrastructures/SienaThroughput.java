/*
 * Measures Siena publish and notification throughput with one subscriber and one publisher sending
 * 10000 events. The constructor connects a dispatcher and then runs the whole script: subscribe,
 * pause, record the start time, publish on a separate thread, poll for the results, print rates,
 * and unsubscribe. The subscriber's notify callback runs off the main thread. It increments the
 * shared counter and records the end timestamp when the count reaches the expected total. Volatile
 * fields carry both values to the polling main thread.
 */
package benchmark.infrastructures;

import blackbox.connector.SienaConnector;

import config.GlobalConfig;

import java.util.Vector;

import siena.Filter;
import siena.HierarchicalDispatcher;
import siena.Notifiable;
import siena.Notification;
import siena.SienaException;

public class SienaThroughput {

	// Attributes
	private static final String TIME_CREATED = "TimeCreated";
	private static final String TIME_PUBLISHED = "TimePublished";
	private static final String EVENT_TYPE_ATT = "EventType";
	private static final String EVENT_TYPE_VALUE = "Benchmark";
	private static final String EVENT_ID = "EventID";

	private HierarchicalDispatcher siena;

	private final int NUMBER_OF_SUBSCRIBERS = 1;
	private final int NUMBER_OF_PUBLISHERS = 1;
	private final int NUMBER_OF_EVENTS = 10000;

	/**
	 * One notification per event per subscriber: 1 * 10000 = 10000.
	 */
	private final int EXPECTED_EVENTS = NUMBER_OF_SUBSCRIBERS * NUMBER_OF_EVENTS;

	private int eventIdCounter = 0;

	private SienaSubscriber[] subscribersArray = new SienaSubscriber[NUMBER_OF_SUBSCRIBERS];
	private SienaPublisher[] publishersArray = new SienaPublisher[NUMBER_OF_PUBLISHERS];
	private Vector<Long> notificationDeltas = new Vector<Long>();
	private Thread sienaThread;

	private volatile long eventsReceived = 0;
	/**
	 * The main thread writes this just before publishers start; endTimeStamp is written by the
	 * notify callback, hence volatile.
	 */
	private long beginTimeStamp = 0;
	private volatile long endTimeStamp = 0;
	
	private HierarchicalDispatcher connect(String address) {
		System.out.println("Connecting to server at address: "+address);
		HierarchicalDispatcher siena;
		if (!GlobalConfig.executeServersInDifferentProcess) {
			siena = SienaConnector.createInProcessInstance(sienaThread, address);
		} else {
			siena = SienaConnector.connectToRemoteSienaInstance(address);
		}
		return siena;
	}

	public SienaThroughput() {
		String address = GlobalConfig.SIENA_ADDRESS;
		siena = connect(address);
		// The constructor returns only after the full run has finished, so creating an instance
		// runs the whole benchmark.
		throughputScript();
	}

	private void createSubscribers() {

		System.out.println("Creating " + NUMBER_OF_SUBSCRIBERS + " subscriber(s)...");

		for (int i = 0; i < NUMBER_OF_SUBSCRIBERS; i++) {
			subscribersArray[i] = new SienaSubscriber(createSubscription());
			subscribersArray[i].start();
			// Pauses 100 ms after each start so each subscribe call gets a head start.
			pause(100);
		}

	}

	private void publishEvents() {
		System.out.println("Creating " + NUMBER_OF_PUBLISHERS + " publisher(s)... ");

		for (int i = 0; i < NUMBER_OF_PUBLISHERS; i++) {
			publishersArray[i] = new SienaPublisher();
		}

		System.out.println("Starting " + NUMBER_OF_PUBLISHERS + " publisher(s)... ");

		// Taken before the publisher threads start, so the measured span includes thread startup
		// as well as publishing and delivery.
		beginTimeStamp = System.currentTimeMillis();

		for (int i = 0; i < NUMBER_OF_PUBLISHERS; i++) {
			publishersArray[i].start();
		}

		for (int i = 0; i < NUMBER_OF_PUBLISHERS; i++) {
			while (!publishersArray[i].donePublishing()) {
				pause(100);
			}
		}

	}

	private void throughputScript() {

		System.out.println("");
		System.out.println("Number of Subscribers: " + NUMBER_OF_SUBSCRIBERS);
		System.out.println("Number of Events: " + NUMBER_OF_EVENTS);
		System.out.println("Number of Publishers: " + NUMBER_OF_PUBLISHERS);
		System.out.println("Expected notifications: " + EXPECTED_EVENTS);
		System.out.println("");

		createSubscribers();

		pause(2000);

		publishEvents();

		waitForResults();

		printResults();

		unsubscribe();

	}

	private void printResults() { 

		System.out.println("Begin timestamp: " + beginTimeStamp + " ms");
		System.out.println("End timestamp: " + endTimeStamp + " ms");

		System.out.println("Total time = " + (endTimeStamp - beginTimeStamp) + " ms");

		System.out.println("Total events received = " + eventsReceived);
		
		// Both rates divide by the same span in ms. For example, 10000 notifications over 2000 ms
		// give 5 per ms, printed as 5000 per s. The publish rate uses the configured event count,
		// not a count of successful publishes.
		double notRatio = (double) eventsReceived / (endTimeStamp - beginTimeStamp);
		double pubRatio = (double) NUMBER_OF_EVENTS / (endTimeStamp - beginTimeStamp);

		System.out.println("Pub Throughput = " + pubRatio + " events/ms");
		System.out.println("Pub Throughput = " + pubRatio*1000 + " events/s");
		
		System.out.println("Notif Throughput = " + notRatio + " notif/ms");
		System.out.println("Notif Throughput = " + notRatio*1000 + " notif/s");
		
	}

	private void unsubscribe() {

		System.out.println("Unsubscribing for " + subscribersArray.length + " clients...");
		for (int i = 0; i < subscribersArray.length; i++) {
			subscribersArray[i].unsubscribe();
			subscribersArray[i] = null;
		}
	}

	private void pause(long time) {
		// Zero or negative times skip sleeping, so the publisher's zero delay costs no sleep call.
		if (time > 0) {
			try {
				Thread.sleep(time);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	private void waitForResults() {

		int pauseTime = 100; // ms
		int waitUntil = 5000;

		int totalWait = 0;
		// Polls every 100 ms for at most 5000 ms. It returns once all notifications have arrived
		// and the end time is recorded.
		while ((eventsReceived < EXPECTED_EVENTS || endTimeStamp == 0) && totalWait < waitUntil) {
			System.out.println("Waiting for results...");
			pause(pauseTime);
			totalWait += pauseTime;
		}

	}

	/**
	 * Synchronized so the increment from notify is atomic; the field is also volatile for the
	 * unsynchronized reads elsewhere.
	 */
	public synchronized void incEventsReceived() {
		eventsReceived++;
	}

	private Filter createSubscription() {
		Filter filter = new Filter();
		// operator 1 is equality
		filter.addConstraint(EVENT_TYPE_ATT, (short) 1, EVENT_TYPE_VALUE);

		return filter;
	}

	private Notification createEvent() {
		Notification not = new Notification();

		not.putAttribute(EVENT_TYPE_ATT, EVENT_TYPE_VALUE);

		not.putAttribute(EVENT_ID, String.valueOf(eventIdCounter++));
		not.putAttribute(TIME_CREATED, System.currentTimeMillis());

		return not;
	}

	public static void main(String[] args) {
		new SienaThroughput();
	}

	public class SienaPublisher extends Thread {

		private HierarchicalDispatcher mySiena;

		boolean donePublishing = false;

		public SienaPublisher() {
			super();

			mySiena = siena;
		}

		public void run() {

			System.out.println("Publisihing " + NUMBER_OF_EVENTS + " events...");

			int sleepBetweenEvents = 0;

			for (int i = 0; i < NUMBER_OF_EVENTS; i++) {
				try {
					Notification notif = createEvent();
					notif.putAttribute(TIME_PUBLISHED, System.currentTimeMillis());

					mySiena.publish(notif);

					pause(sleepBetweenEvents);

				} catch (SienaException e) {
					e.printStackTrace();
				}
			}

			donePublishing = true;

		}

		public boolean donePublishing() {
			return donePublishing;
		}

		protected void finalize() throws Throwable {
			// Clears every subscription on the dispatcher shared with the outer instance and shuts
			// it down. Collecting this publisher therefore ends the dispatcher for all of its
			// users.
			mySiena.clearSubscriptions();
			mySiena.shutdown();

			super.finalize();
		}

	}

	public class SienaSubscriber extends Thread implements Notifiable {

		private HierarchicalDispatcher mySiena;
		private Filter myFilter;

		private void init() {
			mySiena = siena;
		}

		public SienaSubscriber(Filter filter) {
			super();

			myFilter = filter;

			init();

		}

		public void unsubscribe() {
			mySiena.unsubscribe(myFilter, this);
		}

		public void run() {
			try {
				mySiena.subscribe(myFilter, this);
			} catch (SienaException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void notify(Notification notification) throws SienaException {

			long delay = System.currentTimeMillis() - notification.getAttribute(TIME_PUBLISHED).longValue();
			notificationDeltas.add(new Long(delay));
			incEventsReceived();

			// Read right after the increment. The end time is stamped when the count seen here
			// equals EXPECTED_EVENTS, which also lets waitForResults stop.
			if (eventsReceived == EXPECTED_EVENTS) {
				endTimeStamp = System.currentTimeMillis();
				System.out.println("Received all the events!");
			}

		}

		@Override
		public void notify(Notification[] notifications) throws SienaException {

			// Batch deliveries are only printed and do not count toward eventsReceived or the end
			// time.
			for (int i = 0; i < notifications.length; i++) {
				System.out.println("SienaSubscriber: got event! ");

			}
		}

		@Override
		protected void finalize() throws Throwable {
			// Like the publisher's finalize, this clears all subscriptions on the shared
			// dispatcher and shuts it down, not just this subscriber's filter.
			mySiena.clearSubscriptions();
			mySiena.shutdown();

			super.finalize();
		}
	}
}
