package org.briratec.orb.examples.obv.custom;

/**
 * The operations of the IDL interface ValueExchange.
 */
public interface ValueExchangeOperations
{
    /**
     * Sends a custom marshalled value to the server.
     * @param value the value
     */
    void sendValueExample(ValueExample value);
}
