/*
 * Runs a JUnit test of the Cassius model protocol plugin against a YANCEES server started in the
 * same process. setUp calls connectToYancees, which starts or reuses an RMI registry, binds a
 * RemoteYanceesImplementation built from the configuration file and returns an RMI client. setUp
 * then opens the protocol plugin and stores it in cassModelProtocol, which testModelManipulation
 * drives. The test registers ModelListener and AccountListener as remote callbacks and checks
 * their flags right after each call, so it relies on each callback having arrived by the time the
 * call returns. MySubscriber only prints the events the plugin connection delivers.
 */
package greybox.cassius.server.yancees;

import blackbox.cassius.API.CassiusNSException;
import blackbox.cassius.API.ICassiusAccount;
import blackbox.cassius.API.ICassiusObject;
import blackbox.cassius.API.ICassiusObjectType;

import edu.uci.isr.yancees.EventInterface;
import edu.uci.isr.yancees.SubscriberInterface;
import edu.uci.isr.yancees.SubscriptionInterface;
import edu.uci.isr.yancees.YanceesException;
import edu.uci.isr.yancees.client.rmi.YanceesRMIClient;
import edu.uci.isr.yancees.server.rmi.RemoteYanceesImplementation;

import greybox.cassius.server.yancees.plugin.protocol.accountman.CassiusModelProtocolPluginFactory;
import greybox.cassius.server.yancees.plugin.protocol.accountman.IRemoteCassiusAccountListener;
import greybox.cassius.server.yancees.plugin.protocol.accountman.IRemoteCassiusModelListener;
import greybox.cassius.server.yancees.plugin.protocol.accountman.RemoteCassiusModelProtocolPluginInterface;

import java.io.File;
import java.rmi.Naming;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.server.UnicastRemoteObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertTrue;

import utils.NetworkUtil;

public class TestCassiusModelProtocol {
	/**
	 * Set by setUp before any test runs; the test method makes every protocol call through it.
	 */
	static RemoteCassiusModelProtocolPluginInterface cassModelProtocol;
	/**
	 * Written by connectToYancees with the server object it binds into the registry.
	 */
	private static RemoteYanceesImplementation server = null;
	private static YanceesRMIClient client;
	/**
	 * Handed to the plugin connection in setUp as its subscriber.
	 */
	private static SubscriberInterface mySubscriber = new MySubscriber();

	@BeforeClass
	public static void setUp(){

		System.out.println("Connecting to YANCEES...");
		// With a null connector name the server is bound under the instance name Yancees.
		client = connectToYancees(null, YanceesCassiusAPIImplementation.CONFIGURATION_FILE);

		System.out.println("Waiting for 2 seconds...");
		try {
			Thread.sleep(2000);
		}
		catch (InterruptedException e) {
			e.printStackTrace();
		}

		System.out.println("Connecting to protocol plugin: "+CassiusModelProtocolPluginFactory.PROTOCOL_NAME); 
		// The cast requires the plugin registered under PROTOCOL_NAME to implement
		// RemoteCassiusModelProtocolPluginInterface; otherwise a ClassCastException escapes setUp.
		try {
			// If this throws, setUp fails with the cause.
			cassModelProtocol = (RemoteCassiusModelProtocolPluginInterface)client.connectToNewProtocol(CassiusModelProtocolPluginFactory.PROTOCOL_NAME, mySubscriber);
		} 
		catch (YanceesException e1) {
			e1.printStackTrace();
			throw new RuntimeException(e1);
		}                                                                                                                                        
	}

	@AfterClass
	public static void tearDown(){
	}


	@Test
	public void testModelManipulation(){
		ModelListener modelListener = null;
		AccountListener accountListener = null;
		try {
			// Constructing either listener exports it as an RMI object, which is why the
			// constructors can throw RemoteException; a failure fails the test at once.
			modelListener = new ModelListener();
			accountListener = new AccountListener();
		} 
		catch (RemoteException e3) {
			e3.printStackTrace();
			assertTrue(false);
		}

		String accountName1 = "testAccount1";
		String accountName2 = "testAccount2";
		String accountName3 = "testAccount3";
		String accountDescription = "some account description";

		try {
			//try to create a new account
			try {

				//register for model listener events
				cassModelProtocol.addModelEventsListener(modelListener);

				cassModelProtocol.createAccount(accountName1, accountDescription);
				// The flag is read immediately after the call, so the model listener must already
				// have received accountCreated.
				assertTrue(modelListener.isAccountCreated());
				assertTrue(modelListener.getAccountName().equals(accountName1));

				cassModelProtocol.createAccount(accountName2, accountDescription);

				cassModelProtocol.createAccount(accountName3, accountDescription);

				ICassiusAccount[] accounts = cassModelProtocol.listAllAccounts();
				// Expects exactly the three created accounts with testAccount1 listed first, which
				// assumes listAllAccounts keeps creation order.
				assertTrue(accounts.length==3 && accounts[0].getName().equals(accountName1));

				cassModelProtocol.deleteAccount(accountName3);

				accounts = cassModelProtocol.listAllAccounts();
				// After testAccount3 is deleted, two accounts remain with testAccount1 still
				// first, and the deletion callback must have set the deleted flag.
				assertTrue(accounts.length==2 && accounts[0].getName().equals(accountName1));
				assertTrue(modelListener.isAccountDeleted());

			} 
			catch (CassiusNSException e) {
				e.printStackTrace();
				assertTrue(false);
			}

			//try to delete an account that does not exist  (should throw an exception)
			try{
				System.out.println("Forcing an exception...");
				// testAccount3 is already gone after the earlier delete, so reaching the assertion
				// below means no exception was thrown and fails the test.
				cassModelProtocol.deleteAccount(accountName3);  
				assertTrue(false);
			}
			catch(CassiusNSException e){
				System.out.println(e.toString());
				assertTrue(true);

			}

			//try to create an account with the same name (should throw an exception)
			try{
				System.out.println("Forcing an exception...");
				// testAccount2 still exists, so only an exception keeps the next line from failing
				// the test.
				cassModelProtocol.createAccount(accountName2, accountDescription);
				assertTrue(false);
			}
			catch(CassiusNSException e){
				System.out.println(e.toString());
				assertTrue(true);
			}


			//register to listen for account specific events.
			try {
				// From here on, events for testAccount1 reach accountListener; the object and type
				// assertions below depend on this registration.
				cassModelProtocol.addAccountEventsListener(accountListener, accountName1);
			} 
			catch (CassiusNSException e) {
				e.printStackTrace();
				assertTrue(false);
			}

			// objectID1 and objectID2 are filled from the IDs returned by addObjectToAccount; the
			// directory's ID later serves as the file's parent.
			String objName1 = "obj1.dir";
			String objType1 = "dir";
			String objectID1 = null;

			String objName2 = "obj2";
			String objType2 = "file";
			String objectID2 = null;

			//try to add an object whose type is not defined yet (should throw an exception)
			try{
				System.out.println("Forcing an exception...");
				cassModelProtocol.addObjectToAccount(accountName1, objName1, objType1, null, "some description");
				assertTrue(false);
			}
			catch(CassiusNSException e){
				System.out.println(e.toString());
				assertTrue(true);
			}

			// Both types get these two event names, and the event list check below compares them
			// position by position.
			String [] eventNames = {"Open", "Close"};
			//add an object type. (should work)
			try {
				// Clears earlier flags so the assertions reflect only the calls that follow.
				accountListener.reset();
				cassModelProtocol.addObjectType(accountName1, objType1, eventNames, "dir type definition");

				assertTrue(accountListener.isObjectTypeAdded());

				// A null parent adds the directory at the top level; the returned ID must match
				// the one the callback reported.
				objectID1 = cassModelProtocol.addObjectToAccount(accountName1, objName1, objType1, null, "this is a root directory");

				assertTrue(accountListener.isObjectAdded());
				assertTrue(accountListener.getObjectId().equals(objectID1));
				// Reset again so isObjectAdded below can only have been set by adding the second
				// object.
				accountListener.reset();

				cassModelProtocol.addObjectType(accountName1, objType2, eventNames, "file type definition");

				ICassiusObjectType myObjType = cassModelProtocol.getObjectType(accountName1, objType2);
				assertTrue(myObjType.getTypeName().equals(objType2));

				// Each returned event is checked against eventNames at the same index, so the
				// server must keep the order given to addObjectType.
				String [] objType2Events = cassModelProtocol.listObjectTypeEvents(accountName1, objType2);
				for(int i=0; i<objType2Events.length; i++){
					assertTrue(objType2Events[i].equals(eventNames[i]));
				}

				// Passing objectID1 as parent places the file inside the directory added above.
				objectID2 = cassModelProtocol.addObjectToAccount(accountName1, objName2, objType2, objectID1, "file inside a directory");

				assertTrue(accountListener.isObjectAdded());
				assertTrue(accountListener.getObjectId().equals(objectID2));	

			} 
			catch (CassiusNSException e) {
				e.printStackTrace();
				assertTrue(false);
			}

			try {
				// Lists the account's objects with a null second argument and prints them; a
				// CassiusNSException here is printed without failing the test.
				ICassiusObject[] accountObjects = cassModelProtocol.listAccountObjects(accountName1, null);

				for(int i=0; i<accountObjects.length; i++){
					System.out.println(accountObjects[i].toString());
				}

			} 
			catch (CassiusNSException e) {
				e.printStackTrace();

			}
		}
		catch(RemoteException ex) {
			// Any remote failure during the calls above fails the test.
			ex.printStackTrace();
			assertTrue(false);
		}
	}


	/**
	 * Records the latest model callbacks as flags and values that the test polls; being an inner
	 * class it is built from a test instance, and its UnicastRemoteObject superclass exports it so
	 * the server can call it back.
	 */
	public class ModelListener extends UnicastRemoteObject implements IRemoteCassiusModelListener{
		private static final long serialVersionUID = 1L;

		private boolean accountCreated = false;
		private boolean accountDeleted = false;

		private boolean subscriptionPosted = false;
		private boolean subscriptionRemoved = false;
		private SubscriptionInterface subscription;
		private String accountName;

		/**
		 * @throws RemoteException
		 */
		protected ModelListener() throws RemoteException {
			super();
		}

		public void reset(){
			accountCreated = false;
			accountDeleted = false;
			subscriptionPosted = false;
			subscriptionRemoved = false;
			subscription = null;
			accountName = null;
		}

		/* (non-Javadoc)
		 * @see greybox.cassius.server.yancees.plugin.protocol.accountman.IRemoteCassiusModelListener#accountCreated(java.lang.String)
		 */
		public void accountCreated(String accountName) throws RemoteException {
			accountCreated = true;
			this.accountName = accountName;
		}

		/* (non-Javadoc)
		 * @see greybox.cassius.server.yancees.plugin.protocol.accountman.IRemoteCassiusModelListener#accountDeleted(java.lang.String)
		 */
		public void accountDeleted(String accountID) throws RemoteException {
			accountDeleted = true;
			// The deleted account's identifier goes into the same field as created names, so
			// getAccountName returns whichever callback came last.
			this.accountName = accountID;
		}

		public void subscriptionPosted(SubscriptionInterface sub) throws RemoteException{
			subscriptionPosted = true;
			// Posted and removed subscriptions share one field, so the later callback overwrites
			// the earlier one.
			subscription = sub;
		}

		public void subscriptionRemoved(SubscriptionInterface sub) throws RemoteException{
			subscriptionRemoved = true;
			subscription = sub;
		}

		public boolean isAccountCreated(){
			return accountCreated;
		}

		public boolean isAccountDeleted(){
			return accountDeleted;
		}

		public boolean isSubscriptionPosted(){
			return subscriptionPosted;
		}

		public boolean isSubscriptionRemoved(){
			return subscriptionRemoved;
		}

		public SubscriptionInterface getSubscription(){
			return subscription;
		}

		public String getAccountName(){
			return accountName;
		}
	}

	/**
	 * Records object and object type callbacks; added and removed events share objectId, and type
	 * events share typeName, so each getter returns the most recent value.
	 */
	public class AccountListener extends UnicastRemoteObject implements IRemoteCassiusAccountListener{
		private static final long serialVersionUID = 1L;

		private boolean objectAdded;
		private boolean objectRemoved;
		private String objectId;

		private boolean objectTypeAdded;
		private boolean objectTypeRemoved;
		private String typeName;

		/**
		 * The implicit super call to UnicastRemoteObject exports this listener, which is why the
		 * constructor can throw RemoteException.
		 */
		protected AccountListener() throws RemoteException {

		}

		/* (non-Javadoc)
		 * @see greybox.cassius.server.yancees.plugin.protocol.accountman.IRemoteCassiusAccountListener#objectAdded(java.lang.String)
		 */
		public void objectAdded(String objectId) throws RemoteException {
			objectAdded = true;
			this.objectId = objectId;
		}

		/* (non-Javadoc)
		 * @see greybox.cassius.server.yancees.plugin.protocol.accountman.IRemoteCassiusAccountListener#objectRemoved(java.lang.String)
		 */
		public void objectRemoved(String objectId) throws RemoteException {
			objectRemoved = true;
			this.objectId = objectId;
		}

		public void objectTypeAdded(String typeName) throws RemoteException{
			objectTypeAdded = true;
			this.typeName = typeName;
		}

		public void objectTypeRemoved(String typeName) throws RemoteException{
			objectTypeRemoved = true;
			this.typeName = typeName;
		}

		/**
		 * Returns all flags to false and both stored values to null before a new step is checked.
		 */
		public void reset(){
			objectAdded = false;
			objectRemoved = false;
			objectTypeAdded = false;
			objectTypeRemoved = false;
			typeName = null;
			objectId = null;
		}

		public boolean isObjectAdded(){
			return objectAdded;
		}

		public boolean isObjectRemoved(){
			return objectRemoved;
		}

		public String getObjectId(){
			return objectId;
		}

		public boolean isObjectTypeAdded(){
			return objectTypeAdded;
		}

		public boolean isObjectTypeRemoved(){
			return objectTypeRemoved;
		}

		public String getTypeName(){
			return typeName;
		}
	}

	/**
	 * Starts a local YANCEES server and returns a client for it, or null if any step throws, since
	 * failures are only printed.
	 */
	public static YanceesRMIClient connectToYancees(String connectorName, String configurationFileName) {

		YanceesRMIClient yanceesClient = null;

		String hostname = "localhost";
		// The registry name uses the local network address from NetworkUtil, replacing the
		// localhost default.
		hostname = NetworkUtil.getLocalAddress().getHostAddress();

		String instanceName = "Yancees";
		if(connectorName != null && connectorName.length() != 0) instanceName = connectorName;
		// For example, a null or empty connectorName gives //<local address>/Yancees.
		String name = "//"+hostname+"/"+ instanceName;

		try {
			//create an RMI registry. if there is already a registry then ignore the exception
			try
			{
				// 1099 is the standard RMI registry port; if creating a registry there throws, the
				// RemoteException is caught and the existing registry is used.
				LocateRegistry.createRegistry(1099);
			}
			catch(RemoteException ri)
			{
				System.out.println("RMI Registry already loaded, using existing instance...");
			}

			Thread.sleep(500);

			// The server reads its setup from the given configuration file and is kept in the
			// static server field; rebind then replaces any object already bound under the same
			// name.
			server = new RemoteYanceesImplementation(new File(configurationFileName));

			//bind it to the RMI registry
			Naming.rebind(name,server);

			System.out.println("Yancees bound using name: "+name);

			System.out.print("Connecting to local Yancees instance...");
			// The client connects through localhost with connectorName as passed, which may be
			// null.
			yanceesClient = new YanceesRMIClient("localhost", connectorName);
			System.out.println("[OK]");

		}
		catch (Exception e) {
			// Any exception, including an interrupted sleep, is printed and leaves yanceesClient
			// null.
			System.out.println(e);
		}

		return yanceesClient;
	}



	/**
	 * Subscriber handed to the protocol connection in setUp; it prints each event, one per line
	 * for a batch.
	 */
	public static class MySubscriber implements SubscriberInterface{

		/* (non-Javadoc)
		 * @see edu.uci.isr.yancees.SubscriberInterface#notify(edu.uci.isr.yancees.EventInterface)
		 */
		public void notify(EventInterface evt) {
			System.out.println(evt);
		}

		/* (non-Javadoc)
		 * @see edu.uci.isr.yancees.SubscriberInterface#notify(edu.uci.isr.yancees.EventInterface[])
		 */
		public void notify(EventInterface[] evtList) {
			for(int i=0; i< evtList.length; i++){
				System.out.println(evtList[i]);
			}
		}
	}
}
