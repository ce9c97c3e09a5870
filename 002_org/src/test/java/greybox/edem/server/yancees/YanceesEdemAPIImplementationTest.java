/*
 * Exercises YanceesEdemAPIImplementation in two ways. The first case starts an RMI YANCEES from
 * the plain configuration and expects getInstance to fail. The other cases use the local instance:
 * they subscribe with state filters, change states and check what is delivered and what
 * unsubscribe accepts. NAME_ASCENDING puts aServerWithout… ahead of aStateFilter… because 'e'
 * sorts before 't'.
 */
package greybox.edem.server.yancees;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import blackbox.edem.API.EdemNSException;
import blackbox.edem.API.IEdemSubscriberInterface;
import blackbox.edem.API.INotification;
import blackbox.edem.API.IStateFilter;
import blackbox.edem.kernel.tuplespace.ITSTrigger;

import config.GlobalConfig;

import edu.uci.isr.yancees.server.rmi.RemoteYanceesImplementation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Edem's API on an in-process YANCEES made from edemConfiguration.xml, whose tuple space calls
 * the trigger listeners in the thread that sets the state. The API is built once per JVM: the
 * case that finds it unbuilt runs first.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class YanceesEdemAPIImplementationTest {

	@Test
	public void aServerWithoutTheTupleSpaceProtocolFailsTheConnection() throws Exception {
		System.setProperty("java.rmi.server.hostname", "127.0.0.1");
		String uri = "//127.0.0.1:21515/Yancees";
		File plainConfiguration = new File(RemoteYanceesImplementation.class.getResource("/edu/uci/isr/yancees/yanceesConfiguration.xml").toURI());
		RemoteYanceesImplementation.main(new String[] {plainConfiguration.getPath(), uri});
		// Both globals are saved here and restored in finally, so later cases run with the values
		// they had before this one.
		String address = GlobalConfig.YANCEES_ADDRESS;
		boolean inDifferentProcess = GlobalConfig.executeServersInDifferentProcess;
		GlobalConfig.YANCEES_ADDRESS = uri;
		GlobalConfig.executeServersInDifferentProcess = true;
		try {
			// EdemNSException is the expected outcome, because the plain configuration has no
			// tuple space protocol.
			YanceesEdemAPIImplementation.getInstance();
			fail("an API without its tuple space was built");
		} catch (EdemNSException expected) {
		} finally {
			GlobalConfig.YANCEES_ADDRESS = address;
			GlobalConfig.executeServersInDifferentProcess = inDifferentProcess;
		}
	}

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
		// Listeners run in the thread that sets the state, so the notification is already counted
		// without any wait.
		assertEquals(1, received.size());

		api.unsubscribe(subscriber);
		// Going to off and back to on would satisfy EQS "on" again, so a count still at 1 shows
		// the filter is gone.
		api.setState("unsubscribedState", "off");
		api.setState("unsubscribedState", "on");
		assertEquals(1, received.size());
		try {
			// The first unsubscribe removed every filter of this subscriber, so a second one is
			// refused with EdemNSException.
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

		// The case passes if unsubscribing the filter throws nothing after its state was removed.
		api.unsubscribe(subscriber, filter);
	}
}
