/*
 * Builds the pull notification plug-in for a subscription. Each call to createNewInstance yields a
 * fresh CassiusPullPlugin, whose constructor registers it with the Cassius model service.
 */
package greybox.cassius.server.yancees.plugin.notification.cassiuspull;

import edu.uci.isr.yancees.SubscriberInterface;
import edu.uci.isr.yancees.SubscriptionInterface;
import edu.uci.isr.yancees.plugin.MOPluginFactoryInterface;
import edu.uci.isr.yancees.plugin.MOPluginInterface;
import edu.uci.isr.yancees.plugin.MOSharedPluginInterface;
import edu.uci.isr.yancees.plugin.PluginFactoryException;

import org.w3c.dom.Node;

public class CassiusPullPluginFactory implements MOPluginFactoryInterface {

	/**
	 * This is the single tag this factory answers to. getTags returns this array itself rather
	 * than a copy.
	 */
	String[] tagsList = new String[] {"pull"};
	
	public String[] getTags() {

		return tagsList;
	}

	
	public MOPluginInterface createNewInstance(SubscriberInterface si,
			SubscriptionInterface sub, Node subTree)
					throws PluginFactoryException {

		return new CassiusPullPlugin(si, sub, subTree);
	}


	public MOSharedPluginInterface createNewSharedInstance(
			SubscriberInterface si, SubscriptionInterface sub, Node subTree)
					throws PluginFactoryException {
		// Returns null for every call, so this factory only hands out per-subscription instances.
		return null;
	}


}
