package org.briratec.orb.examples.obv.support.itf;

/**
 * A local base implementation
 * of ValueExchange interface.
 *
 */
abstract public class ValueExchangePOA
    extends org.omg.PortableServer.Servant
    implements ValueExchangeOperations, org.omg.CORBA.portable.InvokeHandler
{

    /**
     * Get ValueExchange from this implementation.
     * @return a local/remote ValueExchange Object
     */
    public ValueExchange _this()
    {
        // Narrowing the servant's own reference yields a ValueExchange whether callers reach it
        // locally or through a stub.
        return ValueExchangeHelper.narrow(_this_object());
    }

    /**
     * Get ValueExchange from an ORB instance for this ImplObject.
     * @param orb an ORB instance
     * @return a local/remote ValueExchange Object
     */
    public ValueExchange _this(org.omg.CORBA.ORB orb)
    {
        return ValueExchangeHelper.narrow(_this_object(orb));
    }

    /**
     * Returns the Repository Ids that this object implements
     * @return the Repository Ids as String[] object
     */
    static private String[] _ids_list =
    {
        "IDL:org/briratec/orb/examples/obv/support/itf/ValueExchange:1.0"
    };

    /**
     * Every object served by this class reports the same single repository id, whatever POA or
     * object id is given.
     */
    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
    {
        return _ids_list;
    }

    public final org.omg.CORBA.portable.OutputStream _invoke(String opName, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler)
    {
    // Names are compared exactly; anything other than these two operations gets BAD_OPERATION.
    if(opName.equals("getValueExample"))
    {
        return _invoke_getValueExample( _is, handler);
    }
    else
    if(opName.equals("getValueSupportedInterface"))
    {
        return _invoke_getValueSupportedInterface( _is, handler);
    }
    else
        throw new org.omg.CORBA.BAD_OPERATION(opName);
    }

    private org.omg.CORBA.portable.OutputStream _invoke_getValueSupportedInterface(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler)
    {
    // The operation runs before the reply is created, so an exception from it is raised before any
    // reply exists.
    Message _arg_result = getValueSupportedInterface();

    org.omg.CORBA.portable.OutputStream _output = handler.createReply();
    // The Message result is sent as an object reference.
    MessageHelper.write(_output, _arg_result);

    return _output;
    }

    //           _invoke method
    private org.omg.CORBA.portable.OutputStream _invoke_getValueExample(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler)
    {
    // The operation takes no arguments, so the input stream is left unread.
    ValueExample _arg_result = getValueExample();

    org.omg.CORBA.portable.OutputStream _output = handler.createReply();
    // The ValueExample result is sent by value, its state written with its repository id.
    ValueExampleHelper.write(_output, _arg_result);

    return _output;
    }

}
