package org.briratec.trader.examples.bank;

/**
 * To create a new account, a bank object is needed.
 */

public interface BankOperations
{
  /**
   * gift a new account to the user
   */
  Account create_account ( String id );


  /**
   * NotExistingAccount is declared here; BankPOA sends it to the client as a user exception reply.
   */
  Account get_account ( String id ) 
		throws NotExistingAccount;

}
