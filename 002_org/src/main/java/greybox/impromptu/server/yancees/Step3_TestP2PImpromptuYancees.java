/*
 * Connects RMI clients to two Yancees servers bound as yanceesServer1 and yanceesServer2, as the
 * Step1 and Step2 classes do, and checks that events published through the first reach a
 * subscriber registered through the second. setUp builds both clients. The test then subscribes,
 * waits, publishes 100 events, waits again and asserts on the subscriber's counter. The fixed
 * pauses are the only wait between publishing and the assertions.
 */
package greybox.impromptu.server.yancees;

import edu.uci.isr.yancees.EventInterface;
import edu.uci.isr.yancees.GenericSubscription;
import edu.uci.isr.yancees.SubscriberInterface;
import edu.uci.isr.yancees.YanceesEvent;
import edu.uci.isr.yancees.YanceesException;
import edu.uci.isr.yancees.client.rmi.YanceesRMIClient;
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

/**
 * Peer-to-peer Impromptu Yancees Tests.
 */
public class Step3_TestP2PImpromptuYancees {
	protected static RemoteYanceesImplementation server1;
	protected static RemoteYanceesImplementation server2;
	private static YanceesRMIClient client1;
	private static YanceesRMIClient client2;
	static Subscriber mySubscriber;
	
	@BeforeClass
	public static void setUp() {
		// connectToYancees prints and swallows connection errors, returning null in that case.
		client1 = connectToYancees("yanceesServer1");
		client2 = connectToYancees("yanceesServer2");
	}

	@AfterClass
	public static void tearDown() {
	}
	
	@Test
	public void testTopicSubscription(){
		long waitTime = 1000;
		System.out.println();
		System.out.println("Testing filter subscription...");

		mySubscriber = new Subscriber();

		// The subscriber uses client2 and the publisher uses client1, so each event must pass from
		// one server to the other to be counted.
		subscribeToTopicWithSwitcher(client2,mySubscriber);

		// Gives the subscription time to take effect before the first publish.
		pause(waitTime);

		for(int j=0;j<100;j++){
			YanceesEvent evt = new YanceesEvent();
			evt.put("name","value");
			// Every event carries the count attribute the subscription requires, with values 0
			// through 99.
			evt.put("count", j);

			try {
				client1.publish(evt);
			} catch (YanceesException e) {
				e.printStackTrace();
			}
			
		}
		
		pause(waitTime);

		Assert.assertTrue(mySubscriber.gotNotification());
		// Expects exactly 100 notify calls. Each call to either notify method adds one, so a
		// pattern of several events counts only once.
		Assert.assertTrue(mySubscriber.count==100);
	}


	public void subscribeToTopicWithSwitcher(YanceesRMIClient client, Subscriber subscriber){
		System.out.println("Subscribing...");

		// Requires events to have a count attribute and asks for push delivery to the subscriber.
		GenericSubscription msg = new GenericSubscription("<subscribe>" +
				"  <subscription>" +
				"  	<require>   " +
				"    count     </require>" +
				"  </subscription>" +
				"  <notification>" +
				"	  <push/>" +
				"  </notification>" +
				"</subscribe>");

		System.out.println("Using message: " + msg.getXMLTextContent());
		try {
			client.subscribe(msg, subscriber);
		} catch (YanceesException e) {
			e.printStackTrace();
		}

		System.out.println("Test Filter Detection: Waiting for notifications...");
	}

	/**
	 * An interrupt ends the wait early and is only printed.
	 */
	public static void pause(long millis){
		System.out.println("Waiting for "+millis+"ms...");
		try{
			Thread.sleep(millis);
		}catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	

	/**
	 * Like AbstractTestImpromptuYanceesServer.createYanceesServer, but the server is built without
	 * its URI. A RemoteException from createRegistry on port 1099 is taken to mean a registry
	 * already exists.
	 */
	public static RemoteYanceesImplementation createYanceesServer(String connectorName, String configurationFileName) {

		RemoteYanceesImplementation yanceesServer = null;
		String hostname = "localhost";
		hostname = NetworkUtil.getLocalAddress().getHostAddress();
		String instanceName;
		if(connectorName != null && connectorName.length() != 0) {
			instanceName = connectorName;
		}else{
			instanceName = "Yancees";
		}
		String yanceesURI = "//" + hostname + "/" + instanceName;
		try {
			//Create a local RMI registry if one doesn't already exist
			try{
				LocateRegistry.createRegistry(1099);
			}catch(RemoteException re){
				System.out.println("YanceesConnector: RMI Registry already loaded, using existing instance...");
			}
			Thread.sleep(500);
	
			//Create an instance of RemoteYanceesImplementation and bind it

			yanceesServer = new RemoteYanceesImplementation(new File(configurationFileName));
			// Naming.rebind replaces any object already bound under this name instead of failing.
			Naming.rebind(yanceesURI, yanceesServer);
			
			System.out.println("YanceesConnector: Yancees server bound using name: " + yanceesURI);
		}catch(Exception e){
			throw new IllegalStateException("YanceesConnector: " + e, e);
		}
		
		return yanceesServer;

	}

	public static YanceesRMIClient connectToYancees(String connectorName) {
		YanceesRMIClient yanceesClient = null;
		try {
			System.out.print("YanceesConnector: Connecting to local Yancees instance...");

			// Looks the server up by name through localhost, so it must be bound in this host's
			// registry.
			yanceesClient = new YanceesRMIClient("localhost",connectorName);

			System.out.println("[OK]");
		} catch(Exception e){
			System.out.println(e);
		}
		return yanceesClient;
	}

	/**
	 * This is a non-static inner class, so each instance needs an enclosing test instance, like
	 * the one testTopicSubscription runs in. Any delivery sets gotNotification, and reset clears
	 * both the flag and the count.
	 */
	public class Subscriber implements SubscriberInterface{

		boolean gotNotification = false;
		int count = 0;

		public void reset(){
			gotNotification = false;
			count = 0;
		}

		public boolean gotNotification(){
			return gotNotification;
		}

		public void notify(EventInterface evt) {
			System.out.println("Subscriber: got notfification:");
			System.out.println(evt.toString());    	
			gotNotification = true;
			count++;
		}

		public void notify(EventInterface[] evtList) {
			System.out.println("Subscriber: got pattern notfification");
			System.out.println("Subscriber: pattern length = " + evtList.length);

			for(int i=0;i<evtList.length;i++){
				EventInterface evt = evtList[i];
				System.out.println(evt.toString());    	
			}

			gotNotification = true;
			count++;
		}
	}
	
	
}
