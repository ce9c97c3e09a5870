package blackbox.impromptu.server.siena;

import blackbox.impromptu.API.IImpromptuEvent;
import blackbox.impromptu.API.IImpromptuEvent.EVENT_TYPE;
import blackbox.impromptu.API.IImpromptuTopicSubscription;
import blackbox.impromptu.API.IImpromptuTopicSubscription.TOPIC_TYPE;

import siena.Filter;

/**
 * Turns an Impromptu topic subscription into a Siena filter on the EventType attribute that
 * SienaImpromptuEventUtils writes into each notification.
 */
public class SienaImpromptuSubscriptionUtils {

	private static final short EQ = 1;

	/**
	 * FILE_EVENTS matches EventType FILE, PEER_EVENTS matches EventType PEER, and ALL_EVENTS (an
	 * empty filter) matches every notification.
	 */
	public static Filter createSienaSubscription(IImpromptuTopicSubscription sub) {
		Filter filter = new Filter();
		if (sub.getTopic() == TOPIC_TYPE.FILE_EVENTS)
			filter.addConstraint(IImpromptuEvent.ATTR_EVENT_TYPE, EQ, EVENT_TYPE.FILE.toString());
		else if (sub.getTopic() == TOPIC_TYPE.PEER_EVENTS)
			filter.addConstraint(IImpromptuEvent.ATTR_EVENT_TYPE, EQ, EVENT_TYPE.PEER.toString());
		return filter;
	}
}
