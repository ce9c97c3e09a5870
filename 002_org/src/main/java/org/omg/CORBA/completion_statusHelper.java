package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * This class facilitates the basic operations of the corresponding class.
 * See also {@link org.omg.CORBA.completion_status}: on the wire it is an enum, a long.
 */
public class completion_statusHelper
{
  private static TypeCode _tc = null;

  public static TypeCode type()
  {
    if (_tc == null)
      {
        _tc = ORB.init().create_enum_tc(id(), "completion_status",
          new String[] { "COMPLETED_YES", "COMPLETED_NO", "COMPLETED_MAYBE" });
      }
    return _tc;
  }

  public static String id()
  {
    return "IDL:omg.org/CORBA/completion_status:1.0";
  }

  public static completion_status read(InputStream in)
  {
    return completion_status.from_int(in.read_long());
  }

  public static void write(OutputStream out, completion_status value)
  {
    out.write_long(value.value());
  }
}
