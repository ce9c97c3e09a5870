/*
 * Client-side proxy for IValueExchange with two void operations, sendLongBox and sendLongSeqBox,
 * which follow the same pattern. In each retry loop, a remote target gets a reply-expecting
 * request with the boxed argument marshalled by LongBoxHelper or LongSeqBoxHelper. A colocated
 * servant is called directly through IValueExchangeOperations between _servant_preinvoke and
 * _servant_postinvoke. Remarshal requests and refused local dispatch restart the loop, and user
 * exceptions become UNKNOWN. IValueExchangeHelper creates these stubs when narrowing or
 * unmarshalling references.
 */
package org.briratec.orb.examples.obv.valuebox;

public class _IValueExchangeStub
    extends org.omg.CORBA.portable.ObjectImpl
    implements IValueExchange
{
    /**
     * Ids returned by _ids(); they must agree with IValueExchangeHelper.id() and the skeleton's
     * list.
     */
    static final String[] _ids_list =
    {
        "IDL:org/briratec/orb/examples/obv/valuebox/IValueExchange:1.0"
    };

    public String[] _ids()
    {
        return _ids_list;
    }

    /**
     * Passed to _servant_preinvoke so the ORB can check that the local servant offers these
     * operations.
     */
    private final static Class _opsClass = IValueExchangeOperations.class;

    public void sendLongBox (org.briratec.orb.examples.obv.valuebox.LongBox box)
    {
        // Exited only through return, break or an exception; each retry re-checks whether the
        // target is local.
        while(true)
        {
        if (!this._is_local())
        {
            org.omg.CORBA.portable.InputStream _input = null;
            try
            {
                // The true flag asks for a reply, so _invoke waits for it and surfaces server
                // errors.
                org.omg.CORBA.portable.OutputStream _output = this._request("sendLongBox", true);
                // The box is written as a value type, with header and body produced through
                // LongBoxHelper's callbacks.
                org.briratec.orb.examples.obv.valuebox.LongBoxHelper.write(_output,box);
                _input = this._invoke(_output);
                return;
                
            }
            catch(org.omg.CORBA.portable.RemarshalException _exception)
            {
                // The ORB requested re-marshalling, for example after a location forward, so the
                // call restarts.
                continue;
            }
            catch(org.omg.CORBA.portable.ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                
                // No user exceptions are declared, so any user exception reply is mapped to a
                // system UNKNOWN carrying its id.
                throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: "+ _exception_id);
            }
            finally
            {
                // Releases the reply on every path; _input is still null when _invoke did not
                // return.
                this._releaseReply(_input);
            }
        }
        else
        {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("sendLongBox", _opsClass);
            // Null means the local servant cannot take this call now, so the loop retries and may
            // go remote.
            if(_so == null)
                continue;
            
            org.briratec.orb.examples.obv.valuebox.IValueExchangeOperations _self = (org.briratec.orb.examples.obv.valuebox.IValueExchangeOperations) _so.servant;
            try
            {
                _self.sendLongBox(box);
            }
            finally
            {
                // Always paired with the preinvoke, even if the servant throws.
                _servant_postinvoke(_so);
            }
            break;

        }
        }

    }

    
    public void sendLongSeqBox (int[] box)
    {
        while(true)
        {
        if (!this._is_local())
        {
            org.omg.CORBA.portable.InputStream _input = null;
            try
            {
                org.omg.CORBA.portable.OutputStream _output = this._request("sendLongSeqBox", true);
                // Writes the array as a boxed sequence: value header, then ulong length, then the
                // elements.
                org.briratec.orb.examples.obv.valuebox.LongSeqBoxHelper.write(_output,box);
                _input = this._invoke(_output);
                return;
                
            }
            catch(org.omg.CORBA.portable.RemarshalException _exception)
            {
                continue;
            }
            catch(org.omg.CORBA.portable.ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                
                throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: "+ _exception_id);
            }
            finally
            {
                this._releaseReply(_input);
            }
        }
        else
        {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("sendLongSeqBox", _opsClass);
            // As in sendLongBox, a null ServantObject sends control back to the local/remote
            // check.
            if(_so == null)
                continue;
            
            org.briratec.orb.examples.obv.valuebox.IValueExchangeOperations _self = (org.briratec.orb.examples.obv.valuebox.IValueExchangeOperations) _so.servant;
            try
            {
                _self.sendLongSeqBox(box);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
            break;

        }
        }

    }

    
} // class _IValueExchangeStub
