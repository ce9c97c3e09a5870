package blackbox.impromptu.kernel.duplicatesfilter;

import blackbox.impromptu.API.IFileEvent;
import blackbox.impromptu.API.IImpromptuEvent;
import blackbox.impromptu.kernel.FileEvent;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Each test builds its own filter, which starts its own GC thread.
 */
public class TestDuplicatesFilter {

	@BeforeClass 
	public static void setUp() { 
		// code that is executed before the first test method 
		System.out.println("Creating an API instance...");
	}
	
	@AfterClass 
	public static void tearDown() { 
		// code that is executed after the last test method 
		//For now there's not real reason for a tearDown
	}

	@Test
	public void testDuplicateEventsFilter() {
		//Filter calls on this listener to deliver notifications 
		FilterListener filterListener = new FilterListener();
		//bind listener with the filter
		DuplicateEventsFilter dupFilter = new DuplicateEventsFilter(filterListener);

		//create 2 READ events for different files
		System.out.println("----Creating READ file event...");
		// The two events differ only in file name, so their signatures differ and each passes
		// once.
		IImpromptuEvent fileEvent1 = new FileEvent("peerName", "actorName", 
				System.currentTimeMillis(), "fileName", IFileEvent.FILE_ACTION.READ, 
				0, 360, 1);
		System.out.println("Created event: " + fileEvent1);
		IImpromptuEvent fileEvent2 = new FileEvent("peerName", "actorName", 
				System.currentTimeMillis(), "fileName2", IFileEvent.FILE_ACTION.READ, 
				0, 360, 1);
		System.out.println("Created event: " + fileEvent2);
		// All 20 calls fall within a few ms, far under INTERVAL, so only the first of each
		// signature passes: 2 in total.
		for (int i=0;i<10;i++){
			dupFilter.handleMessage(fileEvent1);
			dupFilter.handleMessage(fileEvent2);
		}

		//Now check the listener to make sure, we only received 1 notification for each event
		System.out.println("----Received a total of " + filterListener.eventCounter + " notifications");
		Assert.assertTrue(filterListener.gotEvent == true);
		Assert.assertTrue(filterListener.eventCounter == 2);
	
	}
	
	@Test
	public void testDuplicateEventsFilterOutsideInterval() {
		FilterListener filterListener = new FilterListener();
		DuplicateEventsFilter dupFilter = new DuplicateEventsFilter(filterListener);

		//create a single READ file event
		System.out.println("----Creating READ file event...");
		IImpromptuEvent fileEvent = new FileEvent("peerName", "actorName", 
				System.currentTimeMillis(), "fileName", IFileEvent.FILE_ACTION.READ, 
				0, 360, 1);
		System.out.println("Created event: " + fileEvent);

		//send the same event several times, but outside of the configured interval
		for (int i=0;i<10;i++){
			dupFilter.handleMessage(fileEvent);
			// Sleeping at least INTERVAL makes each gap >= INTERVAL, which the filter's >= lets
			// through, so all 10 pass.
			pause(DuplicateEventsFilter.INTERVAL);
		}
		
		//listener should receive all events
		System.out.println("----Received a total of " + filterListener.eventCounter + " notifications");
		Assert.assertTrue(filterListener.gotEvent == true);
		Assert.assertTrue(filterListener.eventCounter == 10);
	
	}

	private void pause(long i) {
		System.out.println("Pausing for "+i+"ms...");
		try {
			Thread.sleep(i);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Implementation of the DuplicateEventsFilterListener (is a peer of the DuplicateEventsFilter
	 */
	public class FilterListener implements DuplicateEventsFilterListener{
		/**
		 * No locking is needed because delivery happens on the test thread inside handleMessage.
		 */
		public int eventCounter = 0;
		boolean gotEvent = false;

		@Override
		public void receiveFilteredEvents(IImpromptuEvent event) {
			gotEvent = true;
			eventCounter++;
			System.out.println("---Got filtered event = " +  event);
		}
		
	}
	
	
}
