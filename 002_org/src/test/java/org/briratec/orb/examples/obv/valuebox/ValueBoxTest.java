/*
 * Runs two tests on boxed values. The first sends a LongBox of 42, then null, then a boxed long
 * sequence to a servant that keeps the last box it received, and checks each arrival. The second
 * writes an empty LongBoxHolder to a local stream and reads it back into a holder that held a box
 * of 7. That shows a null box can be marshalled and replaces the old value.
 */
package org.briratec.orb.examples.obv.valuebox;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.briratec.orb.examples.TwoOrbs;
import org.junit.Test;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.OutputStream;

public class ValueBoxTest
{
    static class Exchange extends IValueExchangePOA
    {
        /**
         * Starts out non-null, so the assertNull after the null send proves that call overwrote
         * it.
         */
        LongBox longBox = new LongBox(0);
        int[] longSeqBox;

        public void sendLongBox(LongBox box)
        {
            longBox = box;
        }

        /**
         * The boxed long sequence is a plain int[] on this side.
         */
        public void sendLongSeqBox(int[] box)
        {
            longSeqBox = box;
        }
    }

    @Test
    public void boxesTravelAsValues() throws Exception
    {
        try (TwoOrbs orbs = new TwoOrbs()) {
            Exchange servant = new Exchange();
            IValueExchange exchange = IValueExchangeHelper.narrow(
                orbs.toClient(orbs.rootPOA.servant_to_reference(servant)));

            exchange.sendLongBox(new LongBox(42));
            assertEquals(42, servant.longBox.value);
            // A null box is a valid value and must reach the servant as null.
            exchange.sendLongBox(null);
            assertNull(servant.longBox);
            exchange.sendLongSeqBox(new int[] { 1, 2, 3 });
            assertArrayEquals(new int[] { 1, 2, 3 }, servant.longSeqBox);
        }
    }

    @Test
    public void aHolderCarriesANullBox()
    {
        // A bare ORB is enough here because no remote call is made. It is shut down at the end of
        // the test.
        ORB orb = ORB.init(new String[0], null);
        OutputStream out = orb.create_output_stream();
        // A new holder holds a null value, so this writes a null box.
        new LongBoxHolder()._write(out);
        LongBoxHolder received = new LongBoxHolder(new LongBox(7));
        // Reading replaces the box of 7 with null.
        received._read(out.create_input_stream());
        assertNull(received.value);
        orb.shutdown(false);
    }
}
