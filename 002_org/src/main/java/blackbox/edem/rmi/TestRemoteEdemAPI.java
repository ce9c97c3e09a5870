package blackbox.edem.rmi;

import blackbox.edem.API.EdemNSException;
import blackbox.edem.API.IEventFilter;
import blackbox.edem.API.IFilterNotification;
import blackbox.edem.API.INotification;
import blackbox.edem.API.IPatternNotification;
import blackbox.edem.kernel.EdemEvent;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Tests for the EdemAPI.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TestRemoteEdemAPI {	
	// the EDEM API
	static RemoteEdemAPIImplementation edemServer;
	/**
	 * Assigned only in connectToServer through the registry lookup; the other tests call methods
	 * on it, so they depend on that test having run first.
	 */
	static RemoteEdemAPIInterface edemAPI;
	
	// we have two test subscription listeners
	static FilterSubscriptionListener fSubscriber; 						// listener for filter subscriptions
	static PatternSubscriptionListener pSubscriber;						// listener for pattern subscriptions
	
	
	/**
	 * Called before the first test method is executed.<br>
	 * Creates one EDEM API instance that is used for the all tests in the testclass.
	 */
	@BeforeClass
	public static void setUp() {
		// Creating instances of the edemAPI which shall be tested
		System.out.println("Creating an API instance...");
		try {
			// A RemoteException while exporting is only printed, so edemServer stays null and the
			// tests still run.
			edemServer = new RemoteEdemAPIImplementation();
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
	
	/**
	 * Connects to EDEM-Server
	 */
	@Test
	public void connectToServer() {
		// The listeners are UnicastRemoteObjects exported on construction, hence the
		// RemoteException; if it is thrown, the fields stay null.
		try {
			// initialize subscription listeners
			fSubscriber = new FilterSubscriptionListener();
			pSubscriber = new PatternSubscriptionListener();
		} catch (RemoteException e1) {
		}
				
		// Kept only if getLocalHost fails; otherwise replaced by the local IP address.
		String hostname = "localhost"; //$NON-NLS-1$
		try {
			hostname = InetAddress.getLocalHost().getHostAddress();
		} catch (UnknownHostException e2) {
			e2.printStackTrace();
		}
		String lookupName = "//" + hostname + "/" + RemoteEdemAPIInterface.RMI_LOOKUP_NAME; //$NON-NLS-1$ //$NON-NLS-2$
		System.out.print("----Binding to server at: " + lookupName); //$NON-NLS-1$
		try {
			edemAPI = (RemoteEdemAPIInterface) Naming.lookup(lookupName);
		} catch (MalformedURLException e) {
			e.printStackTrace();
			Assert.fail(e.toString());
		} catch (RemoteException e) { 
			e.printStackTrace();
			Assert.fail(e.toString());
		} catch (NotBoundException e) {
			e.printStackTrace();
			Assert.fail(e.toString());
		}
		// Printed only if the lookup succeeded, because each catch fails the test.
		System.out.println("[ OK ]"); //$NON-NLS-1$
	}
	
	/*********************************************
	 ************** EVENT FILTERING **************
	 *********************************************/
	/**
	 * Subscribes with a null event filter.
	 * @throws Exception
	 */
	public void testTopicBasedFilteringException() throws Exception {	
		IEventFilter filter = null;
		edemAPI.subscribe(fSubscriber, filter);
	}
	

	/**
	 * Tests the event filter.<br>
	 * Creates a wildcard event filter and subscribes with it, which shall not throw an exception.
	 */
	@Test
	public void testEventFiltering() {
		System.out.println("TestEdemAPI: testing event filtering");
		IEventFilter filter = null;
		// test event filtering
		String eventSpec = "*|*|*";
		try {
			// Three '|'-separated fields, each '*'.
			filter = edemAPI.createEventFilter(eventSpec);		
		} catch (EdemNSException e1) {
			e1.printStackTrace();
			Assert.fail(e1.toString());
		} catch (RemoteException e) {
			e.printStackTrace();
			Assert.fail(e.toString());
		}
		
		// --- test event subscribition
		try {
			// should be ok
			edemAPI.subscribe(fSubscriber, filter);
		} catch (EdemNSException e) {
			e.printStackTrace();
			// Either exception fails the test.
			Assert.assertTrue(false); // an exception must not be thrown here
		} catch (RemoteException e) {
			e.printStackTrace();
			Assert.fail(e.toString());
		}
	}
	
	/*********************************************
	 ****** EVENT STRUCTURE DEFINITIONS **********
	 *********************************************/
	@Test
	public void testEdemEvent() {
		System.out.println("TestEdemAPI: testing event object");
		
		String name = "ACTION_PERFORMED";
		String sourceName = "Mysource";
		String sourceClass =  "MyButton.class";
		
		EdemEvent event = new EdemEvent(name, sourceName, sourceClass);
		Assert.assertEquals(event.getName(), name);
		Assert.assertEquals(event.getSourceName(), sourceName);
		Assert.assertEquals(event.getSourceClass(), sourceClass);

	}
	
	
	
	/*********************************************
	 ****** EVENT PUBLISH ************************
	 *********************************************/	
	@Test
	public void testPublish() {
		System.out.println("TestEdemAPI: testing event publication");
		EdemEvent event = createDefaultEvent();
		
		try {
			// should be ok
			edemAPI.publish(event);
		} catch (EdemNSException e) {
			e.printStackTrace();
			Assert.fail(e.toString());
		} catch (RemoteException e) {
			e.printStackTrace();
			Assert.fail(e.toString());
		}
		// The test fails if publish throws any exception.
		Assert.assertTrue(true);
	}
	
	
	/*********************************************
	 ****** PATTERN HANDLING *********************
	 *********************************************/
	@Test
	public void testECA() {		
		Assert.assertTrue(true);	
	}
	
	
	
	/*********************************************
	 ************** HELPER METHODS ***************
	 *********************************************/
	/**
	 * Creates the default edem event for testing
	 * @return the created edem event
	 */
	EdemEvent createDefaultEvent(){
		// Same values as getDefaultEvent in TestRemoteEdemEventSubscription.
		String name = "ACTION_PERFORMED";
		String sourceName = "Mysource";
		String sourceClass = "MyButton.class";
				
		EdemEvent event = new EdemEvent(name, sourceName, sourceClass);
		return event;
	}
	
	
	/**
	 * Generic Subscriber to receive when an event arrives. 
	 * The junit assertion fails if the notification is not an EdemEvent.
	 */
	public class FilterSubscriber extends UnicastRemoteObject implements RemoteEdemSubscriberInterface {
		private static final long serialVersionUID = 1L;
		
		protected FilterSubscriber() throws RemoteException {	}

		@Override
		public void notify(INotification notif) {
			System.out.println("Got event:"); //$NON-NLS-1$
			System.out.println(notif.toString());
			// notify runs on an RMI thread, so a failed assertion here goes back to the caller of
			// notify and does not fail the JUnit test method.
			Assert.assertTrue(notif instanceof EdemEvent);
		}
	}	
	
	/**
	 * Listener for test event subscriptions e.g. subscribtion using event filters
	 */
	public class FilterSubscriptionListener extends UnicastRemoteObject implements RemoteEdemSubscriberInterface {
		/**
		 * UnicastRemoteObject is Serializable, hence the serialVersionUID.
		 */
		private static final long serialVersionUID = 1L;
		
		protected FilterSubscriptionListener() throws RemoteException {	}

		@Override
		public void notify(INotification notif) throws RemoteException {
			System.out.println("Got event:"); //$NON-NLS-1$
			System.out.println(notif.toString());
			// This listener accepts only filter notifications; pattern notifications belong to
			// PatternSubscriptionListener.
			Assert.assertTrue(notif instanceof IFilterNotification);
		}
	}	
	
	/**
	 * Listener for test event subscriptions e.g. subscribtion using patterns
	 */
	public class PatternSubscriptionListener extends UnicastRemoteObject implements RemoteEdemSubscriberInterface {
		private static final long serialVersionUID = 1L;
		
		protected PatternSubscriptionListener() throws RemoteException {	}

		@Override
		public void notify(INotification notif) throws RemoteException {
			System.out.println("Got event:"); //$NON-NLS-1$
			System.out.println(notif.toString());
			Assert.assertTrue(notif instanceof IPatternNotification);
		}
	}	
}
