package blackbox.edem.kernel.tuplespace;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Both tests use the instance from getInstance, so tuples persist between them; testTriggers
 * sets test4 to test4.value itself so it does not depend on the order the tests run in.
 */
@FixMethodOrder(MethodSorters.JVM)
public class TestTupleSpaceAPI {
	
	static ITupleSpace tSpace = null;
	
	@BeforeClass
	public static void setUp() {
		System.out.println("Creating an API instance...");
		tSpace = TupleSpace.getInstance();
	}
	
	@AfterClass
	public static void tearDown() {
	}

	@Test
	public void testTupleSpace() {
		System.out.println("Testing basic operations");
		tSpace.setTuple("test1", "test1.value");
		tSpace.setTuple("test2", "test2.value");
		tSpace.setTuple("test3", "test3.value");
		tSpace.setTuple("test4", "test4.value");
		
		try {
			// Verify that we can get the correct values back
			Assert.assertTrue(tSpace.getString("test1").equals("test1.value"));		
			Assert.assertTrue(tSpace.getString("test2").equals("test2.value"));
			Assert.assertTrue(tSpace.getString("test3").equals("test3.value"));
			Assert.assertTrue(tSpace.getString("test4").equals("test4.value"));
		} catch ( TSException e ) {
			Assert.fail(e.getMessage());
		}
		
		// Start removing tuples from the space
		tSpace.removeTuple("test1");
		try {
			tSpace.getString("test1");
			Assert.fail("test1 should have been removed");
		} catch ( TSException e ) {
			System.out.println( e.getMessage() );
			Assert.assertTrue(true);
		}
		
		// Modify an existing value
		tSpace.setTuple("test2", "test2.modified.value");
		try {
			Assert.assertTrue(tSpace.getString("test2").equals("test2.modified.value"));
		} catch( TSException e ) {
			e.printStackTrace();
		}
		
		// Try to remove a non existing key
		tSpace.removeTuple("not registered key");
		
		try {
			tSpace.getInt("test3");
		} catch ( TSException e ) {
			System.out.println(e.getMessage());
		}
		
		// Let's play with integers for a while
		tSpace.setTuple("test.int.1", 1);
		tSpace.setTuple("test.int.2", 2);
		tSpace.setTuple("test.int.3", 3);
		tSpace.setTuple("test.int.4", 4);
		try {
			Assert.assertTrue(tSpace.getString("test.int.1").equals("1"));		
			Assert.assertTrue(tSpace.getString("test.int.2").equals("2"));
			Assert.assertTrue(tSpace.getString("test.int.3").equals("3"));
			Assert.assertTrue(tSpace.getString("test.int.4").equals("4"));
			
			Assert.assertTrue(tSpace.getInt("test.int.1")==1);
			Assert.assertTrue(tSpace.getInt("test.int.2")==2);
			Assert.assertTrue(tSpace.getInt("test.int.3")==3);
			Assert.assertTrue(tSpace.getInt("test.int.4")==4);
			
		} catch ( TSException e ) {
			e.printStackTrace();
		}
	}
	
	@Test
	public void testTriggers() {
		System.out.println("Testing triggers");
		tSpace.setTuple("test4", "test4.value");
		// Try a simple trigger
		ITSTrigger trigger = null;
		try {
			trigger = new StringTSTrigger(StringTSTrigger.STRING_OPERATIONS.EQS, "test4", "test4.value");
		} catch ( TSException e1 ) {
			e1.printStackTrace();
		}
		//Attach the trigger and check results
		myTriggerListener listener = new myTriggerListener();
		
		// addTrigger evaluates the new trigger at once, so a current match sets gotEvent before
		// the call returns.
		try {
			tSpace.addTrigger(listener, trigger);
		} catch (TSException e) {
			e.printStackTrace();
		}
		//Trigger should immediately fire
		Assert.assertTrue(listener.gotEvent);
		
		// Try again, except changing the value in between
		// Trigger should fire again once the matching value is restored
		tSpace.setTuple("test4", "some other value");
		// Reset after the non-matching set, so only restoring the matching value can set it again.
		listener.gotEvent=false;
		tSpace.setTuple("test4", "test4.value");
		Assert.assertTrue(listener.gotEvent);
		// Setting the same value again still re-evaluates the triggers; nothing is asserted on it.
		tSpace.setTuple("test4", "test4.value");
		
		// now try the other string triggers
		try {
			// addTrigger evaluates only the newly added trigger, so gotEvent reflects this one
			// even though earlier test4 triggers remain registered.
			listener.gotEvent=false;
			trigger = new StringTSTrigger(StringTSTrigger.STRING_OPERATIONS.BEGINS, "test4", "test");
			tSpace.addTrigger(listener, trigger);
			Assert.assertTrue(listener.gotEvent);
		} catch ( TSException e1 ) {
			e1.printStackTrace();
		}
		
		try {
			listener.gotEvent=false;
			trigger = new StringTSTrigger(StringTSTrigger.STRING_OPERATIONS.ENDS, "test4", "value");
			tSpace.addTrigger(listener, trigger);
			Assert.assertTrue(listener.gotEvent);
		} catch ( TSException e1 ) {
			e1.printStackTrace();
		}
		
		try {
			listener.gotEvent=false;
			trigger = new StringTSTrigger(StringTSTrigger.STRING_OPERATIONS.SUBSTR, "test4", "val");
			tSpace.addTrigger(listener, trigger);
			Assert.assertTrue(listener.gotEvent);
		} catch ( TSException e1 ) {
			e1.printStackTrace();
		}
	
		// Change value to integer, recreate triggers and verify that they fire
		tSpace.setTuple("test4", 12);
		
		try {
			listener.gotEvent=false;
			trigger = new IntTSTrigger(IntTSTrigger.INT_OPERATIONS.EQ, "test4", 12);
			tSpace.addTrigger(listener, trigger);
			Assert.assertTrue(listener.gotEvent);
		} catch ( TSException e1 ) {
			e1.printStackTrace();
		}
		
		try {
			listener.gotEvent=false;
			trigger = new IntTSTrigger(IntTSTrigger.INT_OPERATIONS.GE, "test4", 12);
			tSpace.addTrigger(listener, trigger);
			Assert.assertTrue(listener.gotEvent);
		} catch ( TSException e1 ) {
			e1.printStackTrace();
		}
		
		try {
			listener.gotEvent=false;
			// With test4 at 12, GT 1 holds, as does LE 13 below.
			trigger = new IntTSTrigger(IntTSTrigger.INT_OPERATIONS.GT, "test4", 1);
			tSpace.addTrigger(listener, trigger);
			Assert.assertTrue(listener.gotEvent);
		} catch ( TSException e1 ) {
			e1.printStackTrace();
		}
		
		try {
			listener.gotEvent=false;
			trigger = new IntTSTrigger(IntTSTrigger.INT_OPERATIONS.LE, "test4", 13);
			tSpace.addTrigger(listener, trigger);
			Assert.assertTrue(listener.gotEvent);
		} catch ( TSException e1 ) {
			e1.printStackTrace();
		}
		
		//Now try the reverse logic
		try {
			listener.gotEvent=false;
			// With test4 at 12, LT 3 and NEQ 12 both fail, so gotEvent must stay false.
			trigger = new IntTSTrigger(IntTSTrigger.INT_OPERATIONS.LT, "test4", 3);
			tSpace.addTrigger(listener, trigger);
			Assert.assertFalse(listener.gotEvent);
		} catch ( TSException e1 ) {
			e1.printStackTrace();
		}
		
		try {
			listener.gotEvent=false;
			trigger = new IntTSTrigger(IntTSTrigger.INT_OPERATIONS.NEQ, "test4", 12);
			tSpace.addTrigger(listener, trigger);
			Assert.assertFalse(listener.gotEvent);
		} catch ( TSException e1 ) {
			e1.printStackTrace();
		}
		
		// Try adding a trigger on a non-existing key
		try {
			trigger = new IntTSTrigger(IntTSTrigger.INT_OPERATIONS.NEQ, "nonexisting", 12);
			tSpace.addTrigger(listener, trigger);
			tSpace.getInt("nonexisting");
		} catch ( TSException e ) {
			//Good thing we threw the exception
			Assert.assertTrue(true);
		}
		
		
		// Try adding a trigger on a non-existing key (modified)
		try {
			trigger = new StringTSTrigger(StringTSTrigger.STRING_OPERATIONS.BEGINS, "string.nonexisting", "test");
			tSpace.addTrigger(listener, trigger);
			// A tuple with no value is expected to read back as null after a trigger is added on
			// its name.
			Assert.assertTrue(tSpace.getString("string.nonexisting")==null);
		} catch ( TSException e ) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Records only that some trigger matched, not which one; each check resets gotEvent first.
	 */
	class myTriggerListener implements ITSTriggerListener {
		// Set this to true whenever conditionMatch is called
		boolean gotEvent = false;
		
		/*
		 * @see blackbox.edem.kernel.tuplespace.ITSTriggerListener#conditionMatch(blackbox.edem.kernel.tuplespace.ITSTrigger, blackbox.edem.kernel.tuplespace.ITupleRecord)
		 */
		@Override
		public void conditionMatch(ITSTrigger condition, ITupleRecord record) {
			// Prints the trigger's toString, e.g. [ EQS(test4, test4.value) ].
			System.out.println("Condition matched: "+condition);
			System.out.println("On record "+record);
			this.gotEvent = true;
		}
		
	}
}
