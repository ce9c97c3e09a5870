package org.briratec.orb.examples.dsi.poa;

/**
 * The operations of the IDL interface Sample.
 */
public interface SampleOperations
{
    float div(float nb1, float nb2) throws DivByZero;
}
