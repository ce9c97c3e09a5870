/*
 * Connects one notification-channel subscription to a list of in-process subscribers. subscribe()
 * gets a structured push-supplier proxy from the channel's default consumer admin and hosts a
 * StructuredPushConsumerListener servant on the root POA. It then attaches an EXTENDED_TCL filter
 * built from the subscription, connects the servant to the proxy, and starts a thread running the
 * ORB. Each event the channel pushes reaches notifyListeners through the servant, which converts
 * it and hands it to every registered listener. Listeners can be added or removed before or after
 * subscribe, from caller threads while the ORB thread delivers. Any failure inside subscribe
 * prints a stack trace and returns early, leaving this filter unconnected.
 */
package blackbox.impromptu.server.corbans;

import blackbox.impromptu.API.IImpromptuEvent;
import blackbox.impromptu.API.IImpromptuSubscriberInterface;
import blackbox.impromptu.API.IImpromptuTopicSubscription;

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

public class CORBAEventFilter
{
    /**
     * Servant that receives pushes for this filter; it stays null until subscribe has resolved the
     * root POA.
     */
    private StructuredPushConsumerListener myPushConsumer;
    
    public static final String HDR = "[CORBAEventFilter] ";
    
    private ORB myOrb = null;
    private EventChannel myEventChannel = null;
    /**
     * Passed to the servant so that its push_structured_event can call back into notifyListeners.
     */
    private CORBAEventFilter _this = this;
    
    /**
     * Its topic decides the filter constraint string that subscribe attaches to the proxy.
     */
    private IImpromptuTopicSubscription mySubscription = null;
    
    //The "Event Handler"
    private Vector<IImpromptuSubscriberInterface> listenersList = 
	new Vector<IImpromptuSubscriberInterface>();
    
    /**
     * Only stores the references; all channel wiring happens later in subscribe.
     */
    public CORBAEventFilter(ORB orb, 
			    EventChannel eventChannel,
			    IImpromptuTopicSubscription subscription )
    {
	if(orb == null || eventChannel == null || subscription == null)
	{
	    System.err.println(HDR + "null parameters provided.");
	}
	//save the data...
	myOrb = orb;
	myEventChannel = eventChannel;
	mySubscription = subscription;
    }
    
    public void addListener(IImpromptuSubscriberInterface listener)
    {
	// Vector methods are synchronized, so adds from caller threads do not race with the ORB thread
	// copying the list. A listener added twice is notified twice per event.
	listenersList.add(listener);
    }
    
    public void removeListener(IImpromptuSubscriberInterface listener)
    {
	// Removes only the first occurrence, so a listener added twice needs two removals.
	listenersList.remove(listener);
    }
    
    public void unsubscribe()
    {
	
    }

    /**
     * Call once per instance: a second call obtains another proxy, creates another servant and
     * starts another ORB thread.
     */
    public void subscribe()
    {
	//Get the consumer admin
	ConsumerAdmin consumer_admin = myEventChannel.default_consumer_admin();
	
	//proxy
	IntHolder proxyId = new IntHolder();
	ProxySupplier proxy = null;
	StructuredProxyPushSupplier push_supplier = null;
	try
	{
	    // Asks for a STRUCTURED_EVENT proxy; the channel writes the proxy's id into proxyId.
	    proxy = 
		consumer_admin.obtain_notification_push_supplier(
							ClientType.STRUCTURED_EVENT, 
							proxyId);
	}
	catch(AdminLimitExceeded ex)
	{
	    ex.printStackTrace(System.err);
	    return;
	}
	
	org.omg.CORBA.Object objPOA = null;
	POA rootPOA = null;
	
        // --- try to narrow Base-Proxy to a Structured-Proxy
	try
	{
	    // The admin returns a generic ProxySupplier; narrowing gives the structured interface
	    // needed for add_filter and connect_structured_push_consumer.
	    push_supplier = StructuredProxyPushSupplierHelper.narrow(proxy);
	}
	catch (BAD_PARAM ex)
	{
	    ex.printStackTrace(System.err);
	    return;
	}
	
	try
	{
	    // The root POA hosts the consumer servant built just below.
	    objPOA = myOrb.resolve_initial_references("RootPOA");
	}
	catch(InvalidName ex)
	{
	    ex.printStackTrace(System.err);
	    return;
	}
	
	try
	{
	    rootPOA = POAHelper.narrow(objPOA);
	}
	catch(BAD_PARAM ex)
	{
	    ex.printStackTrace(System.err);
	    return;
	}
	
	//build the consumer
	myPushConsumer = new StructuredPushConsumerListener(
							myOrb, 
							rootPOA, 
							_this);
	
	//Get the Filter Factory
	FilterFactory ff = myEventChannel.default_filter_factory();
	
	///1. Create Filter
	try
	{
	    Filter myFilter = ff.create_filter("EXTENDED_TCL");
	    
	    //2. Create Filter Constraint
	    //Create EventType
	    EventType[] eventTypes = new EventType[1];
	    // Must match the domain and type names createCORBAEvent puts in each event header, or the
	    // constraint would not apply to these events.
	    eventTypes[0] = new EventType(
					  CORBAImpromptuEventUtils.DOMAIN_NAME,
					  CORBAImpromptuEventUtils.TYPE_NAME);
	    
	    //Create constraint
	    ConstraintExp[] constraintExp = new ConstraintExp[1];
	    String s_filter_constraint_str = 
			  CORBAImpromptuSubscriptionUtils.createFilterConstraint(mySubscription);	
			    
	    System.out.println(HDR + " subscribing using constraint: " +s_filter_constraint_str );
	    
	    constraintExp[0] = 
		new ConstraintExp(
			eventTypes, 
			s_filter_constraint_str);
	    
	    //Add Constraint.
	    myFilter.add_constraints(constraintExp);
	    
	    // The filter sits on this proxy alone, so two CORBAEventFilter objects on the same channel
	    // filter independently.
	    push_supplier.add_filter(myFilter);
	} 
	catch (Exception e)
	{
	    // Covers filter creation, constraint parsing and add_filter failures; the servant then
	    // exists but is never connected.
	    e.printStackTrace(System.err);
	    return;
	}
	
	try 
	{
	    // Connecting only after the filter is attached means the servant never receives events
	    // that skipped the constraint.
	    push_supplier.connect_structured_push_consumer(
					myPushConsumer.structuredPushConsumer());
	}
	catch (AlreadyConnected ex) 
	{
	    ex.printStackTrace(System.err);
	    return;
	} 
	catch (TypeError ex) 
	{
	    ex.printStackTrace(System.err);
	    return;
	}
	
	//launch ORB thread
	Thread t = new Thread()
	{
		public void run()
	       {
		// run() blocks this thread, dispatching incoming pushes to the servant until the ORB is
		// shut down.
		myOrb.run();
	       }
	};
	//run the orb
	t.start();
	
	System.out.println(HDR + "Started subscription...");
    }
    
    /**
     * Runs on an ORB thread. An unknown EventType makes parseCORBAEvent return null, and that null
     * is passed to the listeners. The loop iterates over a copy of the listener list, so listeners
     * added or removed meanwhile take effect from the next event.
     */
    public void notifyListeners(StructuredEvent se)
    {
	//Create the Impromptu Event
	IImpromptuEvent impromptuEvent = 
	    CORBAImpromptuEventUtils.parseCORBAEvent(se);
	
	//Iterate over listeners and send them the IE
	Iterator i = new Vector<IImpromptuSubscriberInterface>(listenersList).iterator();
	while(i.hasNext())
	{
	    IImpromptuSubscriberInterface isi = 
		(IImpromptuSubscriberInterface)i.next();
	    // There is no catch here, so a listener that throws stops delivery of this event to the
	    // listeners after it.
	    isi.notify(impromptuEvent);
	}
    }
}
