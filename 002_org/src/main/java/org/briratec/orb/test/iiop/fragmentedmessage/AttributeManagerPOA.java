package org.briratec.orb.test.iiop.fragmentedmessage;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

/**
 * Abstract class : AttributeManager
 * 
 */
public abstract class AttributeManagerPOA
    extends Servant
    implements AttributeManagerOperations, InvokeHandler
{
    /**
     * Return a AttributeManager interface for this servant
     */
    public AttributeManager _this()
    {
        // narrow converts the servant's object reference into an AttributeManager, raising
        // BAD_PARAM if the id does not match.
        return AttributeManagerHelper.narrow(super._this_object());
    }

    /**
     * Return a AttributeManager interface for this servant
     */
    public AttributeManager _this(ORB orb)
    {
        return AttributeManagerHelper.narrow(super._this_object(orb));
    }

    // Private list with all repository-id of the supported interfaces.
    private static String[] _ids_list = new String[]
    {
        "IDL:briratec.org/orb/test/iiop/fragmentedmessage/AttributeManager:1.0"
    };

    /**
     * Return the repository ids of the supported interfaces.
     */
    public String[] _all_interfaces(POA poa, byte[] objectId)
    {
        // The same static array is returned for every POA and object id, so callers must not
        // modify it.
        return _ids_list;
    }

    /**
     * Dispatch to correct method, given by name.
     */
    public final OutputStream _invoke(String opName, InputStream _is,
                                      ResponseHandler handler)
    {
        // Operation names are matched exactly as spelled here. Any other name raises BAD_OPERATION
        // carrying that name.
        if(opName.equals("getAttributeDefinitions"))
        {
            return _invoke_getAttributeDefinitions(_is,handler);
        }
        else if(opName.equals("getNumberOfAttributeDefintions"))
        {
            return _invoke_getNumberOfAttributeDefintions(_is,handler);
        }
        else
        {
            throw new BAD_OPERATION(opName);
        }
    }



    private OutputStream _invoke_getAttributeDefinitions(InputStream _is,
                            ResponseHandler handler)
    {

        // Nothing is read from _is, because this operation takes no arguments.
        AttributeDefinition[] _arg_result;

        // perform the downcall
        _arg_result = this.getAttributeDefinitions();

        // create the reply
        OutputStream _output = handler.createReply();

        // write the result
        AttributeDefinitionsHelper.write(_output,_arg_result);

        return _output;
    }

    private OutputStream _invoke_getNumberOfAttributeDefintions(InputStream _is,
                            ResponseHandler handler)
    {

        // The result is sent as a 32-bit CORBA long, with no arguments read first.
        int _arg_result;

        // perform the downcall
        _arg_result = this.getNumberOfAttributeDefintions();

        // create the reply
        OutputStream _output = handler.createReply();

        // write the result
        _output.write_long(_arg_result);

        return _output;
    }

}
