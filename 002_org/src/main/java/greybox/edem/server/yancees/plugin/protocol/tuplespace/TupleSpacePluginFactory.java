package greybox.edem.server.yancees.plugin.protocol.tuplespace;

import edu.uci.isr.yancees.SubscriberInterface;
import edu.uci.isr.yancees.plugin.PluginFactoryException;
import edu.uci.isr.yancees.plugin.ProtocolPluginFactoryInterface;
import edu.uci.isr.yancees.plugin.ProtocolPluginInterface;

import java.rmi.RemoteException;

/**
 * This class is the factory for the TupleSpacePlugin.
 */
public class TupleSpacePluginFactory implements ProtocolPluginFactoryInterface {
	/**
	 * Tags are copied from this field when each factory is created, so changing it later does not
	 * affect existing factories.
	 */
	public static String PROTOCOL_NAME = "tuplespace";
	String[] tagsList	= { PROTOCOL_NAME };
	
	/**
	 * This method creates and returns a new instance of the TupleSpacePlugin
	 * accessed remotely, or null if it could not be constructed.
	 */
	public ProtocolPluginInterface createNewInstance(SubscriberInterface si) throws PluginFactoryException {
		RemoteTupleSpaceProtocolPluginImplementation plugin = null;
		try
		{
			plugin = new RemoteTupleSpaceProtocolPluginImplementation(si);
		}
		catch(RemoteException e)
		{
			// The failure is only printed, and null is returned instead of a
			// PluginFactoryException, so callers must check for null.
			System.out.println("Error when constructing the protocol pugin... ");
			e.printStackTrace();
		}
		return plugin;
	}
	
	public String[] getTags(){
		// Returns the factory's own array, so changes made by a caller are seen by later calls.
		return tagsList;
	}

}
