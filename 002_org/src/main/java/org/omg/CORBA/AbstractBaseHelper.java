package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * This class facilitates the basic operations of the IDL abstract interface base, which maps to
 * java.lang.Object: an object reference or a value, tagged on the wire as either.
 */
public class AbstractBaseHelper
{
  private static TypeCode _tc = null;

  public static TypeCode type()
  {
    if (_tc == null)
      {
        _tc = ORB.init().create_abstract_interface_tc(id(), "AbstractBase");
      }
    return _tc;
  }

  public static String id()
  {
    return "IDL:omg.org/CORBA/AbstractBase:1.0";
  }

  public static java.lang.Object read(InputStream in)
  {
    return ((org.omg.CORBA_2_3.portable.InputStream) in).read_abstract_interface();
  }

  public static void write(OutputStream out, java.lang.Object value)
  {
    ((org.omg.CORBA_2_3.portable.OutputStream) out).write_abstract_interface(value);
  }
}
