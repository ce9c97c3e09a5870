/*
 * Represents one subscription: an XML expression parsed into filters and an ETCL constraint
 * string, plus the listeners that hear its events. Parsing happens in the constructor, but nothing
 * connects to the channel until the first addEventListener calls subscribe. subscribe takes the
 * ORB and channel from the CORBACassiusAPIImplementation singleton, obtains a structured proxy
 * push supplier, attaches an ETCL filter on the Cassius event type, connects a
 * StructuredPushConsumerListener built with this object, and starts a thread that runs the ORB.
 * notifyListeners converts each incoming structured event and hands it to a snapshot of the
 * listeners. A failed subscribe leaves subscribed false, so the next addEventListener tries again.
 */
package blackbox.cassius.server.corbans;

import blackbox.cassius.API.CassiusNSException;
import blackbox.cassius.API.ICassiusEvent;
import blackbox.cassius.API.ICassiusEventListener;
import blackbox.cassius.API.ICassiusEventSource;
import blackbox.cassius.API.ICassiusSubscription;
import blackbox.cassius.kernel.CassiusSubscriptionParsingException;

import java.util.Iterator;
import java.util.Vector;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CosEventChannelAdmin.AlreadyConnected;
import org.omg.CosEventChannelAdmin.TypeError;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.StructuredEvent;
import org.omg.CosNotifyChannelAdmin.AdminLimitExceeded;
import org.omg.CosNotifyChannelAdmin.ClientType;
import org.omg.CosNotifyChannelAdmin.ConsumerAdmin;
import org.omg.CosNotifyChannelAdmin.EventChannel;
import org.omg.CosNotifyChannelAdmin.ProxySupplier;
import org.omg.CosNotifyChannelAdmin.StructuredProxyPushSupplier;
import org.omg.CosNotifyChannelAdmin.StructuredProxyPushSupplierHelper;
import org.omg.CosNotifyFilter.ConstraintExp;
import org.omg.CosNotifyFilter.FilterFactory;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

/**
 * CASSIUS CORBA subscription class
 * 
 */
public class CORBACassiusSubscription implements ICassiusSubscription, ICassiusEventSource  {

	private static final long serialVersionUID = 1L;

	/** Stores the last used id. */
    private static long uniqueIdCounter = 0;

    /** The id of the subscription. */
    long myId; 

    // not sent over RMI: it holds the server's mediators; a copy that arrives starts without listeners
    transient Vector<ICassiusEventListener> listenersList = new Vector<ICassiusEventListener>();

    public static final String HDR = "CORBACassiusSubscription: ";
    
    /**
     * Set true only by a successful subscribe; it stops later listeners from subscribing a second
     * time.
     */
    private boolean subscribed = false;
    
    private String myExpression = null;
    
    private String myAccount = null;
    
    /**
     * ETCL constraint text built from myFilters; subscribe puts it into the channel filter.
     */
    private String s_filter_constraint_str = null;
	
	Filter [] myFilters = null;
	
	/**
	 * The constructor always sets this, so subscribe normally skips re-parsing.
	 */
	private boolean initialized = false;
      
        /**
         * These CORBA references are transient because they only make sense inside the running
         * process.
         */
        private transient StructuredPushConsumerListener pushConsumer;
        
        private transient ORB myOrb = null;
     
        private transient EventChannel myEventChannel = null;
        
        /**
         * Same object as this; handed to the push consumer listener in subscribe.
         */
        private CORBACassiusSubscription _this = this;

		/** Constructor. */
		public CORBACassiusSubscription(String expression) throws CassiusSubscriptionParsingException {
		    // Ids come from a synchronized static counter, so subscriptions in one JVM get
		    // distinct ids starting at 0.
		    myId  = nextId();
		    myExpression = expression;
		    // A parse failure throws out of the constructor, so no object is left holding an
		    // unparsed expression.
		    myFilters = CORBACassiusSubscriptionUtils.parseXMLSubscription(myExpression);
		    s_filter_constraint_str = CORBACassiusSubscriptionUtils.createETCLConstraint(myFilters);
		    initialized = true;
	    }

		private static synchronized long nextId(){
			// Post-increment: the first call returns 0 and leaves the counter at 1.
			return uniqueIdCounter++;
		}

		public String getSubscription(){
			return myExpression;
		}

		public String getAccount() {
			return myAccount;
		}

		/**
		 * Adds a listener and subscribes to the notification server on first use
		 */
		public void addEventListener(ICassiusEventListener listener)
		throws CassiusNSException {

			// listenersList is transient, so it is null on a deserialized copy and is recreated
			// here.
			if (listenersList == null) listenersList = new Vector<ICassiusEventListener>();
			listenersList.add(listener);
			// The listener is added before subscribing, so if subscribe fails it stays in the list
			// and the next call retries.
			if(subscribed == false) {
				subscribed = subscribe();

				if (subscribed) {
					System.out.println(HDR+"Subscription successful!");
					System.out.println(HDR+"Subscribed to "+myFilters.length+" filters.");
				}
			}
		}


		public void removeEventListener(ICassiusEventListener listener)
		throws CassiusNSException {
			// Same null guard as addEventListener; removing a listener that was never added
			// changes nothing.
			if (listenersList == null) listenersList = new Vector<ICassiusEventListener>();
			listenersList.remove(listener);
		}


		/**
		 * The subscription filters are created
		 */
		private void parseSubscriptionExpression() {
			
			// A parse failure is only printed, so myFilters keeps its earlier value and the
			// constraint below is rebuilt from it.
			try {
				myFilters = CORBACassiusSubscriptionUtils.parseXMLSubscription(myExpression);
			} catch(CassiusSubscriptionParsingException e) {
				e.printStackTrace();
			}
			
			s_filter_constraint_str = CORBACassiusSubscriptionUtils.createETCLConstraint(myFilters);
			
			initialized = true;
		}
		
		/**
		 * Subscribing to the notification server
		 * @return
		 * boolean true if subscription was successful and false if unsuccessful
		 */
		private boolean subscribe() {
			
			// The constructor has parsed the expression already.
			if (initialized == false) {
				parseSubscriptionExpression();
			}

			try {				
				// If getInstance throws, the failure is only printed; the null channel check below
				// then ends the attempt when no channel was set.
				myOrb = CORBACassiusAPIImplementation.getInstance().getORB();
				myEventChannel = CORBACassiusAPIImplementation.getInstance().getEventChannel();
			} catch (CassiusNSException e) {
				e.printStackTrace();				
			}
					
			// From here on, each failing step returns false, and subscribed stays false; a proxy
			// supplier that was obtained and narrowed is released.
			if (myEventChannel == null) {
				System.err.println(HDR+"No event channel available");
				return false;
			}
			
			ConsumerAdmin consumerAdmin = myEventChannel
			.default_consumer_admin();			
			
			IntHolder                     myProxyIDHolder = new IntHolder();
			ProxySupplier                 supplier = null;
			StructuredProxyPushSupplier   structuredProxyPushSupplier = null;
			

			try {
				// The holder receives the new proxy's id from the channel; the id is not used
				// after this.
				supplier = consumerAdmin
				.obtain_notification_push_supplier(ClientType.STRUCTURED_EVENT,
						myProxyIDHolder);  
			} catch(AdminLimitExceeded ex) {
				ex.printStackTrace(System.err);
				return false;
			}

			try {
				// narrow throws BAD_PARAM when the proxy is not a structured push supplier; up to
				// here no narrowed supplier exists, so these early returns release nothing.
				structuredProxyPushSupplier = StructuredProxyPushSupplierHelper.narrow( supplier );
			} catch(BAD_PARAM ex) {
				ex.printStackTrace(System.err);
				return false;
			}

	    	// Use the System %RootPOA policy
			org.omg.CORBA.Object objPOA = null;
			POA rootPOA = null;
	    	try {
	    		// The root POA is passed to the push consumer listener built below.
	    		objPOA = myOrb.resolve_initial_references( "RootPOA" );
		} catch(InvalidName ex) {
			ex.printStackTrace(System.err);
			releaseSupplier(structuredProxyPushSupplier);
			return false;
		}

    	try {
    		rootPOA = POAHelper.narrow( objPOA );
		} catch(BAD_PARAM ex) {
			ex.printStackTrace(System.err);
			releaseSupplier(structuredProxyPushSupplier);
			return false;
		}
			
			/*
			 * Create a PushConsumer so that the Notification Service can push events
			 * to us.
			 */

			pushConsumer = new StructuredPushConsumerListener(myOrb, rootPOA, _this);

			/*
			 * Craete filter
			 */
			FilterFactory filterFactory = myEventChannel
			.default_filter_factory();
			org.omg.CosNotifyFilter.Filter myFilter;
			try {
				// "EXTENDED_TCL" selects the constraint grammar the ETCL string is written in; the
				// broad catch covers filter creation, invalid constraints and add_filter alike.
				myFilter = filterFactory.create_filter("EXTENDED_TCL");

				EventType[] types = new EventType[1];
				types[0] = new EventType(CORBACassiusEventUtils.DOMAIN_NAME, CORBACassiusEventUtils.TYPE_NAME);
				ConstraintExp[] exps = new ConstraintExp[1];
				// Rereads the constraint the constructor built, so the logged text is exactly what
				// the filter receives.
				s_filter_constraint_str = this.getETCLSubscription();

				System.out.println(HDR+" subscribing using constraint: "+s_filter_constraint_str);
				exps[0] = new ConstraintExp(types, s_filter_constraint_str);

				myFilter.add_constraints(exps);
				// Attached to this subscription's proxy supplier, so only matching events are
				// pushed to it.
				structuredProxyPushSupplier.add_filter(myFilter);
			} catch (Exception ex) {
				ex.printStackTrace(System.err);
				releaseSupplier(structuredProxyPushSupplier);
				return false;
			}
			

			// Kick start the flow by connecting a structured push consumer
			try {
				// The filter is already in place when this connection starts the flow of events.
				structuredProxyPushSupplier
				.connect_structured_push_consumer(pushConsumer.structuredPushConsumer());
			} catch(AlreadyConnected ex) {
				ex.printStackTrace(System.err);
				releaseSupplier(structuredProxyPushSupplier);
				return false;
			} catch(TypeError ex) {
				ex.printStackTrace(System.err);
				releaseSupplier(structuredProxyPushSupplier);
				return false;
			}
			
			/*
			 * Monitor for events
			 */
			Thread t = new Thread() {
				public void run() {
					// orb.run blocks until the ORB shuts down, which is why it runs on its own
					// thread.
					myOrb.run();
				}
			};			
			t.start();

			System.out.println(HDR+"Started subscription...");
			
			return true;
		}
		
	
		// Returns the ETCL constraint built from the XML subscription
		public String getETCLSubscription() {
						// Returns the value built from the parsed filters, unchanged.
						return s_filter_constraint_str; 
		}

		// Disconnecting the proxy supplier also destroys it on the channel
		private void releaseSupplier(StructuredProxyPushSupplier s) {
			try {
				// Disconnecting also destroys the proxy on the channel; only CORBA system
				// exceptions are caught, and they are printed because the caller returns false
				// anyway.
				s.disconnect_structured_push_supplier();
			} catch (org.omg.CORBA.SystemException ex) {
				ex.printStackTrace(System.err);
			}
		}
		
		
		public void notifyListeners(StructuredEvent event) {
			
			// Converted once; every listener receives the same event instance.
			ICassiusEvent cassEvent = CORBACassiusEventUtils.createEdemEvent(event);
			
			
			// Iterates over a copy, so a listener that adds or removes listeners during delivery
			// does not disturb this loop.
			Iterator<ICassiusEventListener> iterator = new Vector<ICassiusEventListener>(listenersList).iterator();
			while(iterator.hasNext()) {
				
				ICassiusEventListener listener = iterator.next();
				listener.eventOccurred(cassEvent,this);				
			}			
		}
		
		/**
		 * @see Cassius API
		 */
		public long getId(){
			// Assigned once from nextId in the constructor.
			return myId;
		}	
		
}
