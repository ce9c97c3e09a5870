package blackbox.edem.rmi;

import blackbox.edem.API.EdemNSException;
import blackbox.edem.API.IEdemEvent;
import blackbox.edem.API.IEventFilter;
import blackbox.edem.API.IFilter;
import blackbox.edem.API.IFilterNotification;
import blackbox.edem.API.INotification;
import blackbox.edem.kernel.EdemEvent;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.HashMap;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Tests the event and the event subscription handling.
 */
public class TestRemoteEdemEventSubscription {
	// the EDEM API
	static RemoteEdemAPIImplementation edemServer;
	static RemoteEdemAPIInterface edemAPI;
	
	
	/**
	 * Called before the first test method is executed.<br>
	 * Creates one EDEM API instance that is used for the all tests in the testclass.
	 */
	@BeforeClass
	public static void setUp() {
		// Creating instances of the edemAPI which shall be tested
		System.out.println("Creating an API instance...");
		try {
			// Here edemAPI is the local implementation object, not a looked-up stub, so API calls
			// are plain Java calls and only notify reaches the listener through RMI.
			edemAPI = new RemoteEdemAPIImplementation();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Called after the last test method has been executed.<br>
	 */
	@AfterClass
	public static void tearDown() {

	}
	
	public void HashMapTesting() {
		
		IEventFilter contentFilter = null;
		String eventSpec = getDefaultEvent().getEventSpec();
		try {
			contentFilter = edemAPI.createEventFilter(eventSpec);
		} catch (EdemNSException e) {
			e.printStackTrace();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		HashMap<IFilter, Integer> map = new HashMap<IFilter, Integer>();
		map.put(contentFilter, 1);
		System.out.println(map.get(contentFilter));
	}
	
	/** this tests the main event subscription functionality to post an event filter to the NS */
	@Test
	public void testSimpleEventFiltering() {
		// the event filter
		IEventFilter eventFilter =null;
		IEdemEvent event =null;
		boolean wait = true;
		// Delivery is asynchronous, so assertions rely on multiples of this: 1500 ms after
		// subscribe, 1000 ms after publish, 500 ms after unsubscribe, 1500 ms at the end.
		long WAIT_TIME = 500;
	
		// initialize subscription listeners
		FilterSubscriptionListener fSubscriber = null; 	
		try {
			fSubscriber = new FilterSubscriptionListener();
		} catch (RemoteException e3) {
			e3.printStackTrace();
		}

		event = getDefaultEvent();
		// The filter is built from the default event's own spec, so every publishDefaultEvent call
		// matches it.
		String eventSpec = event.getEventSpec();
		System.out.println("Using eventSpec: " + eventSpec);
		try {
			eventFilter = edemAPI.createEventFilter(eventSpec);
		} catch (EdemNSException e2) {
			e2.printStackTrace();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		
		System.out.println("Subscribing to: " + eventFilter.getFilterSpec());
		System.out.print("TestEventSubscription: posting subscription...");
		// legal subscription 1
		try {
			edemAPI.subscribe(fSubscriber, eventFilter);
			
			Assert.assertTrue(true);			
		} catch (EdemNSException e) {
			e.printStackTrace();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		System.out.println("[OK]");
		// Gives the server time to register the subscription before the first publish.
		if (wait) waitSomeTime(WAIT_TIME * 3);
		
		// Reset before each publish so each assertion sees only the notification caused by that
		// publish.
		fSubscriber.resetNotificationFlag();
		// publish legal event 1 
		publishDefaultEvent();
		if (wait) waitSomeTime(WAIT_TIME * 2);
		
		// Passes only if notify arrived within the 1000 ms wait.
		Assert.assertTrue(fSubscriber.gotEvent());
		// test unsubscription of the subscriber
		try {
			edemAPI.unsubscribe(fSubscriber);
		} catch (EdemNSException ense) {
			System.out.println(ense.getMessage());
			Assert.assertTrue(false);
		}catch (RemoteException e) {
			e.printStackTrace();
		}
		if (wait) waitSomeTime(WAIT_TIME);
		
		fSubscriber.resetNotificationFlag();
		// publish legal event 1
		publishDefaultEvent();
		if (wait) waitSomeTime(WAIT_TIME * 2);
		// then check if the event has been received
		Assert.assertFalse(fSubscriber.gotEvent());
	
		
		// test unsubscription with the event filter
		try {
			// The subscriber was already removed above, so an EdemNSException is accepted here as
			// well as a normal return.
			edemAPI.unsubscribe(fSubscriber, eventFilter);
		} catch (EdemNSException ense) {
			System.out.println(ense.getMessage());
			Assert.assertTrue(true); //? there was no subscription
		}catch (RemoteException e) {
			e.printStackTrace();
		}
		fSubscriber.resetNotificationFlag();
		// publish legal event 1
		publishDefaultEvent();
		if (wait) waitSomeTime(WAIT_TIME*3); // even longer because there was no subscription
		// then check if the event has been received
		Assert.assertFalse(fSubscriber.gotEvent());
	}
	
	public void testEventDeliveryOrder() {
	}
	
	/** subscribes with a filter on the event name only and checks that a matching event is delivered */
	@Test
	public void testDifferentSubscriptions() {
		System.out.println("Testing different subscriptions...");
		EdemEvent event; // used for posting the subscription 
		FilterSubscriptionListener fSubscriber = null; 
		try {
			fSubscriber = new FilterSubscriptionListener();
		} catch (RemoteException e3) {
			e3.printStackTrace();
		}
		
		// subscribe on the event name only
		event = new EdemEvent("myName", null, null);	
		System.out.println("EventSpec = " + event.getEventSpec());
		IEventFilter myFilter = null;
		try {
			// The spec comes from an event with only a name and null source fields; the test
			// expects it to match an event with that name and any source values.
			myFilter = edemAPI.createEventFilter(event.getEventSpec());
		} catch (EdemNSException e2) {
			e2.printStackTrace();
		} catch (RemoteException e) {
			e.printStackTrace();
		}			
		try {
			System.out.println("Subscribing to: " + myFilter.toString());			
			edemAPI.subscribe(fSubscriber, myFilter);
		} catch (EdemNSException e) {
			System.out.println(e.getMessage());
			Assert.assertTrue(false);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// Lets the subscription register before the publish.
		waitSomeTime(500);
		
		// now post event
		event = new EdemEvent("myName", "some", "something");
		
		try {
			edemAPI.publish(event);
		} catch (EdemNSException e) {
			e.printStackTrace();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// Longer wait than in testSimpleEventFiltering; the assertion below needs notify to have
		// run by then.
		waitSomeTime(3000);
		
		Assert.assertTrue(fSubscriber.gotEvent());
	}	
	
	
	
	/**
	 * Listener for test event subscriptions e.g. subscribtion using event filters
	 */
	public class FilterSubscriptionListener extends UnicastRemoteObject implements RemoteEdemSubscriberInterface {
		private static final long serialVersionUID = 1L;
		/**
		 * Set by notify on an RMI thread and read by the test thread after a sleep.
		 */
		private boolean gotEvent = false;
		
		protected FilterSubscriptionListener() throws RemoteException {	}
		
		public void resetNotificationFlag() {
			this.gotEvent = false;
		}
		
		public boolean gotEvent() {
			return this.gotEvent;
		}

		@Override
		public void notify(INotification notif) throws RemoteException {
			System.out.println("TestEventSubscription.FilterSubscriptionListener: Got event:"); //$NON-NLS-1$
			System.out.println(notif.toString());
			// Set before the type check so a delivery is recorded even if the assertion below
			// fails.
			gotEvent = true;
			Assert.assertTrue(notif instanceof IFilterNotification);
		}
	}
	
	/**
	 * Creates the default event used by the tests
	 * @return the default event
	 */
	private EdemEvent getDefaultEvent(){
		EdemEvent newEvent = null;
		String name = "ACTION_PERFORMED";
		String sourceName = "Mysource";
		String sourceClass = "MyButton.class";
		newEvent = new EdemEvent(name, sourceName, sourceClass);
		return newEvent;
	}
	
	/**
	 * Failures are only printed; a publish that failed shows up as gotEvent() staying false.
	 */
	private void publishDefaultEvent() {
		EdemEvent event = getDefaultEvent();
		System.out.println("Publishing event: " + event.toString()); //$NON-NLS-1$
		try {
			edemAPI.publish(event);
		} catch (EdemNSException e) {
			e.printStackTrace();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * An interrupt is printed and ends the wait early.
	 */
	private void waitSomeTime(long waittime) {
		try {
			System.out.println("Waiting for " + waittime + " miliseconds to receive the event...");
			Thread.sleep(waittime);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
