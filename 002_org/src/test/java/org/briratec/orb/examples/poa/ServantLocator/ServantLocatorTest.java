/*
 * Builds a POA that uses a servant manager but retains no servants, with Locator as its manager.
 * For each request the POA calls preinvoke to get a servant and postinvoke once the request is
 * done. The reference "calc" is created without activation and is called through a generated stub
 * wired to the reference's delegate, and the test checks add and DivByZero.
 */
package org.briratec.orb.examples.poa.ServantLocator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.briratec.orb.examples.TwoOrbs;
import org.briratec.orb.examples.poa.CalculatorServant;
import org.junit.Test;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.PortableServer.IdAssignmentPolicyValue;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.RequestProcessingPolicyValue;
import org.omg.PortableServer.Servant;
import org.omg.PortableServer.ServantLocatorPackage.CookieHolder;
import org.omg.PortableServer.ServantRetentionPolicyValue;

public class ServantLocatorTest
{
    /** Hands each request a servant of its own. */
    static class Locator extends LocalObject implements org.omg.PortableServer.ServantLocator
    {
        public Servant preinvoke(byte[] oid, POA adapter, String operation, CookieHolder cookie)
        {
            // Each call gets a new servant that is dropped after the call. Its repository id must
            // match the one used when the reference is created below.
            return new CalculatorServant(
                "IDL:org/briratec/orb/examples/poa/ServantLocator/ICalculator:1.0", DivByZeroHelper.id());
        }

        /**
         * Nothing is released here because the POA keeps no servant.
         */
        public void postinvoke(byte[] oid, POA adapter, String operation, Object cookie, Servant servant)
        {
        }
    }

    @Test
    public void theLocatorServesEachCall() throws Exception
    {
        try (TwoOrbs orbs = new TwoOrbs()) {
            POA root = orbs.rootPOA;
            POA poa = root.create_POA("ServantLocator", root.the_POAManager(), new Policy[] {
                root.create_request_processing_policy(RequestProcessingPolicyValue.USE_SERVANT_MANAGER),
                root.create_servant_retention_policy(ServantRetentionPolicyValue.NON_RETAIN),
                root.create_id_assignment_policy(IdAssignmentPolicyValue.USER_ID) });
            poa.set_servant_manager(new Locator());
            org.omg.CORBA.Object ref = orbs.toClient(poa.create_reference_with_id("calc".getBytes(),
                "IDL:org/briratec/orb/examples/poa/ServantLocator/ICalculator:1.0"));
            _ICalculatorStub calc = new _ICalculatorStub();
            calc._set_delegate(((ObjectImpl) ref)._get_delegate());

            assertEquals(5f, calc.add(2f, 3f), 0f);
            try {
                // CalculatorServant writes DivByZero's id in an exception reply, and the stub
                // raises it as DivByZero.
                calc.div(1f, 0f);
                fail("DivByZero expected");
            } catch (DivByZero expected) {
            }
        }
    }
}
