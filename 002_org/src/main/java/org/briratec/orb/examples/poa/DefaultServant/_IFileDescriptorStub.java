/*
 * Client-side proxy for IFileDescriptor. Each operation first asks _is_local. For a remote target
 * it marshals the arguments into a request, invokes it, and decodes the reply. For a colocated
 * target it calls the servant directly between _servant_preinvoke and _servant_postinvoke. In both
 * paths a signal to redo the call is handled by calling the same method again with the same
 * arguments.
 */
package org.briratec.orb.examples.poa.DefaultServant;

public class _IFileDescriptorStub
  extends org.omg.CORBA.portable.ObjectImpl
  implements IFileDescriptor
{
  /**
   * The single repository id this stub stands for, matching IFileDescriptorHelper.id().
   */
  static final String[] _ids_list =
  {
    "IDL:org/briratec/orb/examples/poa/DefaultServant/IFileDescriptor:1.0"
  };

  public String[] _ids()
  {
    return _ids_list;
  }

  /**
   * Passed to _servant_preinvoke so the ORB can check that a colocated servant implements the
   * operations interface.
   */
  private final static Class _opsClass = IFileDescriptorOperations.class;

  public int write(byte[] buffer)
  {
    // Remote path: _request opens a request that expects a response, the arguments follow, and
    // _invoke sends it and returns the reply stream.
    if (!_is_local())
    {
      org.omg.CORBA.portable.InputStream _input = null;
      try
      {
        org.omg.CORBA.portable.OutputStream _output = null;
        _output = _request("write", true);
        org.briratec.orb.examples.poa.DefaultServant.IFileDescriptorPackage.DataBufferHelper.write(_output, buffer);
        _input = _invoke(_output);
        int _arg_ret = _input.read_long();
        return _arg_ret;
      }
      catch (org.omg.CORBA.portable.RemarshalException _exception)
      {
        // RemarshalException asks for the request to be sent again; the method calls itself, and
        // this repeats until a reply or another exception arrives.
        return write(buffer);
      }
      catch (org.omg.CORBA.portable.ApplicationException _exception)
      {
        // The interface declares no user exceptions, so any ApplicationException becomes UNKNOWN
        // carrying its repository id.
        String _exception_id = _exception.getId();
        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _exception_id);
      }
      finally
      {
        // Runs on every exit, including with a null stream when the request failed before a reply
        // was received.
        _releaseReply(_input);
      }
    }
    else
    {
      // Colocated path: a null ServantObject means the servant can't be used directly this time,
      // so the call restarts and _is_local is checked again.
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("write", _opsClass);
      if (_so == null)
      {
        return write(buffer);
      }
      IFileDescriptorOperations  _self = (IFileDescriptorOperations) _so.servant;
      try
      {
        return _self.write(buffer);
      }
      finally
      {
        // Every successful preinvoke must be paired with postinvoke, even when the servant throws.
        _servant_postinvoke(_so);
      }
    }
  }

  public byte[] read(int num_bytes)
  {
    if (!_is_local())
    {
      org.omg.CORBA.portable.InputStream _input = null;
      try
      {
        org.omg.CORBA.portable.OutputStream _output = null;
        _output = _request("read", true);
        // num_bytes is sent as an IDL long, and the reply is decoded as a DataBuffer sequence.
        _output.write_long(num_bytes);
        _input = _invoke(_output);
        byte[] _arg_ret = org.briratec.orb.examples.poa.DefaultServant.IFileDescriptorPackage.DataBufferHelper.read(_input);
        return _arg_ret;
      }
      catch (org.omg.CORBA.portable.RemarshalException _exception)
      {
        return read(num_bytes);
      }
      catch (org.omg.CORBA.portable.ApplicationException _exception)
      {
        String _exception_id = _exception.getId();
        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _exception_id);
      }
      finally
      {
        _releaseReply(_input);
      }
    }
    else
    {
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("read", _opsClass);
      if (_so == null)
      {
        return read(num_bytes);
      }
      IFileDescriptorOperations  _self = (IFileDescriptorOperations) _so.servant;
      try
      {
        return _self.read(num_bytes);
      }
      finally
      {
        _servant_postinvoke(_so);
      }
    }
  }

  public void destroy()
  {
    if (!_is_local())
    {
      org.omg.CORBA.portable.InputStream _input = null;
      try
      {
        org.omg.CORBA.portable.OutputStream _output = null;
        _output = _request("destroy", true);
        // destroy returns nothing, so the reply stream is only released and never read.
        _input = _invoke(_output);
      }
      catch (org.omg.CORBA.portable.RemarshalException _exception)
      {
        destroy();
      }
      catch (org.omg.CORBA.portable.ApplicationException _exception)
      {
        String _exception_id = _exception.getId();
        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _exception_id);
      }
      finally
      {
        _releaseReply(_input);
      }
    }
    else
    {
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("destroy", _opsClass);
      if (_so == null) 
      {
        destroy();
        // The return keeps the direct call below from running again after the retry has already
        // done the work.
        return;
      }
      IFileDescriptorOperations  _self = (IFileDescriptorOperations) _so.servant;
      try
      {
        _self.destroy();
      }
      finally
      {
        _servant_postinvoke(_so);
      }
    }
  }

}
