/*
 * Holds a RelativeRequestTimeoutPolicy reference in the public value field, which only the
 * constructors set. Every Streamable operation throws NO_IMPLEMENT, so this holder cannot be
 * marshalled, unmarshalled or asked for its TypeCode.
 */
package org.omg.Messaging;

public final class RelativeRequestTimeoutPolicyHolder implements org.omg.CORBA.portable.Streamable
{
  public RelativeRequestTimeoutPolicy value = null;

  public RelativeRequestTimeoutPolicyHolder ()
  {
  }

  public RelativeRequestTimeoutPolicyHolder (RelativeRequestTimeoutPolicy initialValue)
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
