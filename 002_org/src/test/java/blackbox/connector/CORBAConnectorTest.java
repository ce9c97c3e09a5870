/*
 * Checks that CORBAConnector can obtain an event channel and a push consumer from a notification
 * service, and that a structured event pushed into that channel comes out at a subscribed
 * consumer. The first test starts the service in the test JVM and points the ORB at it. The second
 * test points the ORB at a port where no service runs.
 */
package blackbox.connector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.jacorb.notification.AbstractChannelFactory;
import org.jacorb.notification.ConsoleMain;
import org.junit.Test;
import org.omg.CORBA.Any;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.ORB;
import org.omg.CosNotification.EventHeader;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.FixedEventHeader;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.StructuredEvent;
import org.omg.CosNotifyChannelAdmin.ClientType;
import org.omg.CosNotifyChannelAdmin.EventChannel;
import org.omg.CosNotifyChannelAdmin.StructuredProxyPushConsumer;
import org.omg.CosNotifyChannelAdmin.StructuredProxyPushSupplier;
import org.omg.CosNotifyChannelAdmin.StructuredProxyPushSupplierHelper;
import org.omg.CosNotifyComm.StructuredPushConsumerPOA;
import org.omg.PortableServer.POAHelper;

/**
 * Starts JacORB's notification service in the test JVM on an ephemeral port.
 */
public class CORBAConnectorTest {

	@Test
	public void channelOfTheServiceDeliversAPushedStructuredEvent() throws Exception {
		// Starts the notification service in this JVM and returns the factory whose IOR the ORB is
		// given below.
		AbstractChannelFactory service = ConsoleMain.newFactory(new String[0]);
		Properties props = new Properties();
		// With this ORB property, resolve_initial_references("NotificationService") returns the
		// service that was just started.
		props.setProperty("ORBInitRef.NotificationService", service.getIOR());
		ORB orb = ORB.init(new String[0], props);
		try {
			EventChannel channel = CORBAConnector.createEventChannel(orb);
			StructuredProxyPushConsumer consumer = CORBAConnector.createStructuredProxyPushConsumer(channel, orb);
			// A second call must return an equivalent reference, meaning the connector hands back
			// the same channel and does not create a new one each time.
			assertTrue(channel._is_equivalent(CORBAConnector.createEventChannel(orb)));

			final BlockingQueue<StructuredEvent> received = new LinkedBlockingQueue<StructuredEvent>();
			// The root POA manager must be active before the servant can receive calls. Until
			// then, pushes to the servant would not be dispatched.
			POAHelper.narrow(orb.resolve_initial_references("RootPOA")).the_POAManager().activate();
			StructuredPushConsumerPOA subscriber = new StructuredPushConsumerPOA() {
				public void push_structured_event(StructuredEvent e) {
					received.add(e);
				}
				public void disconnect_structured_push_consumer() {
				}
				public void offer_change(EventType[] added, EventType[] removed) {
				}
			};
			// obtain_notification_push_supplier returns a generic proxy, so it is narrowed to the
			// structured supplier type before a consumer is connected to it.
			StructuredProxyPushSupplier supplier = StructuredProxyPushSupplierHelper.narrow(
					channel.default_consumer_admin().obtain_notification_push_supplier(ClientType.STRUCTURED_EVENT, new IntHolder()));
			supplier.connect_structured_push_consumer(subscriber._this(orb));

			Any data = orb.create_any();
			data.insert_string("FileMonitor");
			// An event of type EDEM/EdemEvent whose only filterable property is AccountName =
			// "FileMonitor". The body is an empty Any.
			consumer.push_structured_event(new StructuredEvent(
					new EventHeader(new FixedEventHeader(new EventType("EDEM", "EdemEvent"), "e1"), new Property[0]),
					new Property[] {new Property("AccountName", data)}, orb.create_any()));

			// Delivery is asynchronous, so the test waits up to 10 seconds. A null result after a
			// timeout would fail the next assertion.
			StructuredEvent event = received.poll(10, TimeUnit.SECONDS);
			assertEquals("EdemEvent", event.header.fixed_header.event_type.type_name);
			assertEquals("FileMonitor", event.filterable_data[0].value.extract_string());
		} finally {
			// Shuts down the ORB and destroys the service even when an assertion fails, so the
			// next test does not find a service running.
			orb.shutdown(false);
			service.destroy();
		}
	}

	@Test
	public void noChannelWhereNoServiceRuns() {
		Properties props = new Properties();
		// Nothing listens on port 1, and zero retries make the connection fail at once. The
		// connector must then return null and not throw.
		props.setProperty("ORBInitRef.NotificationService", "corbaloc::127.0.0.1:1/NotificationService");
		props.setProperty("jacorb.retries", "0");
		ORB orb = ORB.init(new String[0], props);
		assertNull(CORBAConnector.createEventChannel(orb));
		orb.shutdown(false);
	}
}
