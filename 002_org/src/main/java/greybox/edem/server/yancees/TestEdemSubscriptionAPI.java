/*
 * Integration tests that start a YANCEES server in this JVM behind RMI, connect a client to it,
 * register XML subscriptions (a plain filter, an event sequence, a sequence of tuple-space state
 * filters, and guarded rules), publish events, then check a flag on a shared Subscriber to see
 * whether a notification arrived. setUp calls connectToYancees once, and the server and client it
 * leaves in static fields are used by every test and every subscribe helper. Each test stores a
 * fresh Subscriber in mySubscriber, subscribes, sleeps so the subscription is registered,
 * publishes, sleeps again for delivery and asserts on the flag. Delivery is asynchronous, so the
 * outcome depends on these fixed pauses; subscribe and publish errors are only printed and show up
 * later as a failed assertion.
 */
package greybox.edem.server.yancees;

import edu.uci.isr.yancees.EventInterface;
import edu.uci.isr.yancees.GenericSubscription;
import edu.uci.isr.yancees.SubscriberInterface;
import edu.uci.isr.yancees.YanceesEvent;
import edu.uci.isr.yancees.YanceesException;
import edu.uci.isr.yancees.client.rmi.YanceesRMIClient;
import edu.uci.isr.yancees.server.rmi.RemoteYanceesImplementation;

import greybox.edem.server.yancees.plugin.protocol.tuplespace.RemoteTupleSpaceProtocolPluginInterface;
import greybox.edem.server.yancees.plugin.protocol.tuplespace.TupleSpacePluginFactory;

import java.io.File;
import java.rmi.Naming;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

import utils.NetworkUtil;

public class TestEdemSubscriptionAPI {
	

	/**
	 * Server object bound into the RMI registry by connectToYancees; the static field keeps a
	 * reference to it after setUp returns.
	 */
	private static RemoteYanceesImplementation server;

	/**
	 * Client shared by all tests and subscribe helpers; null when connectToYancees caught an
	 * exception.
	 */
	private static YanceesRMIClient client;
	
	
	/**
	 * Replaced by each test before it subscribes, so a test only sees notifications sent to its
	 * own subscription.
	 */
	static Subscriber mySubscriber;
	
	@BeforeClass
	public static void setUp() {
		System.out.println("Connecting to YANCEES...");
		// A null connector name makes connectToYancees bind under the default instance name
		// "Yancees".
		client = connectToYancees(null, YanceesEdemAPIImplementation.CONFIGURATION_FILE);
		// connectToYancees returns null instead of throwing, so a startup failure first becomes
		// visible here.
		Assert.assertNotNull("Could not connect to YANCEES, see the printed exception", client);
		
		System.out.println("Waiting for 2 seconds...");
		try {
			// Fixed two-second delay after startup, before any test subscribes.
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	@AfterClass
	public static void tearDown() {
		
	}
	
	/**
	 * The filter holds two EQ clauses, name = value and name2 = value2, and the published event
	 * carries both pairs, so one notification is expected.
	 */
	public void testFilterSubscription() {
		long waitTime = 1000;		
		
		System.out.println();
		System.out.println("TestEdemSubscriptionAPI: Testing filter subscription...");
		
		mySubscriber = new Subscriber();
		subscribeToFilter(mySubscriber);
		
		// Gives the subscription time to reach the server; an event published before the filter is
		// registered would not be matched.
		pause(waitTime);
				
		// send notification
		YanceesEvent evt = new YanceesEvent();
		evt.put("name", "value");
		evt.put("name2", "value2");
		
		try {
			client.publish(evt);
		} catch (YanceesException e) {
			e.printStackTrace();
		}
		
		// Waits for asynchronous delivery before the flag is read.
		pause(waitTime);
		
		Assert.assertTrue(mySubscriber.gotNotification());
	}
	
	@Test
	public void testPatternSubscription() {
		long waitTime = 1000;		
		
		System.out.println();
		System.out.println("TestEdemSubscriptionAPI: Testing pattern subscription...");
		
		mySubscriber = new Subscriber();
		subscribeToPattern(mySubscriber);
		
		pause(waitTime);
				
		// send notification
		YanceesEvent evt = new YanceesEvent();
		evt.put("name", "value1");
		
		try {
			client.publish(evt);
		} catch (YanceesException e) {
			e.printStackTrace();
		}
		
		pause(waitTime);
		
		Assert.assertFalse(mySubscriber.gotNotification());
		// Clears the flag so the next assertion only reflects notifications caused by the second
		// event.
		mySubscriber.reset();
		
		evt = new YanceesEvent();
		evt.put("name", "value2");
		
		try {
			client.publish(evt);
		} catch (YanceesException e) {
			e.printStackTrace();
		}
		
		pause(waitTime);
		
		Assert.assertTrue(mySubscriber.gotNotification());
	}
	
	/**
	 * The state filters test tuple-space attributes, so the tuples are written through the tuple
	 * space protocol opened with the same subscriber. Setting name1 = value1 satisfies only the
	 * first state filter; setting name2 = value2 afterwards completes the sequence.
	 */
	public void testStatePatternSubscription() {
		long waitTime = 1000;		
		
		System.out.println();
		System.out.println("TestEdemSubscriptionAPI: Testing state pattern subscription...");
		
		mySubscriber = new Subscriber();
		subscribeToStatePattern(mySubscriber);
		
		pause(waitTime);
		
		System.out.println();
		
		RemoteTupleSpaceProtocolPluginInterface yanceesTSpace = null;
		
		try {
			yanceesTSpace = (RemoteTupleSpaceProtocolPluginInterface) client
					.connectToNewProtocol(TupleSpacePluginFactory.PROTOCOL_NAME, mySubscriber);
		} catch (YanceesException e1) {
			e1.printStackTrace();
		}
		
		// connectToNewProtocol failures are printed and leave the reference null, which fails
		// here.
		Assert.assertTrue(yanceesTSpace != null);
		
		try {
			System.out.println("TestEdemSubscriptionAPI: setting a tuple ----------------------------");
			yanceesTSpace.setTuple("name1", "value1");
			
			pause(waitTime);
			Assert.assertFalse(mySubscriber.gotNotification());
			
			
			pause(waitTime);
			
			System.out.println("TestEdemSubscriptionAPI: setting another tuple ----------------------------");
			yanceesTSpace.setTuple("name2", "value2");
			// Waits three times longer than for a plain event before checking for the pattern
			// notification.
			pause(3 * waitTime);
			
			Assert.assertTrue(mySubscriber.gotNotification());
		} catch (RemoteException e) {
			e.printStackTrace();
			Assert.fail(e.toString());
		}
			
	}
		
	/**
	 * The rule starts on name = value0 (begin guard), matches the sequence value1 then value2, and
	 * closes on name = value3 (end guard). The test expects no notification after value0 alone and
	 * one after all four events have been published in this order.
	 */
	public void testRuleSubscription() {
		long waitTime = 1000;		
		
		System.out.println();
		System.out.println("Testing rule subscription...");
		
		mySubscriber = new Subscriber();
		subscribeToRule(mySubscriber);
		
		pause(waitTime);
				
		// send notification
		YanceesEvent evt = new YanceesEvent();
		evt.put("name", "value0");
		
		
		try {
			client.publish(evt);
		} catch (YanceesException e) {
			e.printStackTrace();
		}
		
		pause(waitTime);
		
		Assert.assertFalse(mySubscriber.gotNotification());
		// Clears the flag so the final assertion covers only the events after value0.
		mySubscriber.reset();
		
		evt = new YanceesEvent();
		evt.put("name", "value1");
		
		
		try {
			client.publish(evt);
		} catch (YanceesException e) {
			e.printStackTrace();
		}
		
		pause(waitTime);
		
		evt = new YanceesEvent();
		evt.put("name", "value2");
		
		
		try {
			client.publish(evt);
		} catch (YanceesException e) {
			e.printStackTrace();
		}
		
		pause(waitTime);
		
		
		evt = new YanceesEvent();
		evt.put("name", "value3");
		
		
		try {
			client.publish(evt);
		} catch (YanceesException e) {
			e.printStackTrace();
		}
		
		// Longer wait after the end-guard event before the flag is read.
		pause(3 * waitTime);
		
		Assert.assertTrue(mySubscriber.gotNotification());
		
	}
	
	public void testStateRuleSubscription() {
		mySubscriber = new Subscriber();
		// Registers the subscription only; no event is sent and nothing is asserted.
		subscribeToStateRule(mySubscriber);
	}
	

	/**
	 * Sleeps for the given number of milliseconds; an interrupt is printed and the method returns
	 * early.
	 */
	private void pause(long i) {
		try {
			Thread.sleep(i);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}	

	/**
	 * Builds the RMI name //host/instance, creates or reuses a registry on port 1099, builds the
	 * server from the configuration file, rebinds it under that name and opens a client. Any
	 * exception in these steps is printed and null is returned. Example: with a null connector
	 * name and a local host address h the name is "//h/Yancees".
	 */
	public static YanceesRMIClient connectToYancees(String connectorName, String configurationFileName){
		
		YanceesRMIClient yanceesClient = null;
		
		String hostname = "localhost";
		// The registry name uses the address returned by NetworkUtil, replacing the "localhost"
		// default just assigned.
		hostname = NetworkUtil.getLocalAddress().getHostAddress();
		
		String instanceName = "Yancees";
		// A null or empty connector name keeps the default instance name.
		if (connectorName != null && connectorName.length() != 0)
			instanceName = connectorName;
		
		String name = "//"+ hostname +"/" + instanceName; 
		
		// start RMI registry (if already bound, then it should throw exception..
		try {
			int port = 1099;
			try {
				// createRegistry throws RemoteException when the port already serves a registry;
				// the catch lets a second test class in the same JVM reuse it.
				LocateRegistry.createRegistry(port);				
			}catch (RemoteException ri){
				System.out.println("TestEdemSubscriptionAPI: RMI Registry already loaded, using existing instance...");
			}
			
			Thread.sleep(500);
			
			server = new RemoteYanceesImplementation(new File(configurationFileName));
			
			
			
			// rebind replaces any object already bound under the same name instead of failing.
			Naming.rebind(name, server);
			System.out.println("TestEdemSubscriptionAPI: Yancees bound using name: " + name);				
			
			System.out.print("TestEdemSubscriptionAPI: Connecting to local whitebox.edem.siena instance...");
			// Passes connectorName as given, which may be null.
			yanceesClient = new YanceesRMIClient("localhost", connectorName);
			System.out.println("[OK]");
			
		}catch (Exception e){

			System.out.println(e);
		}

		return yanceesClient;
	}

	public void subscribeToPattern(Subscriber subscriber){
	 	System.out.println("Subscribing...");
	 	
	 	// A sequence pattern of two filters on the attribute "name", typed sienaString, expecting
	 	// value1 and then value2.
	 	String subMsg = "<subscription>" +
	 			"    <pattern operation=\"sequence\">" +
	 			"        <filter>" +
	 			"         <EQ>" +
	 			"               <name>name</name>" +
	 			"              <value type=\"sienaString\"> value1 </value>" +
	 			"  \t    </EQ>\t" +
	 			"       </filter>" +
	 			"       <filter>" +
	 			"          <EQ>" +
	 			"               <name> name </name>" +
	 			"               <value type=\"sienaString\"> value2 </value>" +
	 			"         </EQ>\t" +
	 			"       </filter>" +
	 			"    </pattern> " +	 			
	 			"</subscription>";
	    
	    GenericSubscription msg = new GenericSubscription(subMsg);
	    System.out.println("Using message: " + msg.getXMLTextContent());
		
		try {
			// A failure here is only printed; the test later fails on the notification flag.
			client.subscribe(msg, subscriber);
		} catch (YanceesException e) {
			e.printStackTrace();
		}
		
		System.out.println("TestEdemSubscriptionAPI: Waiting for notifications...");
				
	}
	
	public void subscribeToStatePattern(Subscriber subscriber){
	 	System.out.println("Subscribing...");
	 	
	 	// Two state filters compared with the EQS string operation, in sequence: name1 = value1
	 	// then name2 = value2.
	 	String subMsg = "<subscription>" +
	 			"    <pattern operation=\"sequence\">" +
	 			"        <stateFilter stringOp=\"EQS\">" +
	 			"           <attribute>name1</attribute>" +
	 			"           <value> value1 </value>" +
	 			"       </stateFilter>" +
	 			"       <stateFilter stringOp=\"EQS\">" +
	 			"            <attribute> name2 </attribute>" +
	 			"            <value> value2 </value>" +
	 			"       </stateFilter>" +
	 			"    </pattern> " +
	 			"</subscription>";
	    
	    GenericSubscription msg = new GenericSubscription(subMsg);
	    System.out.println("Using message: " + msg.getXMLTextContent());
		
		try {
			client.subscribe(msg, subscriber);
		} catch (YanceesException e) {
			e.printStackTrace();
		}
		
		System.out.println("TestEdemSubscriptionAPI: Waiting for notifications...");
				
	}

	
	public void subscribeToStateRule(Subscriber subscriber){
	 	System.out.println("Subscribing...");
	 	
	 	// A rule whose begin guard is a disjunction of two state filters, whose body is the
	 	// value1, value2 event sequence with a record action, and whose end guard is an integer EQ
	 	// test of name2 against 2.
	 	String subMsg = "<subscription>" +
	 			"   <rule>" +
	 			"      <beginGuard operation = \"disjunct\">" +
	 			"          <stateFilter stringOp = \"EQS\">\t" +
	 			"            <name> name1 </name>" +
	 			"             <value> value1 </value>" +
	 			"          </stateFilter>" +
	 			"         <stateFilter stringOp = \"EQS\">\t" +
	 			"            <name> name2 </name>" +
	 			"             <value> value2 </value>" +
	 			"          </stateFilter>" +
	 			"     </beginGuard>" +
	 			"     <pattern operation=\"sequence\">" +
	 			"        <filter>" +
	 			"          <EQ>" +
	 			"               <name>name</name>" +
	 			"              <value type=\"sienaString\"> value1 </value>" +
	 			"  \t     </EQ>\t" +
	 			"       </filter>" +
	 			"       <filter>" +
	 			"           <EQ>" +
	 			"               <name> name </name>" +
	 			"               <value type=\"sienaString\"> value2 </value>" +
	 			"          </EQ>\t" +
	 			"       </filter>" +
	 			"     </pattern>" +
	 			"    <action operation=\"record\">" +
	 			"    </action>" +
	 			"    <endGuard operation = \"conjunct\">" +
	 			"         <stateFilter intOp =\"EQ\">\t" +
	 			"            <name> name2 </name>" +
	 			"             <value> 2 </value>" +
	 			"         </stateFilter>" +
	 			"     </endGuard>" +
	 			"  </rule>"	+
	 			"</subscription>";
	    
	    GenericSubscription msg = new GenericSubscription(subMsg);
	    System.out.println("Using message: " + msg.getXMLTextContent());
		
		try {
			client.subscribe(msg, subscriber);
		} catch (YanceesException e) {
			e.printStackTrace();
		}
		
		System.out.println("TestEdemSubscriptionAPI: Waiting for notifications...");		
	}
	
	
	public void subscribeToRule(Subscriber subscriber){
	 	System.out.println("Subscribing...");
	 	
	 	// A rule opened by name = value0, matching the sequence value1 then value2 with a record
	 	// action, and closed by name = value3.
	 	String subMsg = "<subscription>" +
	 			"  <rule>" +
	 			"     <beginGuard operation = \"disjunct\">" +
	 			"          <filter>\t" +
	 			"            <EQ> <name>name</name>" +
	 			"                  <value type=\"sienaString\"> value0 </value>" +
	 			"             </EQ>" +
	 			"          </filter>" +
	 			"    </beginGuard>" +
	 			"    <pattern operation=\"sequence\">" +
	 			"        <filter>" +
	 			"         <EQ> <name>name</name>" +
	 			"              <value type=\"sienaString\"> value1 </value>" +
	 			"  \t    </EQ>\t" +
	 			"       </filter>" +
	 			"       <filter>" +
	 			"          <EQ> <name> name </name>" +
	 			"               <value type=\"sienaString\"> value2 </value>" +
	 			"         </EQ>\t" +
	 			"       </filter>" +
	 			"     </pattern>" +
	 			"    <action operation=\"record\"/>" +
	 			"    <endGuard operation = \"disjunct\">" +
	 			"         <filter>\t" +
	 			"            <EQ> <name> name </name>" +
	 			"                  <value type=\"sienaString\"> value3 </value>   " +
	 			"\t\t\t </EQ>\t" +
	 			"         </filter>" +
	 			"     </endGuard>" +	 			
	 			"   </rule> " +	
	 			"</subscription>";
	    
	    GenericSubscription msg = new GenericSubscription(subMsg);
	    System.out.println("Using message: " + msg.getXMLTextContent());
		
		try {
			client.subscribe(msg, subscriber);
		} catch (YanceesException e) {
			e.printStackTrace();
		}
		
		System.out.println("TestEdemSubscriptionAPI: Waiting for notifications...");
				
	}
	
	public void subscribeToFilter(Subscriber subscriber){
	 	System.out.println("Subscribing...");
	 	
	 	// One filter with two EQ clauses typed yanceesString; an event needs name = value and
	 	// name2 = value2 to match.
	 	String subMsg = "<subscription>" +
	 			"\t<filter>" +
	 			"\t\t<EQ>" +
	 			"       <name> name </name>" +
	 			"       <value type=\"yanceesString\"> value </value>" +
	 			"    </EQ>\t" +
	 			"  <EQ>" +
	 			"       <name> name2 </name>" +
	 			"       <value type=\"yanceesString\"> value2 </value>" +
	 			"    </EQ>" +
	 			"  </filter>" +
	 			"</subscription>";
	    
	    GenericSubscription msg = new GenericSubscription(subMsg);
	    System.out.println("Using message: " + msg.getXMLTextContent());
		
		try {
			client.subscribe(msg, subscriber);
		} catch (YanceesException e) {
			e.printStackTrace();
		}
		
		System.out.println("TestEdemSubscriptionAPI: Waiting for notifications...");
				
	}
	
	
	/**
	 * Callback target for subscriptions; both notify overloads set the same flag. It is volatile
	 * so a write on the thread that delivers notifications is visible to the test thread reading
	 * it.
	 */
	public class Subscriber implements SubscriberInterface {
		volatile boolean gotNotification = false;
		
		public void reset() {
			gotNotification = false;
		}
		
		public boolean gotNotification() {
			return gotNotification;
		}
			
		/**
		 * Single-event notification, used for filter matches.
		 */
		public void notify(EventInterface evt) {
			System.out.println("Subscriber: got notfification:");
			System.out.println(evt.toString());
			
			gotNotification = true;
		}

		/**
		 * Pattern notification: the matched events arrive together as an array and each one is
		 * printed before the flag is set.
		 */
		public void notify(EventInterface[] evtList) {
			System.out.println("Subscriber: got pattern notfification");
			for (int i = 0; i < evtList.length; i++) {
				EventInterface evt = evtList[i];
				System.out.println(evt.toString());
			}
			
			gotNotification = true;
			
		}

	}
	
}
