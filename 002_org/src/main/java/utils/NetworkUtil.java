package utils;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * The address and peer name this machine uses for RMI bindings and peer discovery. The system
 * property "localAddress" chooses the address; by default it is the loopback address.
 */
public class NetworkUtil {

	public static InetAddress getLocalAddress() {
		try {
			String address = System.getProperty("localAddress");
			return address == null ? InetAddress.getLoopbackAddress() : InetAddress.getByName(address);
		} catch (UnknownHostException e) {
			return InetAddress.getLoopbackAddress();
		}
	}

	/**
	 * The default Impromptu peer name: the system property "impromptuName", else the address's
	 * text, which the URIs' "localhost" rewriting (YanceesConnector) leaves alone.
	 */
	public static String getImpromptuName() {
		return System.getProperty("impromptuName", getLocalAddress().getHostAddress());
	}
}
