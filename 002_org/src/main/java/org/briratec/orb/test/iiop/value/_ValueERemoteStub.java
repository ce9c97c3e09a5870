/*
 * Client-side proxy for the ValueERemote interface, whose one operation, print, is sent two ways:
 * as a marshalled request when the servant is remote, or as a direct call wrapped in
 * _servant_preinvoke and _servant_postinvoke when it is colocated. A RemarshalException or a null
 * ServantObject sends control back to the top of the loop to choose again.
 */
package org.briratec.orb.test.iiop.value;

public class _ValueERemoteStub extends org.omg.CORBA.portable.ObjectImpl implements org.briratec.orb.test.iiop.value.ValueERemote
{
    static final String[] _ids_list =
    {
        "IDL:briratec.org/orb/test/iiop/value/ValueERemote:1.0"
    };
    
    public String[] _ids()
    {
        return _ids_list;
    }
    
    private final static Class _opsClass = org.briratec.orb.test.iiop.value.ValueERemoteOperations.class;
    
    public void print()
    {
        while(true)
        {
            org.omg.CORBA.portable.InputStream _try_input = null;
            if (!this._is_local())
            {
                try
                {
                    org.omg.CORBA.portable.OutputStream _output = this._request("print", true);
                    // print has no arguments and no result, so the reply is awaited only for
                    // completion or an exception and is never read; returning here still runs
                    // _releaseReply.
                    _try_input = this._invoke(_output);
                    return;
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
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("print", _opsClass);
                if (_so == null)
                {
                    continue;
                }
                org.briratec.orb.test.iiop.value.ValueERemoteOperations _self = (org.briratec.orb.test.iiop.value.ValueERemoteOperations) _so.servant;
                try
                {
                    // The servant's print runs directly, and any exception it throws propagates
                    // after postinvoke.
                    _self.print();
                    return;
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }
    
} // class _ValueERemoteStub
