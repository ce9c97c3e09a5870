package org.briratec.orb.examples.obv.support.itf;

/**
 * The operations of the interface ValueExchange.
 *
 */
public interface ValueExchangeOperations
{
    /**
     * @return a reference to a ValueExample served through the Message interface it supports
     */
    Message getValueSupportedInterface ();

    /**
     * @return a ValueExample, passed by value
     */
    ValueExample getValueExample ();
}
