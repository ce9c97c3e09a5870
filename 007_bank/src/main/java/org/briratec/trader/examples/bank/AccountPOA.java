/*
 * Server-side skeleton for Account: a subclass supplies credit, debit and balance, and the ORB
 * calls _invoke with an operation name, an argument stream and a reply handler. _invoke picks a
 * private method by name. That method unmarshals any float argument, calls the abstract operation
 * and writes the reply. _this produces a typed reference for the servant by narrowing
 * _this_object.
 */
package org.briratec.trader.examples.bank;

/**
 * An account is used to retrieve the balance at a specific
 * account.
 */

public abstract class AccountPOA
	extends org.omg.PortableServer.Servant
	implements AccountOperations, org.omg.CORBA.portable.InvokeHandler
{
  /**
   * Narrowing here goes through AccountHelper, so the result is either this servant's Account or a
   * stub for it.
   */
  public Account _this()
  {
    return AccountHelper.narrow(_this_object());
  }

  /**
   * Same as _this(), but resolved against the given ORB.
   */
  public Account _this(org.omg.CORBA.ORB orb)
  {
    return AccountHelper.narrow(_this_object(orb));
  }

  /**
   * Must match AccountHelper's id, or clients checking _is_a against Account will reject this
   * servant.
   */
  private static String[] _ids_list =
  {
    "IDL:org/briratec/trader/examples/bank/Account:1.0"
  };

  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    // The same shared array is returned for every POA and object id.
    return _ids_list;
  }

  public final org.omg.CORBA.portable.OutputStream _invoke (String opName,
                                                            org.omg.CORBA.portable.InputStream _is,
                                                            org.omg.CORBA.portable.ResponseHandler handler)
  {
    // Dispatch is by exact name; any other name, for example "withdraw", raises BAD_OPERATION
    // carrying that name.
    if (opName.equals("balance"))
    {
      return _invoke_balance(_is, handler);
    }
    else if (opName.equals("credit"))
    {
      return _invoke_credit(_is, handler);
    }
    else if (opName.equals("debit"))
    {
      return _invoke_debit(_is, handler);
    }
    else
      throw new org.omg.CORBA.BAD_OPERATION(opName);
  }

  /**
   * balance takes no arguments, so _is is never read and the reply holds only the float result.
   */
  private org.omg.CORBA.portable.OutputStream _invoke_balance(org.omg.CORBA.portable.InputStream _is, 
                                                             org.omg.CORBA.portable.ResponseHandler handler)
  {
    float _arg_result = balance ();
    org.omg.CORBA.portable.OutputStream _output = handler.createReply();
    _output.write_float(_arg_result);
    return _output;
  }

  private org.omg.CORBA.portable.OutputStream _invoke_credit(org.omg.CORBA.portable.InputStream _is, 
                                                            org.omg.CORBA.portable.ResponseHandler handler)
  {
    // The argument is read before the call, in the order the client wrote it.
    float arg0_in = _is.read_float();
    credit (arg0_in);
    // The reply is created only after credit returns, so an exception from credit leaves no reply
    // here; the void result gives an empty body.
    org.omg.CORBA.portable.OutputStream _output = handler.createReply();
    return _output;
  }

  private org.omg.CORBA.portable.OutputStream _invoke_debit(org.omg.CORBA.portable.InputStream _is, 
                                                           org.omg.CORBA.portable.ResponseHandler handler)
  {
    float arg0_in = _is.read_float();
    debit (arg0_in);
    org.omg.CORBA.portable.OutputStream _output = handler.createReply();
    return _output;
  }


  // Type-specific CORBA::Object operations
  public abstract void credit ( float amount );
  public abstract void debit ( float amount );
  public abstract float balance ( );
}
