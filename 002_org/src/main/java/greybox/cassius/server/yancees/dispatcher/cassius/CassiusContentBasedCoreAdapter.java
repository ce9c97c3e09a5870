/*
 * Connects Yancees dispatcher calls to a content-based core that is fetched in connect into
 * cbCore, so connect must run before publish or any subscribe. Each listener gets one
 * DispatcherListenerMediator, kept in subscribersMap. The mediator parses a subscription's DOM
 * into filters with YanceesCassiusSubscriptionWrapper and registers each filter with the core
 * under itself. It also records the filters per subscription so they can be withdrawn later.
 * Events the core matches come back through the mediator's notify and go straight to its listener.
 */
package greybox.cassius.server.yancees.dispatcher.cassius;

import edu.uci.isr.yancees.EventInterface;
import edu.uci.isr.yancees.SubscriptionInterface;
import edu.uci.isr.yancees.YanceesEvent;
import edu.uci.isr.yancees.core.MessageParsingException;
import edu.uci.isr.yancees.dispatcher.DispatcherException;
import edu.uci.isr.yancees.dispatcher.EventDispatcherAdapterInterface;
import edu.uci.isr.yancees.dispatcher.EventDispatcherListenerInterface;
import edu.uci.isr.yancees.server.dispatcher.contentbased.core.ContentBasedCore;
import edu.uci.isr.yancees.server.dispatcher.contentbased.core.Filter;
import edu.uci.isr.yancees.server.dispatcher.contentbased.core.IContentBasedCoreListener;

import java.util.HashMap;

public class CassiusContentBasedCoreAdapter implements
    EventDispatcherAdapterInterface {

  private HashMap<EventDispatcherListenerInterface,DispatcherListenerMediator> subscribersMap = new HashMap<EventDispatcherListenerInterface,DispatcherListenerMediator>();
  private ContentBasedCore cbCore = null;

  private String HDR = "CassiusContentBasedCoreAdapter: ";

  public CassiusContentBasedCoreAdapter() {
  }

  @Override
  public String getAdapterName() {
    return "CassiusContentBasedCoreAdapter";
  }

  @Override
  public void connect(String address) throws DispatcherException {
    // The address argument is not used; the adapter works only against the core instance returned
    // here.
    this.cbCore = ContentBasedCore.getInstance();
  }

  @Override
  public void publish(EventInterface event) throws DispatcherException {

    // Only YanceesEvent instances are forwarded; any other EventInterface is refused with an
    // exception rather than dropped.
    if (event instanceof YanceesEvent) {
      YanceesEvent yanceesEvt = (YanceesEvent) event;
      this.cbCore.publish(yanceesEvt);

    } else {
      throw (new DispatcherException(HDR
          + "this adapter can only process YanceesEvent instances."));
    }

  }

  @Override
  public void subscribe(SubscriptionInterface sub,
      EventDispatcherListenerInterface li) throws DispatcherException {
    if (sub==null) {
      throw new DispatcherException(HDR + "Null subscrtiption reference provided");
    }
    
    DispatcherListenerMediator med;
    // Reuse the mediator already registered for this listener
    if (subscribersMap.containsKey(li)) {
      med = subscribersMap.get(li);
      
    } else { // Otherwise create a new mediator and register it
      med = new DispatcherListenerMediator(li);
      this.subscribersMap.put(li, med);
    }
    // The mediator is already in the map at this point, so a listener whose first subscription
    // fails to parse still keeps an empty mediator registered.
    try {
      med.subscribe(sub);
    } catch (MessageParsingException e) {
      e.printStackTrace();
      throw new DispatcherException(HDR + "Unable to parse subscription: " + e.getMessage());
    }
  }

  @Override
  public void unsubscribe(SubscriptionInterface sub,
      EventDispatcherListenerInterface li) throws DispatcherException {
    // An unknown listener is ignored without an exception.
    if (subscribersMap.containsKey(li)) {
      DispatcherListenerMediator med = subscribersMap.get(li);
      med.unsubscribe(sub);
    }
    
  }

  @Override
  public void unsubscribe(EventDispatcherListenerInterface li)
      throws DispatcherException {
    // remove returns the mediator, so lookup and removal happen in one step before its filters are
    // withdrawn.
    DispatcherListenerMediator med = subscribersMap.remove(li);
    if (med != null) {
      med.unsubscribe();
    }
  }

  @Override
  public void suspendDispatcher(EventDispatcherListenerInterface li)
      throws DispatcherException {

  }

  @Override
  public void resumeDispatcher(EventDispatcherListenerInterface li)
      throws DispatcherException {

  }

  @Override
  public void shutdownDispatcher() throws DispatcherException {

  }

  /**
   * Acts as the core's listener on behalf of a single dispatcher listener, so the core can call
   * back notify.
   */
  public class DispatcherListenerMediator implements
      IContentBasedCoreListener {

    private EventDispatcherListenerInterface dispatcherListener;
    /**
     * Keyed by the subscription object, so unsubscribe(sub) finds filters only when given the same
     * (equal) subscription that was subscribed.
     */
    private HashMap<SubscriptionInterface,Filter[]> subscriptionFiltersMap = new HashMap<SubscriptionInterface,Filter[]>();

    public DispatcherListenerMediator(EventDispatcherListenerInterface li) {
      this.dispatcherListener = li;
    }

    public void subscribe(SubscriptionInterface sub)
        throws MessageParsingException {
      
      // The subscription is parsed again from its DOM. An OR of two constraints, for example,
      // yields two filters, and each is registered separately so an event matching either one
      // reaches the listener.
      YanceesCassiusSubscriptionWrapper yanceesSub = new YanceesCassiusSubscriptionWrapper(
          sub.getDOM());
      Filter[] filters = yanceesSub.getFilters();
      for (int j = 0; j < filters.length; j++) {
        cbCore.subscribe(this, filters[j]);
      }
      this.subscriptionFiltersMap.put(sub, filters);
    }

    public void unsubscribe(SubscriptionInterface sub) {

      Filter[] filters = this.subscriptionFiltersMap.get(sub);
      if (filters != null) {
        for (int j = 0; j < filters.length; j++) {
          cbCore.unsubscribe(this, filters[j]);
          this.subscriptionFiltersMap.remove(sub);
        }
      }
    }

    public void unsubscribe() {
      cbCore.unsubscribe(this);
      this.subscriptionFiltersMap.clear();
    }

    @Override
    public void notify(YanceesEvent n) {
      this.dispatcherListener.receiveDispatcherNotification(n);
    }

  }
}
