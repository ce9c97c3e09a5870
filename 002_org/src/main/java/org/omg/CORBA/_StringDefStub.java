package org.omg.CORBA;

import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

/**
 * A stub class for the string definition.
 */
public class _StringDefStub extends ObjectImpl
  implements StringDef
{
  /**
   * Get the array of IDs, where this stub is applicable.
   * @return an array, containing the type IDs of the string definition
   * and of the interfaces it extends.
   */
  public String [] _ids()
  {
    // The list runs from the most derived type to the interfaces it inherits.
    return _ids_list;
  }

  // The type IDs for the CORBA interface repository.
  static final String [] _ids_list =
    {
      "IDL:omg.org/CORBA/StringDef:1.0",
      "IDL:omg.org/CORBA/IDLType:1.0",
      "IDL:omg.org/CORBA/IRObject:1.0",
    };

  /**
   * An attribute with the class that provides basic string
   * definition operations.
   */
  private static final Class _opsClass = StringDefOperations.class;
  
  
  /**
   * Get the maximum length of string.
   * 
   * @return Specifies the maximum length of the string (will be zero 
   * for unbounded strings).
   */
  public int bound()
  {
    // try..catch flow control for remote invocation
    while (true)
      {
        // Locality is checked again on every pass, so a retry after a failed local preinvoke may
        // take the remote path instead.
        if (!_is_local())
          {
            InputStream $in = null;
            try
              {
                // Attributes travel as operations named with a _get_ or _set_ prefix, and the
                // second argument asks for a reply.
                OutputStream $out = _request("_get_bound", true);
                $in = _invoke($out);
                // IDL ulong maps to a signed int, so a bound above 2147483647 comes back negative,
                // and zero means unbounded.
                return $in.read_ulong();
              }
            catch (RemarshalException $rm)
              {
                // The ORB asked for the request to be built again, for example after a location
                // forward, so the whole call is repeated.
                continue;
              }
            catch (ApplicationException $ex)
              {
                String $id = $ex.getId();
                // None of these operations declares a user exception, so any that arrives is
                // reported as the system exception UNKNOWN with its repository id.
                throw new UNKNOWN("Unexpected User Exception: " + $id);
              }
            finally
              {
                // This runs on both return and retry, and $in is still null if the call failed
                // before a reply was read.
                _releaseReply($in);
              }
          }
        else
          {
            ServantObject $so = _servant_preinvoke("_get_bound", _opsClass);
            // No local servant is available at this moment, so loop and decide again.
            if ($so == null) // Reinvoke.
              continue;
            StringDefOperations $self = (StringDefOperations) $so.servant;
            try
              {
                return $self.bound();
              }
            finally
              {
                // Every successful preinvoke must be paired with this call, even when the servant
                // throws.
                _servant_postinvoke($so);
              }
          }
      }
  }

  /**
   * Set the maximum length of string.
   *
   * @param a_bound is the maximum length. If it is set to zero, the string is
   * unbounded.
   */
  public void bound(int a_bound)
  {
    // try..catch flow control for remote invocation
    while (true)
      {
        if (!_is_local())
          {
            InputStream $in = null;
            try
              {
                OutputStream $out = _request("_set_bound", true);
                // The value is sent as unsigned, so -1 goes out as 4294967295.
                $out.write_ulong(a_bound);
                // The reply has no body but is kept so that the finally block can release it.
                $in = _invoke($out);
                return;
              }
            catch (RemarshalException $rm)
              {
                continue;
              }
            catch (ApplicationException $ex)
              {
                String $id = $ex.getId();
                throw new UNKNOWN("Unexpected User Exception: " + $id);
              }
            finally
              {
                _releaseReply($in);
              }
          }
        else
          {
            ServantObject $so = _servant_preinvoke("_set_bound", _opsClass);
            if ($so == null) // Reinvoke.
              continue;
            StringDefOperations $self = (StringDefOperations) $so.servant;
            try
              {
                $self.bound(a_bound);
                return;
              }
            finally
              {
                _servant_postinvoke($so);
              }
          }
      }
  }
  
  /**
   * Get the type code of the implementing data type.
   */
  public TypeCode type()
  {
    // try..catch flow control for remote invocation
    while (true)
      {
        if (!_is_local())
          {
            InputStream $in = null;
            try
              {
                OutputStream $out = _request("_get_type", true);
                $in = _invoke($out);
                return $in.read_TypeCode();
              }
            catch (RemarshalException $rm)
              {
                continue;
              }
            catch (ApplicationException $ex)
              {
                String $id = $ex.getId();
                throw new UNKNOWN("Unexpected User Exception: " + $id);
              }
            finally
              {
                _releaseReply($in);
              }
          }
        else
          {
            ServantObject $so = _servant_preinvoke("_get_type", _opsClass);
            if ($so == null) // Reinvoke.
              continue;
            IDLTypeOperations $self = (IDLTypeOperations) $so.servant;
            try
              {
                return $self.type();
              }
            finally
              {
                _servant_postinvoke($so);
              }
          }
      }
  }

  /**
   * Get the interface repository definition kind for this object.
   * 
   * @return the kind constant, specific for the string definition in the
   * {@link DefinitionKind}.
   */
  public DefinitionKind def_kind()
  {
    // try..catch flow control for remote invocation
    while (true)
      {
        if (!_is_local())
          {
            InputStream $in = null;
            try
              {
                OutputStream $out = _request("_get_def_kind", true);
                $in = _invoke($out);
                return DefinitionKindHelper.read($in);
              }
            catch (RemarshalException $rm)
              {
                continue;
              }
            catch (ApplicationException $ex)
              {
                String $id = $ex.getId();
                throw new UNKNOWN("Unexpected User Exception: " + $id);
              }
            finally
              {
                _releaseReply($in);
              }
          }
        else
          {
            ServantObject $so = _servant_preinvoke("_get_def_kind", _opsClass);
            if ($so == null) // Reinvoke.
              continue;
            IRObjectOperations $self = (IRObjectOperations) $so.servant;
            try
              {
                return $self.def_kind();
              }
            finally
              {
                _servant_postinvoke($so);
              }
          }
      }
  }

  /**
   * Request the interface repository to destroy this object and all the
   * dependant objects. This method is applicable to any interface repository
   * object, not just the data types.
   */
  public void destroy()
  {
    // try..catch flow control for remote invocation
    while (true)
      {
        if (!_is_local())
          {
            InputStream $in = null;
            try
              {
                // The destroy call is a plain operation, so its name has no accessor prefix.
                OutputStream $out = _request("destroy", true);
                $in = _invoke($out);
                return;
              }
            catch (RemarshalException $rm)
              {
                continue;
              }
            catch (ApplicationException $ex)
              {
                String $id = $ex.getId();
                throw new UNKNOWN("Unexpected User Exception: " + $id);
              }
            finally
              {
                _releaseReply($in);
              }
          }
        else
          {
            ServantObject $so = _servant_preinvoke("destroy", _opsClass);
            if ($so == null) // Reinvoke.
              continue;
            IRObjectOperations $self = (IRObjectOperations) $so.servant;
            try
              {
                $self.destroy();
                return;
              }
            finally
              {
                _servant_postinvoke($so);
              }
          }
      }
  }


}
