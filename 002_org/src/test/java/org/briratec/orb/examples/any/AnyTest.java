/*
 * Passes Anys to a BOA-style tie connected to the server ORB. Polymorph records a person as "name
 * surname" and a longSeq as its Arrays text. For any other type it throws UnknownType, which the
 * client catches as a user exception.
 */
package org.briratec.orb.examples.any;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.briratec.orb.examples.TwoOrbs;
import org.junit.Test;
import org.omg.CORBA.Any;

public class AnyTest
{
    /** Knows a person and a longSeq; anything else is an UnknownType. */
    static class Polymorph implements IPolymorphOperations
    {
        final List<String> seen = new ArrayList<>();

        public void pass(Any value) throws UnknownType
        {
            // equivalent, unlike equal, ignores names and aliases in the type codes, so only
            // structure has to match.
            if (value.type().equivalent(personHelper.type())) {
                person p = personHelper.extract(value);
                seen.add(p.name + " " + p.surname);
            } else if (value.type().equivalent(longSeqHelper.type())) {
                // The sequence is read straight from the Any's stream; for {1, 2, 3} this records
                // "[1, 2, 3]".
                seen.add(Arrays.toString(longSeqHelper.read(value.create_input_stream())));
            } else {
                throw new UnknownType();
            }
        }
    }

    @Test
    public void passThroughTheBoaTie() throws Exception
    {
        try (TwoOrbs orbs = new TwoOrbs()) {
            Polymorph servant = new Polymorph();
            IPolymorphTie tie = new IPolymorphTie(servant);
            // connect registers the tie with the server ORB without a POA, giving it a reference
            // that toClient can turn into a string.
            orbs.server.connect(tie);
            IPolymorph polymorph = IPolymorphHelper.narrow(orbs.toClient(tie));

            Any any = orbs.client.create_any();
            personHelper.insert(any, new person("Ada", "Lovelace"));
            polymorph.pass(any);
            any = orbs.client.create_any();
            // insert_Streamable takes the longSeq type code from the holder, so Polymorph's second
            // branch accepts it.
            any.insert_Streamable(new longSeqHolder(new int[] { 1, 2, 3 }));
            polymorph.pass(any);
            assertEquals(Arrays.asList("Ada Lovelace", "[1, 2, 3]"), servant.seen);

            any = orbs.client.create_any();
            // A double matches neither type code, so pass must throw UnknownType.
            any.insert_double(1.5);
            try {
                polymorph.pass(any);
                fail("UnknownType expected");
            } catch (UnknownType expected) {
            }
        }
    }
}
