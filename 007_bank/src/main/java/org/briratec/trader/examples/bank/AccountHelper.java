/*
 * Converts between generic CORBA values and the Account interface: it puts references into and
 * takes them out of an Any, reads and writes them on portable streams, and narrows plain object
 * references. extract first compares the Any's type code with type(), then narrows the extracted
 * object and reports a narrowing failure as MARSHAL. References read from a stream are built as
 * _AccountStub, and narrow wraps a foreign reference in a new stub that shares its delegate.
 */
package org.briratec.trader.examples.bank;

/**
 * An account is used to retrieve the balance at a specific
 * account.
 */

public class AccountHelper
{
  /**
   * Built on the first call to type() and reused by every later call.
   */
  private static org.omg.CORBA.TypeCode _tc = null;

  private final static String _id = "IDL:org/briratec/trader/examples/bank/Account:1.0";

  public static void insert (org.omg.CORBA.Any any, Account s)
  {
    any.insert_Object (s, type ());
  }

  public static Account extract (org.omg.CORBA.Any any)
  {
    // A type mismatch raises MARSHAL before anything is extracted.
    if (!any.type().equivalent (type ()))
      throw new org.omg.CORBA.MARSHAL ();
    try
    {
      return narrow (any.extract_Object ());
    }
    catch (org.omg.CORBA.BAD_PARAM pEx)
    {
      // narrow throws BAD_PARAM when the object does not support the Account id, so extract only
      // ever fails with MARSHAL.
      throw new org.omg.CORBA.MARSHAL (pEx.getMessage ());
    }
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_tc == null)
    {
      // The argument-free ORB.init() is used here only as a factory for the interface type code.
      org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init ();
      _tc = orb.create_interface_tc (id (), "Account");
    }
    return _tc;
  }

  public static String id ()
  {
    return _id;
  }

  public static Account read (org.omg.CORBA.portable.InputStream istream)
  {
    // The stream builds the incoming reference as an _AccountStub.
    return (Account)istream.read_Object (_AccountStub.class);
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, Account value)
  {
    ostream.write_Object ((org.omg.CORBA.portable.ObjectImpl)value);
  }

  /**
   * Narrow CORBA::Object to Account
   */
  public static Account narrow (org.omg.CORBA.Object obj)
  {
    // null maps to null and an object that already implements Account is returned as is; otherwise
    // _is_a asks the target, possibly remotely, whether it supports the Account id, and a yes
    // gives a new stub sharing the same delegate.
    if (obj == null)
      return null;
    else if (obj instanceof Account)
      return (Account)obj;
    else if (obj._is_a (id ()))
    {
      _AccountStub stub = new _AccountStub ();
      stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
      return stub;
    }
    else
      throw new org.omg.CORBA.BAD_PARAM ();
  }

  /**
   * Untyped Narrow CORBA::Object to Account
   */
  public static Account unchecked_narrow (org.omg.CORBA.Object obj)
  {
    // Skips the _is_a check, so there is no round trip, and an object of another type is still
    // wrapped.
    if (obj == null)
      return null;
    else if (obj instanceof Account)
      return (Account)obj;
    else
    {
      _AccountStub stub = new _AccountStub ();
      stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
      return stub;
    }
  }

}
