/*
 * Server-side skeleton for IFileDescriptor. The ORB calls _invoke with the operation name and
 * request stream, and _invoke picks one of three private handlers. Each handler unmarshals the
 * arguments, calls the abstract operation that a subclass supplies, and writes the result into a
 * reply obtained from the response handler. _this obtains a reference for this servant from its
 * POA and narrows it to the typed interface. _all_interfaces reports one repository id, which
 * matches IFileDescriptorHelper.id().
 */
package org.briratec.orb.examples.poa.DefaultServant;

public abstract class IFileDescriptorPOA
  extends org.omg.PortableServer.Servant
  implements IFileDescriptorOperations, org.omg.CORBA.portable.InvokeHandler
{

  public IFileDescriptor _this()
  {
    return IFileDescriptorHelper.narrow(_this_object());
  }

  public IFileDescriptor _this(org.omg.CORBA.ORB orb)
  {
    return IFileDescriptorHelper.narrow(_this_object(orb));
  }

  private static String[] _ids_list =
  {
    "IDL:org/briratec/orb/examples/poa/DefaultServant/IFileDescriptor:1.0"
  };

  public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
  {
    return _ids_list;
  }

  public final org.omg.CORBA.portable.OutputStream _invoke(String opName,
                                                           org.omg.CORBA.portable.InputStream _is,
                                                           org.omg.CORBA.portable.ResponseHandler handler)
  {
    // Names are compared exactly, so an unlisted name, including one that differs only in case,
    // ends in BAD_OPERATION.
    if (opName.equals("destroy")) {
      return _invoke_destroy(_is, handler);
    } else if (opName.equals("read")) {
      return _invoke_read(_is, handler);
    } else if (opName.equals("write")) {
      return _invoke_write(_is, handler);
    } else {
      throw new org.omg.CORBA.BAD_OPERATION(opName);
    }
  }

  private org.omg.CORBA.portable.OutputStream  _invoke_write(org.omg.CORBA.portable.InputStream _is,
                                                             org.omg.CORBA.portable.ResponseHandler handler)
  {
    // The buffer arrives as a DataBuffer sequence, and the int result goes back as an IDL long.
    byte[] arg0_in = org.briratec.orb.examples.poa.DefaultServant.IFileDescriptorPackage.DataBufferHelper.read(_is);
    int _arg_result = write(arg0_in);
    org.omg.CORBA.portable.OutputStream _output = handler.createReply();
    _output.write_long(_arg_result);
    return _output;
  }

  private org.omg.CORBA.portable.OutputStream  _invoke_read(org.omg.CORBA.portable.InputStream _is,
                                                            org.omg.CORBA.portable.ResponseHandler handler)
  {
    // num_bytes is read as an IDL long, and the returned bytes are marshalled back through
    // DataBufferHelper.
    int arg0_in = _is.read_long();
    byte[] _arg_result = read(arg0_in);
    org.omg.CORBA.portable.OutputStream _output = handler.createReply();
    org.briratec.orb.examples.poa.DefaultServant.IFileDescriptorPackage.DataBufferHelper.write(_output,_arg_result);
    return _output;
  }

  private org.omg.CORBA.portable.OutputStream  _invoke_destroy(org.omg.CORBA.portable.InputStream _is,
                                                               org.omg.CORBA.portable.ResponseHandler handler)
  {
    // destroy has no result, but createReply is still called so that an empty reply stream is
    // returned to the ORB.
    destroy();
    org.omg.CORBA.portable.OutputStream _output = handler.createReply();
    return _output;
  }

}
