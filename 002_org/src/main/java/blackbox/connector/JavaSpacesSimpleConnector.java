package blackbox.connector;

import net.jini.core.discovery.LookupLocator;
import net.jini.core.lookup.ServiceTemplate;

/**
 * Finds a service, e.g. a JavaSpace, through Jini unicast lookup at the locator named by the
 * system property "JAVASPACES_LOOKUP" (by default jini://127.0.0.1:4160).
 */
public class JavaSpacesSimpleConnector {

	private static final int ATTEMPTS = 10;

	/**
	 * Asks the lookup service for a service of the given type, retrying for a few seconds while
	 * it is not yet registered.
	 * 
	 * @throws Exception if the lookup service can't be reached or holds no such service
	 */
	public static <T> T findSpace(Class<T> type) throws Exception {
		LookupLocator locator = new LookupLocator(System.getProperty("JAVASPACES_LOOKUP", "jini://127.0.0.1:4160"));
		ServiceTemplate template = new ServiceTemplate(null, new Class[] {type}, null);
		for (int i = 1; ; i++) {
			try {
				Object service = locator.getRegistrar().lookup(template);
				if (service != null)
					return type.cast(service);
				if (i == ATTEMPTS)
					throw new Exception("No " + type.getName() + " registered at " + locator);
			} catch (java.io.IOException e) {
				if (i == ATTEMPTS)
					throw e;
			}
			Thread.sleep(500);
		}
	}
}
