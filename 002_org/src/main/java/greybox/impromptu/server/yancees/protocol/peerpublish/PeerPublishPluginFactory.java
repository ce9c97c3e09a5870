/*
 * Creates the RMI-backed peer publishing plugin for each subscriber and advertises the single
 * protocol tag it serves.
 */
package greybox.impromptu.server.yancees.protocol.peerpublish;

import edu.uci.isr.yancees.SubscriberInterface;
import edu.uci.isr.yancees.plugin.PluginFactoryException;
import edu.uci.isr.yancees.plugin.ProtocolPluginFactoryInterface;
import edu.uci.isr.yancees.plugin.ProtocolPluginInterface;

import java.rmi.RemoteException;

public class PeerPublishPluginFactory implements ProtocolPluginFactoryInterface
{
	public static String PROTOCOL_NAME = "peerpublish";
	
	/**
	 * Copies PROTOCOL_NAME's value when the factory is built, so a later change to that non-final
	 * static field does not alter the tags.
	 */
	String[] tagsList = {PROTOCOL_NAME};
	
	public ProtocolPluginInterface createNewInstance(SubscriberInterface si) throws PluginFactoryException
	{
		RemotePeerPublishProtocolPluginImplementation plugin = null;
		try {
			plugin = new RemotePeerPublishProtocolPluginImplementation(si);
		} catch (RemoteException e) 
		{
			System.out.println("Error when constructing the protocol pugin... ");
			e.printStackTrace();
			// Converts the RMI failure into the factory's declared exception, keeping the cause's
			// message.
			throw new PluginFactoryException("Error when constructing the protocol plugin: " + e.getMessage());
		}
		// Only reached when the RMI object was constructed.
		return plugin;
	}

	public String[] getTags()
	{
		// Callers receive this internal array itself, not a copy.
		return tagsList;
	}
}
