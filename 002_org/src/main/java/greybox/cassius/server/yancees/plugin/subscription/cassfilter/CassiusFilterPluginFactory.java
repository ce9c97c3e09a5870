/*
 * Supplies plugins for the "subscription" tag. Each call to createNewInstance builds a new
 * FilterPlugin from the subscriber, subscription and XML subtree it is given, while
 * createNewSharedInstance yields no shared instance at all.
 */
package greybox.cassius.server.yancees.plugin.subscription.cassfilter;

import edu.uci.isr.yancees.SubscriberInterface;
import edu.uci.isr.yancees.SubscriptionInterface;
import edu.uci.isr.yancees.plugin.MOPluginFactoryInterface;
import edu.uci.isr.yancees.plugin.MOPluginInterface;
import edu.uci.isr.yancees.plugin.MOSharedPluginInterface;
import edu.uci.isr.yancees.plugin.PluginFactoryException;
import edu.uci.isr.yancees.server.plugin.subscription.filter.FilterPlugin;

import org.w3c.dom.Node;

public class CassiusFilterPluginFactory implements MOPluginFactoryInterface {

	/**
	 * getTags hands out this array itself, not a copy, so a caller that writes into it changes the
	 * tags every later caller sees.
	 */
	String[] tagsList= {"subscription"};

	/*
	 * (non-Javadoc)
	 * @see edu.uci.isr.yancees.plugin.MOPluginFactoryInterface#getTags()
	 */
	public String[] getTags() {
		return tagsList;
	}

	/*
	 * (non-Javadoc)
	 * @see edu.uci.isr.yancees.plugin.MOPluginFactoryInterface#createNewInstance(edu.uci.isr.yancees.SubscriberInterface, edu.uci.isr.yancees.SubscriptionInterface, org.w3c.dom.Node)
	 */
	public MOPluginInterface createNewInstance(SubscriberInterface si, SubscriptionInterface sub, Node subTree)
			throws PluginFactoryException {
		// A separate plugin is built per call and the factory keeps no reference to it, so the
		// factory holds no per-subscription state.
		return new FilterPlugin(si,sub, subTree);
	}

	/*
	 * (non-Javadoc)
	 * @see edu.uci.isr.yancees.plugin.MOPluginFactoryInterface#createNewSharedInstance(edu.uci.isr.yancees.SubscriberInterface, edu.uci.isr.yancees.SubscriptionInterface, org.w3c.dom.Node)
	 */
	public MOSharedPluginInterface createNewSharedInstance(SubscriberInterface si, SubscriptionInterface sub, Node subTree)
			throws PluginFactoryException {
		// Always null: this factory offers no shared plugin, only the per-subscription one above.
		return null;
	}

}
