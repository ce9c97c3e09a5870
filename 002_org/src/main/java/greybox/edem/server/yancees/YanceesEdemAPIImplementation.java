package greybox.edem.server.yancees;

import blackbox.edem.API.EdemNSException;
import blackbox.edem.API.IEdemEvent;
import blackbox.edem.API.IEdemNotificationServerAPI;
import blackbox.edem.API.IEdemSubscriberInterface;
import blackbox.edem.API.IEventDataLog;
import blackbox.edem.API.IEventFilter;
import blackbox.edem.API.IPattern;
import blackbox.edem.API.IRule;
import blackbox.edem.API.IStateDataLog;
import blackbox.edem.API.IStateFilter;
import blackbox.edem.kernel.EdemNotification;
import blackbox.edem.kernel.tuplespace.ITSTrigger;
import blackbox.edem.kernel.tuplespace.ITupleRecord;
import blackbox.edem.kernel.tuplespace.TSException;

import config.GlobalConfig;

import edu.uci.isr.yancees.EventInterface;
import edu.uci.isr.yancees.GenericSubscription;
import edu.uci.isr.yancees.SubscriberInterface;
import edu.uci.isr.yancees.YanceesEvent;
import edu.uci.isr.yancees.YanceesException;
import edu.uci.isr.yancees.YanceesInterface;
import edu.uci.isr.yancees.client.YanceesClient;
import edu.uci.isr.yancees.server.rmi.RemoteYanceesImplementation;

import greybox.connector.YanceesConnector;
import greybox.edem.server.yancees.plugin.protocol.tuplespace.RemoteITSTriggerListener;
import greybox.edem.server.yancees.plugin.protocol.tuplespace.RemoteTupleSpaceProtocolPluginInterface;
import greybox.edem.server.yancees.plugin.protocol.tuplespace.TupleSpacePluginFactory;
import greybox.edem.server.yancees.plugin.subscription.edemrule.RulePluginNotification;
import greybox.edem.server.yancees.plugin.subscription.edemstatefilter.TriggerNotification;

import java.io.File;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

/**
 * This class is an implementation of IEdemNotificationServerAPI using
 * YANCEES as the event notification backend.
 * If GlobalConfig.executeServersInDifferentProcess is false a local
 * (in-process) YANCEES instance is started, otherwise the YANCEES server
 * at GlobalConfig.YANCEES_ADDRESS is used.
 */
public class YanceesEdemAPIImplementation implements IEdemNotificationServerAPI  {

	private RemoteYanceesImplementation server;
	private YanceesInterface client;
	private RemoteTupleSpaceProtocolPluginInterface tSpace;
	private HashMap<IEdemSubscriberInterface,SubscriberMediator> mediatorsMap= new HashMap<IEdemSubscriberInterface,SubscriberMediator>();
	private HashMap<IEdemSubscriberInterface,TriggerListener> triggersMap= new HashMap<IEdemSubscriberInterface,TriggerListener>();
	private String HDR="YanceesEdemAPIImplementation: ";
	/**
	 * Single shared instance, created lazily by getInstance; the constructor is private, so every
	 * caller goes through getInstance.
	 */
	private static YanceesEdemAPIImplementation uniqueImplementation=null;

	/**
	 * Edem's YANCEES configuration, edemConfiguration.xml beside this class on the class path:
	 * the starts and the tests load it from here.
	 */
	public static final String CONFIGURATION_FILE = YanceesConnector.filePath(YanceesEdemAPIImplementation.class.getResource("edemConfiguration.xml"));
	
	/**
	 * Only the first call constructs and connects. Later calls return that same object, whatever
	 * GlobalConfig holds by then.
	 */
	public static YanceesEdemAPIImplementation getInstance() throws EdemNSException{
		if (uniqueImplementation==null)
			uniqueImplementation=new YanceesEdemAPIImplementation();
		return uniqueImplementation;
	}
	
	/**
	 * Switches to in-process mode and then delegates. This only matters if no instance exists yet,
	 * and the flag stays false for every later reader of GlobalConfig.
	 */
	public static YanceesEdemAPIImplementation getLocalInstance() throws EdemNSException{
		GlobalConfig.executeServersInDifferentProcess=false;
		return getInstance();
	}
	
	/**
	 * The mode flag is read once, here; changing it afterwards does not reconnect an existing
	 * instance.
	 */
	private YanceesEdemAPIImplementation() throws EdemNSException{

		System.out.println(HDR + "Connecting to YANCEES...");

		if (!GlobalConfig.executeServersInDifferentProcess){
            System.out.println(HDR + "Creating a local (in-process) YANCEES instance.");
			this.client = new YanceesClient(new File(CONFIGURATION_FILE));
		}
		else {
            System.out.println(HDR + "connectiong to yancees using URI: " + GlobalConfig.YANCEES_ADDRESS);            
			client = YanceesConnector.connectToYanceesInstance(GlobalConfig.YANCEES_ADDRESS);
		}
		
		System.out.println(HDR + "Getting Yancees TupleSpace protocol instance...");

		// On failure the exception is printed and construction is aborted.
		try {
			//this mediator is not attached to any edem subscriber since we use 
			//it to import the plugin
			tSpace = (RemoteTupleSpaceProtocolPluginInterface) 
					client.connectToNewProtocol(TupleSpacePluginFactory.PROTOCOL_NAME, new SubscriberMediator(null));
		} catch (YanceesException e1) {
			e1.printStackTrace();
			throw new EdemNSException(HDR + "Could not connect the TupleSpace protocol: " + e1.getMessage());
		}

	}
	
	
	/**
	 * Create a notification event filter from a filter specification.
	 * @param filterSpec: a String containing the filter specification.
	 * The filter string expected HAS to have the following syntax:
	 * 	<eventname>|<sourcename>|<sourceclass>
	 * where there can be * in any field to ignore that field.
	 * @return
	 * @throws EdemNSException
	 */
	public IEventFilter createEventFilter(String filterSpec) throws EdemNSException {
		// The spec is not checked here; a malformed spec only fails later, when getFilterXMLText
		// tokenizes it.
		return new YanceesEventFilter(filterSpec);
	}

	/**
	 * Creates a new filter for TS values.
	 * The filter specifies a comparation between a tuple in the TS
	 * and a value
	 * @param mode
	 * 		method of comparation
	 * @param filterKey
	 * 		tuple key (in the TS)
	 * @param filterValue
	 * 		value to compare with
	 * @return
	 * @throws EdemNSException
	 */
	public IStateFilter createStateFilter(ITSTrigger.STRING_OPERATIONS mode,
			String filterKey, String filterValue) throws EdemNSException {
		return new YanceesStateFilter(mode, filterKey, filterValue);
	}

	/**
	 * Creates a new filter for TS values.
	 * The filter specifies a comparation between a tuple in the TS
	 * and an integer value.
	 * @param mode
	 * 		method of comparation
	 * @param filterKey
	 * 		tuple key (in the TS)
	 * @param filterValue
	 * 		int value to compare with
	 * @return
	 * @throws EdemNSException
	 */
	public IStateFilter createStateFilter(ITSTrigger.INT_OPERATIONS mode,
			String filterKey, int filterValue) throws EdemNSException {
		return new YanceesStateFilter(mode,filterKey,filterValue);
	}

	/**
	 * Gets a String tuple value from the TS
	 * @param t
	 * 		tuple key
	 * @return
	 * 		tuple value
	 * @throws EdemNSException
	 */
	public String getStringState(String t) throws EdemNSException{
		// A remote failure is turned into EdemNSException. A missing tuple (TSException) is printed
		// and gives null.
		String state = null;
		try {
			state=tSpace.getString(t);
		} catch (RemoteException e) {
			throw new EdemNSException(HDR+e.getMessage());
		} catch (TSException e) {
			e.printStackTrace();
		}
		return state;
	}

	/**
	 * Gets an integer tuple value from the TS
	 * @param t
	 * 		tuple key
	 * @return
	 * 		tuple value
	 * @throws EdemNSException
	 */
	public int getIntState(String t) throws EdemNSException{
		// When the call throws, the exception is turned into EdemNSException.
		int state = 0;
		try {
			state=tSpace.getInt(t);
		} catch (RemoteException e) {
			throw new EdemNSException(HDR+e.getMessage());
		} catch (TSException e) {
			throw new EdemNSException(HDR+e.getMessage());
		}
		return state;
	}

	/**
	 * Removes a tuple value from the TS. The tuple value can be a string
	 * or an int.
	 * @param t
	 * @throws EdemNSException
	 */
	public void removeState(String t) throws EdemNSException{
		try {
			tSpace.removeTuple(t);
		} catch (RemoteException e) {
			throw new EdemNSException(HDR+e.getMessage());
		}
	}

	/**
	 * Inserts a string tuple into the TS. If the tuple has previously
	 * existed in the TS, its old value is substituted by the new one.
	 * @param t
	 * @param value
	 * @throws EdemNSException
	 */
	public void setState(String t, String value) throws EdemNSException{
		try {
			tSpace.setTuple(t,value);
		} catch (RemoteException e) {
			throw new EdemNSException(HDR+e.getMessage());
		}
	}

	/**
	 * Inserts an int tuple into the TS. If the tuple has previously
	 * existed in the TS, its old value is substituted by the new one.
	 * @param t
	 * @param value
	 * @throws EdemNSException
	 */
	public void setState(String t, int value) throws EdemNSException{
		try {
			tSpace.setTuple(t,value);
		} catch (RemoteException e) {
			throw new EdemNSException(HDR+e.getMessage());
		}
	}

	/**
	 * Publishes an event
	 * @param event
	 * 		the event to publish.
	 * @throws EdemNSException
	 */
	public void publish(IEdemEvent event) throws EdemNSException {
		// Only name, source class, source name and timestamp are carried into the YANCEES event.
		YanceesEvent myEvt = YanceesEdemEventAndNotificationUtils.getYanceesEvent(event);
		try {
			client.publish(myEvt);
		} catch (YanceesException e) {
			throw new EdemNSException(HDR+e.getMessage());
		}
	}

	/**
	 * Adds a new subscription with the given id si that gets notified whenever
	 * an event matching the filter is published.
	 * @param si
	 * 		the subscription id
	 * @param filter
	 * 		the subscription profile
	 * @throws EdemNSException
	 */
	public void subscribe(IEdemSubscriberInterface si, IEventFilter filter) throws EdemNSException {
		handleSubscription(si,filter);
	}

	/**
	 * Adds a subscription to the TS with the given id si.
	 * The subscriptor gets notified whenever a tuple that fulfills
	 * the given filter constraint is modified. 
	 * @param si
	 * 		the subscriptor
	 * @param filter
	 * 		the filter constraint
	 * @throws EdemNSException
	 */
	public void subscribe(IEdemSubscriberInterface si, IStateFilter filter) throws EdemNSException{

		// One TriggerListener per subscriber, reused for all its state filters, so the tuple space
		// sees the same remote listener for each of its triggers.
		TriggerListener listener = triggersMap.get(si);
		if (listener==null){
			try {
				// Constructing the listener exports it as an RMI object, which is what can throw
				// RemoteException.
				listener=new TriggerListener(si);
			} catch (RemoteException e) {
				throw new EdemNSException(HDR+e.getMessage());
			}
			// The listener is stored before the filter type is checked, so a call rejected below
			// still leaves this entry.
			triggersMap.put(si, listener);
		}
		if (filter instanceof YanceesStateFilter){
			YanceesStateFilter stateFilter=(YanceesStateFilter)filter;
			ITSTrigger trigger=stateFilter.getTSTrigger();
			try {
				// The trigger is registered remotely first; the local set is updated only if that
				// succeeds.
				tSpace.addTrigger(listener, trigger);
				listener.addTrigger(trigger);
			} catch (TSException e) {
				e.printStackTrace();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		else
			throw new EdemNSException(HDR+"Unknown filter format: Waiting for YanceesStateFilter");
		
	}

	/**
	 * Adds a new subscription with the given id si that gets notified
	 * whenever the given pattern is matched.
	 * @param si
	 * @param condition
	 * @throws EdemNSException
	 */
	public void subscribe(IEdemSubscriberInterface si, IPattern condition) throws EdemNSException {
			handleSubscription(si,condition);
	}

	/**
	 * Adds a new subscription with the given id si that gets notified
	 * whenever a rule with all its conditions satisfying all the defined
	 * constraints is triggered.
	 * @param si
	 * @param rule
	 * @throws EdemNSException
	 */
	public void subscribe(IEdemSubscriberInterface si, IRule rule) throws EdemNSException {
			handleSubscription(si,rule);
	}
	
	/**
	 * Creates the subscription message for the given message and the subscriber
	 * @param si
	 * 		The subscriber
	 * @param queryObj
	 * 		The subscription object representing the subscription query
	 */
	private <TYPE> void handleSubscription(IEdemSubscriberInterface si, TYPE queryObj){

		GenericSubscription subscriptionMsg=null;
		// One mediator per subscriber carries all its event filter, pattern and rule
		// subscriptions. YANCEES calls the mediator, which forwards to the subscriber.
		SubscriberMediator mediator=mediatorsMap.get(si);
		if (mediator==null){
			mediator=new SubscriberMediator(si);
			// save runs only when the mediator is created, so queriesList receives only the first
			// query of each subscriber.
			mediator.save(queryObj);
			mediatorsMap.put(si, mediator);
		}
		// queryObj has to be an IEventFilter, IPattern or IRule; see createYanceesSubscription.
		subscriptionMsg=YanceesEdemSubscriptionUtils.createYanceesSubscription(queryObj);
		try {
			client.subscribe(subscriptionMsg,mediator);
			// The query object is the key handleUnsubscribe uses to find this message.
			// Unsubscribing therefore needs the same or an equal query object.
			mediator.registerMessage(queryObj, subscriptionMsg);
		} catch (YanceesException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Deletes the subscriptions associated with the given subscriptor id si.
	 * @param si
	 * 		the subscription id
	 * @throws EdemNSException
	 */
	public void unsubscribe(IEdemSubscriberInterface si) throws EdemNSException {
		
		// Drops all subscriptions of si at once, its state filters' triggers included. It throws
		// only when si holds neither kind.
		SubscriberMediator  mediator = mediatorsMap.get(si);
		TriggerListener listener = triggersMap.remove(si);
		if (mediator!=null){
			try {
				client.unsubscribe(mediator);
				mediatorsMap.remove(si);
			} catch (YanceesException e) {
				e.printStackTrace();
			}
		}
		else if (listener==null)
			throw new EdemNSException("Subscriber not found!");
		if (listener!=null)
			for (ITSTrigger trigger : listener.triggerList)
				try {
					tSpace.removeTrigger(listener, trigger);
				} catch (RemoteException e) {
					e.printStackTrace();
				} catch (TSException e) {
					e.printStackTrace();
				}
	}

	/**
	 * Removes a given subscription filter associated with the given subscriptor
	 * id si.
	 * @param si
	 * 		the subscription id
	 * @param filter
	 * 		the subscription filter
	 * @throws EdemNSException
	 */
	public void unsubscribe(IEdemSubscriberInterface si, IEventFilter filter) throws EdemNSException {
		handleUnsubscribe(si,filter);
	}
	
	/**
	 * Removes a given subscription filter associated with the given subscriptor
	 * id si.
	 * @param si
	 * 		the subscription id
	 * @param filter
	 * 		the subscription filter
	 * @throws EdemNSException
	 */
	public void unsubscribe(IEdemSubscriberInterface si, IStateFilter filter) throws EdemNSException {
		
		// Only YanceesStateFilter carries the ITSTrigger that identifies the registered trigger.
		if (!(filter instanceof YanceesStateFilter))
			throw new EdemNSException(HDR+"Wrong filter format, expecting YanceesStateFilter");
		
		YanceesStateFilter sfilter = (YanceesStateFilter)filter;
		
		//get the trigger listener
		TriggerListener listener = triggersMap.get(si);
		if (listener==null)
			throw new EdemNSException(HDR+"Subscriber not found!");
		//remove the trigger from the TS
		try {
			// The tuple space has to match this trigger against the one given at subscribe time.
			// The listener stays in triggersMap even after its set empties.
			tSpace.removeTrigger(listener, sfilter.getTSTrigger());
			listener.removeTrigger(sfilter.getTSTrigger());
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (TSException e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Removes a given pattern subscription associated with the given subscriptor
	 * id si.
	 * @param si
	 * @param condition
	 * @throws EdemNSException
	 */
	public void unsubscribe(IEdemSubscriberInterface si, IPattern condition) throws EdemNSException {
		handleUnsubscribe(si,condition);
	}

	/**
	 * Removes a given rule subscription associated with the given subscriptor
	 * id si.
	 * @param si
	 * 		the subscription id
	 * @param rule
	 * 		the rule subscription
	 * @throws EdemNSException
	 */
	public void unsubscribe(IEdemSubscriberInterface si, IRule rule) throws EdemNSException {
		handleUnsubscribe(si,rule);
	}
	
	/**
	 * Handles the unsubscribe message for the given subscription's queryObject
	 * @param si
	 * 		The subscriber
	 * @param queryObj
	 * 		The queryObj (eventFilter, Pattern or rule subscription)
	 */
	private <TYPE> void handleUnsubscribe(IEdemSubscriberInterface si, TYPE queryObj){
		// Unknown subscribers are ignored silently, unlike unsubscribe(si), which throws.
		SubscriberMediator mediator=mediatorsMap.get(si);
		if (mediator!=null){
			GenericSubscription subscriptionMsg=mediator.getMessage(queryObj);
			try {
				client.unsubscribe(mediator,subscriptionMsg);
				mediator.delete(subscriptionMsg);
				mediator.removeMessage(queryObj);
				// The mediator is dropped once its last registered message is gone, so a later
				// subscribe creates a fresh one.
				if (mediator.getCounter()==0)
					mediatorsMap.remove(si);
			} catch (YanceesException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Remote Object used to receive notifications from the TS and 
	 * forward them to the Edem subscriber
	 *
	 */
	class TriggerListener extends UnicastRemoteObject implements RemoteITSTriggerListener{
		
		private static final long serialVersionUID = 1L;
		IEdemSubscriberInterface mySubscriber = null;
		/**
		 * HashSet, so registering an equal trigger twice keeps a single entry.
		 */
		private Set<ITSTrigger> triggerList = new HashSet<ITSTrigger>();
		
		public int getCounter(){
			return triggerList.size(); 
		}
		
		public TriggerListener(IEdemSubscriberInterface si) throws RemoteException{
			mySubscriber = si;
		}
		
		public void addTrigger(ITSTrigger trigger){
			triggerList.add(trigger);
		}
		
		public void removeTrigger(Object obj){
			triggerList.remove(obj);
		}

		/**
		 * Each match is forwarded at once as a notification built from the matching tuple record.
		 */
		public void conditionMatch(ITSTrigger condition, ITupleRecord record) throws RemoteException {
			EdemNotification notif=null;
			notif = new EdemNotification(record); 
	        mySubscriber.notify(notif);
		}
		
		
	}

    /**
     * Receives YANCEES callbacks for one subscriber. The mediator built in the outer constructor
     * has a null subscriber, so notify on it would throw NullPointerException.
     */
    public class SubscriberMediator implements SubscriberInterface {
    	
    	//this vector holds the queries for this subscriber
    	private Vector<Object> queriesList=new Vector<Object>();
    	private IEdemSubscriberInterface mySubscriber;
    	//maps every queryObject (eventFilter, Pattern or Rule subscription) to the subscription message sent to the yancees instance
    	private HashMap<Object,GenericSubscription> messageMap=new HashMap<Object,GenericSubscription>();
    	
    	/**
    	 * Counts registered subscription messages, not entries in queriesList.
    	 */
    	public int getCounter(){
    		return messageMap.size(); 
    	}

    	public void save(Object query){
    		queriesList.add(query);
    	}
    	
    	public void delete(Object query){
    		queriesList.remove(query);
    	}
    	
    	public SubscriberMediator(IEdemSubscriberInterface si){
            mySubscriber = si;
        }

    	public void registerMessage(Object obj, GenericSubscription msg){
    		messageMap.put(obj, msg);
    	}
    	
    	public GenericSubscription getMessage(Object obj){
    		return messageMap.get(obj);
    	}
    	
    	public void removeMessage(Object obj){
    		messageMap.remove(obj);
    	}
    	
        /**
         * Unknown event types are logged, and a null notification is still forwarded to the
         * subscriber.
         */
        public void notify(EventInterface evt) {
            EdemNotification notif=null;
            //check if the event is a rule plugin notification
            if (evt instanceof RulePluginNotification){
            	RulePluginNotification ruleNotif = (RulePluginNotification)evt;
            	IEventDataLog eventLog=YanceesEdemEventAndNotificationUtils.getEdemEventDataLog(ruleNotif.getEventDataLog());
            	IStateDataLog stateLog=ruleNotif.getStateDataLog();
            	notif=new EdemNotification(eventLog,stateLog);
            }
            else
            //check if the event is a Plugin notification:
            	if (evt instanceof TriggerNotification){
            		TriggerNotification triggerNotif = (TriggerNotification)evt;
	            	notif=new EdemNotification(triggerNotif.getTupleRecord());
            	}
            	else //YANCEES notification
	            	if (evt instanceof YanceesEvent){
	            		IEdemEvent edemEvent=YanceesEdemEventAndNotificationUtils.getEdemEvent((YanceesEvent)evt);
	            		notif=new EdemNotification(edemEvent); 
	            	}
	            	else
	            		System.err.println("YanceesEdemAPIImplementation."+"SubscriptionMediator: Event type unknown.");
            //forward the notification to the edem subscriber
            mySubscriber.notify(notif);
        }

        /**
         * Entries that are not YanceesEvent are logged and left null, so positions in pattern stay
         * aligned with evtList.
         */
        public void notify(EventInterface[] evtList) {
        	IEdemEvent[] pattern = new IEdemEvent[evtList.length];
        	for (int i = 0; i < pattern.length; i++){
        		if (evtList[i] instanceof YanceesEvent)
        			pattern[i] = YanceesEdemEventAndNotificationUtils.getEdemEvent((YanceesEvent)evtList[i]);
        		else System.err.println("YanceesEdemAPIImplementation."+"SubscriptionMediator: event type unknown");
        	}
        	EdemNotification notif = new EdemNotification(pattern);
        	mySubscriber.notify(notif);
        }
    }

}
