/*
 * Provides the EDEM API over a Siena HierarchicalDispatcher. Events are converted to Siena
 * notifications and published. Event filters are SienaEventFilter objects, which fetch the
 * dispatcher through getSienaReference to subscribe and unsubscribe. The dispatcher is a static
 * field that is only set by connect while the single instance is constructed, so an instance must
 * exist before any filter subscribes. GlobalConfig decides whether that dispatcher runs in this
 * process or is a connection to another one.
 */
package blackbox.edem.server.siena;

import blackbox.connector.SienaConnector;
import blackbox.edem.API.EdemNSException;
import blackbox.edem.API.IEdemEvent;
import blackbox.edem.API.IEventFilter;
import blackbox.edem.API.IStateFilter;
import blackbox.edem.kernel.AbstractEdemAPIImplementation;
import blackbox.edem.kernel.StateFilter;
import blackbox.edem.kernel.tuplespace.ITSTrigger;

import config.GlobalConfig;

import siena.HierarchicalDispatcher;
import siena.Notification;
import siena.SienaException;

/**
 * Siena-specific implementation of the EDEM API.
 * 
 * The Siena connection is created using whatever was defined in the GlobalConfig class:
 * either a Siena instance in the same process, or a connection to a Siena instance
 * running in a different process.
 *
 */
public class SienaEdemAPIImplementation extends AbstractEdemAPIImplementation{

	private static HierarchicalDispatcher siena;
	private Thread sienaThread;
	private static String HDR = "SienaEdemAPIImplementation: ";
	private static SienaEdemAPIImplementation uniqueImplementation = null;

	public static SienaEdemAPIImplementation getInstance() throws EdemNSException {
		if(uniqueImplementation == null)
			uniqueImplementation = new SienaEdemAPIImplementation();
		return uniqueImplementation;
	}	
	
	/**
	 * This overload only works for the first creation. If an instance already exists, it throws,
	 * even when the same address is given. The no-argument overload instead returns the existing
	 * instance.
	 */
	public static SienaEdemAPIImplementation getInstance(String address) throws EdemNSException {
		if(uniqueImplementation == null)
			uniqueImplementation = new SienaEdemAPIImplementation(address);
		else{
			throw new EdemNSException(HDR+"Instance already created using address: "+address);
		}
		return uniqueImplementation;
	}	
	
	private SienaEdemAPIImplementation(String address) throws EdemNSException {		
		System.out.println(HDR+"Started.");
		connect(address);
	}	
	
	private SienaEdemAPIImplementation() throws EdemNSException {		
		System.out.println(HDR+"Started. Using default address");		
		// The default constructor takes its address from GlobalConfig.SIENA_ADDRESS.
		String address = GlobalConfig.SIENA_ADDRESS;
		connect(address);
	}
	
	private void connect(String address) throws EdemNSException {		

		// When servers share one process, a local Siena instance is created at the address;
		// otherwise the code connects to one already running elsewhere.
		if (!GlobalConfig.executeServersInDifferentProcess){
			// create Siena instance in this process
			siena = SienaConnector.createInProcessInstance(sienaThread,address);
		}else{
			siena = SienaConnector.connectToRemoteSienaInstance(address); 
		}
		
	}
	
	/**
	 * Static accessor used by SienaEventFilter.
	 */
	public static HierarchicalDispatcher getSienaReference(){
		return siena;
	}

	/**
	 * Clears all subscriptions and shuts the dispatcher down when this object is finalized.
	 */
	@Override
	protected void finalize() throws Throwable {
		siena.clearSubscriptions();
		siena.shutdown();
		super.finalize();
	}
	
	public void publish(IEdemEvent e) throws EdemNSException {
		Notification n = SienaEdemEventUtils.createSienaNotification(e);
		// A SienaException is rethrown as EdemNSException with its text appended, so callers only
		// handle the EDEM exception type.
		try {
			siena.publish(n);
		} catch (SienaException ex) {
			System.out.println(" [ERROR]");
			throw new EdemNSException(HDR+"Error while sending event to Siena! \n"+ex.toString());
		}		
	}
		
	
	public IEventFilter createEventFilter(String eventSpec) throws EdemNSException {
		if(eventSpec == null) throw new EdemNSException("Null parameter provided");
		// The filter subscribes to Siena only when its first listener is added.
		return new SienaEventFilter(eventSpec);
	}
	
	
	public IStateFilter createStateFilter(ITSTrigger.STRING_OPERATIONS op, String name,
			String value) throws EdemNSException {		
		if(op == null || name == null || value == null)
			throw new EdemNSException("Null parameter provided");
		return new StateFilter(op,name,value);
	}
	
	public IStateFilter createStateFilter(ITSTrigger.INT_OPERATIONS op, String name, int value)
		throws EdemNSException {
		if(op == null || name == null)
			throw new EdemNSException("Null parameter provided");
		return new StateFilter(op,name,value);		
	}
	

}
