/*
 * Client-side proxy for Message whose print call either goes over the wire or straight to a
 * servant in the same process. For a remote object it marshals a request that expects a reply,
 * invokes it, and always releases the reply stream; a RemarshalException loops back and retries.
 * For a local object it asks the ORB for the servant, calls print on it directly, and always pairs
 * the preinvoke with a postinvoke. _ids reports the single Message repository id.
 */
package org.briratec.orb.examples.obv.support.itf;

/**
 * The stub class for the interface Message.
 *
 */
public class _MessageStub
    extends org.omg.CORBA.portable.ObjectImpl
    implements Message 
{

    // Metadata

    /**
     * The repository ids that this object implements.
     */
    static final String[] _ids_list =
    {
        "IDL:org/briratec/orb/examples/obv/support/itf/Message:1.0"
    };

    public String[] _ids()
    {
        return _ids_list;
    }

    // Interface operations

    /**
     * The class of the ops operations interface.
     */
    private static final Class _opsClass = MessageOperations.class;

    public void print ()
    {
        while (true)
        {
            if (!_is_local())
            {
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                    // Passing true asks for a reply, so the call waits until the server answers.
                    org.omg.CORBA.portable.OutputStream _output = _request("print", true);

                    _input = _invoke(_output);
                    return;
                }
                catch(org.omg.CORBA.portable.RemarshalException _exception)
                {
                    // retry the request
                    continue;
                }
                catch(org.omg.CORBA.portable.ApplicationException _exception)
                {
                    String _exception_id = _exception.getId();
                    // print declares no user exceptions, so any application exception is reported
                    // as UNKNOWN carrying its repository id.
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_exception_id);
                }
                finally
                {
                    _releaseReply(_input);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject _so
                        = _servant_preinvoke( "print", _opsClass );
                if ( _so == null )
                {
                    // servant is destroyed in the meantime, needs to remarshall
                    continue;
                }
                try
                {
                    MessageOperations _self = (MessageOperations)_so.servant;
                    _self.print (   );
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
                return;
            }
        }
    }

}
