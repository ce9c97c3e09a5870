/*
 * Client code reaches the server through the ORB, which calls _invoke with an operation name and
 * the argument stream. "pass" is sent to _invoke_pass, which reads one any, calls the subclass's
 * pass, and builds either a normal reply or an exception reply carrying UnknownType. _this narrows
 * the activated object reference through IPolymorphHelper.
 */
package org.briratec.orb.examples.dynany;

/**
 * Interface definition: IPolymorph.
 * 
 * 
 * Generated from IDL interface "IPolymorph"
 *
 */

public abstract class IPolymorphPOA extends org.omg.PortableServer.Servant
        implements IPolymorphOperations, org.omg.CORBA.portable.InvokeHandler
{
	public IPolymorph _this()
	{
		return IPolymorphHelper.narrow(_this_object());
	}
	public IPolymorph _this(org.omg.CORBA.ORB orb)
	{
		return IPolymorphHelper.narrow(_this_object(orb));
	}
        /**
         * The single repository id that _all_interfaces returns for every POA and object id.
         */
        private static String [] _ids_list =
        {
            "IDL:org/briratec/orb/examples/dynany/IPolymorph:1.0"
        };

        public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte [] objectId)
        {
            return _ids_list;
        }

    public final org.omg.CORBA.portable.OutputStream _invoke( final String opName, final org.omg.CORBA.portable.InputStream _is, final org.omg.CORBA.portable.ResponseHandler handler)
    {
        if (opName.equals("pass"))
        {
            return _invoke_pass( _is, handler);
        }
        else
        {
            // Any other operation name is rejected with BAD_OPERATION carrying that name.
            throw new org.omg.CORBA.BAD_OPERATION(opName);
        }
    }
    
    /**
     * Run-time operation pass
     * @param _is Method’s in/inout arguments
     * @param handler the ResponseHandler
     * @return Method's output stream
     */
    private org.omg.CORBA.portable.OutputStream _invoke_pass(final org.omg.CORBA.portable.InputStream _is, final org.omg.CORBA.portable.ResponseHandler handler)
    {

        // reading parameters
        org.omg.CORBA.Any value = _is.read_any();
        
        org.omg.CORBA.portable.OutputStream _output;
        try
        {
            pass(value);

            // The reply is only created after pass returns, so a thrown UnknownType leads to an
            // exception reply instead.
            _output = handler.createReply();
        }
        catch (UnknownType _exception)
        {
            _output = handler.createExceptionReply();
            // Only the exception's repository id is written, which is what UnknownTypeHelper.read
            // checks for on the client.
            UnknownTypeHelper.write(_output, _exception);
        }
        return _output;
    }
}
