package org.briratec.orb.examples.obv.valuetype;

/**
 * The implementation of the valuetype Account: debit and credit change the balance of the copy
 * at hand.
 */
public class AccountImpl
    extends Account
{
    public void debit( float amount ) {
        balance -= amount;
    }

    public void credit( float amount ) {
        balance += amount;
    }
}
