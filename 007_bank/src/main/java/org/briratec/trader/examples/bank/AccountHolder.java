package org.briratec.trader.examples.bank;

/**
 * An account is used to retrieve the balance at a specific
 * account.
 */

public final class AccountHolder
	implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null until set by a constructor or read by _read.
   */
  public Account value;

  public AccountHolder ()
  {
  }

  public AccountHolder (Account initial)
  {
    value = initial;
  }

  public void _read (org.omg.CORBA.portable.InputStream istream)
  {
    // Replaces value with the reference read through AccountHelper.read.
    value = AccountHelper.read (istream);
  }

  public void _write (org.omg.CORBA.portable.OutputStream ostream)
  {
    AccountHelper.write (ostream, value);
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return AccountHelper.type ();
  }

}
