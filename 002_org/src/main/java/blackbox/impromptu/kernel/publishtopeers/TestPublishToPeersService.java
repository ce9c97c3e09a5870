/*
 * Integration test in which two peers in one JVM each bind a receiver and start a publish service,
 * then exchange file events. Each Peer is both the listener that receives and the side that
 * publishes. The test waits one second for discovery, and after each publish it pauses briefly so
 * the threaded delivery can finish before the flags are checked.
 */
package blackbox.impromptu.kernel.publishtopeers;

import blackbox.impromptu.API.IFileEvent;
import blackbox.impromptu.API.IImpromptuEvent;
import blackbox.impromptu.kernel.FileEvent;
import blackbox.impromptu.kernel.peereventreceiver.IPeerEventReceiverListener;
import blackbox.impromptu.kernel.peereventreceiver.RemotePeerEventReceiverImplementation;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

public class TestPublishToPeersService {

    @BeforeClass
    public static void setUp() {
    }

    @AfterClass
    public static void tearDown() {
    }

    @Test
    public void testPublishToPeers() {
	Peer peer1 = new Peer("peer1");    	
	Peer peer2 = new Peer("peer2");
	
	// Gives peer discovery time to report the other peer before anything is published; if the wait
	// is too short, the known-peer map can still be empty.
	pause(1000);

	System.out.println("----Creating READ file events...");
	IImpromptuEvent fileEvent1 = new FileEvent("peer1", "actorName", System.currentTimeMillis(), "fileName", 
		IFileEvent.FILE_ACTION.READ, 0, 360, 1);
	System.out.println("Created event: " + fileEvent1);
	IImpromptuEvent fileEvent2 = new FileEvent("peer2", "actorName", System.currentTimeMillis(), "fileName", 
		IFileEvent.FILE_ACTION.READ, 0, 360, 1);
	System.out.println("Created event: " + fileEvent2);

	peer1.publish(fileEvent1);

	pause(100);

	Assert.assertTrue(peer2.gotNotifications);
	// Asserts that publishing does not reach the publisher's own receiver.
	Assert.assertFalse(peer1.gotNotifications);

	peer2.publish(fileEvent2);
	pause(100);
	Assert.assertTrue(peer1.gotNotifications);
    }

    public class Peer implements IPeerEventReceiverListener{
	private RemotePeerEventReceiverImplementation server;
	private PublishToPeersService client;
	private String peerName;
	public boolean gotNotifications = false;
	public long notificationsCounter = 0;

	public Peer(String name) {
	    peerName = name;
	    // Binds under PeerListener_ plus this name, which is what PublishToPeersService looks up,
	    // so the other peer can reach this one.
	    server = RemotePeerEventReceiverImplementation.createInstance(name, this);    	    
	    client = new PublishToPeersService(name);
	}

	public void publish(IImpromptuEvent event) {
	    client.publishToPeers(event);
	}

	@Override
	public void notificationFromPeer(IImpromptuEvent event) {
	    System.out.println("---(" + peerName + "): Got event from peer: " + event);
	    gotNotifications = true;
	    notificationsCounter ++;
	}

    }
    
    private void pause(long i) {
	System.out.println("Pausing for " + i + "ms...");
	try {
	    Thread.sleep(i);
	} catch (InterruptedException e) {
	    e.printStackTrace();
	}	    
    }    

}
