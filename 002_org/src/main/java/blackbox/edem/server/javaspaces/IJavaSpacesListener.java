/*
 * Callback both filters implement to receive JavaSpace remote events for matching writes.
 */
package blackbox.edem.server.javaspaces;

import net.jini.core.event.RemoteEvent;

public interface IJavaSpacesListener {
	public void notify (RemoteEvent event);
}
