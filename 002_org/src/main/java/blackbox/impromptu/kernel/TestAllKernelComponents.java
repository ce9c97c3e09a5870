/*
 * A JUnit 4 suite that runs the duplicates-filter, peer-event-receiver and publish-to-peers tests
 * in the listed order; the class body stays empty because the annotations carry everything.
 */
package blackbox.impromptu.kernel;

import blackbox.impromptu.kernel.duplicatesfilter.TestDuplicatesFilter;
import blackbox.impromptu.kernel.peereventreceiver.TestPeerEventReceiver;
import blackbox.impromptu.kernel.publishtopeers.TestPublishToPeersService;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;
import org.junit.runners.Suite.SuiteClasses;

@RunWith(value = Suite.class)
@SuiteClasses(value = { TestDuplicatesFilter.class,
		TestPeerEventReceiver.class, TestPublishToPeersService.class })
public class TestAllKernelComponents {

}
