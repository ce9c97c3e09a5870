/*
 * Server-side skeleton for Bank: a subclass supplies create_account and get_account, and the ORB
 * calls _invoke with the operation name. _invoke dispatches by name to a private method. That
 * method reads the string id, calls the abstract operation and writes the resulting Account
 * reference through AccountHelper. get_account's NotExistingAccount is turned into an exception
 * reply instead of escaping.
 */
package org.briratec.trader.examples.bank;

/**
 * To create a new account, a bank object is needed.
 */

public abstract class BankPOA
	extends org.omg.PortableServer.Servant
	implements BankOperations, org.omg.CORBA.portable.InvokeHandler
{
  public Bank _this()
  {
    return BankHelper.narrow(_this_object());
  }

  public Bank _this(org.omg.CORBA.ORB orb)
  {
    return BankHelper.narrow(_this_object(orb));
  }

  /**
   * Must match BankHelper's id so _is_a checks against Bank succeed.
   */
  private static String[] _ids_list =
  {
    "IDL:org/briratec/trader/examples/bank/Bank:1.0"
  };

  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    return _ids_list;
  }

  public final org.omg.CORBA.portable.OutputStream _invoke (String opName,
                                                            org.omg.CORBA.portable.InputStream _is,
                                                            org.omg.CORBA.portable.ResponseHandler handler)
  {
    // Only these two names are accepted; any other raises BAD_OPERATION naming the operation.
    if (opName.equals("create_account"))
    {
      return _invoke_create_account(_is, handler);
    }
    else if (opName.equals("get_account"))
    {
      return _invoke_get_account(_is, handler);
    }
    else
      throw new org.omg.CORBA.BAD_OPERATION(opName);
  }

  private org.omg.CORBA.portable.OutputStream _invoke_create_account(org.omg.CORBA.portable.InputStream _is, 
                                                            org.omg.CORBA.portable.ResponseHandler handler)
  {
    // The account id is the only argument and is read first.
    String arg0_in = _is.read_string();
    Account _arg_result = create_account (arg0_in);
    org.omg.CORBA.portable.OutputStream _output = handler.createReply();
    // The reply body is the created Account reference, marshalled as an object reference.
    AccountHelper.write(_output, _arg_result);
    return _output;
  }

  private org.omg.CORBA.portable.OutputStream _invoke_get_account(org.omg.CORBA.portable.InputStream _is, 
                                                            org.omg.CORBA.portable.ResponseHandler handler)
  {
    String arg0_in = _is.read_string();
    // Assigned in both branches, so exactly one reply is returned.
    org.omg.CORBA.portable.OutputStream _output;
    try
    {
      Account _arg_result = get_account (arg0_in);
      _output = handler.createReply();
      AccountHelper.write(_output, _arg_result);
    }
    catch (NotExistingAccount _exception)
    {
      // A missing account yields an exception reply carrying the marshalled NotExistingAccount;
      // other exceptions are not caught here.
      _output = handler.createExceptionReply();
      NotExistingAccountHelper.write(_output, _exception);
      
    }
    return _output;
  }


  // Type-specific CORBA::Object operations
  public abstract Account create_account ( String id );
  /**
   * Implementations signal an unknown id with NotExistingAccount, which the dispatcher turns into
   * an exception reply.
   */
  public abstract Account get_account ( String id ) 
		throws NotExistingAccount
	;
}
