package org.briratec.trader.examples.bank;

/**
 * To create a new account, a bank object is needed.
 */

public interface Bank
	extends BankOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
