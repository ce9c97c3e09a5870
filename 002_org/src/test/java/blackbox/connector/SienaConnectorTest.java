/*
 * Checks the Siena connector's in-process dispatcher. One test sets up four subscriptions, each
 * with a single constraint of a different kind, and checks which subscribers receive a published
 * event before and after one of them unsubscribes. The other test checks that connecting to an
 * address where no dispatcher runs fails.
 */
package blackbox.connector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import siena.Filter;
import siena.HierarchicalDispatcher;
import siena.Notifiable;
import siena.Notification;

/**
 * The in-process Siena dispatcher, with the operator codes the code uses: 1 EQ, 2 LT, 3 GT,
 * 4 GE, 5 LE, 10 substring.
 */
public class SienaConnectorTest {

	/**
	 * Records each notification it receives. The array form passes each element to the single
	 * form, so both forms end up in the same list.
	 */
	static class Recorder implements Notifiable {
		final List<Notification> received = new ArrayList<Notification>();

		public void notify(Notification n) {
			received.add(n);
		}

		public void notify(Notification[] n) {
			for (Notification each : n)
				notify(each);
		}
	}

	/**
	 * Builds a filter with one constraint. The operator code is narrowed to short for
	 * addConstraint.
	 */
	private static Filter filter(String name, int op, String value) {
		Filter f = new Filter();
		f.addConstraint(name, (short) op, value);
		return f;
	}

	private static Notification event(long value) {
		Notification n = new Notification();
		n.putAttribute("AccountName", "FileMonitor");
		n.putAttribute("NumericalValue", value);
		n.putAttribute("Summary", "disk almost full");
		return n;
	}

	/**
	 * The ordering constraint compares the long attribute 7 with "10" as numbers.
	 */
	@Test
	public void deliversToMatchingSubscribersUntilTheyUnsubscribe() throws Exception {
		// Creates the dispatcher in this process under the given address.
		HierarchicalDispatcher siena = SienaConnector.createInProcessInstance(null, "tcp:127.0.0.1:21401");
		// Connecting to that address returns the in-process instance itself, not a remote proxy.
		assertSame(siena, SienaConnector.connectToRemoteSienaInstance("tcp:127.0.0.1:21401"));
		Recorder equal = new Recorder(), lessOrEqual = new Recorder(), substring = new Recorder(), other = new Recorder();
		siena.subscribe(filter("AccountName", 1, "FileMonitor"), equal);
		// LE with "10": the event's value 7 satisfies 7 <= 10, so this subscriber receives it.
		siena.subscribe(filter("NumericalValue", 5, "10"), lessOrEqual);
		// Substring "full" is found in "disk almost full".
		siena.subscribe(filter("Summary", 10, "full"), substring);
		// AccountName is "FileMonitor" and not "Mail", so this subscriber receives nothing.
		siena.subscribe(filter("AccountName", 1, "Mail"), other);

		siena.publish(event(7));
		// The counts are checked right after publish, so delivery is expected to happen inside the
		// publish call.
		assertEquals(1, equal.received.size());
		assertEquals(1, lessOrEqual.received.size());
		assertEquals(1, substring.received.size());
		assertEquals(0, other.received.size());
		assertEquals("FileMonitor", equal.received.get(0).getAttribute("AccountName").stringValue());

		// Unsubscribing a subscriber without a filter removes all of its subscriptions. The
		// substring subscriber keeps receiving events and reaches 2.
		siena.unsubscribe(equal);
		siena.publish(event(7));
		assertEquals(1, equal.received.size());
		assertEquals(2, substring.received.size());
	}

	@Test(expected = IllegalStateException.class)
	public void noDispatcherAtAnUnusedAddress() {
		// No dispatcher was created at port 21403, so the connector throws IllegalStateException
		// and returns nothing.
		SienaConnector.connectToRemoteSienaInstance("tcp:127.0.0.1:21403");
	}
}
