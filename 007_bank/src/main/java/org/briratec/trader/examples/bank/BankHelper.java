/*
 * Converts between generic CORBA values and the Bank interface: it puts references into and takes
 * them out of an Any, reads and writes them on portable streams, and narrows plain object
 * references. extract checks the Any's type code before narrowing, and reports a failed narrow as
 * MARSHAL. Stream reads and checked narrowing both yield _BankStub instances sharing the original
 * delegate.
 */
package org.briratec.trader.examples.bank;

/**
 * To create a new account, a bank object is needed.
 */

public class BankHelper
{
  /**
   * Created lazily by type() and reused afterwards.
   */
  private static org.omg.CORBA.TypeCode _tc = null;

  private final static String _id = "IDL:org/briratec/trader/examples/bank/Bank:1.0";

  public static void insert (org.omg.CORBA.Any any, Bank s)
  {
    any.insert_Object (s, type ());
  }

  public static Bank extract (org.omg.CORBA.Any any)
  {
    // A type mismatch raises MARSHAL before extraction.
    if (!any.type().equivalent (type ()))
      throw new org.omg.CORBA.MARSHAL ();
    try
    {
      return narrow (any.extract_Object ());
    }
    catch (org.omg.CORBA.BAD_PARAM pEx)
    {
      // A BAD_PARAM from narrow is rethrown as MARSHAL with the same message.
      throw new org.omg.CORBA.MARSHAL (pEx.getMessage ());
    }
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_tc == null)
    {
      // The default ORB is only needed to build the interface type code.
      org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init ();
      _tc = orb.create_interface_tc (id (), "Bank");
    }
    return _tc;
  }

  public static String id ()
  {
    return _id;
  }

  public static Bank read (org.omg.CORBA.portable.InputStream istream)
  {
    // Incoming references are materialised as _BankStub.
    return (Bank)istream.read_Object (_BankStub.class);
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, Bank value)
  {
    ostream.write_Object ((org.omg.CORBA.portable.ObjectImpl)value);
  }

  /**
   * Narrow CORBA::Object to Bank
   */
  public static Bank narrow (org.omg.CORBA.Object obj)
  {
    // null gives null and a local Bank is returned unchanged; otherwise _is_a confirms the Bank id
    // before a stub is built around the same delegate, else BAD_PARAM.
    if (obj == null)
      return null;
    else if (obj instanceof Bank)
      return (Bank)obj;
    else if (obj._is_a (id ()))
    {
      _BankStub stub = new _BankStub ();
      stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
      return stub;
    }
    else
      throw new org.omg.CORBA.BAD_PARAM ();
  }

  /**
   * Untyped Narrow CORBA::Object to Bank
   */
  public static Bank unchecked_narrow (org.omg.CORBA.Object obj)
  {
    // Wraps without asking the target its type, avoiding a remote _is_a call.
    if (obj == null)
      return null;
    else if (obj instanceof Bank)
      return (Bank)obj;
    else
    {
      _BankStub stub = new _BankStub ();
      stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
      return stub;
    }
  }

}
