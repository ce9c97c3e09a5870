/*
 * Client proxy for a Bank reference. create_account and get_account send the id string to a remote
 * bank or call a collocated BankOperations servant directly, looping on the same retry conditions.
 * Remote replies are turned back into Account references through AccountHelper.read.
 */
package org.briratec.trader.examples.bank;

/**
 * To create a new account, a bank object is needed.
 */

public class _BankStub
	extends org.omg.CORBA.portable.ObjectImpl
	implements Bank
{
  static final String[] _ids_list =
  {
    "IDL:org/briratec/trader/examples/bank/Bank:1.0"
  };

  public String[] _ids ()
  {
    return _ids_list;
  }

  private final static Class _opsClass = BankOperations.class;

  /**
   * gift a new account to the user
   */
  public Account create_account (String id)
  {
    // Remote calls repeat after RemarshalException, local calls while no servant is available.
    while(true)
    {
      if(!this._is_local())
      {
        org.omg.CORBA.portable.InputStream _input = null;
        try
        {
          org.omg.CORBA.portable.OutputStream _output = this._request("create_account",true);
          _output.write_string(id);
          _input = this._invoke(_output);
          // The reply carries an object reference that AccountHelper turns into an Account.
          return AccountHelper.read(_input);
        }
        catch(org.omg.CORBA.portable.RemarshalException _exception)
        {
        }
        catch(org.omg.CORBA.portable.ApplicationException _exception)
        {
          // create_account declares no user exceptions, so any one becomes UNKNOWN with its id.
          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception.getId());
        }
        finally
        {
          this._releaseReply(_input);
        }
      }
      else
      {
        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("create_account",_opsClass);
        if (_so == null)
          continue;
        BankOperations _self = (BankOperations) _so.servant;
        try
        {
          // Locally the servant's Account is returned as is.
          return _self.create_account(id);
        }
        finally
        {
          _servant_postinvoke(_so);
        }
      }
    }
  }

  public Account get_account (String id)
    throws NotExistingAccount
  {
    while(true)
    {
      if(!this._is_local())
      {
        org.omg.CORBA.portable.InputStream _input = null;
        try
        {
          org.omg.CORBA.portable.OutputStream _output = this._request("get_account",true);
          _output.write_string(id);
          _input = this._invoke(_output);
          // Read as in create_account when the bank found the id.
          return AccountHelper.read(_input);
        }
        catch(org.omg.CORBA.portable.RemarshalException _exception)
        {
        }
        catch(org.omg.CORBA.portable.ApplicationException _exception)
        {
          // NotExistingAccount is the only user exception declared; it is read from the reply
          // and thrown with its own type.
          String _exception_id = _exception.getId();
          if (_exception_id.equals(NotExistingAccountHelper.id()))
            throw NotExistingAccountHelper.read(_exception.getInputStream());
          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
        }
        finally
        {
          this._releaseReply(_input);
        }
      }
      else
      {
        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_account",_opsClass);
        if (_so == null)
          continue;
        BankOperations _self = (BankOperations) _so.servant;
        try
        {
          // Locally a NotExistingAccount thrown by the servant, as BankServer.get_account does for
          // an unknown id, reaches the caller unchanged.
          return _self.get_account(id);
        }
        finally
        {
          _servant_postinvoke(_so);
        }
      }
    }
  }

}
