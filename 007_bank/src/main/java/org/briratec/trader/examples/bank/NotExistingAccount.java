package org.briratec.trader.examples.bank;

/**
 * Raised by get_account when the bank holds no account with the given id.
 */

public final class NotExistingAccount
	extends org.omg.CORBA.UserException
{
  public NotExistingAccount ()
  {
    super(NotExistingAccountHelper.id());
  }

  public NotExistingAccount (String orb_reason)
  {
    super(NotExistingAccountHelper.id() + " " + orb_reason);
  }

}
