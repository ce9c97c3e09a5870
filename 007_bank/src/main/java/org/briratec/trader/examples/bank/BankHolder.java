/*
 * Holds a Bank reference so it can be passed as a streamable value; _read, _write and _type all
 * delegate to BankHelper.
 */
package org.briratec.trader.examples.bank;

/**
 * To create a new account, a bank object is needed.
 */

public final class BankHolder
	implements org.omg.CORBA.portable.Streamable
{
  /**
   * Filled by _read or a constructor and written unchanged by _write.
   */
  public Bank value;

  public BankHolder ()
  {
  }

  public BankHolder (Bank initial)
  {
    value = initial;
  }

  public void _read (org.omg.CORBA.portable.InputStream istream)
  {
    value = BankHelper.read (istream);
  }

  public void _write (org.omg.CORBA.portable.OutputStream ostream)
  {
    BankHelper.write (ostream, value);
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return BankHelper.type ();
  }

}
