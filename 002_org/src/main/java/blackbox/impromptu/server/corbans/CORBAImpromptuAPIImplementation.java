package blackbox.impromptu.server.corbans;

import blackbox.connector.CORBAConnector;
import blackbox.impromptu.API.IImpromptuEvent;
import blackbox.impromptu.API.IImpromptuNotificationServerAPI;
import blackbox.impromptu.API.IImpromptuSubscriberInterface;
import blackbox.impromptu.API.IImpromptuTopicSubscription;
import blackbox.impromptu.API.ImpromptuNSException;
import blackbox.impromptu.kernel.AbstractImpromptuEvent;
import blackbox.impromptu.kernel.ImpromptuSubscription;
import blackbox.impromptu.kernel.duplicatesfilter.DuplicateEventsFilter;
import blackbox.impromptu.kernel.duplicatesfilter.DuplicateEventsFilterListener;
import blackbox.impromptu.kernel.peereventreceiver.IPeerEventReceiverListener;
import blackbox.impromptu.kernel.peereventreceiver.RemotePeerEventReceiverImplementation;
import blackbox.impromptu.kernel.peereventreceiver.RemotePeerEventReceiverInterface;
import blackbox.impromptu.kernel.publishtopeers.PublishToPeersService;

import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TRANSIENT;
import org.omg.CosEventComm.Disconnected;
import org.omg.CosNotification.StructuredEvent;
import org.omg.CosNotifyChannelAdmin.EventChannel;
import org.omg.CosNotifyChannelAdmin.StructuredProxyPushConsumer;

/**
 * Published events pass through a duplicate filter onto one notification channel. From there, a
 * file subscription and a peer subscription deliver them to local subscribers. Events flagged for
 * peers are also sent to remote peers.
 */
public class CORBAImpromptuAPIImplementation implements IImpromptuNotificationServerAPI
{
 private String HDR = "CORBAImpromptuAPIImplementation: ";
 
 //CORBAConnections
 private ORB orb = null;
 //Consumer Proxy
 private StructuredProxyPushConsumer structuredProxyPushConsumer = null;
 //CORBA Event Channel
 private EventChannel myEventChannel = null;
    
 //File and Peer event listeners (via objects)
 private CORBAEventFilter	peerSubscription = null;
 private CORBAEventFilter	fileSubscription = null;
    
 //PeerActions recieved from a remote peer via listener.
 private RemotePeerEventReceiverInterface myPeerEventReceiverServer = null;
 private PeerEventReceiverListener myPeerEventsListener = null;
    
 private PublishToPeersService myPublishToPeersService = null;
    
 private DuplicateEventsFilter myDuplicateEventsFilter = null;
 private DuplicateFilterListener myDuplicateFilterListener = null;
    
 private String myPeerName = "noName";
 
 //Create an instance
 public static CORBAImpromptuAPIImplementation getInstance(String  myPeerName) 
                       throws ImpromptuNSException
 {
     CORBAImpromptuAPIImplementation aInstance =
	 new CORBAImpromptuAPIImplementation(myPeerName);
     return aInstance;
 }
 
 /**
  * Order matters. Both inner listeners use orb and structuredProxyPushConsumer, so these are set
  * before the peer receiver starts. The subscriptions come last because they need the ORB and the
  * channel.
  */
 private CORBAImpromptuAPIImplementation(String  peerName) 
                       throws ImpromptuNSException
 {
   myPeerName = peerName;
     
   //Init the CORBA pieces (ORB, event channel, consumer proxy)
   initCORBAComponents();
   
   initComponents();
 
   //create the subscriptions...
   createFileAndPeerSubscriptions(orb, myEventChannel);  
 }
 
 private void initCORBAComponents()
 {
     System.out.println(HDR + "Initialize the ORB");
     
     //Get an orb
     orb = ORB.init(new String[]{},null);
     
     System.out.println(HDR + "Get the event channel");
     
     //Get the CORBA Event Channel
     myEventChannel = CORBAConnector.createEventChannel(orb);
     
     //Set the Proxy Consumer
     structuredProxyPushConsumer = CORBAConnector.createStructuredProxyPushConsumer(
	     myEventChannel, 
	     orb);
 }
 
 private void initComponents()
 {
     //Deduplication service...
     myDuplicateFilterListener = new DuplicateFilterListener();
     myDuplicateEventsFilter = new DuplicateEventsFilter(myDuplicateFilterListener);
     
     //Remote peer event listeners (for peers...)
     myPeerEventsListener = new PeerEventReceiverListener();
     
     //Start PeerEvent Server
     myPeerEventReceiverServer = RemotePeerEventReceiverImplementation.createInstance(
	 			myPeerName, myPeerEventsListener);
	
     //publish components
     myPublishToPeersService = new PublishToPeersService(myPeerName);
 }
 
 /**
  * If disconnecting the proxy fails with TRANSIENT or COMM_FAILURE, this returns without shutting
  * the ORB down. shutdown(false) does not wait for requests in progress.
  */
 protected void finailze()
 {
     System.out.println(HDR + "Disconnecting (removing) the consumer proxy");

     // De-register from the Event Channel
     try 
     {
         structuredProxyPushConsumer.disconnect_structured_push_consumer();
     }
     catch (TRANSIENT ex)
     {
	 ex.printStackTrace(System.err);
	 return;
     }
     catch (COMM_FAILURE ex)
     {
	 ex.printStackTrace(System.err);
	 return;
     }

     System.out.println(HDR + "ORB Shutdown: pending=" + orb.work_pending());
     // shutdown ORB
     orb.shutdown(false);
 }
 
 protected void finalize()
 {
     finailze();
 }
 
 private void createFileAndPeerSubscriptions(
						ORB orb, 
						EventChannel eventChannel)
 {
     //Create the subscriptions
     IImpromptuTopicSubscription fileSubscription = 
    	 new ImpromptuSubscription(IImpromptuTopicSubscription.TOPIC_TYPE.FILE_EVENTS);
     IImpromptuTopicSubscription peerSubscription = 
    	 new ImpromptuSubscription(IImpromptuTopicSubscription.TOPIC_TYPE.PEER_EVENTS);

     //Create a CORBAEventHandlers that listens for CORBA events
     // and propagates them to a List of IImpromptuSubscriberInterface's
     this.fileSubscription = new CORBAEventFilter(
						orb, 
						eventChannel,
						fileSubscription);
	
     //create the handler...
     this.peerSubscription = new CORBAEventFilter(
						orb, 
						eventChannel,
						peerSubscription);

     //Now, with the Event Filters set and listening for CORBA events,
     // create a subscription in the Event Channel
     this.fileSubscription.subscribe();
     this.peerSubscription.subscribe();
 }
 
 /**
  * newEvent must be an AbstractImpromptuEvent, or the cast throws ClassCastException. Nothing is
  * pushed here; DuplicateFilterListener pushes the event once the filter lets it through.
  */
 public void publish(
		IImpromptuEvent newEvent, 
		boolean publishedToPeers)  throws ImpromptuNSException
 {
     //set if the event will be eventually published to peers
     ((AbstractImpromptuEvent)newEvent).setPublishToPeers(publishedToPeers);

     //this routes the event to the deduplication filter (its listener pushes it on)
     myDuplicateEventsFilter.handleMessage(newEvent);
 }
    
 /**
  * ALL_EVENTS registers the subscriber on both filters. Each filter matches only its own event
  * type, so every event still arrives once. Any other topic is silently ignored.
  */
 public  void subscribe(
		IImpromptuSubscriberInterface subscriber, 
		IImpromptuTopicSubscription subscription) throws ImpromptuNSException
 {
   //add the subscriptions (via its event prosumer...)
   if(subscription.getTopic() == IImpromptuTopicSubscription.TOPIC_TYPE.FILE_EVENTS)
   {
     fileSubscription.addListener(subscriber);
   }
   else if(subscription.getTopic() == IImpromptuTopicSubscription.TOPIC_TYPE.PEER_EVENTS)
   {
     peerSubscription.addListener(subscriber);
   }
   else if(subscription.getTopic() == IImpromptuTopicSubscription.TOPIC_TYPE.ALL_EVENTS)
   {
     fileSubscription.addListener(subscriber);
     peerSubscription.addListener(subscriber);
   }
 }
    
 public  void unsubscribe
			(
			IImpromptuSubscriberInterface subscriber, 
			IImpromptuTopicSubscription subscription) throws ImpromptuNSException
 {
     //remove an individual subscription...
     if(subscription.getTopic() == IImpromptuTopicSubscription.TOPIC_TYPE.FILE_EVENTS)
     {
	 fileSubscription.removeListener(subscriber);
     }
     else if(subscription.getTopic() == IImpromptuTopicSubscription.TOPIC_TYPE.PEER_EVENTS)
     {
	 peerSubscription.removeListener(subscriber);
     }
     else if(subscription.getTopic() == IImpromptuTopicSubscription.TOPIC_TYPE.ALL_EVENTS)
     {
	 fileSubscription.removeListener(subscriber);
	 peerSubscription.removeListener(subscriber);
     }
 }
 
 /**
  * Removes one registration from each filter. A subscriber added twice to a topic stays registered
  * once.
  */
 public  void unsubscribe(IImpromptuSubscriberInterface subscriber)
            		throws ImpromptuNSException
 {
   //remove all the  subscriptions
   fileSubscription.removeListener(subscriber);
   peerSubscription.removeListener(subscriber);
 }
 
  
 //Listener for events from Peers
 public class PeerEventReceiverListener implements IPeerEventReceiverListener
 {
	 /**
	  * Events from peers are pushed straight onto the channel. They skip the duplicate filter and
	  * are never republished to peers.
	  */
	 public void notificationFromPeer(IImpromptuEvent event)
	 {
	     System.out.println(HDR + "Got event from peer = " + event);
	     
		 //transform the impromptu event into a CORBA event
		 StructuredEvent notif = CORBAImpromptuEventUtils.createCORBAEvent(
				 	event, 
				 	orb);
		 
		 //push it onto the proxy consumer...
		try 
		{
		    //send it up the chain...
		    System.out.println(HDR + "Pushing Notificatoin from Peer ...");
		    structuredProxyPushConsumer.push_structured_event(notif);
		} 
		catch (Disconnected ex) 
		{
		    ex.printStackTrace(System.err);
		}
	 }
 }
 
 //listen to filtered events from of the DuplicateFilterListener...
 public class DuplicateFilterListener 
        implements DuplicateEventsFilterListener
 {
   /**
    * Only events that passed the duplicate filter arrive here. The publish to peers below still
    * runs when the channel push fails with Disconnected.
    */
   public void receiveFilteredEvents(IImpromptuEvent newEvent)
   {
       System.out.println(HDR + "filtered event = " + newEvent);
     
     try
     {
        //create a new CORBA notfication
 	System.out.println(HDR + "Create event");
 	StructuredEvent notif = CORBAImpromptuEventUtils.createCORBAEvent(newEvent, orb);
	
 	//push on the consumer proxy..
 	//uses the Consumer Admin to propagate the events to correct consumers
 	System.out.println(HDR + "Pushing Filtered Event ...");
     	structuredProxyPushConsumer.push_structured_event(notif);
     }
     catch (Disconnected ex) 
     {
         ex.printStackTrace(System.err);
     }

     System.out.println(HDR + "Done sending events");
     
     //This is the host that will publish the event to peers
     if(((AbstractImpromptuEvent)newEvent).getPublishToPeers())
     {
	  //push over to peers as well... (if event is set toPerr)
		 myPublishToPeersService.publishToPeers(newEvent);
     }
   }
 }
}
