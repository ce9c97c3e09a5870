/*
 * Subscribes a listener to a content filter built from a fixed event's spec string, then keeps the
 * test running forever so incoming notifications can be printed. The server API is fetched once in
 * setUp and shared with the test through a static field. The listener sets a flag when a
 * notification arrives and asserts that it is a filter notification.
 */
package blackbox.edem.client;

import blackbox.edem.API.EdemNSException;
import blackbox.edem.API.IEdemNotificationServerAPI;
import blackbox.edem.API.IEdemSubscriberInterface;
import blackbox.edem.API.IEventFilter;
import blackbox.edem.API.IFilterNotification;
import blackbox.edem.API.INotification;
import blackbox.edem.kernel.EdemEvent;
import blackbox.edem.kernel.EdemNSServer;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

public class SimpleEventSubscription {
	
	static IEdemNotificationServerAPI edemAPI;

	
    /**
     * As an inner non-static class, each instance belongs to an enclosing test object. gotEvent is
     * set before the type assertion, so even a notification of the wrong type marks the flag.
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
            System.out.println ( "Got event:" );
            System.out.println( notif.toString() );
            gotEvent = true;
            Assert.assertTrue( notif instanceof IFilterNotification );        
        }    
    }
	
	@BeforeClass
	public static void setUp() {
		System.out.println ( "Creating an API instance..." );
		try { edemAPI = EdemNSServer.getInstance(); }
		catch (EdemNSException e) { e.printStackTrace();} 
	}
	
	@AfterClass
	public static void tearDown() {}
	

	@Test
	public void testSimpleSubscription () 
	{
		FilterSubscriptionListener fSubscriber = new FilterSubscriptionListener(); 

		IEventFilter contentFilter = null; 
		String eventSpec = getDefaultEvent().getEventSpec(); 
		System.out.println( "Using eventSpec: " + eventSpec );
        // A failed createEventFilter is only printed, which leaves contentFilter null for the
        // subscribe call below.
        try { contentFilter = edemAPI.createEventFilter( eventSpec ); }
        catch (EdemNSException e1) { e1.printStackTrace(); }
		
        System.out.print (  "TestEventSubscription: posting subscription..." );
        try { 
            edemAPI.subscribe ( fSubscriber, contentFilter );
            Assert.assertTrue ( true );
        } 
        catch (EdemNSException e) { e.printStackTrace(); Assert.fail( e.toString() ); }            
	    System.out.println ( "[OK]" );
	    
	    System.out.println ( "TestEventSubscription: Waiting indefinitely..." );
	    // The loop has no exit, so the test never completes on its own and must be stopped from
	    // outside.
	    while ( true )
        try { Thread.sleep(100); } catch (InterruptedException e) { e.printStackTrace(); }	        

	}

    private EdemEvent getDefaultEvent () 
    {
        EdemEvent newEvent = null;
        String name = "ACTION_PERFORMED"; 
        String sourceName = "Mysource"; 
        String className = "MyButton.class";
        newEvent = new EdemEvent ( name, sourceName, className);
        return newEvent;
    }	

}
