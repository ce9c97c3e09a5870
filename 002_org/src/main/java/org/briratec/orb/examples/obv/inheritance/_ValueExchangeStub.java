/*
 * Client-side proxy for ValueExchange. Each operation loops until it completes. For a remote
 * target it writes the argument into a request and invokes it, retrying on RemarshalException. For
 * a colocated target it gets the servant from the ORB, calls the operation directly and releases
 * the servant afterwards.
 */
package org.briratec.orb.examples.obv.inheritance;

/**
 * Generated from IDL interface org/briratec/orb/examples/obv/inheritance/ValueExchange.
 */
public class _ValueExchangeStub extends org.omg.CORBA.portable.ObjectImpl
    implements org.briratec.orb.examples.obv.inheritance.ValueExchange
{

    static final String[] _ids_list =
    {
        "IDL:org/briratec/orb/examples/obv/inheritance/ValueExchange:1.0",
    };

    public String[] _ids()
    {
        return _ids_list;
    }

    /**
     * Passed to _servant_preinvoke as the type the colocated servant must implement.
     */
    private final static Class _opsClass = org.briratec.orb.examples.obv.inheritance.ValueExchangeOperations.class;

    public void sendValueBase( org.briratec.orb.examples.obv.inheritance.AValueBase value )
    {
        org.omg.CORBA.portable.InputStream _input = null;
        while(true)
        {
        	// _is_local is checked again on each pass, so a retry can switch between the remote
        	// and colocated paths.
        	if(!this._is_local())
        	{
	            try
	            {
	                // The request is created with a response expected, so _invoke waits for the
	                // reply.
	                org.omg.CORBA.portable.OutputStream _output = this._request("sendValueBase",true);
	                org.briratec.orb.examples.obv.inheritance.AValueBaseHelper.write(_output,value);
	                // A RemarshalException from here is caught and ignored, which sends control
	                // round the loop to build the request again.
	                _input = this._invoke(_output);
	                return;
	            }
	            catch(org.omg.CORBA.portable.RemarshalException _exception)
	            {
	            }
	            catch(org.omg.CORBA.portable.ApplicationException _exception)
	            {
	                String _exception_id = _exception.getId();
	                // No user exceptions are declared, so any ApplicationException is reported as
	                // UNKNOWN with its repository id.
	                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _exception_id);
	            }
	            finally
	            {
	                // Runs on every exit from the try, including return and retry, to release the
	                // reply stream.
	                this._releaseReply(_input);
	            }
        	}
        	else
        	{
        		org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("sendValueBase",_opsClass);
                // A null ServantObject means the servant cannot be used locally this time, so the
                // loop tries again.
                if(_so == null)
                    continue;
                org.briratec.orb.examples.obv.inheritance.ValueExchangeOperations _self = (org.briratec.orb.examples.obv.inheritance.ValueExchangeOperations)_so.servant;
                try
                {
                	_self.sendValueBase(value);
		            return;
                }
                finally
                {
                    // Each successful preinvoke is paired with this postinvoke, even when the
                    // operation throws.
                    _servant_postinvoke(_so);
                }
	        }
        }
    }

    public void sendSubValue( org.briratec.orb.examples.obv.inheritance.ASubValue value )
    {
        org.omg.CORBA.portable.InputStream _input = null;
        while(true)
        {
        	if(!this._is_local())
        	{
	            try
	            {
	                org.omg.CORBA.portable.OutputStream _output = this._request("sendSubValue",true);
	                // sendSubValue follows the same steps, but marshals its argument with
	                // ASubValueHelper.
	                org.briratec.orb.examples.obv.inheritance.ASubValueHelper.write(_output,value);
	                _input = this._invoke(_output);
	                return;
	            }
	            catch(org.omg.CORBA.portable.RemarshalException _exception)
	            {
	            }
	            catch(org.omg.CORBA.portable.ApplicationException _exception)
	            {
	                String _exception_id = _exception.getId();
	                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _exception_id);
	            }
	            finally
	            {
	                this._releaseReply(_input);
	            }
        	}
        	else
        	{
        		org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("sendSubValue",_opsClass);
                if(_so == null)
                    continue;
                org.briratec.orb.examples.obv.inheritance.ValueExchangeOperations _self = (org.briratec.orb.examples.obv.inheritance.ValueExchangeOperations)_so.servant;
                try
                {
                	_self.sendSubValue(value);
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
