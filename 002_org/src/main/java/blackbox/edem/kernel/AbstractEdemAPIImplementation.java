/*
 * Base for the notification server back ends, keeping one SubscriberRecord per subscriber and all
 * state in the tuple space singleton. Each subscribe overload looks up or creates the subscriber's
 * record and passes it the filter, pattern or rule; the record keeps it and registers itself as
 * its listener, so events from any of them reach the subscriber's notify method through that
 * record. The unsubscribe overloads go through the same record, and the state methods check their
 * arguments and then delegate to the tuple space. Subclasses supply event and state filter
 * creation and event publishing.
 */
package blackbox.edem.kernel;

import blackbox.edem.API.EdemNSException;
import blackbox.edem.API.IEdemEvent;
import blackbox.edem.API.IEdemEventListener;
import blackbox.edem.API.IEdemEventSource;
import blackbox.edem.API.IEdemNotificationServerAPI;
import blackbox.edem.API.IEdemSubscriberInterface;
import blackbox.edem.API.IEventFilter;
import blackbox.edem.API.IFilter;
import blackbox.edem.API.INotification;
import blackbox.edem.API.IPattern;
import blackbox.edem.API.IRule;
import blackbox.edem.API.IStateFilter;
import blackbox.edem.kernel.tuplespace.ITSTrigger;
import blackbox.edem.kernel.tuplespace.ITupleSpace;
import blackbox.edem.kernel.tuplespace.TSException;
import blackbox.edem.kernel.tuplespace.TupleSpace;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public abstract class AbstractEdemAPIImplementation implements IEdemNotificationServerAPI {
  /**
   * One record per subscriber, found through the subscriber's own equals and hashCode; an entry is
   * removed only by unsubscribe with the subscriber alone.
   */
  protected HashMap<IEdemSubscriberInterface, SubscriberRecord> subscribersMap;
  /**
   * Storage behind the get, set and remove state methods, taken from TupleSpace.getInstance() when
   * this object is built.
   */
  protected ITupleSpace tuples;
  
  private String HDR = "AnstractEdemAPIImplementation: ";
  
  /* 
   * The following methods should be implemented by the implementation classes
   * in order to provide the specific filters to be instantiated.
   */
  abstract public IEventFilter createEventFilter(String eventSpecs) 
    throws EdemNSException;
  abstract public void publish(IEdemEvent event) throws EdemNSException;
 
  /*
   * String State
   */
  abstract public IStateFilter createStateFilter(ITSTrigger.STRING_OPERATIONS operator, 
      String tupleName, String arg) 
    throws EdemNSException;
  
  /**
   * Integer State
   */
  abstract public IStateFilter createStateFilter(ITSTrigger.INT_OPERATIONS operator, String tupleName, int arg)
    throws EdemNSException;
  
  public AbstractEdemAPIImplementation() {
    subscribersMap = new HashMap<IEdemSubscriberInterface, SubscriberRecord>();  
    tuples =  TupleSpace.getInstance();
  }
  
  
/* ************************************* SUBSCRIPTION **********************************/
  
  /* (non-Javadoc)
   * @see blackbox.edem.API.IEdemNotificationServerAPI#subscribe(blackbox.edem.API.IEdemSubscriberInterface, blackbox.edem.API.IEventFilter)
   */
	public void subscribe(IEdemSubscriberInterface si, IEventFilter eventFilter) 
	throws EdemNSException
	{
	  if (si == null || eventFilter == null) 
	    throw new EdemNSException(HDR + "subscribe(): Null parameter(s) provided.");
	  
	  // Reuses the subscriber's record if one exists, so every subscription of that subscriber
	  // shares one listener and one set of lists.
	  SubscriberRecord med;
    if (subscribersMap.containsKey(si))
    	med = subscribersMap.get(si);
    else {
    	med = new SubscriberRecord(si);
    	subscribersMap.put(si, med);
    }
    med.subscribe(eventFilter);
	}

	/* (non-Javadoc)
   * @see blackbox.edem.API.IEdemNotificationServerAPI#unsubscribe(blackbox.edem.API.IEdemSubscriberInterface, blackbox.edem.API.IEventFilter)
   */
  public void unsubscribe(IEdemSubscriberInterface li, IEventFilter eventFilter) 
  throws EdemNSException
  {
  	// Unknown subscribers throw; a known subscriber with a filter it never subscribed still
  	// reaches the record, which then unsubscribes the given filter itself.
  	if (subscribersMap.containsKey(li)) {
  	  SubscriberRecord med = subscribersMap.get(li);
  	  med.unsubscribe(eventFilter);
  	} else {
  		throw new EdemNSException(HDR + "prodivded subscriber interface was not found!");
  	}
  }

  /* (non-Javadoc)
   * @see blackbox.edem.API.IEdemNotificationServerAPI#unsubscribe(blackbox.edem.API.IEdemSubscriberInterface)
   */
  public void unsubscribe(IEdemSubscriberInterface li) 
  throws EdemNSException
  {
  	// Drops every filter, pattern and rule of the subscriber and then forgets the record; an
  	// unknown subscriber throws instead.
  	SubscriberRecord med = subscribersMap.get(li);
  	if (med != null) {
  	  med.unsubscribe();
  	  subscribersMap.remove(li);
  	} else {
  		throw new EdemNSException(HDR + "subscriber interface was not found!");
  	}
  }
  
  /* (non-Javadoc)
   * @see blackbox.edem.API.IEdemNotificationServerAPI#subscribe(blackbox.edem.API.IEdemSubscriberInterface, blackbox.edem.API.IPattern)
   */
  public void subscribe(IEdemSubscriberInterface si, IPattern condition) 
  throws EdemNSException
  {
    // Same lookup-or-create as the filter overload; the pattern is kept in the record's own
    // pattern list.
    if (si == null || condition == null) 
      throw new EdemNSException(HDR + "Null parameter(s) provided.");
    
    SubscriberRecord med;
    if (subscribersMap.containsKey(si))
      med = subscribersMap.get(si);
    else {
      med = new SubscriberRecord(si);
      subscribersMap.put(si, med);
    }
    med.subscribe(condition);
  }

  /* (non-Javadoc)
   * @see blackbox.edem.API.IEdemNotificationServerAPI#unsubscribe(blackbox.edem.API.IEdemSubscriberInterface, blackbox.edem.API.IPattern)
   */
  public void unsubscribe(IEdemSubscriberInterface li, IPattern condition) 
  throws EdemNSException
  {
    if (subscribersMap.containsKey(li)) {
      SubscriberRecord med = subscribersMap.get(li);
      med.unsubscribe(condition);
    } else {
      throw new EdemNSException(HDR + "prodivded subscriber interface was not found!");
    }
  }
  
  /* (non-Javadoc)
   * @see blackbox.edem.API.IEdemNotificationServerAPI#subscribe(blackbox.edem.API.IEdemSubscriberInterface, blackbox.edem.API.IRule)
   */
  public void subscribe(IEdemSubscriberInterface si, IRule rule) 
  throws EdemNSException
  {
    // Same lookup-or-create as the other overloads; the rule goes into the record's rule list.
    if (si == null || rule == null) 
      throw new EdemNSException(HDR + "Null parameter(s) provided.");
    
    SubscriberRecord med;
    if (subscribersMap.containsKey(si))
      med = subscribersMap.get(si);
    else {
      med = new SubscriberRecord(si);
      subscribersMap.put(si, med);
    }
    med.subscribe(rule);
  }

  /* (non-Javadoc)
   * @see blackbox.edem.API.IEdemNotificationServerAPI#unsubscribe(blackbox.edem.API.IEdemSubscriberInterface, blackbox.edem.API.IRule)
   */
  public void unsubscribe(IEdemSubscriberInterface si, IRule rule) 
  throws EdemNSException
  {
    if (subscribersMap.containsKey(si)) {
      SubscriberRecord med = subscribersMap.get(si);
      med.unsubscribe(rule);
    } else {
      throw new EdemNSException(HDR + "prodivded subscriber interface was not found!");
    }
  }
  
  /************************************* STATE *************************************/
  /* (non-Javadoc)
   * @see blackbox.edem.API.IEdemNotificationServerAPI#subscribe(blackbox.edem.API.IEdemSubscriberInterface, blackbox.edem.API.IStateFilter)
   */
  public void subscribe(IEdemSubscriberInterface si, IStateFilter filter) 
  throws EdemNSException
  {
    // A state filter is an IFilter, so it lands in the record's filter list next to event filters.
    if (si == null || filter == null) 
      throw new EdemNSException(HDR + "Null parameter(s) provided.");
    
    SubscriberRecord med;
    if (subscribersMap.containsKey(si)) {
        med = subscribersMap.get(si);
    } else {
        med = new SubscriberRecord(si);
        subscribersMap.put(si, med);
    }
    med.subscribe(filter);
  }

  /* (non-Javadoc)
   * @see blackbox.edem.API.IEdemNotificationServerAPI#unsubscribe(blackbox.edem.API.IEdemSubscriberInterface, blackbox.edem.API.IStateFilter)
   */
  public void unsubscribe(IEdemSubscriberInterface si, IStateFilter filter) 
  throws EdemNSException
  {
    // Prints a trace line on every call before the lookup.
    System.out.println(HDR + "unsubscribe state filter");
    if (subscribersMap.containsKey(si)) {
        SubscriberRecord med = subscribersMap.get(si);
        med.unsubscribe(filter);
    } else {
        throw new EdemNSException(HDR + "prodivded subscriber interface was not found!");
    }
  }
  
  /* (non-Javadoc)
   * @see blackbox.edem.API.IEdemNotificationServerAPI#getStringState(java.lang.String)
   */
  public String getStringState(String key) throws EdemNSException {
    if (key == null)
      throw new EdemNSException(HDR + "Null parameter provided");
    // A missing tuple surfaces as a TSException and is rethrown as an EdemNSException; the message
    // of the original exception is not kept.
    String value = null;
    try {
      value = tuples.getString(key); 
    } catch (TSException e) {
      throw new EdemNSException(HDR +"Tuple not found");
    } 

    return value;
  }
  
  public int getIntState(String key) throws EdemNSException {
    // Reads the stored value as text and parses it, so a tuple written with "7" or with the int 7
    // both give 7; text that is not a decimal integer makes Integer.parseInt throw
    // NumberFormatException.
    int value = Integer.parseInt(getStringState(key));
    return value;
  }
  
  public void removeState(String key) throws EdemNSException {
    if (key == null)
      throw new EdemNSException(HDR + "Null parameter provided");
    tuples.removeTuple(key);
  }

  /**
   * Both key and value must be non-null; the tuple space then stores or replaces the value under
   * that key.
   */
  public void setState(String key, String value) throws EdemNSException {
    if (key == null || value == null)
      throw new EdemNSException(HDR + "Null parameters provided");
      
    tuples.setTuple(key, value);
  }

  /**
   * Only the key is checked, since an int cannot be null.
   */
  public void setState(String key, int value) throws EdemNSException {
    if (key == null)
      throw new EdemNSException(HDR + "Null parameter provided");
      
    tuples.setTuple(key, value);    
  }

  /* **************************** SUPPORT METHODS **************************************/
  public String createEventSpec(IEdemEvent event) {
    return event.getEventSpec();
  }
  
  /**
   * Listener placed between the server's filters, patterns and rules and one subscriber: it
   * remembers what the subscriber holds so it can detach from all of it, and forwards each event
   * to the subscriber.
   */
  public class SubscriberRecord implements IEdemEventListener {
  	private Vector<IFilter> filtersList;
  	private Vector<IPattern> patternsList;
  	private Vector<IRule> rulesList;
    private IEdemSubscriberInterface mediatorListener;
    
    public SubscriberRecord (IEdemSubscriberInterface si) {
      filtersList = new Vector<IFilter> ();
      patternsList = new Vector<IPattern> ();
      rulesList = new Vector<IRule> ();
      mediatorListener = si; 
    }
    
    /**
     * Detaches this record from every stored filter, pattern and rule without clearing the lists;
     * the caller drops the whole record afterwards.
     */
    public void unsubscribe() 
    throws EdemNSException
    {
      Iterator<IFilter> iterator = filtersList.iterator();
      while (iterator.hasNext()) {
      	IFilter filter = iterator.next();
      	filter.unsubscribe(this);
      }
      Iterator<IPattern> iterator1 = patternsList.iterator();
      while (iterator1.hasNext()) {
      	IPattern pattern = iterator1.next();
      	pattern.unsubscribe(this);
      }
      Iterator<IRule> iterator2 = rulesList.iterator();
      while (iterator2.hasNext()) {
      	IRule rule = iterator2.next();
      	rule.unsubscribe(this);
      }
    }
    
    public void unsubscribe(IFilter filter) 
    throws EdemNSException
    {
        // Swaps in the stored object with the same source id, so both the unsubscribe call and the
        // list removal act on the object that was subscribed; without a match the given filter is
        // used and the removal finds nothing.
        filter = listed(filtersList, filter);
        filter.unsubscribe(this);
        filtersList.remove(filter);
    }
    
    public void subscribe(IFilter filter) 
    throws EdemNSException
    {
    	// Stored before subscribing; subscribing the same filter twice keeps two entries, and each
    	// unsubscribe removes one of them.
    	filtersList.add(filter);
    	filter.subscribe(this);
    }
    
    public void unsubscribe(IPattern pattern) 
    throws EdemNSException
    {
    	// Same id lookup as for filters, so a new copy of a pattern still removes the stored one.
    	pattern = listed(patternsList, pattern);
    	pattern.unsubscribe(this);
    	patternsList.remove(pattern);
    }
    
    public void subscribe(IPattern pattern) 
    throws EdemNSException
    {
    	patternsList.add(pattern);
      pattern.subscribe(this);
    }
    
    public void unsubscribe(IRule rule) 
    throws EdemNSException
    {
    	// Same id lookup as for filters and patterns.
    	rule = listed(rulesList, rule);
    	rule.unsubscribe(this);
      rulesList.remove(rule);
    }
    
    public void subscribe(IRule rule) 
    throws EdemNSException
    {
    	rulesList.add(rule);
    	rule.subscribe(this);
    }
    
    
    /**
     * The listed source with the given one's id: over RMI each call brings a new copy.
     */
    private <T extends IEdemEventSource> T listed(Vector<T> list, T source) {
      // Compares by getEventSourceId() and returns the first match; with no match the given object
      // comes back unchanged.
      for (T listed : list)
        if (listed.getEventSourceId().equals(source.getEventSourceId())) return listed;
      return source;
    }
    
    /**
     * Every source this record listens to ends up here, and the notification goes on to the
     * subscriber as it is; the source argument is not passed on.
     */
    public void impromptuEventOccurred(INotification notification, IEdemEventSource source) {
      mediatorListener.notify(notification);
    }
  }
  
}
