package config;

/**
 * Settings shared by the Cassius, Edem and Impromptu code and the benchmarks. Each one can be set
 * by the system property of the same name (e.g. -DdefaultServerType=SIENA), so that a suite runs
 * against each infrastructure. The defaults point at this machine.
 */
public class GlobalConfig {

	/**
	 * The notification infrastructures an API can run on.
	 */
	public enum SERVER_TYPE {NATIVE, SIENA, CORBA_NS, JAVASPACES, YANCEES}

	public static SERVER_TYPE defaultServerType =
		SERVER_TYPE.valueOf(System.getProperty("defaultServerType", "NATIVE"));

	/**
	 * Debug output of the infrastructure code.
	 */
	public static boolean print = Boolean.getBoolean("print");

	public static String SIENA_ADDRESS = System.getProperty("SIENA_ADDRESS", "tcp:127.0.0.1:1969");

	/**
	 * "localhost" is replaced by NetworkUtil's address where the server is bound.
	 */
	public static String YANCEES_ADDRESS = System.getProperty("YANCEES_ADDRESS", "//localhost/Yancees");

	/**
	 * Host of the RMI servers the remote clients connect to.
	 */
	public static String SERVER_HOSTNAME = System.getProperty("SERVER_HOSTNAME", "localhost");

	/**
	 * When false the Siena and YANCEES servers are started inside this process; when true the
	 * clients connect to servers that run elsewhere.
	 */
	public static boolean executeServersInDifferentProcess = Boolean.getBoolean("executeServersInDifferentProcess");

	/**
	 * The benchmarks use the RMI clients instead of the in-process servers.
	 */
	public static boolean USE_REMOTE_INTERFACE = Boolean.getBoolean("USE_REMOTE_INTERFACE");
}
