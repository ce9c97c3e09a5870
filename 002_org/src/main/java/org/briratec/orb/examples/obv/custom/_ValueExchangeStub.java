/*
 * Client-side proxy for ValueExchange. sendValueExample loops until one attempt completes. When
 * the target is remote, it marshals the value into a request and invokes it; when the target is
 * collocated, it fetches the servant with _servant_preinvoke and calls it directly. A
 * RemarshalException or a null ServantObject restarts the loop. Any ApplicationException is
 * rethrown as UNKNOWN carrying its id.
 */
package org.briratec.orb.examples.obv.custom;

public class _ValueExchangeStub extends org.omg.CORBA.portable.ObjectImpl implements ValueExchange
{

    /**
     * The Stub type id.
     */
    static final String[] _ids_list =
    {
        "IDL:org/briratec/orb/examples/obv/custom/ValueExchange:1.0"
    };

    /**
     * @return ids.
     */
    @Override
    public String[] _ids()
    {
        return _ids_list;
    }

    /**
     * ValueExchangeOperations casted operations.
     */
    private static final Class _opsClass = org.briratec.orb.examples.obv.custom.ValueExchangeOperations.class;

    /**
     * Sends the value remotely, or calls the local servant directly when it is collocated.
     */
    @Override
    public void sendValueExample(final ValueExample value)
    {
        while (true)
        {
            if(!_is_local())
            {
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream _output = _request("sendValueExample", true);
                    ValueExampleHelper.write(_output, value);
                    _input = _invoke(_output);
                    return;
                }
                catch(org.omg.CORBA.portable.RemarshalException _exception) {
                    // The request must be rebuilt and resent, so the loop starts over and
                    // _is_local is checked again.
                    continue;
                }
                catch(org.omg.CORBA.portable.ApplicationException _exception)
                {
                    String _exception_id = _exception.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _exception_id);
                }
                finally
                {
                    // Runs on every exit path, including when _input is still null because
                    // _request or marshalling failed.
                    _releaseReply(_input);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("sendValueExample", _opsClass);
                if (_so == null) {
                    // A null result means the direct local call cannot be made now, so the loop
                    // retries and may take the remote path.
                    continue;
                }
                org.briratec.orb.examples.obv.custom.ValueExchangeOperations _self = (org.briratec.orb.examples.obv.custom.ValueExchangeOperations) _so.servant;
                try
                {
                    _self.sendValueExample(value);
                    return;
                }
                finally
                {
                    // Pairs with _servant_preinvoke, running even when the servant throws.
                    _servant_postinvoke(_so);
                }

            }
        }

    }
}
