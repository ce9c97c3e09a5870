package blackbox.connector;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.ORB;
import org.omg.CosNotification.Property;
import org.omg.CosNotifyChannelAdmin.ClientType;
import org.omg.CosNotifyChannelAdmin.EventChannel;
import org.omg.CosNotifyChannelAdmin.EventChannelFactory;
import org.omg.CosNotifyChannelAdmin.EventChannelFactoryHelper;
import org.omg.CosNotifyChannelAdmin.StructuredProxyPushConsumer;
import org.omg.CosNotifyChannelAdmin.StructuredProxyPushConsumerHelper;

/**
 * Reaches the CORBA Notification Service that the ORB resolves as "NotificationService"
 * (e.g. -DORBInitRef.NotificationService=corbaloc::127.0.0.1:PORT/NotificationService).
 */
public class CORBAConnector {

	/**
	 * The service's event channel: the first one it holds, so that publishers and subscribers in
	 * different processes meet, or a new one.
	 * 
	 * @return the channel, or null if the service can't be reached
	 */
	public static EventChannel createEventChannel(ORB orb) {
		try {
			EventChannelFactory factory = EventChannelFactoryHelper.narrow(
					orb.resolve_initial_references("NotificationService"));
			int[] channels = factory.get_all_channels();
			if (channels.length > 0)
				return factory.get_event_channel(channels[0]);
			return factory.create_channel(new Property[0], new Property[0], new IntHolder());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * A structured push consumer on the channel's default supplier admin, connected with no
	 * supplier: events are pushed into it with push_structured_event.
	 * 
	 * @return the consumer, or null if it can't be obtained
	 */
	public static StructuredProxyPushConsumer createStructuredProxyPushConsumer(EventChannel channel, ORB orb) {
		try {
			StructuredProxyPushConsumer consumer = StructuredProxyPushConsumerHelper.narrow(
					channel.default_supplier_admin().obtain_notification_push_consumer(
							ClientType.STRUCTURED_EVENT, new IntHolder()));
			consumer.connect_structured_push_supplier(null);
			return consumer;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
