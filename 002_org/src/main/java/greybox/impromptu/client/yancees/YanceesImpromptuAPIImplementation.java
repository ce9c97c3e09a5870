package greybox.impromptu.client.yancees;

import blackbox.impromptu.API.IImpromptuEvent;
import blackbox.impromptu.API.IImpromptuNotificationServerAPI;
import blackbox.impromptu.API.IImpromptuSubscriberInterface;
import blackbox.impromptu.API.IImpromptuTopicSubscription;
import blackbox.impromptu.API.IImpromptuTopicSubscription.TOPIC_TYPE;
import blackbox.impromptu.API.ImpromptuNSException;
import blackbox.impromptu.kernel.ImpromptuSubscription;

import config.GlobalConfig;

import edu.uci.isr.yancees.YanceesEvent;
import edu.uci.isr.yancees.YanceesException;
import edu.uci.isr.yancees.YanceesInterface;
import edu.uci.isr.yancees.client.YanceesClient;

import greybox.connector.YanceesConnector;

import java.io.File;

/**
 * <h1>YanceesImpromptuAPIImplementation</h1>
 * 
 * Implements the functionalities that are independent of the notification server (yancees). This class offers all the functionalities an impromptu client needs. This class is a glue between the impromptu API and the Yancees API.
 * 
 */
public class YanceesImpromptuAPIImplementation implements
		IImpromptuNotificationServerAPI {
	/**
	 * The server's configuration: the resource greybox/impromptu/server/yancees/impromptuConfiguration.xml
	 * on the class path (002_org's target/classes).
	 */
	public static final String CONFIGURATION_FILE = YanceesConnector.filePath(YanceesImpromptuAPIImplementation.class
			.getResource("/greybox/impromptu/server/yancees/impromptuConfiguration.xml"));

	private YanceesInterface client = null;

	private String HDR = "YanceesImpromptuAPIImplementation: ";

	private YanceesImpromptuSubscription peerSubscription = null;

	private YanceesImpromptuSubscription fileSubscription = null;

	/*
	 * Given the impromptu client name, this method returns an API that has been connected to the local impromptu server instance.
	 */
	public static YanceesImpromptuAPIImplementation getInstance(String peerName)
			throws ImpromptuNSException {
		// The mode comes from the shared GlobalConfig flag, so after getLocalInstance in the same
		// JVM this also builds an in-process server.
		return new YanceesImpromptuAPIImplementation(peerName);
	}

	/*
	 * Given the impromptu client name, this method returns an API instance that contains a server in the local process (without using RMI).
	 */
	public static YanceesImpromptuAPIImplementation getLocalInstance(
			String peerName) throws ImpromptuNSException {
		// Must be set before the constructor, which reads it; the flag is static and stays false
		// for every later instance in this JVM.
		GlobalConfig.executeServersInDifferentProcess = false;
		return new YanceesImpromptuAPIImplementation(peerName);
	}

	/*
	 * Constructor
	 */
	private YanceesImpromptuAPIImplementation(String peerName) {
		System.out.println(HDR + "new Instance!");
		System.out.println(HDR + "Connecting to YANCEES...");

		if (!GlobalConfig.executeServersInDifferentProcess) {

			System.out
					.println(HDR
							+ "Creating in-process (non-RMI) Yancees implementation");
			// To create a local instance of yancees
			String lookupName = "/" + peerName;
			client = new YanceesClient(new File(CONFIGURATION_FILE), lookupName);

		} else {
			System.out.println(HDR + "Connecting to localhost RMI impromptu server");
			// Contact the server via RMI
			// The server needs to be started already in this case
			client = YanceesConnector.connectToLocalhostYanceesInstance(peerName);
		}
		// Exactly two server subscriptions exist per instance; subscribe and unsubscribe below
		// only change their listener lists.
		createFileAndPeerSubscriptions(client);
	}

	/*
	 * Creates a global file and a global peer subscription to the YaNCEES server
	 */
	private void createFileAndPeerSubscriptions(YanceesInterface yancees) {

		// Create the subscriptions to all the file and peer events
		IImpromptuTopicSubscription fileSub = new ImpromptuSubscription(
				TOPIC_TYPE.FILE_EVENTS);
		IImpromptuTopicSubscription peerSub = new ImpromptuSubscription(
				TOPIC_TYPE.PEER_EVENTS);

		fileSubscription = new YanceesImpromptuSubscription(yancees, fileSub);
		peerSubscription = new YanceesImpromptuSubscription(yancees, peerSub);

		// Activates the subscriptions to the server
		fileSubscription.subscribe();
		peerSubscription.subscribe();

	}

	@Override
	/**
	 * Transforms an impromptu event into a yancees event and publishes it to the notification server.
	 */
	public void publish(IImpromptuEvent event, boolean publishToPeers)
			throws ImpromptuNSException {
		// The event must be an IPeerEvent or an IFileEvent; other types are not converted.
		YanceesEvent evt = YanceesImpromptuEventUtils.createYanceesEvent(event,
				publishToPeers);
		try {
			// A YanceesException is printed and swallowed, so the caller gets no signal that the
			// publish failed.
			client.publish(evt);
		} catch (YanceesException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void subscribe(IImpromptuSubscriberInterface si,
			IImpromptuTopicSubscription subscription)
			throws ImpromptuNSException {

		// As the subscription to the notification server is global, we just need to add the listener to the proper topic
		if (subscription.getTopic() == TOPIC_TYPE.FILE_EVENTS) {
			fileSubscription.addListener(si);
		} else if (subscription.getTopic() == TOPIC_TYPE.PEER_EVENTS) {
			peerSubscription.addListener(si);
		} else if (subscription.getTopic() == TOPIC_TYPE.ALL_EVENTS) {
			fileSubscription.addListener(si);
			peerSubscription.addListener(si);
		}

	}

	@Override
	public void unsubscribe(IImpromptuSubscriberInterface si,
			IImpromptuTopicSubscription subscription)
			throws ImpromptuNSException {

		// Removes the listener from the subscriptions matching the topic
		if (subscription.getTopic() == TOPIC_TYPE.FILE_EVENTS) {
			fileSubscription.removeListener(si);
		} else if (subscription.getTopic() == TOPIC_TYPE.PEER_EVENTS) {
			peerSubscription.removeListener(si);
		} else if (subscription.getTopic() == TOPIC_TYPE.ALL_EVENTS) {
			fileSubscription.removeListener(si);
			peerSubscription.removeListener(si);
		}

	}

	@Override
	public void unsubscribe(IImpromptuSubscriberInterface si)
			throws ImpromptuNSException {
		// Removes the listener from all the subscriptions
		fileSubscription.removeListener(si);
		peerSubscription.removeListener(si);
	}

}
