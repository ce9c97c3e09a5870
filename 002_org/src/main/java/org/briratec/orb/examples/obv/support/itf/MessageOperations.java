package org.briratec.orb.examples.obv.support.itf;

/**
 * The operations of the interface Message, which the valuetype ValueExample supports.
 *
 */
public interface MessageOperations
{
    void print ();
}
