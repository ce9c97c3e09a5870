/*
 * Measures write and notification throughput of a JavaSpace. The constructor finds a space and
 * runs the whole script: subscriber threads register for notify events, then publisher threads
 * each write NUMBER_OF_EVENTS entries. On every remote event a subscriber takes all matching
 * entries out of the space, recording each entry's delay since publication and counting it;
 * reaching EXPECTED_EVENTS stamps the end time. waitForResults bounds the wait, printResults turns
 * counts and timestamps into rates, and unsubscribe cancels the registration leases.
 */
package benchmark.infrastructures;

import blackbox.connector.JavaSpacesSimpleConnector;

import java.rmi.RemoteException;
import java.util.Vector;

import net.jini.core.entry.UnusableEntryException;
import net.jini.core.event.EventRegistration;
import net.jini.core.event.RemoteEvent;
import net.jini.core.lease.Lease;
import net.jini.core.lease.UnknownLeaseException;
import net.jini.core.transaction.TransactionException;
import net.jini.space.JavaSpace;

public class JavaSpacesThroughput {
	private static final String TIME_CREATED	 = "TimeCreated";
	private static final String TIME_PUBLISHED   = "TimePublished";
	private static final String EVENT_TYPE_ATT   = "EventType";
	private static final String EVENT_TYPE_VALUE = "Benchmark";
	private static final String EVENT_ID		   = "EventID";
	private JavaSpace space;
	
	private final int NUMBER_OF_SUBSCRIBERS				  = 1;
	private final int NUMBER_OF_PUBLISHERS                = 1;
	private final int NUMBER_OF_EVENTS					  = 10000;
	/**
	 * One notification per event per subscriber: 1 × 10000 = 10000 with the defaults.
	 */
	private final int EXPECTED_EVENTS                 	  = (NUMBER_OF_SUBSCRIBERS * NUMBER_OF_EVENTS);
		
	private int eventIdCounter = 0;
	
	// Subscribers and Publishers
	private JavaSpaceSubscriber subscribersArray[] = new JavaSpaceSubscriber[NUMBER_OF_SUBSCRIBERS];
	private JavaSpacePublisher publishersArray[] = new JavaSpacePublisher[NUMBER_OF_PUBLISHERS];

	// Statistics
	private Vector<Long> notificationDeltas = new Vector<Long>();
	private long eventsReceived = 0;
	private long beginTimeStamp = 0;
	/**
	 * volatile because the thread running notify writes it while the main thread reads it.
	 */
	private volatile long endTimeStamp = 0;
	
	
	private void connect() {
		System.out.println("Looking for JavaSpace");
		try {
			space = (JavaSpace) JavaSpacesSimpleConnector.findSpace(JavaSpace.class);
		} catch (Exception e) {
			e.printStackTrace();
			// Construction fails here, since no later step can run without a space.
			throw new IllegalStateException("JavaSpace lookup failed", e);
		}
		System.out.println("Connected to space!");
	}
	
	public JavaSpacesThroughput() {
		connect();
		throughputScript();
	}
	
	private void createSubscribers() {
		System.out.println("Creating " + NUMBER_OF_SUBSCRIBERS + " subscriber(s)...");
		for(int i=0; i < NUMBER_OF_SUBSCRIBERS; i++) {
			subscribersArray[i] = new JavaSpaceSubscriber(createSubscription());
			subscribersArray[i].start();
			pause(100);
		}
	}
	
	private void publishEvents() {
		System.out.println("Creating " + NUMBER_OF_PUBLISHERS + " publisher(s)... ");
		for(int i=0; i < NUMBER_OF_PUBLISHERS; i++) {
			publishersArray[i] = new JavaSpacePublisher();
		}
		System.out.println("Starting " + NUMBER_OF_PUBLISHERS + " publisher(s)... ");
		// Taken after the publishers are built and just before they start, so the measured time
		// covers only writing and delivery.
		beginTimeStamp = System.currentTimeMillis();
		
		for(int i=0; i < NUMBER_OF_PUBLISHERS; i++) {
			publishersArray[i].start();
		}
		
		for(int i=0; i < NUMBER_OF_PUBLISHERS; i++) {
			// Blocks the main thread, checking every 100 ms, until each publisher has finished its
			// loop.
			while (!publishersArray[i].donePublishing())
				pause(100);
		}
		
	}
	
	private void throughputScript() {
		System.out.println();
		System.out.println("Number of Subscribers: " + NUMBER_OF_SUBSCRIBERS);
		System.out.println("Number of Events: " + NUMBER_OF_EVENTS);
		System.out.println("Number of Publishers: " + NUMBER_OF_PUBLISHERS);
		System.out.println("Expected notifications: " + EXPECTED_EVENTS);
		System.out.println();
		
		createSubscribers();
		// JavaSpace notify only reports writes made after registration, and subscribers register
		// inside their own threads, so this pause gives them time to do so first.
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
		
		// Rates are counts over elapsed ms; e.g. 10000 events in 2000 ms give 5 events/ms, printed
		// again × 1000 as 5000 events/s.
		double notRatio = (double) eventsReceived/(endTimeStamp - beginTimeStamp);
		double pubRatio = (double) (NUMBER_OF_PUBLISHERS * NUMBER_OF_EVENTS)/(endTimeStamp - beginTimeStamp);
		System.out.println("Pub Throughput = " + pubRatio + " events/ms");
		System.out.println("Pub Throughput = " + pubRatio*1000 + " events/s");
		System.out.println("Notif Throughput = " + notRatio + " notif/ms");
		System.out.println("Notif Throughput = " + notRatio*1000 + " notif/s");
		
	}
	
	private void unsubscribe() {
		System.out.println("Unsubscribing for " + subscribersArray.length + " clients...");
		for (int i=0; i< subscribersArray.length; i++) {
			subscribersArray[i].unsubscribe();
			subscribersArray[i] = null;
		}
	}
	
	private void pause(long time){
		// Zero or negative times return at once, so the publisher's sleepBetweenEvents of 0 causes
		// no sleep.
		if (time > 0) {
			try{Thread.sleep(time);}catch(InterruptedException e){e.printStackTrace();}
		}
	}
	
	private void waitForResults() {
		int pauseTime = 100;
		int waitUntil = 5000;
		int totalWait = 0;

		// Stops once EXPECTED_EVENTS notifications are counted or after 5000 ms (50 polls of 100
		// ms), whichever comes first.
		while(eventsReceived < EXPECTED_EVENTS && totalWait < waitUntil) {
			System.out.println("Waiting for results...");
			pause(pauseTime);
			totalWait += pauseTime;
		}
		// If not every expected event arrived, the end stamp becomes the moment the wait gave up.
		if (endTimeStamp == 0)
			endTimeStamp = System.currentTimeMillis();
	}

		
	/**
	 * synchronized so concurrent notify calls do not lose increments.
	 */
	public synchronized void incEventsReceived() {
		eventsReceived++;
	}

	
	/**
	 * Null template fields act as wildcards in JavaSpaces matching, so this filter matches any
	 * JSEvent with eventType EVENT_TYPE_VALUE, whatever its id and times.
	 */
	private JSEvent createSubscription() {
		JSEvent filter = new JSEvent();

		filter.eventType = EVENT_TYPE_VALUE;
		filter.timeCreated = null;	
		filter.timePublished = null;
		
		return filter;
	}
	
	private JSEvent createEvent() {
		JSEvent not = new JSEvent();
		
		not.eventType = EVENT_TYPE_VALUE;
		// Ids count up from 0 through the counter shared by all publishers.
		not.id = new Integer(eventIdCounter++);
		not.timeCreated = new Long(System.currentTimeMillis());

		
		return not;
	}
	public static void main(String[] args) {
		new JavaSpacesThroughput();
	}
	
	public class JavaSpacePublisher extends Thread {
		private JavaSpace mySpace;

		volatile boolean donePublishing = false;
		
		public JavaSpacePublisher() {
			mySpace = space;
		
		}
		
		public void run() {

			System.out.println("Publisihing "  + NUMBER_OF_EVENTS + " events...");
			int i = 1;
			int sleepBetweenEvents = 0;
			
			// i++ compares before incrementing, so the body runs for i = 1 .. NUMBER_OF_EVENTS,
			// exactly NUMBER_OF_EVENTS times.
			while (i++ <= NUMBER_OF_EVENTS) {
				JSEvent notif = createEvent();
				// This is the time the subscriber subtracts from its receive time to get the
				// delay.
				notif.timePublished = new Long(System.currentTimeMillis());
				
				try {
					// A Long.MAX_VALUE lease keeps each entry until a subscriber takes it; a
					// failed write is only printed and still counts toward the loop.
					mySpace.write(notif, null, Long.MAX_VALUE);
				} catch (RemoteException e1) {
					e1.printStackTrace();
				} catch (TransactionException e1) {
					e1.printStackTrace();
				}

				pause(sleepBetweenEvents);
			}
			donePublishing=true;
		}
		
		public boolean donePublishing() {
			return donePublishing;
		}
	}
	
	
	public class JavaSpaceSubscriber extends Thread {
		private JavaSpace mySpace;
		private JSEvent myFilter;
		private JSRemoteListener myRemoteListener;
		/**
		 * Stays null until run registers successfully; until then unsubscribe does nothing.
		 */
		private EventRegistration reg = null;
		
		private void init() {
			mySpace = space;
		}
		
		public JavaSpaceSubscriber(JSEvent filter) {
			myFilter = filter;
			init();
		}
		
		public void unsubscribe() {
			if (reg == null)
				return;
			Lease lease = reg.getLease();
			try {
				lease.cancel();
			} catch (UnknownLeaseException e) {
				e.printStackTrace();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		
		public void run() {
			
			try {
				myRemoteListener = new JSRemoteListener(this);
			} catch (RemoteException e1) {
				e1.printStackTrace();
				return;
			}
			try {
				// The listener's stub receives a remote event for later matching writes, and the
				// registration lease lasts until unsubscribe cancels it.
				reg = space.notify(myFilter, null, myRemoteListener.getStub(), Long.MAX_VALUE, null);
			} catch (RemoteException e) {
				e.printStackTrace();
			} catch (TransactionException e) {
				e.printStackTrace();
			}
		}
		
		public void notify(RemoteEvent anEvent) {

			JSEvent notif = null;

			// The space may send one notification for several writes (its sequence numbers then
			// skip), so every matching entry is taken and counted, until none is left.
			while (true) {
			notif = null;
			try {
				// Returns null when no matching entry exists, which ends the loop; any exception
				// also leaves notif null and ends it.
				notif = (JSEvent) mySpace.takeIfExists(myFilter, null, Long.MAX_VALUE);
			} catch (RemoteException e) {
				e.printStackTrace();
			} catch (UnusableEntryException e) {
				e.printStackTrace();
			} catch (TransactionException e) {
				e.printStackTrace();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if (notif == null)
				return;
				
			// Get time difference
			long delay = (System.currentTimeMillis() - notif.timePublished);
			notificationDeltas.add(new Long(delay));
			
			incEventsReceived();
			
			// Only the call that brings the count exactly to EXPECTED_EVENTS sets the end stamp.
			if (eventsReceived == EXPECTED_EVENTS) {
				endTimeStamp = System.currentTimeMillis();
				System.out.println("Received all the events!");
			}
			}
		}
	}

	
}
