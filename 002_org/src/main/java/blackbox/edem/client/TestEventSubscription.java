/*
 * Tests the subscription lifecycle on the notification server API. A filter built from an event's
 * spec string must deliver a matching published event, and after unsubscribing no further event
 * may arrive. Each test creates its own listener; its boolean flag is reset before a publish and
 * checked after a fixed sleep, so each check depends on delivery finishing within the wait. A
 * second test subscribes with a filter from an event that sets only the name, and expects delivery
 * of an event with that name plus a source and a class. The API instance is obtained once in setUp
 * and shared through a static field.
 */
package blackbox.edem.client;

import blackbox.edem.API.EdemNSException;
import blackbox.edem.API.IEdemEvent;
import blackbox.edem.API.IEdemNotificationServerAPI;
import blackbox.edem.API.IEdemSubscriberInterface;
import blackbox.edem.API.IEventFilter;
import blackbox.edem.API.IFilter;
import blackbox.edem.API.IFilterNotification;
import blackbox.edem.API.INotification;
import blackbox.edem.kernel.EdemEvent;
import blackbox.edem.kernel.EdemNSServer;

import java.util.HashMap;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

public class TestEventSubscription {

    static IEdemNotificationServerAPI edemAPI;

    @BeforeClass
    public static void setUp() {
        System.out.println( "Creating an API instance..." );
        try {
            edemAPI = EdemNSServer.getInstance();
        } catch ( EdemNSException e ) {
            e.printStackTrace();
        }
    }

    @AfterClass
    public static void tearDown() {
    }

    public void HashMapTesting () 
    {
        IEventFilter contentFilter = null; 
        String eventSpec = getDefaultEvent().getEventSpec();
        try { contentFilter = edemAPI.createEventFilter( eventSpec ); } 
        catch (EdemNSException e) { e.printStackTrace(); }

        HashMap<IFilter,Integer> map = new HashMap<IFilter,Integer>();
        map.put( contentFilter, 1 );
        System.out.println( map.get( contentFilter ) );
    }
    
    
    @Test
    public void testSimpleEventFiltering() 
    { 
        final boolean wait = true;
        final long time = 1000;
        
        FilterSubscriptionListener fSubscriber = new FilterSubscriptionListener();

        IEventFilter eventFilter = null;
        IEdemEvent event = getDefaultEvent();
        String eventSpec = event.getEventSpec(); // gets event filter spec
        
        System.out.println( "Using eventSpec: " + eventSpec );
        try { eventFilter = edemAPI.createEventFilter( eventSpec ); } 
        catch (EdemNSException e2) { e2.printStackTrace(); }
        // If filter creation failed, eventFilter is still null and this call throws
        // NullPointerException, which ends the test here.
        System.out.println( "Subscribing to: " + eventFilter.getFilterSpec() );

        System.out.print (  "TestEventSubscription: posting subscription..." );
        try { 
            edemAPI.subscribe ( fSubscriber, eventFilter ); 
            Assert.assertTrue ( true );
        } 
        
        catch (EdemNSException e) { e.printStackTrace(); }    
        
        System.out.println ( "[OK]" );
        
        // The three-second wait after subscribing comes before the first publish. The flag is
        // reset only afterwards, so nothing that arrives during the wait counts.
        if ( wait ) waitSomeTime( 3*time );
        
        fSubscriber.resetNotificationFlag();

        // event should be delivered 
        publishDefaultEvent();
        
        if ( wait ) waitSomeTime( 2*time );        
        
		Assert.assertTrue ( fSubscriber.gotEvent() );

		// test unsubscription 
		try {
		    // This is the one-argument unsubscribe; the assertFalse below requires it to stop
		    // delivery on this filter.
		    edemAPI.unsubscribe( fSubscriber );
        } 
        catch ( EdemNSException e ) 
        {
            System.out.println( e.getMessage() );
            Assert.assertTrue ( false ); 
        }
		
        fSubscriber.resetNotificationFlag();
        
        // event shouldn't be delivered
		publishDefaultEvent();

        if ( wait ) waitSomeTime( 2*time );

        Assert.assertFalse( fSubscriber.gotEvent() );
		
        try {
			// Either outcome of this second unsubscribe passes, because the catch only prints and
			// asserts true.
			edemAPI.unsubscribe ( fSubscriber, eventFilter );   
		} 
        catch ( EdemNSException e ) {
			System.out.println( e.getMessage() );
			Assert.assertTrue ( true );
		}
        
        
        
        fSubscriber.resetNotificationFlag();
        
        // event shouldn't be delivered        
        publishDefaultEvent();
        
        if ( wait ) waitSomeTime( 3*time );
        
		// The flag must stay false after the third publish for the test to pass.
		Assert.assertFalse( fSubscriber.gotEvent() );   
    }    
    
    
    
    
    public void testEventDeliveryOrder () {
    }    
    

    
    
    @Test 
    public void testDifferentSubscriptions () 
    {
        System.out.println( "Testing different subscriptions...");

        FilterSubscriptionListener fSubscriber = new FilterSubscriptionListener();
        
        // subscribe with a name 
        EdemEvent event = new EdemEvent ( "myName", null, null );
        System.out.println( "EventSpec = " + event.getEventSpec() );
        IEventFilter myFilter = null;
        
        
        try { myFilter = edemAPI.createEventFilter( event.getEventSpec() ); } 
        catch (EdemNSException e2) { e2.printStackTrace(); }
    
        try { 
            System.out.println( "Subscribing to: " + myFilter.toString() );
            edemAPI.subscribe ( fSubscriber, myFilter );   
        } 
        catch (EdemNSException e1) {  
            System.out.println( e1.getMessage() );
            Assert.assertTrue ( false ); 
        }
                
        event = new EdemEvent ( "myName", "some", "something" );
        
        // publish an event
        try { edemAPI.publish( event ); }
        catch (EdemNSException e) { e.printStackTrace(); }
        
        // This is a fixed three-second wait for delivery. The flag is read only after
        // unsubscribing, which does not clear it.
        waitSomeTime ( 3000 );
        
        // The subscription is removed before the check, so it does not stay registered after the test.
        try { edemAPI.unsubscribe( fSubscriber, myFilter ); }
        catch (EdemNSException e) { e.printStackTrace(); }
        
        Assert.assertTrue( fSubscriber.gotEvent() );
    }






    
    /**
     * gotEvent is set before the type assertion, so a notification of any type marks the flag; the
     * printed line carries this class's prefix.
     */
    public class FilterSubscriptionListener implements IEdemSubscriberInterface 
    {
        private boolean gotEvent = false;

        public void resetNotificationFlag () {
            gotEvent = false;        
        }
        
        public boolean gotEvent () {
            return gotEvent;
        }
        
        public void notify(INotification notif) {
            System.out.println ( "TestEventSubscription.FilterSubscriptionListener: Got event:" );
            System.out.println( notif.toString() );
            gotEvent = true;
            Assert.assertTrue( notif instanceof IFilterNotification );        
        }    
    }




    
        
    private EdemEvent getDefaultEvent ()
    {
        EdemEvent newEvent = null;
        String name = "ACTION_PERFORMED";
        String sourceName = "Mysource";
        String className = "MyButton.class";
        newEvent = new EdemEvent ( name, sourceName, className );
        return newEvent;
    }


    private void publishDefaultEvent ()
    {
        EdemEvent event = getDefaultEvent();
        System.out.println( "Publishing event: " + event.toString() );
        try { edemAPI.publish( event ); }
        catch (EdemNSException e) { e.printStackTrace(); }
    }
    

    /**
     * An InterruptedException is printed and the method returns early, so the caller may check the
     * flag before the full wait has passed.
     */
    private void waitSomeTime ( long waittime )
    {
        try {
            System.out.println ( "Waiting for " + waittime + " miliseconds to receive the event..." );
            Thread.sleep( waittime );
        } catch (InterruptedException e) { e.printStackTrace(); }
    }

    
    

}
