/*
 * Chooses which notification-server implementation backs the Impromptu API. The two-argument
 * getInstance compares the requested SERVER_TYPE against five constants and delegates to the
 * matching implementation's own static getInstance(peerName). The one-argument overload logs and
 * uses the default type captured from GlobalConfig. Callers such as the peer tests only ever see
 * the IImpromptuNotificationServerAPI interface.
 */
package blackbox.impromptu.kernel;

import blackbox.impromptu.API.IImpromptuNotificationServerAPI;
import blackbox.impromptu.API.ImpromptuNSException;
import blackbox.impromptu.server.corbans.CORBAImpromptuAPIImplementation;
import blackbox.impromptu.server.javaspaces.JavaSpacesImpromptuAPIImplementation;
import blackbox.impromptu.server.nativeimp.NativeImpromptuAPIImplementation;
import blackbox.impromptu.server.siena.SienaImpromptuAPIImplementation;

import config.GlobalConfig;

import greybox.impromptu.client.yancees.YanceesImpromptuAPIImplementation;

/**
 * This is actually a large switch-case structure, which returns an appropriate
 * instance of the Impromptu API implementation
 * 
 */
public class ImpromptuNSServer {

	/**
	 * This is copied once, when the class initializes, so a later change to
	 * GlobalConfig.defaultServerType is not picked up here.
	 */
	private static GlobalConfig.SERVER_TYPE DEFAULT_TYPE = GlobalConfig.defaultServerType;

	public static IImpromptuNotificationServerAPI getInstance(
			GlobalConfig.SERVER_TYPE type, String peerName)
			throws ImpromptuNSException {
		IImpromptuNotificationServerAPI server = null;

		if (type == GlobalConfig.SERVER_TYPE.NATIVE) {
			server = NativeImpromptuAPIImplementation.getInstance(peerName);
		} else if (type == GlobalConfig.SERVER_TYPE.SIENA) {
			server = SienaImpromptuAPIImplementation.getInstance(peerName);
		} else if (type == GlobalConfig.SERVER_TYPE.CORBA_NS) {
			server = CORBAImpromptuAPIImplementation.getInstance(peerName);
		} else if (type == GlobalConfig.SERVER_TYPE.JAVASPACES) {
			server = JavaSpacesImpromptuAPIImplementation.getInstance(peerName);
		} else if (type == GlobalConfig.SERVER_TYPE.YANCEES) {
			server = YanceesImpromptuAPIImplementation.getInstance(peerName);
		}

		// A type that matches no branch, including null, yields null with no exception, and the
		// caller then fails on its first call.
		return server;
	}

	public static IImpromptuNotificationServerAPI getInstance(String peerName)
			throws ImpromptuNSException {
		// A null default type throws a NullPointerException here, before any delegation takes
		// place.
		System.out.println("Using SERVER_TYPE = " + DEFAULT_TYPE.toString());
		return getInstance(DEFAULT_TYPE, peerName);
	}
}
