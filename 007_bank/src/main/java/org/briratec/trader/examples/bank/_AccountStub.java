/*
 * Client proxy for an Account reference. credit, debit and balance each either marshal a request
 * to the remote object or, when the servant shares the ORB, call it directly. Each method loops
 * until it returns or throws, repeating the whole attempt. The repository id list and the
 * operations class bind the stub to the Account interface.
 */
package org.briratec.trader.examples.bank;

/**
 * An account is used to retrieve the balance at a specific
 * account.
 */

public class _AccountStub
	extends org.omg.CORBA.portable.ObjectImpl
	implements Account
{
  /**
   * Repository ids this stub claims; _ids returns the array itself.
   */
  static final String[] _ids_list =
  {
    "IDL:org/briratec/trader/examples/bank/Account:1.0"
  };

  public String[] _ids ()
  {
    return _ids_list;
  }

  /**
   * Passed to _servant_preinvoke, which needs the collocated servant to implement
   * AccountOperations.
   */
  private final static Class _opsClass = AccountOperations.class;

  /**
   * credit the specified amount of money to the account
   */
  public void credit (float amount)
  {
    // Remote calls repeat after RemarshalException, local calls while no servant is available.
    while(true)
    {
      // True when a collocated servant can serve the call without marshalling.
      if(!this._is_local())
      {
        org.omg.CORBA.portable.InputStream _input = null;
        try
        {
          // true asks for a reply; the float argument follows the request header.
          org.omg.CORBA.portable.OutputStream _output = this._request("credit",true);
          _output.write_float(amount);
          _input = this._invoke(_output);
          return;
        }
        catch(org.omg.CORBA.portable.RemarshalException _exception)
        {
        }
        catch(org.omg.CORBA.portable.ApplicationException _exception)
        {
          // credit declares no user exceptions, so any one in the reply becomes UNKNOWN carrying
          // its id.
          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception.getId());
        }
        finally
        {
          // Runs on every exit, retries included, so each reply stream is released.
          this._releaseReply(_input);
        }
      }
      else
      {
        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("credit",_opsClass);
        if (_so == null)
          continue;
        AccountOperations _self = (AccountOperations) _so.servant;
        try
        {
          _self.credit(amount);
          return;
        }
        finally
        {
          // Paired with the successful preinvoke even when the servant throws.
          _servant_postinvoke(_so);
        }
      }
    }
  }

  /**
   * debit the specified amount of money from the account
   */
  public void debit (float amount)
  {
    // Same retry structure as credit, under the operation name debit.
    while(true)
    {
      if(!this._is_local())
      {
        org.omg.CORBA.portable.InputStream _input = null;
        try
        {
          org.omg.CORBA.portable.OutputStream _output = this._request("debit",true);
          _output.write_float(amount);
          _input = this._invoke(_output);
          return;
        }
        catch(org.omg.CORBA.portable.RemarshalException _exception)
        {
        }
        catch(org.omg.CORBA.portable.ApplicationException _exception)
        {
          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception.getId());
        }
        finally
        {
          this._releaseReply(_input);
        }
      }
      else
      {
        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("debit",_opsClass);
        if (_so == null)
          continue;
        AccountOperations _self = (AccountOperations) _so.servant;
        try
        {
          _self.debit(amount);
          return;
        }
        finally
        {
          _servant_postinvoke(_so);
        }
      }
    }
  }

  /**
   * return the current balance of the account
   */
  public float balance ()
  {
    while(true)
    {
      if(!this._is_local())
      {
        org.omg.CORBA.portable.InputStream _input = null;
        try
        {
          // No arguments are written; the result is the single float read from the reply.
          org.omg.CORBA.portable.OutputStream _output = this._request("balance",true);
          _input = this._invoke(_output);
          return _input.read_float();
        }
        catch(org.omg.CORBA.portable.RemarshalException _exception)
        {
        }
        catch(org.omg.CORBA.portable.ApplicationException _exception)
        {
          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception.getId());
        }
        finally
        {
          this._releaseReply(_input);
        }
      }
      else
      {
        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("balance",_opsClass);
        if (_so == null)
          continue;
        AccountOperations _self = (AccountOperations) _so.servant;
        try
        {
          // A local call returns the servant's value without marshalling.
          return _self.balance();
        }
        finally
        {
          _servant_postinvoke(_so);
        }
      }
    }
  }

}
