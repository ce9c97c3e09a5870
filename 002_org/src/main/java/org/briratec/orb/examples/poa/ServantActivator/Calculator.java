/*
 * Servant implementing the two calculator operations; division rejects a zero divisor by throwing
 * DivByZero instead of returning infinity or NaN.
 */
package org.briratec.orb.examples.poa.ServantActivator;

public class Calculator extends ICalculatorPOA
{

    /**
     * <p>Add two numbers.</p>
     */
    public float add(float nb1, float nb2) 
    {
        return nb1 + nb2;
    }

    /**
     * <p>Divide two numbers.</p>
     */
    public float div(float nb1, float nb2) throws DivByZero
    {
        if (nb2 == 0) {
            throw new DivByZero();
        }

        return nb1 / nb2;
    }

}
