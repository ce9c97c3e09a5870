/*
 * Checks the Cassius notification server over RMI, once for each server type the parameters list.
 * Each test starts the server's main in a daemon thread and waits for the static server field to
 * be set. It then drives the server through the RMI client API. A model listener writes what it
 * hears into a queue, and the test compares that queue with the subscribe and unsubscribe calls it
 * made. The Subscriber class turns pull callbacks into a queue, so a test can wait for the result
 * of a pull.
 */
package blackbox.cassius.rmi;

import static org.junit.Assert.assertEquals;

import blackbox.cassius.API.ICassiusEvent;
import blackbox.cassius.API.ICassiusModelListener;
import blackbox.cassius.API.ICassiusNotificationServerAPI;
import blackbox.cassius.API.ICassiusSubscriberInterface;
import blackbox.cassius.API.ICassiusSubscription;
import blackbox.cassius.kernel.datamodel.CassiusEvent;

import config.GlobalConfig;

import java.util.Arrays;
import java.util.Collection;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameters;

/**
 * A subscriber with two subscriptions unsubscribes one, and a model listener hears of both, through the RMI
 * server that CassiusRMIServer starts and CassiusRMIClient; each round binds a new server on its infrastructure.
 */
@RunWith(Parameterized.class)
public class CassiusRMIServerTest {

	/**
	 * The display name "{0}" puts the server type into each round's test name, so a failure shows
	 * which type failed.
	 */
	@Parameters(name = "{0}")
	public static Collection<Object[]> types() {
		// Two rounds run, NATIVE and then SIENA, and each round gets its own instance of the test
		// class.
		return Arrays.asList(new Object[][] {{GlobalConfig.SERVER_TYPE.NATIVE}, {GlobalConfig.SERVER_TYPE.SIENA}});
	}

	private final GlobalConfig.SERVER_TYPE type;

	public CassiusRMIServerTest(GlobalConfig.SERVER_TYPE type) {
		this.type = type;
	}

	/**
	 * Sets the server type before main runs, because main reads the global default type. Clearing
	 * the static cassius field first makes the loop below wait for this round's server and not see
	 * the server left from the last round. The thread is a daemon so that it does not keep the JVM
	 * alive. The test timeout bounds the 100 ms polling loop.
	 */
	private ICassiusNotificationServerAPI startServer() throws Exception {
		GlobalConfig.defaultServerType = type;
		CassiusRMIServer.cassius = null;
		Thread server = new Thread() {
			public void run() {
				CassiusRMIServer.main(new String[0]);
			}
		};
		server.setDaemon(true);
		server.start();
		while (CassiusRMIServer.cassius == null)
			Thread.sleep(100);
		return CassiusRMIClient.getInstance();
	}

	@Test(timeout = 60000)
	public void unsubscribingOneSubscriptionKeepsTheOtherAndListenersHearOfThem() throws Exception {
		ICassiusNotificationServerAPI api = startServer();

		final BlockingQueue<String> model = new LinkedBlockingQueue<String>();
		// A listener with no delay, so each event reaches the queue as soon as the server reports
		// it.
		api.addModelEventsListener(listener(model, 0));
		// The account name carries the type, for example "RemoteNATIVE", so the accounts of the
		// two rounds differ.
		String account = "Remote" + type;
		api.createAccount(account, "two subscriptions");
		api.addObjectType(account, "Directory", new String[] {"NewFile"}, "a directory");
		Subscriber subscriber = new Subscriber();
		ICassiusSubscription one = api.createSubscription(objectId(account, "/one"));
		ICassiusSubscription two = api.createSubscription(objectId(account, "/two"));
		api.subscribe(subscriber, one);
		// poll waits up to 10 seconds. On a timeout it returns null, and the assertion then fails.
		assertEquals("posted " + one.getId(), model.poll(10, TimeUnit.SECONDS));
		api.subscribe(subscriber, two);
		assertEquals("posted " + two.getId(), model.poll(10, TimeUnit.SECONDS));
		api.unsubscribe(subscriber, one);
		assertEquals("removed " + one.getId(), model.poll(10, TimeUnit.SECONDS));

		// Events go to both objects, but only the subscription to "/two" is still active, so only
		// that pull should deliver anything.
		api.publish(new CassiusEvent("NewFile", "dir", "/one", "Directory", "me", "s", "here", null, 0, -1, null), account);
		api.publish(new CassiusEvent("NewFile", "dir", "/two", "Directory", "me", "s", "here", null, 0, -1, null), account);
		assertEquals("/two", subscriber.pull(api, two)[0].getObjectId());
		// An empty array here is what notificationsNotReceived queues when a pull has nothing to
		// deliver.
		assertEquals("unsubscribed: nothing", 0, subscriber.pull(api, one).length);
	}

	/** A subscribe and an unsubscribe are done when they return: a listener that takes its time has heard of both. */
	@Test(timeout = 60000)
	public void subscribeAndUnsubscribeAreDoneWhenTheyReturn() throws Exception {
		ICassiusNotificationServerAPI api = startServer();
		final BlockingQueue<String> model = new LinkedBlockingQueue<String>();
		// The 300 ms delay per event makes the test fail if subscribe or unsubscribe returns
		// before its listener has finished.
		api.addModelEventsListener(listener(model, 300));
		ICassiusSubscription one = api.createSubscription(objectId("Quick" + type, "/one"));
		Subscriber subscriber = new Subscriber();
		api.subscribe(subscriber, one);
		api.unsubscribe(subscriber, one);
		// The queue is read at once, without waiting, so both entries must already be there, in
		// the order posted then removed.
		assertEquals("[posted " + one.getId() + ", removed " + one.getId() + "]", model.toString());
	}

	/** A model listener that takes delay ms over each subscription it hears of. */
	private static ICassiusModelListener listener(final BlockingQueue<String> model, final long delay) {
		return new ICassiusModelListener() {
			public void accountCreated(String name) {}
			public void accountDeleted(String name) {}
			public void subscriptionPosted(ICassiusSubscription s) {
				heard("posted " + s.getId());
			}
			public void subscriptionRemoved(ICassiusSubscription s) {
				heard("removed " + s.getId());
			}
			// Sleeps first and only then records the event, so a caller that does not wait for the
			// listener finds the queue still empty. An interrupt is rethrown unchecked, because
			// the listener methods declare no exceptions.
			private void heard(String what) {
				try {
					Thread.sleep(delay);
				} catch (InterruptedException e) {
					throw new RuntimeException(e);
				}
				model.add(what);
			}
		};
	}

	/**
	 * Builds a subscription with one EQ constraint on the attribute "<account>.ObjectID". For
	 * example, ("RemoteNATIVE", "/one") matches events whose RemoteNATIVE.ObjectID is "/one".
	 */
	private static String objectId(String account, String value) {
		return "<subscription><constraint operation=\"EQ\"><name>" + account + ".ObjectID</name><value>" + value
				+ "</value></constraint></subscription>";
	}

	/** Hands on what each pull delivers over RMI: the events, or none. */
	static class Subscriber implements ICassiusSubscriberInterface {
		/**
		 * Each callback adds one entry, so each pull can be matched to the next entry taken from
		 * the queue.
		 */
		private final BlockingQueue<ICassiusEvent[]> pulled = new LinkedBlockingQueue<ICassiusEvent[]>();

		public void notificationsReceived(ICassiusEvent[] array) {
			pulled.add(array);
		}

		public void notificationsNotReceived() {
			pulled.add(new ICassiusEvent[0]);
		}

		/**
		 * Requests the notifications and then waits up to 10 seconds for the callback. It returns
		 * null if no callback arrives in time.
		 */
		ICassiusEvent[] pull(ICassiusNotificationServerAPI api, ICassiusSubscription subscription) throws Exception {
			api.pullNotifications(this, subscription, true);
			return pulled.poll(10, TimeUnit.SECONDS);
		}
	}
}
