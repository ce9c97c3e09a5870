/*
 * A client proxy for Sample. div loops until it returns or throws. On the remote path it marshals
 * both floats, sends the request and reads one float back. On the local path it calls the servant
 * directly. The loop repeats when the ORB asks for remarshalling or when no local servant is
 * handed out.
 */
package org.briratec.orb.examples.dsi.boa;

/**
 * Generated from IDL interface "Sample".
 */

public class _SampleStub extends org.omg.CORBA.portable.ObjectImpl implements org.briratec.orb.examples.dsi.boa.Sample
{
    /**
     * Get the repository ids for this interface.
     */
    public String[] _ids()
    {
        return _ids_list;
    }

    static final String[] _ids_list =
    {
            "IDL:org/briratec/orb/examples/dsi/boa/Sample:1.0"
    };

    /**
     * Given to _servant_preinvoke so the local servant is used as SampleOperations.
     */
    private static final Class _opsClass = org.briratec.orb.examples.dsi.boa.SampleOperations.class;

    /**
     * Operation div.
     */
    public float div(float nb1, float nb2)
        throws org.briratec.orb.examples.dsi.boa.DivByZero
    {
        while(true)
        {
            // remote invocation
            if(!_is_local())
            {
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                    // true asks for a reply, so a result or exception comes back.
                    org.omg.CORBA.portable.OutputStream _output = _request("div", true);
                    _output.write_float(nb1);
                    _output.write_float(nb2);
                    // A user exception reply from the server surfaces here as ApplicationException
                    // instead of a stream.
                    _input = _invoke(_output);
                    float _arg_ret = _input.read_float();
                    return _arg_ret;
                }
                catch(org.omg.CORBA.portable.RemarshalException _exception)
                {
                }
                catch(org.omg.CORBA.portable.ApplicationException _exception)
                {
                    // The reply's exception id picks the outcome: DivByZero is rebuilt from the
                    // reply stream, and any other id becomes UNKNOWN naming it.
                    String _exception_id = _exception.getId();
                    if(_exception_id.equals(org.briratec.orb.examples.dsi.boa.DivByZeroHelper.id()))
                    {
                        throw org.briratec.orb.examples.dsi.boa.DivByZeroHelper.read(_exception.getInputStream());
                    }
                    else
                    {
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _exception_id);
                    }
                }
                finally
                {
                    // Runs on every exit, including returns, thrown exceptions and remarshal
                    // retries.
                    _releaseReply(_input);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("div", _opsClass);
                // With no servant handed out, the loop starts over and checks locality again.
                if(_so == null)
                   continue;
                SampleOperations _self = (SampleOperations) _so.servant;
                try
                {
                    return _self.div(nb1, nb2);
                }
                finally
                {
                    // Paired with the preinvoke even when div throws DivByZero.
                    _servant_postinvoke(_so);
                }
            }
        }
    }

}
