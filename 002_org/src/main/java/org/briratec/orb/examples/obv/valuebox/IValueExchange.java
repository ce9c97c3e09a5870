package org.briratec.orb.examples.obv.valuebox;

/**
 * The IDL interface IValueExchange.
 */
public interface IValueExchange
    extends IValueExchangeOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
