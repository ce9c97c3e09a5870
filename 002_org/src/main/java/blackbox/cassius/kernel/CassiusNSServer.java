/*
 * Maps a GlobalConfig.SERVER_TYPE to the instance returned by the static getInstance of the
 * matching Cassius implementation. The no-argument form prints the configured type and uses
 * GlobalConfig.defaultServerType.
 */
package blackbox.cassius.kernel;

import blackbox.cassius.API.CassiusNSException;
import blackbox.cassius.API.ICassiusNotificationServerAPI;
import blackbox.cassius.server.corbans.CORBACassiusAPIImplementation;
import blackbox.cassius.server.javaspaces.JavaSpacesCassiusAPIImplementation;
import blackbox.cassius.server.nativeimp.NativeCassiusAPIImplementation;
import blackbox.cassius.server.siena.SienaCassiusAPIImplementation;

import config.GlobalConfig;

import greybox.cassius.server.yancees.YanceesCassiusAPIImplementation;

/**
 * Hands out the Cassius server of an infrastructure; getInstance() gives that of
 * GlobalConfig.defaultServerType.
 */
public class CassiusNSServer {

	/**
	 * The types are checked with ==, and a type that matches none of the five branches (null
	 * included) returns null rather than throwing, so callers must check the result.
	 */
	static public ICassiusNotificationServerAPI getInstance(GlobalConfig.SERVER_TYPE type) throws CassiusNSException {
		ICassiusNotificationServerAPI server = null;

		if (type == GlobalConfig.SERVER_TYPE.NATIVE) {
			server = NativeCassiusAPIImplementation.getInstance();
		} else if (type == GlobalConfig.SERVER_TYPE.SIENA) {
			server = SienaCassiusAPIImplementation.getInstance();
		} else if (type == GlobalConfig.SERVER_TYPE.CORBA_NS) {
			server = CORBACassiusAPIImplementation.getInstance();
		} else if (type == GlobalConfig.SERVER_TYPE.JAVASPACES) {
			server = JavaSpacesCassiusAPIImplementation.getInstance();
		} else if (type == GlobalConfig.SERVER_TYPE.YANCEES) {
			server = YanceesCassiusAPIImplementation.getInstance();
		}
		return server;
	}

	static public ICassiusNotificationServerAPI getInstance() throws CassiusNSException {
		// Printed on every call, not only the first.
		System.out.println("Using SERVER_TYPE = " + GlobalConfig.defaultServerType);
		return getInstance(GlobalConfig.defaultServerType);
	}
}
