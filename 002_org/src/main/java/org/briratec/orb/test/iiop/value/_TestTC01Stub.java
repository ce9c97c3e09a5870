/*
 * Client-side proxy for the TestTC01 interface: each operation either marshals its arguments into
 * a CORBA request and unmarshals the reply, or calls the servant directly when it lives in the
 * same ORB. Every method runs the same loop. _is_local picks the path. The remote path goes
 * through _request, _invoke, a typed read and _releaseReply, and the local path wraps a direct
 * call in _servant_preinvoke and _servant_postinvoke. A RemarshalException on the remote path, or
 * a null ServantObject on the local path, restarts the loop so the path is chosen again. Apart
 * from the delegate inherited from ObjectImpl, the only shared state is the repository-id list and
 * the operations class used for local dispatch.
 */
package org.briratec.orb.test.iiop.value;

/**
 * All transport calls used below (_is_local, _request, _invoke, _releaseReply, _servant_preinvoke,
 * _servant_postinvoke) go through the delegate ObjectImpl holds, so none of these methods can work
 * until the ORB has set that delegate on the instance.
 */
public class _TestTC01Stub extends org.omg.CORBA.portable.ObjectImpl implements org.briratec.orb.test.iiop.value.TestTC01
{
    /**
     * The single repository id this reference reports through _ids; the ORB reads this list when
     * it needs the interface type of the reference, for example for is_a checks.
     */
    static final String[] _ids_list =
    {
        "IDL:briratec.org/orb/test/iiop/value/TestTC01:1.0"
    };
    
    /**
     * Returns the shared static array itself rather than a copy, so every instance of the stub
     * hands out the same array object.
     */
    public String[] _ids()
    {
        return _ids_list;
    }
    
    /**
     * Expected servant type passed to _servant_preinvoke; the local path casts the returned
     * servant to TestTC01Operations, so a colocated servant that does not implement it makes that
     * cast throw ClassCastException.
     */
    private final static Class _opsClass = org.briratec.orb.test.iiop.value.TestTC01Operations.class;
    
    /**
     * Sends an Any to the target and returns the Any it sends back. Remotely the value goes out
     * with write_any, which carries the Any's TypeCode together with its contents, and the reply
     * is read with read_any; locally the same Any object is handed straight to the servant.
     */
    public org.omg.CORBA.Any echo_any(org.omg.CORBA.Any val_any)
    {
        // The loop ends only by returning or throwing; each pass re-evaluates locality and builds
        // a fresh request, which is how both retry cases below are handled.
        while(true)
        {
            // Declared inside the loop and still null until _invoke returns, so the finally block
            // releases only this pass's reply, and passes null when the request failed before any
            // reply arrived.
            org.omg.CORBA.portable.InputStream _try_input = null;
            if (!this._is_local())
            {
                try
                {
                    // The boolean true asks for a response, which is why the code can go on to
                    // read a return value; the operation name string is what the server side
                    // dispatches on.
                    org.omg.CORBA.portable.OutputStream _output = this._request("echo_any", true);
                    _output.write_any(val_any);
                    // Sends the request and blocks for the reply; a reply carrying a user
                    // exception surfaces as ApplicationException, and a request the ORB needs to
                    // send again surfaces as RemarshalException.
                    _try_input = this._invoke(_output);
                    // The reply is read with the reader that matches the declared return type, in
                    // the same order the server wrote it.
                    org.omg.CORBA.Any _arg_ret = _try_input.read_any();
                    return _arg_ret;
                }
                catch (org.omg.CORBA.portable.RemarshalException _exception)
                {
                        // retry
                }
                catch (org.omg.CORBA.portable.ApplicationException _exception)
                {
                        // echo_any declares no user exceptions, so any ApplicationException is
                        // unexpected; only its repository id is kept, and it is rethrown as the
                        // system exception UNKNOWN after the finally block releases the reply.
                        String _exception_id = _exception.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _exception_id);
                }
                finally
                {
                        // Runs on every exit from the try, including a return, a
                        // RemarshalException retry and a rethrown UNKNOWN, so no pass leaves a
                        // reply stream held.
                        this._releaseReply(_try_input);
                }
            }
            else
            {
                // Asks the delegate for the colocated servant, checked against _opsClass; every
                // non-null result must be matched by a _servant_postinvoke once the call ends,
                // which the finally below ensures.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("echo_any", _opsClass);
                // A null result means the servant cannot be called directly right now, so the loop
                // starts over and asks _is_local again, which may now send the call down the
                // remote path.
                if (_so == null)
                {
                    continue;
                }
                // The servant is used only through the operations interface, so the local call
                // never touches a stream and the argument is not marshalled.
                org.briratec.orb.test.iiop.value.TestTC01Operations _self = (org.briratec.orb.test.iiop.value.TestTC01Operations) _so.servant;
                try
                {
                    // Exceptions thrown by the servant propagate unchanged from here, unlike the
                    // remote path, where a user exception id is turned into UNKNOWN.
                    return _self.echo_any(val_any);
                }
                finally
                {
                    // Releases what _servant_preinvoke obtained even when the servant throws,
                    // keeping each preinvoke matched with exactly one postinvoke.
                    _servant_postinvoke(_so);
                }
            }
        }
    }
    
    /**
     * Round-trips a TypeCode: remotely it is written with write_TypeCode and read back with
     * read_TypeCode, and locally the same TypeCode object goes to the servant. Retry handling and
     * exception mapping work as in echo_any.
     */
    public org.omg.CORBA.TypeCode echo_TypeCode(org.omg.CORBA.TypeCode val_tc)
    {
        while(true)
        {
            org.omg.CORBA.portable.InputStream _try_input = null;
            if (!this._is_local())
            {
                try
                {
                    org.omg.CORBA.portable.OutputStream _output = this._request("echo_TypeCode", true);
                    // The TypeCode is the only body written, so the server must read exactly one
                    // TypeCode for this operation name.
                    _output.write_TypeCode(val_tc);
                    _try_input = this._invoke(_output);
                    // The result is a TypeCode newly unmarshalled from the reply, not the object
                    // that was passed in, so callers comparing with the argument should use
                    // TypeCode equality rather than reference identity.
                    org.omg.CORBA.TypeCode _arg_ret = _try_input.read_TypeCode();
                    return _arg_ret;
                }
                catch (org.omg.CORBA.portable.RemarshalException _exception)
                {
                        // retry
                }
                catch (org.omg.CORBA.portable.ApplicationException _exception)
                {
                        String _exception_id = _exception.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _exception_id);
                }
                finally
                {
                        this._releaseReply(_try_input);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("echo_TypeCode", _opsClass);
                if (_so == null)
                {
                    // Same fallback as in echo_any: a null ServantObject sends control back to the
                    // top of the loop to pick the path again.
                    continue;
                }
                org.briratec.orb.test.iiop.value.TestTC01Operations _self = (org.briratec.orb.test.iiop.value.TestTC01Operations) _so.servant;
                try
                {
                    return _self.echo_TypeCode(val_tc);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }
    
    /**
     * Echoes a LongBox value. Both directions of marshalling go through LongBoxHelper, so the wire
     * form of the boxed value, including how a null box is encoded, is decided by that helper and
     * not by this method.
     */
    public org.briratec.orb.examples.obv.valuebox.LongBox echo_longBox(org.briratec.orb.examples.obv.valuebox.LongBox val_lbox)
    {
        while(true)
        {
            org.omg.CORBA.portable.InputStream _try_input = null;
            if (!this._is_local())
            {
                try
                {
                    org.omg.CORBA.portable.OutputStream _output = this._request("echo_longBox", true);
                    // The helper writes onto the request stream obtained just above; it must be
                    // the only thing written before _invoke, matching what the server reads for
                    // echo_longBox.
                    org.briratec.orb.examples.obv.valuebox.LongBoxHelper.write(_output, val_lbox);
                    _try_input = this._invoke(_output);
                    // The reply is decoded by the same helper that encoded the argument, so sender
                    // and receiver agree on the boxed form.
                    org.briratec.orb.examples.obv.valuebox.LongBox _arg_ret = org.briratec.orb.examples.obv.valuebox.LongBoxHelper.read(_try_input);
                    return _arg_ret;
                }
                catch (org.omg.CORBA.portable.RemarshalException _exception)
                {
                        // retry
                }
                catch (org.omg.CORBA.portable.ApplicationException _exception)
                {
                        String _exception_id = _exception.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _exception_id);
                }
                finally
                {
                        this._releaseReply(_try_input);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("echo_longBox", _opsClass);
                if (_so == null)
                {
                    continue;
                }
                org.briratec.orb.test.iiop.value.TestTC01Operations _self = (org.briratec.orb.test.iiop.value.TestTC01Operations) _so.servant;
                try
                {
                    // Locally the LongBox object passes straight to the servant, with no helper
                    // involved.
                    return _self.echo_longBox(val_lbox);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }
    
    /**
     * The argument and result are plain int arrays, yet they are written and read through
     * LongSeqBoxHelper, so on the wire they travel as that boxed sequence type; an empty array is
     * still sent as a sequence of length zero through the same helper.
     */
    public int[] echo_longBoxSeq(int[] val_seq)
    {
        while(true)
        {
            org.omg.CORBA.portable.InputStream _try_input = null;
            if (!this._is_local())
            {
                try
                {
                    org.omg.CORBA.portable.OutputStream _output = this._request("echo_longBoxSeq", true);
                    // LongSeqBoxHelper.write takes the int array directly, so the boxing exists
                    // only in the encoding and not as a Java wrapper object.
                    org.briratec.orb.examples.obv.valuebox.LongSeqBoxHelper.write(_output, val_seq);
                    _try_input = this._invoke(_output);
                    int[] _arg_ret = org.briratec.orb.examples.obv.valuebox.LongSeqBoxHelper.read(_try_input);
                    return _arg_ret;
                }
                catch (org.omg.CORBA.portable.RemarshalException _exception)
                {
                        // retry
                }
                catch (org.omg.CORBA.portable.ApplicationException _exception)
                {
                        String _exception_id = _exception.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _exception_id);
                }
                finally
                {
                        this._releaseReply(_try_input);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("echo_longBoxSeq", _opsClass);
                if (_so == null)
                {
                    continue;
                }
                org.briratec.orb.test.iiop.value.TestTC01Operations _self = (org.briratec.orb.test.iiop.value.TestTC01Operations) _so.servant;
                try
                {
                    // Locally the caller's array is passed to the servant and the servant's array
                    // comes back, with no marshalling in between.
                    return _self.echo_longBoxSeq(val_seq);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }
    
    /**
     * Sends an integer selector and returns whatever value type the server chooses for it, as a
     * java.io.Serializable.
     */
    public java.io.Serializable get_value(int type)
    {
        while(true)
        {
            org.omg.CORBA.portable.InputStream _try_input = null;
            if (!this._is_local())
            {
                try
                {
                    org.omg.CORBA.portable.OutputStream _output = this._request("get_value", true);
                    // The int selector is written as an IDL long, which is 32 bits like Java int,
                    // so no range is lost.
                    _output.write_long(type);
                    _try_input = this._invoke(_output);
                    // read_value exists only on the CORBA_2_3 stream class, so the reply stream is
                    // cast; an ORB that returns a plain portable.InputStream here makes the cast
                    // throw ClassCastException. The concrete class of the result is found from the
                    // value encoded in the reply, so the caller has to cast it.
                    java.io.Serializable _arg_ret = ((org.omg.CORBA_2_3.portable.InputStream) _try_input).read_value();
                    return _arg_ret;
                }
                catch (org.omg.CORBA.portable.RemarshalException _exception)
                {
                        // retry
                }
                catch (org.omg.CORBA.portable.ApplicationException _exception)
                {
                        String _exception_id = _exception.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _exception_id);
                }
                finally
                {
                        this._releaseReply(_try_input);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_value", _opsClass);
                if (_so == null)
                {
                    continue;
                }
                org.briratec.orb.test.iiop.value.TestTC01Operations _self = (org.briratec.orb.test.iiop.value.TestTC01Operations) _so.servant;
                try
                {
                    return _self.get_value(type);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }
    
    /**
     * Like get_value, but the declared result is ValueA, so ValueAHelper.read unmarshals the reply
     * instead of the generic read_value, and the result needs no cast.
     */
    public org.briratec.orb.test.iiop.value.ValueA get_value_a(int type)
    {
        while(true)
        {
            org.omg.CORBA.portable.InputStream _try_input = null;
            if (!this._is_local())
            {
                try
                {
                    org.omg.CORBA.portable.OutputStream _output = this._request("get_value_a", true);
                    // The selector is the only request body, written as a 32-bit long, exactly as
                    // in get_value.
                    _output.write_long(type);
                    _try_input = this._invoke(_output);
                    org.briratec.orb.test.iiop.value.ValueA _arg_ret = org.briratec.orb.test.iiop.value.ValueAHelper.read(_try_input);
                    return _arg_ret;
                }
                catch (org.omg.CORBA.portable.RemarshalException _exception)
                {
                        // retry
                }
                catch (org.omg.CORBA.portable.ApplicationException _exception)
                {
                        String _exception_id = _exception.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _exception_id);
                }
                finally
                {
                        this._releaseReply(_try_input);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_value_a", _opsClass);
                if (_so == null)
                {
                    continue;
                }
                org.briratec.orb.test.iiop.value.TestTC01Operations _self = (org.briratec.orb.test.iiop.value.TestTC01Operations) _so.servant;
                try
                {
                    // Locally the selector goes straight to the servant's get_value_a and its
                    // ValueA is returned as is.
                    return _self.get_value_a(type);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }
    
    /**
     * Fetches a ValueB. The operation takes no arguments, so nothing is written to the request
     * stream before _invoke, and only the reply is decoded, by ValueBHelper.
     */
    public org.briratec.orb.test.iiop.value.ValueB get_value_b()
    {
        while(true)
        {
            org.omg.CORBA.portable.InputStream _try_input = null;
            if (!this._is_local())
            {
                try
                {
                    org.omg.CORBA.portable.OutputStream _output = this._request("get_value_b", true);
                    _try_input = this._invoke(_output);
                    // The helper reads the whole value from the reply; its encoding of ValueB must
                    // match what the server side writes.
                    org.briratec.orb.test.iiop.value.ValueB _arg_ret = org.briratec.orb.test.iiop.value.ValueBHelper.read(_try_input);
                    return _arg_ret;
                }
                catch (org.omg.CORBA.portable.RemarshalException _exception)
                {
                        // retry
                }
                catch (org.omg.CORBA.portable.ApplicationException _exception)
                {
                        String _exception_id = _exception.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _exception_id);
                }
                finally
                {
                        this._releaseReply(_try_input);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_value_b", _opsClass);
                if (_so == null)
                {
                    continue;
                }
                org.briratec.orb.test.iiop.value.TestTC01Operations _self = (org.briratec.orb.test.iiop.value.TestTC01Operations) _so.servant;
                try
                {
                    return _self.get_value_b();
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }
    
    /**
     * Fetches a ValueC with an empty request body; ValueCHelper decodes the reply. Retry and
     * exception handling follow echo_any.
     */
    public org.briratec.orb.test.iiop.value.ValueC get_value_c()
    {
        while(true)
        {
            org.omg.CORBA.portable.InputStream _try_input = null;
            if (!this._is_local())
            {
                try
                {
                    org.omg.CORBA.portable.OutputStream _output = this._request("get_value_c", true);
                    _try_input = this._invoke(_output);
                    // If the reply does not hold a ValueC in the form ValueCHelper expects, the
                    // failure comes from the helper's read and is not caught here, apart from the
                    // finally releasing the reply.
                    org.briratec.orb.test.iiop.value.ValueC _arg_ret = org.briratec.orb.test.iiop.value.ValueCHelper.read(_try_input);
                    return _arg_ret;
                }
                catch (org.omg.CORBA.portable.RemarshalException _exception)
                {
                        // retry
                }
                catch (org.omg.CORBA.portable.ApplicationException _exception)
                {
                        String _exception_id = _exception.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _exception_id);
                }
                finally
                {
                        this._releaseReply(_try_input);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_value_c", _opsClass);
                if (_so == null)
                {
                    continue;
                }
                org.briratec.orb.test.iiop.value.TestTC01Operations _self = (org.briratec.orb.test.iiop.value.TestTC01Operations) _so.servant;
                try
                {
                    return _self.get_value_c();
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }
    
    /**
     * Fetches a ValueD with no arguments; ValueDHelper reads the result from the reply, and the
     * local path returns the servant's own ValueD object.
     */
    public org.briratec.orb.test.iiop.value.ValueD get_value_d()
    {
        while(true)
        {
            org.omg.CORBA.portable.InputStream _try_input = null;
            if (!this._is_local())
            {
                try
                {
                    org.omg.CORBA.portable.OutputStream _output = this._request("get_value_d", true);
                    _try_input = this._invoke(_output);
                    org.briratec.orb.test.iiop.value.ValueD _arg_ret = org.briratec.orb.test.iiop.value.ValueDHelper.read(_try_input);
                    return _arg_ret;
                }
                catch (org.omg.CORBA.portable.RemarshalException _exception)
                {
                        // retry
                }
                catch (org.omg.CORBA.portable.ApplicationException _exception)
                {
                        String _exception_id = _exception.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _exception_id);
                }
                finally
                {
                        this._releaseReply(_try_input);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_value_d", _opsClass);
                if (_so == null)
                {
                    // A null ServantObject restarts the loop here too, so a servant that stops
                    // being usable locally is next reached through the remote path if _is_local
                    // now reports false.
                    continue;
                }
                org.briratec.orb.test.iiop.value.TestTC01Operations _self = (org.briratec.orb.test.iiop.value.TestTC01Operations) _so.servant;
                try
                {
                    return _self.get_value_d();
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }
    
    /**
     * Returns a ValueERemote, the interface _ValueERemoteStub in this package implements; the
     * reply is decoded by ValueERemoteHelper, which decides what Java object stands for the
     * result.
     */
    public org.briratec.orb.test.iiop.value.ValueERemote get_value_e_remote()
    {
        while(true)
        {
            org.omg.CORBA.portable.InputStream _try_input = null;
            if (!this._is_local())
            {
                try
                {
                    org.omg.CORBA.portable.OutputStream _output = this._request("get_value_e_remote", true);
                    _try_input = this._invoke(_output);
                    // No arguments are sent, so the reply holds only this result.
                    org.briratec.orb.test.iiop.value.ValueERemote _arg_ret = org.briratec.orb.test.iiop.value.ValueERemoteHelper.read(_try_input);
                    return _arg_ret;
                }
                catch (org.omg.CORBA.portable.RemarshalException _exception)
                {
                        // retry
                }
                catch (org.omg.CORBA.portable.ApplicationException _exception)
                {
                        String _exception_id = _exception.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _exception_id);
                }
                finally
                {
                        this._releaseReply(_try_input);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_value_e_remote", _opsClass);
                if (_so == null)
                {
                    continue;
                }
                org.briratec.orb.test.iiop.value.TestTC01Operations _self = (org.briratec.orb.test.iiop.value.TestTC01Operations) _so.servant;
                try
                {
                    return _self.get_value_e_remote();
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }
    
    /**
     * Fetches a ValueE and, like the value getters above, sends no arguments; ValueE and
     * ValueEHelper are named without a package because they sit in this one. Unlike
     * get_value_e_remote, the result is decoded by ValueEHelper.
     */
    public ValueE get_value_e()
    {
        while(true)
        {
            org.omg.CORBA.portable.InputStream _try_input = null;
            if (!this._is_local())
            {
                try
                {
                    org.omg.CORBA.portable.OutputStream _output = this._request("get_value_e", true);
                    _try_input = this._invoke(_output);
                    // The reply is decoded with ValueEHelper, the helper for the type this method
                    // returns.
                    ValueE _arg_ret = ValueEHelper.read(_try_input);
                    return _arg_ret;
                }
                catch (org.omg.CORBA.portable.RemarshalException _exception)
                {
                        // retry
                }
                catch (org.omg.CORBA.portable.ApplicationException _exception)
                {
                        String _exception_id = _exception.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _exception_id);
                }
                finally
                {
                        this._releaseReply(_try_input);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_value_e", _opsClass);
                if (_so == null)
                {
                    continue;
                }
                org.briratec.orb.test.iiop.value.TestTC01Operations _self = (org.briratec.orb.test.iiop.value.TestTC01Operations) _so.servant;
                try
                {
                    return _self.get_value_e();
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }
    
    /**
     * Fetches a ValueF with an empty request body; ValueFHelper reads the reply and the local path
     * returns the servant's own object.
     */
    public org.briratec.orb.test.iiop.value.ValueF get_value_f()
    {
        while(true)
        {
            org.omg.CORBA.portable.InputStream _try_input = null;
            if (!this._is_local())
            {
                try
                {
                    org.omg.CORBA.portable.OutputStream _output = this._request("get_value_f", true);
                    _try_input = this._invoke(_output);
                    // Decoding is entirely up to ValueFHelper; a failure while reading propagates
                    // after the finally releases the reply.
                    org.briratec.orb.test.iiop.value.ValueF _arg_ret = org.briratec.orb.test.iiop.value.ValueFHelper.read(_try_input);
                    return _arg_ret;
                }
                catch (org.omg.CORBA.portable.RemarshalException _exception)
                {
                        // retry
                }
                catch (org.omg.CORBA.portable.ApplicationException _exception)
                {
                        String _exception_id = _exception.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _exception_id);
                }
                finally
                {
                        this._releaseReply(_try_input);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_value_f", _opsClass);
                if (_so == null)
                {
                    continue;
                }
                org.briratec.orb.test.iiop.value.TestTC01Operations _self = (org.briratec.orb.test.iiop.value.TestTC01Operations) _so.servant;
                try
                {
                    return _self.get_value_f();
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }
    
    /**
     * Fetches a ValueG with no arguments; ValueGHelper reads the reply. Control flow matches the
     * other argument-free getters.
     */
    public org.briratec.orb.test.iiop.value.ValueG get_value_g()
    {
        while(true)
        {
            org.omg.CORBA.portable.InputStream _try_input = null;
            if (!this._is_local())
            {
                try
                {
                    org.omg.CORBA.portable.OutputStream _output = this._request("get_value_g", true);
                    _try_input = this._invoke(_output);
                    org.briratec.orb.test.iiop.value.ValueG _arg_ret = org.briratec.orb.test.iiop.value.ValueGHelper.read(_try_input);
                    return _arg_ret;
                }
                catch (org.omg.CORBA.portable.RemarshalException _exception)
                {
                        // retry
                }
                catch (org.omg.CORBA.portable.ApplicationException _exception)
                {
                        String _exception_id = _exception.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _exception_id);
                }
                finally
                {
                        this._releaseReply(_try_input);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_value_g", _opsClass);
                if (_so == null)
                {
                    continue;
                }
                org.briratec.orb.test.iiop.value.TestTC01Operations _self = (org.briratec.orb.test.iiop.value.TestTC01Operations) _so.servant;
                try
                {
                    // The local call needs no stream work, so only _servant_postinvoke remains
                    // after the servant returns.
                    return _self.get_value_g();
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Returns java.lang.Object because the reply is read with AbstractBaseHelper, which reads an
     * abstract interface that may arrive either as an object reference or as a value, so the
     * caller must test which kind it received.
     */
    public java.lang.Object get_abstract(int type)
    {
        while(true)
        {
            org.omg.CORBA.portable.InputStream _try_input = null;
            if (!this._is_local())
            {
                try
                {
                    org.omg.CORBA.portable.OutputStream _output = this._request("get_abstract", true);
                    // The selector is sent as a 32-bit long, as in get_value.
                    _output.write_long(type);
                    _try_input = this._invoke(_output);
                    // The CORBA AbstractBaseHelper reads this generic abstract-interface reply.
                    java.lang.Object _arg_ret = org.omg.CORBA.AbstractBaseHelper.read(_try_input);
                    return _arg_ret;
                }
                catch (org.omg.CORBA.portable.RemarshalException _exception)
                {
                        // retry
                }
                catch (org.omg.CORBA.portable.ApplicationException _exception)
                {
                        String _exception_id = _exception.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _exception_id);
                }
                finally
                {
                        this._releaseReply(_try_input);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_abstract", _opsClass);
                if (_so == null)
                {
                    continue;
                }
                org.briratec.orb.test.iiop.value.TestTC01Operations _self = (org.briratec.orb.test.iiop.value.TestTC01Operations) _so.servant;
                try
                {
                    return _self.get_abstract(type);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Typed counterpart of get_abstract: the selector goes out as a long and AbstractAHelper reads
     * an AbstractA, so the caller gets the declared type.
     */
    public org.briratec.orb.test.iiop.value.AbstractA get_abstract_a(int type)
    {
        while(true)
        {
            org.omg.CORBA.portable.InputStream _try_input = null;
            if (!this._is_local())
            {
                try
                {
                    org.omg.CORBA.portable.OutputStream _output = this._request("get_abstract_a", true);
                    _output.write_long(type);
                    _try_input = this._invoke(_output);
                    // How the helper tells a reference from a value in the reply is decided inside
                    // AbstractAHelper, not here.
                    org.briratec.orb.test.iiop.value.AbstractA _arg_ret = org.briratec.orb.test.iiop.value.AbstractAHelper.read(_try_input);
                    return _arg_ret;
                }
                catch (org.omg.CORBA.portable.RemarshalException _exception)
                {
                        // retry
                }
                catch (org.omg.CORBA.portable.ApplicationException _exception)
                {
                        String _exception_id = _exception.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _exception_id);
                }
                finally
                {
                        this._releaseReply(_try_input);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_abstract_a", _opsClass);
                if (_so == null)
                {
                    continue;
                }
                org.briratec.orb.test.iiop.value.TestTC01Operations _self = (org.briratec.orb.test.iiop.value.TestTC01Operations) _so.servant;
                try
                {
                    return _self.get_abstract_a(type);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }


	/**
	 * Asks the server for an array of ValueH; count is only forwarded as a long, and the length of
	 * the result comes from the sequence the server writes, so it need not equal count.
	 */
	public org.briratec.orb.test.iiop.value.ValueH[] get_multiple_valueh(int count)
    {
        while(true)
        {
            org.omg.CORBA.portable.InputStream _try_input = null;
            if (!this._is_local())
            {
                try
                {
                    org.omg.CORBA.portable.OutputStream _output = this._request("get_multiple_valueh", true);
                    _output.write_long(count);
                    _try_input = this._invoke(_output);
                    // ValueHSeqHelper reads the sequence length first and then that many ValueH
                    // entries; a zero length yields an empty array.
                    org.briratec.orb.test.iiop.value.ValueH[] _arg_ret = org.briratec.orb.test.iiop.value.ValueHSeqHelper.read(_try_input);
                    return _arg_ret;
                }
                catch (org.omg.CORBA.portable.RemarshalException _exception)
                {
                        // retry
                }
                catch (org.omg.CORBA.portable.ApplicationException _exception)
                {
                        String _exception_id = _exception.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _exception_id);
                }
                finally
                {
                        this._releaseReply(_try_input);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_multiple_valueh", _opsClass);
                if (_so == null)
                {
                    continue;
                }
                org.briratec.orb.test.iiop.value.TestTC01Operations _self = (org.briratec.orb.test.iiop.value.TestTC01Operations) _so.servant;
                try
                {
                    // Locally the servant's array is returned as is, so its length is whatever the
                    // servant produced for count.
                    return _self.get_multiple_valueh(count);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

} // class _TestTC01Stub
