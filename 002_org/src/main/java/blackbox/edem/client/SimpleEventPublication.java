/*
 * Publishes one fixed event through the notification server API, which is fetched once before the
 * tests. The event is built from name, source and class strings and sent with publish. The test
 * only prints and asserts nothing.
 */
package blackbox.edem.client;

import blackbox.edem.API.EdemNSException;
import blackbox.edem.API.IEdemNotificationServerAPI;
import blackbox.edem.kernel.EdemEvent;
import blackbox.edem.kernel.EdemNSServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class SimpleEventPublication {

	static IEdemNotificationServerAPI edemAPI;
	
	
	@BeforeClass
	public static void setUp() {
		System.out.println ( "Creating an API instance..." );
		// If getInstance throws, the error is only printed and edemAPI stays null, so the later
		// publish call throws NullPointerException.
		try { edemAPI = EdemNSServer.getInstance(); }
		catch (EdemNSException e) { e.printStackTrace();} 
	}
	
	@AfterClass
	public static void tearDown() {}
	

	@Test
	public void testEventPublication ()
	{

		System.out.println( "Publishing default event..." );
		publishDefaultEvent ();
		
		// The one-second sleep keeps the test running after publish has returned.
		try { Thread.sleep( 1000 ); } catch (InterruptedException e) { e.printStackTrace();}
		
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

    private void publishDefaultEvent () 
    {
        EdemEvent event = getDefaultEvent();
        try { edemAPI.publish( event ); } catch (EdemNSException e) { e.printStackTrace(); }
    }
	
}
