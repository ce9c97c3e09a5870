/*
 * Starts the server once for the class and publishes events with and without the PUBLISH_TO_PEERS
 * switch. Push subscriptions count what arrives and how much of it carries RECEIVED_FROM_PEER.
 * Counts are checked only after fixed sleeps. Subscriptions made by one case stay on the shared
 * server for the cases after it.
 */
package greybox.impromptu.server.yancees;

import edu.uci.isr.yancees.ArchitectureManager;
import edu.uci.isr.yancees.EventInterface;
import edu.uci.isr.yancees.GenericSubscription;
import edu.uci.isr.yancees.SubscriberInterface;
import edu.uci.isr.yancees.YanceesEvent;
import edu.uci.isr.yancees.client.YanceesClient;

import greybox.impromptu.client.yancees.YanceesImpromptuAPIImplementation;
import greybox.impromptu.server.yancees.filter.peerpublisher.YanceesFilterWithPublishToPeersSwitch;
import greybox.impromptu.server.yancees.service.jmdns.YanceesJmDNSService;

import java.io.File;
import java.rmi.registry.LocateRegistry;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Impromptu YANCEES server of impromptuConfiguration.xml, in this process and bound in RMI;
 * its jmdns service is handed this server itself as its one peer, so what it forwards to peers
 * comes back through its own peerpublish protocol.
 */
public class ImpromptuYanceesServerTest
{
    /**
     * One client for all cases, built in startServer before any test runs.
     */
    private static YanceesClient server;

    @BeforeClass
    public static void startServer() throws Exception
    {
        // The registry is created first, on the same port as the uri given to YanceesClient.
        LocateRegistry.createRegistry(22150);
        server = new YanceesClient(new File(YanceesImpromptuAPIImplementation.CONFIGURATION_FILE), "//127.0.0.1:22150/impromptuTest");
        YanceesJmDNSService peers = (YanceesJmDNSService) ArchitectureManager.getInstance().getServiceManager()
            .getServiceByName(YanceesJmDNSService.SERVICE_NAME);
        // The peer entry uses the same host, port and name as the uri above, so forwarding reaches
        // this same server.
        peers.addPeer("impromptuTest", "127.0.0.1:22150");
        // Fixed pause before any test publishes, giving the startup and peer setup time to take
        // effect.
        Thread.sleep(2000);
    }

    /**
     * Builds an event with one attribute set to "x". A null publishToPeers leaves the switch out,
     * and the first test shows that such an event is forwarded like TRUE.
     */
    private static YanceesEvent event(String attribute, String publishToPeers)
    {
        YanceesEvent evt = new YanceesEvent();
        evt.put(attribute, "x");
        if (publishToPeers != null)
        {
            evt.put(YanceesFilterWithPublishToPeersSwitch.PUBLISH_TO_PEERS, publishToPeers);
        }
        return evt;
    }

    /**
     * The require clause names one attribute, or "*" for every event, and push delivers matches to
     * the returned counter.
     */
    private static Subscriber subscribe(String required) throws Exception
    {
        Subscriber subscriber = new Subscriber();
        server.subscribe(new GenericSubscription("<subscribe><subscription><require> " + required
            + " </require></subscription><notification><push/></notification></subscribe>"), subscriber);
        return subscriber;
    }

    @Test
    public void eventsGoToPeersUnlessSwitchedOffAndComeBackOnce() throws Exception
    {
        Subscriber subscriber = subscribe("Forwarded");
        server.publish(event("Forwarded", null));
        server.publish(event("Forwarded", YanceesFilterWithPublishToPeersSwitch.TRUE));
        server.publish(event("Forwarded", YanceesFilterWithPublishToPeersSwitch.FALSE));
        Thread.sleep(3000);
        // each of the first two locally and from the peer (marked, not forwarded again), the third locally
        Assert.assertEquals(5, subscriber.count);
        // The two peer copies are the ones marked with RECEIVED_FROM_PEER.
        Assert.assertEquals(2, subscriber.fromPeer);
    }

    @Test
    public void requireSelectsEventsByAttribute() throws Exception
    {
        Subscriber file = subscribe("File");
        Subscriber all = subscribe("*");
        // Forwarding is switched off, so only local delivery counts. File matches both
        // subscriptions, while NewColor matches only "*": file gets 1 and all gets 2.
        server.publish(event("File", YanceesFilterWithPublishToPeersSwitch.FALSE));
        server.publish(event("NewColor", YanceesFilterWithPublishToPeersSwitch.FALSE));
        Thread.sleep(1500);
        Assert.assertEquals(1, file.count);
        Assert.assertEquals(2, all.count);
    }

    static class Subscriber implements SubscriberInterface
    {
        int count = 0;
        int fromPeer = 0;

        /**
         * synchronized, so increments from concurrent notify calls are not lost.
         */
        public synchronized void notify(EventInterface evt)
        {
            count++;
            if (((YanceesEvent) evt).containsAttribute("RECEIVED_FROM_PEER"))
            {
                fromPeer++;
            }
        }

        /**
         * Batches go through the single-event notify, so each element is counted once, as if sent
         * alone.
         */
        public void notify(EventInterface[] evtList)
        {
            for (EventInterface evt : evtList)
            {
                notify(evt);
            }
        }
    }
}
