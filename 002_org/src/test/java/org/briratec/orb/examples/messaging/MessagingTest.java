/*
 * Checks a relative round-trip timeout set on the client side. A servant sleeps for as many
 * milliseconds as it is asked. It is called through a reference overridden with a one-second
 * RELATIVE_RT_TIMEOUT policy, so a 0 ms call returns and a 3000 ms call must end in TIMEOUT.
 */
package org.briratec.orb.examples.messaging;

import static org.junit.Assert.fail;

import org.briratec.orb.examples.TwoOrbs;
import org.junit.Test;
import org.omg.CORBA.Any;
import org.omg.CORBA.Policy;
import org.omg.CORBA.SetOverrideType;
import org.omg.CORBA.TIMEOUT;
import org.omg.Messaging.RELATIVE_RT_TIMEOUT_POLICY_TYPE;
import org.omg.TimeBase.TimeTHelper;

public class MessagingTest
{
    static class Timeout extends ITimeoutPOA
    {
        public void waitForTimeout(int msec)
        {
            try {
                Thread.sleep(msec);
            } catch (InterruptedException e) {
                // Sets the interrupt flag again so the thread's owner can still see it. The call
                // itself returns normally.
                Thread.currentThread().interrupt();
            }
        }
    }

    @Test
    public void aRelativeRoundtripTimeoutExpires() throws Exception
    {
        try (TwoOrbs orbs = new TwoOrbs()) {
            org.omg.CORBA.Object ref = orbs.toClient(orbs.rootPOA.servant_to_reference(new Timeout()));
            Any timeout = orbs.client.create_any();
            TimeTHelper.insert(timeout, 1000 * 10000L); // 1 s in units of 100 ns
            Policy policy = orbs.client.create_policy(RELATIVE_RT_TIMEOUT_POLICY_TYPE.value, timeout);
            ITimeout target = ITimeoutHelper.narrow(
                ref._set_policy_override(new Policy[] { policy }, SetOverrideType.ADD_OVERRIDE));

            // A call well under the limit shows that the override does not make ordinary calls
            // fail.
            target.waitForTimeout(0);
            try {
                target.waitForTimeout(3000);
                fail("TIMEOUT expected");
            } catch (TIMEOUT expected) {
            }
        }
    }
}
