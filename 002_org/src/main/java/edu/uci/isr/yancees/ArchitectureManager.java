/*
 * Reads an XML configuration file and builds the server's parts from it by reflection, keeping
 * them for the rest of the server to look up. getInstance gives the single shared manager; load
 * parses the file, swaps every held part for a fresh empty collection, then walks the root's child
 * elements in document order, creating one object per element and filing it by tag. The getters
 * only read what the last load stored, and load fails unless some element supplied a dispatcher.
 */
package edu.uci.isr.yancees;

import edu.uci.isr.yancees.core.MessageParsingException;
import edu.uci.isr.yancees.dispatcher.EventDispatcherAdapterInterface;
import edu.uci.isr.yancees.dispatcher.EventDispatcherInterface;
import edu.uci.isr.yancees.filter.AbstractFilter;
import edu.uci.isr.yancees.plugin.MOPluginFactoryInterface;
import edu.uci.isr.yancees.plugin.ProtocolPluginFactoryInterface;
import edu.uci.isr.yancees.server.service.ServiceInterface;
import edu.uci.isr.yancees.server.service.ServiceManager;
import edu.uci.isr.yancees.util.DOMParser;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Builds the server's parts from its configuration file and holds them: the event dispatcher, the
 * input filters, the services and the plugin factories. The configuration is one root element
 * whose children are read in order, each naming a class that has a no-argument constructor:
 * <pre>
 * &lt;yancees&gt;
 *   &lt;dispatcher class="...EventDispatcherAdapterInterface" address="optional"/&gt;
 *   &lt;service name="..." class="...ServiceInterface"/&gt;
 *   &lt;filter class="...AbstractFilter"/&gt;              (input filters, in this order)
 *   &lt;plugin class="...MOPluginFactoryInterface"/&gt;    (for the subscription tags of its getTags())
 *   &lt;protocol class="...ProtocolPluginFactoryInterface"/&gt;  (for the names of its getTags())
 * &lt;/yancees&gt;
 * </pre>
 */
public class ArchitectureManager
{
    private static ArchitectureManager instance = null;

    private ServiceManager serviceManager = new ServiceManager();
    private EventDispatcherAdapterInterface dispatcher = null;
    private Vector<AbstractFilter> filters = new Vector<AbstractFilter>();
    /**
     * Keyed by tag; one factory object appears under each tag its getTags() returns.
     */
    private HashMap<String, MOPluginFactoryInterface> pluginFactories = new HashMap<String, MOPluginFactoryInterface>();
    private HashMap<String, ProtocolPluginFactoryInterface> protocolFactories = new HashMap<String, ProtocolPluginFactoryInterface>();

    public static synchronized ArchitectureManager getInstance()
    {
        if (instance == null)
        {
            instance = new ArchitectureManager();
        }
        return instance;
    }

    public ServiceManager getServiceManager()
    {
        return this.serviceManager;
    }

    public EventDispatcherInterface getEventDispatcher()
    {
        return this.dispatcher;
    }

    AbstractFilter[] getFilters()
    {
        // Returns a new array each call, so a caller iterating it is unaffected by a later load,
        // which swaps in a new vector.
        return this.filters.toArray(new AbstractFilter[0]);
    }

    MOPluginFactoryInterface getPluginFactory(String tag)
    {
        return this.pluginFactories.get(tag);
    }

    ProtocolPluginFactoryInterface getProtocolFactory(String name)
    {
        return this.protocolFactories.get(name);
    }

    /**
     * Replaces the server's parts with those the configuration file names.
     */
    synchronized void load(File configFile) throws YanceesException
    {
        DOMParser parser = new DOMParser();
        try
        {
            // The whole file is read and decoded as UTF-8 before parsing; a read failure becomes a
            // YanceesException naming the file.
            parser.setXMLContent(new String(Files.readAllBytes(configFile.toPath()), "UTF-8"));
        }
        catch (IOException e)
        {
            throw new YanceesException("ArchitectureManager: cannot read configuration " + configFile + ": " + e);
        }
        // New collections are created rather than clearing the old ones, so arrays and managers
        // handed out earlier keep what they held.
        this.serviceManager = new ServiceManager();
        this.dispatcher = null;
        this.filters = new Vector<AbstractFilter>();
        this.pluginFactories = new HashMap<String, MOPluginFactoryInterface>();
        this.protocolFactories = new HashMap<String, ProtocolPluginFactoryInterface>();

        if (parser.getDocument() == null)
        {
            throw new MessageParsingException("ArchitectureManager: configuration " + configFile + " is no XML document");
        }
        NodeList nodes = parser.getDocument().getDocumentElement().getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++)
        {
            if (nodes.item(i).getNodeType() != Node.ELEMENT_NODE)
            {
                continue;
            }
            Element element = (Element) nodes.item(i);
            String tag = element.getNodeName();
            String className = element.getAttribute("class");
            try
            {
                // The class is loaded and built with its no-argument constructor before the tag is
                // examined, so a bad or missing class attribute fails even for an unknown tag.
                Object part = Class.forName(className).getDeclaredConstructor().newInstance();
                if (tag.equals("dispatcher"))
                {
                    this.dispatcher = (EventDispatcherAdapterInterface) part;
                    // Without an address attribute connect gets null. A later dispatcher element
                    // replaces an earlier one, though both have been connected.
                    this.dispatcher.connect(element.hasAttribute("address") ? element.getAttribute("address") : null);
                }
                else if (tag.equals("service"))
                {
                    ServiceInterface service = (ServiceInterface) part;
                    // The same name attribute names the service and keys it in the service
                    // manager.
                    service.setName(element.getAttribute("name"));
                    this.serviceManager.addService(element.getAttribute("name"), service);
                }
                else if (tag.equals("filter"))
                {
                    this.filters.add((AbstractFilter) part);
                }
                else if (tag.equals("plugin"))
                {
                    // The factory is registered under each tag it lists; a tag also listed by a
                    // later plugin element is overwritten by that later factory.
                    for (String pluginTag : ((MOPluginFactoryInterface) part).getTags())
                    {
                        this.pluginFactories.put(pluginTag, (MOPluginFactoryInterface) part);
                    }
                }
                else if (tag.equals("protocol"))
                {
                    // Same rule for protocol names: the last factory listing a name wins.
                    for (String name : ((ProtocolPluginFactoryInterface) part).getTags())
                    {
                        this.protocolFactories.put(name, (ProtocolPluginFactoryInterface) part);
                    }
                }
                else
                {
                    // Thrown inside the try so the catch below adds the file and element to the
                    // message.
                    throw new YanceesException("unknown element <" + tag + ">");
                }
            }
            catch (YanceesException e)
            {
                throw new YanceesException("ArchitectureManager: " + configFile + ": <" + tag + " class=\"" + className + "\">: " + e.getMessage());
            }
            catch (Exception e)
            {
                // Any other failure, such as a missing class, a failing constructor or a
                // ClassCastException when the object does not implement its tag's type, is wrapped
                // with the element's context; the exception's own text, including its class name,
                // is kept.
                throw new YanceesException("ArchitectureManager: " + configFile + ": <" + tag + " class=\"" + className + "\">: " + e);
            }
        }
        // Filters, services and plugins are optional, but a configuration without a dispatcher is
        // rejected.
        if (this.dispatcher == null)
        {
            throw new YanceesException("ArchitectureManager: " + configFile + " names no <dispatcher>");
        }
    }
}
