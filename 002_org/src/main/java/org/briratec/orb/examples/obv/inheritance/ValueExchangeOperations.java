/*
 * Declares the ValueExchange operations: one sends an AValueBase and the other an ASubValue, and
 * neither returns a result.
 */
package org.briratec.orb.examples.obv.inheritance;

/**
 * Generated from IDL interface org/briratec/orb/examples/obv/inheritance/ValueExchange.
 */
public interface ValueExchangeOperations
{
    void sendValueBase( org.briratec.orb.examples.obv.inheritance.AValueBase value );

    void sendSubValue( org.briratec.orb.examples.obv.inheritance.ASubValue value );
}
