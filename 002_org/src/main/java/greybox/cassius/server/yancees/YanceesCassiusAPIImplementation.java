/*
 * Adapts the Cassius notification-server API onto a YANCEES instance reached over RMI. A lazily
 * created singleton first connects to YANCEES, creating a local server when servers run in this
 * process. It then mounts the Cassius model protocol, and account, object-type, pull and listener
 * calls are forwarded to that protocol, with RemoteExceptions printed rather than rethrown. Events
 * are published after conversion by YanceesCassiusEventUtils, and subscriptions go through one
 * SubscriberMediator per Cassius subscriber, which turns each Cassius subscription into a
 * GenericSubscription and turns delivered YANCEES events back into Cassius events. The shared
 * yanceesToCassSubscriptionMap is written by every mediator and read by model-listener mediators
 * when the server reports posted or removed subscriptions, so all access to it is synchronized on
 * the map.
 */
package greybox.cassius.server.yancees;

import blackbox.cassius.API.CassiusNSException;
import blackbox.cassius.API.ICassiusAccount;
import blackbox.cassius.API.ICassiusAccountListener;
import blackbox.cassius.API.ICassiusEvent;
import blackbox.cassius.API.ICassiusModelListener;
import blackbox.cassius.API.ICassiusNotificationServerAPI;
import blackbox.cassius.API.ICassiusObject;
import blackbox.cassius.API.ICassiusObjectType;
import blackbox.cassius.API.ICassiusSubscriberInterface;
import blackbox.cassius.API.ICassiusSubscription;
import blackbox.cassius.kernel.CassiusSubscriptionParsingException;
import blackbox.cassius.kernel.pushns.ISubscriberMediator;

import config.GlobalConfig;

import edu.uci.isr.yancees.EventInterface;
import edu.uci.isr.yancees.GenericSubscription;
import edu.uci.isr.yancees.SubscriberInterface;
import edu.uci.isr.yancees.SubscriptionInterface;
import edu.uci.isr.yancees.YanceesEvent;
import edu.uci.isr.yancees.YanceesException;
import edu.uci.isr.yancees.client.rmi.YanceesRMIClient;
import edu.uci.isr.yancees.server.rmi.RemoteSubscriberInterface;
import edu.uci.isr.yancees.server.rmi.RemoteYanceesImplementation;

import greybox.cassius.server.yancees.plugin.protocol.accountman.CassiusModelProtocolPluginFactory;
import greybox.cassius.server.yancees.plugin.protocol.accountman.IRemoteCassiusAccountListener;
import greybox.cassius.server.yancees.plugin.protocol.accountman.IRemoteCassiusModelListener;
import greybox.cassius.server.yancees.plugin.protocol.accountman.RemoteCassiusModelProtocolPluginInterface;
import greybox.connector.YanceesConnector;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Holds one per-subscriber mediator map and two listener mediator maps, so that the same wrapper
 * object reaches the protocol on both add and remove for a given Cassius caller.
 */
public class YanceesCassiusAPIImplementation implements ICassiusNotificationServerAPI
{
    /**
     * Set only when servers run in this process; it keeps the locally created YANCEES server
     * referenced for the life of the class.
     */
    private static RemoteYanceesImplementation server;
    /**
     * Static connection shared by the singleton and by every SubscriberMediator, which call
     * subscribe, unsubscribe and getRemoteInterfaceFor on it; it is assigned in the constructor
     * before the protocol is mounted.
     */
    private static YanceesRMIClient client;
    
    /**
     * All account, model and pull operations go through this protocol. If mounting it fails, the
     * constructor throws.
     */
    private RemoteCassiusModelProtocolPluginInterface cassModelProtocol;
    
    //Maps each Yancees subscription to its Cassius counterpart
    private HashMap<SubscriptionInterface, ICassiusSubscription> yanceesToCassSubscriptionMap = new HashMap<SubscriptionInterface, ICassiusSubscription>();
    /**
     * One mediator per Cassius subscriber, keyed by subscriber identity; an entry is dropped once
     * its mediator holds no subscriptions, so a later subscribe starts a fresh mediator.
     */
    private HashMap<ICassiusSubscriberInterface, SubscriberMediator> subscriberMediatorsMap = new HashMap<ICassiusSubscriberInterface, SubscriberMediator>();

    /**
     * One exported mediator per account listener; the entry stays while its mediator still records
     * at least one account.
     */
    private HashMap<ICassiusAccountListener, RemoteAccountListenerMediator> accountListenerMediatorsMap = new HashMap<ICassiusAccountListener, RemoteAccountListenerMediator>();
    /**
     * One exported mediator per model listener, removed when the listener is removed.
     */
    private HashMap<ICassiusModelListener, RemoteModelListenerMediator> modelListenerMediatorsMap = new HashMap<ICassiusModelListener, RemoteModelListenerMediator>();
    
    
    private static String HDR = "YanceesCassiusAPIImplementation: ";

    /**
     * The YANCEES configuration of Cassius (cassiusConfiguration.xml beside this class on the
     * classpath), read by every start of a Cassius YANCEES server.
     */
    public static final String CONFIGURATION_FILE =
        YanceesConnector.filePath(YanceesCassiusAPIImplementation.class.getResource("cassiusConfiguration.xml"));
    
    /**
     * Assigned only after the constructor returns, so if construction throws the field stays null
     * and the next getInstance call tries again.
     */
    private static YanceesCassiusAPIImplementation uniqueImplementation = null;
    
    /**
     * Creates the implementation on first call and returns the same object afterwards; the
     * constructor connects to YANCEES and mounts the protocol, so the first call can throw
     * CassiusNSException.
     */
    public static YanceesCassiusAPIImplementation getInstance() throws CassiusNSException
    {
        if (uniqueImplementation == null)
        {
        	uniqueImplementation = new YanceesCassiusAPIImplementation();
        }
        return uniqueImplementation;
    }
    
    /**
     * The flag is read only while the singleton is first constructed, so calling this after
     * getInstance has already succeeded leaves the existing connection as it is.
     */
    public static YanceesCassiusAPIImplementation getLocalInstance() throws CassiusNSException
    {
    	GlobalConfig.executeServersInDifferentProcess = false;
    	return getInstance();
    }

	/**
	 * The client must be assigned before the protocol is mounted, because connectToNewProtocol is
	 * called on it.
	 */
	private YanceesCassiusAPIImplementation() throws CassiusNSException
    {
    	System.out.println(HDR + "Connecting to YANCEES...");
    	
        client = getYanceesReference();

        System.out.println(HDR + "Getting reference to Yancees CassModel protocol...");

        
        // A mediator built without a Cassius subscriber, used only as the subscriber handed to
        // YANCEES when the protocol is mounted; it is not stored in subscriberMediatorsMap.
        SubscriberMediator tempMediator = new SubscriberMediator();
        
        try
        {
            cassModelProtocol = (RemoteCassiusModelProtocolPluginInterface) client.connectToNewProtocol(CassiusModelProtocolPluginFactory.PROTOCOL_NAME,tempMediator);   //Monte un protocole CassModel dans yancees
        }
        catch (YanceesException e1)
        {
            // The failure is printed and construction is aborted.
            e1.printStackTrace();
            throw new CassiusNSException(HDR + "Could not mount the CassModel protocol: " + e1.getMessage());
        }
    }

	/**
	 * When servers share this process, a YANCEES server is first created from CONFIGURATION_FILE;
	 * in both modes the client then connects to GlobalConfig.YANCEES_ADDRESS, which must point at
	 * that local server in the in-process case.
	 */
	public YanceesRMIClient getYanceesReference()
    {
        YanceesRMIClient client = null;

        if (client == null)
        {
            //Servers run in this process: create a local Yancees instance
            if (!GlobalConfig.executeServersInDifferentProcess)
            {
            	System.out.println(HDR + "Creating local Yancees instance.");
                server = YanceesConnector.createYanceesServer(null, CONFIGURATION_FILE); // Create a Yancees server on the localhost
            }
            
            System.out.println(HDR + "Connecting to YANCEES at: " + GlobalConfig.YANCEES_ADDRESS);
            client = YanceesConnector.connectToYanceesInstance(GlobalConfig.YANCEES_ADDRESS); // Connect to the server (localhost or remote)
        }

        return client;
    }
    
    /**
     * Each call builds a new subscription with a new id, so two calls with the same expression
     * yield two distinct subscriptions to the mediators.
     */
    @Override
    public ICassiusSubscription createSubscription(String expression) throws CassiusSubscriptionParsingException {
        return new YanceesCassiusSubscription(expression);

    }

    @Override
    public ISubscriberMediator createSubscriberMediator(ICassiusSubscriberInterface si) throws CassiusNSException {
        return null;
    }


    /**
     * The account name travels inside the YANCEES event as an attribute; a YanceesException from
     * the client is printed, and the caller returns normally.
     */
    @Override
    public void publish(ICassiusEvent event, String accountName) throws CassiusNSException
    {
        YanceesEvent evt = YanceesCassiusEventUtils.createYanceesEvent(event, accountName);
        
        try
        {
            client.publish(evt);
        }
        catch (YanceesException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Creates the subscriber's mediator on first use; subscribing again with an id the mediator
     * already holds returns without contacting YANCEES.
     */
    @Override
    public void subscribe(ICassiusSubscriberInterface si, ICassiusSubscription subscription) throws CassiusNSException
    {   
        SubscriberMediator mediator = subscriberMediatorsMap.get(si);
       
        if (mediator == null)
        {
            mediator = new SubscriberMediator(si);
            subscriberMediatorsMap.put(si, mediator);
        }
        
        mediator.subscribe(subscription);
    } 
    
    /**
     * An unknown subscriber is ignored; once the mediator's count reaches zero the entry is
     * removed.
     */
    @Override
    public void unsubscribe(ICassiusSubscriberInterface si, ICassiusSubscription subscription) throws CassiusNSException
    {
        SubscriberMediator mediator = subscriberMediatorsMap.get(si);
        
        if (mediator != null)
        {
            mediator.unsubscribe(subscription);

            if (mediator.getActiveSubscriptionCount() == 0)
            {
                subscriberMediatorsMap.remove(si);
            }
        }
    }

    /**
     * Drops every subscription of the subscriber in one call and removes its mediator whatever
     * count it held.
     */
    @Override
    public void unsubscribe(ICassiusSubscriberInterface si) throws CassiusNSException
    {
        SubscriberMediator mediator = subscriberMediatorsMap.get(si);
        
        if (mediator != null)
        {
            mediator.unsubscribe();
            subscriberMediatorsMap.remove(si);
        }
    }

    /**
     * The protocol returns how many notifications it found for the subscriber's YANCEES
     * subscription; a count of zero, an unknown subscriber, or a RemoteException each end in
     * notificationsNotReceived, while a positive count ends the call here with nothing more done.
     */
    @Override
    public void pullNotifications(ICassiusSubscriberInterface si, ICassiusSubscription subscription, boolean delete) throws CassiusNSException
    {
        SubscriberMediator mediator = subscriberMediatorsMap.get(si);
        
        if (mediator != null)
        {
            // Null when this subscription was never subscribed through this mediator; the null is
            // passed on to the protocol unchanged.
            SubscriptionInterface sub = mediator.getYanceesSubscription(subscription);
            
            // Starting at zero means a RemoteException is reported to the subscriber the same way
            // as an empty result.
            int notificationCounter = 0;
			try {
				notificationCounter = cassModelProtocol.pullNotifications(mediator.getRemoteSubscriberInterface(), sub, delete);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
            
            if (notificationCounter == 0)
            {
                si.notificationsNotReceived();        //No notification are available
            }
        }
        else
        {
            si.notificationsNotReceived();            //No subscriber 
        }
    }
    
    /**
     * Same flow as the other pull, with the since value passed to the protocol as a lower bound.
     */
    @Override
    public void pullNotifications(ICassiusSubscriberInterface si, ICassiusSubscription subscription, long since, boolean delete) throws CassiusNSException
    {
        SubscriberMediator mediator = subscriberMediatorsMap.get(si);
        
        if (mediator != null)
        {
            SubscriptionInterface sub = mediator.getYanceesSubscription(subscription);
            
            int notificationCounter = 0;
			try {
				notificationCounter = cassModelProtocol.pullNotifications(mediator.getRemoteSubscriberInterface(), sub, since, delete);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
            
            if (notificationCounter == 0)
            {
                si.notificationsNotReceived();
            }
        }
        else
        {
            si.notificationsNotReceived();            //No subscriber 
        }
    }

    /**
     * A RemoteException is printed and not turned into a CassiusNSException.
     */
    @Override
    public void clearNotifications(String accountName, long olderThan) throws CassiusNSException
    {
        try
        {
            cassModelProtocol.clearNotifications(accountName, olderThan);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The mediator is reused per listener, so one exported object serves all its accounts; if
     * exporting a new mediator fails, the method returns with nothing registered.
     */
    @Override
    public void addAccountEventsListener(ICassiusAccountListener al, String account) throws CassiusNSException
    {
        RemoteAccountListenerMediator mediator = accountListenerMediatorsMap.get(al);
        
        if (mediator == null)
        {
            try
            {
                mediator = new RemoteAccountListenerMediator(al);
            }
            catch (RemoteException e)
            {
                e.printStackTrace();
                return;
            }
            
            accountListenerMediatorsMap.put(al, mediator);
        }
        
        try
        {
            cassModelProtocol.addAccountEventsListener(mediator,account);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }
        
        // The account is recorded even when the protocol call above threw, so the set tracks
        // requested accounts, not confirmed ones.
        mediator.addAccount(account);
    }

    /**
     * Example: a listener added for accounts "a" and "b" and then removed from "a" keeps its
     * mediator (size 1); removing "b" as well drops it from the map.
     */
    @Override
    public void removeAccountEventsListener(ICassiusAccountListener al, String account) throws CassiusNSException
    {
        RemoteAccountListenerMediator mediator = accountListenerMediatorsMap.get(al);
        
        if (mediator != null)
        {
            try
            {
                cassModelProtocol.removeAccountEventsListener(mediator,account);
            }
            catch (RemoteException e)
            {
                e.printStackTrace();
            }
            
            mediator.removeAccount(account);
            
            if (mediator.getAccountSetSize() == 0)
            {
                accountListenerMediatorsMap.remove(al);
            }
        }
    }

    /**
     * Extending UnicastRemoteObject exports the wrapper when it is constructed, which is why the
     * constructor declares RemoteException; the server then calls these methods remotely and each
     * one forwards to the local listener.
     */
    public class RemoteAccountListenerMediator extends UnicastRemoteObject implements IRemoteCassiusAccountListener
    {
        private static final long serialVersionUID = 1L;

        ICassiusAccountListener listener = null;
        
        /**
         * A set, so adding the same account twice counts once: adding "a" twice and removing it
         * once leaves size 0.
         */
        HashSet<String> accountsSet = new HashSet<String>();
        
        public RemoteAccountListenerMediator(ICassiusAccountListener acList) throws RemoteException
        {
            listener = acList;
        }
        
        public void addAccount(String accName)
        {
            accountsSet.add(accName);
        }
        
        public void removeAccount(String accName)
        {
            accountsSet.remove(accName);
        }
        
        public int getAccountSetSize()
        {
            return accountsSet.size();
        }

        @Override
        public void objectAdded(String objectId) throws RemoteException
        {
            listener.objectAdded(objectId);
        }

        @Override
        public void objectRemoved(String objectId) throws RemoteException
        {
            listener.objectRemoved(objectId);
        }

        @Override
        public void objectTypeAdded(String typeName) throws RemoteException
        {
            listener.objectTypeAdded(typeName);
        }

        @Override
        public void objectTypeRemoved(String typeName) throws RemoteException
        {
            listener.objectTypeRemoved(typeName);
        }
    }

    /**
     * Calling this twice for one listener reuses the stored mediator and registers it with the
     * protocol a second time.
     */
    @Override
    public void addModelEventsListener(ICassiusModelListener ml) throws CassiusNSException
    {
        RemoteModelListenerMediator mediator = modelListenerMediatorsMap.get(ml);
        
        if (mediator == null)
        {
            try
            {
                mediator = new RemoteModelListenerMediator(ml);
            }
            catch (RemoteException e)
            {
                e.printStackTrace();
                return;
            }
            
            modelListenerMediatorsMap.put(ml, mediator);
        }
        
        try
        {
            cassModelProtocol.addModelEventsListener(mediator);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The map entry is removed even if the protocol call failed.
     */
    @Override
    public void removeModelEventsListener(ICassiusModelListener ml) throws CassiusNSException
    {
        RemoteModelListenerMediator mediator = modelListenerMediatorsMap.get(ml);
        
        if (mediator != null)
        {
            try
            {
                cassModelProtocol.removeModelEventsListener(mediator);
            }
            catch (RemoteException e)
            {
                e.printStackTrace();
            }
            
            //Removes the remoteMediator association with the model listener 
            modelListenerMediatorsMap.remove(ml);
        }
    }
    
    /**
     * Exported wrapper for a model listener; account events pass straight through, while
     * subscription events are translated back to Cassius subscriptions through the shared map.
     */
    public class RemoteModelListenerMediator extends UnicastRemoteObject implements IRemoteCassiusModelListener
    {
        private static final long serialVersionUID = 1L;
        
        private ICassiusModelListener listener = null;

        public RemoteModelListenerMediator(ICassiusModelListener lis) throws RemoteException
        {
            listener = lis;
        }
        
        @Override
        public void accountCreated(String accountName) throws RemoteException
        {
            listener.accountCreated(accountName);
        }

        @Override
        public void accountDeleted(String accountName) throws RemoteException
        {
            listener.accountDeleted(accountName);
        }
        
        /**
         * Only subscriptions created by a SubscriberMediator of this process are in the map;
         * others are logged and not passed to the listener.
         */
        @Override
        public void subscriptionPosted(SubscriptionInterface sub) throws RemoteException
        {
            ICassiusSubscription subscription;
            synchronized (yanceesToCassSubscriptionMap)
            {
                subscription = yanceesToCassSubscriptionMap.get(sub); //Get a ICassiusSubscription to the SubscriptionInterface
            }
            
            if(subscription == null)
            {
                System.err.println(HDR + "Could not find a Cassius subscription counterpart for " + sub);
            }   
                
            if (subscription != null)
            {
                listener.subscriptionPosted(subscription);
            }
        }

        /**
         * Looks up the Cassius counterpart the same way as subscriptionPosted; the result is valid
         * only while the owning mediator still holds that subscription.
         */
        @Override
        public void subscriptionRemoved(SubscriptionInterface sub) throws RemoteException
        {
            ICassiusSubscription subscription;
            synchronized (yanceesToCassSubscriptionMap)
            {
                subscription = yanceesToCassSubscriptionMap.get(sub); //Get a ICassiusSubscription counter part of the SubscriptionInterface
            }
            
            if(subscription == null)
            {
                System.err.println(HDR + "Could not find a Cassius subscription counterpart for " + sub);
            }
            
            listener.subscriptionRemoved(subscription);
        }
    }
    
    /**
     * Passed as this to client.subscribe, so YANCEES delivers matching events to its notify
     * methods, which convert them and hand them to the one Cassius subscriber it wraps.
     */
    public class SubscriberMediator implements SubscriberInterface
    {   
    	private ICassiusSubscriberInterface myCassiusSubscriber = null;
        /**
         * Keyed by Cassius subscription id, which lets a subscription be found again from any
         * object with the same id.
         */
        private HashMap<Long, SubscriptionInterface> cassToYanceesSubscriptionMap = new HashMap<Long, SubscriptionInterface>();

        public SubscriberMediator()
        {
        }
        
        public SubscriberMediator(ICassiusSubscriberInterface cassSubscriber)
        {
        	myCassiusSubscriber = cassSubscriber;
        }

        /**
         * The remote handle of this mediator, which the pull calls hand to the protocol.
         */
        public RemoteSubscriberInterface getRemoteSubscriberInterface() {
        	return client.getRemoteInterfaceFor(this);
		}

        /**
         * Local mappings are cleared even when the YANCEES unsubscribe fails, so afterwards this
         * mediator holds no subscriptions.
         */
        public void unsubscribe()
        {
            try
            {
                client.unsubscribe(this);  //Unsubscribe from Yancees
            }
            catch (YanceesException e)
            {
                e.printStackTrace();
            }
           
            
            //Remove all subscription we are creating 
            Iterator<Long> iterator = cassToYanceesSubscriptionMap.keySet().iterator();
            while(iterator.hasNext())
            {
                Long key = iterator.next();
                SubscriptionInterface sub = cassToYanceesSubscriptionMap.get(key); 
                
                synchronized (yanceesToCassSubscriptionMap)
                {
                    yanceesToCassSubscriptionMap.remove(sub);
                }
            }
            
            cassToYanceesSubscriptionMap.clear();
        }

        /**
         * Both maps are filled before client.subscribe, so a callback raised during that call can
         * already resolve the counterpart; the entries stay if subscribe throws.
         */
        public void subscribe(ICassiusSubscription subscription)
        {
            if (cassToYanceesSubscriptionMap.containsKey(subscription.getId()))
            {
                return;
            }
            GenericSubscription yanceesSubscription = new GenericSubscription(subscription.getSubscription());
            
            cassToYanceesSubscriptionMap.put(subscription.getId(), yanceesSubscription);
            synchronized (yanceesToCassSubscriptionMap)
            {
                yanceesToCassSubscriptionMap.put(yanceesSubscription, subscription);
            }
            
            try
            {
                client.subscribe(yanceesSubscription, this);
            }
            catch (YanceesException e)
            {
                e.printStackTrace();
			}
        }

        /**
         * Local entries are removed after the YANCEES call and regardless of its outcome; an
         * unknown id only logs.
         */
        public void unsubscribe(ICassiusSubscription subscription)
        {
            SubscriptionInterface yanceesSubscription = cassToYanceesSubscriptionMap.get(subscription.getId());
            
            if (yanceesSubscription != null)
            {
                try
                {
                    client.unsubscribe(this,yanceesSubscription); //Unsubscribe from Yancees
                }
                catch (YanceesException e)
                {
                    e.printStackTrace();
                }
                
                cassToYanceesSubscriptionMap.remove(subscription.getId());
                synchronized (yanceesToCassSubscriptionMap)
                {
                    yanceesToCassSubscriptionMap.remove(yanceesSubscription);
                }
            }
            else
            {
                System.err.println("Could not find Yancees counterpart subscription for " + subscription);
            }
        }

        public int getActiveSubscriptionCount()
        {
            return cassToYanceesSubscriptionMap.size();
        }
        
        /**
         * Returns null for a subscription this mediator does not hold.
         */
        public SubscriptionInterface getYanceesSubscription(ICassiusSubscription sub)
        {
            return cassToYanceesSubscriptionMap.get(sub.getId());
        }
        
        /** Notify the Subscriber of an event it has subscribed to 
         * @param notif Event that matched one of the subscriptions added by the subscriber
         */
        public void notify(EventInterface notif)
        {
            // A single event is wrapped in a one-element array, so the subscriber always receives
            // the array form.
            ICassiusEvent[] eventList = new ICassiusEvent[1];
            
            // The cast requires the delivered event to be a YanceesEvent; any other EventInterface
            // type throws ClassCastException.
            eventList[0] = YanceesCassiusEventUtils.parseYanceesEvent((YanceesEvent) notif);
            
            myCassiusSubscriber.notificationsReceived(eventList);       //Inform the Cassius subscriber that we have received notifications
        }
        
        /** Notify the Subscriber of a list of events it has subscribed to
         * @param notifPattern Events that matched the subscription added by the subscriber to yancees
         */
        public void notify(EventInterface[] notifPattern)
        {
            // Order is kept one to one, so eventList[i] comes from notifPattern[i]; an empty
            // pattern passes an empty array to the subscriber.
            ICassiusEvent[] eventList = new ICassiusEvent[notifPattern.length];
            
            for (int i = 0; i < notifPattern.length; i++)
            {
                eventList[i] = YanceesCassiusEventUtils.parseYanceesEvent((YanceesEvent) notifPattern[i]);
            }
            
            myCassiusSubscriber.notificationsReceived(eventList);       //Inform the Cassius subscriber that we have received notifications
        }
    }

    /**
     * This and the other model calls below print a RemoteException and return normally, so a
     * failed call looks like success to the caller.
     */
    @Override
    public void createAccount(String accountName, String description) throws CassiusNSException
    {
        try
        {
            cassModelProtocol.createAccount(accountName,description);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteAccount(String accountName) throws CassiusNSException
    {
        try
        {
            cassModelProtocol.deleteAccount(accountName);
        }
        catch (RemoteException e)
        {
            // Any RemoteException from the protocol is taken to mean the account is missing.
            System.err.println(HDR + "Account does not exist. Doing nothing");
        }
    }

    /**
     * Returns the id the protocol assigns to the new object, or null when the remote call failed.
     */
    @Override
    public String addObjectToAccount(String accountName, String objName, String objType, String parentID, String description) throws CassiusNSException
    {
        try
        {
            return cassModelProtocol.addObjectToAccount(accountName,objName, objType, parentID, description);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void removeObjectFromAccount(String accountName, String objectID) throws CassiusNSException
    {
        try
        {
            cassModelProtocol.removeObjectFromAccount(accountName, objectID);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void addObjectType(String accountName, String typeName, String[] eventNames, String description) throws CassiusNSException
    {
        try
        {
            cassModelProtocol.addObjectType(accountName,typeName,eventNames,description);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Null when the remote call fails; YanceesCassiusEventUtils.parseYanceesEvent calls this for
     * every event it converts.
     */
    @Override
    public ICassiusObjectType getObjectType(String accountName, String typeName) throws CassiusNSException
    {
        ICassiusObjectType objType = null;
        
        try
        {
            objType = cassModelProtocol.getObjectType(accountName, typeName);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }
        
        return objType;
    }

    @Override
    public void deleteObjectType(String accountName, String typeName) throws CassiusNSException
    {
        try
        {
            cassModelProtocol.deleteObjectType(accountName, typeName);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Null when the remote call fails, as with the two list calls below.
     */
    @Override
    public ICassiusObject[] listAccountObjects(String accountName, String parentId) throws CassiusNSException
    {
        try
        {
            return cassModelProtocol.listAccountObjects(accountName,parentId);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public ICassiusAccount[] listAllAccounts() throws CassiusNSException
    {
        try
        {
            return cassModelProtocol.listAllAccounts();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String[] listObjectTypeEvents(String accountName, String typeName) throws CassiusNSException
    {
        try
        {
            return cassModelProtocol.listObjectTypeEvents(accountName, typeName);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            return null;
        }
    }
}
