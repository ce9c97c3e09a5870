/*
 * A JUnit test that subscribes one peer to file events and checks how many notifications reach it.
 * setUp creates the peer "peer1" through the default server type and stores it in a static field.
 * subscribeLocally then registers a Subscriber for FILE_EVENTS and polls the Subscriber's volatile
 * fields from the test thread. It passes when exactly one notification arrives first, the total
 * reaches exactly 11 within five seconds, and nothing more comes within one second after reset.
 * Those counts line up with Step2_ImpromptuPeerPublisher, which sends ten identical READ events
 * and then ten MOVE events under distinct peer names.
 */
package blackbox.impromptu.client.peers;

import blackbox.impromptu.API.IImpromptuEvent;
import blackbox.impromptu.API.IImpromptuNotificationServerAPI;
import blackbox.impromptu.API.IImpromptuSubscriberInterface;
import blackbox.impromptu.API.IImpromptuTopicSubscription;
import blackbox.impromptu.API.ImpromptuNSException;
import blackbox.impromptu.kernel.ImpromptuNSServer;
import blackbox.impromptu.kernel.ImpromptuSubscription;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

public class Step1_ImpromptuPeerSubscriber {

	/**
	 * Shared between setUp and the test method; it stays null if setUp fails before assigning it.
	 */
	static IImpromptuNotificationServerAPI impromptuPeerAPI1 = null;

	@BeforeClass
	public static void setUp() {

		System.out.println("----Connecting to Impromptu...");

		System.out.println("----Creating first Yancees instance...");

		// created first Yancees instance
		try {
			// If this throws, the setup fails and the cause is reported.
			impromptuPeerAPI1 = ImpromptuNSServer.getInstance("peer1");
		} catch (ImpromptuNSException e) {
			throw new RuntimeException(e);
		}
	}

	@Test
	public void subscribeLocally() {

		System.out.println("----Creating FileEvent Subscription");
		Subscriber fileEventSubscriber = new Subscriber();

		// 1. Create a file event subscription
		ImpromptuSubscription fileEventSub = new ImpromptuSubscription(
				IImpromptuTopicSubscription.TOPIC_TYPE.FILE_EVENTS);

		// 2. Subscribe to the notification server
		try {
			System.out.println("----Subscribing to: " + fileEventSub);
			impromptuPeerAPI1.subscribe(fileEventSubscriber, fileEventSub);
		} catch (ImpromptuNSException e) {
			throw new RuntimeException(e);
		}

		pause(1000);

		System.out
				.println("----Waiting for a single notification out of 10...");
		// This loop has no timeout, so the test blocks forever if the first notification never
		// arrives.
		while (!fileEventSubscriber.gotNotificatoin)
			pause(200);
		// This passes only if no second notification has landed before the check runs, so it needs
		// a pause between the two batches.
		Assert.assertTrue(fileEventSubscriber.notificationCounter == 1);

		System.out.println("----Waiting for 10 more notifications...");
		// A budget of 5000 ms in 200 ms steps allows at most 25 polls, and the loop leaves early
		// once the counter reaches 11.
		int timeout = 5000;
		while (fileEventSubscriber.notificationCounter < 11 && timeout > 0) {
			pause(200);
			timeout -= 200;
			System.out.println("----Notifications received = "
					+ fileEventSubscriber.notificationCounter);
		}
		// 11 is the first notification plus ten more; an extra duplicate fails this check just as
		// a shortfall does.
		Assert.assertTrue(fileEventSubscriber.notificationCounter == 11);
		// Clearing both fields lets the final phase detect any arrival at all.
		fileEventSubscriber.reset();

		System.out
				.println("----Waiting for notifications that should never come...");
		timeout = 1000;
		while (!fileEventSubscriber.gotNotificatoin && timeout > 0) {
			pause(200);
			timeout -= 200;
		}
		Assert.assertFalse(fileEventSubscriber.gotNotificatoin);
	}

	/**
	 * An interrupt is printed and then swallowed, so the sleep can end early without the caller
	 * knowing.
	 */
	public static void pause(long timeout) {
		try {
			Thread.sleep(timeout);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public class Subscriber implements IImpromptuSubscriberInterface {

		// how many notifications we've got so far
		public volatile int notificationCounter = 0;
		public volatile boolean gotNotificatoin = false;

		@Override
		public synchronized void notify(IImpromptuEvent event) {
			gotNotificatoin = true;
			notificationCounter++;
			System.out.println("----Got event:");
			System.out.println(event);
		}

		public synchronized void reset() {
			notificationCounter = 0;
			gotNotificatoin = false;
		}
	}
}
