package greybox.impromptu.server.yancees.plugin.subscription.require;

import edu.uci.isr.yancees.GenericSubscription;
import edu.uci.isr.yancees.SubscriberInterface;
import edu.uci.isr.yancees.SubscriptionInterface;
import edu.uci.isr.yancees.plugin.MOPluginFactoryInterface;
import edu.uci.isr.yancees.plugin.MOPluginInterface;
import edu.uci.isr.yancees.plugin.MOSharedPluginInterface;
import edu.uci.isr.yancees.plugin.PluginFactoryException;
import edu.uci.isr.yancees.server.plugin.subscription.filter.FilterPlugin;

import org.w3c.dom.Node;

/**
 * Builds the plugin of a <require>NAME</require> element: it delivers the events that carry the
 * attribute NAME, and every event for <require>*</require>. The element becomes the dispatcher
 * filter <filter><ANY><name>NAME</name>...</ANY></filter> (an empty filter for "*").
 */
public class RequirePluginFactory implements MOPluginFactoryInterface
{
	private String[] tagsList = {"require"};

	public String[] getTags()
	{
		return this.tagsList;
	}

	public MOPluginInterface createNewInstance(SubscriberInterface si, SubscriptionInterface sub, Node subTree)
		throws PluginFactoryException
	{
		String name = subTree.getTextContent().trim();
		if (name.length() == 0)
		{
			throw new PluginFactoryException("RequirePluginFactory: <require> names no attribute");
		}
		String filter = "<filter/>";
		if (!name.equals("*"))
		{
			// ANY looks only at the attribute's presence; the value is there because the filter
			// format asks for one.
			filter = "<filter><ANY><name>" + name + "</name><value type=\"sienaString\">" + name + "</value></ANY></filter>";
		}
		return new FilterPlugin(si, sub, new GenericSubscription(filter).getDOM());
	}

	public MOSharedPluginInterface createNewSharedInstance(SubscriberInterface si, SubscriptionInterface sub, Node subTree)
		throws PluginFactoryException
	{
		return null;
	}
}
