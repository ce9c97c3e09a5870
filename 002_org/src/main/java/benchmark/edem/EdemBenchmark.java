/*
 * Measures how long an event notification service takes to deliver notifications under four kinds
 * of subscription: a single event filter, a conjunctive pattern of three filters, a rule wrapping
 * that pattern with begin and end guards, and a state filter on an integer key. Each measure
 * method installs a fresh listener, subscribes, waits a second, publishes NUMBER_OF_EVENTS rounds
 * spaced by PAUSE_AFTER_PUB, records the elapsed time, polls for notifications, derives per-index
 * delays and unsubscribes. The inner listener stamps arrival times into the outer arrays by its
 * own counter, so the i-th notification is paired with the i-th publication. runBenchmark runs the
 * four phases in order, prints totals and averages, then exits the JVM.
 */
package benchmark.edem;

import blackbox.edem.API.EdemNSException;
import blackbox.edem.API.IAction;
import blackbox.edem.API.IEdemEvent;
import blackbox.edem.API.IEdemNotificationServerAPI;
import blackbox.edem.API.IEdemSubscriberInterface;
import blackbox.edem.API.IEventFilter;
import blackbox.edem.API.IGuard;
import blackbox.edem.API.INotification;
import blackbox.edem.API.IPattern;
import blackbox.edem.API.IRule;
import blackbox.edem.API.IStateFilter;
import blackbox.edem.kernel.EdemEvent;
import blackbox.edem.kernel.EdemNSServer;
import blackbox.edem.kernel.Guard;
import blackbox.edem.kernel.Pattern;
import blackbox.edem.kernel.PublishEdemEventAction;
import blackbox.edem.kernel.Rule;
import blackbox.edem.kernel.tuplespace.ITSTrigger;
import blackbox.edem.rmi.EdemRMIClient;

import config.GlobalConfig;

public class EdemBenchmark {

	/**
	 * Assigned only in run or runRemote, so the measure methods need one of those to have set it
	 * first.
	 */
	private IEdemNotificationServerAPI      edemAPI;

	/**
	 * Field initializers run in order, so the arrays below are sized from this value at
	 * construction; changing it later does not resize them.
	 */
	int NUMBER_OF_EVENTS = 100;
	/**
	 * Milliseconds slept after each publication round; with 100 rounds this adds at least 10
	 * seconds to each phase total.
	 */
	private long PAUSE_AFTER_PUB = 100;
	/**
	 * Phase totals in milliseconds, measured from before subscribing to after the last
	 * publication, so they include the one-second settle pause but not the wait for notifications.
	 */
	long totalFilterTestTime  = 0;
	long totalPatternTestTime = 0;
	long totalRuleTestTime    = 0;
	long totalStateTestTime   = 0;
	/**
	 * Shared between each measure method and the listener, and cleared by resetTimeArrays at the
	 * start of every phase.
	 */
	long[] publicationTimes   = new long[NUMBER_OF_EVENTS];
	long[] notificationTimes  = new long[NUMBER_OF_EVENTS];
	/**
	 * One delay array per phase, kept across phases so printCollectedData can report all four at
	 * the end.
	 */
	long[] filterDelays       = new long[NUMBER_OF_EVENTS];
	long[] patternDelays      = new long[NUMBER_OF_EVENTS];
	long[] ruleDelays         = new long[NUMBER_OF_EVENTS];
	long[] stateDelays        = new long[NUMBER_OF_EVENTS];
	/**
	 * Copied from the listener at the end of each phase and used as the count of valid entries
	 * when averaging.
	 */
	int filterCounter = 0;
	int patternCounter = 0;
	int ruleCounter = 0;
	int stateCounter = 0;
	/**
	 * Replaced at the start of every measure method, so each phase counts its notifications from
	 * zero.
	 */
	SubscriptionListener mySubscriber=new SubscriptionListener();
	boolean print=true;

	public EdemBenchmark() {
		getEdemAPI();
	}

	public void getEdemAPI() {

	}

	public void run() {

		System.out.println("Creating an API instance...");
		try {
			// Obtains the in-process server; on failure the stack trace is printed and no phase
			// runs.
			edemAPI = EdemNSServer.getInstance();

		} catch (EdemNSException e) {

			e.printStackTrace();
			return;
		}

		runBenchmark();
	}

	public void runRemote() {

		System.out.println("Creating an API instance...");
		try {
			// Same as run but through the RMI client instance.
			edemAPI = EdemRMIClient.getInstance();
		} catch (EdemNSException e) {
			e.printStackTrace();
			return;
		}

		runBenchmark();
	}

	/**
	 * The 2000 ms pauses separate the phases; System.exit ends the JVM even if other threads are
	 * still running.
	 */
	private void runBenchmark() {
		this.measureEventFilterSubscription();
		this.pause(2000);

		this.measurePatternSubscription();
		this.pause(2000);

		this.measureRuleSubscription();
		this.pause(2000);

		this.measureStateSubscription();

		this.printCollectedData();
		System.exit(0);
	}

	/**
	 * Clears only the shared publication and notification times; the per-phase delay arrays are
	 * left intact so earlier results survive to the final print.
	 */
	public void resetTimeArrays() {
		for (int i = 0; i < NUMBER_OF_EVENTS; i++) {
			this.publicationTimes[i]  = 0;
			this.notificationTimes[i] = 0;
		}

		mySubscriber.reset();
	}

	public void printCollectedData() {

		System.out.println("\n \n");
		System.out.println("------------------------------------------");
		System.out.println("Number of events published: " + NUMBER_OF_EVENTS);
		System.out.println("------------------------------------------");
		System.out.println("TOTALS");
		System.out.println("Filter Test   : " + totalFilterTestTime);
		System.out.println("Pattern Test  : " + totalPatternTestTime);
		System.out.println("Rule Test     : " + totalRuleTestTime);
		System.out.println("State Test    : " + totalStateTestTime); 
		System.out.println("------------------------------------------");
		System.out.println("AVERAGES");
		System.out.println("Filter Delays : " + calculateAverage(filterDelays, filterCounter) + " average of " + filterCounter);
		System.out.println("Pattern Delays: " + calculateAverage(patternDelays, patternCounter) + " average of " + patternCounter);
		System.out.println("Rule Delays   : " + calculateAverage(ruleDelays, ruleCounter) + " average of " + ruleCounter);
		System.out.println("State Delays  : " + calculateAverage(stateDelays, stateCounter) + " average of " + stateCounter);
		System.out.println("------------------------------------------");
		System.out.println("");
	}

	/**
	 * Clamps size to the array length, sums the first size entries and divides with integer
	 * division, for example delays 10 and 15 give 25/2 = 12; a size of zero returns 0.
	 */
	private long calculateAverage(long[] delays, int size) {

		if (size > NUMBER_OF_EVENTS) {
			size = NUMBER_OF_EVENTS;
		}

		long average = 0;
		long total = 0;

		for (int i = 0; i < size; i++) {
			total+=delays[i];
		}

		if (size > 0) {
			average = (total/size);
		}

		return average;
	}

	/**
	 * Polls every 200 ms until NUMBER_OF_EVENTS - 1 notifications (99 of 100) have arrived or the
	 * countdown ends; countDown is checked at 50 down to 0, so at most 51 sleeps, about 10.2
	 * seconds.
	 */
	private void waitForNotifications() {

		int countDown = 50;

		while (mySubscriber.getCounter() < NUMBER_OF_EVENTS - 1) {
			try {

				System.out.println("Waiting for notification. notif. received = "  + mySubscriber.getCounter() + " out of " + NUMBER_OF_EVENTS);
				Thread.sleep(200);
				if (countDown-- == 0) {
					break;
				}
			} catch (InterruptedException e) {
				// An interrupted sleep skips that iteration's countdown step and keeps looping.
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

		System.out.println("Running event filter subscription...");

		mySubscriber       = new SubscriptionListener();
		resetTimeArrays();

		long beginSubscribing = System.currentTimeMillis();

		// Only the class is set; this event's spec becomes the filter template.
		IEdemEvent event = new EdemEvent(null, null, "EventClass");
		try {
			System.out.println("EventSpec = " + event.getEventSpec());
			IEventFilter filter = edemAPI.createEventFilter(event.getEventSpec());
			System.out.println("Created filter = " + filter.toString());
			mySubscriber.reset();
			edemAPI.subscribe(mySubscriber, filter);
		} catch (EdemNSException e) {
			e.printStackTrace();
		}

		// Gives the subscription a second to take effect before publishing; this pause is counted
		// in the phase total.
		this.pause(1000);

		for (int i = 0; i < NUMBER_OF_EVENTS; i++) {
			try {
				// Stamped before publish, so each delay includes the time spent in the publish
				// call.
				publicationTimes[i] = System.currentTimeMillis();
				event = new EdemEvent("EventName" + i, "EventSource", "EventClass");
				edemAPI.publish(event);
				this.pause(PAUSE_AFTER_PUB);
			} catch (EdemNSException e) {
				e.printStackTrace();
			}
		}

		long endSubscribing = System.currentTimeMillis();
		totalFilterTestTime = (endSubscribing - beginSubscribing);

		// Called after endSubscribing is taken, so waiting time stays out of the total.
		this.waitForNotifications();

		//Compute delays
		filterCounter = mySubscriber.getCounter();

		// Covers every index; indices with no notification still hold 0 from the reset and yield
		// negative values, but the average reads only the first filterCounter entries.
		for (int i = 0; i <  notificationTimes.length; i++) {
			this.filterDelays[i] = notificationTimes[i] - publicationTimes[i]; 
		}

		try {
			edemAPI.unsubscribe(mySubscriber);
		} catch (EdemNSException e) {
			e.printStackTrace();		
		}

	}

	public void measurePatternSubscription() {

		System.out.println("Running pattern subscription...");

		mySubscriber       = new SubscriptionListener();
		resetTimeArrays();

		long beginSubscribing = System.currentTimeMillis();

		IEventFilter[] filters = new IEventFilter[3];

		IEdemEvent evt1 = new EdemEvent(null, null, "EventClass_A");
		IEdemEvent evt2 = new EdemEvent(null, null, "EventClass_B");
		IEdemEvent evt3 = new EdemEvent(null, null, "EventClass_C");

		try {
			filters[0] = edemAPI.createEventFilter(evt1.getEventSpec());
			filters[1] = edemAPI.createEventFilter(evt2.getEventSpec());
			filters[2] = edemAPI.createEventFilter(evt3.getEventSpec());
		} catch (EdemNSException e) {
			e.printStackTrace();		
		}

		// Conjunctive pattern over the three class filters; each round publishes one event of each
		// class, timed from before the first of the three.
		IPattern pattern = new Pattern(IPattern.OPERATION_TYPE.CONJUNCT, false, filters);
		try {
			mySubscriber.reset();
			edemAPI.subscribe(mySubscriber, pattern);
		} catch (EdemNSException e) {
			e.printStackTrace();
		}

		this.pause(1000);

		for (int i = 0; i < NUMBER_OF_EVENTS; i++) {

			evt1 = new EdemEvent("EventName" + i, "EventSource", "EventClass_A");
			evt2 = new EdemEvent("EventName" + i, "EventSource", "EventClass_B");
			evt3 = new EdemEvent("EventName" + i, "EventSource", "EventClass_C");

			try {
				publicationTimes[i] = System.currentTimeMillis();
				edemAPI.publish(evt1);
				edemAPI.publish(evt2);
				edemAPI.publish(evt3);
				this.pause(PAUSE_AFTER_PUB);
			} catch (EdemNSException e) {
				e.printStackTrace();
			}
		}

		long endSubscribing = System.currentTimeMillis();
		totalPatternTestTime = (endSubscribing - beginSubscribing);

		this.waitForNotifications();

		//Compute delays
		patternCounter = mySubscriber.getCounter();

		for (int i = 0; i <  notificationTimes.length; i++) {
			this.patternDelays[i] = notificationTimes[i] - publicationTimes[i]; 
		}

		try {
			edemAPI.unsubscribe(mySubscriber);
		} catch (EdemNSException e) {
			e.printStackTrace();		
		}
	}

	public void measureRuleSubscription() {

		System.out.println("Running rule subscription...");

		mySubscriber       = new SubscriptionListener();
		resetTimeArrays();

		IEventFilter beginFilter = null;
		IEventFilter endFilter   = null;

		long beginSubscribing = System.currentTimeMillis();

		IEventFilter[] filters = new IEventFilter[3];

		IEdemEvent evt1 = new EdemEvent(null, null, "EventClass_A");
		IEdemEvent evt2 = new EdemEvent(null, null, "EventClass_B");
		IEdemEvent evt3 = new EdemEvent(null, null, "EventClass_C");
		// Guard events matching the first round's class A event and the last round's class C
		// event, for example EventName99 when NUMBER_OF_EVENTS is 100.
		IEdemEvent beginEvent = new EdemEvent("EventName0", null, "EventClass_A");
		IEdemEvent endEvent   = new EdemEvent("EventName" + (NUMBER_OF_EVENTS-1), null, "EventClass_C");

		try {
			filters[0] = edemAPI.createEventFilter(evt1.getEventSpec());
			filters[1] = edemAPI.createEventFilter(evt2.getEventSpec());
			filters[2] = edemAPI.createEventFilter(evt3.getEventSpec());

			beginFilter = edemAPI.createEventFilter(beginEvent.getEventSpec());
			endFilter = edemAPI.createEventFilter(endEvent.getEventSpec());	
		} catch (EdemNSException e) {
			e.printStackTrace();		
		}

		IPattern pattern = new Pattern(IPattern.OPERATION_TYPE.CONJUNCT, false, filters);
		IGuard beginGuard = new Guard(IGuard.OPERATOR_TYPE.DISJUNCT, beginFilter);
		IGuard endGuard   = new Guard(IGuard.OPERATOR_TYPE.DISJUNCT, endFilter);

		IAction action = new PublishEdemEventAction(beginGuard, endGuard);

		IRule rule;
		try {
			// If rule construction throws, subscribe is skipped but publishing still runs, and the
			// wait then times out.
			rule = new Rule(pattern, action);
			mySubscriber.reset();
			edemAPI.subscribe(mySubscriber, rule);
		} catch (EdemNSException e) {
			e.printStackTrace();
		}

		this.pause(1000);

		for (int i = 0; i < NUMBER_OF_EVENTS; i++) {

			evt1 = new EdemEvent("EventName" + i, "EventSource", "EventClass_A");
			evt2 = new EdemEvent("EventName" + i, "EventSource", "EventClass_B");
			evt3 = new EdemEvent("EventName" + i, "EventSource", "EventClass_C");

			try {

				System.out.println("Publishing event #" + i);

				publicationTimes[i] = System.currentTimeMillis();

				edemAPI.publish(evt1);
				edemAPI.publish(evt2);
				edemAPI.publish(evt3);
				this.pause(PAUSE_AFTER_PUB);
			} catch (EdemNSException e) {
				e.printStackTrace();
			}
		}

		long endSubscribing = System.currentTimeMillis();
		totalRuleTestTime = (endSubscribing - beginSubscribing);

		this.waitForNotifications();

		//Compute delays
		ruleCounter = mySubscriber.getCounter();

		// Same bound as the array length, so every index is written as in the other phases.
		for (int i = 0; i < NUMBER_OF_EVENTS; i++) {
			this.ruleDelays[i] = notificationTimes[i] - publicationTimes[i]; 
		}

		try {
			edemAPI.unsubscribe(mySubscriber);
		} catch (EdemNSException e) {
			e.printStackTrace();
		}

	}

	public void measureStateSubscription() {

		System.out.println("Running state filter subscription...");

		mySubscriber       = new SubscriptionListener();
		resetTimeArrays();

		long beginSubscribing = System.currentTimeMillis();

		try {
			// Subscribes on key with a less-or-equal test against NUMBER_OF_EVENTS; the loop sets
			// values 0 to 99, each within that bound.
			IStateFilter filter = edemAPI.createStateFilter(ITSTrigger.INT_OPERATIONS.LE, "key", NUMBER_OF_EVENTS);
			mySubscriber.reset();
			edemAPI.subscribe(mySubscriber, filter);

		} catch (EdemNSException e1) {
			e1.printStackTrace();
		}

		this.pause(1000);

		for (int i = 0; i < NUMBER_OF_EVENTS; i++) {
			try {
				publicationTimes[i] = System.currentTimeMillis();
				// Each state change is one publication round, timed like the event phases.
				edemAPI.setState("key", i);
				this.pause(PAUSE_AFTER_PUB);
			} catch (EdemNSException e) {
				e.printStackTrace();
			}
		}

		long endSubscribing = System.currentTimeMillis();
		totalStateTestTime = (endSubscribing - beginSubscribing);

		this.waitForNotifications();

		//Compute delays
		stateCounter = mySubscriber.getCounter();

		for (int i = 0; i <  notificationTimes.length; i++) {
			this.stateDelays[i] = notificationTimes[i] - publicationTimes[i]; 
		}

		try {
			edemAPI.unsubscribe(mySubscriber);
		} catch (EdemNSException e) {
			e.printStackTrace();
		}
	}

	/**
	 * GlobalConfig.USE_REMOTE_INTERFACE picks the RMI client over the in-process server.
	 */
	public static void main(String[] args) {

		EdemBenchmark benchmark1 = new EdemBenchmark();

		if (GlobalConfig.USE_REMOTE_INTERFACE) {
			benchmark1.runRemote();
		} else {
			benchmark1.run();
		}
	}


	/**
	 * An inner class so notify can write directly into the enclosing benchmark's time arrays.
	 */
	public class SubscriptionListener implements IEdemSubscriberInterface {

		private int counter = 0;

		public int getCounter() {
			return counter;
		}

		public void reset() {
			counter=0;
		} 

		/**
		 * Stamps the arrival time at the current counter index, prints the delay against the
		 * matching publication, then advances; a notification beyond the array length makes the
		 * index throw ArrayIndexOutOfBoundsException.
		 */
		public void notify(INotification notif) {
			System.out.println("Got notification #" + counter);
			EdemBenchmark.this.notificationTimes[counter] = System.currentTimeMillis();
			System.out.println("Delay = " + (EdemBenchmark.this.notificationTimes[counter] - EdemBenchmark.this.publicationTimes[counter]));
			counter++;
		}
	}
}
