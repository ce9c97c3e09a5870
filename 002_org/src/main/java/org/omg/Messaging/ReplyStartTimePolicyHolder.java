/*
 * Keeps a ReplyStartTimePolicy reference in value for parameter passing. Its Streamable methods
 * each throw NO_IMPLEMENT, so it cannot be marshalled, unmarshalled or described by a TypeCode.
 */
package org.omg.Messaging;

public final class ReplyStartTimePolicyHolder implements org.omg.CORBA.portable.Streamable
{
  public ReplyStartTimePolicy value = null;

  public ReplyStartTimePolicyHolder ()
  {
  }

  public ReplyStartTimePolicyHolder (ReplyStartTimePolicy initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    throw new org.omg.CORBA.NO_IMPLEMENT ();
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    throw new org.omg.CORBA.NO_IMPLEMENT ();
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    throw new org.omg.CORBA.NO_IMPLEMENT ();
  }

}
