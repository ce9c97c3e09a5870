package blackbox.edem.server.corbans;

import org.omg.CORBA.ORB;
import org.omg.CosEventComm.Disconnected;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.StructuredEvent;
import org.omg.CosNotifyComm.StructuredPushConsumer;
import org.omg.CosNotifyComm.StructuredPushConsumerPOA;
import org.omg.PortableServer.POA;

/**
 * This class generalizes a CORBA-NS Structured Push Event Consumer as a class
 * that acts in the role of CORBA event callback.
 * 
 * 
 */
class StructuredPushConsumerListener extends StructuredPushConsumerPOA {
    
    /**
     * Messages header for printing.
     */
    public static final String HDR = "[StructuredPushConsumerListener] ";
    
    /**
     * The CORBA ORB reference.
     */
    private ORB m_orb = null;
    
    /**
     * The Portable Server for activation of this consumer.
     */
    private POA m_poa = null;
    
    /**
     * The CORBA filter to which we connect this consumer.
     */
    private CORBAEventFilter myFilter;
    
    /**
     * The CORBA Event Channel structuredPushConsumer.
     */
    private StructuredPushConsumer m_pc = null;
    
    // -------------------------
    // --- Public methods ---
    // -------------------------
    
    /**
     * Constructor.
     * 
     * @param orb
     * @param poa
     * @param filter
     */
    StructuredPushConsumerListener(ORB orb, POA poa, CORBAEventFilter filter) {
        // The ORB.
        m_orb = orb;
        
        // The Portable Server to active the consumer implicitly.
        m_poa = poa;
        
        // The corresponding filter to which we connect this consumer.
        myFilter = filter;
        
        // Implicital connect => explicit activation...
        System.out.println(HDR + "Implicitly conecting POA");
        // _this(orb) implicitly activates this servant on its default POA and returns its object
        // reference.
        m_pc = _this(m_orb);
        System.out.println(HDR + "Activating on POA");
        try{
            // The POA manager must be active before incoming pushes are dispatched. A failure here
            // is only printed.
            m_poa.the_POAManager().activate();
        }
        catch( Exception ex ){
            ex.printStackTrace( System.err );
        }
    }
    
    /**
     * This is the actual consumer callback to be called by the connected
     * EventChannel(Filter) when the event is pushed.
     * 
     * @param event
     * @throws Disconnected
     * @see org.omg.CosNotifyComm.StructuredPushConsumerOperations#push_structured_event(org.omg.CosNotification.StructuredEvent)
     */
    public void push_structured_event(StructuredEvent event)
            throws Disconnected {
        // Notifies the consumer that an event has become available (push).
        myFilter.notifyListeners(event);
    }
    
    /**
     * Disconnects the PushConsumer from the Edem NS Filter subscription.
     * 
     * @see org.omg.CosNotifyComm.StructuredPushConsumerOperations#disconnect_structured_push_consumer()
     */
    public void disconnect_structured_push_consumer() {
        System.out.println(HDR + "Disconnected...");
        System.out.println(HDR + "POA deactivate");
        // Only this object is deactivated: its POA, the root POA, also serves the consumers of the
        // other filters.
        destroy();
    }
    
    /**
     * Called by the EventChannel to inform the consumer that the event filter
     * has changed.
     * 
     * @see org.omg.CosNotifyComm.StructuredPushConsumerOperations#offer_change(org.omg.CosNotification.EventType[],
     *      org.omg.CosNotification.EventType[])
     */
    public void offer_change(EventType[] added, EventType[] removed) {
        // Offer changes are only logged; the subscription stays as it is.
        System.out.println(HDR + "Subscription change detected...");
    }
    
    /**
     * Returns the CORBA PushConsumer used to connect this listener to a CORBA
     * Event Channel.
     * 
     * @return
     * @see org.omg.CosNotifyComm.StructuredPushConsumer
     */
    public StructuredPushConsumer structuredPushConsumer() {
        return m_pc;
    }
    
    /**
     * POA Deactivate.
     */
    public void destroy() {
        try{
            // A failed deactivation is only printed.
            _poa().deactivate_object( _object_id() );
        } 
        catch( Exception ex ){
            ex.printStackTrace( System.err );
        }
    }
    
    /**
     * Prints a String representation of the given StructuredEvent to standard
     * output.
     * 
     * @param event
     * @see org.omg.CosNotification.StructuredEvent
     */
    public static void showEvent(StructuredEvent event) {
        CORBAEdemEventUtils.showEvent( event );
    }
}
