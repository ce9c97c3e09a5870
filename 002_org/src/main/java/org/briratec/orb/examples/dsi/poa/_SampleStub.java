/*
 * Client proxy for Sample. div either sends two floats in a remote request and reads a float
 * reply, or, for a colocated object, calls the servant's div directly between preinvoke and
 * postinvoke.
 */
package org.briratec.orb.examples.dsi.poa;

public class _SampleStub
    extends org.omg.CORBA.portable.ObjectImpl
    implements Sample
{

    static final String[] _ids_list =
    {
        "IDL:org/briratec/orb/examples/dsi/poa/Sample:1.0"
    };

    public String[] _ids() { return _ids_list; }

    /**
     * Type the local servant must have for _servant_preinvoke to allow a direct call.
     */
    private final static Class _opsClass = SampleOperations.class;

    public float div(float nb1, float nb2) throws DivByZero
    {
        // retry until the call completes remotely or a local servant is obtained
        while (true)
        {
            if (!_is_local())
            {
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                    // A RemarshalException from _invoke makes the loop rebuild the whole request.
                    org.omg.CORBA.portable.OutputStream _output = _request("div", true);
                    _output.write_float(nb1);
                    _output.write_float(nb2);
                    _input = _invoke(_output);
                    float _arg_ret = _input.read_float();
                    return _arg_ret;
                }
                catch (org.omg.CORBA.portable.RemarshalException _exception) { continue; }
                catch (org.omg.CORBA.portable.ApplicationException _exception)
                {
                    // User exception replies are matched by repository id: DivByZero is decoded
                    // and thrown, and any other id becomes UNKNOWN.
                    String _exception_id = _exception.getId();
                    if (_exception_id.equals(DivByZeroHelper.id()))
                    {
                        throw DivByZeroHelper.read(_exception.getInputStream());
                    }
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _exception_id);
                }
                finally
                {
                    // _input is still null if the call failed before a reply arrived.
                    _releaseReply(_input);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("div", _opsClass);
                // With no ServantObject a direct call is not possible yet, so the loop checks
                // locality again.
                if (_so == null)
                {
                    continue;
                }
                SampleOperations _self = (SampleOperations)_so.servant;
                try
                {
                    return _self.div(nb1, nb2);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

}
