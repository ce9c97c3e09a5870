package edu.uci.isr.yancees;

import edu.uci.isr.yancees.core.MessageParsingException;
import edu.uci.isr.yancees.filter.AbstractFilter;
import edu.uci.isr.yancees.plugin.MOPluginFactoryInterface;
import edu.uci.isr.yancees.plugin.MOPluginInterface;
import edu.uci.isr.yancees.plugin.MOSharedPluginInterface;
import edu.uci.isr.yancees.plugin.PluginFactoryException;
import edu.uci.isr.yancees.plugin.ProtocolPluginFactoryInterface;
import edu.uci.isr.yancees.plugin.ProtocolPluginInterface;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The YANCEES server in this process; the in-process and RMI servers hand every call to it.
 *
 * Publishing passes an event through the input filters to the event dispatcher. Subscribing builds
 * a tree of plugins from the subscription's elements: an element whose tag has a plugin factory
 * becomes a plugin, and the plugins of the elements below it become its required plugins; an
 * element without one only holds the elements below it. The plugins built from a <notification>
 * child of the root element receive the output of the others and deliver to the subscriber; with
 * none (e.g. <push/>, or no <notification>) the output goes to the subscriber as it comes.
 */
public class YanceesFacade
{
    private static final String NOTIFICATION = "notification";
    private static YanceesFacade instance = null;

    private String lookupName = "Yancees";
    private HashMap<SubscriberInterface, HashMap<SubscriptionInterface, Vector<MOPluginInterface>>> subscriptions =
        new HashMap<SubscriberInterface, HashMap<SubscriptionInterface, Vector<MOPluginInterface>>>();
    private HashMap<String, ProtocolPluginInterface> sharedProtocols = new HashMap<String, ProtocolPluginInterface>();

    public static synchronized YanceesFacade getInstance()
    {
        if (instance == null)
        {
            instance = new YanceesFacade();
        }
        return instance;
    }

    /**
     * @return the name the server is known by, e.g. its RMI URI "//127.0.0.1/Yancees"
     */
    public String getLookupName()
    {
        return this.lookupName;
    }

    /**
     * Builds the server from its configuration file. The lookup name is set first, so that the
     * services the configuration names can read it.
     */
    public synchronized void load(File configFile, String lookupName) throws YanceesException
    {
        if (lookupName != null)
        {
            this.lookupName = lookupName;
        }
        this.subscriptions.clear();
        this.sharedProtocols.clear();
        ArchitectureManager.getInstance().load(configFile);
    }

    public void publish(EventInterface evt) throws YanceesException
    {
        if (evt instanceof GenericEvent)
        {
            ((GenericEvent) evt).setDateReceivedInServer(new Date());
        }
        EventInterface[] evtList = {evt};
        AbstractFilter[] filters = ArchitectureManager.getInstance().getFilters();
        for (int i = 0; i < filters.length && evtList.length > 0; i++)
        {
            evtList = filters[i].filter(evtList);
        }
        for (int i = 0; i < evtList.length; i++)
        {
            ArchitectureManager.getInstance().getEventDispatcher().publish(evtList[i]);
        }
    }

    public synchronized void subscribe(SubscriptionInterface sub, SubscriberInterface si) throws YanceesException
    {
        Node root = sub.getDOM();
        if (root instanceof Document)
        {
            root = ((Document) root).getDocumentElement();
        }
        if (root == null)
        {
            throw new MessageParsingException("YanceesFacade: subscription " + sub.getId() + " is no XML document");
        }
        if (sub instanceof GenericSubscription)
        {
            ((GenericSubscription) sub).setDateReceivedInServer(new Date());
        }
        Node notification = null;
        NodeList children = root.getChildNodes();
        for (int i = 0; i < children.getLength(); i++)
        {
            if (children.item(i).getNodeType() == Node.ELEMENT_NODE && tagOf(children.item(i)).equals(NOTIFICATION))
            {
                notification = children.item(i);
            }
        }
        Vector<MOPluginInterface> allPlugins = new Vector<MOPluginInterface>();
        Vector<MOPluginInterface> outputPlugins = new Vector<MOPluginInterface>();
        Vector<MOPluginInterface> rootPlugins = new Vector<MOPluginInterface>();
        try
        {
            if (notification != null)
            {
                buildPlugins(notification, null, si, sub, outputPlugins, allPlugins);
            }
            buildPlugins(root, notification, si, sub, rootPlugins, allPlugins);
            if (rootPlugins.isEmpty())
            {
                throw new PluginFactoryException("YanceesFacade: no plugin for any element of subscription " + sub.getId());
            }
        }
        catch (YanceesException e)
        {
            dispose(allPlugins);
            throw e;
        }
        for (MOPluginInterface rootPlugin : rootPlugins)
        {
            for (MOPluginInterface output : outputPlugins)
            {
                rootPlugin.addListener(output);
                output.addRequiredPlugin(rootPlugin);
            }
        }
        HashMap<SubscriptionInterface, Vector<MOPluginInterface>> subs = this.subscriptions.get(si);
        if (subs == null)
        {
            subs = new HashMap<SubscriptionInterface, Vector<MOPluginInterface>>();
            this.subscriptions.put(si, subs);
        }
        subs.put(sub, allPlugins);
    }

    /**
     * Adds to level the plugins of node, or of the elements below it when its tag has no factory.
     */
    private void buildPlugins(Node node, Node skip, SubscriberInterface si, SubscriptionInterface sub,
        Vector<MOPluginInterface> level, Vector<MOPluginInterface> allPlugins) throws YanceesException
    {
        if (node.getNodeType() != Node.ELEMENT_NODE || node == skip)
        {
            return;
        }
        MOPluginFactoryInterface factory = ArchitectureManager.getInstance().getPluginFactory(tagOf(node));
        Vector<MOPluginInterface> below = level;
        MOPluginInterface plugin = null;
        if (factory != null)
        {
            plugin = factory.createNewSharedInstance(si, sub, node);
            if (plugin == null)
            {
                plugin = factory.createNewInstance(si, sub, node);
            }
            if (plugin == null)
            {
                throw new PluginFactoryException("YanceesFacade: the factory of <" + tagOf(node) + "> built no plugin");
            }
            allPlugins.add(plugin);
            level.add(plugin);
            below = new Vector<MOPluginInterface>();
        }
        NodeList children = node.getChildNodes();
        for (int i = 0; i < children.getLength(); i++)
        {
            buildPlugins(children.item(i), skip, si, sub, below, allPlugins);
        }
        if (plugin != null)
        {
            for (MOPluginInterface child : below)
            {
                plugin.addRequiredPlugin(child);
                child.addListener(plugin);
            }
        }
    }

    private static String tagOf(Node node)
    {
        String name = node.getNodeName();
        return name.substring(name.indexOf(':') + 1);
    }

    /** Removes every subscription of the subscriber. */
    public synchronized void unsubscribe(SubscriberInterface si)
    {
        HashMap<SubscriptionInterface, Vector<MOPluginInterface>> subs = this.subscriptions.remove(si);
        if (subs != null)
        {
            for (Vector<MOPluginInterface> plugins : subs.values())
            {
                dispose(plugins);
            }
        }
    }

    public synchronized void unsubscribe(SubscriberInterface si, SubscriptionInterface sub)
    {
        HashMap<SubscriptionInterface, Vector<MOPluginInterface>> subs = this.subscriptions.get(si);
        if (subs != null && subs.containsKey(sub))
        {
            dispose(subs.remove(sub));
            if (subs.isEmpty())
            {
                this.subscriptions.remove(si);
            }
        }
    }

    private void dispose(Vector<MOPluginInterface> plugins)
    {
        for (MOPluginInterface plugin : plugins)
        {
            if (!(plugin instanceof MOSharedPluginInterface))
            {
                plugin.dispose();
            }
        }
    }

    /**
     * @return a new instance of the protocol plugin registered under the name
     */
    public ProtocolPluginInterface connectToNewProtocol(String protocolName, SubscriberInterface si) throws YanceesException
    {
        ProtocolPluginFactoryInterface factory = ArchitectureManager.getInstance().getProtocolFactory(protocolName);
        if (factory == null)
        {
            throw new YanceesException("YanceesFacade: no protocol plugin named " + protocolName);
        }
        ProtocolPluginInterface plugin = factory.createNewInstance(si);
        if (plugin == null)
        {
            throw new PluginFactoryException("YanceesFacade: the factory of protocol " + protocolName + " built no plugin");
        }
        return plugin;
    }

    /**
     * @return the one instance of the protocol plugin registered under the name that all callers
     * share; the first caller's subscriber is the one it is built with
     */
    public synchronized ProtocolPluginInterface connectToSharedProtocol(String protocolName, SubscriberInterface si) throws YanceesException
    {
        ProtocolPluginInterface plugin = this.sharedProtocols.get(protocolName);
        if (plugin == null)
        {
            plugin = connectToNewProtocol(protocolName, si);
            this.sharedProtocols.put(protocolName, plugin);
        }
        return plugin;
    }
}
