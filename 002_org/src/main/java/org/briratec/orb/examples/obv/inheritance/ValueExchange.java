package org.briratec.orb.examples.obv.inheritance;

/**
 * Generated from IDL interface org/briratec/orb/examples/obv/inheritance/ValueExchange.
 */
public interface ValueExchange
    extends ValueExchangeOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
