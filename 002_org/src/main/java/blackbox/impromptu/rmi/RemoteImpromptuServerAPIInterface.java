package blackbox.impromptu.rmi;

import blackbox.impromptu.API.IImpromptuEvent;
import blackbox.impromptu.API.IImpromptuTopicSubscription;
import blackbox.impromptu.API.ImpromptuNSException;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * 
 * Interface needs to be reachable on the network. Therefore, it is remote.
 * It should be exactly the same with IImpromptuNotificationServerAPI interface
 * methods to be able to replace implementation (i.e naive vs RMI)
 * 
 * This interface is implemented by the RemoteImpromptuServerAPIImplementation
 * 
 */
public interface RemoteImpromptuServerAPIInterface extends Remote {

    public final static String RMI_LOOKUP_NAME = "NativeImpromptuAPI";

    void publish(IImpromptuEvent e, boolean publishToPeers) throws ImpromptuNSException, RemoteException;

    void subscribe(RemoteImpromptuSubscriberInterface si, IImpromptuTopicSubscription subscription)
	    throws ImpromptuNSException, RemoteException;

    void unsubscribe(RemoteImpromptuSubscriberInterface si, IImpromptuTopicSubscription subscription)
	    throws ImpromptuNSException, RemoteException;

    void unsubscribe(RemoteImpromptuSubscriberInterface si) throws ImpromptuNSException, RemoteException;
}
