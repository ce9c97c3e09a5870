package greybox.edem.server.yancees;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import blackbox.edem.API.EdemNSException;
import blackbox.edem.API.IEdemSubscriberInterface;
import blackbox.edem.API.INotification;
import blackbox.edem.API.IStateFilter;
import blackbox.edem.kernel.tuplespace.ITSTrigger;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Edem's API on an in-process YANCEES made from edemConfiguration.xml, whose tuple space calls
 * the trigger listeners in the thread that sets the state.
 */
public class YanceesEdemAPIImplementationTest {

	@Test
	public void unsubscribingASubscriberDropsItsStateFilters() throws Exception {
		YanceesEdemAPIImplementation api = YanceesEdemAPIImplementation.getLocalInstance();
		final List<INotification> received = new ArrayList<INotification>();
		IEdemSubscriberInterface subscriber = new IEdemSubscriberInterface() {
			public void notify(INotification notification) {
				received.add(notification);
			}
		};
		api.subscribe(subscriber, api.createStateFilter(ITSTrigger.STRING_OPERATIONS.EQS, "unsubscribedState", "on"));
		api.setState("unsubscribedState", "on");
		assertEquals(1, received.size());

		api.unsubscribe(subscriber);
		api.setState("unsubscribedState", "off");
		api.setState("unsubscribedState", "on");
		assertEquals(1, received.size());
		try {
			api.unsubscribe(subscriber);
			fail("a subscriber that holds nothing more is unknown");
		} catch (EdemNSException expected) {
		}
	}

	@Test
	public void aStateFilterIsUnsubscribedAfterItsStateWasRemoved() throws Exception {
		YanceesEdemAPIImplementation api = YanceesEdemAPIImplementation.getLocalInstance();
		IEdemSubscriberInterface subscriber = new IEdemSubscriberInterface() {
			public void notify(INotification notification) {
			}
		};
		IStateFilter filter = api.createStateFilter(ITSTrigger.STRING_OPERATIONS.EQS, "removedState", "on");
		api.subscribe(subscriber, filter);
		api.removeState("removedState");

		api.unsubscribe(subscriber, filter);
	}
}
