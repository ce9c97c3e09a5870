/*
 * Runs every test once for each server type listed by types(), against the API instance that
 * CassiusNSServer gives for that type. Each test creates its own account, and the account name
 * includes the type, so accounts from different runs and tests stay apart. Delivery is checked by
 * publishing, sleeping 1.5 s and then pulling. The Subscriber helper records whatever the pull
 * hands to its callbacks, and take() reads that record.
 */
package blackbox.cassius.kernel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.junit.Assume.assumeTrue;

import blackbox.cassius.API.ICassiusAccountListener;
import blackbox.cassius.API.ICassiusEvent;
import blackbox.cassius.API.ICassiusNotificationServerAPI;
import blackbox.cassius.API.ICassiusObject;
import blackbox.cassius.API.ICassiusSubscriberInterface;
import blackbox.cassius.API.ICassiusSubscription;
import blackbox.cassius.kernel.datamodel.CassiusEvent;
import blackbox.cassius.server.corbans.CORBACassiusAPIImplementation;

import config.GlobalConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameters;
import org.omg.CosNotifyChannelAdmin.ConsumerAdmin;
import org.omg.CosNotifyChannelAdmin.StructuredProxyPushSupplierHelper;

/**
 * The object tree, account listeners, pulling, keeping and clearing notifications, numeric constraints and parsing errors, on every infrastructure
 * (the notification service and the JavaSpace of .ci/run; the others run in this JVM).
 */
@RunWith(Parameterized.class)
public class CassiusServersTest {

	/**
	 * The {0} pattern labels each run with its server type.
	 */
	@Parameters(name = "{0}")
	public static Collection<Object[]> types() {
		return Arrays.asList(new Object[][] {{GlobalConfig.SERVER_TYPE.NATIVE}, {GlobalConfig.SERVER_TYPE.SIENA},
				{GlobalConfig.SERVER_TYPE.CORBA_NS}, {GlobalConfig.SERVER_TYPE.JAVASPACES}, {GlobalConfig.SERVER_TYPE.YANCEES}});
	}

	private final GlobalConfig.SERVER_TYPE type;

	public CassiusServersTest(GlobalConfig.SERVER_TYPE type) {
		this.type = type;
	}

	@Test
	public void objectsListTheChildrenOfTheirParent() throws Exception {
		ICassiusNotificationServerAPI api = CassiusNSServer.getInstance(type);
		String account = "Tree" + type;
		api.createAccount(account, "objects");
		api.addObjectType(account, "Directory", new String[] {"NewFile"}, "a directory");
		String root = api.addObjectToAccount(account, "root", "Directory", null, "root");
		String child = api.addObjectToAccount(account, "child", "Directory", root, "inside root");
		// Only direct children are listed: root has exactly one, child.
		ICassiusObject[] children = api.listAccountObjects(account, root);
		assertEquals(1, children.length);
		assertEquals(child, children[0].getId());
		// A null parent lists every object in the account, nested ones too, so root plus child
		// gives 2.
		assertEquals(2, api.listAccountObjects(account, null).length);
	}

	@Test(timeout = 30000)
	public void notificationsStayUntilDeletedOrClearedAsOlder() throws Exception {
		ICassiusNotificationServerAPI api = CassiusNSServer.getInstance(type);
		String account = "Clear" + type;
		api.createAccount(account, "clearing");
		api.addObjectType(account, "Directory", new String[] {"NewFile"}, "a directory");
		Subscriber subscriber = new Subscriber();
		// Constraint names take the form account.field, so this matches events of this account
		// whose object id is /clear.
		ICassiusSubscription subscription = api.createSubscription(constraint("EQ", account + ".ObjectID", "/clear"));
		api.subscribe(subscriber, subscription);

		long timestamp = System.currentTimeMillis();
		api.publish(event("/clear", 1, timestamp, "payload".getBytes()), account);
		Thread.sleep(1500);
		assertArrayEquals("payload".getBytes(), subscriber.pull(api, subscription, false)[0].getData());
		// Pulling with delete false leaves the notification stored, so a second pull still returns
		// it.
		assertEquals(1, subscriber.pull(api, subscription, false).length);
		// Only notifications later than timestamp + 60 s are asked for; none exist, so the
		// subscriber records null.
		api.pullNotifications(subscriber, subscription, timestamp + 60000, false);
		assertNull("nothing after a later time", subscriber.take());

		// Clearing drops only notifications older than the given time. The event, at timestamp, is
		// newer than timestamp - 60 s and stays.
		api.clearNotifications(account, timestamp - 60000);
		assertEquals("not older: kept", 1, subscriber.pull(api, subscription, false).length);
		api.clearNotifications(account, timestamp + 60000);
		// With the limit at timestamp + 60 s the event is now older and is removed, so the pull
		// reports none.
		assertNull("older: cleared", subscriber.pull(api, subscription, true));
		api.unsubscribe(subscriber);
	}

	@Test(timeout = 30000)
	public void subscriptionsOfOneSubscriberKeepTheirOwnNotifications() throws Exception {
		ICassiusNotificationServerAPI api = CassiusNSServer.getInstance(type);
		String account = "Numbers" + type;
		api.createAccount(account, "numeric constraints");
		api.addObjectType(account, "Directory", new String[] {"NewFile"}, "a directory");
		Subscriber subscriber = new Subscriber();
		ICassiusSubscription greater = api.createSubscription(constraint("GT", account + ".NumericalValue", "5"));
		ICassiusSubscription other = api.createSubscription(constraint("EQ", account + ".ObjectID", "/other"));
		api.subscribe(subscriber, greater);
		api.subscribe(subscriber, other);

		// Of the values 3, 7 and 0, only 7 is greater than 5. The /other event (0) matches only
		// the second subscription, so each pull below expects exactly one event.
		api.publish(event("/numbers", 3, -1, null), account);
		api.publish(event("/numbers", 7, -1, null), account);
		api.publish(event("/other", 0, -1, null), account);
		Thread.sleep(1500);
		ICassiusEvent[] received = subscriber.pull(api, greater, true);
		assertEquals(1, received.length);
		assertEquals(7, received[0].getNumericalValue());
		received = subscriber.pull(api, other, true);
		assertEquals(1, received.length);
		assertEquals("/other", received[0].getObjectId());
		api.unsubscribe(subscriber);
	}

	/** The notification service disconnects one subscription's consumer, as when an admin destroys its proxy supplier. */
	@Test(timeout = 30000)
	public void aDisconnectedConsumerLeavesTheOtherSubscriptionsReceiving() throws Exception {
		// This test needs the notification service's event channel; for every other type it is
		// skipped.
		assumeTrue(type == GlobalConfig.SERVER_TYPE.CORBA_NS);
		ICassiusNotificationServerAPI api = CassiusNSServer.getInstance(type);
		String account = "Disconnect" + type;
		api.createAccount(account, "one consumer disconnected");
		api.addObjectType(account, "Directory", new String[] {"NewFile"}, "a directory");
		ConsumerAdmin admin = CORBACassiusAPIImplementation.getInstance().getEventChannel().default_consumer_admin();
		List<Integer> before = new ArrayList<Integer>();
		// Snapshot of the proxy supplier ids before subscribing. The one id that appears
		// afterwards belongs to the consumer of the /gone subscription.
		for (int id : admin.push_suppliers()) before.add(id);
		Subscriber subscriber = new Subscriber();
		api.subscribe(subscriber, api.createSubscription(constraint("EQ", account + ".ObjectID", "/gone")));
		int gone = -1;
		for (int id : admin.push_suppliers())
			if (!before.contains(id)) gone = id;
		ICassiusSubscription kept = api.createSubscription(constraint("EQ", account + ".ObjectID", "/kept"));
		api.subscribe(subscriber, kept);
		// Disconnects only the /gone consumer. The /kept subscription, made afterwards, must still
		// deliver the event below.
		StructuredProxyPushSupplierHelper.narrow(admin.get_proxy_supplier(gone)).disconnect_structured_push_supplier();

		api.publish(event("/kept", 0, -1, null), account);
		Thread.sleep(1500);
		assertEquals(1, subscriber.pull(api, kept, true).length);
		api.unsubscribe(subscriber);
	}

	@Test
	public void accountListenersHearOnlyOfTheirAccount() throws Exception {
		ICassiusNotificationServerAPI api = CassiusNSServer.getInstance(type);
		String mine = "Mine" + type, other = "Other" + type;
		api.createAccount(mine, "listened to");
		api.createAccount(other, "not listened to");
		final List<String> heard = new ArrayList<String>();
		api.addAccountEventsListener(new ICassiusAccountListener() {
			public void objectAdded(String objectId) {}
			public void objectRemoved(String objectId) {}
			public void objectTypeAdded(String typeName) {
				heard.add(typeName);
			}
			public void objectTypeRemoved(String typeName) {}
		}, mine);
		// Added before MyType and in an account the listener is not registered for, so it must not
		// be heard.
		api.addObjectType(other, "OtherType", new String[] {"NewFile"}, "in the other account");
		api.addObjectType(mine, "MyType", new String[] {"NewFile"}, "in my account");
		// No sleep comes before this check, so the listener must be called before addObjectType
		// returns.
		assertEquals(Arrays.asList("MyType"), heard);
	}

	/** YANCEES reads the subscription only in its server, so only the other four parse in createSubscription. */
	@Test
	public void malformedSubscriptionsAreParsingErrors() throws Exception {
		assumeTrue(type != GlobalConfig.SERVER_TYPE.YANCEES);
		ICassiusNotificationServerAPI api = CassiusNSServer.getInstance(type);
		String one = "<constraint operation=\"EQ\"><name>Acc.ObjectID</name><value>/a</value></constraint>";
		// A name without a dot, an AND holding a single constraint, and an OR holding an element
		// other than a constraint. The inner constraint's name, Acc.ObjectID, is well formed, so
		// only the structure is wrong in the last two.
		String[] malformed = {constraint("EQ", "NoDot", "/a"), "<subscription><AND>" + one + "</AND></subscription>",
				"<subscription><OR>" + one + "<other/></OR></subscription>"};
		for (String subscription : malformed) {
			try {
				api.createSubscription(subscription);
				// fail throws AssertionError, which the catch below does not catch, so an accepted
				// subscription fails the test.
				fail("accepted: " + subscription);
			} catch (CassiusSubscriptionParsingException expected) {
			}
		}
	}

	/**
	 * The arguments go into the XML unescaped, so they must not contain markup characters.
	 */
	private static String constraint(String operation, String name, String value) {
		return "<subscription><constraint operation=\"" + operation + "\"><name>" + name + "</name><value>" + value
				+ "</value></constraint></subscription>";
	}

	private static ICassiusEvent event(String objectId, long value, long timestamp, byte[] data) {
		// Fixed type, action and text fields; only the object id, numerical value, timestamp and
		// data vary, and the data may be null.
		return new CassiusEvent("NewFile", "dir", objectId, "Directory", "me", "summary", "here", data, value, timestamp, null);
	}

	/** Keeps what the last pull delivered: the events, or null when none came. */
	static class Subscriber implements ICassiusSubscriberInterface {
		/**
		 * Written by the server's callbacks and read by the test thread, hence the synchronized
		 * access.
		 */
		private ICassiusEvent[] received;

		public synchronized void notificationsReceived(ICassiusEvent[] array) {
			received = array;
		}

		public synchronized void notificationsNotReceived() {
			received = null;
		}

		synchronized ICassiusEvent[] take() {
			ICassiusEvent[] result = received;
			// Resetting to null means a later pull that brings no callback reads null, not stale
			// events.
			received = null;
			return result;
		}

		ICassiusEvent[] pull(ICassiusNotificationServerAPI api, ICassiusSubscription subscription, boolean delete) throws Exception {
			api.pullNotifications(this, subscription, delete);
			// Read right after the call, so only callbacks made before pullNotifications returns
			// are seen.
			return take();
		}
	}
}
