package org.briratec.trader.examples.bank;

/**
 * An account is used to retrieve the balance at a specific
 * account.
 */

public class AccountPOATie
	extends AccountPOA
{
  //
  // Points back to the Account implementation.
  //
  private AccountOperations _tie;
  /**
   * Optional; when null, _default_POA falls back to the Servant default.
   */
  private org.omg.PortableServer.POA _poa;

  public AccountPOATie (AccountOperations tieObject)
  {
    _tie = tieObject;
  }

  public AccountPOATie (AccountOperations tieObject, org.omg.PortableServer.POA poa)
  {
    _tie = tieObject;_poa = poa;
  }

  public AccountOperations _delegate()
  {
    return _tie;
  }

  /**
   * Later requests go to delegate_, while the servant keeps its activation and object reference.
   */
  public void _delegate(AccountOperations delegate_)
  {
    _tie = delegate_;
  }

  public org.omg.PortableServer.POA _default_POA()
  {
    if (_poa != null)
      return _poa;
    else
      return super._default_POA();
  }

  /**
   * Every operation forwards to _tie, which must be non-null before a request arrives.
   */
  public float balance()
  {
    return _tie.balance();
  } // method balance

  public void credit(float value)
  {
    _tie.credit(value);
  } // method credit

  public void debit(float value)
  {
    _tie.debit(value);
  } // method debit
} // class AccountPOATie
