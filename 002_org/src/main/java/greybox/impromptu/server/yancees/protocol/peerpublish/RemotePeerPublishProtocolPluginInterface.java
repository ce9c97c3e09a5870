/*
 * The two remote entry points a peer uses to hand the server one event or a batch of events for
 * republishing.
 */
package greybox.impromptu.server.yancees.protocol.peerpublish;

import edu.uci.isr.yancees.EventInterface;
import edu.uci.isr.yancees.server.rmi.RemoteProtocolPluginInterface;

import java.rmi.RemoteException;

public interface RemotePeerPublishProtocolPluginInterface extends RemoteProtocolPluginInterface {
	public void publishEventFromPeer(final EventInterface event) throws RemoteException;
	
	public void publishEventsFromPeer(final EventInterface[] eventList) throws RemoteException;
}
