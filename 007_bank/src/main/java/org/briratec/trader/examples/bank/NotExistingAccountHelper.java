package org.briratec.trader.examples.bank;

/**
 * Raised by get_account when the bank holds no account with the given id.
 */

public class NotExistingAccountHelper
{
  private static org.omg.CORBA.TypeCode _tc = null;

  private final static String _id = "IDL:org/briratec/trader/examples/bank/NotExistingAccount:1.0";

  public static void insert (org.omg.CORBA.Any any, NotExistingAccount s)
  {
    any.insert_Streamable (new NotExistingAccountHolder (s));
  }

  public static NotExistingAccount extract (org.omg.CORBA.Any any)
  {
    if (!any.type().equivalent (type ()))
      throw new org.omg.CORBA.MARSHAL ();
    return read (any.create_input_stream ());
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_tc == null)
    {
      // The exception has no members.
      org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init ();
      _tc = orb.create_exception_tc (id (), "NotExistingAccount", new org.omg.CORBA.StructMember[0]);
    }
    return _tc;
  }

  public static String id ()
  {
    return _id;
  }

  public static NotExistingAccount read (org.omg.CORBA.portable.InputStream istream)
  {
    // An exception with no members is encoded as its repository id alone.
    if (!istream.read_string ().equals (id ()))
      throw new org.omg.CORBA.MARSHAL ();
    return new NotExistingAccount ();
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, NotExistingAccount value)
  {
    ostream.write_string (id ());
  }

}
