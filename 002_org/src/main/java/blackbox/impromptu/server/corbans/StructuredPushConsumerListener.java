/*
 * Acts as the CORBA servant that the channel's structured proxy pushes to, forwarding each event
 * to the CORBAEventFilter that built it. The constructor activates the servant implicitly through
 * _this(orb) and activates the POA manager so that requests are dispatched.
 * structuredPushConsumer() returns the reference that the filter connects to its proxy. On
 * disconnect only this object is deactivated, leaving other filters' consumers on the same POA
 * running.
 */
package blackbox.impromptu.server.corbans;

import org.omg.CORBA.ORB;
import org.omg.CosEventComm.Disconnected;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.StructuredEvent;
import org.omg.CosNotifyComm.StructuredPushConsumer;
import org.omg.CosNotifyComm.StructuredPushConsumerPOA;
import org.omg.PortableServer.POA;

class StructuredPushConsumerListener extends StructuredPushConsumerPOA
{
    public static final String HDR = "[StructuredPushConsumerListener] ";

    // the orb + the poa
    private ORB		m_orb = null;
    private POA		m_poa = null;

    private CORBAEventFilter myFilter;
    
    //consumer
    private StructuredPushConsumer	m_pc = null;

    StructuredPushConsumerListener(
	    ORB		orb, 
	    POA		poa, 
	    CORBAEventFilter filter)
    {
		m_orb = orb;
		m_poa = poa;
		
		myFilter = filter;
			
		System.out.println(HDR + "Implicitly conecting POA");
		// Implicit Activation
		m_pc = _this(m_orb);
		
		System.out.println(HDR + "Activating on POA");
	    // Activate the POA manager
		try {
		    // A POA manager starts in the holding state; until it is activated, pushes to this
		    // servant are not dispatched. Re-activating it for a second filter is harmless.
		    m_poa.the_POAManager().activate();
		} catch (Exception ex) {
		    ex.printStackTrace(System.err);
		}
    }

    public void push_structured_event(StructuredEvent se) throws Disconnected
    {
		// Runs on an ORB dispatch thread, so listener code executes there too.
		myFilter.notifyListeners(se);
		
    }

    public void disconnect_structured_push_consumer()
    {
		System.out.println(HDR + "Disconnected...");
		
		System.out.println(HDR + "POA deactivate");
		// deactivate this object only: the root POA also serves the consumers of other filters
		destroy();
    }

    public void offer_change(EventType[] added, EventType[] removed)
    {
		System.out.println(HDR +  "Subscription change detected...");
    }

    public StructuredPushConsumer structuredPushConsumer()
    {
      return m_pc;
    }

    public void destroy()
    {
		try
		{
		    // Removes only this servant's object id from the POA that hosts it; the POA itself
		    // stays active.
		    _poa().deactivate_object(_object_id());
		}
		catch (Exception ex)
		{
		    ex.printStackTrace(System.err);
		}		
    }	
}
