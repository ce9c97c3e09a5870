/*
 * Tests the peer event receiver within one process. It binds a receiver in the local RMI registry
 * under a peer-specific name, calls receiveEventFromPeer on it directly with a file event, and
 * checks that the listener saw the event. Delivery runs on a new thread, so the test sleeps before
 * asserting.
 */
package blackbox.impromptu.kernel.peereventreceiver;

import blackbox.impromptu.API.IFileEvent;
import blackbox.impromptu.API.IImpromptuEvent;
import blackbox.impromptu.kernel.FileEvent;

import java.rmi.RemoteException;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

public class TestPeerEventReceiver {

	@BeforeClass
	public static void setUp() {
	}

	@AfterClass
	public static void tearDown() {
	}

	 @Test
	public void testPeerReveiverServer(){
	    	PeerEventReceiverListener peerEventsListener = new PeerEventReceiverListener();
		RemotePeerEventReceiverInterface peerEventReceiverServer = RemotePeerEventReceiverImplementation.createInstance("peerPublish", peerEventsListener);
		System.out.println("----Creating file event...");
		IImpromptuEvent fileEvent = new FileEvent("peerName", "actorName", System.currentTimeMillis(), "fileName", 
			IFileEvent.FILE_ACTION.READ, 0, 360, 1);
		System.out.println("Created event: " + fileEvent);		
	    	try {
	    	    peerEventReceiverServer.receiveEventFromPeer(fileEvent);
	    	} catch (RemoteException e) {
	    	    e.printStackTrace();
	    	}
	    	// The listener is called on a separate thread, so without this wait the assertion
	    	// could run before gotEvent is set.
	    	pause(200);
	   Assert.assertTrue(peerEventsListener.gotEvent);
	}
	
	private void pause(long i) {
	    System.out.println("Pausing for " + i + "ms...");
	    try {
		Thread.sleep(i);
	    } catch (InterruptedException e) {
		e.printStackTrace();
	    }	    
	}

	public class PeerEventReceiverListener implements IPeerEventReceiverListener {
		public int eventCounter = 0;
		boolean gotEvent = false;
		@Override
		public void notificationFromPeer(IImpromptuEvent event) {
			gotEvent = true;
			eventCounter ++;
			System.out.println("---Got event from peer = " + event);		
		}

	}

}
