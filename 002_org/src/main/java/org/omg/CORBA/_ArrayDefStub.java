/*
 * Client proxy for an ArrayDef interface-repository object, offering its length, element_type and
 * element_type_def attributes plus the inherited type, def_kind and destroy. Every method runs the
 * same loop. When the object is not colocated, it marshals a request named after the IDL accessor
 * or operation, invokes it and reads the reply, and it resends after a RemarshalException.
 * Otherwise it obtains a ServantObject through _servant_preinvoke and calls the servant directly.
 * The static _ids_list and _opsClass are shared by all instances, and each local preinvoke is
 * paired with a _servant_postinvoke in a finally block.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

/**
 * Stub half of the ArrayDef mapping: ObjectImpl supplies the delegate-backed helpers (_request,
 * _invoke, _releaseReply, _is_local, _servant_preinvoke) that every method here relies on.
 */
public class _ArrayDefStub
	extends ObjectImpl
	implements org.omg.CORBA.ArrayDef
{
    // Constructors 
    public _ArrayDefStub ()
    {
        super ();
    }

    // Type-specific CORBA::Object operations
    static final String[] _ids_list =
    {
	"IDL:omg.org/CORBA/ArrayDef:1.0",
	"IDL:omg.org/CORBA/IDLType:1.0",
	"IDL:omg.org/CORBA/IRObject:1.0"
    };

    /**
     * Hands back the shared static array itself, so writing into the returned array changes the
     * ids reported by every instance of this stub.
     */
    public String[] _ids ()
    { 
      return _ids_list;
    }

    /**
     * Passed as the expected type to every _servant_preinvoke call, including those for type,
     * def_kind and destroy, which then cast the servant to IDLTypeOperations or
     * IRObjectOperations.
     */
    private static final Class _opsClass = org.omg.CORBA.ArrayDefOperations.class;

    // attribute unsigned long length

    public int length ()
    {
        // Assigned only on the colocated path and read only after the loop breaks, so it is never
        // used while null.
        ServantObject _so;

        // The loop ends only by returning a reply, throwing, or breaking once a local servant is
        // obtained; a remarshal or a null servant sends control around again.
        while (true)
        {
            // Rechecked on every pass, so a retry may take the other path if colocation changed.
            if (!_is_local())
            {
                InputStream _in = null;
                try {
                    // The attribute getter travels as the operation "_get_length"; true asks for a
                    // reply, which is needed because the value comes back in it.
                    final OutputStream _out = _request("_get_length", true);
                    _in = _invoke(_out);
        
                    // Extract the return value from the reply data
                    int _result;
                    // IDL unsigned long is read into a signed Java int, so values above 2147483647
                    // come back negative; for example 4294967295 reads as -1.
                    _result = _in.read_ulong ();
        
                    return _result;
                }
                catch (RemarshalException _exception){
                    // the request has to be sent again
                }
                catch(ApplicationException _exception) {
                    // The attribute declares no user exceptions, so any ApplicationException is
                    // reported as the UNKNOWN system exception carrying the exception's repository
                    // id.
                    final String _exception_id = _exception.getId ();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _exception_id);
                }
                finally
                {
                    // Runs on every exit from the try; _in is still null if _request or _invoke
                    // threw, and _releaseReply is called with it regardless.
                    _releaseReply (_in);
                }
                // Reached only after the RemarshalException catch, because the try either returns
                // and the other catch throws, so the request is rebuilt and resent.
                continue;
            }
            // A null result means the servant could not be used locally; the loop then repeats and
            // checks colocation again instead of failing.
            _so = _servant_preinvoke ("_get_length", _opsClass);
            if (_so != null)
            {
                break;
            }
        }

        // The cast depends on preinvoke having been given _opsClass, so the servant is expected to
        // implement ArrayDefOperations.
        org.omg.CORBA.ArrayDefOperations _self = (org.omg.CORBA.ArrayDefOperations) _so.servant;
        try {
            return  _self.length ();
        } finally {
            // Always paired with the successful preinvoke, even when the servant throws, so the
            // delegate can release what preinvoke set up.
            _servant_postinvoke (_so);
        }
    }

    /**
     * Setter counterpart of length(): sends "_set_length" remotely or calls the servant's setter
     * locally.
     */
    public void length (
        int newLength
    ) {
        ServantObject _so;

        while (true)
        {
            if (!_is_local())
            {
                InputStream _in = null;
                try {
                    // The argument must be written to _out after _request and before _invoke,
                    // because _invoke sends whatever has been marshalled so far.
                    final OutputStream _out = _request("_set_length", true);
                    // Write the newLength parameter
                    _out.write_ulong (newLength);
        
                    // The reply carries no return value, but _in is still assigned so the finally
                    // block releases the reply stream.
                    _in = _invoke(_out);
                    return;
                }
                catch (RemarshalException _exception){
                    // the request has to be sent again
                }
                catch(ApplicationException _exception) {
                    final String _exception_id = _exception.getId ();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _exception_id);
                }
                finally
                {
                    _releaseReply (_in);
                }
                continue;
            }
            // Same local fallback as the getter; a null servant repeats the loop.
            _so = _servant_preinvoke ("_set_length", _opsClass);
            if (_so != null)
            {
                break;
            }
        }

        org.omg.CORBA.ArrayDefOperations _self = (org.omg.CORBA.ArrayDefOperations) _so.servant;
        try {
            _self.length(newLength);
        } finally {
            _servant_postinvoke (_so);
        }
    }

    // attribute TypeCode element_type

    public org.omg.CORBA.TypeCode element_type ()
    {
        ServantObject _so;

        while (true)
        {
            if (!_is_local())
            {
                InputStream _in = null;
                try {
                    // The element type comes back as a TypeCode rather than an object reference.
                    final OutputStream _out = _request("_get_element_type", true);
                    _in = _invoke(_out);
        
                    // Extract the return value from the reply data
                    org.omg.CORBA.TypeCode _result;
                    // Decoded with the stream's built-in TypeCode reader; no helper class is
                    // needed.
                    _result = _in.read_TypeCode ();
        
                    return _result;
                }
                catch (RemarshalException _exception){
                    // the request has to be sent again
                }
                catch(ApplicationException _exception) {
                    final String _exception_id = _exception.getId ();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _exception_id);
                }
                finally
                {
                    _releaseReply (_in);
                }
                continue;
            }
            // The local path uses the same _opsClass, so the servant's element_type() is called
            // directly without marshalling.
            _so = _servant_preinvoke ("_get_element_type", _opsClass);
            if (_so != null)
            {
                break;
            }
        }

        final ArrayDefOperations _self = (ArrayDefOperations) _so.servant;
        try {
            return  _self.element_type ();
        } finally {
            _servant_postinvoke (_so);
        }
    }

    // attribute IDLType element_type_def

    public org.omg.CORBA.IDLType element_type_def(){
        ServantObject _so;

        while (true)
        {
            if (!_is_local())
            {
                InputStream _in = null;
                try {
                    // Unlike element_type, this attribute returns an object reference to the
                    // element's type definition.
                    final OutputStream _out = _request("_get_element_type_def", true);
                    _in = _invoke(_out);
        
                    // Extract the return value from the reply data
                    org.omg.CORBA.IDLType _result;
                    // The reference is decoded by the generated IDLTypeHelper rather than a
                    // primitive stream reader.
                    _result = org.omg.CORBA.IDLTypeHelper.read (_in);
        
                    return _result;
                }
                catch (RemarshalException _exception){
                    // the request has to be sent again
                }
                catch(ApplicationException _exception) {
                    final String _exception_id = _exception.getId ();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _exception_id);
                }
                finally
                {
                    _releaseReply (_in);
                }
                continue;
            }
            _so = _servant_preinvoke ("_get_element_type_def", _opsClass);
            if (_so != null)
            {
                break;
            }
        }

        final ArrayDefOperations _self = (ArrayDefOperations) _so.servant;
        try {
            return  _self.element_type_def ();
        } finally {
            _servant_postinvoke (_so);
        }
    }

    public void element_type_def(org.omg.CORBA.IDLType newType){
        ServantObject _so;

        while (true)
        {
            if (!_is_local())
            {
                InputStream _in = null;
                try {
                    // The new definition is marshalled through IDLTypeHelper.write after the
                    // request header, mirroring how the getter reads it.
                    final OutputStream _out = _request("_set_element_type_def", true);
                    // Write the newType parameter
                    org.omg.CORBA.IDLTypeHelper.write (_out,newType);
         
                    // A void setter, so a successful invoke simply returns; an
                    // ApplicationException still maps to UNKNOWN below.
                    _in = _invoke(_out);
                    return;
                }
                catch (RemarshalException _exception){
                    // the request has to be sent again
                }
                catch(ApplicationException _exception) {
                    final String _exception_id = _exception.getId ();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _exception_id);
                }
                finally
                {
                    _releaseReply (_in);
                }
                continue;
            }
            _so = _servant_preinvoke ("_set_element_type_def", _opsClass);
            if (_so != null)
            {
                break;
            }
        }

        final ArrayDefOperations _self = (ArrayDefOperations) _so.servant;
        try {
            // Locally the IDLType reference is handed straight to the servant, without being
            // marshalled.
            _self.element_type_def(newType);
        } finally {
            _servant_postinvoke (_so);
        }
    }


    //  IDL operations
    // implementation of IDLTypeOperations::_get_type()
  
    public TypeCode type() {
        ServantObject _so;

        while (true)
        {
            if (!_is_local())
            {
                InputStream _in = null;
                try {
                    // Inherited IDLType attribute; it travels under the same "_get_" accessor
                    // naming as the ArrayDef attributes.
                    final OutputStream _out = _request("_get_type", true);
                    _in = _invoke(_out);
        
                    // Extract the return value from the reply data
                    org.omg.CORBA.TypeCode _result;
                    _result = _in.read_TypeCode ();
        
                    return _result;
                }
                catch (RemarshalException _exception){
                    // the request has to be sent again
                }
                catch(ApplicationException _exception) {
                    final String _exception_id = _exception.getId ();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _exception_id);
                }
                finally
                {
                    _releaseReply (_in);
                }
                continue;
            }
            _so = _servant_preinvoke ("_get_type", _opsClass);
            if (_so != null)
            {
                break;
            }
        }

        // type() belongs to IDLType, so the servant is cast to IDLTypeOperations even though
        // preinvoke was given ArrayDefOperations.
        final IDLTypeOperations _self = (IDLTypeOperations) _so.servant;
        try {
            return  _self.type ();
        } finally {
            _servant_postinvoke (_so);
        }
    }
  
    // implementation of IRObjectOperations::_get_def_kind()
  
    public DefinitionKind def_kind(){
        ServantObject _so;

        while (true)
        {
            if (!_is_local())
            {
                InputStream _in = null;
                try {
                    final OutputStream _out = _request("_get_def_kind", true);
                    _in = _invoke(_out);
        
                    // Extract the return value from the reply data
                    DefinitionKind _result;
                    // DefinitionKind is an IDL enum, decoded from the reply by its generated
                    // helper.
                    _result = DefinitionKindHelper.read (_in);
        
                    return _result;
                }
                catch (RemarshalException _exception){
                    // the request has to be sent again
                }
                catch(ApplicationException _exception) {
                    final String _exception_id = _exception.getId ();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _exception_id);
                }
                finally
                {
                    _releaseReply (_in);
                }
                continue;
            }
            _so = _servant_preinvoke ("_get_def_kind", _opsClass);
            if (_so != null)
            {
                break;
            }
        }

        // def_kind comes from IRObject, hence the cast to IRObjectOperations.
        final IRObjectOperations _self = (IRObjectOperations) _so.servant;
        try {
            return  _self.def_kind ();
        } finally {
            _servant_postinvoke (_so);
        }
    }
  
  
    // implementation of IRObjectOperations::destroy()
  
    public void destroy(){
        ServantObject _so;

        while (true)
        {
            if (!_is_local())
            {
                InputStream _in = null;
                try {
                    // destroy is a plain IDL operation rather than an attribute, so its request
                    // name carries no "_get_" or "_set_" prefix; it has no arguments and no
                    // result.
                    final OutputStream _out = _request("destroy", true);
                    _in = _invoke(_out);
                    return;
                }
                catch (RemarshalException _exception){
                    // the request has to be sent again
                }
                catch(ApplicationException _exception) {
                    final String _exception_id = _exception.getId ();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _exception_id);
                }
                finally
                {
                    _releaseReply (_in);
                }
                continue;
            }
            _so = _servant_preinvoke ("destroy", _opsClass);
            if (_so != null)
            {
                break;
            }
        }

        // Locally the call reaches the servant's destroy through IRObjectOperations, and
        // postinvoke still runs if it throws.
        final IRObjectOperations _self = (IRObjectOperations) _so.servant;
        try {
             _self.destroy ();
        } finally {
            _servant_postinvoke (_so);
        }
    }    
}
