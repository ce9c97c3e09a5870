/*
 * Converts a file event and a peer event to CORBA StructuredEvent form and back through
 * CORBAImpromptuEventUtils, then prints the filter constraint strings that
 * CORBAImpromptuSubscriptionUtils builds for each topic type. The first test builds one event of
 * each kind, converts both with a shared ORB, parses them back and asserts that each compared
 * field is unchanged. The second test prints the constraints and asserts nothing, so it fails only
 * if building a constraint throws.
 */
package blackbox.impromptu.server.corbans;

import blackbox.impromptu.API.IFileEvent;
import blackbox.impromptu.API.IImpromptuTopicSubscription;
import blackbox.impromptu.API.IPeerEvent;
import blackbox.impromptu.kernel.FileEvent;
import blackbox.impromptu.kernel.ImpromptuSubscription;
import blackbox.impromptu.kernel.PeerEvent;

import org.junit.Assert;
import org.junit.Test;
import org.omg.CORBA.ORB;
import org.omg.CosNotification.StructuredEvent;

public class TestCORBAImpromptuEventUtils {
	
    @SuppressWarnings("unused")
	static StructuredEvent corbaEvent = null;
    static FileEvent fileEvent = null;
    static PeerEvent peerEvent = null;	
    /**
     * Built once when the class loads, with no arguments and null properties, and used for both
     * conversions in the first test.
     */
    static ORB orb = ORB.init(new String[0], null);

	@Test 
	public void testCreateCORBAEvent() {
		System.out.println("----Creating events...");
		// FileEvent's arguments are passed here in the same order createFileEvent uses: radius 0,
		// angle 360 and level 1, the three values checked at the end.
		IFileEvent fileEvent = new FileEvent("peerName", "actorName", System.currentTimeMillis(),
				"fileName", IFileEvent.FILE_ACTION.ADD, 0, 360, 1);
		
		System.out.println("Created event: " + fileEvent);
		
		long peerTimeStamp = System.currentTimeMillis();
		
		IPeerEvent peerEvent = new PeerEvent("peerName", "actorName",
				peerTimeStamp  , IPeerEvent.PEER_ACTION.ADD_PEER, "#BBBBBB");
		
		System.out.println("Created event: " + peerEvent);

		// Peer and file events go through the same createCORBAEvent call, so that call must pick
		// the encoding from the event's runtime type.
		StructuredEvent corbaPeerEvent = CORBAImpromptuEventUtils.createCORBAEvent(peerEvent, orb); 
		StructuredEvent corbaFileEvent = CORBAImpromptuEventUtils.createCORBAEvent(fileEvent, orb);
		
		// The casts expect parsing to rebuild the same concrete class that went in; any other
		// class throws ClassCastException and fails the test.
		FileEvent fileEvent2 = (FileEvent) CORBAImpromptuEventUtils.parseCORBAEvent(corbaFileEvent);
		PeerEvent peerEvent2 = (PeerEvent) CORBAImpromptuEventUtils.parseCORBAEvent(corbaPeerEvent);

		
		System.out.println("----Reconstituted FileEvent: ");
		System.out.println(fileEvent2);
		
		System.out.println("----Reconstituted PeerEvent: ");
		System.out.println(peerEvent2);
		
		Assert.assertTrue(peerEvent.getPeerName().equals(peerEvent2.getPeerName()));
		Assert.assertTrue(peerEvent.getActorName().equals(peerEvent2.getActorName()));
		// The millisecond timestamp has to come back unchanged, so the CORBA form must keep its
		// full precision.
		Assert.assertTrue(peerEvent.getTimestamp() == peerEvent2.getTimestamp());
		Assert.assertTrue(peerEvent.getAction() == peerEvent2.getAction());
		Assert.assertTrue(peerEvent.getColor().equals(peerEvent2.getColor()));
		Assert.assertTrue(fileEvent.getPeerName().equals(fileEvent2.getPeerName()));
		Assert.assertTrue(fileEvent.getActorName().equals(fileEvent2.getActorName()));
		Assert.assertTrue(fileEvent.getTimestamp() == fileEvent2.getTimestamp());
		Assert.assertTrue(fileEvent.getFileName().equals(fileEvent2.getFileName()));
		Assert.assertTrue(fileEvent.getLevel() == fileEvent2.getLevel());
		Assert.assertTrue(fileEvent.getRadius() == fileEvent2.getRadius());
		Assert.assertTrue(fileEvent.getAngle() == fileEvent2.getAngle());	
		
	}
	
	@Test
	public void testFilterConstraint() {
		
		IImpromptuTopicSubscription allEventsSubscription = new ImpromptuSubscription(IImpromptuTopicSubscription.TOPIC_TYPE.ALL_EVENTS);
		IImpromptuTopicSubscription fileSubscription = new ImpromptuSubscription(IImpromptuTopicSubscription.TOPIC_TYPE.FILE_EVENTS);
		IImpromptuTopicSubscription peerSubscription = new ImpromptuSubscription(IImpromptuTopicSubscription.TOPIC_TYPE.PEER_EVENTS);
		
		// One constraint string per topic type; the values are only printed, so a wrong constraint
		// does not fail this test.
		String allTopicFilter = CORBAImpromptuSubscriptionUtils.createFilterConstraint(allEventsSubscription);
		String fileTopicFilter = CORBAImpromptuSubscriptionUtils.createFilterConstraint(fileSubscription);
		String peerTopicFilter = CORBAImpromptuSubscriptionUtils.createFilterConstraint(peerSubscription);
		
		
		System.out.println("all events filter = " + allTopicFilter);
		System.out.println("file events filter = " + fileTopicFilter);
		System.out.println("peer events filter = " + peerTopicFilter);
		
		
		
	} 
}
