/*
 * JUnit tests that build Guards from event or state filters on the shared notification server,
 * then publish events or set states and check what evaluate reports. Each test builds its filters
 * through the server, wraps them in a Guard and calls init. It then sleeps before publishing and
 * after each publish or setState. These sleeps are the only synchronisation between the server and
 * the assertions, so the assertions depend on delivery finishing within the wait time.
 * testStateGuard removes its three state keys both on success and when the server throws.
 */
package blackbox.edem.client;

import blackbox.edem.API.EdemNSException;
import blackbox.edem.API.IEdemNotificationServerAPI;
import blackbox.edem.API.IFilter;
import blackbox.edem.API.IGuard;
import blackbox.edem.API.IStateFilter;
import blackbox.edem.kernel.EdemEvent;
import blackbox.edem.kernel.EdemNSServer;
import blackbox.edem.kernel.Guard;
import blackbox.edem.kernel.tuplespace.ITSTrigger;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * 
 * A class to test the usage of guards and filters on edem
 * 
 * 
 */
public class TestGuards {

	/**
	 * When false, every wait is skipped, so the assertions run right after each publish or
	 * setState without giving delivery any time.
	 */
	boolean wait = true;
	/**
	 * Base delay in milliseconds: setup waits use 3 × 1000 = 3000 ms, and waits after each publish
	 * or setState use 1000 ms.
	 */
	long time = 1000; // wait time parameter

	
	/**
	 * Shared by every test in the class and set once in setUp; if getInstance throws, it stays
	 * null and the first call on it throws NullPointerException.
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

	@Test
	public void testEventGuard() {

		// Create an event
		EdemEvent evt1 = new EdemEvent("EVENT_NAME1", "mysource1",
				"myClassName1");
		EdemEvent evt2 = new EdemEvent("EVENT_NAME2", "mysource2",
				"myClassName2");
		EdemEvent evt3 = new EdemEvent("EVENT_NAME3", "mysource3",
				"myClassName3");

		// Only two filters: evt3 matches neither, which makes its publish the negative case in
		// both guard blocks.
		IFilter[] filters = new IFilter[2];
		try {
			filters[0] = edemAPI.createEventFilter(evt1.getEventSpec());
			filters[1] = edemAPI.createEventFilter(evt2.getEventSpec());
		}
		catch (EdemNSException e1) {
			e1.printStackTrace();
		}

		/**
		 * Disjunction
		 */
		System.out.println("--------------------- Test EventGuard DIJUNCTION ----------------------");
		// The test expects the disjunct guard to evaluate true after evt1 alone and after evt2
		// alone, and false after evt3.
		Guard guard = new Guard(IGuard.OPERATOR_TYPE.DISJUNCT, filters);
		guard.init();

		// Gives the newly initialised guard 3000 ms before the first publish.
		if (wait)
			waitSomeTime(3 * time);

		try {
			edemAPI.publish(evt1);

			if (wait)
				waitSomeTime(time);

			Assert.assertTrue(guard.evaluate());
			// Clears what the guard has seen, so the next check depends only on evt2.
			guard.reset();
			
			edemAPI.publish(evt2);

			if (wait)
				waitSomeTime(time);

			Assert.assertTrue(guard.evaluate());
			guard.reset();

			edemAPI.publish(evt3);
			
			if (wait)
				waitSomeTime(time);

			// The guard was reset after evt2 and evt3 matches no filter, so nothing it watches has
			// arrived.
			Assert.assertTrue(!guard.evaluate());

		} catch (EdemNSException e) {
			Assert.assertTrue(false);
			e.printStackTrace();
		}
		
		/**
		 * Conjunction
		 */
		System.out.println("--------------------- Test EventGuard DIJUNCTION ----------------------");
		// No reset between publishes here. The test expects evt1 alone to leave the conjunction
		// false, evt1 then evt2 to make it true, and the unrelated evt3 not to change that.
		guard = new Guard(IGuard.OPERATOR_TYPE.CONJUNCT, filters);
		guard.init();

		if (wait)
			waitSomeTime(3 * time);

		try {
			edemAPI.publish(evt1);

			if (wait)
				waitSomeTime(time);

			Assert.assertTrue(!guard.evaluate());
			
			edemAPI.publish(evt2);

			if (wait)
				waitSomeTime(time);

			Assert.assertTrue(guard.evaluate());
			
			edemAPI.publish(evt3);

			if (wait)
				waitSomeTime(time);

			Assert.assertTrue(guard.evaluate());
			
			
		} catch (EdemNSException e) {
			Assert.assertTrue(false);
			e.printStackTrace();
		}

		

	}

	/**
	 * Sets two string states, waits, removes both, waits again, and then expects getStringState to
	 * return null for each key.
	 */
	@Test
	public void testAddRemoveState() {
		try {
			// -------------------------- publish states
			// -------------------------------------
			edemAPI.setState("test2", "test2.value");

			edemAPI.setState("test3", "test3.value");

			if (wait) {
				waitSomeTime(time);
			}

			edemAPI.removeState("test2");
			edemAPI.removeState("test3");
			if (wait) {
				waitSomeTime(time);
			}
		}

		catch (EdemNSException e) {
			e.printStackTrace();
			Assert.fail(e.toString());
		}

		// A removed state may also be reported as not found.
		try {
			Assert.assertNull(edemAPI.getStringState("test2"));
			Assert.assertNull(edemAPI.getStringState("test3"));
		}

		catch (EdemNSException e) {
			e.printStackTrace();
		}

	}

	@Test
	public void testStateGuard() {
		// Three EQS filters, each comparing one state key with one exact string value; test0 to
		// test2 are the keys set and removed below.
		IStateFilter[] stateFilters = new IStateFilter[3];

		try {
			stateFilters[0] = edemAPI.createStateFilter(ITSTrigger.STRING_OPERATIONS.EQS, "test0", "test0.value");
			stateFilters[1] = edemAPI.createStateFilter(ITSTrigger.STRING_OPERATIONS.EQS, "test1", "test1.value");
			stateFilters[2] = edemAPI.createStateFilter(ITSTrigger.STRING_OPERATIONS.EQS, "test2", "test2.value");
		}
		 catch (EdemNSException e1) { e1.printStackTrace(); }
		
		System.out.println("-------------------- Test StateGuard CONJUNCTION --------------------");
		Guard guard = new Guard(IGuard.OPERATOR_TYPE.CONJUNCT, stateFilters);
		guard.init();

		// Checks that the guard reports all three filters it was built with.
		Assert.assertTrue(guard.getFilters().length == 3);
		
		if (wait)
			waitSomeTime(3 * time);

		System.out.println("Creating tuples...");

		// No key has been set yet in this test, so the conjunction over three states must be
		// false.
		Assert.assertTrue(! guard.evaluate());
		
		// -------------------------- publish states -------------------------------------
		try{
			edemAPI.setState("test0", "test0.value");
			
			if (wait) {waitSomeTime(time);}
			
			Assert.assertTrue(! guard.evaluate());

			edemAPI.setState("test1", "test1.value");

			if (wait) {waitSomeTime(time); }
				Assert.assertTrue(! guard.evaluate());

			edemAPI.setState("test2", "test2.value");
			
			if (wait) {waitSomeTime(time); }
				// Now all three keys hold their matching values, so every filter is met and the
				// conjunction holds.
				Assert.assertTrue(guard.evaluate());
			

			/**
			 * Disjunction
			 */
			System.out.println("-------------------- Test StateGuard DISJUNCTION --------------------");
			guard = new Guard(IGuard.OPERATOR_TYPE.DISJUNCT, stateFilters);
			guard.init();
			// The states from the conjunct block are still set, and reset clears the new guard
			// before the first check. The test expects each setState below, though it writes an
			// unchanged value, to make the disjunction true again.
			guard.reset();
			
			edemAPI.setState("test0", "test0.value");
			
			if (wait) {waitSomeTime(time); }
				Assert.assertTrue(guard.evaluate());
			guard.reset();

			edemAPI.setState("test1", "test1.value");

			if (wait) {waitSomeTime(time); }
				Assert.assertTrue(guard.evaluate());
				guard.reset();

			edemAPI.setState("test2", "test2.value");
			
			if (wait) {waitSomeTime(time); }
				Assert.assertTrue(guard.evaluate());
				
				System.out.print("Removing states...");
				edemAPI.removeState("test0");
				edemAPI.removeState("test1");
				edemAPI.removeState("test2");
				System.out.println("[OK]");

		} catch (EdemNSException ex) {
			// Removes the three keys before failing, so they are not left set on the shared server
			// instance.
			System.out.println(ex);
			try {
				edemAPI.removeState("test0");
				edemAPI.removeState("test1");
				edemAPI.removeState("test2");
			} catch (EdemNSException e2) { System.out.println(e2); }
			Assert.fail(ex.toString());
		}

	}

	/**
	 * Sleeps the calling test thread; an interrupt is printed and ends the wait early without
	 * failing the test.
	 */
	private void waitSomeTime(long waittime) {

		try {
			System.out.println("Waiting for " + waittime
					+ " miliseconds to receive the event...");
			Thread.sleep(waittime);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

	}

}
