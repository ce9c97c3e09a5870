/*
 * Tests an RMI-IIOP calculator. A Calculator implementation becomes the target of the generated
 * tie, the tie is activated on the root POA, and the client uses PortableRemoteObject.narrow to
 * get the generated stub. The test checks long addition past int range, integer division, and
 * division by zero.
 */
package org.briratec.orb.examples.rmi.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.rmi.RemoteException;

import javax.rmi.PortableRemoteObject;

import org.briratec.orb.examples.TwoOrbs;
import org.junit.Test;

public class CalculatorTest
{
    static class Calculator implements CalculatorInterface
    {
        public long div(long nb1, long nb2)
        {
            return nb1 / nb2;
        }

        public long add(long nb1, long nb2)
        {
            return nb1 + nb2;
        }
    }

    @Test
    public void addAndDivThroughStubAndTie() throws Exception
    {
        try (TwoOrbs orbs = new TwoOrbs()) {
            _CalculatorInterface_Tie tie = new _CalculatorInterface_Tie();
            // The tie forwards incoming calls to this target, so it must be set before the tie is
            // activated.
            tie.setTarget(new Calculator());
            CalculatorInterface calc = (CalculatorInterface) PortableRemoteObject.narrow(
                orbs.toClient(orbs.rootPOA.servant_to_reference(tie)), CalculatorInterface.class);

            // The exact class shows the call goes through the generated stub.
            assertEquals(_CalculatorInterface_Stub.class, calc.getClass());
            // 5 + 2147483647 = 2147483652, which is beyond int range, so this shows the whole long
            // is carried.
            assertEquals(5L + Integer.MAX_VALUE, calc.add(5L, Integer.MAX_VALUE));
            // Long division truncates: 7 / 2 = 3.
            assertEquals(3L, calc.div(7L, 2L));
            try {
                // The ArithmeticException from 1 / 0 on the server reaches the client as a
                // RemoteException.
                calc.div(1L, 0L);
                fail("RemoteException expected");
            } catch (RemoteException expected) {
            }
        }
    }
}
