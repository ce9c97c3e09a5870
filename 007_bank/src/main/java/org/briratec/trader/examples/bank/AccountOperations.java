package org.briratec.trader.examples.bank;

/**
 * An account is used to retrieve the balance at a specific
 * account.
 */

public interface AccountOperations
{
  /**
   * credit the specified amount of money to the account
   */
  void credit ( float amount );


  /**
   * debit the specified amount of money from the account
   */
  void debit ( float amount );


  /**
   * return the current balance of the account
   */
  float balance ( );

}
