package blackbox.cassius.rmi;

import blackbox.cassius.API.CassiusNSException;
import blackbox.cassius.API.ICassiusEvent;
import blackbox.cassius.API.ICassiusObjectType;
import blackbox.cassius.API.ICassiusSubscription;
import blackbox.cassius.kernel.CassiusSubscriptionParsingException;
import blackbox.cassius.kernel.datamodel.CassiusEvent;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.Naming;
import java.rmi.NoSuchObjectException;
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
 * Runs a subscribe, publish, pull and unsubscribe round trip against a CASSIUS server found in the
 * RMI registry under "RemoteCassiusAPI". Every test except connectToServer reads the static
 * cassiusAPI that connectToServer looks up, so the tests run in name order, connectToServer first.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TestRemoteCassiusEventSusbcription
{
    // creates and stores the CASSIUS server that will be tested
    public static RemoteCassiusAPIImplementation remoteCassiusServer;

    // creates and stores the API that manipulates the test server
    public static RemoteCassiusAPIInterface cassiusAPI;
    static TestRemoteCassiusImplementation.ModelListener modelListener = null;
    static TestRemoteCassiusImplementation.AccountListener accountListener = null;

    @BeforeClass
    public static void setUp()
    {
        System.out.println("Creating an API instance...");

        try {
            // Kept in a static field so the server object stays referenced for the whole class
            // run. A RemoteException is only printed, so the later tests still run and fail on
            // their own.
            remoteCassiusServer = new RemoteCassiusAPIImplementation();

        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @AfterClass
    public static void tearDown()
    {
        if (remoteCassiusServer != null) {
            try {
                UnicastRemoteObject.unexportObject(remoteCassiusServer, true);
            } catch (NoSuchObjectException e) {
                e.printStackTrace();
            }
        }
    }

    @Test
    public void connectToServer()
    {
        // we assume that the server is running at this host
        String hostname = "localhost";

        // obtain the host address where the CASSIUS server is running
        try {
            // Looks up the server by this machine's IP address. If that address cannot be
            // resolved, the lookup falls back to "localhost".
            hostname = InetAddress.getLocalHost().getHostAddress();
        } catch (UnknownHostException e1) {
            e1.printStackTrace();
        }

        // RMI URL in the form "//<host address>/RemoteCassiusAPI". The last segment must match the
        // name the server was bound under.
        String lookupName = "//" + hostname + "/" + "RemoteCassiusAPI";

        // connect to the server and obtain an instance of the remote api
        System.out.print("----Binding to server at: " + lookupName);

        try {
            // The bound stub must implement RemoteCassiusAPIInterface. Otherwise the cast throws
            // ClassCastException, which none of these catch blocks handle.
            cassiusAPI = (RemoteCassiusAPIInterface)
                Naming.lookup (lookupName);

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (NotBoundException e) {
            e.printStackTrace();
        }
        
        // Fails here when the lookup did not succeed, because every exception above is only printed.
        Assert.assertNotNull(cassiusAPI);
        System.out.println("[ OK ]");
    }

    /**
     * Can be run more than once: a CassiusNSException is read as "already exists", so repeated
     * runs reuse the FileMonitor account and the Directory type.
     */
    private void createAccount()
    {
    	try {
			cassiusAPI.createAccount("FileMonitor", "Objects in this account are part of a filesystem hierarchy");
		} catch (CassiusNSException e1) {
			// Account exists already, that's fine...
			System.err.println("Account: FileMonitor" + "already exists.");
		} catch (RemoteException e1) {
			e1.printStackTrace();
		}
    	
        // events supported by the directory object
        String[] events = { "NewFile",
                            "ChildRemoved" };

        // creates an object type to be used within this test
        try {
			// The FileMonitor.Event values used in the subscriptions below are taken from this
			// list.
			cassiusAPI.addObjectType("FileMonitor", "Directory", events, "Represents a direcotry");
		} catch (CassiusNSException e) {
			// Object type exists already, that's fine...
			System.err.println("ObjectType: Directory" + "already exists.");
		} catch (RemoteException e) {
			e.printStackTrace();
		}
    }
    
    
    @Test
    public void testSimpleSubscription()
    {
        // remote cassius subscriber
        CassiusSubscriber mySubscriber = null;
        
        // create a remote client that will receive the generated notification
        // from CASSIUS
        try {
            mySubscriber = new CassiusSubscriber();

        } catch (RemoteException e1) {
            e1.printStackTrace();
        }
        
        ICassiusSubscription subscription = null;
        
        try {
        	
        	// create a simple subscription
        	String subscriptionText = "<subscription>"
    													+ "     <constraint operation=\"EQ\">"
    													+ "\t\t\t<name> FileMonitor.ObjectID </name>"
    													+ "\t\t\t<value> /home/users/sampleuser/cass/src </value>" 
    													+ "     </constraint>"												
    				+ "</subscription>";
        	
            // One EQ constraint on ObjectID. createDefaultCassiusEvent uses ".../cass/src" and
            // matches it; createDifferentCassiusEvent uses ".../cass/src2" and does not.
            subscription = cassiusAPI.createSubscription(subscriptionText);
            
        } catch (CassiusSubscriptionParsingException e) 
        {
            e.printStackTrace();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        
        // make sure subscription is created
        Assert.assertTrue(subscription != null);

        subscriptionTask(subscription);
    	
    }
    
    /**
     * OR of ObjectID and Event=ChildRemoved. The default event matches through ObjectID. The
     * different event fails both branches (src2, OpenFile), which is what subscriptionTask
     * expects.
     */
    @Test
    public void testORSubscription()
    {
        // remote cassius subscriber
        CassiusSubscriber mySubscriber = null;
        
        // create a remote client that will receive the generated notification
        // from CASSIUS
        try {
            mySubscriber = new CassiusSubscriber();

        } catch (RemoteException e1) {
            e1.printStackTrace();
        }

        ICassiusSubscription subscription = null;
        
        try {
        	
        	// create an OR subscription
        	String subscriptionText = "<subscription>"
        										+ "\t<OR>"
    													+ "     <constraint operation=\"EQ\">"
    													+ "\t\t\t<name> FileMonitor.ObjectID </name>"
    													+ "\t\t\t<value> /home/users/sampleuser/cass/src </value>" 
    													+ "     </constraint>"
    													+ "     <constraint operation=\"EQ\">"
    													+ "\t  \t   <name> FileMonitor.Event </name>"
    													+ "\t  \t\t<value> ChildRemoved </value>"
    													+ "     </constraint>"
    										+ "  </OR>"									
    				+ "</subscription>";
        	
            subscription = cassiusAPI.createSubscription(subscriptionText);
            
        } catch (CassiusSubscriptionParsingException e) 
        {
            e.printStackTrace();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        
        // make sure subscription is created
        Assert.assertTrue(subscription != null);

        subscriptionTask(subscription);
    	
    }
    
    /**
     * AND of ObjectID and Event=NewFile. The default event meets both; the different event fails
     * both.
     */
    @Test
    public void testANDSubscription()
    {
        // remote cassius subscriber
        CassiusSubscriber mySubscriber = null;
        
        // create a remote client that will receive the generated notification
        // from CASSIUS
        try {
            mySubscriber = new CassiusSubscriber();

        } catch (RemoteException e1) {
            e1.printStackTrace();
        }

        ICassiusSubscription subscription = null;
        
        try {
        	
        	// create an AND subscription
        	String subscriptionText = "<subscription>"
        										+ "\t<AND>"
    													+ "     <constraint operation=\"EQ\">"
    													+ "\t\t\t<name> FileMonitor.ObjectID </name>"
    													+ "\t\t\t<value> /home/users/sampleuser/cass/src </value>" 
    													+ "     </constraint>"
    													+ "     <constraint operation=\"EQ\">"
    													+ "\t  \t   <name> FileMonitor.Event </name>"
    													+ "\t  \t\t<value> NewFile </value>"
    													+ "     </constraint>"
    										+ "  </AND>"									
    				+ "</subscription>";
        	
            subscription = cassiusAPI.createSubscription(subscriptionText);
            
        } catch (CassiusSubscriptionParsingException e) 
        {
            e.printStackTrace();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    
        // make sure subscription is created
        Assert.assertTrue(subscription != null);

        subscriptionTask(subscription);
    	
    }
    
    /**
     * ObjectID AND (ChildRemoved OR NewFile). The default event matches through ObjectID plus
     * NewFile. The different event already fails on ObjectID.
     */
    @Test
    public void testComplexSubscription()
    {

        // remote cassius subscriber
        CassiusSubscriber mySubscriber = null;
        
        // create a remote client that will receive the generated notification
        // from CASSIUS
        try {
            mySubscriber = new CassiusSubscriber();

        } catch (RemoteException e1) {
            e1.printStackTrace();
        }
    	
        ICassiusSubscription subscription = null;
        
        try {
        	
        	// create an AND subscription nesting an OR
        	String subscriptionText = "<subscription>"
        										+ "\t<AND>"
    													+ "     <constraint operation=\"EQ\">"
    													+ "\t\t\t<name> FileMonitor.ObjectID </name>"
    													+ "\t\t\t<value> /home/users/sampleuser/cass/src </value>" 
    													+ "     </constraint>"
												+ "\t\t<OR>"
    													+ "        <constraint operation=\"EQ\">"
    													+ "\t  \t\t   <name> FileMonitor.Event </name>"
    													+ "\t  \t\t   <value> ChildRemoved </value>"
    													+ "        </constraint>"
    													+ "        <constraint operation=\"EQ\">"
			   											+ "\t\t  \t   <name> FileMonitor.Event </name>"
			   											+ "\t\t  \t   <value> NewFile </value>"
			   											+ "        </constraint>"
												+ "     </OR>"
    										+ "  </AND>"									
    				+ "</subscription>";
        	
            subscription = cassiusAPI.createSubscription(subscriptionText);
            
        } catch (CassiusSubscriptionParsingException e) 
        {
            e.printStackTrace();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    
        // make sure subscription is created
        Assert.assertTrue(subscription != null);

        subscriptionTask(subscription);
    	
    }
    
    /**
     * Shared check for every subscription above, which must match the default event and reject the
     * different one. Three rounds: a match gets notified; a non-match gets only "not received";
     * after unsubscribing, the default event also gets only "not received". The account is deleted
     * only at the end, so a failed assertion leaves it in place. createAccount tolerates that on
     * the next run.
     */
    private void subscriptionTask(ICassiusSubscription subscription)
    {
    	// pause interval
        long PAUSE_INTERVAL = 500;
    	
        // create a remote client that will receive the generated notification
        // from CASSIUS
    	CassiusSubscriber mySubscriber = null;
    	
        try {
            mySubscriber = new CassiusSubscriber();

        } catch (RemoteException e1) {
            e1.printStackTrace();
        }
    
        // Ensures the FileMonitor account and Directory type exist before publishing. Both event
        // builders look up that type.
        createAccount();
        
        // make sure subscription is created
        Assert.assertTrue(subscription != null);
        
        try {
            // reset the test subscriber
            mySubscriber.reset();

            // subscribe to future broadcasted events
            System.out.println("---TestEventSubscription: Subscribing...");
            System.out.println("---Using subscription: " + subscription.toString());
            // mySubscriber is an exported remote object, so the server receives a stub and calls
            // back into this JVM.
            cassiusAPI.subscribe(mySubscriber, subscription);

            // pause, then create a CASSIUS event and publish it
            // under this account
            pause(PAUSE_INTERVAL * 2);

            System.out.println("---TestEventSubscription: Creating CASSIUS event...");
            ICassiusEvent event = createDefaultCassiusEvent();

            System.out.println("---TestEventSubscription: Publishing event...");
            cassiusAPI.publish(event, "FileMonitor");

            // pause and get notifications
            pause(PAUSE_INTERVAL);

            System.out.println("---TestEventSubscription: Pulling notifications...");
            // The server answers by calling notificationsReceived or notificationsNotReceived on
            // mySubscriber. The assertions below expect exactly one of the two per round.
            cassiusAPI.pullNotifications(mySubscriber, subscription, true);

            // The callbacks run on RMI threads, so the flags are read only after this wait.
            pause(PAUSE_INTERVAL);

            // the subscription should be valid!
            Assert.assertTrue(mySubscriber.gotNotification);
            // Both flags are checked so that a stray "not received" call also fails the round.
            Assert.assertFalse(mySubscriber.gotNotificationNotReceived);

            // reset the test subscriber
            mySubscriber.reset();

            // now test: create an event that does not match the subscription
            // and publish it
            event = createDifferentCassiusEvent();

            // publish the different event
            cassiusAPI.publish(event, "FileMonitor");
            pause(PAUSE_INTERVAL);

            // get subscription notifications
            cassiusAPI.pullNotifications(mySubscriber, subscription, true);
            pause(PAUSE_INTERVAL);

            // the subscription was not matched, there aren't any notifications to be retreived
            Assert.assertFalse(mySubscriber.gotNotification);
            Assert.assertTrue(mySubscriber.gotNotificationNotReceived);

            // From here on, the same event that matched in the first round must yield only a "not
            // received" callback.
            cassiusAPI.unsubscribe(mySubscriber, subscription);

            event = createDefaultCassiusEvent();
            // Cleared after the previous round's assertions and before publishing, so the flags
            // reflect only this round.
            mySubscriber.reset();

            cassiusAPI.publish(event, "FileMonitor");

            pause(PAUSE_INTERVAL);

            cassiusAPI.pullNotifications(mySubscriber, subscription, true);

            pause(PAUSE_INTERVAL);

            // after unsubscribing, there aren't any notifications to be retreived
            Assert.assertFalse(mySubscriber.gotNotification);
            Assert.assertTrue(mySubscriber.gotNotificationNotReceived);

            cassiusAPI.deleteAccount("FileMonitor");
            
        } catch (CassiusNSException e) {
            e.printStackTrace();
            Assert.fail(e.toString());
        } catch (RemoteException e) {
            e.printStackTrace();
            Assert.fail(e.toString());
        } finally {
            if (mySubscriber != null) {
                try {
                    UnicastRemoteObject.unexportObject(mySubscriber, true);
                } catch (NoSuchObjectException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    
    
    /**
     * Builds an event that satisfies all four subscriptions: Event "NewFile" and ObjectID
     * ".../cass/src". If getObjectType fails, objType stays null and getTypeName throws
     * NullPointerException.
     */
    private ICassiusEvent createDefaultCassiusEvent()
    {
        String event = "NewFile";
        String objectName = "Source folder";
        String objectId = "/home/users/sampleuser/cass/src";
        ICassiusObjectType objType = null;
        
        try {
			objType = cassiusAPI.getObjectType("FileMonitor", "Directory");
		} catch (CassiusNSException e) {
			e.printStackTrace();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
        String objTypeName = objType.getTypeName();
        String person = "me";
        String summary = "indicates that a new file was created";
        String place = "here";
        byte[] data = null;
        long value = 0;
        long timestamp = System.currentTimeMillis();

        return new CassiusEvent(event, objectName, objectId, objTypeName,
                                person, summary, place, data, value, timestamp,
                                null);
    }

    
    /**
     * Matches none of the subscriptions. ObjectID ends in "src2", and "OpenFile" is neither
     * NewFile nor ChildRemoved.
     */
    private ICassiusEvent createDifferentCassiusEvent()
    {
        String event = "OpenFile";
        String objectName = "Source folder";
        String objectId = "/home/users/sampleuser/cass/src2";
        ICassiusObjectType objType = null;
        
        try {
			objType = cassiusAPI.getObjectType("FileMonitor", "Directory");
		} catch (CassiusNSException e) {
			e.printStackTrace();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
        String objTypeName = objType.getTypeName();
        String person = "me";
        String summary = "indicates that a new file was created";
        String place = "here";
        byte[] data = null;
        long value = 0;
        long timestamp = System.currentTimeMillis();

        return new CassiusEvent(event, objectName, objectId, objTypeName,
                                person, summary, place, data, value, timestamp,
                                null);
    }
    
    /**
     * An interrupt is printed and swallowed, so the wait can end early and the thread's interrupt
     * flag is cleared.
     */
    private void pause(long value)
    {
        System.out.println();
        System.out.println("---Pausing for " + value + "ms...");

        try {
            Thread.sleep(value);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }

        System.out.println();
    }


    /**
     * Inner class, so it needs an enclosing test instance. Extending UnicastRemoteObject exports
     * it on construction. The server calls the two notification methods, and the test reads the
     * flags.
     */
    public class CassiusSubscriber 
        extends UnicastRemoteObject 
        implements RemoteCassiusSubscriberInterface
    {
		private static final long serialVersionUID = 1L;
		
		public boolean gotNotification = false;
        public boolean gotNotificationNotReceived = false;
    
        protected CassiusSubscriber() 
            throws RemoteException
        {
            super();
        }
        
        /**
         * Must be called before each publish and pull round; the flags are never cleared
         * otherwise.
         */
        public void reset()
        {
            gotNotification = false;
            gotNotificationNotReceived = false;
        }
        
        public void notificationsNotReceived()
        {
            gotNotificationNotReceived = true;
            System.out.println("----CassiusSubscriber: got notification NOT received message");
        }
    
        /**
         * A null array throws NullPointerException after the flag has been set.
         */
        public void notificationsReceived(ICassiusEvent[] inNotifications)
        {
            gotNotification = true;

            System.out.println("----CassiusSubscriber: got notifications:");
            for(int i = 0; i < inNotifications.length; i++) {
                System.out.println(inNotifications[i]);
            }
        }
    }
    
    
}
