package org.briratec.orb.examples.obv.truncate;

/**
 * Generated from IDL interface org/briratec/orb/examples/obv/truncate/ValueExchange.
 */
public interface ValueExchangeOperations
{
    void sendValueBase( org.briratec.orb.examples.obv.truncate.AValueBase value );
}
