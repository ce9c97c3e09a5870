package org.briratec.orb.examples.obv.valuetype;

/**
 * Java mapping for the operations of IDL:org/briratec/orb/examples/obv/valuetype/IBank:1.0.
 */
public interface IBankOperations
{
    Account create_account(String owner, String address, float initial_balance);
}
