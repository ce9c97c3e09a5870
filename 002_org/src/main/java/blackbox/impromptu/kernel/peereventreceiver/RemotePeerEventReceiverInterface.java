package blackbox.impromptu.kernel.peereventreceiver;

import blackbox.impromptu.API.IImpromptuEvent;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * 
 * This interface defines the remote interface of a peer.
 *
 */
public interface RemotePeerEventReceiverInterface extends Remote {

public final static String RMI_LOOKUP_NAME = "PeerListener";
	
	public void receiveEventFromPeer(IImpromptuEvent event) throws RemoteException;	
	
}
