/*
 * Keeps one process-wide instance that owns an ORB, a notification event channel and a structured
 * proxy push consumer, all created in order by init during construction. publish turns a Cassius
 * event into a CORBA structured event with CORBACassiusEventUtils and pushes it through that proxy
 * consumer. Subscriptions made by createSubscription later fetch the ORB and channel from this
 * singleton through getORB and getEventChannel. finailze disconnects the proxy consumer before
 * shutting the ORB down; if the disconnect fails with TRANSIENT or COMM_FAILURE, the ORB is left
 * running.
 */
package blackbox.cassius.server.corbans;

import blackbox.cassius.API.CassiusNSException;
import blackbox.cassius.API.ICassiusEvent;
import blackbox.cassius.API.ICassiusNotificationServerAPI;
import blackbox.cassius.API.ICassiusSubscriberInterface;
import blackbox.cassius.API.ICassiusSubscription;
import blackbox.cassius.kernel.CassiusSubscriptionParsingException;
import blackbox.cassius.kernel.pushns.AbstractPushNSCassiusAPIImplementation;
import blackbox.cassius.kernel.pushns.ISubscriberMediator;
import blackbox.cassius.kernel.pushns.PushNSSubscriberMediator;
import blackbox.connector.CORBAConnector;

import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TRANSIENT;
import org.omg.CosEventComm.Disconnected;
import org.omg.CosNotification.StructuredEvent;
import org.omg.CosNotifyChannelAdmin.EventChannel;
import org.omg.CosNotifyChannelAdmin.StructuredProxyPushConsumer;

/**
 * CASSIUS notification service CORBA implementation
 * 
 */ 
public class CORBACassiusAPIImplementation extends AbstractPushNSCassiusAPIImplementation implements ICassiusNotificationServerAPI{

	/**
	 * Prefix put before every log line and exception message from this class.
	 */
	public static final String HDR = "CORBACassiusAPIImplementation: ";
	
	private ORB orb = null;

	private StructuredProxyPushConsumer structuredProxyPushConsumer = null;

	private EventChannel myEventChannel = null;

	
	/**
	 * Lazily created singleton, read and written only under getInstance's class-level lock.
	 */
	static private CORBACassiusAPIImplementation uniqueImplementation = null;
	
	/**
	 * Synchronized so two threads calling at once cannot each build an instance and each
	 * initialise an ORB; later calls return the first instance.
	 */
	static synchronized public CORBACassiusAPIImplementation getInstance() throws CassiusNSException {
		
		if(uniqueImplementation == null){	
			uniqueImplementation = new CORBACassiusAPIImplementation();
		}
		return uniqueImplementation;
	}
	
	
	private CORBACassiusAPIImplementation(){
		super();
		this.init();						
	}

	public ORB getORB(){
		
		// The constructor's init already sets orb, so this branch is only a fallback.
		if(orb == null){
			orb = ORB.init(new String [] {}, null);
		}
		return orb;
	}
	
	public EventChannel getEventChannel() {
		
		if (myEventChannel == null) {
			/*
			 * Resolve an initial reference to the Notification Service
			 * EventChannelFactory implementation
			 */
			System.out.println(HDR+"Resolve initial reference to the Notification Service EventChannelFactory");
			
			// Passes the current orb field, so this fallback depends on the ORB already existing.
			myEventChannel = CORBAConnector.createEventChannel(orb);			
		}
		
		return myEventChannel;
	}
	
	/**
	 * Order matters: the channel is created with the ORB, and the proxy consumer is created on
	 * that channel.
	 */
	private void init() {
				
		/*
		 * Initialize the ORB
		 */
		System.out.println(HDR+"Initialize the ORB");
		orb = ORB.init(new String[] {}, null);

		/*
		 * Create Event Channel
		 */
		System.out.println(HDR+"Get the event channel");
		myEventChannel = CORBAConnector.createEventChannel(orb);

		structuredProxyPushConsumer = CORBAConnector
				.createStructuredProxyPushConsumer(myEventChannel, orb);
		 
	}

	/**
	 * @see ICassiusNotificationServerAPI
	 */
	public ICassiusSubscription createSubscription(String xmlSubscription) throws CassiusSubscriptionParsingException{
	    // Parsing happens in the subscription constructor, so a bad XML expression throws here,
	    // before any CORBA connection is made.
	    return new CORBACassiusSubscription(xmlSubscription);
	}

	/**
	 * @see ICassiusNotificationServerAPI
	 */
	public ISubscriberMediator createSubscriberMediator(ICassiusSubscriberInterface si) throws CassiusNSException{
		return new PushNSSubscriberMediator(si);
	}

	
	/**
	 * @see ICassiusNotificationServerAPI
	 */
	public void publish(ICassiusEvent evt, String accountName) throws CassiusNSException {
		// Only the event is checked; a null accountName is allowed and leaves the AccountName
		// property empty.
		if(evt == null){
    		throw new CassiusNSException(HDR+"Null parameter provided");
    	}
		      
        System.out.println(HDR + "Pushing events...");

        try {
			System.out.println(HDR+"Creating event...");

			// Changes the caller's event object, so the account name travels in the filterable
			// data.
			evt.setAccountName(accountName);
    				
			StructuredEvent event = CORBACassiusEventUtils.createCORBAEvent(orb, evt);

			System.out.println(HDR+"Pushing ...");

//			Push event
			structuredProxyPushConsumer.push_structured_event(event);			

        } catch(Disconnected ex) {
        	// Disconnected means the channel no longer accepts pushes on this proxy; it is turned
        	// into the API's checked exception, while CORBA system exceptions pass through
        	// unchecked.
        	ex.printStackTrace(System.err);
        	throw new CassiusNSException(HDR+"Consumer proxy disconnected, event not pushed");
        }

       System.out.println(HDR + "Done sending events");
			
	}
	
	/**
	 * The disconnect runs first; either caught failure returns before the ORB shutdown.
	 */
	public void finailze() {

		/*
		 * Disconnect the ProxyPushConsumer (Remove  ProxyPushConsumer)
		 */
		System.out
		.println(HDR+"Disconnecting (removing) the consumer proxy");
		try {
	           structuredProxyPushConsumer.disconnect_structured_push_consumer();
		} catch(TRANSIENT ex ) {
			ex.printStackTrace(System.err);
			return;
		} catch(COMM_FAILURE ex) {
			ex.printStackTrace(System.err);
			return;
		}

		/*
		 * Shutdown the ORB
		 */
		System.out.println(HDR+"ORB Shutdown: pending="+orb.work_pending());
		// With false, shutdown does not wait for requests still in progress to finish.
		orb.shutdown(false);
	}
}
