package blackbox.impromptu.kernel.peereventreceiver;

import blackbox.impromptu.API.IImpromptuEvent;

import java.rmi.Naming;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.server.UnicastRemoteObject;

import utils.NetworkUtil;

public class RemotePeerEventReceiverImplementation extends UnicastRemoteObject implements
	RemotePeerEventReceiverInterface {

	private static final long serialVersionUID = 1L;
	private IPeerEventReceiverListener myListener;

	private static String HDR = "RemotePeerPublishImplementation: ";

	public RemotePeerEventReceiverImplementation(IPeerEventReceiverListener li) throws RemoteException {
	    myListener = li;
	}

	/**
	 * Creates a receiver and binds it in the local RMI registry.
	 * 
	 * @param lookupName suffix appended to the bound name, may be empty
	 * @param listener receives the events coming from peers
	 * @return the bound receiver, or null if binding failed
	 */
	public static RemotePeerEventReceiverImplementation createInstance(String lookupName, IPeerEventReceiverListener listener) {
	    RemotePeerEventReceiverImplementation peerPublishServer = null;

	    String hostname = "localhost";
	    hostname = NetworkUtil.getLocalAddress().getHostAddress();

	    String instanceName;
	    if (lookupName != null && lookupName.length() != 0) {
		instanceName = RemotePeerEventReceiverInterface.RMI_LOOKUP_NAME + "_" + lookupName;
	    } else {
		instanceName = RemotePeerEventReceiverInterface.RMI_LOOKUP_NAME;
	    }

	    String URI = "//" + hostname + "/" + instanceName;

	    try {

		// try to load RMI registry
		try {
		    LocateRegistry.createRegistry(1099);
		}
		// if RMI registry already loaded, just use its instance
		catch (RemoteException ri) {
		    System.out.println(RemotePeerEventReceiverImplementation.HDR
			    + "RMI Registry already loaded, using existing " + "instance...");
		}

		Thread.sleep(500);
		peerPublishServer = new RemotePeerEventReceiverImplementation(listener);
		Naming.rebind(URI, peerPublishServer);
		System.out.println(RemotePeerEventReceiverImplementation.HDR + "RMI server bound using name: " + URI);
	    } catch (Exception e) {
		System.out.println(e);
	    }
	    return peerPublishServer;
	}
	
	@Override
	public void receiveEventFromPeer(final IImpromptuEvent event) throws RemoteException {
	    Thread t = new Thread() {
		public void run() {
		    myListener.notificationFromPeer(event);				    
		}
	    };
	    t.start();		
	}
}
