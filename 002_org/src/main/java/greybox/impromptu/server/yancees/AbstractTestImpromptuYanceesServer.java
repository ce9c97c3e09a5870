package greybox.impromptu.server.yancees;

import edu.uci.isr.yancees.server.rmi.RemoteYanceesImplementation;

import java.io.File;
import java.rmi.Naming;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;

import utils.NetworkUtil;

public abstract class AbstractTestImpromptuYanceesServer {

	protected static RemoteYanceesImplementation server1;
	protected static RemoteYanceesImplementation server2;

	public static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Binds a new server as "//<local address>/<name>", using "Yancees" when the name is null or
	 * empty. Throws IllegalStateException, with the cause, if creating or binding fails.
	 */
	public static RemoteYanceesImplementation createYanceesServer(
			String connectorName, String configurationFileName) {

		RemoteYanceesImplementation yanceesServer = null;
		String hostname = "localhost";
		hostname = NetworkUtil.getLocalAddress().getHostAddress();
		String instanceName;
		if (connectorName != null && connectorName.length() != 0) {
			instanceName = connectorName;
		} else {
			instanceName = "Yancees";
		}
		String yanceesURI = "//" + hostname + "/" + instanceName;
		try {
			// Create a local RMI registry if one doesn't already exist
			try {
				// 1099 is the default RMI registry port. If a registry already holds it, the
				// existing one is reused.
				LocateRegistry.createRegistry(1099);
			} catch (RemoteException re) {
				System.out
						.println("YanceesConnector: RMI Registry already loaded, using existing instance...");
			}
			Thread.sleep(500);

			// Create an instance of RemoteYanceesImplementation and bind it

			yanceesServer = new RemoteYanceesImplementation(new File(
					configurationFileName), yanceesURI);
			// rebind replaces any earlier binding under this name instead of failing.
			Naming.rebind(yanceesURI, yanceesServer);

			System.out
					.println("YanceesConnector: Yancees server bound using name: "
							+ yanceesURI);
		} catch (Exception e) {
			throw new IllegalStateException("YanceesConnector: " + e, e);
		}

		return yanceesServer;

	}
}
