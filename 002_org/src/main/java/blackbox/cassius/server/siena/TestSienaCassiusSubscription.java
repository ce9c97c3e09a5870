/*
 * Unit test that runs two nested XML subscriptions through the SienaCassiusSubscription
 * constructor, which parses them into Siena filters without touching the Siena dispatcher, because
 * subscribing happens only when a listener is added.
 */
package blackbox.cassius.server.siena;

import blackbox.cassius.kernel.CassiusSubscriptionParsingException;

import org.junit.Test;

import static org.junit.Assert.fail;

public class TestSienaCassiusSubscription 
{


	/**
	 * Checks only that both expressions parse; a parse failure is printed and fails the
	 * test, and filter contents are not asserted.
	 */
	@Test
	public void testXMLParsing() 
	{
		
		SienaCassiusSubscription subscription = null;
		
		try {
			// AND over a constraint and an OR of two: the OR joins two filters, then AND pairs the
			// single left filter with each, giving 1×2 = 2 filters, each with AccountName,
			// ObjectID and Event constraints. Lowercase tags and padded names parse because
			// matching ignores case and text is trimmed.
			subscription = new SienaCassiusSubscription("<subscription>" +
					"\t<AND> " +
					"    <constraint operation=\"EQ\">" +
					"\t\t\t<name> FileMonitor.ObjectID </name>" + 
					"\t\t\t<value> /home/users/jdoe/cass/src </value> " +
					"    </constraint>" +
					"\t\t<OR>" +
					"        <constraint operation=\"EQ\">" +
					"\t  \t\t   <name> FileMonitor.Event </name>" + 
					"\t  \t\t   <value> ChildRemoved </value>" + 
					"        </constraint>" +
					"        <constraint operation=\"EQ\">" +
					"\t\t  \t   <name> FileMonitor.Event </name>" + 
					"\t\t  \t   <value> NewFile </value>" + 
					"        </constraint>" +
					"     </OR> " +
					" </AND>"+
					"</subscription>");
		} catch (CassiusSubscriptionParsingException e) {
			e.printStackTrace();
			fail("First subscription failed to parse: " + e.getMessage());
		}
		

		SienaCassiusSubscription subscription2 = null;
		try {
			// Two plain constraints under AND give 1×1 = 1 filter; the right side's AccountName
			// constraint is skipped because the left already has one.
			subscription2 = new SienaCassiusSubscription("<subscription>" +
					"\t<AND> " +
					"    <constraint operation=\"EQ\">" +
					"\t\t\t<name> FileMonitor.ObjectID </name>" + 
					"\t\t\t<value> /home/users/jdoe/cass/src </value> " +
					"    </constraint>" +
					"\t\t<constraint operation=\"EQ\">" +
					"\t\t   <name> FileMonitor.Event </name>" + 
					"\t\t   <value> NewFile </value> " +
					"    </constraint> " +
					" </AND>"+
					"</subscription>");
		} catch (CassiusSubscriptionParsingException e) {
			e.printStackTrace();
			fail("Second subscription failed to parse: " + e.getMessage());
		}
	}

}
