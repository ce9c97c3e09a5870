package org.briratec.orb.test.dynamic;

/**
 * The operations of DSITarget, the target of the dynamic skeleton (DSI) tests.
 */
public interface DSITargetOperations
{
    float divide(float nb1, float nb2) throws org.briratec.orb.test.dynamic.DSITargetPackage.DivideByZero;
}
