/*
 * Client-side proxy: each operation loops until it returns or throws, and on each pass it chooses
 * between a remote request and a direct call on a co-located servant. Remotely it writes the
 * arguments in a fixed order, invokes, reads any result and releases the reply. Locally it gets
 * the servant from _servant_preinvoke, calls it and then calls _servant_postinvoke.
 * CorbalocServiceHelper creates these stubs in read and narrow and attaches a delegate.
 */
package org.briratec.orb.corbaloc;

/**
 * Service API description.
 */

public class _CorbalocServiceStub extends org.omg.CORBA.portable.ObjectImpl
    implements org.briratec.orb.corbaloc.CorbalocService
{


    /**
     * The repository ids _ids reports, matching the helper's id and the skeleton's list, so _is_a
     * on this stub accepts the CorbalocService id.
     */
    static final String[] _ids_list =
    {
        "IDL:orb.briratec.org/corbaloc/CorbalocService:1.1"
    };

    public String[] _ids ()
    {
        return _ids_list;
    }

    /**
     * Passed to _servant_preinvoke so the ORB can confirm a co-located servant implements the
     * operations interface before the cast below.
     */
    private final static Class _opsClass = org.briratec.orb.corbaloc.CorbalocServiceOperations.class;

    /**
     * Method get
     * This method returns an object associated to initRef key.
     * @param initRef the corbaloc string.
     */
    public  org.omg.CORBA.Object get (String initRef)
    {
        // The loop ends only by return or exception; a RemarshalException or a null ServantObject
        // restarts it.
        while(true)
        {
            // Locality is rechecked on every pass, so a retry may take the other path.
            if(!this._is_local())
            {
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                    // The flag true asks for a reply; the name must equal the string the
                    // skeleton's _invoke dispatches on.
                    org.omg.CORBA.portable.OutputStream _output = this._request("get",true);
                    _output.write_string(initRef);
                    // _invoke sends the request and waits for the reply; a RemarshalException here
                    // means the ORB wants the request rebuilt, for example after a location
                    // forward.
                    _input = this._invoke(_output);
                    org.omg.CORBA.Object  _arg_ret = _input.read_Object();
                    return _arg_ret;
                }
                catch(org.omg.CORBA.portable.RemarshalException _exception)
                {
                    // Fall through and retry.
                }
                catch(org.omg.CORBA.portable.ApplicationException _exception)
                {
                    // The interface declares no user exceptions, so any such reply is turned into
                    // UNKNOWN carrying the exception's repository id.
                    String _exception_id = _exception.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
                }
                finally
                {
                    // Runs on every exit, including the retry path; _input is still null when no
                    // reply was obtained.
                    this._releaseReply(_input);
                }
            }
            else
            {
                // Null means the servant cannot be called directly at the moment, and continue
                // retries the whole decision.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get",_opsClass);
                if (_so == null)
                   continue;
                org.briratec.orb.corbaloc.CorbalocServiceOperations _self = (org.briratec.orb.corbaloc.CorbalocServiceOperations) _so.servant;
                try
                {
                    return _self.get(initRef);
                }
                finally
                {
                    // Postinvoke sits in finally so the servant is released even when the
                    // operation throws.
                    _servant_postinvoke(_so);
                }
             }
        }
    }

    /**
     * Method put
     * This method associates an object with a initRef key.
     * @param initRef the initial Reference
     * @param obj object associated to initRef.
     */
    public  void put (String initRef, org.omg.CORBA.Object obj)
    {
        while(true)
        {
            if(!this._is_local())
            {
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream _output = this._request("put",true);
                    _output.write_string(initRef);
                    // String before object, the order the skeleton's _invoke_put reads them.
                    _output.write_Object(obj);
                    _input = this._invoke(_output);
                    // There is no result to read, but finally still releases the reply.
                    return;
                }
                catch(org.omg.CORBA.portable.RemarshalException _exception)
                {
                    // Fall through and retry.
                }
                catch(org.omg.CORBA.portable.ApplicationException _exception)
                {
                    String _exception_id = _exception.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
                }
                finally
                {
                    this._releaseReply(_input);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("put",_opsClass);
                // A null ServantObject sends the loop round again, rechecking locality.
                if (_so == null)
                   continue;
                org.briratec.orb.corbaloc.CorbalocServiceOperations _self = (org.briratec.orb.corbaloc.CorbalocServiceOperations) _so.servant;
                try
                {
                    _self.put(initRef,obj);
                    // Explicit return, since falling out of the try would loop and call put a
                    // second time.
                    return;
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
             }
        }
    }

    /**
     * Method put_object
     * This method registers an object to the corbaloc service using path
     * hint as a directory path.
     * @param object the object to register.
     * @param path a directory path hint.
     */
    public  String put_object (org.omg.CORBA.Object object, String path)
    {
        while(true)
        {
            if(!this._is_local())
            {
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream _output = this._request("put_object",true);
                    // Object before path, the reverse of put; the skeleton reads them in this same
                    // order.
                    _output.write_Object(object);
                    _output.write_string(path);
                    _input = this._invoke(_output);
                    // The returned string comes back from the skeleton's write_string of
                    // put_object's result.
                    String _arg_ret = _input.read_string();
                    return _arg_ret;
                }
                catch(org.omg.CORBA.portable.RemarshalException _exception)
                {
                    // Fall through and retry.
                }
                catch(org.omg.CORBA.portable.ApplicationException _exception)
                {
                    String _exception_id = _exception.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
                }
                finally
                {
                    this._releaseReply(_input);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("put_object",_opsClass);
                if (_so == null)
                   continue;
                org.briratec.orb.corbaloc.CorbalocServiceOperations _self = (org.briratec.orb.corbaloc.CorbalocServiceOperations) _so.servant;
                try
                {
                    // The local path returns the servant's string directly, without marshalling.
                    return _self.put_object(object,path);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
             }
        }
    }

    /**
     * Method resolve
     * This method return an object associated to key.
     * @param key the object key.
     */
    public  org.omg.CORBA.Object resolve (byte[] key)
    {
        while(true)
        {
            if(!this._is_local())
            {
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream _output = this._request("resolve",true);
                    // The key is written as an octet sequence: the length, then the raw bytes.
                    org.omg.CORBA.OctetSeqHelper.write(_output, key);
                    _input = this._invoke(_output);
                    // Whatever reference the servant returned for this key is read back.
                    org.omg.CORBA.Object  _arg_ret = _input.read_Object();
                    return _arg_ret;
                }
                catch(org.omg.CORBA.portable.RemarshalException _exception)
                {
                    // Fall through and retry.
                }
                catch(org.omg.CORBA.portable.ApplicationException _exception)
                {
                    String _exception_id = _exception.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
                }
                finally
                {
                    this._releaseReply(_input);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("resolve",_opsClass);
                if (_so == null)
                   continue;
                org.briratec.orb.corbaloc.CorbalocServiceOperations _self = (org.briratec.orb.corbaloc.CorbalocServiceOperations) _so.servant;
                try
                {
                    return _self.resolve(key);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
             }
        }
    }

    /**
     * Method register
     * This method associates an object with a key.
     * @param key the key.
     * @param obj object associated to key.
     */
    public  void register (byte[] key, org.omg.CORBA.Object obj)
    {
        while(true)
        {
            if(!this._is_local())
            {
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream _output = this._request("register",true);
                    // The key goes first and the object second, matching _invoke_register's read
                    // order.
                    org.omg.CORBA.OctetSeqHelper.write(_output, key);
                    _output.write_Object(obj);
                    _input = this._invoke(_output);
                    return;
                }
                catch(org.omg.CORBA.portable.RemarshalException _exception)
                {
                    // Fall through and retry.
                }
                catch(org.omg.CORBA.portable.ApplicationException _exception)
                {
                    String _exception_id = _exception.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
                }
                finally
                {
                    this._releaseReply(_input);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("register",_opsClass);
                // As in the other operations, a null ServantObject retries from the top of the
                // loop.
                if (_so == null)
                   continue;
                org.briratec.orb.corbaloc.CorbalocServiceOperations _self = (org.briratec.orb.corbaloc.CorbalocServiceOperations) _so.servant;
                try
                {
                    _self.register(key,obj);
                    // This return ends the loop once the local call succeeds.
                    return;
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
             }
        }
    }

}
