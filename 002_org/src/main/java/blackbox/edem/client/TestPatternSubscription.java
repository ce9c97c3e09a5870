/*
 * JUnit tests that subscribe a listener to a Pattern built from three event filters and then
 * publish the three matching events in forward and then reverse order. After a fixed sleep, each
 * test checks what the listener recorded. Before each batch of publishes the test calls the
 * listener's reset, so gotEvent and getPatternSize reflect only the notifications from that batch.
 * The inner listener class is the only path from the server back to the test: notify stores the
 * length of the delivered pattern, and the test thread reads it after waiting. Expected sizes
 * depend on the operator: 1 for DISJUNCT, 3 for CONJUNCT, and 3 for SEQUENCE in order but no
 * notification for SEQUENCE in reverse order.
 */
package blackbox.edem.client;

import blackbox.edem.API.EdemNSException;
import blackbox.edem.API.IEdemEvent;
import blackbox.edem.API.IEdemNotificationServerAPI;
import blackbox.edem.API.IEdemSubscriberInterface;
import blackbox.edem.API.IEventFilter;
import blackbox.edem.API.INotification;
import blackbox.edem.API.IPattern;
import blackbox.edem.API.IPatternNotification;
import blackbox.edem.kernel.EdemEvent;
import blackbox.edem.kernel.EdemNSServer;
import blackbox.edem.kernel.Pattern;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * 
 * A class to test the usage of patterns in event subscriptions
 *
 *
 */
public class TestPatternSubscription {

	/**
	 * Shared by all tests and set once in setUp; it stays null if getInstance throws.
	 */
	static IEdemNotificationServerAPI edemAPI;

	/**
	 * When false, every sleep is skipped and the assertions run right after publishing.
	 */
	boolean wait = true;
	/**
	 * Delay in milliseconds used for every wait in this class: 1000 ms after subscribing and after
	 * each batch of publishes.
	 */
	long time = 1000;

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

	@Test
	public void testDisjunction() {

		System.out.println();
		System.out.println("------------------------ Testing DISJUNCTION --------------------------------");

		// A fresh listener in each test, so flags set in another test cannot carry over.
		PatternSubscriptionListener myPatternListener = new PatternSubscriptionListener();

		// Create an event
		EdemEvent evt1 = new EdemEvent("EVENT_NAME1", "mysource1", "muclassName1");
		EdemEvent evt2 = new EdemEvent("EVENT_NAME2", "mysource2", "muclassName2");
		EdemEvent evt3 = new EdemEvent("EVENT_NAME3", "mysource3", "muclassName3");

		//Filters
		IEventFilter[] filters = new IEventFilter[3];

		try {
			filters[0] = edemAPI.createEventFilter(evt1.getEventSpec());
			filters[1] = edemAPI.createEventFilter(evt2.getEventSpec());
			filters[2] = edemAPI.createEventFilter(evt3.getEventSpec());
		} catch (EdemNSException e1) { e1.printStackTrace(); }

		// With DISJUNCT, the test expects each notification to carry a single matching event.
		Pattern disjunctPattern = new Pattern(IPattern.OPERATION_TYPE.DISJUNCT, false, filters);

		// The subscription is made before any publish, and the wait that follows lets it take
		// effect before events arrive.
		try { edemAPI.subscribe(myPatternListener, disjunctPattern); } 
		catch (EdemNSException e) { Assert.assertTrue(false); e.printStackTrace(); }
			
		// sleep
		if (wait) {
			waitSomeTime(time);
		}

		try {
			myPatternListener.reset();
			edemAPI.publish(evt1);
			edemAPI.publish(evt2);
			edemAPI.publish(evt3);
		} catch (EdemNSException e) { Assert.assertTrue(false); e.printStackTrace(); }

		// sleep
		if (wait) { waitSomeTime(time); }
			
		Assert.assertTrue(myPatternListener.gotEvent());
		// patternSize keeps only the length of the last pattern delivered, so after three
		// publishes it is 1 whether one notification or several arrived.
		Assert.assertTrue(myPatternListener.getPatternSize() == 1);

		try {
			myPatternListener.reset();
			edemAPI.publish(evt3);
			edemAPI.publish(evt2);
			edemAPI.publish(evt1);
		} catch (EdemNSException e) { Assert.assertTrue(false); e.printStackTrace(); }

		// sleep
		if (wait) { waitSomeTime(time); }

		// The reverse order gives the same result, since a disjunction does not depend on order.
		Assert.assertTrue(myPatternListener.gotEvent());
		Assert.assertTrue(myPatternListener.getPatternSize() == 1);

		try {
			// After this call the listener is expected to receive nothing from the three publishes
			// below.
			edemAPI.unsubscribe(myPatternListener, disjunctPattern);
		} catch (EdemNSException e) { e.printStackTrace(); }

		try {
			myPatternListener.reset();
			edemAPI.publish(evt1);
			edemAPI.publish(evt2);
			edemAPI.publish(evt3);
		} catch (EdemNSException e) { Assert.assertTrue(false); e.printStackTrace(); }

		// sleep
		if (wait) { waitSomeTime(time); }

		// With no notification delivered, the values set by reset, false and 0, remain.
		Assert.assertTrue(! myPatternListener.gotEvent());
		Assert.assertTrue(myPatternListener.getPatternSize() == 0);

	}

	
	@Test
	public void testConjunction() {
		System.out.println();
		System.out.println("------------------------ Testing CONJUNCTION --------------------------------");

		PatternSubscriptionListener myPatternListener = new PatternSubscriptionListener();

		// Create an event
		EdemEvent evt1 = new EdemEvent("EVENT_NAME1", "mysource1", "muclassName1");
		EdemEvent evt2 = new EdemEvent("EVENT_NAME2", "mysource2", "muclassName2");
		EdemEvent evt3 = new EdemEvent("EVENT_NAME3", "mysource3", "muclassName3");

		IEventFilter[] filters = new IEventFilter[3];
		try {
			filters[0] = edemAPI.createEventFilter(evt1.getEventSpec());
			filters[1] = edemAPI.createEventFilter(evt2.getEventSpec());
			filters[2] = edemAPI.createEventFilter(evt3.getEventSpec());
		}
			catch (EdemNSException e1) { e1.printStackTrace(); }

		// With CONJUNCT, the test expects one pattern holding all three matched events.
		Pattern conjunctPattern = new Pattern(IPattern.OPERATION_TYPE.CONJUNCT, false, filters);

		try { edemAPI.subscribe(myPatternListener, conjunctPattern); } 
			catch (EdemNSException e) { Assert.assertTrue(false); e.printStackTrace(); }

		// sleep
		if (wait) { waitSomeTime(time); }

		try {
			myPatternListener.reset();
			edemAPI.publish(evt1);
			edemAPI.publish(evt2);
			edemAPI.publish(evt3);
		} catch (EdemNSException e) { Assert.assertTrue(false); e.printStackTrace(); }

		// sleep
		if (wait) { waitSomeTime(time); }

		Assert.assertTrue(myPatternListener.gotEvent());
		// 3 equals the three filters, each contributing the event it matched.
		Assert.assertTrue(myPatternListener.getPatternSize() == 3);

		// ---------------------------- Wrong order of events
		try {
			myPatternListener.reset();
			edemAPI.publish(evt3);
			edemAPI.publish(evt2);
			edemAPI.publish(evt1);
		} catch (EdemNSException e) { Assert.assertTrue(false); e.printStackTrace(); }

		// sleep
		if (wait) { waitSomeTime(time); }
			
		// Reverse order still completes the conjunction; the SEQUENCE test below expects the
		// opposite.
		Assert.assertTrue(myPatternListener.gotEvent());
		Assert.assertTrue(myPatternListener.getPatternSize() == 3);

		try {
			edemAPI.unsubscribe(myPatternListener, conjunctPattern);
		} catch (EdemNSException e) { e.printStackTrace(); }
	}

	
	@Test
	public void testSequence() {
		
		System.out.println();
		System.out.println("------------------------ Testing SEQUENCE --------------------------------");

		PatternSubscriptionListener myPatternListener = new PatternSubscriptionListener();

		// Create an event
		EdemEvent evt1 = new EdemEvent("EVENT_NAME1", "mysource1", "muclassName1");
		EdemEvent evt2 = new EdemEvent("EVENT_NAME2", "mysource2", "muclassName2");
		EdemEvent evt3 = new EdemEvent("EVENT_NAME3", "mysource3", "muclassName3");

		IEventFilter[] filters = new IEventFilter[3];
		try {
			filters[0] = edemAPI.createEventFilter(evt1.getEventSpec());
			filters[1] = edemAPI.createEventFilter(evt2.getEventSpec());
			filters[2] = edemAPI.createEventFilter(evt3.getEventSpec());
		}
			catch (EdemNSException e1) { e1.printStackTrace(); }

		// With SEQUENCE, the test expects a match only when events arrive in filter order: evt1,
		// evt2, then evt3.
		Pattern sequencePattern = new Pattern(IPattern.OPERATION_TYPE.SEQUENCE, false, filters);

		try { edemAPI.subscribe(myPatternListener, sequencePattern); }
			catch (EdemNSException e) { Assert.assertTrue(false); e.printStackTrace(); }

		//sleep
		if (wait) { waitSomeTime(time); }

		try {
			myPatternListener.reset();
			edemAPI.publish(evt1);
			edemAPI.publish(evt2);
			edemAPI.publish(evt3);
		} catch (EdemNSException e) { Assert.assertTrue(false); e.printStackTrace(); }

		//sleep
		if (wait) { waitSomeTime(time); }
	
			Assert.assertTrue(myPatternListener.gotEvent());
			Assert.assertTrue(myPatternListener.getPatternSize() == 3);

			// ---------------------------- Wrong order of events
			try {
				myPatternListener.reset();
				edemAPI.publish(evt3);
				edemAPI.publish(evt2);
				edemAPI.publish(evt1);
			}
				catch (EdemNSException e) { Assert.assertTrue(false); e.printStackTrace(); }

			// sleep
			if (wait) { waitSomeTime(time); }

			// The test expects evt3, evt2, evt1 to produce no notification, so the listener keeps
			// the false and 0 set by reset.
			Assert.assertTrue(! myPatternListener.gotEvent());
			Assert.assertTrue(myPatternListener.getPatternSize() == 0);

			try {
				edemAPI.unsubscribe(myPatternListener, sequencePattern);
			} catch (EdemNSException e) { e.printStackTrace(); }

	}

	
	/**
	 * Sleeps the test thread; an interrupt is printed and cuts the wait short without failing the
	 * test.
	 */
	private void waitSomeTime(long waittime) {

		try {
			System.out.println("Waiting for " + waittime + " miliseconds to receive the event...");
			Thread.sleep(waittime);
		}
			catch (InterruptedException e) { e.printStackTrace(); }

	}

	/**
	 * Holds the latest pattern notification for the test thread. notify writes the plain fields
	 * and the test reads them only after a sleep, with no locking between the two.
	 */
	public class PatternSubscriptionListener implements IEdemSubscriberInterface {

		boolean gotEvent = false;
		int patternSize = 0;

		@Override
		public void notify(INotification notif) {
			// The test expects only pattern notifications here; any other kind fails this
			// assertion inside the callback.
			Assert.assertTrue(notif instanceof IPatternNotification);

			System.out.println("Got pattern:");
			IEdemEvent[] pattern = ((IPatternNotification) notif).getPatternContents();
			for (int i = 0; i < pattern.length; i++) {
				System.out.println((pattern[i]).toString());
			}
			// Overwritten rather than added to, so after several notifications only the last
			// pattern's length is kept.
			patternSize = pattern.length;
			gotEvent = true;
		}

		/**
		 * Sets both fields back to their initial values, false and 0, before the next batch of
		 * publishes.
		 */
		public void reset() { gotEvent = false; patternSize = 0; }

		public boolean gotEvent() { return gotEvent; }

		public int getPatternSize() { return patternSize; }
		
	}
}
