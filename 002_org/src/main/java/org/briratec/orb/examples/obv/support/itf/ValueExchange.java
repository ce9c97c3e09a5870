package org.briratec.orb.examples.obv.support.itf;

/**
 * The interface ValueExchange.
 *
 */
public interface ValueExchange
    extends ValueExchangeOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
