package blackbox.impromptu.client;

import blackbox.impromptu.API.IFileEvent;
import blackbox.impromptu.API.IImpromptuEvent;
import blackbox.impromptu.API.IImpromptuNotificationServerAPI;
import blackbox.impromptu.API.IImpromptuSubscriberInterface;
import blackbox.impromptu.API.IImpromptuTopicSubscription;
import blackbox.impromptu.API.IPeerEvent;
import blackbox.impromptu.API.ImpromptuNSException;
import blackbox.impromptu.kernel.FileEvent;
import blackbox.impromptu.kernel.ImpromptuNSServer;
import blackbox.impromptu.kernel.ImpromptuSubscription;
import blackbox.impromptu.kernel.PeerEvent;

import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class TestImpromptuAPI
{
	/**
	 * One server instance is shared by every test in the class, so each test adds its own
	 * subscriber to the same instance.
	 */
	static IImpromptuNotificationServerAPI impromptuPeerAPI1 = null;
	/**
	 * Used after each subscribe and after batches of publishes, so every such wait adds 5 s to the
	 * run.
	 */
	static long PAUSE_INTERVAL = 5000; // 5 seconds, in milliseconds
	
	@BeforeClass
	public static void setUp()
	{
		System.out.println("Creating an API instance...");
		
		// Create first Impromptu Node
		try 
		{
			System.out.println("----Creating first Impromptu server instance...");
			// If creation throws, the field stays null and each test then fails on its first call
			// through it.
			impromptuPeerAPI1 = ImpromptuNSServer.getInstance("peer1");
			// Gives the new instance time before the first test subscribes.
			pause(PAUSE_INTERVAL);
		} 
		catch (ImpromptuNSException e) 
		{
			e.printStackTrace();
		}
	}
	
	@AfterClass
	public static void tearDown()
	{
	}
	
	@Test
	public void testEvents()
    {
    	System.out.println("----Testing event creation...");
    	
    	long fileTimeStamp = System.currentTimeMillis();
    	// Argument order is peer, actor, timestamp, file name, action, radius, angle, level; the
    	// asserts below expect 10, 360 and 1 back as radius, angle and level.
    	IFileEvent fileEvent = new FileEvent("peerName", "actorName", fileTimeStamp, "fileName",
				IFileEvent.FILE_ACTION.ADD, 10, 360, 1);
    	System.out.println("----Created fileEvent: " + fileEvent);
    	
    	long peerTimeStamp = System.currentTimeMillis();
    	// Argument order is peer, actor, timestamp, action, color.
    	IPeerEvent peerEvent = new PeerEvent("peerName", "actorName", peerTimeStamp, 
    			IPeerEvent.PEER_ACTION.ADD_PEER, "#BBBBBB");
    	System.out.println("----Created peerEvent: " + peerEvent);
    	
    	// Test file event values
    	System.out.println("----Testing attributes...");
    	assertTrue(fileEvent.getPeerName().equals("peerName"));
    	assertTrue(fileEvent.getActorName().equals("actorName"));
    	assertTrue(fileEvent.getTimestamp() == fileTimeStamp);
    	assertTrue(fileEvent.getFileName().equals("fileName"));
    	assertTrue(fileEvent.getAction() == IFileEvent.FILE_ACTION.ADD);
    	assertTrue(fileEvent.getRadius() == 10);
    	assertTrue(fileEvent.getAngle() == 360);
    	assertTrue(fileEvent.getLevel() == 1);
    	
    	// Test peer event values
    	assertTrue(peerEvent.getPeerName().equals("peerName"));
    	assertTrue(peerEvent.getActorName().equals("actorName"));
    	assertTrue(peerEvent.getTimestamp() == peerTimeStamp);
    	assertTrue(peerEvent.getAction() == IPeerEvent.PEER_ACTION.ADD_PEER);
    	assertTrue(peerEvent.getColor().equals("#BBBBBB"));    	
    }
	
	@Test
	public void testALLEventsSubscription()
    {
		Subscriber mySubscriber = new Subscriber();
		
    	System.out.println("----Creating Subscription");
    	// Create some events for subscription
    	ImpromptuSubscription subscription = 
    			new ImpromptuSubscription(IImpromptuTopicSubscription.TOPIC_TYPE.ALL_EVENTS);
    	
    	// Register some subscribers with parent
    	try 
    	{
    		System.out.println("----Subscribing to: " + subscription);
			impromptuPeerAPI1.subscribe(mySubscriber, subscription);
		} 
    	catch (ImpromptuNSException e) 
    	{
			e.printStackTrace();
		}
    	
    	// Delay to allow for propagation of subscription
    	pause(PAUSE_INTERVAL);
    	
    	System.out.println("----Creating events...");
    	// Add a FileEvent
    	IImpromptuEvent fileEvent = createFileEvent(0);
    	
    	// Add a peer
    	IPeerEvent peerEvent = createPeerEvent(0);
    	System.out.println("----Created event: " + peerEvent);
    		
    	try 
    	{
			impromptuPeerAPI1.publish(fileEvent, false);
			// Spaces the file and peer publishes by 50 ms.
			pause(50); // intentional pause to allow for propagation
			impromptuPeerAPI1.publish(peerEvent, false);
		} 
    	catch (ImpromptuNSException e) 
    	{
			e.printStackTrace();
		}   	
    	
    	// Delay to allow for propagation of events
    	pause(PAUSE_INTERVAL);
    	
    	// Add another set of events
    	fileEvent = createFileEvent(1);
    	pause(50); // intentional pause to allow for propagation
    	peerEvent = createPeerEvent(1);
    	
    	try 
    	{
			impromptuPeerAPI1.publish(fileEvent, false);
			impromptuPeerAPI1.publish(peerEvent, false);
		} 
    	catch (ImpromptuNSException e) 
    	{
			e.printStackTrace();
		}   	
    	
    	// Delay to allow for propagation of events
    	pause(PAUSE_INTERVAL);
    	
    	// Unregister subscription
    	try 
    	{
    		// Unsubscribing first means the counter checked below cannot change from further
    		// deliveries.
    		impromptuPeerAPI1.unsubscribe(mySubscriber, subscription);
		} 
    	catch (ImpromptuNSException e) 
    	{
			e.printStackTrace();
		}
    	
    	// Check that we got the subscription
    	assertTrue(mySubscriber.gotNotificatoin);
    	System.out.println("----Number of notifications received = " + mySubscriber.notificationCounter);
    	// Two rounds of one file event plus one peer event: 2 + 2 = 4.
    	assertTrue(mySubscriber.notificationCounter == 4);
    }
	
	@Test
	public void testSpecificEventsSubscription()
    {
    	System.out.println("----Creating FileEvent Subscription");
    	
    	// Create some events for subscription
   		Subscriber fileEventSubscriber = new Subscriber();		
    	ImpromptuSubscription fileEventSub = 
    			new ImpromptuSubscription(IImpromptuTopicSubscription.TOPIC_TYPE.FILE_EVENTS);
    	
    	// Register some subscribers with parent
    	try 
    	{
    		System.out.println("----Subscribing to: " + fileEventSub);
			impromptuPeerAPI1.subscribe(fileEventSubscriber, fileEventSub);
		} 
    	catch (ImpromptuNSException e) 
    	{
			e.printStackTrace();
		}
    	
    	// Delay to allow for propagation of subscription
    	pause(200);
    	
    	System.out.println("----Creating PeerEvent Subscription");
    	
    	// Create some events for subscription
   		Subscriber peerEventSubscriber = new Subscriber();		
    	ImpromptuSubscription peerEventSub = 
    			new ImpromptuSubscription(IImpromptuTopicSubscription.TOPIC_TYPE.PEER_EVENTS);
    	
    	// Register some subscribers with parent
    	try 
    	{
    		System.out.println("----Subscribing to: " + peerEventSub);
			impromptuPeerAPI1.subscribe(peerEventSubscriber, peerEventSub);
		} 
    	catch (ImpromptuNSException e) 
    	{
			e.printStackTrace();
		}
    	
    	// Delay to allow for propagation of subscriptions
    	pause(PAUSE_INTERVAL);
    	
    	// Add events to allow for delivery
    	int counter = 0;
    	try
    	{
    		IImpromptuEvent fileEvent = null, peerEvent = null;
			// Five rounds of one file and one peer event, with counter 0 to 4 giving distinct peer
			// names.
			for( int i = 0; i < 5; i++ )
			{
				fileEvent = createFileEvent(counter);
				peerEvent = createPeerEvent(counter);
				impromptuPeerAPI1.publish(fileEvent, false);
				
				// intentional pause to allow delivery
				pause(100);
				impromptuPeerAPI1.publish(peerEvent, false);
				
				pause(100);
				counter++;
			}
			// Five more peer events only, counter 5 to 9, so totals are 10 peer and 5 file.
			for( int i = 0; i < 5; i++ )
			{
				peerEvent = createPeerEvent(counter);
				impromptuPeerAPI1.publish(peerEvent, false);
				counter++;
				
				// intentional pause to allow delivery
				pause(200);
			}
		} 
    	catch (ImpromptuNSException e) 
		{
			e.printStackTrace();
		}   	
    		
    	// Loop with timeout (to prevent locking) while checking for delivery of events 
    	long timeout = 20000; // 20 seconds
    	// Polls every 200 ms until both totals arrive or 20 s pass (100 polls); on timeout the
    	// asserts below fail.
    	while( (peerEventSubscriber.notificationCounter < 10 || fileEventSubscriber.notificationCounter < 5) && timeout > 0 )
    	{
    		pause(200);
    		timeout -= 200;
    	}
    	
    	// Unregister subscriptions
    	try 
    	{
    		impromptuPeerAPI1.unsubscribe(fileEventSubscriber, fileEventSub);
    		impromptuPeerAPI1.unsubscribe(peerEventSubscriber, peerEventSub);
		} 
    	catch (ImpromptuNSException e) 
    	{
			e.printStackTrace();
		}
    	
    	System.out.println("----PEER subscriber received a total of " + peerEventSubscriber.notificationCounter + " notifications");
    	System.out.println("----FILE subscriber received a total of " + fileEventSubscriber.notificationCounter + " notifications");
    	
    	// Assert counts
    	assertTrue(peerEventSubscriber.gotNotificatoin);
    	// Exact counts also catch cross-delivery: a file subscriber that also received peer events
    	// would exceed 5.
    	assertTrue(peerEventSubscriber.notificationCounter == 10);
    	assertTrue(fileEventSubscriber.gotNotificatoin);
    	assertTrue(fileEventSubscriber.notificationCounter == 5);
    }
	
	private IFileEvent createFileEvent(int counter)
	{
		System.out.println("----Creating events...");
		// Peer name carries the counter, so events built from different counters always differ;
		// radius is 0 here, unlike the 10 in testEvents.
		IFileEvent fileEvent = new FileEvent(new String("peerName" + counter), "actorName", System.currentTimeMillis(), "fileName",
				IFileEvent.FILE_ACTION.ADD, 0, 360, 1);
		System.out.println("----Created event: " + fileEvent);
		return fileEvent;
	}
	
	private IPeerEvent createPeerEvent(int counter)
	{
		long peerTimeStamp = System.currentTimeMillis();
		IPeerEvent peerEvent = new PeerEvent(new String("peerName" + counter), "actorName", peerTimeStamp, 
				IPeerEvent.PEER_ACTION.ADD_PEER, "#BBBBBB");
		System.out.println("----Created event: " + peerEvent);
		return peerEvent;
	}
	
	@Test
	public void testPublication()
    {
		Subscriber mySubscriber = new Subscriber();
		
    	System.out.println("----Creating Subscription");
    	// Create some events for subscription
    	ImpromptuSubscription subscription = 
    			new ImpromptuSubscription(IImpromptuTopicSubscription.TOPIC_TYPE.FILE_EVENTS);
    	
    	// Register some subscribers with parent
    	try 
    	{
    		System.out.println("----Subscribing to: " + subscription);
			impromptuPeerAPI1.subscribe(mySubscriber, subscription);
		} 
    	catch (ImpromptuNSException e) 
    	{
			e.printStackTrace();
		}
    	
    	// Delay to allow for propagation of subscription
    	pause(PAUSE_INTERVAL);
    	
    	// Add a FileEvent
    	FileEvent fileEvent = new FileEvent("peerName", "actorName", System.currentTimeMillis(), "fileName",
				IFileEvent.FILE_ACTION.MOVE, 0, 360, 1);
    	
    	System.out.println("----Created event: " + fileEvent);
    	
    	// Publish the same event over and over
    	System.out.println("----Publishing same event repeatedly...");
    	// One object is reused and republished; only its peer name changes between publishes, and
    	// all ten are expected to arrive.
    	for( int i = 0; i < 10; i++ )
    	{
    		try 
    		{
    			fileEvent.setPeerName("peerName" + i); // changing some data within the event
				impromptuPeerAPI1.publish(fileEvent, false);
			} 
    		catch (ImpromptuNSException e) 
    		{
				e.printStackTrace();
			}
    	}
    	
    	
    	// Loop with timeout (to prevent locking) while checking for delivery of events 
    	long timeout = 20000; // 20 seconds
    	// Waits up to 20 s (100 polls of 200 ms) for all ten deliveries.
    	while( mySubscriber.notificationCounter < 10 && timeout > 0 )
    	{
    		pause(200);
    		timeout -= 200;
    	}
    	
    	// Unregister subscription
    	try 
    	{
    		impromptuPeerAPI1.unsubscribe(mySubscriber, subscription);
		} 
    	catch (ImpromptuNSException e) 
    	{
			e.printStackTrace();
		}
    	
    	// Check that we got all the events
    	assertTrue(mySubscriber.gotNotificatoin);
    	System.out.println("----Received a total of " + mySubscriber.notificationCounter + " notifications");
    	assertTrue(mySubscriber.notificationCounter == 10);
    }
	
	@Test
	public void testDuplicateEventsFilter()
    {
		Subscriber mySubscriber = new Subscriber();
		
    	System.out.println("----Creating Subscription");
    	// Create some events for subscription
    	ImpromptuSubscription subscription = 
    			new ImpromptuSubscription(IImpromptuTopicSubscription.TOPIC_TYPE.ALL_EVENTS);
    	
    	// Register some subscribers with parent
    	try 
    	{
    		System.out.println("----Subscribing to: " + subscription);
			impromptuPeerAPI1.subscribe(mySubscriber, subscription);
		} 
    	catch (ImpromptuNSException e) 
    	{
			e.printStackTrace();
		}
    	
    	// Delay to allow for propagation of subscription
    	pause(PAUSE_INTERVAL);
    	
    	try
    	{
    	// Publish two or more events of certain types and ensure that only one gets through
    	System.out.println("----Creating READ file event...");
    	// READ action: ten unchanged copies published back to back should collapse to a single
    	// notification.
    	IImpromptuEvent event = new FileEvent("peerName", "actorName", System.currentTimeMillis(), "fileName",
				IFileEvent.FILE_ACTION.READ, 0, 360, 1);   
    	System.out.println("Created event: " + event);
    	
    	// Publish the same event over and over
    	System.out.println("Publishing same event repeatedly...");
    	for( int i = 0; i < 10; i++ )
    	{
    		try 
    		{
    			impromptuPeerAPI1.publish(event, false);
			} 
    		catch (ImpromptuNSException e) 
    		{
				e.printStackTrace();
			}
    	}
    	
    	// Pause to allow event delivery
    	pause(PAUSE_INTERVAL);
    	
    	// Check that only one of the repeated events got through
    	assertTrue(mySubscriber.gotNotificatoin);
    	System.out.println("----Received a total of " + mySubscriber.notificationCounter + " notifications");
    	// Exactly one delivery is expected from the ten READ publishes.
    	assertTrue(mySubscriber.notificationCounter == 1);
    	
    	// Publish MOVE file event
    	event = new FileEvent("peerName", "actorName", System.currentTimeMillis(), "fileName",
				IFileEvent.FILE_ACTION.MOVE, 0, 360, 1);
    	System.out.println("----Created event: " + event);
    	
    	// Publish the same event over and over
    	System.out.println("----Publishing same event repeatedly...");
    	// Clears the READ count so the MOVE batch is counted from zero.
    	mySubscriber.reset();
    	
    	for( int i = 0; i < 10; i++ )
    	{
    		try 
    		{
				impromptuPeerAPI1.publish(event, false);
			} 
    		catch (ImpromptuNSException e) 
    		{
				e.printStackTrace();
			}
    	}
    	
    	// Loop with timeout (to prevent locking) while checking for delivery of events 
    	long timeout = 20000; // 20 seconds
    	// Waits up to 20 s (100 polls of 200 ms) for all ten deliveries.
    	while( mySubscriber.notificationCounter < 10 && timeout > 0 )
    	{
    		pause(200);
    		timeout -= 200;
    	}
  	    	
    	// Check that we got all the events
    	assertTrue(mySubscriber.gotNotificatoin);
    	System.out.println("----Received a total of " + mySubscriber.notificationCounter + " notifications");
    	// Unlike READ, ten identical MOVE events are all expected to be delivered.
    	assertTrue(mySubscriber.notificationCounter == 10);
    	}
    	finally
    	{
    		// Unregister subscription
    		try 
    		{
    			impromptuPeerAPI1.unsubscribe(mySubscriber, subscription);
    		} 
    		catch (ImpromptuNSException e) 
    		{
    			e.printStackTrace();
    		}
    	}
    }
	
	
	
	/**
	 * An interrupt is printed and swallowed, so the sleep can end early and the test carries on.
	 */
	private static void pause(long i)
	{
		System.out.println("----Pausing for " + i + "ms...");
		try 
		{
			Thread.sleep(i);
		} 
		catch (InterruptedException e) 
		{
			e.printStackTrace();
		}
	}
	
	/// SUBSCRIBER CLASS
	public class Subscriber implements IImpromptuSubscriberInterface
    {		
    	public int notificationCounter = 0;
    	public boolean gotNotificatoin = false;

    	/**
    	 * Counts every delivered event whatever its type; the tests compare the count against
    	 * exact totals.
    	 */
    	@Override
    	public void notify(IImpromptuEvent event)
    	{
    		gotNotificatoin = true;
			notificationCounter++;
			System.out.println("----Got event:");
			System.out.println(event);
    	}
    	
    	/**
    	 * Clears both fields together, so gotNotificatoin stays true exactly when
    	 * notificationCounter is above zero.
    	 */
    	public void reset()
    	{
    		notificationCounter = 0;
        	gotNotificatoin = false;
    	}
    } // End of subscriber
	
	
	
}
