/*
 * Lets the plugin framework build rule plugins: it registers the single tag "rule" and creates a
 * new RulePlugin for each subscription subtree that carries that tag.
 */
package greybox.edem.server.yancees.plugin.subscription.edemrule;

import edu.uci.isr.yancees.SubscriberInterface;
import edu.uci.isr.yancees.SubscriptionInterface;
import edu.uci.isr.yancees.plugin.MOPluginFactoryInterface;
import edu.uci.isr.yancees.plugin.MOPluginInterface;
import edu.uci.isr.yancees.plugin.MOSharedPluginInterface;
import edu.uci.isr.yancees.plugin.PluginFactoryException;

import org.w3c.dom.Node;

public class RulePluginFactory implements MOPluginFactoryInterface{

	String tag = "rule";

	/**
	 * @see edu.uci.isr.yancees.plugin.MOPluginFactoryInterface#getTags()
	 */
	public String[] getTags() {
		// A new one-element array is built on each call, holding whatever the tag field contains
		// at that moment.
		String[] tagsList = new String[1];
		tagsList[0] = tag;
		return tagsList;
	}

	/**
	 * @see edu.uci.isr.yancees.plugin.MOPluginFactoryInterface#createNewInstance(edu.uci.isr.yancees.SubscriberInterface, edu.uci.isr.yancees.SubscriptionInterface, org.w3c.dom.Node)
	 */
	public MOPluginInterface createNewInstance(
			SubscriberInterface si, 
			SubscriptionInterface sub, 
			Node subTree) 
		throws PluginFactoryException
	{
		
		// Each call yields a separate instance, whose constructor counts the pattern children and
		// reads the action command from this subtree.
		return new RulePlugin(si, sub, subTree);
	}

	/**
	 * @see edu.uci.isr.yancees.plugin.MOPluginFactoryInterface#createNewSharedInstance(edu.uci.isr.yancees.SubscriberInterface, edu.uci.isr.yancees.SubscriptionInterface, org.w3c.dom.Node)
	 */
	public MOSharedPluginInterface createNewSharedInstance(
			SubscriberInterface si, 
			SubscriptionInterface sub, 
			Node subTree) 
		throws PluginFactoryException 
	{
		// Shared instances are not offered, so callers always receive null here.
		return null;
	}
	
}
