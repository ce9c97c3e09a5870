/*
 * Streamable holder for a NotExistingAccount in an Any: _read and _write delegate to
 * NotExistingAccountHelper and _type returns its TypeCode.
 */
package org.briratec.trader.examples.bank;

/**
 * Raised by get_account when the bank holds no account with the given id.
 */

public final class NotExistingAccountHolder
	implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null until set or read.
   */
  public NotExistingAccount value;

  public NotExistingAccountHolder ()
  {
  }

  public NotExistingAccountHolder (NotExistingAccount initial)
  {
    value = initial;
  }

  public void _read (org.omg.CORBA.portable.InputStream istream)
  {
    value = NotExistingAccountHelper.read (istream);
  }

  public void _write (org.omg.CORBA.portable.OutputStream ostream)
  {
    NotExistingAccountHelper.write (ostream, value);
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return NotExistingAccountHelper.type ();
  }

}
