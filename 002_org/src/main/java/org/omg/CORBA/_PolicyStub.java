/*
 * Client-side proxy for a CORBA Policy object. Each of its three operations either marshals a
 * request through the ORB and reads the reply, or, when the target lives in the same process,
 * calls the servant directly through PolicyOperations. Every method runs the same loop, which
 * re-sends on RemarshalException and checks locality again when no local servant is obtained.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

/**
 * The stub for CORBA policy object.
 */
public class _PolicyStub extends ObjectImpl
  implements Policy
{
  // Constructors

  /** _Stub constructor. */
  public _PolicyStub()
    {
      super();
    } // constructor

  /**
   * Repository IDs returned by _ids(); this stub lists only the Policy interface.
   */
  static final String[] _ids_list =
    {
      "IDL:omg.org/CORBA/Policy:1.0"
    };

  /** Return an array containing the IDs of the interfaces that this
   *  stub supports.
   */
  public String[] _ids() { return _ids_list; }

  /**
   * Passed to _servant_preinvoke so that a collocated servant is looked up as a PolicyOperations,
   * which the casts below depend on.
   */
  private static final Class _opsClass = PolicyOperations.class;

  /** Get the type of this policy. */
  public int policy_type()
  {
    // The loop ends only by returning a result or by throwing; both retry paths go back to the
    // locality test.
    while (true)
      {
        if (!_is_local())
          {
            InputStream _input = null;
            try
              {
                // The attribute is read as an operation named with the _get_ prefix; true requests
                // a reply, since the value comes back in it.
                OutputStream _output = _request("_get_policy_type", true);
                _input = _invoke(_output);
                int _arg_ret = PolicyTypeHelper.read(_input);
                return _arg_ret;
              }
            catch (RemarshalException _exception)
              {
                // The ORB asked for the request to be sent again, so the whole call restarts from
                // the locality test.
                continue;
              }
            catch (ApplicationException _exception)
              {
                String _exception_id = _exception.getId();
                // A user exception is not expected here, so it is turned into the system exception
                // UNKNOWN carrying its repository ID.
                throw new UNKNOWN(
                      "Unexpected User Exception: " + _exception_id
                    );
              }
            finally
              {
                // Runs on success and on failure; _input is still null if _invoke did not return.
                _releaseReply(_input);
              }
          }
        // Collocated path: a null result means direct dispatch is not available, so the loop
        // decides again.
        ServantObject _so = _servant_preinvoke("_get_policy_type", _opsClass);
        if (_so == null)
          {
            continue;
          }
        PolicyOperations _self = (PolicyOperations) _so.servant;
        try
          {
              return _self.policy_type();
          }
        finally
          {
            // Paired with the successful preinvoke even when the servant throws.
            _servant_postinvoke(_so);
          }
      }
  }

  /** Copy the policy. */
  public Policy copy()
  {
    while (true)
      {
        if (!_is_local())
          {
            InputStream _input = null;
            try
              {
                OutputStream _output = _request("copy", true);
                _input = _invoke(_output);
                Policy _arg_ret = PolicyHelper.read(_input);
                return _arg_ret;
              }
            catch (RemarshalException _exception)
              {
                continue;
              }
            catch (ApplicationException _exception)
              {
                String _exception_id = _exception.getId();
                throw new UNKNOWN(
                  "Unexpected User Exception: " + _exception_id
                );
              }
            finally
              {
                _releaseReply(_input);
              }
          }
        ServantObject _so = _servant_preinvoke("copy", _opsClass);
        if (_so == null)
          {
            continue;
          }
        PolicyOperations _self = (PolicyOperations) _so.servant;
        try
          {
              return _self.copy();
          }
        finally
          {
            _servant_postinvoke(_so);
          }
      }
  }

  /** Destroy the policy. */
  public void destroy()
  {
    while (true)
      {
        if (!_is_local())
          {
            InputStream _input = null;
            try
              {
                OutputStream _output = _request("destroy", true);
                _input = _invoke(_output);
                // destroy has no result, so the reply is only awaited and then released in
                // finally.
                return;
              }
            catch (RemarshalException _exception)
              {
                continue;
              }
            catch (ApplicationException _exception)
              {
                String _exception_id = _exception.getId();
                throw new UNKNOWN(
                      "Unexpected User Exception: " + _exception_id
                    );
              }
            finally
              {
                _releaseReply(_input);
              }
          }
        ServantObject _so = _servant_preinvoke("destroy", _opsClass);
        if (_so == null)
          {
            continue;
          }
        PolicyOperations _self = (PolicyOperations) _so.servant;
        try
          {
              _self.destroy();
              return;
          }
        finally
          {
            _servant_postinvoke(_so);
          }
      }
  }
}
