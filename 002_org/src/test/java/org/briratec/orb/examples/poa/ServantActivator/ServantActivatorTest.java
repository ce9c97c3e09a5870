/*
 * Builds a child POA that uses a servant manager and retains servants, and whose ids are chosen by
 * the caller. It creates a reference for "MyOwnId" with no servant active. On the first call the
 * POA asks SrvActivator for a servant and keeps it for the calls after that. The test then checks
 * add, div, and DivByZero for a zero divisor.
 */
package org.briratec.orb.examples.poa.ServantActivator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.briratec.orb.examples.TwoOrbs;
import org.junit.Test;
import org.omg.CORBA.Policy;
import org.omg.PortableServer.IdAssignmentPolicyValue;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.RequestProcessingPolicyValue;
import org.omg.PortableServer.ServantRetentionPolicyValue;

public class ServantActivatorTest
{
    @Test
    public void theActivatorIncarnatesMyOwnId() throws Exception
    {
        try (TwoOrbs orbs = new TwoOrbs()) {
            POA root = orbs.rootPOA;
            POA poa = root.create_POA("ServantActivator", root.the_POAManager(), new Policy[] {
                root.create_request_processing_policy(RequestProcessingPolicyValue.USE_SERVANT_MANAGER),
                root.create_servant_retention_policy(ServantRetentionPolicyValue.RETAIN),
                root.create_id_assignment_policy(IdAssignmentPolicyValue.USER_ID) });
            // The manager has to be installed before the first request arrives, or the POA has
            // nothing to ask for a servant.
            poa.set_servant_manager(new SrvActivator());
            ICalculator calc = ICalculatorHelper.narrow(orbs.toClient(
                poa.create_reference_with_id("MyOwnId".getBytes(), ICalculatorHelper.id())));

            assertEquals(5f, calc.add(2f, 3f), 0f);
            assertEquals(2.5f, calc.div(5f, 2f), 0f);
            try {
                calc.div(1f, 0f);
                fail("DivByZero expected");
            } catch (DivByZero expected) {
            }
        }
    }
}
