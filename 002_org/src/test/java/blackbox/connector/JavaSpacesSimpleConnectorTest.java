/*
 * Checks that JavaSpacesSimpleConnector finds a running JavaSpace, and that an entry written there
 * can be read, then taken, after which it is gone.
 */
package blackbox.connector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import net.jini.core.entry.Entry;
import net.jini.space.JavaSpace;

import org.junit.Test;

/**
 * Needs the JavaSpace that .ci/run (or the README command) starts: lookup at 127.0.0.1:4160.
 */
public class JavaSpacesSimpleConnectorTest {

	/**
	 * JavaSpace entries need a public class, public object-typed fields and a public no-argument
	 * constructor. A null field in a template matches any value.
	 */
	public static class Note implements Entry {
		public String topic;
		public Long number;

		public Note() {
		}

		Note(String topic, Long number) {
			this.topic = topic;
			this.number = number;
		}
	}

	@Test
	public void foundSpaceStoresReadsAndTakesAnEntry() throws Exception {
		JavaSpace space = JavaSpacesSimpleConnector.findSpace(JavaSpace.class);
		// A topic unique to this run keeps entries left from earlier runs, still within their
		// lease, from matching the templates.
		String topic = "connector-test-" + System.nanoTime();
		// The entry's lease is 60000 ms, so the space drops it by itself if the take below never
		// runs.
		space.write(new Note(topic, 7L), null, 60000);

		Note read = (Note) space.readIfExists(new Note(topic, null), null, 0);
		assertEquals(Long.valueOf(7), read.number);
		Note taken = (Note) space.takeIfExists(new Note(topic, 7L), null, 0);
		assertEquals(topic, taken.topic);
		// After takeIfExists has removed the entry, the same template finds nothing.
		assertNull(space.readIfExists(new Note(topic, null), null, 0));
	}
}
