/*
 * Checks the JavaSpaces EDEM implementation's state: repeated writes to one key leave only the
 * last value, and removing the key leaves no value.
 */
package blackbox.edem.server.javaspaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import blackbox.edem.API.IEdemNotificationServerAPI;

import org.junit.Test;

/**
 * Needs the JavaSpace that .ci/run (or the README command) starts: lookup at 127.0.0.1:4160.
 */
public class JavaSpacesEdemAPIImplementationTest {

	@Test
	public void setStateReplacesTheValueAndRemoveStateLeavesNone() throws Exception {
		IEdemNotificationServerAPI api = JavaSpacesEdemAPIImplementation.getInstance();
		// A key unique to this run keeps state left from earlier runs out of the check.
		String key = "state-" + System.nanoTime();
		// Sets values 1 to 5 in turn. Each one must replace the last, so the key reads back as 5.
		for (int value = 1; value <= 5; value++)
			api.setState(key, value);

		assertEquals(5, api.getIntState(key));
		api.removeState(key);
		// Once the key is removed, reading it as a string gives null.
		assertNull(api.getStringState(key));
	}
}
