package blackbox.impromptu.rmi;

import blackbox.impromptu.API.IImpromptuEvent;
import blackbox.impromptu.API.IImpromptuNotificationServerAPI;
import blackbox.impromptu.API.IImpromptuTopicSubscription;
import blackbox.impromptu.API.ImpromptuNSException;
import blackbox.impromptu.kernel.ImpromptuNSServer;

import java.rmi.Naming;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.server.UnicastRemoteObject;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import utils.NetworkUtil;

public class RemoteImpromptuServerAPIImplementation extends UnicastRemoteObject implements
	RemoteImpromptuServerAPIInterface {

    private static final long serialVersionUID = 1L;

    IImpromptuNotificationServerAPI impromptuAPI;
    String HDR = "RemoteImpromptuServerAPIImplementation: ";
    String myPeerName = "localhost";

    HashMap<RemoteImpromptuSubscriberInterface, ImpromptuSubscriberMediator> subscribersMap;

    // single worker keeps subscription changes in call order and confines map access to one thread
    private final ExecutorService subscriptionExecutor = Executors.newSingleThreadExecutor();

    // waits for the worker, so that each change is done when its call returns
    private void await(Future<?> change) throws RemoteException {
	try {
	    change.get();
	} catch (Exception e) {
	    throw new RemoteException(HDR + "subscription change failed", e);
	}
    }

    /**
     * 
     * @param peerName: name of the peer
     * @throws RemoteException
     */
    protected RemoteImpromptuServerAPIImplementation(String peerName) throws RemoteException {
	subscribersMap = new HashMap<RemoteImpromptuSubscriberInterface, ImpromptuSubscriberMediator>();
	myPeerName = peerName;
	try {
	    impromptuAPI = ImpromptuNSServer.getInstance(peerName);
	} catch (ImpromptuNSException e1) {
	    throw new RemoteException(HDR + "cannot create kernel server instance", e1);
	}

	String localhostName = NetworkUtil.getLocalAddress().getHostAddress();
	// bind to RMI registry, one name per peer, as ImpromptuRMIClient looks it up
	String lookupName = RemoteImpromptuServerAPIInterface.RMI_LOOKUP_NAME + "_" + peerName;

	String URI = "//" + localhostName + "/" + lookupName;

	try {

	    // try to load RMI registry
	    try {
		LocateRegistry.createRegistry(1099);
	    }
	    // if RMI registry already loaded, just use its instance
	    catch (RemoteException ri) {
		System.out.println(HDR + "RMI Registry already loaded, using existing " + "instance...");
	    }

	    Thread.sleep(500);
	    Naming.rebind(URI, this);
	    System.out.println(HDR + "RMI server bound using name: " + URI);
	} catch (Exception e) {
	    throw new RemoteException(HDR + "RMI bind failed for " + URI, e);
	}
    }

    @Override
    public void publish(IImpromptuEvent event, boolean publishToPeers) throws ImpromptuNSException, RemoteException {
	impromptuAPI.publish(event, publishToPeers);			
    }

    @Override
    public void subscribe(final RemoteImpromptuSubscriberInterface si,
	    final IImpromptuTopicSubscription subscription) throws ImpromptuNSException, RemoteException {
	// subscribe in a separate thread
	Thread t = new Thread() {
	    public void run() {
		ImpromptuSubscriberMediator mediator = subscribersMap.get(si);
		if(mediator == null){ 
		    mediator = new ImpromptuSubscriberMediator(si);
		    subscribersMap.put(si, mediator);
		}
		try {
		    impromptuAPI.subscribe(mediator, subscription);
		} catch (ImpromptuNSException e) {
		    e.printStackTrace();
		}
		mediator.incSubscriptionCounter();
	    }
	};
	await(subscriptionExecutor.submit(t));
    }

    @Override
    public void unsubscribe(final RemoteImpromptuSubscriberInterface si,
	    final IImpromptuTopicSubscription subscription) throws ImpromptuNSException, RemoteException {
	// find mediator in the map. If the counter of that mediator is == 1 after it is decremented (become 0), remove
	// it from the map.
	Thread t = new Thread() {
	    public void run() {
		ImpromptuSubscriberMediator mediator = subscribersMap.get(si);
		if(mediator != null){						
		    try {
			impromptuAPI.unsubscribe(mediator, subscription);
		    } catch (ImpromptuNSException e) {
			e.printStackTrace();
		    }
		    mediator.decSubscriptionCounter();
		    if(mediator.getSubscriptionCounter() == 0){
			subscribersMap.remove(si);
		    }
		}
	    }
	};
	await(subscriptionExecutor.submit(t));
    }

    @Override
    public void unsubscribe(final RemoteImpromptuSubscriberInterface si) throws ImpromptuNSException,
	    RemoteException {
	// find mediator in the map and remove it after unsubscribing all its subscriptions.
	Thread t = new Thread() {
	    public void run() {
		ImpromptuSubscriberMediator mediator = subscribersMap.get(si);
		if(mediator != null){				
		    try {
			impromptuAPI.unsubscribe(mediator);
		    } catch (ImpromptuNSException e) {
			e.printStackTrace();	
			
		    }
		    subscribersMap.remove(si);
		}
	    }
	};
	await(subscriptionExecutor.submit(t));	

    }
}
