package blackbox.connector;

import java.util.HashMap;
import java.util.Map;

import siena.HierarchicalDispatcher;

/**
 * Starts or reaches the Siena dispatcher at an address. The dispatcher runs inside this process,
 * so a "remote" instance is the one started at that address by this process.
 */
public class SienaConnector {

	private static final Map<String, HierarchicalDispatcher> instances = new HashMap<String, HierarchicalDispatcher>();

	/**
	 * Starts a dispatcher in this process at the given address.
	 * 
	 * @param t unused: the dispatcher needs no thread of its own
	 */
	public static synchronized HierarchicalDispatcher createInProcessInstance(Thread t, String address) {
		HierarchicalDispatcher siena = new HierarchicalDispatcher();
		instances.put(address, siena);
		return siena;
	}

	/**
	 * The dispatcher running at the given address.
	 * 
	 * @throws IllegalStateException if none was started there
	 */
	public static synchronized HierarchicalDispatcher connectToRemoteSienaInstance(String address) {
		HierarchicalDispatcher siena = instances.get(address);
		if (siena == null)
			throw new IllegalStateException("No Siena dispatcher runs at " + address);
		return siena;
	}
}
