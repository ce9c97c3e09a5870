package org.briratec.orb.test.iiop.value;

/**
 * The operations of AbstractA1, all inherited from the abstract interface AbstractA.
 */
public interface AbstractA1Operations
    extends AbstractA
{
}
