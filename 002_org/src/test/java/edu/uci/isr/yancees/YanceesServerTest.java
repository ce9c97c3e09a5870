/*
 * Checks a YANCEES server through its RMI client. The class setup runs the server's main with a
 * test configuration and a lookup URI, then connects one client, which every test shares. The
 * tests cover lookup by name, connecting protocol plugins, filter subscriptions, unsubscribing one
 * or all subscriptions, a batching notification plugin and input filters. The nested classes are a
 * recording subscriber and the plugins and filter the tests use: DropFilter, BatchPluginFactory,
 * and LookupProtocolFactory with LookupPlugin. The tests check results right after publish, so
 * they expect delivery to have finished when publish returns.
 */
package edu.uci.isr.yancees;

import edu.uci.isr.yancees.client.rmi.YanceesRMIClient;
import edu.uci.isr.yancees.filter.AbstractFilter;
import edu.uci.isr.yancees.plugin.AbstractMOPlugin;
import edu.uci.isr.yancees.plugin.MOPluginFactoryInterface;
import edu.uci.isr.yancees.plugin.MOPluginInterface;
import edu.uci.isr.yancees.plugin.MOSharedPluginInterface;
import edu.uci.isr.yancees.plugin.ProtocolPluginFactoryInterface;
import edu.uci.isr.yancees.plugin.ProtocolPluginInterface;
import edu.uci.isr.yancees.plugin.RemoteAbstractProtocolPlugin;
import edu.uci.isr.yancees.server.rmi.RemoteProtocolPluginInterface;
import edu.uci.isr.yancees.server.rmi.RemoteYanceesImplementation;

import greybox.connector.YanceesConnector;

import java.io.File;
import java.rmi.RemoteException;
import java.util.Vector;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A YANCEES server started by its main from a configuration file, reached over RMI on 127.0.0.1.
 */
public class YanceesServerTest
{
    /**
     * The server is bound under this name at port 21514. The lookup plugin must report the same
     * URI.
     */
    private static final String URI = "//127.0.0.1:21514/Yancees";
    private static YanceesRMIClient client;

    @BeforeClass
    public static void startServer() throws Exception
    {
        // Makes the exported RMI references carry the loopback address, so that the client can
        // reach the server's objects.
        System.setProperty("java.rmi.server.hostname", "127.0.0.1");
        System.setProperty("localAddress", "127.0.0.1");
        // The configuration is read from the test resources and passed to main as a file path.
        File config = new File(YanceesServerTest.class.getResource("/yancees-test.xml").toURI());
        RemoteYanceesImplementation.main(new String[] {config.getPath(), URI});
        // as the benchmarks and greybox clients connect: "localhost" stands for this machine's address
        client = YanceesConnector.connectToYanceesInstance("//localhost:21514/Yancees");
    }

    /**
     * Matches events whose EventType equals the given type and whose Count is greater than 2. The
     * tests expect matching events to arrive, so the spaces around the name and value must not
     * affect the comparison.
     */
    private static GenericSubscription filter(String type)
    {
        return new GenericSubscription("<subscription><filter>"
            + "<EQ><name> EventType </name><value type=\"sienaString\"> " + type + " </value></EQ>"
            + "<GT><name>Count</name><value type=\"sienaInt\">2</value></GT>"
            + "</filter></subscription>");
    }

    private static YanceesEvent event(String type, long count)
    {
        YanceesEvent evt = new YanceesEvent();
        evt.put("EventType", type);
        evt.put("Count", count);
        return evt;
    }

    @Test
    public void serverIsReachedByRMIUnderItsName() throws Exception
    {
        Assert.assertNotNull(client);
        // Publishing an event that no subscription matches must not throw.
        client.publish(event("Nobody", 3));
        try
        {
            // The client constructor throws YanceesException when nothing is bound under the name.
            new YanceesRMIClient("//127.0.0.1:21514/NoSuchServer");
            Assert.fail("a name that is not bound was reached");
        }
        catch (YanceesException e)
        {
        }
    }

    @Test
    public void protocolPluginIsConnectedByName() throws Exception
    {
        // The tag "lookup" selects LookupProtocolFactory. The returned plugin is cast to
        // LookupProtocol to call its method.
        LookupProtocol lookup = (LookupProtocol) client.connectToNewProtocol("lookup", new Subscriber());
        Assert.assertEquals(URI, lookup.getLookupName());
        try
        {
            // A tag that no protocol factory offers is refused with YanceesException.
            client.connectToNewProtocol("unknown", new Subscriber());
            Assert.fail("an unknown protocol was connected");
        }
        catch (YanceesException e)
        {
        }
    }

    @Test
    public void filterSubscriptionReceivesOnlyMatchingEvents() throws Exception
    {
        Subscriber s = new Subscriber();
        client.subscribe(filter("Match"), s);
        // Match/3 passes both constraints. Other/3 fails EQ and Match/1 fails GT 2, so exactly one
        // event arrives.
        client.publish(event("Match", 3));
        client.publish(event("Other", 3));
        client.publish(event("Match", 1));
        Assert.assertEquals(1, s.events.size());
        YanceesEvent received = (YanceesEvent) s.events.get(0);
        Assert.assertEquals(3, received.getLong("Count"));
        // The server stamps the time it received the event.
        Assert.assertNotNull(received.getDateReceivedInServer());
        client.unsubscribe(s);
    }

    @Test
    public void unsubscribeEndsOneOrAllSubscriptions() throws Exception
    {
        Subscriber s = new Subscriber();
        GenericSubscription first = filter("First");
        client.subscribe(first, s);
        client.subscribe(filter("Second"), s);
        // unsubscribe with a subscription ends only that one. The single-argument form below ends
        // all of the subscriber's subscriptions.
        client.unsubscribe(s, first);
        client.publish(event("First", 3));
        client.publish(event("Second", 3));
        Assert.assertEquals(1, s.events.size());
        client.unsubscribe(s);
        client.publish(event("Second", 3));
        Assert.assertEquals(1, s.events.size());
    }

    @Test
    public void notificationPluginReceivesTheSubscriptionOutput() throws Exception
    {
        Subscriber s = new Subscriber();
        String sub = filter("Batched").getXMLTextContent();
        // Wraps the filter in a subscribe element with a notification part, so that a batch plugin
        // of size 2 handles the subscription's output.
        client.subscribe(new GenericSubscription("<subscribe>" + sub + "<notification><batch size=\"2\"/></notification></subscribe>"), s);
        client.publish(event("Batched", 3));
        // One event is held by the batch, so nothing is delivered yet. The second event fills the
        // batch, and both arrive in one list.
        Assert.assertEquals(0, s.lists);
        client.publish(event("Batched", 4));
        Assert.assertEquals(1, s.lists);
        Assert.assertEquals(2, s.events.size());
        client.unsubscribe(s);
    }

    @Test
    public void inputFiltersRunBeforeDispatch() throws Exception
    {
        Subscriber s = new Subscriber();
        client.subscribe(filter("Filtered"), s);
        YanceesEvent dropped = event("Filtered", 3);
        // An event with a Drop attribute is expected to be removed before dispatch, as DropFilter
        // does. Only the Count 4 event arrives.
        dropped.put("Drop", "yes");
        client.publish(dropped);
        client.publish(event("Filtered", 4));
        Assert.assertEquals(1, s.events.size());
        Assert.assertEquals(4, ((YanceesEvent) s.events.get(0)).getLong("Count"));
        client.unsubscribe(s);
    }

    @Test
    public void subscriptionWithoutPluginIsRefused() throws Exception
    {
        try
        {
            // No plugin handles the tag "unknown", so the subscription is refused.
            client.subscribe(new GenericSubscription("<subscription><unknown/></subscription>"), new Subscriber());
            Assert.fail("a subscription without plugin was accepted");
        }
        catch (YanceesException e)
        {
        }
    }

    /**
     * events collects events from both notify forms. lists counts only the array calls, which the
     * batch test uses to tell a batch from single deliveries.
     */
    public static class Subscriber implements SubscriberInterface
    {
        Vector<EventInterface> events = new Vector<EventInterface>();
        int lists = 0;

        public void notify(EventInterface evt)
        {
            this.events.add(evt);
        }

        public void notify(EventInterface[] evtList)
        {
            this.lists++;
            for (EventInterface evt : evtList)
            {
                this.events.add(evt);
            }
        }
    }

    /** An input filter that drops the events that have a "Drop" attribute. */
    public static class DropFilter extends AbstractFilter
    {
        /**
         * A single event is passed through the list form, so both paths apply the same Drop test.
         */
        protected EventInterface[] doFilterEvent(EventInterface evt)
        {
            return doFilterEventList(new EventInterface[] {evt});
        }

        protected EventInterface[] doFilterEventList(EventInterface[] evtList)
        {
            Vector<EventInterface> kept = new Vector<EventInterface>();
            for (EventInterface evt : evtList)
            {
                // The cast assumes every event is a YanceesEvent.
                if (!((YanceesEvent) evt).containsAttribute("Drop"))
                {
                    kept.add(evt);
                }
            }
            return kept.toArray(new EventInterface[0]);
        }
    }

    /** A notification plugin that delivers the events in lists of "size". */
    public static class BatchPluginFactory implements MOPluginFactoryInterface
    {
        public String[] getTags()
        {
            return new String[] {"batch"};
        }

        public MOPluginInterface createNewInstance(SubscriberInterface si, SubscriptionInterface sub, Node subTree)
        {
            // The size comes from the batch element's size attribute. A missing or non-numeric
            // value throws NumberFormatException.
            final int size = Integer.parseInt(((Element) subTree).getAttribute("size"));
            return new AbstractMOPlugin(si, sub, subTree)
            {
                private Vector<EventInterface> batch = new Vector<EventInterface>();

                // Adds each event to the batch. When the batch reaches size, it is published as
                // one array and cleared. For example, with size 2, the second event sends both
                // events and the third event starts a new batch.
                public void receivePluginNotification(EventInterface evt, MOPluginInterface source)
                {
                    this.batch.add(evt);
                    if (this.batch.size() == size)
                    {
                        publishOutput(this.batch.toArray(new EventInterface[0]));
                        this.batch.clear();
                    }
                }

                // List input from other plugins is ignored.
                public void receivePluginNotification(EventInterface[] evtList, MOPluginInterface source)
                {
                }
            };
        }

        public MOSharedPluginInterface createNewSharedInstance(SubscriberInterface si, SubscriptionInterface sub, Node subTree)
        {
            // No shared instance is offered, so each subscription gets its own batch.
            return null;
        }
    }

    /**
     * Extends the remote protocol interface, and its method declares RemoteException, so the
     * client can call it over RMI.
     */
    public interface LookupProtocol extends RemoteProtocolPluginInterface
    {
        String getLookupName() throws RemoteException;
    }

    /** A protocol plugin that tells the server's lookup name. */
    public static class LookupProtocolFactory implements ProtocolPluginFactoryInterface
    {
        public String[] getTags()
        {
            return new String[] {"lookup"};
        }

        /**
         * Returns null if the plugin cannot be created because of a RemoteException.
         */
        public ProtocolPluginInterface createNewInstance(SubscriberInterface si)
        {
            try
            {
                return new LookupPlugin(si);
            }
            catch (RemoteException e)
            {
                return null;
            }
        }
    }

    static class LookupPlugin extends RemoteAbstractProtocolPlugin implements LookupProtocol
    {
        private static final long serialVersionUID = 1L;

        LookupPlugin(SubscriberInterface si) throws RemoteException
        {
            super(si);
        }

        public String getLookupName()
        {
            // Reports the lookup name of the server's facade, which the test compares with the URI
            // given to main.
            return YanceesFacade.getInstance().getLookupName();
        }
    }
}
