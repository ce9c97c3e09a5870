/*
 * Carries the two ValueExchange calls from a client to the object. Each method loops until it
 * returns or throws. For a remote object it sends a request with no arguments, reads the result
 * through MessageHelper or ValueExampleHelper, and releases the reply. For an in-process servant
 * it calls the servant directly between _servant_preinvoke and _servant_postinvoke.
 */
package org.briratec.orb.examples.obv.support.itf;

/**
 * The stub class for the interface ValueExchange.
 *
 */
public class _ValueExchangeStub
    extends org.omg.CORBA.portable.ObjectImpl
    implements ValueExchange 
{


    /**
     * The repository ids that this object implements.
     */
    static final String[] _ids_list =
    {
        "IDL:org/briratec/orb/examples/obv/support/itf/ValueExchange:1.0"
    };

    public String[] _ids()
    {
        // This returns the shared static array itself, so a change a caller makes to it shows in
        // every stub.
        return _ids_list;
    }


    /**
     * The class of the ops operations interface.
     */
    private static final Class _opsClass = ValueExchangeOperations.class;

    public Message getValueSupportedInterface ()
    {
        // The loop starts the call over after a RemarshalException or a null ServantObject. Any
        // other outcome returns or throws.
        while (true)
        {
            if (!_is_local())
            {
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                    // The true flag asks for a reply. No arguments are written because the
                    // operation takes none.
                    org.omg.CORBA.portable.OutputStream _output = _request("getValueSupportedInterface", true);

                    _input = _invoke(_output);
                    return MessageHelper.read(_input);
                }
                catch(org.omg.CORBA.portable.RemarshalException _exception)
                {
                    // A RemarshalException asks for the request to be sent again, so the loop goes
                    // back and rechecks _is_local before resending.
                    continue;
                }
                catch(org.omg.CORBA.portable.ApplicationException _exception)
                {
                    // This operation declares no user exceptions, so any user exception reply
                    // becomes UNKNOWN carrying its repository id.
                    String _exception_id = _exception.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_exception_id);
                }
                finally
                {
                    // _input is still null if _request or _invoke threw, so this also runs when
                    // there is no reply to release.
                    _releaseReply(_input);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject _so
                        = _servant_preinvoke( "getValueSupportedInterface", _opsClass );
                // A null ServantObject means the servant cannot be called in-process right now, so
                // the loop tries again and may take the remote path.
                if ( _so == null )
                {
                    continue;
                }
                try
                {
                    // This cast depends on _opsClass, which was passed to _servant_preinvoke.
                    ValueExchangeOperations _self = (ValueExchangeOperations)_so.servant;
                    return _self.getValueSupportedInterface ();
                }
                finally
                {
                    // This runs on every exit after a non-null preinvoke, so each preinvoke is
                    // paired with exactly one postinvoke.
                    _servant_postinvoke(_so);
                }
            }
        }
    }


    public ValueExample getValueExample ()
    {
        while (true)
        {
            if (!_is_local())
            {
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream _output = _request("getValueExample", true);

                    _input = _invoke(_output);
                    return ValueExampleHelper.read(_input);
                }
                catch(org.omg.CORBA.portable.RemarshalException _exception)
                {
                    continue;
                }
                catch(org.omg.CORBA.portable.ApplicationException _exception)
                {
                    String _exception_id = _exception.getId();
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
                        = _servant_preinvoke( "getValueExample", _opsClass );
                if ( _so == null )
                {
                    continue;
                }
                try
                {
                    ValueExchangeOperations _self = (ValueExchangeOperations)_so.servant;
                    return _self.getValueExample ();
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

}
