/*
 * Maps the stateFilter tag to a fresh StateFilterPlugin for each subscription element. There is no
 * shared variant, since createNewSharedInstance returns null.
 */
package greybox.edem.server.yancees.plugin.subscription.edemstatefilter;

import edu.uci.isr.yancees.SubscriberInterface;
import edu.uci.isr.yancees.SubscriptionInterface;
import edu.uci.isr.yancees.plugin.MOPluginFactoryInterface;
import edu.uci.isr.yancees.plugin.MOPluginInterface;
import edu.uci.isr.yancees.plugin.MOSharedPluginInterface;
import edu.uci.isr.yancees.plugin.PluginFactoryException;

import org.w3c.dom.Node;

public class StateFilterPluginFactory implements MOPluginFactoryInterface {
	
	/**
	 * Same tag string that StateFilterPlugin checks against the element name.
	 */
	String[] tagsList = { "stateFilter" };
	
	public String[] getTags() {
		return tagsList;
	}

	public MOPluginInterface createNewInstance(SubscriberInterface si, SubscriptionInterface sub, Node subTree)
			throws PluginFactoryException {
		// Each call builds a new plugin, whose constructor parses the element and adds its trigger
		// to the tuple space.
		return new StateFilterPlugin(si, sub, subTree);
	}

	public MOSharedPluginInterface createNewSharedInstance(SubscriberInterface si, SubscriptionInterface sub,
			Node subTree) throws PluginFactoryException {
		return null;
	}}
