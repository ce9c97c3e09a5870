package blackbox.cassius.client;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;
import org.junit.runners.Suite.SuiteClasses;

@RunWith(Suite.class)
@SuiteClasses({
	// JUnit runs these classes in the listed order; add new test classes here.
	TestCassiusAPI.class,
	TestEventSubscription.class
})	
/*
 * Runs all the CASSIUS tests.
 */
public class RunAllCassiusTests {

    // the class remains completely empty, 
    // being used only as a holder for the above annotations
}
