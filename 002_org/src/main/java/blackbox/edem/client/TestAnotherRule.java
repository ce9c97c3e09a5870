/*
 * Checks that a rule subscription produces a notification after three events are published. Three
 * filters are built from events that set only their class (A, B, C) and are combined into a
 * conjunctive pattern. The pattern is wrapped with a record action whose begin and end guards
 * match classes A and C. A counting listener subscribes with the rule, and after a pause events of
 * classes A, B and C are published. The counter is then polled until it reaches one or the timeout
 * ends, the result is asserted, and the listener unsubscribes.
 */
package blackbox.edem.client;

import blackbox.edem.API.EdemNSException;
import blackbox.edem.API.IAction;
import blackbox.edem.API.IEdemEvent;
import blackbox.edem.API.IEdemNotificationServerAPI;
import blackbox.edem.API.IEdemSubscriberInterface;
import blackbox.edem.API.IEventFilter;
import blackbox.edem.API.IGuard;
import blackbox.edem.API.INotification;
import blackbox.edem.API.IPattern;
import blackbox.edem.API.IRule;
import blackbox.edem.kernel.EdemEvent;
import blackbox.edem.kernel.EdemNSServer;
import blackbox.edem.kernel.Guard;
import blackbox.edem.kernel.Pattern;
import blackbox.edem.kernel.RecordEventsAndPatternsAction;
import blackbox.edem.kernel.Rule;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class TestAnotherRule {

	static IEdemNotificationServerAPI edemAPI;
	/**
	 * waitForNotifications and the final assertion read this field, so the listener assigned at
	 * the start of the test must be the same one passed to subscribe.
	 */
	SubscriptionListener mySubscriber = new SubscriptionListener();
	boolean print = true;

	@BeforeClass
	public static void setUp() {
		System.out.println ( "Creating an API instance..." );
		try { edemAPI = EdemNSServer.getInstance(); }
		catch (EdemNSException e) { e.printStackTrace();} 
	}
	
	@AfterClass
	public static void tearDown() {}
	

	@Test
	public void testRuleSubscription ()
	{
		System.out.println ( "Running rule subscription..." );
		mySubscriber = new SubscriptionListener();

		// pattern and story
		IEventFilter begin__filter = null, end__filter = null;
		IEventFilter[] filters = new IEventFilter[3];

		// set up events for the rule
		IEdemEvent evt1 = new EdemEvent (null, null, "EventClass_A" );
		IEdemEvent evt2 = new EdemEvent (null, null, "EventClass_B" );
		IEdemEvent evt3 = new EdemEvent (null, null, "EventClass_C" );
		
		IEdemEvent begin__event = new EdemEvent( null, null, "EventClass_A" );
		IEdemEvent end__event   = new EdemEvent( null, null, "EventClass_C" );
		
		
		try {
			filters [0] = edemAPI.createEventFilter( evt1.getEventSpec() );
			filters [1] = edemAPI.createEventFilter( evt2.getEventSpec() );
			filters [2] = edemAPI.createEventFilter( evt3.getEventSpec() );
			begin__filter = edemAPI.createEventFilter( begin__event.getEventSpec() ); 
			end__filter   = edemAPI.createEventFilter( end__event.getEventSpec() );
		}
		catch (EdemNSException e) { e.printStackTrace(); }

		// now we need to create a rule which records the story: start= "<*=EventClass_A|*|*>" end= "<*=EventClass_C|*|*>"
		
		// create a pattern
		IPattern pattern = new Pattern( IPattern.OPERATION_TYPE.CONJUNCT, false, filters );
		
		// create guards
		IGuard beginRecord = new Guard( IGuard.OPERATOR_TYPE.DISJUNCT , begin__filter );
		IGuard endRecord   = new Guard( IGuard.OPERATOR_TYPE.DISJUNCT , end__filter ); 

		// create action
		IAction action = new RecordEventsAndPatternsAction ( beginRecord, endRecord );
		
		try {
			// create rule
			IRule rule = new Rule ( pattern, action ); 
	    	System.out.println( "Created Rule: " + rule.toString() );
	    	
	    	// subscribe 
	    	mySubscriber.reset();
	    	// The static field is reached through the enclosing-instance qualifier; it is the same
	    	// edemAPI that setUp assigned.
	    	TestAnotherRule.this.edemAPI.subscribe( mySubscriber, rule );
		}
		catch (EdemNSException e) { e.printStackTrace(); }

		
		System.out.println( "Subscripiton returned!" );
		pause( 1000 );
    			    	
    	// generate events now
		evt1 = new EdemEvent ( "EventName1", "EventSource", "EventClass_A" );
		evt2 = new EdemEvent ( "EventName2", "EventSource", "EventClass_B" );
		evt3 = new EdemEvent ( "EventName3", "EventSource", "EventClass_C" );
    	
		try {
			edemAPI.publish( evt1 );
			edemAPI.publish( evt2 );
			edemAPI.publish( evt3 );
		}
		catch (EdemNSException e) { throw new RuntimeException( e ); }
		
		// check if all notifications have been received
		waitForNotifications ( 1 ); // rule should be matched at the end
		org.junit.Assert.assertTrue( "Rule notification not received", mySubscriber.getCounter() >= 1 );
		
		try { edemAPI.unsubscribe( mySubscriber ); }
		catch (EdemNSException e) { e.printStackTrace(); }
	}

	/**
	 * Polls every 200 ms until count notifications arrive or time runs out; on timeout it returns
	 * silently, and the caller's assertion fails.
	 */
	private void waitForNotifications (int count)
    {
        final int waitslice = 200;
        // countDown starts at 4000/200 = 20. The check runs after each sleep and breaks when it
        // reads 0, which happens on the 21st pass, so a missing notification costs about 4.2
        // seconds before returning.
        int countDown = 4000/waitslice;
        while ( mySubscriber.getCounter() < count )
        {
            try {
                System.out.println("Waiting for notification. notif. received = " + mySubscriber.getCounter() + " out of " + count);
                Thread.sleep( waitslice );
                if ( countDown-- == 0 ) // 4 seconds = 200ms * 20
                {
                    break;
                }
            }
            catch (InterruptedException e) { e.printStackTrace(); }
        }   
    }

    private void pause ( long time )
    {
        System.out.println("Pausing for " + time + "...");
        try { Thread.sleep( time ); } catch (InterruptedException e) { e.printStackTrace(); }
    }
	

	public class SubscriptionListener implements IEdemSubscriberInterface {

	    private int counter = 0;
	    
	    public int getCounter () { return counter; }
	    public void reset () { counter = 0; }
	    
		public void notify(INotification notif) 
		{
			// The post-increment prints the old value, so the first notification prints #0 and
			// leaves counter at 1.
			System.out.println( "Got notification #" + ( counter++ ) );
		}
	}
	
}
