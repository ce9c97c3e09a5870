package blackbox.cassius.client;

import blackbox.cassius.API.CassiusNSException;
import blackbox.cassius.API.ICassiusAccount;
import blackbox.cassius.API.ICassiusAccountListener;
import blackbox.cassius.API.ICassiusModelListener;
import blackbox.cassius.API.ICassiusNotificationServerAPI;
import blackbox.cassius.API.ICassiusObject;
import blackbox.cassius.API.ICassiusObjectType;
import blackbox.cassius.API.ICassiusSubscription;
import blackbox.cassius.kernel.CassiusNSServer;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

public class TestCassiusAPI {

	static ICassiusNotificationServerAPI cassiusAPI;
	/**
	 * Static, so they outlive one test instance; testModelManipulationAPI assigns fresh listeners
	 * before registering them.
	 */
	static ModelListener modelListener = null;
	static AccountListener accountListener = null;

	@BeforeClass 
	public static void setUp()  {
		System.out.println("Creating an API instance...");
		try {
			// If getInstance throws, the error is only printed and cassiusAPI stays null, so the
			// tests then fail with NullPointerException.
			cassiusAPI = CassiusNSServer.getInstance();
		} catch (CassiusNSException e) {			
			e.printStackTrace();
		}
	}
	
	@AfterClass public static void tearDown() {
	
	}
	@Test
	public void testModelManipulationAPI()
	{
		modelListener = new ModelListener();
		accountListener = new AccountListener();
		String accountName1 = "testAccount1";
		String accountName2 = "testAccount2";
		String accountName3 = "testAccount3";
		String accountDescription = "some account description";
		
		// create 3 accounts
		try {
			
			cassiusAPI.addModelEventsListener(modelListener);
			// Accounts created here stay in the server. createAccount throws for an existing name,
			// so a leftover testAccount1 sends the test to the failure below.
			cassiusAPI.createAccount(accountName1,accountDescription);
			// The model listener flag is checked only after this 200 ms wait, giving the
			// notification time to arrive.
			pause(200);
			//The model listener was notified of the account creation
			Assert.assertTrue(modelListener.isAccountCreated());
			//The model listener was notified of the right account creation
			Assert.assertTrue(modelListener.getAccountName().equals(accountName1));
			
			cassiusAPI.createAccount(accountName2,accountDescription);
			cassiusAPI.createAccount(accountName3,accountDescription);
			
			//list accounts to make sure they are added OK
			pause(200);
			ICassiusAccount[] accounts = cassiusAPI.listAllAccounts();
			// Requires that no other account existed before this test and that listAllAccounts
			// returns accounts in creation order.
			Assert.assertTrue(accounts.length==3 && accounts[0].getName().equals(accountName1));
			
			//delete the last account
			cassiusAPI.deleteAccount(accountName3);
			
			// No wait after the delete: the listing and the deleted flag must already be updated
			// when deleteAccount returns.
			accounts = cassiusAPI.listAllAccounts();
			// only 2 accounts should now exist 
			Assert.assertTrue(accounts.length==2 && accounts[0].getName().equals(accountName1));
			//The model listener was notified about the account removal
			Assert.assertTrue(modelListener.isAccountDeleted());
		}		
		catch (CassiusNSException e)  {
			
				e.printStackTrace();
				//test failure
				Assert.assertTrue(false);
		}
		
		// test forcing an exception from the API on third account delete
		try {
			System.out.println("Forcing an exception...");
			// testAccount3 was deleted above, so this call must throw.
			cassiusAPI.deleteAccount(accountName3);
			//test failure
			Assert.assertTrue(false);
		} catch (CassiusNSException e) {
			// this should happen, account does not exist
			System.out.println(e.toString());
			Assert.assertTrue(true);
		}
		// test forcing an exception when creating account with same name
		try {
			System.out.println("Forcing an exception...");
			// testAccount2 still exists, so a second create with its name must throw.
			cassiusAPI.createAccount(accountName2,accountDescription);
			// failed
			Assert.assertTrue(false);
		} catch (CassiusNSException e) {
			// this should happen, account already exists
			System.out.println(e.toString());
			Assert.assertTrue(true);			

		}
		
		//create object types + objects in THIS account
		//object types are valid for each account and have to unique in the scope of its own account
		try {
			// The account listener hears only events of testAccount1; a failure here is only
			// printed.
			cassiusAPI.addAccountEventsListener(accountListener, accountName1);
		} catch (CassiusNSException e1) {
			e1.printStackTrace();
		}
		String objName1 = "obj1.dir";
		String objType1 = "dir";
		String objectID1 = null;
		String objName2 = "obj2";
		String objType2 = "file";
		String objectID2 = null;
		

		// try adding a file without having defined object first
		try {
			System.out.println("Forcing an exception...");
			// Type "dir" is not yet defined in testAccount1, so adding an object of that type must
			// throw.
			cassiusAPI.addObjectToAccount(accountName1, objName1, objType1, null, "some description");
			//failed
			Assert.assertTrue(false);
			} catch (CassiusNSException e) {
			// this should happen, object type does not exist
			System.out.println(e.toString());
			Assert.assertTrue(true);
		}
		
		
		String[] eventNames = new String[]{"Open","Close"};
		try {
			//The account object listener is reset
			accountListener.reset();
			cassiusAPI.addObjectType(accountName1, objType1, eventNames, "dir type definition");
			//The account listener was notified of the object type adding
			Assert.assertTrue(accountListener.isObjectTypeAdded());
			objectID1 = 
				cassiusAPI.addObjectToAccount(accountName1, objName1, objType1, null, "this is a root directory");
			//The account listener was notified of the object  adding
			Assert.assertTrue(accountListener.isObjectAdded());
			// the object id kept by the account listener is the same with the object id returned by the architecture
			Assert.assertTrue(accountListener.getObjectId().equals(objectID1));
			
			// Reset again so isObjectAdded and getObjectId reflect only the second object.
			accountListener.reset();
			cassiusAPI.addObjectType(accountName1, objType2, eventNames, "file type definition");
		
			//List the object type created and its events
			ICassiusObjectType myObjType = cassiusAPI.getObjectType(accountName1, objType2);
			Assert.assertTrue(myObjType.getTypeName().equals(objType2));
			String[] objType2Events = cassiusAPI.listObjectTypeEvents(accountName1, objType2);
			//the events names are values are initialized correctly
			for(int i = 0; i < objType2Events.length; i++)
			Assert.assertTrue(objType2Events[i].equals(eventNames[i]));
			
			// Passing objectID1 as parent places obj2 under obj1.
			objectID2 = 
				cassiusAPI.addObjectToAccount(accountName1, objName2, objType2, objectID1, "file inside a directory");
			
			
			//The account listener was notified of the object  adding
			Assert.assertTrue(accountListener.isObjectAdded());
			// the object id kept by the account listener is the same with the object id returned by the architecture
			Assert.assertTrue(accountListener.getObjectId().equals(objectID2));
		}
		catch(CassiusNSException e) {
			e.printStackTrace();
			//test failure
			Assert.assertTrue(false);
		}
		
		//list accounts objects
		try {
			ICassiusObject[] accountObjects = cassiusAPI.listAccountObjects(accountName1, null);
			// The listing is only printed; nothing here is asserted.
			for(int i =0; i< accountObjects.length; i++)
				System.out.println(accountObjects[i].toString());
			//TODO: verify the hierarchy information returned in overloaded toString method
			} catch (CassiusNSException e) {
				e.printStackTrace();
				//test failure
				Assert.assertTrue(false);
				}
	}
	

	
	private void pause(int i) {
		System.out.println("Pausing for "+i+"ms");
		try {
			// An interrupt cuts the wait short; sleep clears the interrupt status and it is not
			// restored.
			Thread.sleep(i);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
	}
	/*
	 * Listener class used for testing model (accounts) events notification
	 */
	public class ModelListener implements ICassiusModelListener
	{
		/**
		 * Flags stay true once set, until reset is called.
		 */
		private boolean accountCreated = false, accountDeleted = false;
		private boolean subscriptionPosted = false, subscriptionRemoved = false;
		private ICassiusSubscription subscription;
		
		// name of the last account created/deleted/subscribed/
		private String accountName;
		//reset method for reuse
		public void reset(){
			accountCreated = false;
			accountDeleted = false;
			subscriptionPosted = false;
			subscriptionRemoved = false;
			subscription = null;
			accountName = null;
		}

		@Override
		public void accountCreated(String accountIdentifier) {
			accountCreated = true;
			accountName = accountIdentifier;

		}

		@Override
		public void accountDeleted(String accountIdentifier) {			
			accountDeleted = true;
			accountName = accountIdentifier;

		}

		@Override
		public void subscriptionPosted(ICassiusSubscription sub) {
			subscriptionPosted = true;
			subscription = sub;
		}

		@Override
		public void subscriptionRemoved(ICassiusSubscription sub) {
			subscriptionRemoved = true;
			subscription = sub;
		}
		
		public boolean isAccountCreated() {
			return accountCreated;
		}

		public boolean isAccountDeleted() {
			return accountDeleted;
		}

		public boolean isSubscriptionPosted() {
			return subscriptionPosted;
		}

		public boolean isSubscriptionRemoved() {
			return subscriptionRemoved;
		}

		public ICassiusSubscription getSubscription() {
			return subscription;
		}

		public String getAccountName() {
			return accountName;
		}
	}
	
	/**
	 * Records account-level callbacks; objectId and typeName hold the identifier from whichever
	 * added or removed call came last.
	 */
	public class AccountListener implements ICassiusAccountListener
	{
		private boolean objectAdded, objectRemoved;
		private String objectId;
		private boolean objectTypeAdded, objectTypeRemoved;
		private String typeName;
		
		@Override
		public void objectAdded(String objectId) {			
			objectAdded = true;
			this.objectId = objectId;
		}

		@Override
		public void objectRemoved(String objectId) {
			objectRemoved = true;
			this.objectId = objectId;

		}

		@Override
		public void objectTypeAdded(String typeIdentifier) {			
			objectTypeAdded = true;
			this.typeName  = typeIdentifier;
		}

		@Override
		public void objectTypeRemoved(String typeIdentifier) {			
			objectTypeRemoved = true;
			this.typeName  = typeIdentifier;
		}
		
		public void reset() {
			objectAdded = false;
			objectRemoved = false;
			objectTypeAdded = false;
			objectTypeRemoved = false;
			typeName = null;
			objectId = null;
		}

		public boolean isObjectAdded() {
			return objectAdded;
		}

		public boolean isObjectRemoved() {
			return objectRemoved;
		}

		public String getObjectId() {
			return objectId;
		}

		public boolean isObjectTypeAdded() {
			return objectTypeAdded;
		}

		public boolean isObjectTypeRemoved() {
			return objectTypeRemoved;
		}

		public String getTypeName() {
			return typeName;
		}
	}
}
