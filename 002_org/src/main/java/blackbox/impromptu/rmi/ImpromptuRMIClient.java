/*
 * Client side of the notification server API: it looks up a per-peer RMI server object and
 * forwards publish, subscribe and unsubscribe to it. Each local subscriber is wrapped in a
 * RemoteSubscriberMediator exported as a remote object, so the server can call notify back and
 * reach the local subscriber through it. The map keeps one mediator per subscriber and counts its
 * subscriptions, so the mediator is dropped when the last one is removed. RemoteException on
 * forwarded calls is printed, not rethrown.
 */
package blackbox.impromptu.rmi;

import blackbox.impromptu.API.IImpromptuEvent;
import blackbox.impromptu.API.IImpromptuNotificationServerAPI;
import blackbox.impromptu.API.IImpromptuSubscriberInterface;
import blackbox.impromptu.API.IImpromptuTopicSubscription;
import blackbox.impromptu.API.ImpromptuNSException;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.HashMap;

public class ImpromptuRMIClient implements IImpromptuNotificationServerAPI{

	RemoteImpromptuServerAPIInterface impromptuServer = null;
	String HDR = "ImpromptuRMIClient: ";
	private HashMap<IImpromptuSubscriberInterface, RemoteSubscriberMediator> subscribersMap;
	
	public static ImpromptuRMIClient getInstance(String peerName) throws ImpromptuNSException{
		// connectToServer replaces "localhost" with the local host's address.
		return new ImpromptuRMIClient("localhost", peerName);
	}
	
	private ImpromptuRMIClient(String hostname, String peerName) throws ImpromptuNSException {
		subscribersMap = new HashMap<IImpromptuSubscriberInterface, RemoteSubscriberMediator>();
		connect(hostname, peerName);
	}
	
	private void connect(String hostname, String peerName) throws ImpromptuNSException{
		impromptuServer = connectToServer(hostname, peerName);	
		if (impromptuServer == null)
			throw new ImpromptuNSException(HDR + "no server bound for peer " + peerName);
	}

	public RemoteImpromptuServerAPIInterface connectToServer(String hostname, String peerName) {
		RemoteImpromptuServerAPIInterface server = null;
		// A null or localhost host is replaced by the local host's address; if that resolution
		// fails, the value is left unchanged.
		if (hostname == null  || hostname.equals("localhost")) {
			try {
				hostname = InetAddress.getLocalHost().getHostAddress();
			} catch (UnknownHostException e) {
				e.printStackTrace();
			}
		}
		// With peer p1 the URL is //<host>/NativeImpromptuAPI_p1, the name the server side binds
		// for that peer.
		String lookupName = "//" + hostname + "/" + RemoteImpromptuServerAPIInterface.RMI_LOOKUP_NAME + "_" + peerName;
		System.out.print(HDR + "Binding to server at: " + lookupName);
		try {
			server = (RemoteImpromptuServerAPIInterface) Naming.lookup(lookupName);
			System.out.println("[ OK ]");
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (NotBoundException e) {
			System.out.println("Make sure a peer server is running");
			e.printStackTrace();
		}
		return server;
	}
	
	@Override
	public void publish(IImpromptuEvent event, boolean publishToPeers) throws ImpromptuNSException{
		try {
			impromptuServer.publish(event, publishToPeers);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void subscribe(IImpromptuSubscriberInterface si, IImpromptuTopicSubscription subscription) throws ImpromptuNSException{
		// Reusing the mediator means the server sees the same callback object for every
		// subscription of this subscriber.
		RemoteSubscriberMediator mediator = subscribersMap.get(si);
		if(mediator == null){
			try {
				mediator = new RemoteSubscriberMediator(si);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			subscribersMap.put(si, mediator);
		}
		try {
			impromptuServer.subscribe(mediator, subscription);
			// The counter rises only after the remote call returns without a RemoteException.
			mediator.incSubscriptionCounter();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void unsubscribe(IImpromptuSubscriberInterface si, IImpromptuTopicSubscription subscription) throws ImpromptuNSException{
		// find mediator in the map. If the counter of that mediator is == 1 after it is decremented (become 0), remove it from the map.
		RemoteSubscriberMediator mediator = subscribersMap.get(si);
		if(mediator != null){
			try {
				// unsubscribe remotely
				impromptuServer.unsubscribe(mediator, subscription);
			} catch (RemoteException e) {
				e.printStackTrace();
				// On failure the counter and the map stay unchanged.
				return;
			}		
			mediator.decSubscriptionCounter();
			// Example: two subscribe calls give a count of 2; the first unsubscribe leaves 1 and
			// keeps the mediator, and the second reaches 0 and removes it.
			if(mediator.getSubscriptionCounter() == 0){
				subscribersMap.remove(si);
			}			
		}
	}

	@Override
	public void unsubscribe(IImpromptuSubscriberInterface si) throws ImpromptuNSException{
		// find mediator in the map and remove it after unsubscribing all its subscriptions.
		RemoteSubscriberMediator mediator = subscribersMap.get(si);
		if(mediator != null){
			try {
				// unsubscribe remotely
				impromptuServer.unsubscribe(mediator);
			} catch (RemoteException e) {
				e.printStackTrace();
			}		
			// Unlike the single-subscription case, the entry is removed even if the remote call
			// failed.
			subscribersMap.remove(si);			
		}
	}

	
	/**
	 * Remote mediator is used to subscribe remotely to remote ImpromptuApi.
	 * It shields from the remote infrastructure.
	 *
	 */
	public class RemoteSubscriberMediator extends UnicastRemoteObject implements RemoteImpromptuSubscriberInterface{
		
		private static final long serialVersionUID = 1L;
		IImpromptuSubscriberInterface localSubscriber = null;
		/**
		 * Count of subscriptions made through this mediator, kept by the enclosing client.
		 */
		private int subscriptionCounter;
		
		protected RemoteSubscriberMediator(IImpromptuSubscriberInterface si) throws RemoteException {
			localSubscriber = si;
		}
		
		public void incSubscriptionCounter(){
			subscriptionCounter ++;
		}
		
		public int getSubscriptionCounter(){
			return subscriptionCounter;
		}
		
		public void decSubscriptionCounter(){
			subscriptionCounter --;
		}

		@Override
		public void notify(IImpromptuEvent event) throws RemoteException {
			localSubscriber.notify(event);
		}	
	}

}
