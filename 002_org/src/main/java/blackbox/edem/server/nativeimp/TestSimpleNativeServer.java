/*
 * JUnit tests for SimplePubSubEngine matching. Each test registers a counting listener under a
 * subscription spec, publishes events and checks how many arrive. The engine is a process-wide
 * singleton, so all tests share one subscription table. Each test uses its own listener, so any
 * subscriptions left in the table by another test do not change its counts.
 */
package blackbox.edem.server.nativeimp;

import blackbox.edem.API.IEdemEvent;
import blackbox.edem.kernel.EdemEvent;

import java.util.HashMap;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

public class TestSimpleNativeServer {

	static ISimplePubSubEngineAPI pubSubEngine;



	@BeforeClass
	public static void setUp() {
		System.out.println("Creating an API instance...");
		pubSubEngine = SimplePubSubEngine.getInstance();
	}


	@AfterClass
	public static void tearDown() {

	}
	

	@Test
	public void testHashMap(){
		HashMap<String,Integer> map = new HashMap<String,Integer>();
		String key1 = "key1";
		String key2 = "key2";

		map.put(key1,  new Integer(1));
		map.put(key2,  new Integer(2));
		
		// The Integer from the map is unboxed for the == comparison with the int literal.
		Assert.assertTrue(map.get("key1") == 1);
		Assert.assertTrue(map.get("key2") == 2);
	}

	@Test
	public void testGlobalSubscription(){
		EventListener myListener = new EventListener();
		
		// A distinct String object still finds the same HashMap entry as the "*|*|*" key that
		// publish builds, because lookups use equals, which is what testHashMap checks.
		String allEvents  = new String("*|*|*");
		
		IEdemEvent event = new EdemEvent("NAME", "mySourceObj", "SomeClass.class");
		
		pubSubEngine.subscribe(myListener,allEvents);		

		pubSubEngine.publish(event);
		
		// "*|*|*" is one of the eight specs publish looks up for every event, so any event reaches
		// this listener.
		Assert.assertTrue(myListener.gotEvent());
		
	}
	
	@Test
	public void testSpecificSubscriptions(){
		EventListener myListener = new EventListener();
		
		String allEvents  = new String("*|*|*");
		String nameEvents  = new String("NAME|*|*");
		String sourceEvents  = new String("*|mySourceObj|*");
		
		IEdemEvent event1  = new EdemEvent("NAME", "mySourceObj", "SomeClass.class");
		IEdemEvent event2  = new EdemEvent("NAME1", "mySourceObj", "SomeClass.class");
		IEdemEvent event3  = new EdemEvent("NAME2", "mySourceObj2", "SomeOtherClass.class");
		
		System.out.println();
		System.out.println("----------------- Testing all events filter ----------------");
		myListener.reset();
		pubSubEngine.subscribe(myListener,allEvents);		

		pubSubEngine.publish(event1);
		pubSubEngine.publish(event2);
		pubSubEngine.publish(event3);
		
		Assert.assertTrue(myListener.gotEvent());
		// All three events match "*|*|*", giving 3.
		Assert.assertTrue(myListener.counter() == 3);
		// Unsubscribing before the next stage keeps this spec from adding to the next stage's
		// count.
		pubSubEngine.unsubscribe(myListener,allEvents);
		
		System.out.println();
		System.out.println("------------------ Testing specific name filter ---------------");
		myListener.reset();
		pubSubEngine.subscribe(myListener,nameEvents);	
		
		pubSubEngine.publish(event1);
		pubSubEngine.publish(event2);
		pubSubEngine.publish(event3);
		
		Assert.assertTrue(myListener.gotEvent());
		// Only event1 is named "NAME"; event2 and event3 are named "NAME1" and "NAME2", which do
		// not equal it, giving 1.
		Assert.assertTrue(myListener.counter() == 1);
		pubSubEngine.unsubscribe(myListener,nameEvents);
		
		System.out.println();
		System.out.println("------------------- Testing specific source filter --------------");
		myListener.reset();
		pubSubEngine.subscribe(myListener,sourceEvents);		
		
		pubSubEngine.publish(event1);
		pubSubEngine.publish(event2);
		pubSubEngine.publish(event3);
		
		Assert.assertTrue(myListener.gotEvent());
		// event1 and event2 come from "mySourceObj", while event3 comes from "mySourceObj2",
		// giving 2.
		Assert.assertTrue(myListener.counter() == 2);
		pubSubEngine.unsubscribe(myListener,sourceEvents);
		
	}

	/**
	 * Records whether any event arrived and how many arrived.
	 */
	class EventListener implements IPubSubEngineListener {		
		
		private boolean gotEvent = false;
		private int counter = 0;
		
		public void notify(IEdemEvent n) {
			System.out.println("EventListener: Got event: ");
			System.out.println(n.toString());
			gotEvent = true;
			counter++;
		}

		public int counter(){
			return counter;
		}
		
		public boolean gotEvent(){
			return gotEvent;
		}
		
		/**
		 * Called before each stage so that each count covers only that stage's three publishes.
		 */
		public void reset(){
			gotEvent = false;
			counter = 0;			 
		}

	}
	
}
