/*
 * Builds PatternPlugin objects from "pattern" subscription nodes; each createNewInstance call
 * returns a fresh, unshared plugin.
 */
package greybox.edem.server.yancees.plugin.subscription.edempattern;

import edu.uci.isr.yancees.SubscriberInterface;
import edu.uci.isr.yancees.SubscriptionInterface;
import edu.uci.isr.yancees.plugin.MOPluginFactoryInterface;
import edu.uci.isr.yancees.plugin.MOPluginInterface;
import edu.uci.isr.yancees.plugin.MOSharedPluginInterface;
import edu.uci.isr.yancees.plugin.PluginFactoryException;

import org.w3c.dom.Node;

public class PatternPluginFactory implements MOPluginFactoryInterface {

	// To create an instance of a PatternPlugin, we need 
	// a list of accepted tags
	String[]      tagsList             = {"pattern"};

    public String[] getTags() {
        return tagsList;
    }

	@Override
    public MOPluginInterface createNewInstance(SubscriberInterface si, SubscriptionInterface sub, Node subTree) throws PluginFactoryException {
        // Parse errors are caught inside the PatternPlugin constructor, so an unknown command
        // leaves the pattern type at its SEQUENCE default.
        return (MOPluginInterface) new PatternPlugin(si, sub, subTree);
    }

	@Override
    public MOSharedPluginInterface createNewSharedInstance(SubscriberInterface si, SubscriptionInterface sub, Node subTree) throws PluginFactoryException {
        // Returns null, so no shared pattern instance is produced.
        return null;
    }

    
}
