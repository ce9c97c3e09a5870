/*
 * Serves Sample through a DynamicImplementation that decodes each request itself. It is called
 * through the generated stub from the client ORB, so the quotient and DivByZero come back the way
 * a static servant would give them.
 */
package org.briratec.orb.examples.dsi.poa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.briratec.orb.examples.TwoOrbs;
import org.junit.Test;
import org.omg.CORBA.ARG_IN;
import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.NVList;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ServerRequest;
import org.omg.CORBA.TCKind;
import org.omg.PortableServer.DynamicImplementation;
import org.omg.PortableServer.POA;

public class DsiPoaTest
{
    /** A dynamic (DSI) servant for Sample. */
    static class DynamicSample extends DynamicImplementation
    {
        final ORB orb;

        DynamicSample(ORB orb)
        {
            this.orb = orb;
        }

        /**
         * servant_to_reference takes the reference's type id from this list, so
         * SampleHelper.narrow on the client accepts it.
         */
        public String[] _all_interfaces(POA poa, byte[] objectId)
        {
            return new String[] { SampleHelper.id() };
        }

        public void invoke(ServerRequest request)
        {
            if (!request.operation().equals("div")) throw new BAD_OPERATION(request.operation());
            NVList args = orb.create_list(2);
            Any nb1 = orb.create_any();
            Any nb2 = orb.create_any();
            // The Anys get their float type codes before arguments(args), which fills them from
            // the request in the declared order nb1, nb2. Reading them before that call would find
            // no value.
            nb1.type(orb.get_primitive_tc(TCKind.tk_float));
            nb2.type(orb.get_primitive_tc(TCKind.tk_float));
            args.add_value("nb1", nb1, ARG_IN.value);
            args.add_value("nb2", nb2, ARG_IN.value);
            request.arguments(args);
            Any answer = orb.create_any();
            if (nb2.extract_float() == 0) {
                // The user exception goes back inside an Any through set_exception, and the client
                // stub throws it as DivByZero.
                DivByZeroHelper.insert(answer, new DivByZero());
                request.set_exception(answer);
            } else {
                // For 5 and 2 this puts 2.5 into answer as the result.
                answer.insert_float(nb1.extract_float() / nb2.extract_float());
                request.set_result(answer);
            }
        }
    }

    @Test
    public void divThroughADynamicServant() throws Exception
    {
        try (TwoOrbs orbs = new TwoOrbs()) {
            Sample sample = SampleHelper.narrow(
                orbs.toClient(orbs.rootPOA.servant_to_reference(new DynamicSample(orbs.server))));

            assertEquals(2.5f, sample.div(5f, 2f), 0f);
            try {
                sample.div(1f, 0f);
                fail("DivByZero expected");
            } catch (DivByZero expected) {
            }
        }
    }
}
