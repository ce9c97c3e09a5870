/*
 * Holds a RequestStartTimePolicy reference in value, set by the constructors. Every Streamable
 * method throws NO_IMPLEMENT, so the holder never touches a stream and never reports a TypeCode.
 */
package org.omg.Messaging;

public final class RequestStartTimePolicyHolder implements org.omg.CORBA.portable.Streamable
{
  public RequestStartTimePolicy value = null;

  public RequestStartTimePolicyHolder ()
  {
  }

  public RequestStartTimePolicyHolder (RequestStartTimePolicy initialValue)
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
