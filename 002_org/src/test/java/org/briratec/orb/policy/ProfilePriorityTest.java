/*
 * Serves an Echo whose implementation is a dynamic proxy that returns its first argument, so every
 * echo sends back what it received. A ProfilePriorityValue and then a ProfilePriorityEntry are put
 * into an Any, sent through echo_any, and taken out again by their helpers. Extracting a value
 * from an Any that holds an entry must fail with MARSHAL.
 */
package org.briratec.orb.policy;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;

import org.briratec.orb.OrbPair;
import org.briratec.orb.test.iiop.primitive.Echo;
import org.briratec.orb.test.iiop.primitive.EchoHelper;
import org.briratec.orb.test.iiop.primitive.EchoOperations;
import org.briratec.orb.test.iiop.primitive.EchoPOATie;
import org.junit.Test;
import org.omg.CORBA.Any;

public class ProfilePriorityTest
{
    @Test
    public void valueAndEntryTravelInAnAnyByTheirTypeCodes() throws Exception
    {
        try (OrbPair orbs = new OrbPair())
        {
            // the server's ORB knows the any only by its TypeCode and sends it back
            Echo echo = EchoHelper.narrow(orbs.serve(new EchoPOATie((EchoOperations) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] { EchoOperations.class }, (p, m, a) -> a[0]))));

            Any any = orbs.client.create_any();
            // The value holds default priority 7 and two entries, tag 0 with priority 5 and tag 3
            // with priority -2. The checks below look at the second entry.
            ProfilePriorityValueHelper.insert(any, new ProfilePriorityValue(new ProfilePriorityEntry[] {
                new ProfilePriorityEntry(0, (short) 5), new ProfilePriorityEntry(3, (short) -2) }, (short) 7));
            ProfilePriorityValue value = ProfilePriorityValueHelper.extract(echo.echo_any(any));
            assertEquals(7, value.default_priority);
            assertEquals(2, value.profile_priorities.length);
            assertEquals(3, value.profile_priorities[1].tag);
            assertEquals(-2, value.profile_priorities[1].priority);

            // Inserting into the same Any replaces both its content and its TypeCode.
            ProfilePriorityEntryHelper.insert(any, new ProfilePriorityEntry(1, (short) 9));
            assertEquals(9, ProfilePriorityEntryHelper.extract(echo.echo_any(any)).priority);
            try
            {
                // The Any now holds an entry, so taking a value out of it must raise MARSHAL. No
                // remote call is made here.
                ProfilePriorityValueHelper.extract(any);
                fail();
            }
            catch (org.omg.CORBA.MARSHAL expected)
            {
            }
        }
    }
}
