package org.briratec.trader.examples.bank;

/**
 * To create a new account, a bank object is needed.
 */

public class BankPOATie
	extends BankPOA
{
  //
  // Points back to the Bank implementation.
  //
  private BankOperations _tie;
  /**
   * Optional; when null, _default_POA falls back to the Servant default.
   */
  private org.omg.PortableServer.POA _poa;

  public BankPOATie (BankOperations tieObject)
  {
    _tie = tieObject;
  }

  public BankPOATie (BankOperations tieObject, org.omg.PortableServer.POA poa)
  {
    _tie = tieObject;_poa = poa;
  }

  public BankOperations _delegate()
  {
    return _tie;
  }

  /**
   * Later requests go to delegate_, while the servant keeps its activation and object reference.
   */
  public void _delegate(BankOperations delegate_)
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
  public Account create_account(String id)
  {
    return _tie.create_account(id);
  } // method create_account

  public Account get_account(String id) throws NotExistingAccount
  {
    return _tie.get_account(id);
  } // method get_account
} // class BankPOATie
