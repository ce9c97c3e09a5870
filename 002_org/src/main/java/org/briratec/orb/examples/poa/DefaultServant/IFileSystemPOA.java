/*
 * Server-side skeleton for IFileSystem. _invoke receives each request by operation name and sends
 * "open" to _invoke_open, which reads the arguments, calls the abstract open of the subclass, and
 * marshals the returned descriptor into the reply. _this narrows this servant's reference from its
 * POA to IFileSystem.
 */
package org.briratec.orb.examples.poa.DefaultServant;

public abstract class IFileSystemPOA
  extends org.omg.PortableServer.Servant
  implements IFileSystemOperations, org.omg.CORBA.portable.InvokeHandler
{

  public IFileSystem _this()
  {
    return IFileSystemHelper.narrow(_this_object());
  }

  public IFileSystem _this(org.omg.CORBA.ORB orb)
  {
    return IFileSystemHelper.narrow(_this_object(orb));
  }

  private static String[] _ids_list =
  {
    "IDL:org/briratec/orb/examples/poa/DefaultServant/IFileSystem:1.0"
  };

  public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
  {
    return _ids_list;
  }

  public final org.omg.CORBA.portable.OutputStream _invoke(String opName,
                                                           org.omg.CORBA.portable.InputStream _is,
                                                           org.omg.CORBA.portable.ResponseHandler handler)
  {
    // Only "open" is recognised; every other name raises BAD_OPERATION.
    if (opName.equals("open")) {
      return _invoke_open(_is, handler);
    } else {
      throw new org.omg.CORBA.BAD_OPERATION(opName);
    }
  }

  private org.omg.CORBA.portable.OutputStream  _invoke_open(org.omg.CORBA.portable.InputStream _is,
                                                            org.omg.CORBA.portable.ResponseHandler handler)
  {
    // Arguments are read in the order the stub writes them: file name as a string, then flags as
    // an IDL long.
    String arg0_in = _is.read_string();
    int arg1_in = _is.read_long();
    org.briratec.orb.examples.poa.DefaultServant.IFileDescriptor _arg_result = open(arg0_in, arg1_in);
    org.omg.CORBA.portable.OutputStream _output = handler.createReply();
    // The descriptor is written as an object reference, so the client receives a reference to it
    // rather than its state.
    org.briratec.orb.examples.poa.DefaultServant.IFileDescriptorHelper.write(_output,_arg_result);
    return _output;
  }

}
