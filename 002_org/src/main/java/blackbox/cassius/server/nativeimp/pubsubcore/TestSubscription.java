/*
 * Checks one subscribe-then-publish round trip. The shared engine is fetched once for the class.
 * The test then subscribes a listener with a three-constraint filter and publishes an event that
 * meets every constraint. Last, it asserts the listener's flag was set.
 */
package blackbox.cassius.server.nativeimp.pubsubcore;

import blackbox.cassius.API.ICassiusEvent;
import blackbox.cassius.kernel.datamodel.CassiusEvent;
import blackbox.cassius.kernel.datamodel.CassiusObjectType;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

public class TestSubscription {

	// members
	public static IContentBasedPubSubEngineAPI pubSubCore = null;
	/**
	 * An instance field, so under JUnit's per-method test instances each test starts with a fresh
	 * listener.
	 */
	public SubscriptionListener listener = new SubscriptionListener();
	
	@BeforeClass
	public static void setUp(){
	    // init the test session
		System.out.println("Creating an API instance...");
		// The engine is a singleton, so subscriptions made here stay in place for every test run
		// in the same JVM.
		pubSubCore = ContentBasedPubSubEngine.getInstance();
	}
	
	@AfterClass
	public static void tearDown(){
	}
	
	@Test
	public void testSimpleSubscription() {
		// subscribes to receive events
		Filter filter = new Filter();
		filter.addConstraint(new Constraint(Constraint.OPERATION.EQ, "AccountName", "AccountName"));
		// The event's timestamp is taken after this line, so it is at least this time and strictly
		// greater than this time minus one.
		filter.addConstraint(new Constraint(Constraint.OPERATION.GT, "TimeStamp", System.currentTimeMillis() - 1));
		// The boundary case: the event's numerical value is 10, and LE passes on equality.
		filter.addConstraint(new Constraint(Constraint.OPERATION.LE, "NumericalValue", 10L));
		pubSubCore.subscribe(listener, filter);
		
		ICassiusEvent event = new CassiusEvent(	"EventName", 
												"ObjectName", 
												"ObjectID", 
												(new CassiusObjectType("objType", "description", null)).getTypeName(), 
												"Person", 
												"Summary", 
												"Place", 
												null,
												10L, //numerical value 
												System.currentTimeMillis(), 
												null);	
		// Must precede publish, since the EQ constraint on "AccountName" reads this value.
		event.setAccountName("AccountName");
		// published should filter received events
		System.out.println("Publishing event: "+event.toString());
		pubSubCore.publish(event);
		
		// notify runs inside publish on this thread, so the flag is already set when checked.
		Assert.assertTrue(listener.gotNotification);
	} 	
	
	/*
	 * Implement the notification listener
	 */
	public class SubscriptionListener implements IPubSubEngineListener {
		
		// members
		boolean gotNotification = false;
		// methods
		public void reset() {
			gotNotification = false;
		}
		
		public void notify(ICassiusEvent n){
			gotNotification = true;
			System.out.println("SubscriptionListener: got notification: "+n);
		}
	}
}
