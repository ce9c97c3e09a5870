package org.briratec.orb.examples.obv.custom;

/**
 * The IDL interface ValueExchange.
 */
public interface ValueExchange
    extends ValueExchangeOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
