/*
 * JUnit tests of a Rule that joins a disjunct pattern of three event filters with a
 * RecordEventsAndPatternsAction bounded by a begin guard and an end guard. A listener receives the
 * action notification and keeps its event and state logs. Only testEventRecording has a body; the
 * other three test methods are empty and pass without running anything. In that test, evt0 matches
 * the begin guard's only filter, evt1 to evt3 match the pattern, and evt4 matches the end guard's
 * only filter. After publishing these in that order, the test expects three event keys and empty
 * pattern and state logs.
 */
package blackbox.edem.client;

import blackbox.edem.API.EdemNSException;
import blackbox.edem.API.IActionNotification;
import blackbox.edem.API.IEdemNotificationServerAPI;
import blackbox.edem.API.IEdemSubscriberInterface;
import blackbox.edem.API.IEventDataLog;
import blackbox.edem.API.IEventFilter;
import blackbox.edem.API.IGuard;
import blackbox.edem.API.INotification;
import blackbox.edem.API.IPattern;
import blackbox.edem.API.IStateDataLog;
import blackbox.edem.kernel.EdemEvent;
import blackbox.edem.kernel.EdemNSServer;
import blackbox.edem.kernel.Guard;
import blackbox.edem.kernel.Pattern;
import blackbox.edem.kernel.RecordEventsAndPatternsAction;
import blackbox.edem.kernel.Rule;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * 
 * A class to test the usage of rules in event subscriptions
 * 
 *
 */
public class TestRule {

	/**
	 * When false, every wait is skipped, including the pauses between the begin event, the pattern
	 * events and the end event.
	 */
	boolean wait = true;
	/**
	 * Base delay in milliseconds: 1000 ms between publish stages, and twice that before the logs
	 * are checked.
	 */
	long time = 1000; 

	/**
	 * Shared by all tests and set once in setUp; it stays null if getInstance throws.
	 */
	static IEdemNotificationServerAPI edemAPI;

	@BeforeClass
	public static void setUp() {
		System.out.println("Creating an API instance...");
		try {
			edemAPI = EdemNSServer.getInstance();
		} catch (EdemNSException e) {
			e.printStackTrace();
		}

	}

	@AfterClass
	public static void tearDown() {

	}

	/**
	 * Empty body, so the test passes without checking anything.
	 */
	@Test
	public void testEventCounting() {

	}

	@Test
	public void testEventRecording() {

		RuleSubscriptionListener myRuleListener = new RuleSubscriptionListener();

		// Create an event
		EdemEvent evt0 = null, evt1 = null, evt2 = null, evt3 = null, evt4 = null;
		
		try {
			evt0 = new EdemEvent("EVENT_NAME0", "mysource0", "muclassName0");
			// Each event is constructed 10 ms after the previous one; an interrupt is printed and
			// ends the spacing early.
			Thread.sleep(10);
			evt1 = new EdemEvent("EVENT_NAME1", "mysource1", "muclassName1");
			Thread.sleep(10);
			evt2 = new EdemEvent("EVENT_NAME2", "mysource2", "muclassName2");
			Thread.sleep(10);
			evt3 = new EdemEvent("EVENT_NAME3", "mysource3", "muclassName3");
			Thread.sleep(10);
			evt4 = new EdemEvent("EVENT_NAME4", "mysource4", "muclassName4");
			Thread.sleep(10);
		} catch (InterruptedException e2) { e2.printStackTrace(); }

		// One three-element array for the pattern, and two one-element arrays, one for each guard.
		IEventFilter[] filters = new IEventFilter[3], filterBeginGuard = new IEventFilter[1], filterEndGuard = new IEventFilter[1];
		try {
			// If the spacing above was interrupted, the later events stay null and getEventSpec on
			// them throws NullPointerException here.
			filterBeginGuard[0] = edemAPI.createEventFilter(evt0.getEventSpec());
			filters[0] = edemAPI.createEventFilter(evt1.getEventSpec());
			filters[1] = edemAPI.createEventFilter(evt2.getEventSpec());
			filters[2] = edemAPI.createEventFilter(evt3.getEventSpec());
			filterEndGuard[0] = edemAPI.createEventFilter(evt4.getEventSpec());
		} catch (EdemNSException e2) { e2.printStackTrace(); }

		Pattern disjunctPattern = new Pattern(IPattern.OPERATION_TYPE.DISJUNCT, false, filters);

		Guard beginGuard = new Guard(IGuard.OPERATOR_TYPE.DISJUNCT, filterBeginGuard);
		// Each guard has a single filter, so its DISJUNCT or CONJUNCT operator combines only that
		// one filter.
		Guard endGuard = new Guard(IGuard.OPERATOR_TYPE.CONJUNCT, filterEndGuard);

		RecordEventsAndPatternsAction recordAction = new RecordEventsAndPatternsAction(beginGuard, endGuard);
		Rule recordRule = null;

		try {
			// If the constructor throws, the assertion fails the test at once.
			recordRule = new Rule(disjunctPattern, recordAction);
		} catch (EdemNSException e1) {
			Assert.assertTrue(false); e1.printStackTrace();
		}

		// SUBSCRIBE
		try {
			edemAPI.subscribe(myRuleListener, recordRule);
		} catch (EdemNSException e) {
			Assert.assertTrue(false);
			e.printStackTrace();
		}

		// SLEEP
		if (wait) {
			waitSomeTime(time);
		}

		try {
			myRuleListener.reset();
			// evt0 is published alone and followed by a wait, so the begin guard is met before any
			// pattern event arrives.
			edemAPI.publish(evt0);
			
			if (wait) {waitSomeTime(time);}
			
			edemAPI.publish(evt1);
			edemAPI.publish(evt2);
			edemAPI.publish(evt3);
			
			if (wait) {waitSomeTime(time);}
			
			// evt4 is published only after the three pattern events and their wait, so the end
			// guard comes last.
			edemAPI.publish(evt4);
			
		} catch (EdemNSException e) { Assert.assertTrue(false); e.printStackTrace(); }

		// sleep
		if (wait) { waitSomeTime(2*time); }

		Assert.assertTrue(myRuleListener.gotEvent());
		// The expected 3 matches the three pattern events published between evt0 and evt4. No
		// state is set anywhere in the test, and the expected state key and log key counts are
		// both 0.
		Assert.assertTrue(myRuleListener.getEventLog().getEventKeys().length == 3);
		Assert.assertTrue(myRuleListener.getEventLog().getPatternKeys().length == 0);
		Assert.assertTrue(myRuleListener.getStateLog().getStateKeys().length == 0);
		Assert.assertTrue(myRuleListener.getStateLog().getLogKeys().length == 0);


	}
	
	@Test
	public void testStateCounting() {

	}

	@Test
	public void testStateRecording() {


	}

	/**
	 * Sleeps the test thread; an interrupt is printed and ends the wait early without failing the
	 * test.
	 */
	private void waitSomeTime(long waittime) {

		try {
			System.out.println("Waiting for " + waittime + " miliseconds to receive the event...");
			Thread.sleep(waittime);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Keeps the two logs from the most recent action notification. Both stay null until notify
	 * first runs, so the getters return null before then.
	 */
	public class RuleSubscriptionListener implements IEdemSubscriberInterface {

		boolean gotEvent = false;
		IEventDataLog eventLog;
		IStateDataLog stateLog;

		@Override
		public void notify(INotification notif) {
			// The test expects only action notifications here; any other kind fails this assertion
			// inside the callback.
			Assert.assertTrue(notif instanceof IActionNotification);

			System.out.println();
			System.out.println("RuleSubscriptionListener: Got action notification:");

			// Each notification replaces both logs, so only the latest pair is kept.
			eventLog = ((IActionNotification)notif).getEventDataLog();
			stateLog = ((IActionNotification)notif).getStateDataLog();

			System.out.println("RuleSubscriptionListener: Event Log = " + eventLog.toString());
			System.out.println("RuleSubscriptionListener: State Log = " + stateLog.toString());

			gotEvent = true;

		}

		/**
		 * Clears only gotEvent; logs from an earlier notification stay readable through the
		 * getters.
		 */
		public void reset() {
			gotEvent = false; 
		}

		public boolean gotEvent() {
			return gotEvent;
		}

		public IStateDataLog getStateLog() {
			return stateLog;
		}

		public IEventDataLog getEventLog() {
			return eventLog;
		}

		

	}
}
