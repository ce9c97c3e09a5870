package edu.uci.isr.yancees.server.dispatcher.contentbased;

import edu.uci.isr.yancees.EventInterface;
import edu.uci.isr.yancees.SubscriptionInterface;
import edu.uci.isr.yancees.YanceesEvent;
import edu.uci.isr.yancees.YanceesProperties;
import edu.uci.isr.yancees.core.MessageParsingException;
import edu.uci.isr.yancees.dispatcher.DispatcherException;
import edu.uci.isr.yancees.dispatcher.EventDispatcherAdapterInterface;
import edu.uci.isr.yancees.dispatcher.EventDispatcherListenerInterface;
import edu.uci.isr.yancees.server.dispatcher.contentbased.core.ContentBasedCore;
import edu.uci.isr.yancees.server.dispatcher.contentbased.core.Filter;
import edu.uci.isr.yancees.server.dispatcher.contentbased.core.IContentBasedCoreListener;

import java.util.HashMap;

/**
 * @class
 * <p>Title: edu.uci.isr.yancees.server.dispatcher.contentbased.ContentBasedCoreAdapter</p>
 * <p>Description: adapter for the content-based core (ContentBasedCore) to the Yancees event dispatcher interface</p>
 */
public class ContentBasedCoreAdapter implements EventDispatcherAdapterInterface {
	/**
	 * Entries are added by subscribe and are not removed by either unsubscribe method.
	 */
	private HashMap<EventDispatcherListenerInterface, DispatcherListenerMediator> subscribersMap = 
		new HashMap<EventDispatcherListenerInterface, DispatcherListenerMediator>();
	/**
	 * Copied once when the adapter is built. Later changes to the property do not affect this
	 * instance.
	 */
	private boolean print = YanceesProperties.getInstance().PRINT_DEBUG;
    /**
     * Stays null until connect is called; publish and the mediators dereference it, so connect
     * must come first.
     */
    private ContentBasedCore cbCore = null;

    
    /***************************************** EventDispatcherAdapterInterface methods *************************************/
    /**
     * Returns the adapter's name
     */
    public String getAdapterName()
    {
        return "ContentBasedCoreAdapter";
    }
    
    
    /**
     * Establish connection with a server
     * @param address of the server
     * @PRE: the address is ignored
     */
    public void connect(String address) throws DispatcherException
    {
        // instantiate the ContentBasedCore singleton
        cbCore = ContentBasedCore.getInstance();
    }
    

    /**
     * Publish an event to the dispatcher
     * @param event The event to be published
     */
    public void publish(EventInterface event) throws DispatcherException
    {
        // Only YanceesEvent is accepted because the core publishes that type; any other
        // implementation is rejected with a DispatcherException.
        if (event instanceof YanceesEvent)
        {
            YanceesEvent yanceesEvt = (YanceesEvent)event;
            if (print) System.out.println("ContentBasedCoreAdapter: publishing: " + yanceesEvt.toString());
            cbCore.publish(yanceesEvt);
            if (print) System.out.println(" [OK]");
        }
        else
        {
            throw new DispatcherException("ContentBasedCoreAdapter: this adapter can only process YanceesEvent instances.");
        }
    }
    


    /**
     * Subscribe to a set of events registered in a subscription object
     * @param subscription registered with the event dispatcher
     */
    public void subscribe(SubscriptionInterface sub, EventDispatcherListenerInterface li) throws DispatcherException
    {
        // Only the subscription is checked; a null listener is still used as a map key, which
        // HashMap allows.
        if (sub == null)
        {
            throw new DispatcherException("ContentBasedCoreAdapter: Null subscrtiption reference provided");
        }
        
        // first of all we are trying to get a hold on the corresponding mediator corresponding to the listener li
        DispatcherListenerMediator med;
        // One mediator per listener, so the core sees the same listener object for every
        // subscription of li, and a full unsubscribe can drop all of them in one call.
        if (subscribersMap.containsKey(li))
        {
            med = (DispatcherListenerMediator)subscribersMap.get(li);
        }
        else
        {
            med = new DispatcherListenerMediator(li);
            subscribersMap.put(li, med);
        }
        try
        {
            // A parse failure is printed and reported to the caller as a DispatcherException. The
            // mediator created above stays in the map even when no filter was registered.
            med.subscribe(sub);
        }
        catch(edu.uci.isr.yancees.core.MessageParsingException e)
        {
            e.printStackTrace();
            throw new DispatcherException("ContentBasedCoreAdapter: could not parse subscription: " + e.getMessage());
        }
    }
    
    
    /**
     * Unsubscribe a listener from receving notifications regarding a specific 
     * subscription.
     * @param subscription registered with the event dispatcher
     */
    public void unsubscribe(SubscriptionInterface sub, EventDispatcherListenerInterface li) throws DispatcherException
    {
        // An unknown listener is ignored without an error.
        if (subscribersMap.containsKey(li))
        {
            DispatcherListenerMediator med = (DispatcherListenerMediator)subscribersMap.get(li);
            med.unsubscribe(sub);
        }
    }
    
    
    /**
     * Unsubscribe a listener completely
     * @param li to unsubscribe
     */
    public void unsubscribe(EventDispatcherListenerInterface li) throws DispatcherException 
    {
        // The mediator stays in the map after a full unsubscribe, so a later subscribe by the same
        // listener reuses it with an empty filter map.
        DispatcherListenerMediator med = (DispatcherListenerMediator)subscribersMap.get(li);
        if (med != null)
        {
            med.unsubscribe();
        }
    }



    /**
     * Suspend event reception for a particular listener; not supported, does nothing
     * @param dispatcher listener that desires to suspend reception of notifications
     */    
    public void suspendDispatcher(EventDispatcherListenerInterface li) throws DispatcherException
    {
    }
    
    
    
    /**
     * Resume event reception for a particular listener; not supported, does nothing
     * @param dispatcher listener that desires to suspend reception of notifications
     */    
    public void resumeDispatcher(EventDispatcherListenerInterface li) throws DispatcherException
    {
    }

    
    /**
     * Shutdown the dispatcher; does nothing in this adapter
     */    
    public void shutdownDispatcher() throws DispatcherException
    {
    }
    
    
    /**
     * This inner class is used as a mediator between a Yancees event dispatcher listener and the content-based core
     * knows how many filters to create then notify...
     */    
    public class DispatcherListenerMediator implements IContentBasedCoreListener
    {
        private EventDispatcherListenerInterface dispatcherListener;
        /**
         * The core only knows filters, so each subscription keeps the exact Filter objects it was
         * turned into; unsubscribe must hand those same objects back to the core.
         */
        private HashMap<SubscriptionInterface, Filter[]> subscriptionFiltersMap = new HashMap<SubscriptionInterface, Filter[]>();
        
        public DispatcherListenerMediator(EventDispatcherListenerInterface li)
        {
            this.dispatcherListener = li;
        }
        
        
        public void subscribe(SubscriptionInterface sub) throws edu.uci.isr.yancees.core.MessageParsingException
        {
            // tell the content-based core about this subscription
            // the core accepts only filters, so we transform subs into filters
            YanceesSubscriptionWrapper yanceesSub = new YanceesSubscriptionWrapper(sub.getDOM());
            Filter[] filters = yanceesSub.getFilters();
            for (int j=0;j<filters.length;j++)
            {
                if (print) System.out.println("ContentBasedCoreAdapter: Subscribing to: "+yanceesSub.toString());
                cbCore.subscribe(this, filters[j]);
            }
            this.subscriptionFiltersMap.put(sub,filters);
        }
        
        
        public void unsubscribe(SubscriptionInterface sub)
        {
            // A subscription this mediator never registered yields null, and the call does
            // nothing.
            Filter[] filters = (Filter[])this.subscriptionFiltersMap.get(sub);
            if (filters != null)
            {
                for (int j=0;j<filters.length;j++)
                {
                    cbCore.unsubscribe(this, filters[j]);
                    // All filters stored for sub are removed from the core in this loop; the map
                    // entry for sub is gone after the first pass, which later passes do not depend
                    // on.
                    this.subscriptionFiltersMap.remove(sub);
                }
            }
        }
        
        
        public void unsubscribe()
        {
            // Drops every filter this mediator registered in the core in one call, then clears the
            // local bookkeeping to match.
            cbCore.unsubscribe(this);
            this.subscriptionFiltersMap.clear();
        }
        
        
        /**
         * Called by the core when an event matches one of this mediator's filters. The event is
         * forwarded unchanged to the wrapped listener.
         */
        public void notify(YanceesEvent n)
        {
            if (print) System.out.println("ContentBasedCoreAdapter: sending result to dispatcher listeners...");
            this.dispatcherListener.receiveDispatcherNotification(n);
        }
    }
}
