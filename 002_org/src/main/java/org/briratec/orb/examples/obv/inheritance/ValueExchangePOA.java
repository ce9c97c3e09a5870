/*
 * Server-side base for ValueExchange servants. The ORB calls _invoke with an operation name, which
 * picks a private handler. That handler unmarshals the argument, calls the abstract operation a
 * subclass implements, and returns an empty reply.
 */
package org.briratec.orb.examples.obv.inheritance;

/**
 * Generated from IDL interface org/briratec/orb/examples/obv/inheritance/ValueExchange.
 */
public abstract class ValueExchangePOA extends org.omg.PortableServer.Servant
    implements org.briratec.orb.examples.obv.inheritance.ValueExchangeOperations, org.omg.CORBA.portable.InvokeHandler
{
    public ValueExchange _this()
    {
        // Narrows the servant's object reference, obtained through _this_object, to ValueExchange.
        return ValueExchangeHelper.narrow(_this_object());
    }

    public ValueExchange _this( org.omg.CORBA.ORB orb )
    {
        return ValueExchangeHelper.narrow(_this_object(orb));
    }

    private static String[] _ids_list =
    {
        "IDL:org/briratec/orb/examples/obv/inheritance/ValueExchange:1.0",
    };

    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
    {
        return _ids_list;
    }

    public final org.omg.CORBA.portable.OutputStream _invoke(String opName, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler)
    {
        // Names are matched exactly; any other operation name throws BAD_OPERATION carrying that
        // name.
        if(opName.equals("sendSubValue"))
            return _invoke_sendSubValue(_is,handler);
        else if(opName.equals("sendValueBase"))
            return _invoke_sendValueBase(_is,handler);
        else
            throw new org.omg.CORBA.BAD_OPERATION(opName);
    }

    private org.omg.CORBA.portable.OutputStream _invoke_sendValueBase( org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler )
    {
        // The argument is fully unmarshalled before the operation runs. The reply is created only
        // after the operation returns, so an exception from sendValueBase yields no normal reply.
        org.briratec.orb.examples.obv.inheritance.AValueBase arg0_in = org.briratec.orb.examples.obv.inheritance.AValueBaseHelper.read(_is);
        sendValueBase(arg0_in);
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        return _output;
    }

    private org.omg.CORBA.portable.OutputStream _invoke_sendSubValue( org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler )
    {
        org.briratec.orb.examples.obv.inheritance.ASubValue arg0_in = org.briratec.orb.examples.obv.inheritance.ASubValueHelper.read(_is);
        sendSubValue(arg0_in);
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        // Both operations return void and have no outputs, so the reply stream is returned with
        // nothing written to it.
        return _output;
    }

}
