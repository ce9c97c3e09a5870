/*
 * Client-side proxy for a CORBA PrimitiveDef, the interface repository entry describing a built-in
 * type. It has four operations: reading the kind, type and def_kind attributes, and calling
 * destroy. Each one either sends a request through the ORB and decodes the reply, or, for a
 * collocated target, calls the servant directly. All four use the same loop, which retries after
 * RemarshalException or when no local servant is obtained. The static ID list and operations class
 * are the only shared state.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

/**
 * Primitive definition stub.
 */
public class _PrimitiveDefStub extends ObjectImpl
  implements PrimitiveDef
{
  // Constructors

  /** _Stub constructor. */
  public _PrimitiveDefStub()
    {
    } // constructor

  /**
   * IDs for PrimitiveDef followed by its base interfaces IDLType and IRObject, so this stub
   * reports support for all three.
   */
  static final String[] _ids_list =
    {
      "IDL:omg.org/CORBA/PrimitiveDef:1.0",
      "IDL:omg.org/CORBA/IDLType:1.0",
      "IDL:omg.org/CORBA/IRObject:1.0"
    };

  /** Return an array containing the IDs of the interfaces that this
   *  stub supports.
   */
  public String[] _ids() { return _ids_list; }

  /**
   * One lookup class serves every method, including those inherited from IDLType and IRObject; the
   * servant returned for it is cast to whichever operations interface declares the method being
   * called.
   */
  private static final Class _opsClass = PrimitiveDefOperations.class;

  /** Get a primitive definition kind. */
  public PrimitiveKind kind()
  {
    while (true)
      {
        if (!_is_local())
          {
            InputStream _input = null;
            try
              {
                // Attribute reads use the _get_ prefix on the attribute name.
                OutputStream _output = _request("_get_kind", true);
                _input = _invoke(_output);
                // The reply holds a PrimitiveKind enumeration value, decoded by its helper.
                PrimitiveKind _arg_ret = PrimitiveKindHelper.read(_input);
                return _arg_ret;
              }
            catch (RemarshalException _exception)
              {
                // Re-send requested by the ORB; the loop starts the call over.
                continue;
              }
            catch (ApplicationException _exception)
              {
                String _exception_id = _exception.getId();
                // A user exception is not expected from this read, so it is reported as UNKNOWN
                // with the exception's repository ID.
                throw new UNKNOWN(
                      "Unexpected User Exception: " + _exception_id
                    );
              }
            finally
              {
                // Returns the reply stream to the ORB whether decoding succeeded or threw; _input
                // is null if _invoke failed first.
                _releaseReply(_input);
              }
          }
        ServantObject _so = _servant_preinvoke("_get_kind", _opsClass);
        // No local servant was available, so the loop tests locality again.
        if (_so == null)
          continue;
        PrimitiveDefOperations _self = (PrimitiveDefOperations) _so.servant;
        try
          {
              return _self.kind();
          }
        finally
          {
            _servant_postinvoke(_so);
          }
      }
  }

  /**
   * Reads the type attribute inherited from IDLType, which describes the primitive type as a
   * TypeCode.
   */
  public TypeCode type()
  {
    while (true)
      {
        if (!_is_local())
          {
            InputStream _input = null;
            try
              {
                OutputStream _output = _request("_get_type", true);
                _input = _invoke(_output);
                // The TypeCode is read straight from the stream, with no helper involved.
                TypeCode _arg_ret = _input.read_TypeCode();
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
         ServantObject _so = _servant_preinvoke("_get_type", _opsClass);
         if (_so == null)
           {
             continue;
           }
          // The servant was looked up by PrimitiveDefOperations but is called through
          // IDLTypeOperations, since type() is declared there.
          IDLTypeOperations _self = (IDLTypeOperations) _so.servant;
          try
            {
                return _self.type();
            }
          finally
            {
              _servant_postinvoke(_so);
            }
      }
  }

  /** Get a definition kind. */
  public DefinitionKind def_kind()
  {
    while (true)
      {
        if (!_is_local())
          {
            InputStream _input = null;
            try
              {
                // The def_kind attribute comes from IRObject and tells which kind of repository
                // definition this is.
                OutputStream _output = _request("_get_def_kind", true);
                _input = _invoke(_output);
                DefinitionKind _arg_ret = DefinitionKindHelper.read(_input);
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
          ServantObject  _so = _servant_preinvoke("_get_def_kind", _opsClass);
          if (_so == null)
            {
              continue;
            }
          // Called through IRObjectOperations, which declares def_kind.
          IRObjectOperations _self = (IRObjectOperations) _so.servant;
          try
            {
              return _self.def_kind();
            }
          finally
            {
              _servant_postinvoke(_so);
            }
      }
  }

  /**
   * Asks the repository to remove this definition; it has no result to decode.
   */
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
                // The reply is only awaited; finally still releases it.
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
        IRObjectOperations _self = (IRObjectOperations) _so.servant;
        try
          {
              // Local destroy runs on the servant, and postinvoke follows even if it throws.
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
