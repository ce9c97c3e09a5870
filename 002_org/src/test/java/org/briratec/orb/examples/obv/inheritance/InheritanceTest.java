/*
 * Registers default value factories on the server ORB for both repository ids. It sends a base
 * value once and a sub value twice, once through the base-typed operation and once through the
 * sub-typed one. The servant appends each arrival to received, so the test can check the list by
 * position: a base first, then two sub values with all three fields intact.
 */
package org.briratec.orb.examples.obv.inheritance;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.briratec.orb.examples.TwoOrbs;
import org.junit.Test;

public class InheritanceTest
{
    static class Exchange extends ValueExchangePOA
    {
        /**
         * Entries stay in call order, and the test reads them by index 0 to 2.
         */
        final List<AValueBase> received = new ArrayList<>();

        public void sendValueBase(AValueBase value)
        {
            received.add(value);
        }

        public void sendSubValue(ASubValue value)
        {
            received.add(value);
        }
    }

    @Test
    public void aSubValuePassesAsItsBase() throws Exception
    {
        try (TwoOrbs orbs = new TwoOrbs()) {
            // register_value_factory is defined on the CORBA_2_3 ORB, hence the cast. Both
            // factories must be registered before the first call so the server can build incoming
            // values by repository id.
            org.omg.CORBA_2_3.ORB server = (org.omg.CORBA_2_3.ORB) orbs.server;
            server.register_value_factory(AValueBaseHelper.id(), new ValueBaseDefaultFactory());
            server.register_value_factory(ASubValueHelper.id(), new SubValueDefaultFactory());
            Exchange servant = new Exchange();
            ValueExchange exchange = ValueExchangeHelper.narrow(
                orbs.toClient(orbs.rootPOA.servant_to_reference(servant)));
            AValueBaseImpl base = new AValueBaseImpl();
            base.private_state = 1;
            base.public_state = "base";
            ASubValueImpl sub = new ASubValueImpl();
            sub.private_state = 2;
            sub.public_state = "sub";
            sub.a_public_state = 3;

            exchange.sendValueBase(base);
            // The parameter is typed as the base, but the sub value still arrives as an
            // ASubValueImpl. Otherwise the cast in the loop would throw ClassCastException.
            exchange.sendValueBase(sub);
            exchange.sendSubValue(sub);
            assertEquals(AValueBaseImpl.class, servant.received.get(0).getClass());
            assertEquals("base", servant.received.get(0).public_state);
            // subList(1, 3) covers entries 1 and 2, the two sends of sub.
            for (AValueBase value : servant.received.subList(1, 3)) {
                ASubValue received = (ASubValueImpl) value;
                assertEquals(2, received.private_state);
                assertEquals("sub", received.public_state);
                assertEquals(3, received.a_public_state);
            }
        }
    }
}
