/*
 * Measures YANCEES publish and notification throughput over a single RMI client connection. The
 * constructor runs the whole benchmark. Subscriber threads each register a filter matching
 * EventType equal to Benchmark, and after a 2 s pause publisher threads each publish
 * NUMBER_OF_EVENTS matching events. The main thread polls until the notification that completes
 * the expected count stamps endTimeStamp, or until 5 s pass. It then prints the rates and
 * unsubscribes. All threads share the outer client, the event id counter, the received count and
 * the end timestamp.
 */
package benchmark.infrastructures;

import config.GlobalConfig;

import edu.uci.isr.yancees.AttributeNotFoundException;
import edu.uci.isr.yancees.EventInterface;
import edu.uci.isr.yancees.GenericSubscription;
import edu.uci.isr.yancees.SubscriberInterface;
import edu.uci.isr.yancees.WrongAttributeTypeException;
import edu.uci.isr.yancees.YanceesEvent;
import edu.uci.isr.yancees.YanceesException;
import edu.uci.isr.yancees.client.rmi.YanceesRMIClient;

import greybox.connector.YanceesConnector;

import java.util.Vector;

public class YANCEESThroughput
{
	private static final String TIME_CREATED = "TimeCreated";
	private static final String TIME_PUBLISHED = "TimePublished";
	private static final String EVENT_TYPE_ATT = "EventType";
	private static final String EVENT_TYPE_VALUE = "Benchmark";
	private static final String EVENT_ID = "EventID";

	private YanceesRMIClient yancees;

	private final int NUMBER_OF_SUBSCRIBERS = 1;
	private final int NUMBER_OF_PUBLISHERS = 1;
	private final int NUMBER_OF_EVENTS = 10000;
	/**
	 * Every subscriber gets every publisher's events because all use the same filter, so with 1 ×
	 * 1 × 10000 the benchmark expects 10000 notifications.
	 */
	private final int EXPECTED_EVENTS = NUMBER_OF_EVENTS * NUMBER_OF_PUBLISHERS * NUMBER_OF_SUBSCRIBERS;

	private int eventIdCounter = 0;

	private YanceesSubscriber[] subscribersArray = new YanceesSubscriber[NUMBER_OF_SUBSCRIBERS];
	private YanceesPublisher[] publishersArray = new YanceesPublisher[NUMBER_OF_PUBLISHERS];

	/**
	 * Latency in ms of each notification, added from subscriber callbacks; Vector's methods are
	 * synchronized.
	 */
	private Vector<Long> notificationDeltas = new Vector<Long>();
	private volatile long eventsReceived = 0;

	private long beginTimeStamp = 0;
	/**
	 * Stays 0 until the last expected notification arrives; volatile so the polling loop in
	 * waitForResults sees the write from the callback thread.
	 */
	private volatile long endTimeStamp = 0;

	public YanceesRMIClient connect()
	{
		YanceesRMIClient client = null;
		System.out.println("Connecting to YANCEES at: " + GlobalConfig.YANCEES_ADDRESS);

		client = YanceesConnector.connectToYanceesInstance(GlobalConfig.YANCEES_ADDRESS);

		return client;
	}

	/**
	 * The constructor blocks until the benchmark has finished, so creating an instance is the same
	 * as running it.
	 */
	public YANCEESThroughput()
	{
		yancees = connect();
		throughputScript();
	}

	private void createSubscribers()
	{
		System.out.println("Creating " + NUMBER_OF_SUBSCRIBERS + " subscriber(s)...");
		for (int i = 0; i < NUMBER_OF_SUBSCRIBERS; i++)
		{
			// Each subscriber gets its own subscription object, and start() makes its thread call
			// subscribe asynchronously; the 100 ms pause spaces out registrations.
			subscribersArray[i] = new YanceesSubscriber(createSubscription());
			subscribersArray[i].start();
			pause(100);
		}
	}

	private void publishEvents()
	{
		System.out.println("Creating " + NUMBER_OF_PUBLISHERS + " publisher(s)... ");
		for (int i = 0; i < NUMBER_OF_PUBLISHERS; i++)
		{
			publishersArray[i] = new YanceesPublisher();
		}

		//The beginning of the test is right after the publishers are created.
		System.out.println("Starting " + NUMBER_OF_PUBLISHERS +" publisher(s)... ");
		// Taken after the publishers are constructed but before any starts, so thread start-up
		// counts toward total time while object creation does not.
		beginTimeStamp = System.currentTimeMillis();
		for (int i = 0; i < NUMBER_OF_PUBLISHERS; i++)
		{
			publishersArray[i].start();
		}

		// Polls each publisher's flag every 100 ms, so this returns once all events are sent, not
		// once they are delivered.
		for (int i = 0; i < NUMBER_OF_PUBLISHERS; i++)
		{
			while (!publishersArray[i].donePublishing()) pause(100);
		}
	}

	private void throughputScript()
	{
		System.out.println();
		System.out.println("Number of Subscribers: " + NUMBER_OF_SUBSCRIBERS);
		System.out.println("Number of Events: " + NUMBER_OF_EVENTS);
		System.out.println("Number of Publishers: " + NUMBER_OF_PUBLISHERS);
		System.out.println("Expected notifications: " + EXPECTED_EVENTS);
		System.out.println();

		createSubscribers();
		// Gives the subscriber threads time to finish subscribing before any event is published.
		pause(2000);
		publishEvents();
		waitForResults();
		printResults();
		unsubscribe();
	}

	//After the publishers have sent their events, this method is called to print out results of timing.
	private void printResults()
	{
		System.out.println("Begin timestamp: " + beginTimeStamp + " ms");
		System.out.println("End timestamp: " + endTimeStamp + " ms");
		System.out.println("Total time = " + (endTimeStamp - beginTimeStamp) + " ms");
		System.out.println("Total events received = " + eventsReceived);

		// Both rates divide by elapsed ms, e.g. 10000 events over 2500 ms gives 4 events/ms,
		// printed next as 4000 events/s.
		double notRatio = (double)eventsReceived / (endTimeStamp - beginTimeStamp);
		double pubRatio = (double)NUMBER_OF_EVENTS / (endTimeStamp - beginTimeStamp);
		System.out.println("Pub Throughput = " + pubRatio + " events/ms");
		System.out.println("Pub Throughput = " + (pubRatio * 1000) + " events/s");
		System.out.println("Notif Throughput = " + notRatio + " notif/ms");
		System.out.println("Notif Throughput = " + (notRatio * 1000) + " notif/s");
	}

	private void unsubscribe()
	{
		System.out.println("Unsubscribing for "+ subscribersArray.length +" clients...");
		for (int i = 0; i < subscribersArray.length; i++)
		{
			subscribersArray[i].unsubscribe();
			// Clears the slot after unsubscribing, so this method can only run once per benchmark.
			subscribersArray[i] = null;
		}
	}

	//Pauses the current thread for given milliseconds.
	private void pause(long time)
	{
		// Zero or negative durations return at once, so the publisher's sleep of 0 adds no delay
		// between events.
		if (time > 0)
		{
			try
			{
				Thread.sleep(time);
			}
			catch (InterruptedException e)
			{
				// An interrupt is printed and swallowed, ending the pause early without stopping
				// the caller.
				e.printStackTrace();
			}
		}
	}

	private void waitForResults()
	{
		// Waits at most 5000 ms in 100 ms steps, which is 50 checks, and leaves early once notify
		// sets endTimeStamp.
		int pauseTime = 100;
		int waitUntil = 5000;
		int totalWait = 0;
		while (endTimeStamp == 0 && totalWait < waitUntil)
		{
			System.out.println("Waiting for results...");
			pause(pauseTime);
			totalWait += pauseTime;
		}
	}

	//Updates the total events received.
	public synchronized void incEventsReceived()
	{
		eventsReceived++;
	}

	/**
	 * The XML filter tests EventType against the value createEvent puts on every event, so each
	 * benchmark event matches; the name and value are padded with spaces inside their tags.
	 */
	public GenericSubscription createSubscription()
	{
		StringBuffer message = new StringBuffer();
		message.append("<subscription>");
		message.append("<filter>");
		message.append("<EQ>");
		message.append("<name> "+ EVENT_TYPE_ATT + " </name>");
		message.append("<value type=\"sienaString\"> "+ EVENT_TYPE_VALUE + " </value>");
		message.append("</EQ>");
		message.append("</filter>");
		message.append("</subscription>");

		GenericSubscription result = new GenericSubscription(message.toString());
		return result;
	}

	private YanceesEvent createEvent()
	{
		YanceesEvent evt = new YanceesEvent();
		evt.put(EVENT_TYPE_ATT, EVENT_TYPE_VALUE);
		// The counter belongs to the outer instance, so all publishers draw from one sequence;
		// with one publisher the ids run from 0 to 9999.
		evt.put(EVENT_ID, String.valueOf(eventIdCounter++));
		evt.put(TIME_CREATED, System.currentTimeMillis());
		return evt;
	}

	/************************************************************
	 * A class that extends Thread. It is a publisher that will *
	 * publish NUMBER_OF_EVENTS events.                         *
	 ************************************************************/
	public class YanceesPublisher extends Thread
	{
		private YanceesRMIClient myYancees;
		/**
		 * Set by the publisher thread when its loop ends and polled from the main thread in
		 * publishEvents.
		 */
		volatile boolean donePublishing = false;

		public YanceesPublisher()
		{
			myYancees = yancees;
		}

		public void run()
		{
			System.out.println("Publisihing " + NUMBER_OF_EVENTS + " events...");
			// 0 makes pause a no-op, so events are published back to back.
			int sleepBetweenEvents = 0;
			for (int i=0; i<NUMBER_OF_EVENTS; i++)
			{
				YanceesEvent evt = createEvent();
				evt.put(TIME_PUBLISHED, System.currentTimeMillis());
				try
				{
					myYancees.publish(evt);
				}
				catch (YanceesException e)
				{
					// A failed publish is printed and the loop continues, while pubRatio still
					// counts NUMBER_OF_EVENTS.
					e.printStackTrace();
				}
				pause(sleepBetweenEvents);
			}
			donePublishing = true;
		}

		public boolean donePublishing()
		{
			return donePublishing;
		}
	}

	/************************************************************
	 * A class that extends Thread. Allows filter values to     *
	 * be specified. Uses the YanceesClient to subscribe when   *
	 * run(). Can be unsubscribed while running.                *
	 ************************************************************/
	public class YanceesSubscriber extends Thread implements SubscriberInterface
	{
		private YanceesRMIClient myYancees;
		private GenericSubscription myFilter;

		private void init()
		{
			myYancees = yancees;
		}

		public YanceesSubscriber(GenericSubscription filter)
		{
			myFilter = filter;
			init();
		}

		public void unsubscribe()
		{
			try
			{
				myYancees.unsubscribe(this, myFilter);
			}
			catch (YanceesException e)
			{
				e.printStackTrace();
			}
		}

		public void run()
		{
			try
			{
				// Only registers the subscription, after which the thread ends; notifications then
				// arrive through the notify callbacks.
				myYancees.subscribe(myFilter, this);
			}
			catch (YanceesException e)
			{
				e.printStackTrace();
			}
		}

		public void notify(EventInterface event)
		{
			YanceesEvent evt = (YanceesEvent)event;
			long delay = 0;
			try
			{
				// Receive time minus the publisher's TIME_PUBLISHED stamp; if that attribute is
				// missing or has the wrong type, delay stays 0 and the event is still recorded and
				// counted.
				delay = System.currentTimeMillis() - evt.getLong(TIME_PUBLISHED);
			}
			catch (WrongAttributeTypeException e)
			{
				e.printStackTrace();
			}
			catch (AttributeNotFoundException e)
			{
				e.printStackTrace();
			}

			notificationDeltas.add(new Long(delay));

			incEventsReceived();
			// Only the notification that brings the count to EXPECTED_EVENTS, the 10000th here,
			// stamps the end time.
			if(eventsReceived == EXPECTED_EVENTS)
			{
				endTimeStamp = System.currentTimeMillis();
				System.out.println("Received all the events!");
			}
		}

		/**
		 * The batch callback only prints per event; it neither counts events nor sets the end
		 * time.
		 */
		public void notify(EventInterface [] evtList)
		{
			for (int i=0; i<evtList.length; i++)
			{
				System.out.println("SienaSubscriber: got event! ");
			}
		}
	}

	public static void main(String[] args)
	{
		new YANCEESThroughput();
	}
}
