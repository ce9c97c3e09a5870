/*
 * Checks that a servant can read an Any whose content it only knows by TypeCode, by walking it
 * with DynAny. The test starts two ORBs, resolves the server ORB's DynAnyFactory and gives it to a
 * Polymorph servant. It then calls pass with a person struct, a long sequence and a double.
 * Polymorph adds one line to seen for each type it recognises, and the test compares those lines
 * in call order. The double must come back as UnknownType.
 */
package org.briratec.orb.examples.dynany;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.briratec.orb.examples.TwoOrbs;
import org.junit.Test;
import org.omg.CORBA.Any;
import org.omg.DynamicAny.DynAny;
import org.omg.DynamicAny.DynAnyFactory;
import org.omg.DynamicAny.DynAnyFactoryHelper;
import org.omg.DynamicAny.DynSequenceHelper;
import org.omg.DynamicAny.DynStructHelper;
import org.omg.DynamicAny.NameValuePair;

public class DynAnyTest
{
    /** Looks into the Any through DynAny: a person or a longSeq; anything else is an UnknownType. */
    static class Polymorph extends IPolymorphPOA
    {
        final DynAnyFactory factory;
        final List<String> seen = new ArrayList<>();

        Polymorph(DynAnyFactory factory)
        {
            this.factory = factory;
        }

        public void pass(Any value) throws UnknownType
        {
            try {
                DynAny dyn = factory.create_dyn_any(value);
                // Matching uses TypeCode equivalence, not Java classes, because the servant only
                // has the Any's TypeCode to go on.
                if (dyn.type().equivalent(personHelper.type())) {
                    NameValuePair[] members = DynStructHelper.narrow(dyn).get_members();
                    // Members arrive in struct order and both are read as strings, so
                    // person("Ada", "Lovelace") becomes "Ada Lovelace".
                    seen.add(members[0].value.extract_string() + " " + members[1].value.extract_string());
                } else if (dyn.type().equivalent(longSeqHelper.type())) {
                    Any[] elements = DynSequenceHelper.narrow(dyn).get_elements();
                    // For the sequence {7, 8} this records "2 longs, first 7".
                    seen.add(elements.length + " longs, first " + elements[0].extract_long());
                } else {
                    throw new UnknownType();
                }
            } catch (org.omg.DynamicAny.DynAnyFactoryPackage.InconsistentTypeCode e) {
                // Converts a TypeCode the factory cannot handle into the declared UnknownType,
                // keeping the original message.
                throw new UnknownType(e.toString());
            }
        }
    }

    @Test
    public void passIsReadThroughDynAny() throws Exception
    {
        try (TwoOrbs orbs = new TwoOrbs()) {
            Polymorph servant = new Polymorph(
                DynAnyFactoryHelper.narrow(orbs.server.resolve_initial_references("DynAnyFactory")));
            IPolymorph polymorph = IPolymorphHelper.narrow(
                orbs.toClient(orbs.rootPOA.servant_to_reference(servant)));

            // Each call gets a new Any, so a value from an earlier call cannot stay in it.
            Any any = orbs.client.create_any();
            personHelper.insert(any, new person("Ada", "Lovelace"));
            polymorph.pass(any);
            any = orbs.client.create_any();
            // Inserting through the holder gives the Any the holder's TypeCode, which has to match
            // longSeqHelper.type() in pass.
            any.insert_Streamable(new longSeqHolder(new int[] { 7, 8 }));
            polymorph.pass(any);
            assertEquals(Arrays.asList("Ada Lovelace", "2 longs, first 7"), servant.seen);

            any = orbs.client.create_any();
            // A double matches neither branch, so pass throws UnknownType from its else branch.
            any.insert_double(1.5);
            try {
                polymorph.pass(any);
                fail("UnknownType expected");
            } catch (UnknownType expected) {
            }
        }
    }
}
