/*
 * Serves the hand-written CalculatorServant under the RootPOA ICalculator repository id and calls
 * it through a generated stub. The test checks add, div, and that a zero divisor comes back as
 * DivByZero.
 */
package org.briratec.orb.examples.poa.RootPOA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.briratec.orb.examples.TwoOrbs;
import org.briratec.orb.examples.poa.CalculatorServant;
import org.junit.Test;
import org.omg.CORBA.portable.ObjectImpl;

public class RootPOATest
{
    @Test
    public void addAndDivThroughTheStub() throws Exception
    {
        try (TwoOrbs orbs = new TwoOrbs()) {
            CalculatorServant servant = new CalculatorServant(
                "IDL:org/briratec/orb/examples/poa/RootPOA/ICalculator:1.0", DivByZeroHelper.id());
            org.omg.CORBA.Object ref = orbs.toClient(orbs.rootPOA.servant_to_reference(servant));
            _ICalculatorStub calc = new _ICalculatorStub();
            // The stub takes the reference's delegate directly, so calls go through its generated
            // marshalling.
            calc._set_delegate(((ObjectImpl) ref)._get_delegate());

            assertEquals(5f, calc.add(2f, 3f), 0f);
            // 5 / 2 = 2.5, which is exact in float, so the delta is 0.
            assertEquals(2.5f, calc.div(5f, 2f), 0f);
            try {
                // The servant answers a zero divisor with an exception reply carrying DivByZero's
                // id, which the stub turns into DivByZero.
                calc.div(1f, 0f);
                fail("DivByZero expected");
            } catch (DivByZero expected) {
            }
        }
    }
}
