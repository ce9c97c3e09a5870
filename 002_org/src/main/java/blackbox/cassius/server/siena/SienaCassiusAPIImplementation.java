package blackbox.cassius.server.siena;

import blackbox.cassius.API.CassiusNSException;
import blackbox.cassius.API.ICassiusEvent;
import blackbox.cassius.API.ICassiusNotificationServerAPI;
import blackbox.cassius.API.ICassiusSubscriberInterface;
import blackbox.cassius.API.ICassiusSubscription;
import blackbox.cassius.kernel.CassiusSubscriptionParsingException;
import blackbox.cassius.kernel.pushns.AbstractPushNSCassiusAPIImplementation;
import blackbox.cassius.kernel.pushns.ISubscriberMediator;
import blackbox.cassius.kernel.pushns.PushNSSubscriberMediator;
import blackbox.connector.SienaConnector;

import config.GlobalConfig;

import siena.HierarchicalDispatcher;
import siena.Notification;
import siena.SienaException;

/**
 * Wraps standard Siena calls in the ICassiusNotificationServerAPI interface.
 * 
 * @see ICassiusNotificationServerAPI
 *
 */
public class SienaCassiusAPIImplementation extends AbstractPushNSCassiusAPIImplementation implements ICassiusNotificationServerAPI
{	
	/**
	 * Static, so every subscription and getSienaReference share whichever dispatcher the last
	 * connect call stored.
	 */
	private static HierarchicalDispatcher siena;
	private Thread sienaThread;
	
	private static SienaCassiusAPIImplementation uniqueImplementation = null;
	
	/**
	 * Creates the single instance on first call from the GlobalConfig address; later calls return
	 * it however it was first created.
	 */
	public static SienaCassiusAPIImplementation getInstance() throws CassiusNSException
	{
		if( uniqueImplementation == null )
		{
			uniqueImplementation = new SienaCassiusAPIImplementation();
		}
		return uniqueImplementation;
		
	}
	
	/**
	 * Creates the single instance at the given address; once any instance exists, every call
	 * throws, even with the same address.
	 */
	public static SienaCassiusAPIImplementation getInstance(String address) throws CassiusNSException
	{
		if( uniqueImplementation == null )
		{
			uniqueImplementation = new SienaCassiusAPIImplementation(address);
		}
		else
		{
			throw new CassiusNSException("SienaCassiusAPIImplementation: Instance already created using address: " + address);		
		}
		return uniqueImplementation;		
	}
	
	/**
	 * Null until an instance has connected.
	 */
	public static HierarchicalDispatcher getSienaReference()
	{
		return siena;
	}
	
	private SienaCassiusAPIImplementation(String address) throws CassiusNSException
	{
		connect(address);
	}
	
	/**
	 * Connects to the Siena address configured in GlobalConfig.
	 */
	private SienaCassiusAPIImplementation() throws CassiusNSException
	{
		String address = GlobalConfig.SIENA_ADDRESS;
		connect(address);
	}

	/**
	 * Starts an in-process Siena instance or connects to a remote one,
	 * depending on GlobalConfig.
	 */
	private void connect(final String address) throws CassiusNSException
	{
		
		// Only the in-process branch hands sienaThread to the connector; the remote branch never
		// touches it.
		if( !GlobalConfig.executeServersInDifferentProcess )
		{
			siena = SienaConnector.createInProcessInstance(sienaThread, address);
		}		
		else
		{
			siena = SienaConnector.connectToRemoteSienaInstance(address);
		}
	}
	
	/**
	 * Subscriptions are cleared on the shared dispatcher before it is shut down.
	 */
	protected void finalize() throws Throwable
	{
		siena.clearSubscriptions();
		siena.shutdown();
		super.finalize();
	}

	
	/**
	 * Creates a SienaCassiusSubscription object from an XML expression.
	 * 
	 * @param xmlSubscription a subscription expression. 
	 * 
	 * @throws CassiusSubscriptionParsingException if could not parse subscription request or some required field was missing.
	 */
	public ICassiusSubscription createSubscription( final String xmlSubscription ) 
	throws CassiusSubscriptionParsingException
	{
		return new SienaCassiusSubscription(xmlSubscription);
	}

	/**
	 * Creates a PushNSSubscriberMediator.
	 * 
	 * @param si ICassiusSubscriberInterface that wants to be serviced.
	 */
	public ISubscriberMediator createSubscriberMediator(
			final ICassiusSubscriberInterface si
	) throws CassiusNSException {
		return new PushNSSubscriberMediator(si);
	}

	/**
	 * Allows for publishing an event to the Notification Server through the ICassiusNotificationServerAPI
	 * instead of using the Siena API directly.
	 * 
	 * @param event event to be published.
	 * @param accountName sender's accountName.
	 * 
	 * @throws CassiusNSException if error sending event to Siena.
	 */
	public void publish( final ICassiusEvent event, final String accountName )
	throws CassiusNSException
	{
		// Conversion runs outside the try, so only a SienaException from publish is wrapped.
		Notification n = SienaCassiusEventUtils.createSienaNotification(event, accountName);
		
		try{
			if(print) System.out.println("SienaCassiusAPIImplementation: publishing: "+n.toString());
			siena.publish(n);
			if(print) System.out.println(" [OK]");
		}
		catch( SienaException ex){
			// Printed whatever print is set to, so a failed publish always leaves a trace; it
			// completes the publishing line when print is on.
			System.out.println(" [ERROR]");
			throw new CassiusNSException(
							"SienaCassiusAPIImplementation: Error while sending "+
							"event to Siena! \n"+ex.toString());
		}
		
	}
}
