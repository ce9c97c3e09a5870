package org.briratec.trader.examples.bank;

/**
 * An account is used to retrieve the balance at a specific
 * account.
 */

public interface Account
	extends AccountOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
