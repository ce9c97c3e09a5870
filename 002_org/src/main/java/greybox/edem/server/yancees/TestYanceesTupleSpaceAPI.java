/*
 * Integration tests for the tuple space protocol plug-in reached through a YANCEES client over
 * RMI. They cover setting, reading and removing string and integer tuples, and triggers that call
 * a remote listener when a tuple value meets a string or integer condition. setUp starts the
 * server and client the same way as the subscription tests, then opens the tuple space protocol
 * and stores its remote interface in tSpace, which both tests share along with the tuple state
 * behind it. testTriggers writes test4 itself first, so it does not depend on what testTupleSpace
 * left there.
 */
package greybox.edem.server.yancees;

import blackbox.edem.kernel.tuplespace.ITSTrigger;
import blackbox.edem.kernel.tuplespace.ITupleRecord;
import blackbox.edem.kernel.tuplespace.IntTSTrigger;
import blackbox.edem.kernel.tuplespace.StringTSTrigger;
import blackbox.edem.kernel.tuplespace.TSException;

import edu.uci.isr.yancees.YanceesException;
import edu.uci.isr.yancees.client.rmi.YanceesRMIClient;
import edu.uci.isr.yancees.server.rmi.RemoteYanceesImplementation;

import greybox.edem.server.yancees.plugin.protocol.tuplespace.RemoteITSTriggerListener;
import greybox.edem.server.yancees.plugin.protocol.tuplespace.RemoteTupleSpaceProtocolPluginInterface;
import greybox.edem.server.yancees.plugin.protocol.tuplespace.TupleSpacePluginFactory;

import java.io.File;
import java.rmi.Naming;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.server.UnicastRemoteObject;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import utils.NetworkUtil;

/**
 * MethodSorters.JVM runs the tests in the order the JVM reports the methods, which is not
 * guaranteed to follow the source order.
 */
@FixMethodOrder(MethodSorters.JVM)
public class TestYanceesTupleSpaceAPI {
	

	/**
	 * Remote tuple space handle set in setUp; it stays null if connectToNewProtocol throws, and
	 * every test call then fails.
	 */
	static RemoteTupleSpaceProtocolPluginInterface tSpace;
	
	private static RemoteYanceesImplementation server;

	private static YanceesRMIClient client;
	
	
	static Subscriber mySubscriber;
	
	@BeforeClass
	public static void setUp() {
		System.out.println("Connecting to YANCEES...");
		client = connectToYancees(null, YanceesEdemAPIImplementation.CONFIGURATION_FILE);
		
		System.out.println("Waiting for 2 seconds...");
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		System.out.println("Getting TupleSpace API instance...");
		
		
		mySubscriber = new Subscriber();
		
		try {
			// The protocol handle returned for the tuple space protocol name is cast to its remote
			// interface.
			tSpace = (RemoteTupleSpaceProtocolPluginInterface)client.connectToNewProtocol(TupleSpacePluginFactory.PROTOCOL_NAME, mySubscriber);
		} catch (YanceesException e1) {
			e1.printStackTrace();
		}
	}
	
	@AfterClass
	public static void tearDown() {
		
	}
	
	
	@Test
	public void testTupleSpace() throws RemoteException {
		System.out.println();
		System.out.println("Testing basic operations...");
		
		tSpace.setTuple("test1", "test1.value");
		tSpace.setTuple("test2", "test2.value");
		tSpace.setTuple("test3", "test3.value");
		tSpace.setTuple("test4", "test4.value");
		
		try {
			Assert.assertTrue(tSpace.getString("test1").equals("test1.value"));
			Assert.assertTrue(tSpace.getString("test2").equals("test2.value"));
			Assert.assertTrue(tSpace.getString("test3").equals("test3.value"));
			Assert.assertTrue(tSpace.getString("test4").equals("test4.value"));
		} catch (TSException e) {
			Assert.fail(e.getMessage());
		}
		
		tSpace.removeTuple("test1");
		
		try {
			// After removal, reading the key is expected to throw TSException. Assert.fail throws
			// an AssertionError, which this catch does not handle, so the test fails if no
			// exception occurs.
			tSpace.getString("test1");
			Assert.fail("test1 should have been removed");
		} catch (TSException e) {
			System.out.println(e.getMessage());
			Assert.assertTrue(true);
		}
		
		tSpace.setTuple("test2", "test2.modified.value");
		
		try {
			Assert.assertTrue(tSpace.getString("test2").equals("test2.modified.value"));
		} catch (TSException e) {
			
			e.printStackTrace();
		}
		
		// Removing a key that was never set passes as long as the call returns without an
		// exception.
		tSpace.removeTuple("not registered key");
		
		try {
			// Reads a string value as an int; a TSException is printed and nothing is asserted
			// either way.
			tSpace.getInt("test3");
		} catch (TSException e) {
			System.out.println(e.getMessage());
		}
		
		
		tSpace.setTuple("test.int.1", 1);
		tSpace.setTuple("test.int.2", 2);
		tSpace.setTuple("test.int.3", 3);
		tSpace.setTuple("test.int.4", 4);
		
		
		try {
			// Integer tuples read back as strings give their decimal text, e.g. 1 gives "1".
			Assert.assertTrue(tSpace.getString("test.int.1").equals("1"));
			Assert.assertTrue(tSpace.getString("test.int.2").equals("2"));
			Assert.assertTrue(tSpace.getString("test.int.3").equals("3"));
			Assert.assertTrue(tSpace.getString("test.int.4").equals("4"));
			
			Assert.assertTrue(tSpace.getInt("test.int.1") == 1);
			Assert.assertTrue(tSpace.getInt("test.int.2") == 2);
			Assert.assertTrue(tSpace.getInt("test.int.3") == 3);
			Assert.assertTrue(tSpace.getInt("test.int.4") == 4);
		} catch (TSException e) {
			e.printStackTrace();
		}
		
				
	}
	
	@Test
	public void testTriggers() throws RemoteException {
		System.out.println();
		System.out.println("Testing triggers...");
		
		tSpace.setTuple("test4", "test4.value");
		ITSTrigger trigger = null;
		
		try {
			// test4 holds "test4.value", set above, whatever order the tests run in.
			trigger = new StringTSTrigger(ITSTrigger.STRING_OPERATIONS.EQS, "test4", "test4.value");
		} catch (TSException e1) {
			e1.printStackTrace();
		}
		
		MyTriggerListener listener = new MyTriggerListener();
		
		
		try {
			tSpace.addTrigger(listener, trigger);
		} catch (TSException e) {
			e.printStackTrace();
		}
		Assert.assertTrue(listener.gotEvent == true);
		
		// Moving test4 away from the matching value and back should fire the EQS trigger again on
		// the second set.
		tSpace.setTuple("test4", "some other value");
		
		listener.gotEvent = false;
		tSpace.setTuple("test4", "test4.value");
		
		
		Assert.assertTrue(listener.gotEvent == true);
		
		tSpace.setTuple("test4", "test4.value");
		
	
		try {
			listener.gotEvent = false;
			// BEGINS "test", ENDS "value" and SUBSTR "val" all hold for "test4.value", so each add
			// should report a match.
			trigger = new StringTSTrigger(ITSTrigger.STRING_OPERATIONS.BEGINS, "test4", "test");
			tSpace.addTrigger(listener, trigger);
			Assert.assertTrue(listener.gotEvent == true);
		} catch (TSException e1) {
			e1.printStackTrace();
		}
		

		
		try {
			listener.gotEvent = false;
			trigger = new StringTSTrigger(ITSTrigger.STRING_OPERATIONS.ENDS, "test4", "value");
			tSpace.addTrigger(listener, trigger);
			Assert.assertTrue(listener.gotEvent == true);
		} catch (TSException e1) {
			e1.printStackTrace();
		}
		
		
		try {
			listener.gotEvent = false;
			trigger = new StringTSTrigger(ITSTrigger.STRING_OPERATIONS.SUBSTR, "test4", "val");
			tSpace.addTrigger(listener, trigger);
			Assert.assertTrue(listener.gotEvent == true);
		} catch (TSException e1) {
			e1.printStackTrace();
		}
			
		// test4 now holds 12: EQ 12, GE 12, GT 1 and LE 13 hold, while LT 3 and NEQ 12 do not, so
		// the flag must stay false for the last two.
		tSpace.setTuple("test4", 12);
		
		try {
			listener.gotEvent = false;
			trigger = new IntTSTrigger(ITSTrigger.INT_OPERATIONS.EQ, "test4", 12);
			tSpace.addTrigger(listener, trigger);
			Assert.assertTrue(listener.gotEvent == true);
		} catch (TSException e1) {
			e1.printStackTrace();
		}
		
		try {
			listener.gotEvent = false;
			trigger = new IntTSTrigger(ITSTrigger.INT_OPERATIONS.GE, "test4", 12);
			tSpace.addTrigger(listener, trigger);
			Assert.assertTrue(listener.gotEvent == true);
		} catch (TSException e1) {
			e1.printStackTrace();
		}
		
		try {
			listener.gotEvent = false;
			trigger = new IntTSTrigger(ITSTrigger.INT_OPERATIONS.GT, "test4", 1);
			tSpace.addTrigger(listener, trigger);
			Assert.assertTrue(listener.gotEvent == true);
		} catch (TSException e1) {
			e1.printStackTrace();
		}
		
		try {
			listener.gotEvent = false;
			trigger = new IntTSTrigger(ITSTrigger.INT_OPERATIONS.LE, "test4", 13);
			tSpace.addTrigger(listener, trigger);
			Assert.assertTrue(listener.gotEvent == true);
		} catch (TSException e1) {
			e1.printStackTrace();
		}
		
		try {
			listener.gotEvent = false;
			trigger = new IntTSTrigger(ITSTrigger.INT_OPERATIONS.LT, "test4", 3);
			tSpace.addTrigger(listener, trigger);
			Assert.assertTrue(listener.gotEvent == false);
		} catch (TSException e1) {
			e1.printStackTrace();
		}
		
		try {
			listener.gotEvent = false;
			trigger = new IntTSTrigger(ITSTrigger.INT_OPERATIONS.NEQ, "test4", 12);
			tSpace.addTrigger(listener, trigger);
			Assert.assertTrue(listener.gotEvent == false);
		} catch (TSException e1) {
			e1.printStackTrace();
		}
		
		try {
			// A trigger on a key that does not exist; reading it with getInt is expected to throw,
			// and the catch counts a TSException from either call as a pass.
			trigger = new IntTSTrigger(ITSTrigger.INT_OPERATIONS.NEQ, "nonexisting", 12);
			tSpace.addTrigger(listener, trigger);
			tSpace.getInt("nonexisting");
		} catch (TSException e) {
			Assert.assertTrue(true);
		}
		
		try {
			
			trigger = new StringTSTrigger(ITSTrigger.STRING_OPERATIONS.BEGINS, "string.nonexisting", "test");
			tSpace.addTrigger(listener, trigger);
			// Here a string trigger on a missing key is followed by getString, which the test
			// expects to return null.
			Assert.assertTrue(tSpace.getString("string.nonexisting") == null);
			
		} catch (TSException e) {
			e.printStackTrace();
		}
		
	}

	

	/**
	 * Same startup steps as the subscription tests: registry on port 1099, server built from the
	 * configuration file, rebind under //host/instance, then a client on "localhost"; returns null
	 * if any step throws.
	 */
	public static YanceesRMIClient connectToYancees(String connectorName, String configurationFileName){
		
		YanceesRMIClient yanceesClient = null;
		
		String hostname = "localhost";
		hostname = NetworkUtil.getLocalAddress().getHostAddress();
		
		String instanceName = "Yancees";
		if (connectorName != null && connectorName.length() != 0)
			instanceName = connectorName;
		
		String name = "//"+ hostname +"/" + instanceName; 
		
		// start RMI registry (if already bound, then it should throw exception..
		try {
			int port = 1099;
			try {
				LocateRegistry.createRegistry(port);				
			}catch (RemoteException ri){
				System.out.println("YanceesConnector: RMI Registry already loaded, using existing instance...");
			}
			
			Thread.sleep(500);
			
			server = new RemoteYanceesImplementation(new File(configurationFileName));
			
			
			
			Naming.rebind(name, server);
			System.out.println("YanceesConnector: Yancees bound using name: " + name);				
			
			System.out.print("YanceesConnector: Connecting to local whitebox.edem.siena instance...");
			yanceesClient = new YanceesRMIClient("localhost", connectorName);
			System.out.println("[OK]");
			
		}catch (Exception e){

			System.out.println(e);
		}

		return yanceesClient;
	}

	
	/**
	 * Remote listener passed to addTrigger so the tuple space can call it back over RMI;
	 * conditionMatch sets gotEvent, which the test clears before adding each trigger.
	 */
	class MyTriggerListener extends UnicastRemoteObject implements RemoteITSTriggerListener {
		private static final long serialVersionUID = 1L;
		
		boolean gotEvent = false;

		/**
		 * UnicastRemoteObject's constructor exports the object for remote calls, which is why this
		 * constructor declares RemoteException.
		 */
		protected MyTriggerListener() throws RemoteException {
		}

		@Override
		public void conditionMatch(ITSTrigger condition, ITupleRecord record) throws RemoteException {
			System.out.println("Condition matched: " + condition);
			System.out.println("On record " + record);
			
			gotEvent = true;
		}

		
	}
	
}
