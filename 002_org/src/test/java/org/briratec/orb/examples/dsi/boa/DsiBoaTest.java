/*
 * Connects a SampleTie around an inline div to the server ORB and calls it from the client ORB. It
 * checks one quotient and that DivByZero raised by the servant reaches the caller.
 */
package org.briratec.orb.examples.dsi.boa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.briratec.orb.examples.TwoOrbs;
import org.junit.Test;

public class DsiBoaTest
{
    @Test
    public void divThroughAConnectedTie() throws Exception
    {
        try (TwoOrbs orbs = new TwoOrbs()) {
            SampleTie servant = new SampleTie(new SampleOperations() {
                public float div(float nb1, float nb2) throws DivByZero
                {
                    // nb2 == 0 is true for both 0f and -0f, so either one raises DivByZero instead
                    // of returning an infinity.
                    if (nb2 == 0) throw new DivByZero();
                    return nb1 / nb2;
                }
            });
            orbs.server.connect(servant);
            Sample sample = SampleHelper.narrow(orbs.toClient(servant));

            assertEquals(2.5f, sample.div(5f, 2f), 0f);
            try {
                sample.div(1f, 0f);
                fail("DivByZero expected");
            } catch (DivByZero expected) {
            }
        }
    }
}
