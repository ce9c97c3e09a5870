/*
 * Builds GuardPlugin objects from subscription XML nodes: getTags reports the accepted tag names,
 * createNewInstance wraps each node in a new GuardPlugin, and createNewSharedInstance returns
 * null.
 */
package greybox.edem.server.yancees.plugin.subscription.edemguard;

import edu.uci.isr.yancees.SubscriberInterface;
import edu.uci.isr.yancees.SubscriptionInterface;
import edu.uci.isr.yancees.plugin.MOPluginFactoryInterface;
import edu.uci.isr.yancees.plugin.MOPluginInterface;
import edu.uci.isr.yancees.plugin.MOSharedPluginInterface;
import edu.uci.isr.yancees.plugin.PluginFactoryException;

import org.w3c.dom.Node;

public class GuardPluginFactory implements MOPluginFactoryInterface {

	// To create an instance of a GuardPlugin, we need 
	// a list of accepted tags
	String[]      tagsList             = {"guard", "beginGuard", "endGuard"};

    public String[] getTags() {
        return tagsList;
    }

	@Override
    public MOPluginInterface createNewInstance(SubscriberInterface si, SubscriptionInterface sub, Node subTree) throws PluginFactoryException {
        // Parse errors are caught inside the GuardPlugin constructor, so a bad command attribute
        // leaves the operator at its CONJUNCT default.
        return (MOPluginInterface) new GuardPlugin(si, sub, subTree);
    }

	@Override
    public MOSharedPluginInterface createNewSharedInstance(SubscriberInterface si, SubscriptionInterface sub, Node subTree) throws PluginFactoryException {
        return null;
    }

    
}
