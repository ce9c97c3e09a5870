/*
 * Client-side proxy for AttributeManager offering two calls. Each call loops: when the target is
 * remote it marshals a request, invokes it and decodes the reply; when it is collocated it calls
 * the servant's Operations interface directly between preinvoke and postinvoke. The loop repeats
 * on RemarshalException or when no local servant is available.
 */
package org.briratec.orb.test.iiop.fragmentedmessage;

/**
 * Client stub for interface AttributeManager.
 *
 */
public class _AttributeManagerStub 
    extends org.omg.CORBA.portable.ObjectImpl
    implements AttributeManager
{

    public String[] _ids()
    {
        return _ids_list;
    }

    static final String[] _ids_list =
    {
        "IDL:briratec.org/orb/test/iiop/fragmentedmessage/AttributeManager:1.0"
    };

    /**
     * The class for the server side delegation in colloc calls.
     */
    private static final java.lang.Class _opsClass = AttributeManagerOperations.class; 

    public AttributeDefinition[] getAttributeDefinitions()
    {
        // Each pass re-checks _is_local, so a retry may switch between the remote and the
        // collocated path.
        while(true)
        {
            if (!_is_local())
            {
                org.omg.CORBA.portable.InputStream _input = null;
                try 
                {
                    // true asks for a reply; the operation takes no arguments, so the request is
                    // invoked right away.
                    org.omg.CORBA.portable.OutputStream _output = _request("getAttributeDefinitions", true);
                    _input = _invoke(_output);
                    AttributeDefinition[] _arg_ret = (org.briratec.orb.test.iiop.fragmentedmessage.AttributeDefinitionsHelper.read(_input)      );
                    return _arg_ret;
                }
                catch(org.omg.CORBA.portable.RemarshalException _exception)
                {
                    // The ORB asks for the request to be rebuilt and resent, so the loop starts
                    // over.
                    continue;
                }
                catch(org.omg.CORBA.portable.ApplicationException _exception)
                {
                    // The operation declares no user exceptions, so any such reply becomes UNKNOWN
                    // naming the exception id.
                    String _exception_id = _exception.getId();
                    throw new org.omg.CORBA.UNKNOWN(
                                "Unexpected User Exception: " + _exception_id);
                }
                finally
                {
                    // Runs on every exit, including retries; _input stays null if _invoke failed.
                    _releaseReply(_input);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("getAttributeDefinitions", _opsClass);
                // No servant could be used locally; retry, which may take the remote path.
                if (_so == null)
                    continue;
                AttributeManagerOperations  _self = (AttributeManagerOperations) _so.servant;
                try
                {
                    return _self.getAttributeDefinitions();
                } finally 
                {
                    // Always paired with the preinvoke, even when the servant throws.
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Same retry and dispatch pattern as above, with an int read straight from the reply.
     */
    public int getNumberOfAttributeDefintions()
    {
        while(true)
        {
            if (!_is_local())
            {
                org.omg.CORBA.portable.InputStream _input = null;
                try 
                {
                    org.omg.CORBA.portable.OutputStream _output = _request("getNumberOfAttributeDefintions", true);
                    _input = _invoke(_output);
                    // The count arrives as a 32-bit CORBA long.
                    int _arg_ret = _input.read_long();
                    return _arg_ret;
                }
                catch(org.omg.CORBA.portable.RemarshalException _exception)
                {
                    continue;
                }
                catch(org.omg.CORBA.portable.ApplicationException _exception)
                {
                    String _exception_id = _exception.getId();
                    throw new org.omg.CORBA.UNKNOWN(
                                "Unexpected User Exception: " + _exception_id);
                }
                finally
                {
                    _releaseReply(_input);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("getNumberOfAttributeDefintions", _opsClass);
                if (_so == null)
                    continue;
                AttributeManagerOperations  _self = (AttributeManagerOperations) _so.servant;
                try
                {
                    return _self.getNumberOfAttributeDefintions();
                } finally 
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }
}
