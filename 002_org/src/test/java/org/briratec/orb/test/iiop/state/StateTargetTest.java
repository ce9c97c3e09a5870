/*
 * Serves two counting targets and checks direct and chained calls. In a chained call, a asks b to
 * ping or sleep through the reference it was passed, so handling one call makes an outbound call
 * of its own. The ping counters are read straight from the servants, which live in this JVM. The
 * elapsed time shows that both 50 ms sleeps ran.
 */
package org.briratec.orb.test.iiop.state;

import static org.junit.Assert.*;

import org.briratec.orb.OrbPair;
import org.junit.Test;

public class StateTargetTest
{
    /** The servant sleeps for the given milliseconds and calls on through the target it is given. */
    static class Target extends StateTargetPOA
    {
        int pings;

        public void ping() { pings++; }

        public boolean sleep(long time)
        {
            try
            {
                Thread.sleep(time);
                return true;
            }
            catch (InterruptedException e)
            {
                // An interrupted sleep reports false, and the caller's assertTrue then fails.
                return false;
            }
        }

        public void call_ping(StateTarget test) { test.ping(); }

        public boolean call_sleep(StateTarget test, long time) { return test.sleep(time); }
    }

    @Test
    public void pingsAndSleepsDirectlyAndThroughAnotherTarget() throws Exception
    {
        try (OrbPair orbs = new OrbPair())
        {
            Target first = new Target(), second = new Target();
            StateTarget a = StateTargetHelper.narrow(orbs.serve(first));
            StateTarget b = StateTargetHelper.narrow(orbs.serve(second));
            a.ping();
            a.call_ping(b);
            assertEquals(1, first.pings);
            assertEquals(1, second.pings);
            long start = System.nanoTime();
            assertTrue(a.sleep(50));
            assertTrue(a.call_sleep(b, 50));
            // The two 50 ms sleeps run one after the other, so at least 100 ms, or 100_000_000 ns,
            // must pass.
            assertTrue(System.nanoTime() - start >= 100_000_000L);
        }
    }
}
