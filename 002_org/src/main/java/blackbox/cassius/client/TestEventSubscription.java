/*
 * Tests the notification server's subscribe, publish and pull cycle against the shared server
 * instance. Each test builds an XML subscription (one constraint, an OR, an AND, or an AND holding
 * an OR), parses it with createSubscription and hands it to subscriptionTask. That method makes
 * sure the FileMonitor account and Directory type exist, subscribes a fresh CassiusSubscriber and
 * then runs three publish-and-pull rounds: a matching event, a non-matching event, and a matching
 * event after unsubscribing. The subscriber's two flags record which callback the server used, and
 * they are reset between rounds. Timing depends only on fixed sleeps between subscribe, publish
 * and pull.
 */
package blackbox.cassius.client;

import blackbox.cassius.API.CassiusNSException;
import blackbox.cassius.API.ICassiusEvent;
import blackbox.cassius.API.ICassiusNotificationServerAPI;
import blackbox.cassius.API.ICassiusObjectType;
import blackbox.cassius.API.ICassiusSubscriberInterface;
import blackbox.cassius.API.ICassiusSubscription;
import blackbox.cassius.kernel.CassiusNSServer;
import blackbox.cassius.kernel.CassiusSubscriptionParsingException;
import blackbox.cassius.kernel.datamodel.CassiusEvent;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

public class TestEventSubscription {

    //API object
    static ICassiusNotificationServerAPI cassiusAPI;
    // Pause period
    private long PAUSE_INTERVAL = 200; 

    @BeforeClass
    public static void setUp() {
        System.out.println("Creating an API instance...");
        try {
            cassiusAPI = CassiusNSServer.getInstance();
        } catch (CassiusNSException e) {
            e.printStackTrace();
        }

    }

    @AfterClass
    public static void tearDown() {

    }

    /**
     * Every exception from createAccount or addObjectType is treated as "already exists" and
     * ignored, so each test can call this whether or not an earlier test left the account behind.
     */
    private void createAccount() {
        try {
            cassiusAPI.createAccount("FileMonitor", "Objects in this account are part of a filesystem hierarchy");
        } catch (CassiusNSException e) {
            System.err.println("Account: FileMonitoralready exists.");
        }

        // These event names are the values that the Event constraints in the subscriptions compare
        // against.
        String[] eventNames = new String[]{"NewFile", "ChildRemoved"}; 
        try {
            cassiusAPI.addObjectType("FileMonitor", "Directory", eventNames, "Represents a direcotry");
        } catch (CassiusNSException e) {
            System.err.println("ObjectType: Directoryalready exists.");
        }

    }

    /**
     * Single EQ constraint on FileMonitor.ObjectID; the default event's objectId is the same path,
     * while the different event's path ends in src2.
     */
    @Test
    public void testSimpleSubscription() {
        CassiusSubscriber mySubscriber = new CassiusSubscriber();

        // create subscription
        String subString = 
            "<subscription>" 
            + "     <constraint operation=\"EQ\">"
            + "\t\t\t<name> FileMonitor.ObjectID </name>"
            + "\t\t\t<value> /home/users/testuser/cass/src </value>"
            + "     </constraint>"
            + "</subscription>";

        // Starts as null so that a parsing failure, which is only printed, is caught by the
        // assertion below instead of escaping the test.
        ICassiusSubscription subscription = null;
        try {
            subscription = cassiusAPI.createSubscription(subString);
        } catch (CassiusSubscriptionParsingException e) {
            e.printStackTrace();               
        }

        Assert.assertTrue(subscription != null);

        subscriptionTask(subscription);

    }

    /**
     * OR matches when either the ObjectID equals the src path or the Event is ChildRemoved; the
     * default event passes on ObjectID, and the different event (src2, OpenFile) passes neither.
     */
    @Test
    public void testORSubscription() {
        CassiusSubscriber mySubscriber = new CassiusSubscriber();

        // create subscription
        String subString = 
            "<subscription>\t"
            + "<OR>"
            + "     <constraint operation=\"EQ\">"
            + "\t\t\t<name> FileMonitor.ObjectID </name>"
            + "\t\t\t<value> /home/users/testuser/cass/src </value>"
            + "     </constraint>"
            + "     <constraint operation=\"EQ\">"
            + "\t  \t   <name> FileMonitor.Event </name>"
            + "\t  \t\t<value> ChildRemoved </value>"
            + "     </constraint>"
            + "  </OR>"
            + "</subscription>";

        ICassiusSubscription subscription = null;
        try {
            subscription = cassiusAPI.createSubscription(subString);
        } catch (CassiusSubscriptionParsingException e) {
            e.printStackTrace();               
        }

        Assert.assertTrue(subscription != null);

        subscriptionTask(subscription);
    }

    /**
     * AND needs both constraints; the default event has the src path and the event NewFile, so it
     * matches, and the different event fails both.
     */
    @Test
    public void testANDSubscription() {
        CassiusSubscriber mySubscriber = new CassiusSubscriber();

        // create subscription
        String subString = 
            "<subscription>\t"
            + "<AND>"
            + "     <constraint operation=\"EQ\">"
            + "\t\t\t<name> FileMonitor.ObjectID </name>"
            + "\t\t\t<value> /home/users/testuser/cass/src </value>"
            + "     </constraint>"
            + "     <constraint operation=\"EQ\">"
            + "\t  \t   <name> FileMonitor.Event </name>"
            + "\t  \t\t<value> NewFile </value>"
            + "     </constraint>"
            + "  </AND>"
            + "</subscription>";

        ICassiusSubscription subscription = null;
        try {
            subscription = cassiusAPI.createSubscription(subString);
        } catch (CassiusSubscriptionParsingException e) {
            e.printStackTrace();               
        }

        Assert.assertTrue(subscription != null);

        subscriptionTask(subscription);

    }

    /**
     * AND of the ObjectID constraint with an OR over ChildRemoved and NewFile; the default event
     * gives src and NewFile, so true and true, and the different event already fails the ObjectID
     * side.
     */
    @Test
    public void testComplexSubscription() {
        CassiusSubscriber mySubscriber = new CassiusSubscriber();

        // create subscription
        String subString = 
            "<subscription>\t"
            + "<AND>"
            + "     <constraint operation=\"EQ\">"
            + "\t\t\t<name> FileMonitor.ObjectID </name>"
            + "\t\t\t<value> /home/users/testuser/cass/src </value>"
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


        ICassiusSubscription subscription = null;
        try {
            subscription = cassiusAPI.createSubscription(subString);
        } catch (CassiusSubscriptionParsingException e) {
            e.printStackTrace();               
        }

        Assert.assertTrue(subscription != null);

        subscriptionTask(subscription);

    }   

    /**
     * The order of steps matters: the account and type must exist before publishing, and the
     * subscription must be registered before the first publish, or the first round would see no
     * notification.
     */
    private void subscriptionTask(ICassiusSubscription subscription) {

        // Copied from the instance field; subscribe waits twice this long, and every other step
        // waits once.
        long pauseInterval = PAUSE_INTERVAL;
        // A new subscriber for each call, so flags from an earlier test cannot leak into this one.
        CassiusSubscriber mySubscriber = new CassiusSubscriber();
        // Prepare account and object type
        createAccount();

        // We have the subscription
        Assert.assertTrue(subscription != null);

        try {
            // reset subscriber state
            mySubscriber.reset();

            System.out.println("---TestEventSubscription: Subscribing...");
            // Registers the subscriber for this parsed subscription; later pulls and the
            // unsubscribe pass the same pair.
            cassiusAPI.subscribe(mySubscriber, subscription);

            // sleep for 2 pause intervals to let the engine process the new subscription
            pause(2*pauseInterval);

            // create an event
            System.out.println("---TestEventSubscription: Creating CASSIUS event...");
            // Builds the event that every subscription in this class matches.
            ICassiusEvent event = createDefaultCassiusEvent();

            //publish the event
            System.out.println("---TestEventSubscription: Publishing event...");
            // Events are published into the FileMonitor account, the same account the
            // subscriptions name in their constraints.
            cassiusAPI.publish(event, "FileMonitor");

            // wait for processing
            pause(pauseInterval);

            // pull notifications
            System.out.println("---TestEventSubscription: Pulling notifications...");
            // The assertions expect this pull to end in a call to exactly one of the subscriber's
            // two callbacks, which is read only after the next pause.
            cassiusAPI.pullNotifications(mySubscriber, subscription, true);

            pause(pauseInterval);

            // check for received notification
            Assert.assertTrue(mySubscriber.gotNotification);
            // Checking both flags tells a real notification apart from the "not received"
            // callback.
            Assert.assertFalse(mySubscriber.gotNotificationNotReceived);

            // reset the listener
            mySubscriber.reset();

            // publish event that should NOT match the subscription
            event = createDifferentCassiusEvent();
            cassiusAPI.publish(event, "FileMonitor");

            // wait for processing
            pause(pauseInterval);

            // pull notifications
            cassiusAPI.pullNotifications(mySubscriber, subscription, true);

            // wait for notifications
            pause(pauseInterval);

            // check for NOT received notifications
            Assert.assertFalse(mySubscriber.gotNotification);
            // For a non-matching event the test expects the "not received" callback, not silence.
            Assert.assertTrue(mySubscriber.gotNotificationNotReceived);

            //unsubscribe
            cassiusAPI.unsubscribe(mySubscriber, subscription);

            // check for notifications again..
            event = createDefaultCassiusEvent();

            // reset the listener
            mySubscriber.reset();

            // publish event after unsubscribing
            cassiusAPI.publish(event, "FileMonitor");

            // wait for processing
            pause(pauseInterval);

            // pull notifications
            cassiusAPI.pullNotifications(mySubscriber, subscription, true);

            // wait for notifications
            pause(pauseInterval);

            // check for NOT received notifications
            Assert.assertFalse(mySubscriber.gotNotification);
            // After unsubscribing, even a matching event must produce only the "not received"
            // callback.
            Assert.assertTrue(mySubscriber.gotNotificationNotReceived);

            // Deleting the account lets the next test start fresh; if an assertion fails first,
            // the account remains, which createAccount tolerates.
            cassiusAPI.deleteAccount("FileMonitor");
        } catch (CassiusNSException e) {
            // An API error here fails the test.
            e.printStackTrace();
            // Any API error in the sequence fails the test and reports the exception's message.
            Assert.fail("CassiusNSException: " + e.getMessage());
        }


    }

    // creates an event that should match the default subscription
    private ICassiusEvent createDefaultCassiusEvent() {
        // NewFile plus the src path satisfies every constraint used by the four subscriptions.
        String event = "NewFile";
        String objectName = "Source folder";
        String objectId = "/home/users/testuser/cass/src";
        ICassiusObjectType objType = null;

        // lookup the object type
        try {
            // The type name is read back from the server's Directory type instead of being written
            // here.
            objType = cassiusAPI.getObjectType("FileMonitor", "Directory");
        } catch (CassiusNSException e) {
            // object type not found
            e.printStackTrace();
        }

        // event applies to a folder
        String objTypeName = objType.getTypeName();

        // who
        String person = "me";

        String summary = "indicates that a new file was created";

        // where
        String place = "here";

        // objectData
        byte[] data = null;

        // value of the event
        long value = 0;

        //current time
        long timestamp = System.currentTimeMillis();

        // Arguments are, in order: event name, object name, object id, type name, person, summary,
        // place, data, value and timestamp, then a final null.
        return new CassiusEvent(event, objectName, objectId, objTypeName, person, summary, place, data, value, timestamp, null);
    }


    /**
     * Same as the default event except for the event name OpenFile and the object id ending in
     * src2, so that both the Event and the ObjectID constraints fail.
     */
    private ICassiusEvent createDifferentCassiusEvent() {
        String event = "OpenFile";
        String objectName = "Source folder";
        String objectId = "/home/users/testuser/cass/src2";
        ICassiusObjectType objType = null;

        // lookup the object type
        try {
            objType = cassiusAPI.getObjectType("FileMonitor", "Directory");
        } catch (CassiusNSException e) {
            // object type not found
            e.printStackTrace();
        }

        // event applies to a folder
        String objTypeName = objType.getTypeName();

        // who
        String person = "me";

        String summary = "indicates that a new file was created";

        // where
        String place = "here";

        // objectData
        byte[] data = null;

        // value of the event
        long value = 0;

        //current time
        long timestamp = System.currentTimeMillis();

        return new CassiusEvent(event, objectName, objectId, objTypeName, person, summary, place, data, value, timestamp, null);
    }

    /**
     * Blank lines around the message set each wait apart in the console output; an interrupt is
     * printed and shortens the wait.
     */
    private void pause(long value) {
        System.out.println();
        System.out.println("---Pausing for "+ value +"ms...");
        try {
            Thread.sleep(value);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        System.out.println();
    }
    /*
     * Subscriber class: receives notification messages from store
     */
    public class CassiusSubscriber implements ICassiusSubscriberInterface {
        // true if the notifications are received
        public boolean gotNotification = false;
        // true if the notification is NOT received
        public boolean gotNotificationNotReceived = false;

        /**
         * Clears both flags so that each round's assertions see only that round's callbacks.
         */
        public void reset() {
            gotNotification = false;
            gotNotificationNotReceived = false;
        }

        @Override
        public void notificationsNotReceived() {
            // Set when the server reports that no notifications were available for the pull.
            gotNotificationNotReceived = true;
            System.out.println("CassiusSubscriber: got notification NOT received message");
        }

        @Override
        public void notificationsReceived(ICassiusEvent[] inNotifications) {
            // Set for any non-empty delivery; the events are only printed, not checked against the
            // published values.
            gotNotification = true;
            System.out.println("CassiusSubscriber: got notifications:");
            for(int i=0;i<inNotifications.length;i++)
                System.out.println(inNotifications[i].toString());

        }
    }

}
