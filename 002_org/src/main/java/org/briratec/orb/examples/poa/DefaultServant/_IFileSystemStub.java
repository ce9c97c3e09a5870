/*
 * Client-side proxy for IFileSystem. open marshals the file name and flags for a remote target, or
 * calls a colocated servant directly between preinvoke and postinvoke. A remarshal request, or a
 * null ServantObject, makes open call itself again with the same arguments. Any
 * ApplicationException becomes UNKNOWN, because the interface declares no user exceptions.
 */
package org.briratec.orb.examples.poa.DefaultServant;

public class _IFileSystemStub
  extends org.omg.CORBA.portable.ObjectImpl
  implements IFileSystem
{
  static final String[] _ids_list =
  {
    "IDL:org/briratec/orb/examples/poa/DefaultServant/IFileSystem:1.0"
  };

  public String[] _ids()
  {
    return _ids_list;
  }

  private final static Class _opsClass = IFileSystemOperations.class;

  public IFileDescriptor open(String file_name, int flags)
  {
    if (!_is_local())
    {
      org.omg.CORBA.portable.InputStream _input = null;
      try
      {
        org.omg.CORBA.portable.OutputStream _output = null;
        _output = _request("open", true);
        // The write order must match the skeleton's read order: name string first, then flags as
        // an IDL long.
        _output.write_string(file_name);
        _output.write_long(flags);
        _input = _invoke(_output);
        // The reference is decoded through IFileDescriptorHelper.read, so the caller gets an
        // _IFileDescriptorStub for the server's descriptor.
        IFileDescriptor _arg_ret = IFileDescriptorHelper.read(_input);
        return _arg_ret;
      }
      catch (org.omg.CORBA.portable.RemarshalException _exception)
      {
        return open(file_name, flags);
      }
      catch (org.omg.CORBA.portable.ApplicationException _exception)
      {
        String _exception_id = _exception.getId();
        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _exception_id);
      }
      finally
      {
        // Releases the reply on every exit, even when none was received.
        _releaseReply(_input);
      }
    }
    else
    {
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("open", _opsClass);
      if (_so == null)
      {
        return open(file_name, flags);
      }
      IFileSystemOperations  _self = (IFileSystemOperations) _so.servant;
      try
      {
        return _self.open(file_name, flags);
      }
      finally
      {
        // Paired with the preinvoke above on every return or exception from the servant.
        _servant_postinvoke(_so);
      }
    }
  }

}
