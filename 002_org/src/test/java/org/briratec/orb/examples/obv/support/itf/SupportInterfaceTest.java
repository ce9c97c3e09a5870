/*
 * Shows both ways a value can travel. getValueExample returns a copy that the client holds as a
 * local ValueExampleImpl. getValueSupportedInterface activates a value through MessagePOATie and
 * returns a reference to it, so print runs on the server. The server-side value records its name
 * in printed, and the test reads that list.
 */
package org.briratec.orb.examples.obv.support.itf;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.briratec.orb.examples.TwoOrbs;
import org.junit.Test;
import org.omg.CORBA.ORB;

public class SupportInterfaceTest
{
    static class Exchange extends ValueExchangePOA
    {
        final ORB orb;
        final List<String> printed = new ArrayList<>();

        Exchange(ORB orb)
        {
            this.orb = orb;
        }

        public Message getValueSupportedInterface()
        {
            // This subclass overrides print to add name_state to the servant's list, which lets
            // the test see where print ran.
            ValueExampleImpl value = new ValueExampleImpl() {
                public void print()
                {
                    printed.add(name_state);
                }
            };
            value.name_state = "served";
            // _this activates the tie on the given ORB and returns an object reference instead of
            // a copy. The orb here is the server ORB passed in by the test.
            return new MessagePOATie(value)._this(orb);
        }

        public ValueExample getValueExample()
        {
            ValueExampleImpl value = new ValueExampleImpl();
            value.name_state = "copied";
            return value;
        }
    }

    @Test
    public void theValueTravelsByValueAndIsServedThroughItsInterface() throws Exception
    {
        try (TwoOrbs orbs = new TwoOrbs()) {
            Exchange servant = new Exchange(orbs.server);
            ValueExchange exchange = ValueExchangeHelper.narrow(
                orbs.toClient(orbs.rootPOA.servant_to_reference(servant)));

            ValueExample value = exchange.getValueExample();
            // The copy is an ordinary local object of ValueExampleImpl, so its state can be read
            // directly on the client.
            assertEquals(ValueExampleImpl.class, value.getClass());
            assertEquals("copied", value.name_state);
            exchange.getValueSupportedInterface().print();
            // "served" in the server's list shows that print ran on the server's value, not on a
            // client copy.
            assertEquals(List.of("served"), servant.printed);
        }
    }
}
