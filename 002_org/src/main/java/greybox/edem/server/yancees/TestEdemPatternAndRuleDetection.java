/*
 * Integration tests for Yancees filter, pattern and rule subscriptions, run against a server the
 * class starts itself. setUp creates or reuses an RMI registry on port 1099, binds a
 * RemoteYanceesImplementation loaded from YanceesEdemAPIImplementation.CONFIGURATION_FILE, and
 * connects the static client that every test shares. Each test makes a fresh inner Subscriber,
 * registers one XML subscription through a subscribeTo helper, and publishes events or sets tuples
 * with pauses between steps. It then asserts on the subscriber's flag or counter. The fixed pauses
 * are what give the asynchronous notifications time to arrive, so the outcome depends on timing.
 */
package greybox.edem.server.yancees;

import edu.uci.isr.yancees.EventInterface;
import edu.uci.isr.yancees.GenericSubscription;
import edu.uci.isr.yancees.SubscriberInterface;
import edu.uci.isr.yancees.YanceesEvent;
import edu.uci.isr.yancees.YanceesException;
import edu.uci.isr.yancees.client.rmi.YanceesRMIClient;
import greybox.edem.server.yancees.plugin.protocol.tuplespace.RemoteTupleSpaceProtocolPluginInterface;
import greybox.edem.server.yancees.plugin.protocol.tuplespace.TupleSpacePluginFactory;
import edu.uci.isr.yancees.server.rmi.RemoteYanceesImplementation;

import java.io.File;
import java.rmi.Naming;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

import utils.NetworkUtil;

public class TestEdemPatternAndRuleDetection 
{
	/**
	 * Kept in a static field so the bound server object stays referenced for the whole test run.
	 */
	private static RemoteYanceesImplementation server;
	private static YanceesRMIClient client;
	/**
	 * This type is the inner Subscriber declared below, which shadows the package's Subscriber
	 * class and adds counter.
	 */
	static Subscriber mySubscriber;
	
	/**
	 * Runs once before all tests. If connectToYancees fails, client stays null and each test then
	 * fails with a NullPointerException on its first subscribe.
	 */
	@BeforeClass
	static public void setUp()
	{
		System.out.println("Connecting to YANCEES...");
		client = connectToYancees(null, YanceesEdemAPIImplementation.CONFIGURATION_FILE);
		
		System.out.println("Waiting for 2 seconds...");
		try
		{
			Thread.sleep(2000);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
	}
	
	@AfterClass
	static public void tearDown()
	{
	}
	
	
	public void testFilterSubscription()
	{
		long waitTime = 1000;
		
		System.out.println();
		System.out.println("Testing filter subscription...");
		mySubscriber = new Subscriber();
		subscribeToFilter(mySubscriber);
		
		pause(waitTime);
				
			YanceesEvent evt = new YanceesEvent();
			evt.put("name", "value");
			try
			{
				client.publish(evt);
			}
			catch (YanceesException e)
			{
				e.printStackTrace();
			}
		pause(waitTime);
		
		Assert.assertTrue(mySubscriber.gotNotification());
	}
	
	public void testPatternSubscription()
	{
		long waitTime = 1000;
		
		System.out.println();
		System.out.println("Testing pattern subscription...");
		mySubscriber = new Subscriber();
		subscribeToPattern(mySubscriber);
		
		YanceesEvent evt = null;
		pause(waitTime);
		
			evt = new YanceesEvent();
			evt.put("name", "value1");
			try
			{
				client.publish(evt);
			}
			catch (YanceesException e)
			{
				e.printStackTrace();
			}
		
		pause(waitTime);
		
		Assert.assertFalse(mySubscriber.gotNotification());
		mySubscriber.reset();
		
			evt = new YanceesEvent();
			evt.put("name", "value2");
			try
			{
				client.publish(evt);
			}
			catch (YanceesException e)
			{
				e.printStackTrace();
			}
			
		pause(waitTime);
		
		Assert.assertTrue(mySubscriber.gotNotification());
	}
	
	/**
	 * Publishes 100 value1/value2 pairs and expects exactly one pattern notification per pair,
	 * counted by counter. A single 1 s pause after the loop must cover all 200 publishes.
	 */
	public void testPatternSubscriptionOnMultipleEvents()
	{
		long waitTime = 1000;
		int NUMBER_OF_EVENTS = 100;
		
		System.out.println();
		System.out.println("Testing pattern subscription...");
		mySubscriber = new Subscriber();
		subscribeToPattern(mySubscriber);
		
		YanceesEvent evt = null;
		pause(waitTime);
		
		for (int i = 0; i < NUMBER_OF_EVENTS; i++)
		{
			try
			{
				evt = new YanceesEvent();
				evt.put("name", "value1");
				client.publish(evt);
			
				evt = new YanceesEvent();
				evt.put("name", "value2");
				client.publish(evt);
			}
			catch (YanceesException e)
			{
				e.printStackTrace();
			}
		}
		
		pause(waitTime);
		
		Assert.assertTrue(mySubscriber.counter == NUMBER_OF_EVENTS);
	}

	
	public void testStatePatternSubscription()
	{
		long waitTime = 2000;
		
		System.out.println();
		System.out.println("Testing state pattern subscription...");
		mySubscriber = new Subscriber();
		subscribeToStatePattern(mySubscriber);
		
		pause(waitTime);
		
		// Connect to tuplespace protocol
		RemoteTupleSpaceProtocolPluginInterface tupleSpace = null;
		try
		{
			// Opens the tuple space protocol with mySubscriber as its callback target. On
			// YanceesException tupleSpace stays null, and the assertion below fails the test.
			tupleSpace = (RemoteTupleSpaceProtocolPluginInterface) client.connectToNewProtocol(TupleSpacePluginFactory.PROTOCOL_NAME, mySubscriber);
		}
		catch (YanceesException e1)
		{
			e1.printStackTrace();
		}
		Assert.assertTrue(tupleSpace != null);
		try
		{
			// name1 = 2 satisfies only the first stateFilter (intOp EQ 2), so the sequence is not
			// yet complete and no notification may arrive.
			tupleSpace.setTuple("name1", 2);
		
			pause(waitTime);
		
			Assert.assertFalse(mySubscriber.gotNotification());
		
			// name2 = value2 satisfies the second stateFilter (stringOp EQS), which completes the
			// sequence.
			tupleSpace.setTuple("name2", "value2");
			
			pause(waitTime);
			
			Assert.assertTrue(mySubscriber.gotNotification());
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
			Assert.fail(e.toString());
		}
	}

	
	/**
	 * This traces the rule from subscribeToRecordRule. value0 passes the beginGuard but matches no
	 * pattern step, so the flag stays clear. value1 then value2 complete the sequence under the
	 * record action. value3 matches the endGuard, and the flag must be set 3 s after it.
	 */
	@Test
	public void testRecordRuleSubscription()
	{
		long waitTime = 1000;
		
		System.out.println();
		System.out.println("Testing rule subscription...");
		mySubscriber = new Subscriber();
		subscribeToRecordRule(mySubscriber);
		
		YanceesEvent evt = null;
		pause(waitTime);
		
			evt = new YanceesEvent();
			evt.put("name", "value0");
			try
			{
				client.publish(evt);
			}
			catch (YanceesException e)
			{
				e.printStackTrace();
			}
		pause(waitTime);
		
		Assert.assertFalse(mySubscriber.gotNotification());
		mySubscriber.reset();
		
			evt = new YanceesEvent();
			evt.put("name", "value1");
			try
			{
				client.publish(evt);
			}
			catch (YanceesException e)
			{
				e.printStackTrace();
			}
		pause(waitTime);
			
			evt = new YanceesEvent();
			evt.put("name", "value2");
			try
			{
				client.publish(evt);
			}
			catch (YanceesException e)
			{
				e.printStackTrace();
			}
		pause(waitTime);
			
			evt = new YanceesEvent();
			evt.put("name", "value3");
			try
			{
				client.publish(evt);
			}
			catch (YanceesException e)
			{
				e.printStackTrace();
			}
			pause(3*waitTime);
		Assert.assertTrue(mySubscriber.gotNotification());
	}
	
	
	/**
	 * Here the beginGuard and the first pattern step both match value1, so value0 alone must leave
	 * the flag clear. Three value1/value2 rounds follow, then value3 for the endGuard, and the
	 * flag must be set after a final 4 s wait.
	 */
	@Test
	public void testPublishRuleSubscription()
	{
		long waitTime = 1000;
		
		System.out.println();
		System.out.println("Testing rule subscription...");
		mySubscriber = new Subscriber();
		subscribeToPublishRule(mySubscriber);
		
		YanceesEvent evt = null;
		pause(waitTime);
		
			evt = new YanceesEvent();
			evt.put("name", "value0");
			try
			{
				client.publish(evt);
			}
			catch (YanceesException e)
			{
				e.printStackTrace();
			}
		pause(waitTime);
		
		Assert.assertFalse(mySubscriber.gotNotification());
		mySubscriber.reset();
		
		for (int i=0; i<3;i++)
		{	
			evt = new YanceesEvent();
			evt.put("name", "value1");
			try
			{
				client.publish(evt);
			}
			catch (YanceesException e)
			{
				e.printStackTrace();
			}
			
			pause(waitTime);
			
			evt = new YanceesEvent();
			evt.put("name", "value2");
			try
			{
				client.publish(evt);
			}
			catch (YanceesException e)
			{
				e.printStackTrace();
			}
			pause(waitTime);
		}
			evt = new YanceesEvent();
			evt.put("name", "value3");
			try
			{
				client.publish(evt);
			}
			catch (YanceesException e)
			{
				e.printStackTrace();
			}
			pause(waitTime);
			
			pause(3*waitTime);
			Assert.assertTrue(mySubscriber.gotNotification());
			
	}
	
	public void testStateRuleSubscription()
	{
		mySubscriber = new Subscriber();
		subscribeToStateRule(mySubscriber);
	}
	

	
	
	// ================= Helper Methods ========================
	
	private void pause(long i)
	{
		// Sleeps for i milliseconds. An interrupt ends the wait early and is only printed.
		System.out.println("Waiting for " + i + "ms...");
		try
		{
			Thread.sleep(i);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
	}
	
	
	/**************** Yancees ***************************/
	public static YanceesRMIClient connectToYancees(String connectorName, String configurationFileName)
	{
		YanceesRMIClient yanceesClient = null;
		String hostname = "localhost";
		// The registry name uses this machine's address from NetworkUtil, which overwrites the
		// initial "localhost" value.
		hostname = NetworkUtil.getLocalAddress().getHostAddress();

		// instantiate yancees server
		String instanceName = "Yancees";
		// A null or empty connectorName keeps the default instance name Yancees.
		if (connectorName != null && connectorName.length() != 0)
		{
			instanceName = connectorName;
		}
		String name = "//" + hostname + "/" + instanceName;
		try
		{
		// if there is no Registry create one
			try
			{
				// This throws RemoteException when port 1099 is already in use, for example by a
				// registry from an earlier run. Binding is still attempted afterwards.
				LocateRegistry.createRegistry(1099);
			}
			catch (RemoteException e)
			{
				System.out.println("YanceesConnector: RMI Registry already loaded, using existing instance...");
			}
			// here we still keep continue and register our Yancees instance, since the rest of the Registry may still be fine
			
			Thread.sleep(500);
			// bind server to registry
			server = new RemoteYanceesImplementation(new File(configurationFileName));
			// rebind replaces any object already bound under this name.
			Naming.rebind(name, server);
			System.out.println("YanceesConnector: Yancees bound using name: " + name);
			
			// connect a client to the locally bound instance
			System.out.print("YanceesConnector: Connecting to local whitebox.edem.siena instance...");
			// The client connects by the host "localhost" and connectorName, which is null when
			// the call comes from setUp.
			yanceesClient = new YanceesRMIClient("localhost", connectorName);
			System.out.println("[OK]");
		}
		catch (Exception e)
		{
			// Any failure, including an interrupted sleep, is printed and leaves the returned
			// client null.
			System.out.println(e);
		}		
		return yanceesClient;
	}
	
	/**
	 * A test-local listener that both raises a flag and counts notify calls. A pattern
	 * notification carrying two events adds only one to counter.
	 */
	public class Subscriber implements SubscriberInterface
	{
		/**
		 * These fields are volatile so that gotNotification() and counter, read without a lock on
		 * the test thread, see writes made by the notification callbacks.
		 */
		volatile boolean gotNotification = false;
		volatile int counter = 0;
		
		/**
		 * Synchronized so that the clear cannot interleave with a notify that is updating the same
		 * fields.
		 */
		public synchronized void reset()
		{
			gotNotification = false;
			counter = 0;
		}
		
			public boolean gotNotification()
		{
			return gotNotification;
		}

		
		public synchronized void notify(EventInterface evt)
		{
			System.out.println("Subscriber: got notfification:");
			System.out.println(evt.toString());
			gotNotification = true;
			// The increment runs under the object's lock, so concurrent notifications lose no
			// counts.
			counter++;
		}
		

		public synchronized void notify(EventInterface[] evtList)
		{
			System.out.println("Subscriber: got pattern notfification");
			for (int i = 0; i < evtList.length; i++)
			{
				EventInterface evt = evtList[i];
				System.out.println(evt.toString());
			}
			
			gotNotification = true;
			counter++;
		}
	}

	
	/**
	 * Registers a sequence pattern: an event with name equal to the string value1, followed by one
	 * with value2. Subscribe failures are only printed, so the calling test goes on and fails at
	 * its assertion instead.
	 */
	public void subscribeToPattern(Subscriber s)
	{
		System.out.println("Subscribing...");
		GenericSubscription sub = new GenericSubscription(
				"<subscription>    <pattern operation=\"sequence\">        <filter>         <EQ>               <name>name</name>              <value type=\"sienaString\"> value1 </value>  \t    </EQ>\t       </filter>       <filter>          <EQ>               <name> name </name>               <value type=\"sienaString\"> value2 </value>         </EQ>\t       </filter>    </pattern> </subscription>");
		System.out.println("Using message: " + sub.getXMLTextContent() );
		try
		{
			client.subscribe(sub, s);
		}
		catch (YanceesException e)
		{
			e.printStackTrace();
		}
		System.out.println("TestEdemPatternDetection: Waiting for notifications...");
	}
	
	
	/**
	 * A pattern over tuple-space state: name1 equal to the integer 2, then name2 equal to the
	 * string value2, driven by setTuple in testStatePatternSubscription.
	 */
	public void subscribeToStatePattern(Subscriber s)
	{
		System.out.println("Subscribing...");
		GenericSubscription sub = new GenericSubscription(
				"<subscription>    <pattern operation=\"sequence\">        <stateFilter intOp=\"EQ\">           <attribute>name1</attribute>           <value> 2 </value>       </stateFilter>       <stateFilter stringOp=\"EQS\">            <attribute> name2 </attribute>            <value> value2 </value>       </stateFilter>    </pattern> </subscription>");
		System.out.println("Using message: " + sub.getXMLTextContent() );
		try
		{
			client.subscribe(sub, s);
		}
		catch (YanceesException e)
		{
			e.printStackTrace();
		}
		System.out.println("TestEdemPatternDetection: Waiting for notifications...");
	}
	
	
	/**
	 * A rule whose beginGuard opens when name1 is value1 or name2 is value2 (disjunct). It records
	 * the value1-then-value2 sequence, and its endGuard requires name2 to equal the integer 2.
	 */
	public void subscribeToStateRule(Subscriber s)
	{
		System.out.println("Subscribing...");
		GenericSubscription sub = new GenericSubscription(
				"<subscription>   <rule>      <beginGuard operation = \"disjunct\">          <stateFilter stringOp = \"EQS\">\t            <name> name1 </name>             <value> value1 </value>          </stateFilter>         <stateFilter stringOp = \"EQS\">\t            <name> name2 </name>             <value> value2 </value>          </stateFilter>     </beginGuard>     <pattern operation=\"sequence\">        <filter>          <EQ>               <name>name</name>              <value type=\"sienaString\"> value1 </value>  \t     </EQ>\t       </filter>       <filter>           <EQ>               <name> name </name>               <value type=\"sienaString\"> value2 </value>          </EQ>\t       </filter>     </pattern>    <action operation=\"record\">    </action>    <endGuard operation = \"conjunct\">         <stateFilter intOp =\"EQ\">\t            <name> name2 </name>             <value> 2 </value>         </stateFilter>     </endGuard>  </rule></subscription>");
		System.out.println("Using message: " + sub.getXMLTextContent() );
		try
		{
			client.subscribe(sub, s);
		}
		catch (YanceesException e)
		{
			e.printStackTrace();
		}
		System.out.println("TestEdemPatternDetection: Waiting for notifications...");
	}



	/**
	 * A rule opened by an event named value0 that matches value1 then value2 with the record
	 * action, and is closed by value3.
	 */
	public void subscribeToRecordRule(Subscriber s)
	{
		System.out.println("Subscribing...");
		GenericSubscription sub = new GenericSubscription( 
				"<subscription>  <rule>     <beginGuard operation = \"disjunct\">          <filter>\t            <EQ> <name>name</name>                  <value type=\"sienaString\"> value0 </value>             </EQ>          </filter>    </beginGuard>    <pattern operation=\"sequence\">        <filter>         <EQ> <name>name</name>              <value type=\"sienaString\"> value1 </value>  \t    </EQ>\t       </filter>       <filter>          <EQ> <name> name </name>               <value type=\"sienaString\"> value2 </value>         </EQ>\t       </filter>     </pattern>    <action operation=\"record\"/>    <endGuard operation = \"disjunct\">         <filter>\t            <EQ> <name> name </name>                  <value type=\"sienaString\"> value3 </value>   \t\t\t </EQ>\t         </filter>     </endGuard>   </rule> </subscription>");
		System.out.println("Using message: " + sub.getXMLTextContent() );
		try
		{
			client.subscribe(sub, s);
		}
		catch (YanceesException e)
		{
			e.printStackTrace();
		}
		System.out.println("TestEdemPatternDetection: Waiting for notifications...");
	}
	



	/**
	 * The same shape as the record rule, but opened by value1 and using the publish action.
	 */
	public void subscribeToPublishRule(Subscriber s)
	{
		System.out.println("Subscribing...");
		GenericSubscription sub = new GenericSubscription( 
				"<subscription>  <rule>     <beginGuard operation = \"disjunct\">          <filter>\t            <EQ> <name>name</name>                  <value type=\"sienaString\"> value1 </value>             </EQ>          </filter>    </beginGuard>    <pattern operation=\"sequence\">        <filter>         <EQ> <name>name</name>              <value type=\"sienaString\"> value1 </value>  \t    </EQ>\t       </filter>       <filter>          <EQ> <name> name </name>               <value type=\"sienaString\"> value2 </value>         </EQ>\t       </filter>     </pattern>    <action operation=\"publish\"/>    <endGuard operation = \"disjunct\">         <filter>\t            <EQ> <name> name </name>                  <value type=\"sienaString\"> value3 </value>   \t\t\t </EQ>\t         </filter>     </endGuard>   </rule> </subscription>");
		System.out.println("Using message: " + sub.getXMLTextContent() );
		try
		{
			client.subscribe(sub, s);
		}
		catch (YanceesException e)
		{
			e.printStackTrace();
		}
		System.out.println("TestEdemPatternDetection: Waiting for notifications...");
	}


	
	/**
	 * A single filter on name equal to value, typed yanceesString where the other subscriptions
	 * use sienaString.
	 */
	public void subscribeToFilter(Subscriber s)
	{
		System.out.println("Subscribing...");
		GenericSubscription sub = new GenericSubscription(
				"<subscription>\t<filter>\t\t<EQ>       <name> name </name>       <value type=\"yanceesString\"> value </value>    </EQ>  </filter></subscription>");
		System.out.println("Using message: " + sub.getXMLTextContent() );
		try
		{
			client.subscribe(sub, s);
		}
		catch (YanceesException e)
		{
			e.printStackTrace();
		}
		System.out.println("TestEdemPatternDetection: Waiting for notifications...");
	}


}
