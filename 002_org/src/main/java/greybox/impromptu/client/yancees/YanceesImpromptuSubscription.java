package greybox.impromptu.client.yancees;

import blackbox.impromptu.API.IImpromptuEvent;
import blackbox.impromptu.API.IImpromptuSubscriberInterface;
import blackbox.impromptu.API.IImpromptuTopicSubscription;
import blackbox.impromptu.API.IImpromptuTopicSubscription.TOPIC_TYPE;

import edu.uci.isr.yancees.EventInterface;
import edu.uci.isr.yancees.GenericSubscription;
import edu.uci.isr.yancees.SubscriberInterface;
import edu.uci.isr.yancees.YanceesEvent;
import edu.uci.isr.yancees.YanceesException;
import edu.uci.isr.yancees.YanceesInterface;

import java.util.Iterator;
import java.util.Vector;

/**
 * <h1>YanceesImpromptuSubscription</h1>
 * 
 * Manages the active subscription with yancees. Each YanceesImpromptuSubscription instance needs a subscription to easily keep track of the listener addition and removal. The local subscription does not guarantee that yancees is properly informed of the currently active subscriptions. This yancees subscription instance only listen to notifications from one YaNCEES instance (the passed yancees instance).
 * 
 */
public class YanceesImpromptuSubscription implements SubscriberInterface {

	/**
	 * Fixed at construction; it decides which attribute the server subscription requires.
	 */
	private IImpromptuTopicSubscription mySubscription;

	// instance of the notification system  
	private YanceesInterface client;

	// active listeners of this yancees listener
	private Vector<IImpromptuSubscriberInterface> listenersList = new Vector<IImpromptuSubscriberInterface>();

	/*
	 * Constructor
	 */
	public YanceesImpromptuSubscription(YanceesInterface yancees, IImpromptuTopicSubscription sub) {
		this.mySubscription = sub;
		this.client = yancees;
	}

	/**
	 * Removes this whole subscriber from the server; the local listener list is kept.
	 */
	public void unsubscribe() {
		try {
			client.unsubscribe(this);
		} catch (YanceesException e) {
			e.printStackTrace();
		}
	}

	public void subscribe() {
		GenericSubscription sub = getYanceesSubscription(mySubscription);
		try {
			client.subscribe(sub, this);
		} catch (YanceesException e) {
			e.printStackTrace();
		}

	}

	/*
	 * Adding a listener itself
	 */
	public void addListener(IImpromptuSubscriberInterface si) {
		// Duplicates are kept, so a listener added twice is notified twice per event.
		listenersList.add(si);
	}

	/*
	 * Removing a listener itself
	 */
	public void removeListener(IImpromptuSubscriberInterface si) {
		// Removes only the first occurrence; an absent listener is ignored.
		listenersList.remove(si);
	}

	/*
	 * Creating the proper XML query for the yancees connection
	 */
	private GenericSubscription getYanceesSubscription(
			IImpromptuTopicSubscription subscription) {
		StringBuffer expression = new StringBuffer();
		expression.append("<subscribe>");
		expression.append("<subscription>");
		expression.append("<require>");
		// The require element names an attribute. For example, FILE_EVENTS gives
		// "<subscribe><subscription><require>File</require></subscription></subscribe>". An
		// unmatched topic leaves the element empty.
		if (subscription.getTopic() == TOPIC_TYPE.ALL_EVENTS) {
			expression.append("*");
		} else if (subscription.getTopic() == TOPIC_TYPE.FILE_EVENTS) {
			expression.append("File");
		} else if (subscription.getTopic() == TOPIC_TYPE.PEER_EVENTS) {
			expression.append("NewColor");
		}
		expression.append("</require>");
		expression.append("</subscription>");
		expression.append("</subscribe>");
		return new GenericSubscription(expression.toString());
	}

	/*
	 * This method is called every time a notification needs to notify a listener
	 */
	public void notify(EventInterface evt) {
		// Assumes the server delivers YanceesEvent instances; any other type throws
		// ClassCastException.
		YanceesEvent yEvent = (YanceesEvent) evt;
		// This may be null if parsing failed; listeners still receive it.
		IImpromptuEvent event = YanceesImpromptuEventUtils.parseYanceesEvent(yEvent);

		// Forward the impromptu event to all listeners
		for (Iterator<IImpromptuSubscriberInterface> iterator = new Vector<IImpromptuSubscriberInterface>(listenersList).iterator(); iterator
				.hasNext();) {
			IImpromptuSubscriberInterface subscriber = iterator
					.next();
			subscriber.notify(event);
		}

	}

	/*
	 * This method is called every time a notification needs to notify a listener
	 */
	public void notify(EventInterface[] evtList) {
		// Convert each yancees event and forward it to all listeners
		for (int i = 0; i < evtList.length; i++) {
			// Each event is parsed once and then delivered to every listener in the order they
			// were added.
			YanceesEvent yEvent = (YanceesEvent) evtList[i];
			IImpromptuEvent event = YanceesImpromptuEventUtils
					.parseYanceesEvent(yEvent);
			for (Iterator<IImpromptuSubscriberInterface> iterator = new Vector<IImpromptuSubscriberInterface>(listenersList)
					.iterator(); iterator.hasNext();) {
				IImpromptuSubscriberInterface subscriber = iterator
						.next();
				subscriber.notify(event);
			}
		}
	}

}
