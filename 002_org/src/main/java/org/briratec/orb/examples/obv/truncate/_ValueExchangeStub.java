/*
 * Client-side proxy for the ValueExchange interface, whose only operation is sendValueBase. Each
 * call runs in a retry loop. For a remote target it marshals the argument with AValueBaseHelper
 * into a request that expects a reply, then invokes it. For a colocated servant it calls the
 * servant's operations directly, bracketed by preinvoke and postinvoke. A RemarshalException, or a
 * null ServantObject from preinvoke, restarts the loop.
 */
package org.briratec.orb.examples.obv.truncate;

public class _ValueExchangeStub
    extends org.omg.CORBA.portable.ObjectImpl
    implements ValueExchange
{
    /**
     * Repository ids reported by _ids(); the single entry must match the id the server-side
     * interface declares.
     */
    static final String[] _ids_list =
    {
        "IDL:org/briratec/orb/examples/obv/truncate/ValueExchange:1.0"
    };

    public String[] _ids()
    {
        return _ids_list;
    }

    private final static Class _opsClass = ValueExchangeOperations.class;

    public void sendValueBase (org.briratec.orb.examples.obv.truncate.AValueBase value)
    {
        // The loop is left only by return, break or a thrown exception, so a redirected or refused
        // attempt is simply retried from the local/remote decision.
        while(true)
        {
        if (!this._is_local())
        {
            org.omg.CORBA.portable.InputStream _input = null;
            try
            {
                org.omg.CORBA.portable.OutputStream _output = this._request("sendValueBase", true);
                org.briratec.orb.examples.obv.truncate.AValueBaseHelper.write(_output,value);
                _input = this._invoke(_output);
                return;
                
            }
            catch(org.omg.CORBA.portable.RemarshalException _exception)
            {
                // The ORB asks for the request to be marshalled again, for example after a
                // forward, so the whole call restarts.
                continue;
            }
            catch(org.omg.CORBA.portable.ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                
                // sendValueBase declares no user exceptions, so any user exception in the reply is
                // reported as a system UNKNOWN carrying its repository id.
                throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: "+ _exception_id);
            }
            finally
            {
                // Runs on success and on every exception path; _input stays null if _invoke never
                // returned.
                this._releaseReply(_input);
            }
        }
        else
        {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("sendValueBase", _opsClass);
            // A null ServantObject means the local servant cannot serve this call, so the loop
            // re-checks _is_local and may go remote.
            if(_so == null)
                continue;
            
            org.briratec.orb.examples.obv.truncate.ValueExchangeOperations _self = (org.briratec.orb.examples.obv.truncate.ValueExchangeOperations) _so.servant;
            try
            {
                _self.sendValueBase(value);
            }
            finally
            {
                // Pairs with _servant_preinvoke even when the servant throws.
                _servant_postinvoke(_so);
            }
            break;

        }
        }

    }

    
} // class _ValueExchangeStub
