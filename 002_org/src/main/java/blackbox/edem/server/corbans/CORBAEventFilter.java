package blackbox.edem.server.corbans;

import blackbox.edem.API.EdemNSException;
import blackbox.edem.API.IEdemEvent;
import blackbox.edem.API.IEdemEventListener;
import blackbox.edem.API.IEventFilter;
import blackbox.edem.API.INotification;
import blackbox.edem.kernel.EdemNotification;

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
import org.omg.CosNotifyFilter.Filter;
import org.omg.CosNotifyFilter.FilterFactory;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

/**
 * This class provides the NS specific implementation of IEventFilter, together
 * with the corresponding CORBA NS specific components. Listeners subscribe to
 * (and unsubscribe from) a CORBA Event Channel through an instance of
 * CORBAEventFilter, which is passed to their impromptuEventOccurred method
 * when a matching event arrives.
 * 
 */
public class CORBAEventFilter implements IEventFilter {

    /**
     * UID.
     */
    private static final long serialVersionUID = 1L;


    /**
     * Source id.
     */
    private static  int counter = 0;
    /**
     * Each instance takes the next number from a class-wide counter, e.g. the first filter is
     * "CORBA_EventFilter_0".
     */
    private String myID = "CORBA_EventFilter_" + counter++;

    /**
     * The specification from which the constraint applied on the EventChannel
     * when subscribing is built.
     */
    private String eventSpec;

    /**
     * A list of objects that register for notification on event occurency with
     * the specified filter.
     */
    private Vector<IEdemEventListener> listenersList;

    /**
     * This class uses this wrapper for subscription to the corresponding
     * EventChannel and to offer up-call to this class for when notification
     * events become available.
     */
    private StructuredPushConsumerListener pushConsumer;

    /**
     * The background thread running the ORB, started once.
     */
    private Thread orbThread = null;

    /**
     * Keeps track of the current subscription status.
     */
    private boolean subscribed = false;

    /**
     * The print out messages header.
     */
    public static final String HDR = "[CORBAEventFilter] ";

    /**
     * The CORBA Broker's instance of ORB.
     */
    private ORB myOrb = null;

    /**
     * The EventChannel to which this filter subscribes to.
     */
    private EventChannel myEventChannel = null;

    /**
     * Reference to this filter, handed to the push consumer listener.
     */
    private CORBAEventFilter _this = this;

    // --------------------------
    // --- Public methods ---
    // --------------------------

    /**
     * Construct a new CORBAEventFilter with a filter (subscription)
     * specification.
     * 
     * @param eventSpec
     */
    public CORBAEventFilter(String eventSpec){
    	this.eventSpec = eventSpec;
        listenersList = new Vector<IEdemEventListener>();
    }

    /**
     * Subscribes this filter to the Notification Service.
     * 
     */
    private void subscribe() {

        try {
            // The first call to getInstance creates the ORB and event channel.
            myOrb = CORBAEdemAPIImplementation.getInstance().getORB();
            myEventChannel = CORBAEdemAPIImplementation.getInstance().getEventChannel();
        } catch (EdemNSException e) {
          
            e.printStackTrace();
        }
        // Every failure below prints and returns, leaving subscribed false so a later call retries.
        if (myEventChannel==null){
        	 System.err.println(HDR + "No event channel available");
             return;
        }
        ConsumerAdmin defaultAdmin = myEventChannel.default_consumer_admin();
        // ID of PROXY
        IntHolder proxyId = new IntHolder();

        ProxySupplier proxySupplier = null;
        try 
        {
            // The admin fills proxyId, but it is not used afterwards.
            proxySupplier = defaultAdmin.obtain_notification_push_supplier(
                    ClientType.STRUCTURED_EVENT, proxyId);
        } catch (AdminLimitExceeded ex) {
            ex.printStackTrace(System.err);
            return;
        }
        
        StructuredProxyPushSupplier structuredProxyPushSupplier = null;
        try {
            structuredProxyPushSupplier = StructuredProxyPushSupplierHelper
                    .narrow(proxySupplier);
        } catch (BAD_PARAM ex) {
            ex.printStackTrace(System.err);
            return;
        }

        // Resolve the root POA that hosts the consumer
        POA rootPOA;
        org.omg.CORBA.Object objPOA = null;
        try {
            objPOA = myOrb.resolve_initial_references("RootPOA");
        } catch (InvalidName ex) {
            ex.printStackTrace(System.err);
            return;
        }
        try {
            rootPOA = POAHelper.narrow(objPOA);
        } catch (BAD_PARAM ex) {
            ex.printStackTrace(System.err);
            return;
        }

        // Create the consumer listener and activate it on the POA
        pushConsumer = new StructuredPushConsumerListener(myOrb, rootPOA,
                _this);

        // Create the filter holding the subscription constraint and add it
        // to the proxy supplier
        FilterFactory f_factory = myEventChannel
                .default_filter_factory();
        
        ConstraintExp[] constraint_list = null;
        EventType[] event_types = null;
        Filter myFilter = null;
        try {
            // "EXTENDED_TCL" is the constraint grammar that understands the $name expressions
            // built by createFilterConstraint.
            myFilter = f_factory.create_filter("EXTENDED_TCL");
            event_types = new EventType[1];
            event_types[0] = new EventType(CORBAEdemEventUtils.DOMAIN_NAME,CORBAEdemEventUtils.TYPE_NAME);

            constraint_list = new ConstraintExp[1];
            // build the filter specification
            String s_filter_constraint_str = CORBAEdemSubscriptionUtils
                    .createFilterConstraint(getFilterSpec());
            System.out.println(HDR + " subscribing using constraint: "
                    + s_filter_constraint_str);
            // The event types limit this constraint to EDEM/EdemEvent events.
            constraint_list[0] = new ConstraintExp(event_types,
                    s_filter_constraint_str);
            myFilter.add_constraints(constraint_list);
            // The filter is attached before the consumer connects, so the first events it receives
            // are already filtered.
            structuredProxyPushSupplier.add_filter(myFilter);

        } catch (Exception ex) {
            ex.printStackTrace(System.err);
            return;
        }

        // Connect the listener as the event consumer
        try {
            structuredProxyPushSupplier.connect_structured_push_consumer(pushConsumer
                    .structuredPushConsumer());
        } catch (AlreadyConnected ex) {
            ex.printStackTrace(System.err);
            return;
        } catch (TypeError ex) {
            ex.printStackTrace(System.err);
            return;
        }
        subscribed = true;
        // Run the ORB in the background so incoming events get dispatched
        if (orbThread == null) {
            orbThread = new Thread() {
            	@Override
            	public void run() {
    				myOrb.run();
    			}
            };
            orbThread.start();
        }
        System.out.println(HDR + "Started subscription...");
    }

    /**
     * Returns the filter specification. It holds three parts separated by
     * "|": event name, source name and source class, where "*" matches any
     * value.
     * 
     * @return
     */
    @Override
    public String getFilterSpec() {
        return eventSpec;
    }

    /**
     * @see blackbox.edem.API.IEventFilter#unsubscribe(blackbox.edem.API.IEdemEventListener)
     */
    @Override
    public void unsubscribe(IEdemEventListener listener) throws EdemNSException{
        // Vector.remove drops only the first occurrence. A listener added twice needs two
        // unsubscribe calls.
        listenersList.remove(listener);
        if (subscribed &&  listenersList.size() == 0) {
            // Only the local reference and the flag are cleared. The next subscribe(listener)
            // builds a new proxy and consumer.
            pushConsumer = null;
            subscribed = false;
        }
    }

    /**
     * @see blackbox.edem.API.IEventFilter#subscribe(blackbox.edem.API.IEdemEventListener)
     * @throws EdemNSException
     */
    @Override
    public void subscribe(IEdemEventListener listener) throws EdemNSException {
        // Add the listener to the consumers list.
        listenersList.add(listener);

        // If the Filter is not already subscribed.
        if (subscribed == false) {
            // subscribe() sets the flag only when the subscription succeeded.
            subscribe();
        }
    }

    /**
     * Method called when a new Edem Notification Event has occured.
     * 
     * @param se
     *            the received StructuredEvent.
     */
    public void notifyListeners(StructuredEvent se) {

        INotification result = null;
        // The event is converted once, and every listener receives the same notification.
        IEdemEvent event = CORBAEdemEventUtils.createEdemEvent(se);
        result = new EdemNotification(event);

        // This runs on the ORB's dispatch thread. A snapshot of the listeners is iterated so
        // concurrent additions or removals do not disturb the loop.
        Iterator<IEdemEventListener> iterator = new Vector<IEdemEventListener>(listenersList).iterator();
        while (iterator.hasNext()) {
            IEdemEventListener listener = iterator.next();
            listener.impromptuEventOccurred(result, this);
        }
    }

    @Override
    public String getEventSourceId() {
        return myID;
    }
}
