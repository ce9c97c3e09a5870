/*
 * Checks that a ServerImpl reached through the client ORB answers print with a fixed greeting that
 * wraps the argument, giving "( in response to hi )" for "hi".
 */
package org.briratec.orb.examples.interceptors;

import static org.junit.Assert.assertEquals;

import org.briratec.orb.examples.TwoOrbs;
import org.junit.Test;

public class InterceptorsTest
{
    @Test
    public void printAnswersTheClient() throws Exception
    {
        try (TwoOrbs orbs = new TwoOrbs()) {
            ServerTest server = ServerTestHelper.narrow(
                orbs.toClient(orbs.rootPOA.servant_to_reference(new ServerImpl())));
            assertEquals("Hello from the client side ( in response to hi )", server.print("hi"));
        }
    }
}
