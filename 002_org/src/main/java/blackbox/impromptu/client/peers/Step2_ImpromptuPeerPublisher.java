package blackbox.impromptu.client.peers;

import blackbox.impromptu.API.IFileEvent;
import blackbox.impromptu.API.IImpromptuEvent;
import blackbox.impromptu.API.IImpromptuNotificationServerAPI;
import blackbox.impromptu.API.ImpromptuNSException;
import blackbox.impromptu.kernel.FileEvent;
import blackbox.impromptu.kernel.ImpromptuNSServer;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Publisher half. Run it while Step1_ImpromptuPeerSubscriber is waiting so the subscriber sees
 * each batch.
 */
public class Step2_ImpromptuPeerPublisher {

	static IImpromptuNotificationServerAPI impromptuPeerAPI2 = null;

	@BeforeClass
	public static void setUp() {

		System.out.println("Connecting to Impromptu...");

		System.out.println("----Creating first Yancees instance...");
		// created first Yancees instance
		try {
			impromptuPeerAPI2 = ImpromptuNSServer.getInstance("peer2");
		} catch (ImpromptuNSException e) {
			e.printStackTrace();
		}
		// Gives jmdns time to find peer1 before the first batch goes out.
		pause(5000);
	}

	@Test
	public void testPublicationToPeer() {

		// create a single event
		System.out.println("----Creating READ file event...");
		IImpromptuEvent fileEvent = new FileEvent("peerName", "actorName",
				System.currentTimeMillis(), "fileName",
				IFileEvent.FILE_ACTION.READ, 0, 360, 1);
		System.out.println("Created file event: " + fileEvent);

		// publish that event 10 times
		System.out.println("----Publishing 10 events repeatedly...");
		// The same object is published 10 times unchanged. The subscriber expects exactly one of
		// these.
		for (int i = 0; i < 10; i++)
			try {
				impromptuPeerAPI2.publish(fileEvent, true);
			} catch (ImpromptuNSException e) {
				e.printStackTrace();
			}

		// Step1 counts the first batch before the second one arrives.
		pause(1000);

		// create another event, republished below under a different peer
		// name each time
		fileEvent = new FileEvent("peerName", "actorName",
				System.currentTimeMillis(), "fileName",
				IFileEvent.FILE_ACTION.MOVE, 0, 360, 1);
		System.out
				.println("----Created file event that will pass duplicate filter: "
						+ fileEvent);

		// publish that event 10 times
		System.out.println("----Publishing 10 events repeatedly...");
		for (int i = 0; i < 10; i++) {
			// Giving the same object a new peer name before each publish makes every copy
			// distinct. The subscriber expects all 10.
			fileEvent.setPeerName("peerName" + i);
			try {
				impromptuPeerAPI2.publish(fileEvent, true);
			} catch (ImpromptuNSException e) {
				e.printStackTrace();
			}
		}

		// Separates the second batch from the third.
		pause(1000);
		System.out.println("Publishing 10 events repeatedly...");
		for (int i = 0; i < 10; i++)
			try {
				// This gives names peerName0, peerName10, and so on up to peerName90. The
				// subscriber asserts none of this batch arrives.
				fileEvent.setPeerName("peerName" + 10 * i);
				impromptuPeerAPI2.publish(fileEvent, false);
			} catch (ImpromptuNSException e) {
				e.printStackTrace();
			}
	}

	public static void pause(long timeout) {
		try {
			Thread.sleep(timeout);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
