package blackbox.cassius.server.corbans;

import org.omg.CORBA.ORB;
import org.omg.CosEventComm.Disconnected;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.StructuredEvent;
import org.omg.CosNotifyComm.StructuredPushConsumer;
import org.omg.CosNotifyComm.StructuredPushConsumerPOA;
import org.omg.PortableServer.POA;

/**
 * Passes along CORBA notification callbacks to the proper subscriptions.
 *
 */
class StructuredPushConsumerListener extends StructuredPushConsumerPOA {
    public static final String HDR = "[StructuredPushConsumerListener] ";

    /** An ORB reference. */
    private ORB m_orb;

    /** A POA reference. */
    private POA m_poa;

    /** The StructuredPushConsumer reference. */
    private StructuredPushConsumer m_pc;

    /** The subscription being notified. */
    private CORBACassiusSubscription mySubscription;
    
    /**
    * This is a constructor of StructuredPushConsumerListener.
    *
    * @param orb The ORB
    * @param poa The POA
    * @param sub The subscription to be notified of events
    */
    StructuredPushConsumerListener( ORB orb, POA poa, CORBACassiusSubscription sub ){
       m_orb = null;
       m_poa = null;
       m_pc = null;

       this.m_orb = orb;
       this.m_poa = poa;
       mySubscription = sub;

       //OBJECT CREATION AND CONNECTION
       System.out.println(HDR + "Implicitly conecting POA");
       // _this registers the servant with the ORB and returns the reference that
       // structuredPushConsumer() hands out.
       m_pc = _this(m_orb);

       //POA ACTIVATION
       System.out.println(HDR + "Activating on POA");

       try{
          // Until the POA manager is active, incoming requests are held rather than dispatched, so
          // no events would arrive. A failure here is only printed, and construction still
          // completes.
          m_poa.the_POAManager().activate();
       }catch(Exception ex){
          ex.printStackTrace( System.err );
       }
    }

    /**
    * Received some data from a <code>StructuredProxyPushSupplier</code> through
    * the notification service.
    *
    * @param event The event received
    * @exception Disconnected This exception is not thrown in this
    * implementation
    */
    public void push_structured_event( StructuredEvent event )
           throws Disconnected{
       // Runs on an ORB request thread and hands the event straight to the subscription; this
       // method never throws Disconnected.
       mySubscription.notifyListeners( event );
    }

    /**
    * Called by a <code>StructuredProxyPushSupplier</code> when the
    * connection between the consumer and the push supplier has been
    * terminated.
    */
    public void disconnect_structured_push_consumer( ){
       System.out.println(HDR + "Disconnected...");
       System.out.println(HDR + "POA deactivate");
       // Only this servant is deactivated: the root POA and the ORB are shared with the publishing
       // side and the other subscriptions, which keep running.
       destroy();
    }

    /**
    * Only reports the subscription change.
    *
    * @param added of subscription
    * @param removed of subscription
    */
    public void offer_change( EventType[] added, EventType[] removed ){
       System.out.println(HDR + "Subscription change detected...");
   }

   /**
    * Deactivates the servant object and prints any resulting exception.
    */
    private void destroy() {
       try{
          _poa().deactivate_object ( _object_id() );
       }catch(Exception ex){
          ex.printStackTrace( System.err );
       }
    }

    /**
    * Basic accessor for the <code>StructuredPushConsumer</code> reference.
    *
    * @return StructuredPushConsumer the reference to the
    * <code>StructuredPushConsumer</code> .
    */
    public StructuredPushConsumer structuredPushConsumer(){
       return m_pc;
    }
}
