/*
 * Sends a ValueExampleImpl holding 42 and "answer" to a servant that keeps the value it receives.
 * The test then checks that the server side rebuilt an object of the same class with both pieces
 * of state.
 */
package org.briratec.orb.examples.obv.custom;

import static org.junit.Assert.assertEquals;

import org.briratec.orb.examples.TwoOrbs;
import org.junit.Test;

public class CustomTest
{
    static class Exchange extends ValueExchangePOA
    {
        ValueExample received;

        public void sendValueExample(ValueExample value)
        {
            // Keeps the unmarshalled value so the test can inspect it once the call has returned.
            received = value;
        }
    }

    @Test
    public void aCustomValueTravelsByItsOwnMarshalling() throws Exception
    {
        try (TwoOrbs orbs = new TwoOrbs()) {
            Exchange servant = new Exchange();
            ValueExchange exchange = ValueExchangeHelper.narrow(
                orbs.toClient(orbs.rootPOA.servant_to_reference(servant)));
            ValueExampleImpl value = new ValueExampleImpl();
            value.number_state = 42;
            value.name_state = "answer";

            exchange.sendValueExample(value);
            // Checking the exact class shows the receiving side built a ValueExampleImpl, not some
            // other implementation of ValueExample.
            assertEquals(ValueExampleImpl.class, servant.received.getClass());
            assertEquals(42, servant.received.number());
            assertEquals("answer", servant.received.name_state);
        }
    }
}
