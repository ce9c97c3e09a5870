package org.briratec.orb.examples.obv.truncate;

/**
 * Generated from IDL interface org/briratec/orb/examples/obv/truncate/ValueExchange.
 */
public interface ValueExchange
    extends ValueExchangeOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
