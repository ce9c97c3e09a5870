/*
 * Groups eight test classes from the client, tuple space and native server packages into one JUnit
 * 4 suite, which runs them in the listed order.
 */
package blackbox.edem.client;

import blackbox.edem.kernel.tuplespace.TestTupleSpaceAPI;
import blackbox.edem.server.nativeimp.TestSimpleNativeServer;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

@RunWith ( Suite.class )
@Suite.SuiteClasses ( { 
	TestEdemAPI.class,
	TestGuards.class,
	TestPatternSubscription.class,
	TestRule.class,
	TestEventSubscription.class,
	TestTupleManipulation.class,
	TestTupleSpaceAPI.class,
	TestSimpleNativeServer.class
})



public class RunAllEdemTests {

}
