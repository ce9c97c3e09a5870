/*
 * Callback invoked, on a new thread, for each event a remote peer delivers.
 */
package blackbox.impromptu.kernel.peereventreceiver;

import blackbox.impromptu.API.IImpromptuEvent;

public interface IPeerEventReceiverListener {
	
	public abstract void notificationFromPeer(IImpromptuEvent event);

}
