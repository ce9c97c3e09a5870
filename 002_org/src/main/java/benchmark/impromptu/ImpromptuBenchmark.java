/*
 * Measures how long published file events take to reach a subscriber on the same notification
 * server API, which main reaches either in-process or through a remote client. runBenchmark
 * subscribes a listener, publishes NUMBER_OF_EVENTS events spaced PAUSE_AFTER_PUB ms apart, waits
 * for notifications, prints totals and an average delay, and exits the JVM. The publishing loop
 * and the inner listener share publicationTimes and notificationTimes by index, so the n-th
 * notification to arrive is paired with the n-th publication.
 */
package benchmark.impromptu;

import blackbox.impromptu.API.IFileEvent;
import blackbox.impromptu.API.IImpromptuEvent;
import blackbox.impromptu.API.IImpromptuNotificationServerAPI;
import blackbox.impromptu.API.IImpromptuSubscriberInterface;
import blackbox.impromptu.API.IImpromptuTopicSubscription;
import blackbox.impromptu.API.ImpromptuNSException;
import blackbox.impromptu.kernel.FileEvent;
import blackbox.impromptu.kernel.ImpromptuNSServer;
import blackbox.impromptu.kernel.ImpromptuSubscription;
import blackbox.impromptu.rmi.ImpromptuRMIClient;

import config.GlobalConfig;

import utils.NetworkUtil;

/**
 * Impromptu Benchmark. Simple publication time tests.
 * 
 */
public class ImpromptuBenchmark {
	private IImpromptuNotificationServerAPI impromptuAPI;	

	/**
	 * The three time arrays below are sized from this value when the object is created.
	 */
	int NUMBER_OF_EVENTS = 100;
	private long PAUSE_AFTER_PUB = 100;
	
	/**
	 * Wall-clock ms from just before subscribing until the last publish and its pause return. It
	 * includes the 1000 ms pause and 100 ms after each event, so at least 1000 + 100 × 100 = 11000
	 * ms with the defaults.
	 */
	long totalFilterTestTime;
	long publicationTimes[] = new long[NUMBER_OF_EVENTS];
	long notificationTimes[] = new long[NUMBER_OF_EVENTS];
	long filterDelays[] = new long[NUMBER_OF_EVENTS];
	/**
	 * Notifications counted in the last run; only this many leading entries of filterDelays enter
	 * the average.
	 */
	int filterCounter;

	SubscriptionListener mySubscriber;
	boolean print = true;

	
	public ImpromptuBenchmark() {
		totalFilterTestTime = 0;
		filterCounter = 0;
		
		mySubscriber = new SubscriptionListener();
	}
	
	public void run(String peerName) {
		System.out.println("---- Creating an API instance...");
		try {
			impromptuAPI = ImpromptuNSServer.getInstance(peerName);
		} catch (ImpromptuNSException e) {
			e.printStackTrace();
			return;
		}
			
		runBenchmark();
	}
	
	public void runRemote(String peerName) {
		System.out.println("---- Connecting to Remote API instance...");
		try {
			impromptuAPI = ImpromptuRMIClient.getInstance(peerName);
		} catch (ImpromptuNSException e) {
			e.printStackTrace();
			return;
		}
			
		runBenchmark();
	}
	
	public void runBenchmark(){
		measureEventFilterSubscription();
		pause(2000);
		printCollectedData();
		// Terminates the JVM, so nothing placed after a runBenchmark call ever runs.
		System.exit(0);
	}
	
	public void resetTimeArrays() {
		for (int i=0; i<NUMBER_OF_EVENTS; i++) {
			publicationTimes[i] = 0;
			notificationTimes[i] = 0;
		}
		mySubscriber.reset();
	}
	
	public void printCollectedData() {
		System.out.println("\n \n");
		System.out.println("------------------------------------------");
		System.out.println("Number of events published: " + NUMBER_OF_EVENTS);	
		System.out.println("------------------------------------------");
		System.out.println("TOTALS");
		System.out.println("Filter Test   : " + this.totalFilterTestTime);
		System.out.println("------------------------------------------");
		System.out.println("AVERAGES");
		System.out.println("Filter Delays : " + calculateAverage(filterDelays, filterCounter)+ " average of " + filterCounter);
		System.out.println("------------------------------------------");
		System.out.println();
	}
	
	/**
	 * Caps size at NUMBER_OF_EVENTS and averages the first size entries with integer division;
	 * e.g. 10, 20 and 25 with size 3 give 55 / 3 = 18. A size of 0 returns 0.
	 */
	private long calculateAverage(long[] delays, int size) {
		if (size > NUMBER_OF_EVENTS)
			size = NUMBER_OF_EVENTS;
		
		long average = 0;
		long total = 0;
		for (int i=0; i<size; i++) {
			total += delays[i];
		}
		if (size > 0)
			average = total / size;
		return average;
	}
	
	/**
	 * Polls every 100 ms; countDown-- is tested after each sleep, so the wait stops after at most
	 * 21 sleeps (about 2.1 s) even if notifications are missing. An interrupt is only printed and
	 * polling goes on.
	 */
	private void waitForNotifications() {
		int countDown = 20;
		while (mySubscriber.getCounter() < NUMBER_OF_EVENTS ) {
			try {
				System.out.println("---- Waiting for notification. notif. received = " + mySubscriber.getCounter() + " out of " + NUMBER_OF_EVENTS);
				Thread.sleep(100);
				if (countDown-- == 0)
					break;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
	private void pause(long time) {
		try {
			Thread.sleep(time);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}


	public void measureEventFilterSubscription() {
		System.out.println("---- Running event subscription benchmark...");
		resetTimeArrays();
		mySubscriber.reset();
		// A fresh listener with counter 0 replaces the old one, so this instance is the one passed
		// to subscribe and later to unsubscribe.
		mySubscriber = new SubscriptionListener();
		
		long beginSubscribing = System.currentTimeMillis();
	
		/*************************************************
		 * SUBSCRIPTION TEST
		 * *********************************************/
		System.out.println("----Creating FileEvent Subscription");
		ImpromptuSubscription fileEventSub = new ImpromptuSubscription(IImpromptuTopicSubscription.TOPIC_TYPE.FILE_EVENTS);

		try {
			System.out.println("----Subscribing to: " + fileEventSub);
			impromptuAPI.subscribe(mySubscriber, fileEventSub);
		} catch (ImpromptuNSException e) {
			e.printStackTrace();
		}

		/*************************************************
		 * PUBLICATION TEST
		 * *********************************************/
		// Publish events filtered
		pause(1000);
				
		for (int i=0 ; i<NUMBER_OF_EVENTS; i++) {
			IFileEvent fileEvent = new FileEvent(
					new String("peerName"+i), "actorName", 
					System.currentTimeMillis(), "fileName", 
					IFileEvent.FILE_ACTION.ADD, 0, 360, 1
					);
			System.out.println("--- Publishing event...");
			// The stamp is taken after the event is built and just before publish, so measured
			// delays leave out event construction.
			publicationTimes[i] = System.currentTimeMillis();
			try {
				
				impromptuAPI.publish(fileEvent, false);
				pause(PAUSE_AFTER_PUB);
			} catch (ImpromptuNSException e) {
				e.printStackTrace();
			}
		}

		long endSubscribing = System.currentTimeMillis();
		totalFilterTestTime = endSubscribing - beginSubscribing;

		/*
		 * Results
		 */
		pause(1000);
		// The extra 1000 ms plus the bounded wait give late notifications time before counts and
		// delays are read.
		waitForNotifications();
		
		filterCounter = mySubscriber.getCounter();
		// Each delay is the i-th notification time minus the i-th publication time; e.g. published
		// at 5000 and notified at 5012 gives 12 ms.
		for (int i=0; i<notificationTimes.length; i++) {
			
			filterDelays[i] = notificationTimes[i] - publicationTimes[i];
		}

		try {
			impromptuAPI.unsubscribe(mySubscriber);
		} catch (ImpromptuNSException e) {
			e.printStackTrace();
		}
	}
	
	
	public static void main(String[] args) {
		ImpromptuBenchmark benchmark = new ImpromptuBenchmark();
		String peerName = NetworkUtil.getImpromptuName();
		
		if (GlobalConfig.USE_REMOTE_INTERFACE)
			benchmark.runRemote(peerName);
		else
			benchmark.run(peerName);
	}
	
	//*********************
	// Subscription class
	//*********************
	public	class SubscriptionListener implements IImpromptuSubscriberInterface {
		private int counter;
		
		public SubscriptionListener() {
			counter = 0;
		}
	
		public int getCounter() {
			return counter;
		}
		
		public void reset() {
			counter = 0;
		}

		@Override
		public void notify(IImpromptuEvent event) {
			System.out.println("Got notification #"+counter);
			// Extra notifications are printed but neither recorded nor counted, which keeps
			// counter within the array bounds.
			if (counter >= notificationTimes.length)
				return;
			// counter is the slot index, so arrival order alone decides which publication this
			// notification is matched with.
			notificationTimes[counter] = System.currentTimeMillis();
			System.out.println("Delay = " + (notificationTimes[counter] - publicationTimes[counter]));
			counter++;
		}
	};
}
