/*
 * Converts IFileDescriptor object references to and from CORBA Any values and portable streams,
 * and narrows plain CORBA references to the interface. type() builds the interface TypeCode from
 * the repository id on first use and reuses it after that; insert and extract use it to tag and
 * check Any contents. read passes the stub class to the stream, so incoming references come back
 * as _IFileDescriptorStub. narrow wraps a foreign reference's delegate in a new stub once a type
 * check passes.
 */
package org.briratec.orb.examples.poa.DefaultServant;

public class IFileDescriptorHelper
{
  public static void insert(org.omg.CORBA.Any any, IFileDescriptor value)
  {
    any.insert_Object(value, type());
  }

  public static IFileDescriptor extract(org.omg.CORBA.Any any)
  {
    // A TypeCode mismatch is reported as MARSHAL before any extraction is tried.
    if (!any.type().equivalent(type()))
      throw new org.omg.CORBA.MARSHAL();
    try
    {
      return IFileDescriptorHelper.narrow(any.extract_Object());
    }
    catch (org.omg.CORBA.BAD_PARAM e)
    {
      // narrow's BAD_PARAM for a reference of the wrong type is rethrown as MARSHAL with the same
      // message, so callers of extract see a single exception kind.
      throw new org.omg.CORBA.MARSHAL(e.getMessage());
    }
  }

  private static org.omg.CORBA.TypeCode _tc = null;

  public static org.omg.CORBA.TypeCode type()
  {
    if (_tc == null)
    {
      // The no-argument ORB.init() returns the singleton ORB, which only serves here as a TypeCode
      // factory.
      org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
      _tc = orb.create_interface_tc(IFileDescriptorHelper.id(), "IFileDescriptor");
    }
    return _tc;
  }

  private static final String _id = "IDL:org/briratec/orb/examples/poa/DefaultServant/IFileDescriptor:1.0";

  public static String id()
  {
    return _id;
  }

  public static IFileDescriptor read(org.omg.CORBA.portable.InputStream istream)
  {
    return(IFileDescriptor)istream.read_Object(_IFileDescriptorStub.class);
  }

  public static void write(org.omg.CORBA.portable.OutputStream ostream, IFileDescriptor value)
  {
    ostream.write_Object((org.omg.CORBA.portable.ObjectImpl)value);
  }

  public static IFileDescriptor narrow(org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof IFileDescriptor)
      return (IFileDescriptor)obj;
    else if (obj._is_a(id()))
    {
      _IFileDescriptorStub stub = new _IFileDescriptorStub();
      stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
      return stub;
    }

    throw new org.omg.CORBA.BAD_PARAM();
  }

  public static IFileDescriptor unchecked_narrow(org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof IFileDescriptor)
      return (IFileDescriptor)obj;
    else {
      // No _is_a check is made here, so a reference of another type still becomes a stub and any
      // mismatch only shows when an operation is invoked.
      _IFileDescriptorStub stub = new _IFileDescriptorStub();
      stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
      return stub;
    }

  }

}
