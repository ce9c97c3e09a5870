/*
 * Measures average Siena notification latency for a range of subscriber counts. main builds one
 * benchmark, and its constructor connects the static dispatcher that every inner subscriber and
 * publisher thread copies. Each benchmarkScript run starts subscriber threads and waits. It then
 * starts publisher threads that stamp and publish events, and polls until the expected count
 * arrives or time runs out. Finally it averages the publish-to-delivery delays into the static
 * results grid and unsubscribes. Subscriber callbacks run on other threads and feed the shared
 * delta Vector and the synchronized counter.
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

public class SienaBenchmark {

	// Attributes
	private static final String TIME_CREATED = "TimeCreated";
	private static final String TIME_PUBLISHED = "TimePublished";
	private static final String EVENT_TYPE_ATT = "EventType";
	private static final String EVENT_TYPE_VALUE = "Benchmark";
	private static final String EVENT_ID = "EventID";

	private static int SUB_STEP = 10;
	private static int PUB_STEP = 10;
	private static int EVT_STEP = 100;
	
	/**
	 * This instance initializer reads static counts that are already set, so it starts at 1000 *
	 * 10 * 10 = 100000. benchmarkScript overwrites it before each run.
	 */
	private int EXPECTED_EVENTS = NUMBER_OF_EVENTS * NUMBER_OF_SUBSCRIBERS * NUMBER_OF_PUBLISHERS;
	private static int NUMBER_OF_SUBSCRIBERS = 10;
	private static int NUMBER_OF_PUBLISHERS = 10;
	private static int NUMBER_OF_EVENTS = 1000;

	public static HierarchicalDispatcher siena;
	private int eventIdCounter = 0;

	private SienaSubscriber[] subscribersArray = new SienaSubscriber[NUMBER_OF_SUBSCRIBERS];
	private SienaPublisher[] publishersArray = new SienaPublisher[NUMBER_OF_PUBLISHERS];
	private Vector<Long> notificationDeltas = new Vector<Long>();
	private Thread sienaThread;
	/**
	 * computeResults indexes this as [publisher row][subscriber column]. The 10x10 size fits
	 * counts up to ten times each step size.
	 */
	private static float[][] results = new float[10][10];

	private int eventsReceived = 0;

	/**
	 * Uses an in-process dispatcher unless GlobalConfig says servers run in separate processes; in
	 * that case it connects to the remote instance at the address.
	 */
	private HierarchicalDispatcher connect(String address) {
		HierarchicalDispatcher siena;
		if (!GlobalConfig.executeServersInDifferentProcess) {
			siena = SienaConnector.createInProcessInstance(sienaThread, address);
		} else {
			siena = SienaConnector.connectToRemoteSienaInstance(address);
		}
		return siena;
	}
	
	
	
	public SienaBenchmark() {
		String address = GlobalConfig.SIENA_ADDRESS;
		
		siena = connect(address);
	}

	/**
	 * Synchronized because each subscriber thread calls it from its notify callback.
	 */
	public synchronized void incEventsReceived() {
		eventsReceived++;
	}

	/**
	 * The static counts are set first because publisher and subscriber threads read
	 * NUMBER_OF_EVENTS directly. For example, 30 subscribers, 1000 events and 1 publisher expect
	 * 30 * 1000 * 1 = 30000 notifications.
	 */
	private void benchmarkScript(int noSubscribers, int noEvents, int noPublishers) {

		NUMBER_OF_SUBSCRIBERS = noSubscribers;
		NUMBER_OF_PUBLISHERS = noPublishers;
		NUMBER_OF_EVENTS = noEvents;
		EXPECTED_EVENTS = (noEvents * noSubscribers * noPublishers);

		subscribersArray = new SienaSubscriber[noSubscribers];
		publishersArray = new SienaPublisher[noPublishers];

		notificationDeltas.clear();
		eventsReceived = 0;
		
		System.out.println("");
		createSubscribers();

		// Each subscriber calls subscribe on its own thread after start returns, so this pause
		// gives the subscriptions time to register before anything is published.
		pause(3000);

		publishEvents(noPublishers);

		waitForResults();
		
		computeResults();
		unsubscribe();

		// The trailing pause separates this run from the next one, which reuses the same
		// dispatcher.
		pause(3000);

	}

	private void unsubscribe() {

		System.out.println("Unsubscribing for " + subscribersArray.length + " clients...");

		for (int i = 0; i < subscribersArray.length; i++) {
			// Nulling each slot drops the array's reference. A collected subscriber's finalize
			// calls unsubscribe again.
			subscribersArray[i].unsubscribe();
			subscribersArray[i] = null;
		}

	}

	private void pause(long time) {
		try {
			Thread.sleep(time);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Polls every 100 ms and gives up after 5000 ms (50 polls), returning even if deliveries are
	 * short. It stops once all expected notifications have arrived.
	 */
	private void waitForResults() {

		int pauseTime = 100; // ms
		int waitUntil = 5000;

		int totalWait = 0;
		while (eventsReceived < EXPECTED_EVENTS && totalWait < waitUntil) {
			System.out.println("Waiting for results...");
			pause(pauseTime);
			totalWait += pauseTime;
		}

	}

	private void computeResults() {

		float average = 0;
		float deltaSum = 0;
		for (Long l : notificationDeltas) {
			deltaSum += l;
		}

		System.out.println(""); // New line
		System.out.println("Total deltas (ms) = " + deltaSum);

		// With no deltas recorded this is 0f / 0, which yields NaN, and that NaN is stored in
		// results.
		average = deltaSum / notificationDeltas.size();
		System.out.println("Average = " + average);

		System.out.println("Events Received = " + eventsReceived);

		System.out.println("Notification deltas computed = " + notificationDeltas.size());

		
		// Maps counts to grid cells. With PUB_STEP 1 and SUB_STEP 10 from main, 1 publisher and 30
		// subscribers give x = 1/1-1 = 0 and y = 30/10-1 = 2.
		int x = NUMBER_OF_PUBLISHERS/PUB_STEP-1;
		int y = NUMBER_OF_SUBSCRIBERS/SUB_STEP-1;
		System.out.println("Setting results: "+x+","+y+" to "+average);
		
		results[x][y] = average;
		
		
	}

	private void publishEvents(int noPublishers) {

		System.out.println("Creating " + noPublishers + " publishers... ");

		for (int i = 0; i < noPublishers; i++) {
			publishersArray[i] = new SienaPublisher();
		}

		System.out.println("Starting " + noPublishers + " publishers... ");

		for (int i = 0; i < noPublishers; i++) {
			publishersArray[i].start();
		}

		// Waits on each publisher's flag, checking every 100 ms, so waitForResults only starts
		// timing after all publishing has ended.
		for (int i = 0; i < noPublishers; i++) {
			while (!publishersArray[i].donePublishing()) {
				pause(100);
			}
		}

	}

	private void createSubscribers() {

		System.out.println("Creating " + NUMBER_OF_SUBSCRIBERS + " subscribers...");

		for (int i = 0; i < NUMBER_OF_SUBSCRIBERS; i++) {
			// Each subscriber gets its own Filter, which matches only notifications whose
			// EventType equals Benchmark.
			subscribersArray[i] = new SienaSubscriber(createSubscription());
			subscribersArray[i].start();
		}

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

		// Each event gets the next counter value as a string id, plus its creation time in ms.
		not.putAttribute(EVENT_ID, String.valueOf(eventIdCounter++));
		not.putAttribute(TIME_CREATED, System.currentTimeMillis());

		return not;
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

			// Latency is measured from TimePublished, which is set just before publish, not from
			// TimeCreated.
			long delay = System.currentTimeMillis() - notification.getAttribute(TIME_PUBLISHED).longValue();
			notificationDeltas.add(new Long(delay));
			incEventsReceived();
			
		}

		@Override
		public void notify(Notification[] notifications) throws SienaException {

			// Batch deliveries are only printed; they add no delta and do not count toward
			// eventsReceived.
			for (int i = 0; i < notifications.length; i++) {
				System.out.println("SienaSubscriber: got event! ");
			}
		}

		/**
		 * Drops only this subscriber's subscription: the dispatcher is shared by every run, and a
		 * collected subscriber of an earlier run must not clear the current run's subscriptions.
		 */
		@Override
		protected void finalize() throws Throwable {
			unsubscribe();

			super.finalize();
		}
	}

	public class SienaPublisher extends Thread {

		private HierarchicalDispatcher mySiena;

		/**
		 * Volatile so the main thread's polling loop sees the flag that run sets at its end.
		 */
		volatile boolean donePublishing = false;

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
					// Stamped after createEvent, so the measured delay covers only publishing and
					// delivery.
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

	}

	public static void main(String[] args) {

		SienaBenchmark benchmark = new SienaBenchmark();
		
		int noEvents = 1000;
		// Only one publisher count is tried. Subscriber counts 10 to 100 in steps of 10 fill cells
		// 0 through 9 of row 0.
		EVT_STEP = noEvents;		
		SUB_STEP = 10;
		PUB_STEP = 1;
		for(int noPublishers=1;noPublishers<2;noPublishers+=PUB_STEP) {
			for (int noSubscribers = 10; noSubscribers < 110; noSubscribers += SUB_STEP) {
				System.out.println("Benchmark: subscribers:"+noSubscribers+", events:"+noEvents+" publishers: "+noPublishers);
				benchmark.benchmarkScript(noSubscribers, noEvents, noPublishers);
			}
		}

		// Prints the grid transposed: each output line is one subscriber column j across all ten
		// publisher rows. Cells no run filled print 0.0.
		for(int j=0;j<10;j++) {
			System.out.println();
			for(int i=0;i<10;i++) {
					System.out.print(results[i][j]);
				if(i<9) {
					System.out.print(", ");
				}
			}
		}
		
	}

}
