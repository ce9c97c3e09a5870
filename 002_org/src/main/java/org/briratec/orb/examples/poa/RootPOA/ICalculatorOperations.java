package org.briratec.orb.examples.poa.RootPOA;

/**
 * The operations of the IDL interface ICalculator.
 */
public interface ICalculatorOperations
{

    /**
     * <p>Add two numbers.</p>
     */
    float add(float nb1, float nb2);

    /**
     * <p>Divide two numbers.</p>
     */
    float div(float nb1, float nb2) throws DivByZero;

}
