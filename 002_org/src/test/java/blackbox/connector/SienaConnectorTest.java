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

	@Test
	public void deliversToMatchingSubscribersUntilTheyUnsubscribe() throws Exception {
		HierarchicalDispatcher siena = SienaConnector.createInProcessInstance(null, "tcp:127.0.0.1:21401");
		assertSame(siena, SienaConnector.connectToRemoteSienaInstance("tcp:127.0.0.1:21401"));
		Recorder equal = new Recorder(), lessOrEqual = new Recorder(), substring = new Recorder(), other = new Recorder();
		siena.subscribe(filter("AccountName", 1, "FileMonitor"), equal);
		siena.subscribe(filter("NumericalValue", 5, "10"), lessOrEqual);
		siena.subscribe(filter("Summary", 10, "full"), substring);
		siena.subscribe(filter("AccountName", 1, "Mail"), other);

		siena.publish(event(7));
		assertEquals(1, equal.received.size());
		assertEquals(1, lessOrEqual.received.size());
		assertEquals(1, substring.received.size());
		assertEquals(0, other.received.size());
		assertEquals("FileMonitor", equal.received.get(0).getAttribute("AccountName").stringValue());

		siena.unsubscribe(equal);
		siena.publish(event(7));
		assertEquals(1, equal.received.size());
		assertEquals(2, substring.received.size());
	}

	@Test
	public void constraintsAllHoldWithNumbersOrderedNumerically() throws Exception {
		HierarchicalDispatcher siena = SienaConnector.createInProcessInstance(null, "tcp:127.0.0.1:21402");
		Recorder greater = new Recorder(), both = new Recorder(), missing = new Recorder(), twice = new Recorder();
		siena.subscribe(filter("NumericalValue", 3, "9"), greater);
		Filter conjunction = filter("NumericalValue", 4, "10");
		conjunction.addConstraint("NumericalValue", (short) 2, "10");
		siena.subscribe(conjunction, both);
		siena.subscribe(filter("Person", 1, "ann"), missing);
		siena.subscribe(filter("AccountName", 1, "FileMonitor"), twice);
		siena.subscribe(filter("Summary", 10, "disk"), twice);

		siena.publish(event(10));
		assertEquals(1, greater.received.size());
		assertEquals(0, both.received.size());
		assertEquals(0, missing.received.size());
		assertEquals(1, twice.received.size());
	}

	@Test(expected = IllegalStateException.class)
	public void noDispatcherAtAnUnusedAddress() {
		SienaConnector.connectToRemoteSienaInstance("tcp:127.0.0.1:21403");
	}
}
