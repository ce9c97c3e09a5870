/*
 * Exercises basic calls of the notification server API. Subscribing with a null filter must throw
 * EdemNSException, and a filter built from a spec string must subscribe without error. An event
 * must return the name, source and class it was built with, and publish must succeed. The API
 * comes from setUp once per class, and the listener fields each assert the notification type they
 * receive.
 */
package blackbox.edem.client;

import blackbox.edem.API.EdemNSException;
import blackbox.edem.API.IEdemNotificationServerAPI;
import blackbox.edem.API.IEdemSubscriberInterface;
import blackbox.edem.API.IEventFilter;
import blackbox.edem.API.IFilterNotification;
import blackbox.edem.API.INotification;
import blackbox.edem.API.IPatternNotification;
import blackbox.edem.kernel.EdemEvent;
import blackbox.edem.kernel.EdemNSServer;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

public class TestEdemAPI {

	static IEdemNotificationServerAPI edemAPI;
	/**
	 * Both listener fields are built for each test-class instance; fSubscriber is the one that the
	 * filtering tests pass to subscribe.
	 */
	FilterSubscriptionListener fSubscriber = 
    	new FilterSubscriptionListener(); 
	PatternSubscriptionListener pSubscriber = 
    	new PatternSubscriptionListener(); 

	
	@BeforeClass
	public static void setUp() {
		System.out.println ( "Creating an API instance..." );
		try { edemAPI = EdemNSServer.getInstance(); }
		catch (EdemNSException e) { e.printStackTrace();} 
	}
	
	@AfterClass
	public static void tearDown() {}
	
	
	public class FilterSubscriptionListener implements IEdemSubscriberInterface 
	{
		public void notify(INotification notif) {
			System.out.println ( "Got event:" );
			System.out.println( notif.toString() );
			Assert.assertTrue( notif instanceof IFilterNotification );		
		}
	}

	public class PatternSubscriptionListener implements IEdemSubscriberInterface
	{
		public void notify(INotification notif) {
			System.out.println ( "Got event:" );
			System.out.println( notif.toString() );
			Assert.assertTrue( notif instanceof IPatternNotification );
		}
	}

	/**
	 * Unlike the two listeners above, this one expects the notification itself to be an EdemEvent.
	 */
	public class FilterSubscriber implements IEdemSubscriberInterface 
	{
		public void notify(INotification notif) {
			System.out.println ( "Got event:" );
			System.out.println( notif.toString() ); 
			Assert.assertTrue( notif instanceof EdemEvent );
		}
	}
	

	
	/**
	 * Passes only if subscribe throws EdemNSException for a null filter; returning normally or
	 * throwing any other exception fails the test.
	 */
	@Test ( expected = EdemNSException.class )
	public void testTopicBasedFilteringException() throws Exception
	{	IEventFilter filter;
		// didn't specify filterspec
		filter = null;
		edemAPI.subscribe ( fSubscriber, filter );
	}
	
	@Test
	public void testEventFiltering() 
	{ 
		System.out.println( "TestEdemAPI: testing event filtering" );
		
		// The spec has an asterisk in each of its three bar-separated fields.
		String eventSpec = "*|*|*"; 
		IEventFilter filter = null;
		try { filter = edemAPI.createEventFilter( eventSpec ); }
		catch (EdemNSException e1) { e1.printStackTrace(); }
		
		try { edemAPI.subscribe ( fSubscriber, filter ); }
		catch (EdemNSException e) { e.printStackTrace(); Assert.assertTrue ( false ); }
	}
	
	
	@Test
	public void testEdemEvent()
	{
		System.out.println( "TestEdemAPI: testing event object" );

		String 	name = "ACTION_PERFORMED", 
			 	sourceName = "Mysource", 
			 	className = "MyButton.class";
		
		EdemEvent event = new EdemEvent ( name, sourceName, className );
		
		// Each getter must return exactly the string passed to the constructor.
		Assert.assertEquals( event.getName(), name );
		Assert.assertEquals( event.getSourceName(), sourceName );
		Assert.assertEquals( event.getSourceClass(), className );		
	}
	
	
	@Test
	public void testPublish() 
	{
		System.out.println( "TestEdemAPI: testing event publication" );

		EdemEvent event = createDefaultEvent();
				
		// A publish failure is printed and fails the test.
		try { edemAPI.publish( event ); }
		catch (EdemNSException e) { e.printStackTrace(); Assert.assertTrue ( false ); }
		
		// This assertion cannot fail, so the test passes whenever publish did not throw.
		Assert.assertTrue( true );
	}

	
	@Test
	public void testECA()
	{
		// testECA asserts only true, so it always passes.
		Assert.assertTrue( true );
	}
	
	
	
	EdemEvent createDefaultEvent()
	{
		String 	name = "ACTION_PERFORMED", 
			 	sourceName = "Mysource", 
			 	className = "MyButton.class";
		
		EdemEvent event = new EdemEvent ( name, sourceName, className );
		
		return event;
	}
	


}
