/*
 * Creates the remote protocol plug-in that exposes the Cassius model service to subscribers. The
 * factory is known by the single tag held in PROTOCOL_NAME.
 */
package greybox.cassius.server.yancees.plugin.protocol.accountman;

import edu.uci.isr.yancees.SubscriberInterface;
import edu.uci.isr.yancees.plugin.PluginFactoryException;
import edu.uci.isr.yancees.plugin.ProtocolPluginFactoryInterface;
import edu.uci.isr.yancees.plugin.ProtocolPluginInterface;

import java.rmi.RemoteException;

public class CassiusModelProtocolPluginFactory implements
		ProtocolPluginFactoryInterface {

	public static String PROTOCOL_NAME = "accountman.protocol.plugin"; 
	
	/**
	 * The array reads PROTOCOL_NAME once, when each factory object is constructed.
	 */
	String[] tagsList = new String[] { PROTOCOL_NAME };
	
	
	public ProtocolPluginInterface createNewInstance(SubscriberInterface si)
			throws PluginFactoryException {

		RemoteCassiusModelProtocolPluginImplementation plugin = null;
		
		try {
			System.out.println("CassiusModelProtocolPluginFactory: creating plug-in instance.");
			plugin = new RemoteCassiusModelProtocolPluginImplementation(si);
			
		} catch (RemoteException e) {
			System.out.println("Error when constructing the protocol pugin... ");
			e.printStackTrace();
		}
		
		

		return plugin ;
	}

	public String[] getTags() {

		return tagsList;
	}




}
