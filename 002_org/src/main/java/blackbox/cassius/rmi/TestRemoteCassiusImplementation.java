/*
 * Tests the account, object type and object calls of a CASSIUS server reached over RMI, checking
 * each change through remote listener objects that record the callbacks the server makes.
 * connectToServer looks up the server in the RMI registry at the local host's address and stores
 * it in the static cassiusAPI, which testModelManipulationAPI then uses. Name ordering runs the
 * lookup first. The model test exports a ModelListener and an AccountListener, registers them with
 * the server, and asserts on the flags and values they captured after each call. tearDown
 * unexports both listeners and the server object built in setUp.
 */
package blackbox.cassius.rmi;

import blackbox.cassius.API.CassiusNSException;
import blackbox.cassius.API.ICassiusAccount;
import blackbox.cassius.API.ICassiusObject;
import blackbox.cassius.API.ICassiusObjectType;
import blackbox.cassius.API.ICassiusSubscription;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.Naming;
import java.rmi.NoSuchObjectException;
import java.rmi.NotBoundException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Tests run in ascending name order, so connectToServer sets cassiusAPI before
 * testModelManipulationAPI reads it.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TestRemoteCassiusImplementation
{
    // creates and stores the CASSIUS server that will be tested
    public static RemoteCassiusAPIImplementation remoteCassiusServer;

    // creates and stores the API that manipulates the test server
    public static RemoteCassiusAPIInterface cassiusAPI;
    /**
     * Static so that the static tearDown can unexport them; both stay null if
     * testModelManipulationAPI never builds them.
     */
    static ModelListener modelListener = null;
    static AccountListener accountListener = null;

    @BeforeClass
    public static void setUp()
    {
        System.out.println("Creating an API instance...");

        try {
            // A RemoteException is only printed, which leaves remoteCassiusServer null, and
            // unexport then skips it in tearDown.
            remoteCassiusServer = new RemoteCassiusAPIImplementation();

        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @AfterClass
    public static void tearDown()
    {
        // Each call goes through unexport, which tolerates null, so a listener that was never
        // created does not stop the server from being unexported.
        unexport(accountListener);
        unexport(modelListener);
        unexport(remoteCassiusServer);
    }

    /**
     * Passing true to unexportObject removes the object even while calls to it are pending. A
     * NoSuchObjectException, which means the object is not exported, is printed rather than
     * rethrown, so tearDown always attempts all three objects.
     */
    private static void unexport(Remote obj)
    {
        if (obj == null) {
            return;
        }
        try {
            UnicastRemoteObject.unexportObject(obj, true);
        } catch (NoSuchObjectException e) {
            e.printStackTrace();
        }
    }

    @Test
    public void connectToServer()
    {
        // we assume that the server is running at this host
        String hostname = "localhost";

        // obtain the host address where the CASSIUS server is running
        try {
            // Replaces the "localhost" default with this machine's IP address; if the host cannot
            // be resolved, the default is kept.
            hostname = InetAddress.getLocalHost().getHostAddress();
        } catch (UnknownHostException e1) {
            e1.printStackTrace();
        }

        // Builds an rmi URL with no port, so Naming uses the default registry port.
        String lookupName = "//" + hostname + "/" + "RemoteCassiusAPI";

        // connect to the server and obtain an instance of the remote api
        System.out.print("----Binding to server at: " + lookupName);

        try {
            cassiusAPI = (RemoteCassiusAPIInterface)
                Naming.lookup (lookupName);

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (NotBoundException e) {
            e.printStackTrace();
        }
        
        // Every lookup exception above is only printed, so a missing registry or unbound name
        // fails the test here.
        Assert.assertNotNull(cassiusAPI);
        System.out.println("[ OK ]");
    }

    @Test
    public void testModelManipulationAPI()
    {
        try {
            // instantiate the listeners
            modelListener = new ModelListener();
            accountListener = new AccountListener();

        } catch(RemoteException e) {
            System.out.println(e);
        }

        String accountName1 = "testAccount1";
        String accountName2 = "testAccount2";
        String accountName3 = "testAccount3";
        String accountDescription = "some account description";

        try {
        	
            // Registered before any account is created so that the accountCreated callback is
            // recorded. The assertions right after createAccount expect the callback to have run
            // before the call returns.
            cassiusAPI.addModelEventsListener(modelListener);
            
            // test create and delete account methods
            
            cassiusAPI.createAccount(accountName1, accountDescription);
            Assert.assertTrue(modelListener.isAccountCreated());
            Assert.assertTrue(modelListener.getAccountName().equals(accountName1));

            cassiusAPI.createAccount(accountName2, accountDescription);
            cassiusAPI.createAccount(accountName3, accountDescription);
            
            ICassiusAccount[] accounts = cassiusAPI.listAllAccounts();

            // test number of accounts and accounts order
            Assert.assertTrue((accounts.length == 3) &&
                (accounts[0].getName().equals(accountName1)));

            cassiusAPI.deleteAccount(accountName3);
            accounts = cassiusAPI.listAllAccounts();
            Assert.assertTrue((accounts.length == 2) &&
                (accounts[0].getName().equals(accountName1)));

            // deleteAccount(accountName3) set this flag, and it also overwrote accountName with
            // accountName3.
            Assert.assertTrue(modelListener.isAccountDeleted());

        } catch (CassiusNSException e) {
            e.printStackTrace();
            Assert.assertTrue(false);
            
        } catch(RemoteException e) {
            System.out.println(e);
            Assert.assertTrue(false);
        }

        // TEST EXCEPTIONS

        // try deleting an account not previously created
        try {
            System.out.println("Forcing an exception...");
            // accountName3 was deleted above, so the server must throw CassiusNSException;
            // reaching the next line fails the test.
            cassiusAPI.deleteAccount(accountName3);
            Assert.assertTrue(false);

        } catch (CassiusNSException e) {
            System.out.println(e.toString());
            Assert.assertTrue(true);
        } catch(RemoteException e) {
            System.out.println(e);
            Assert.assertTrue(false);
        }

        // try creating an existing account
        try {
            System.out.println("Forcing an exception...");
            // accountName2 still exists, so creating it again must throw. A RemoteException in
            // this block is only printed and does not fail the test.
            cassiusAPI.createAccount(accountName2, accountDescription);
            Assert.assertTrue(false);

        } catch (CassiusNSException e) {
            System.out.println(e.toString());
            Assert.assertTrue(true);

        } catch(RemoteException e) {
            System.out.println(e);
        }

        try {
            // Registers accountListener for accountName1 only, which the object type and object
            // assertions below rely on.
            cassiusAPI.addAccountEventsListener(accountListener, accountName1);

        } catch (CassiusNSException e)  {
            e.printStackTrace();
        } catch(RemoteException e) {
            System.out.println(e);
        }

        String objName1 = "obj1.dir";
        String objType1 = "dir";
        String objectID1 = null;

        String objName2 = "obj2";
        String objType2 = "file";
        String objectID2 = null;

        // try adding object before object type was created
        try {
            System.out.println("Forcing an exception...");
            // Type "dir" is not yet defined in accountName1, so adding an object of that type must
            // throw CassiusNSException.
            cassiusAPI.addObjectToAccount(accountName1, objName1, objType1,
                null, "some description");

            Assert.assertTrue(false);

        } catch (CassiusNSException e1) {
            System.out.println(e1.toString());
            Assert.assertTrue(true);

        } catch(RemoteException e) {
            System.out.println(e);
        }

        // events supported by the object types
        String[] eventNames = { "Open", "Close" };

        try {
            // Clears any flags left from earlier callbacks, so isObjectTypeAdded reflects only the
            // addObjectType call that follows.
            accountListener.reset();
            cassiusAPI.addObjectType(accountName1, objType1, eventNames, "dir type definition");
            Assert.assertTrue(accountListener.isObjectTypeAdded());

            // The returned ID is compared with the one the server passed to objectAdded, so the
            // two must match exactly.
            objectID1 = cassiusAPI.addObjectToAccount(accountName1, objName1, objType1,
                null, "this is a root directory");
            Assert.assertTrue(accountListener.isObjectAdded());
            Assert.assertTrue(accountListener.getObjectId().equals(objectID1));

            // This reset also clears objectAdded, so the assertion after the second
            // addObjectToAccount reflects only that call.
            accountListener.reset();
            cassiusAPI.addObjectType(accountName1, objType2, eventNames, "file type definition");

            ICassiusObjectType myObjType = cassiusAPI.getObjectType(accountName1, objType2);
            Assert.assertTrue(myObjType.getTypeName().equals(objType2));

            // Each returned event is compared with eventNames at the same index, so the server
            // must keep the order "Open", "Close".
            String[] objType2Events = cassiusAPI.listObjectTypeEvents(accountName1, objType2);
            for(int i = 0; i < objType2Events.length; i++) {
                Assert.assertTrue(objType2Events[i].equals(eventNames[i]));
            }

            // objectID1 is passed in the parent position, so the "file" object is attached to the
            // "dir" object created above.
            objectID2 = cassiusAPI.addObjectToAccount(accountName1, objName2, objType2,
                objectID1, "file inside a directory");
            Assert.assertTrue(accountListener.isObjectAdded());
            Assert.assertTrue(accountListener.getObjectId().equals(objectID2));

        } catch(CassiusNSException e) {
            e.printStackTrace();
            Assert.assertTrue(false);
        } catch(RemoteException e) {
            System.out.println(e);
        }

        try {
            // The listing is only printed; nothing here is asserted.
            ICassiusObject[] accountObjects = cassiusAPI.listAccountObjects(accountName1, null);
            for(int i = 0; i < accountObjects.length; i++) {
                System.out.println(accountObjects[i].toString());
            }

        } catch (CassiusNSException e) {
            e.printStackTrace();
        } catch (RemoteException e) {
            System.out.println(e);
        }
    }


    /**
     * Inner, not static, so an instance needs an enclosing test instance. Each callback sets a
     * boolean that stays true until reset and stores the most recent value it was given.
     */
    public class ModelListener
        extends UnicastRemoteObject 
        implements RemoteCassiusModelListenerInterface
    {
		private static final long serialVersionUID = 1L;
		
		// control variables
        private boolean accountCreated = false;
        private boolean accountDeleted = false;
        private boolean subscriptionPosted = false;
        private boolean subscriptionRemoved = false;

        // utility variables
        private ICassiusSubscription subscription;
        private String accountName;

        protected ModelListener()
            throws RemoteException
        {
            super();
        }

        /**
         * Returns the listener to its freshly constructed state, so later checks see only
         * callbacks that arrive after this call.
         */
        public void reset()
        {
            accountCreated = false;
            accountDeleted = false;
            subscriptionPosted = false;
            subscriptionRemoved = false;

            subscription = null;
            accountName = null;
        }

        /**
         * Indicates that the user has just added a new account with the given name.
         */
        @Override
        public void accountCreated(String aAccountName)
        {
            accountCreated = true;
            // accountName is shared with accountDeleted, so it holds the name from whichever of
            // the two callbacks ran last.
            accountName = aAccountName;
        }


        /**
         * Indicates that the user has just deleted the account with the given name.
         */
        @Override
        public void accountDeleted(String aAccountName)
        {
            accountDeleted = true;
            accountName = aAccountName;
        }


        /**
         * Indicates that the user has just posted a new subscription to the
         * event notification system.
         */
        @Override
        public void subscriptionPosted(ICassiusSubscription sub)
        {
            subscriptionPosted = true;
            // subscription is shared with subscriptionRemoved and holds whichever subscription
            // arrived last.
            subscription = sub;
        }


        /**
         * Indicates that the user has dropped a subscription from the
         * event notification system.
         */
        @Override
        public void subscriptionRemoved(ICassiusSubscription sub)
        {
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
     * Inner remote listener for one account's changes; its flags start false and are cleared by
     * reset before each step the test checks.
     */
    public class AccountListener
        extends UnicastRemoteObject
        implements RemoteCassiusAccountListenerInterface
    {
		private static final long serialVersionUID = 1L;
		
        private boolean objectAdded;
        private boolean objectRemoved;
        /**
         * Shared by objectAdded and objectRemoved, so it holds the ID from the latest of the two
         * callbacks.
         */
        private String objectId;

        private boolean objectTypeAdded;
        private boolean objectTypeRemoved;
        /**
         * Shared by objectTypeAdded and objectTypeRemoved in the same way.
         */
        private String typeName;

        protected AccountListener()
            throws RemoteException
        {
            super();
        }

        /**
         * Indicates that a new object was added to the specified account.
         */
        public void objectAdded(String aObjectId)
        {
            objectAdded = true;
            objectId = aObjectId;
        }


        /**
         * Indicates that an existing object was removed from the account.
         */
        public void objectRemoved(String aObjectId)
        {
            objectRemoved = true;
            objectId = aObjectId;
        }


        /**
         * Indicates that an object type was added.
         */
        public void objectTypeAdded(String aTypeName)
        {
            objectTypeAdded = true;
            typeName = aTypeName;
        }


        /**
         * Indicates that an object type was removed.
         */
        public void objectTypeRemoved(String aTypeName)
        {
            objectTypeRemoved = true;
            typeName = aTypeName;

        }

        /**
         * The test calls this before each addObjectType step, so an isObjectTypeAdded or
         * isObjectAdded check cannot pass on a flag left over from an earlier callback.
         */
        public void reset()
        {
            objectAdded = false;
            objectRemoved= false;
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
