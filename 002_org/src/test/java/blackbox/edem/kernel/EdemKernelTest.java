/*
 * Checks the EDEM kernel through the native API and its tuple space. The tests cover subscribing
 * and unsubscribing filters, patterns, rules and state filters, including unsubscribing with
 * serialized copies, as RMI would deliver them. They also cover guarded actions, a recording
 * action over a sequence, and state that is set, removed and set again. The native API and the
 * tuple space come from getInstance and are shared by all tests, so each test uses its own event
 * and state names. Because delivery happens in the publisher's thread, results are asserted right
 * after publish or setState.
 */
package blackbox.edem.kernel;

import static org.junit.Assert.assertEquals;

import blackbox.edem.API.EdemNSException;
import blackbox.edem.API.IActionNotification;
import blackbox.edem.API.IEdemEvent;
import blackbox.edem.API.IEdemNotificationServerAPI;
import blackbox.edem.API.IEdemSubscriberInterface;
import blackbox.edem.API.IEventFilter;
import blackbox.edem.API.IGuard;
import blackbox.edem.API.INotification;
import blackbox.edem.API.IPattern;
import blackbox.edem.API.IStateFilter;
import blackbox.edem.kernel.tuplespace.ITSTrigger;
import blackbox.edem.kernel.tuplespace.ITSTriggerListener;
import blackbox.edem.kernel.tuplespace.ITupleRecord;
import blackbox.edem.kernel.tuplespace.StringTSTrigger;
import blackbox.edem.kernel.tuplespace.TupleSpace;
import blackbox.edem.server.nativeimp.NativeEdemAPIImplementation;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The kernel on NATIVE, which delivers in the publisher's thread.
 */
public class EdemKernelTest {

	/**
	 * Keeps every notification in order of arrival. The tests read the count and the first entry.
	 */
	static class Received implements IEdemSubscriberInterface {
		final List<INotification> notifications = new ArrayList<INotification>();

		public void notify(INotification notification) {
			notifications.add(notification);
		}
	}

	/** What an RMI call hands the server: a serialized copy. */
	@SuppressWarnings("unchecked")
	static <T> T copy(T object) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new ObjectOutputStream(bytes).writeObject(object);
		return (T) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
	}

	@Test
	public void unsubscribingWithCopiesStopsTheirFilterAndPattern() throws Exception {
		IEdemNotificationServerAPI api = NativeEdemAPIImplementation.getInstance();
		Received received = new Received();
		// A filter whose first field is "copied" and whose other two fields are "*". The events
		// published below match it through that first field.
		IEventFilter filter = api.createEventFilter("copied|*|*");
		IEventFilter filterCopy = copy(filter);
		IPattern pattern = new Pattern(IPattern.OPERATION_TYPE.DISJUNCT, false,
				new IEventFilter[] {api.createEventFilter("copiedInPattern|*|*")});
		IPattern patternCopy = copy(pattern);
		api.subscribe(received, filter);
		api.subscribe(received, pattern);

		// Unsubscribes with the copies and not with the registered objects. The count of zero
		// below shows that both the filter and the pattern were removed.
		api.unsubscribe(received, filterCopy);
		api.unsubscribe(received, patternCopy);
		api.publish(new EdemEvent("copied", "s", "c"));
		api.publish(new EdemEvent("copiedInPattern", "s", "c"));

		assertEquals(0, received.notifications.size());
	}

	@Test
	public void publishActionPublishesPatternsButNotItsGuards() throws Exception {
		IEdemNotificationServerAPI api = NativeEdemAPIImplementation.getInstance();
		Received received = new Received();
		// Only work events published between a begin event and an end event should trigger the
		// action.
		IGuard begin = new Guard(IGuard.OPERATOR_TYPE.DISJUNCT, api.createEventFilter("begin|*|*"));
		IGuard end = new Guard(IGuard.OPERATOR_TYPE.DISJUNCT, api.createEventFilter("end|*|*"));
		IPattern pattern = new Pattern(IPattern.OPERATION_TYPE.DISJUNCT, false,
				new IEventFilter[] {api.createEventFilter("work|*|*")});
		api.subscribe(received, new Rule(pattern, new PublishEdemEventAction(begin, end)));

		// Of the three work events, only the second falls between begin and end. That gives one
		// ACTION notification, and the guard events themselves produce none.
		api.publish(new EdemEvent("work", "s", "c"));
		api.publish(new EdemEvent("begin", "s", "c"));
		api.publish(new EdemEvent("work", "s", "c"));
		api.publish(new EdemEvent("end", "s", "c"));
		api.publish(new EdemEvent("work", "s", "c"));
		api.unsubscribe(received);

		assertEquals(1, received.notifications.size());
		assertEquals(INotification.NOTIFICATION_TYPE.ACTION, received.notifications.get(0).getNotificationType());
	}

	@Test
	public void aRecordRuleOverASequenceGetsTheRecordedEvents() throws Exception {
		IEdemNotificationServerAPI api = NativeEdemAPIImplementation.getInstance();
		Received received = new Received();
		IGuard begin = new Guard(IGuard.OPERATOR_TYPE.DISJUNCT, api.createEventFilter("recordBegin|*|*"));
		IGuard end = new Guard(IGuard.OPERATOR_TYPE.DISJUNCT, api.createEventFilter("recordEnd|*|*"));
		IPattern pattern = new Pattern(IPattern.OPERATION_TYPE.SEQUENCE, false, new IEventFilter[] {
				api.createEventFilter("recordFirst|*|*"), api.createEventFilter("recordSecond|*|*")});
		// The sequence needs recordFirst and then recordSecond. Both are published inside the
		// begin/end guards, and the action records the matched events.
		api.subscribe(received, new Rule(pattern, new RecordEventsAndPatternsAction(begin, end)));

		api.publish(new EdemEvent("recordBegin", "s", "c"));
		api.publish(new EdemEvent("recordFirst", "s", "c"));
		api.publish(new EdemEvent("recordSecond", "s", "c"));
		api.publish(new EdemEvent("recordEnd", "s", "c"));
		api.unsubscribe(received);

		// The first recorded pattern value holds the two events of the sequence, in the order they
		// were published.
		IEdemEvent[] recorded = ((IActionNotification) received.notifications.get(0)).getEventDataLog().getPatternValues().get(0);
		assertEquals("recordFirst", recorded[0].getName());
		assertEquals("recordSecond", recorded[1].getName());
	}

	@Test
	public void aTriggerCopyRemovesTheRegisteredTrigger() throws Exception {
		TupleSpace space = TupleSpace.getInstance();
		final List<ITupleRecord> matched = new ArrayList<ITupleRecord>();
		ITSTriggerListener listener = new ITSTriggerListener() {
			public void conditionMatch(ITSTrigger condition, ITupleRecord record) {
				matched.add(record);
			}
		};
		// A trigger that fires when the tuple "copiedTrigger" equals "on".
		ITSTrigger trigger = new StringTSTrigger(ITSTrigger.STRING_OPERATIONS.EQS, "copiedTrigger", "on");
		space.addTrigger(listener, trigger);

		// Removes the trigger with a serialized copy. If the copy did not match the registered
		// trigger, setTuple would fire it and the list would not be empty.
		space.removeTrigger(listener, copy(trigger));
		space.setTuple("copiedTrigger", "on");

		assertEquals(0, matched.size());
	}

	@Test
	public void aSubscriberMayUnsubscribeFromAStateFilterWhileNotified() throws Exception {
		final IEdemNotificationServerAPI api = NativeEdemAPIImplementation.getInstance();
		final IStateFilter filter = api.createStateFilter(ITSTrigger.STRING_OPERATIONS.EQS, "unsubscribedWhileNotified", "on");
		Received received = new Received() {
			public void notify(INotification notification) {
				super.notify(notification);
				try {
					// Unsubscribes from inside the notification. With delivery in the publisher's
					// thread, this runs inside the first setState call.
					api.unsubscribe(this, filter);
				} catch (EdemNSException e) {
					throw new RuntimeException(e);
				}
			}
		};
		api.subscribe(received, filter);

		// Setting the same state twice yields only one notification, because the subscriber
		// unsubscribed during the first.
		api.setState("unsubscribedWhileNotified", "on");
		api.setState("unsubscribedWhileNotified", "on");

		assertEquals(1, received.notifications.size());
	}

	@Test
	public void aSubscriberMayUnsubscribeFromAStateFilterAfterTheStateWasRemoved() throws Exception {
		IEdemNotificationServerAPI api = NativeEdemAPIImplementation.getInstance();
		Received received = new Received();
		IStateFilter filter = api.createStateFilter(ITSTrigger.STRING_OPERATIONS.EQS, "removedState", "on");
		api.subscribe(received, filter);
		api.setState("removedState", "on");
		// After the state is removed, unsubscribing from its filter must still succeed, and the
		// earlier notification stays counted.
		api.removeState("removedState");

		api.unsubscribe(received, filter);

		assertEquals(1, received.notifications.size());
	}

	@Test
	public void aStateFilterFiresAgainWhenARemovedStateIsSetAgain() throws Exception {
		IEdemNotificationServerAPI api = NativeEdemAPIImplementation.getInstance();
		Received received = new Received();
		api.subscribe(received, api.createStateFilter(ITSTrigger.STRING_OPERATIONS.EQS, "stateSetAgain", "on"));
		api.setState("stateSetAgain", "on");
		api.removeState("stateSetAgain");

		// Setting the state again after removing it fires the filter a second time, for a total of
		// 2.
		api.setState("stateSetAgain", "on");

		assertEquals(2, received.notifications.size());
	}
}
