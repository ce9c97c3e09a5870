package org.briratec.orb.examples.obv.valuetype;

/**
 * Java mapping for IDL:org/briratec/orb/examples/obv/valuetype/IBank:1.0.
 */
public interface IBank
    extends IBankOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
