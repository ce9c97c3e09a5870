/*
 * Calls DSITarget.divide either remotely, by marshalling both floats into a request and reading
 * the float reply, or directly on a co-located servant; the loop repeats the call when the ORB
 * asks for remarshalling or offers no servant.
 */
package org.briratec.orb.test.dynamic;

/**
 * Client stub for DSITarget. The operation either marshals a request through the ORB or, when the
 * object is co-located, calls the servant directly.
 */
public class _DSITargetStub extends org.omg.CORBA.portable.ObjectImpl
    implements org.briratec.orb.test.dynamic.DSITarget
{
    static final java.lang.String[] _ids_list = new String[]
        {
            "IDL:briratec.org/orb/test/dynamic/DSITarget:1.0",
        };

    public java.lang.String[] _ids()
    {
        return _ids_list;
    }

    /**
     * Passed to _servant_preinvoke as the type the local servant must have for a direct call.
     */
    private static final Class _opsClass = org.briratec.orb.test.dynamic.DSITargetOperations.class;

    public float
    divide( float nb1, float nb2 )
        throws org.briratec.orb.test.dynamic.DSITargetPackage.DivideByZero
    {
        while (true)
        {
            org.omg.CORBA.portable.InputStream _input = null;
            if (!_is_local())
            {
                try
                {
                    org.omg.CORBA.portable.OutputStream _output = _request("divide",true);
                    _output.write_float(nb1);
                    _output.write_float(nb2);
                    _input = _invoke(_output);
                    return _input.read_float();
                }
                catch( org.omg.CORBA.portable.ApplicationException _exception )
                {
                    String _exception_id = _exception.getId();
                    // Only DivideByZero is declared for divide, so any other user exception id
                    // becomes UNKNOWN carrying that id.
                    if (_exception_id.equals(org.briratec.orb.test.dynamic.DSITargetPackage.DivideByZeroHelper.id()))
                    {
                        throw org.briratec.orb.test.dynamic.DSITargetPackage.DivideByZeroHelper.read(_exception.getInputStream());
                    }
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
                }
                catch( org.omg.CORBA.portable.RemarshalException _exception )
                {
                    // The request is built again from scratch on the next pass of the loop.
                    continue;
                }
                finally
                {
                    // Runs on every exit from the try, including the return and the retry; _input
                    // is still null if _invoke did not return.
                    _releaseReply(_input);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("divide",_opsClass);
                if (_so == null)
                {
                    // No servant is available for a direct call, so the loop starts over and
                    // checks _is_local again.
                    continue;
                }
                org.briratec.orb.test.dynamic.DSITargetOperations _self = (org.briratec.orb.test.dynamic.DSITargetOperations) _so.servant;
                try
                {
                    return _self.divide( nb1, nb2 );
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }
}
