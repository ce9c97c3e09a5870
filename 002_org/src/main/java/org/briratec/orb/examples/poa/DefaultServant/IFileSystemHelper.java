/*
 * Converts IFileSystem references to and from Any values and portable streams, and narrows generic
 * object references to IFileSystem. The TypeCode is created once from the repository id and cached
 * in _tc for insert, extract and the holder. read asks the stream for a _IFileSystemStub, and
 * narrow gives a foreign reference a typed stub only after _is_a confirms the id. unchecked_narrow
 * skips that check.
 */
package org.briratec.orb.examples.poa.DefaultServant;

public class IFileSystemHelper
{
  public static void insert(org.omg.CORBA.Any any, IFileSystem value)
  {
    any.insert_Object(value, type());
  }

  public static IFileSystem extract(org.omg.CORBA.Any any)
  {
    // extract first compares TypeCodes and fails with MARSHAL if the Any holds something else.
    if (!any.type().equivalent(type()))
      throw new org.omg.CORBA.MARSHAL();
    try
    {
      return IFileSystemHelper.narrow(any.extract_Object());
    }
    catch (org.omg.CORBA.BAD_PARAM e)
    {
      // A BAD_PARAM raised by narrow is turned into MARSHAL, keeping its message.
      throw new org.omg.CORBA.MARSHAL(e.getMessage());
    }
  }

  private static org.omg.CORBA.TypeCode _tc = null;

  public static org.omg.CORBA.TypeCode type()
  {
    if (_tc == null)
    {
      // The singleton ORB from ORB.init() is only used to build the interface TypeCode.
      org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
      _tc = orb.create_interface_tc(IFileSystemHelper.id(), "IFileSystem");
    }
    return _tc;
  }

  private static final String _id = "IDL:org/briratec/orb/examples/poa/DefaultServant/IFileSystem:1.0";

  public static String id()
  {
    return _id;
  }

  public static IFileSystem read(org.omg.CORBA.portable.InputStream istream)
  {
    return(IFileSystem)istream.read_Object(_IFileSystemStub.class);
  }

  public static void write(org.omg.CORBA.portable.OutputStream ostream, IFileSystem value)
  {
    ostream.write_Object((org.omg.CORBA.portable.ObjectImpl)value);
  }

  public static IFileSystem narrow(org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof IFileSystem)
      return (IFileSystem)obj;
    else if (obj._is_a(id()))
    {
      // The new stub shares the delegate of the checked reference, so both reach the same target
      // object.
      _IFileSystemStub stub = new _IFileSystemStub();
      stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
      return stub;
    }

    // Reached only when the reference is non-null, not already an IFileSystem, and fails _is_a.
    throw new org.omg.CORBA.BAD_PARAM();
  }

  public static IFileSystem unchecked_narrow(org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof IFileSystem)
      return (IFileSystem)obj;
    else {
      // Without an _is_a check, a reference of any other type still becomes a stub, and any
      // mismatch only appears on the first call.
      _IFileSystemStub stub = new _IFileSystemStub();
      stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
      return stub;
    }

  }

}
