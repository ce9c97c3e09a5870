/*
 * Server-side skeleton for the ValueExchange interface. The ORB calls _invoke with an operation
 * name and request stream. "sendValueExample" is routed to a helper that unmarshals a ValueExample
 * through ValueExampleHelper, hands it to the subclass's sendValueExample and returns an empty
 * reply; any other name raises BAD_OPERATION. Both _this methods narrow the servant's object
 * reference through ValueExchangeHelper.
 */
package org.briratec.orb.examples.obv.custom;

/**
 * skeletal implementation for ValueExchange interface.
 */
public abstract class ValueExchangePOA
    extends org.omg.PortableServer.Servant
    implements ValueExchangeOperations, org.omg.CORBA.portable.InvokeHandler
{

    /**
     * @return a reference to this.
     */
    public ValueExchange _this()
    {
        return ValueExchangeHelper.narrow(_this_object());
    }

    /**
     * @param orb ORB.
     * @return a reference to this.
     */
    public ValueExchange _this(final org.omg.CORBA.ORB orb)
    {
        return ValueExchangeHelper.narrow(_this_object(orb));
    }

    /**
     * The one repository id reported by _all_interfaces whatever POA or object id is passed; the
     * shared array itself is returned, so a caller that changes it changes it for every call.
     */
    private static String[] _ids_list =
    {
        "IDL:org/briratec/orb/examples/obv/custom/ValueExchange:1.0"
    };

    /**
     * {@inheritDoc}
     */
    @Override
    public String[] _all_interfaces(final org.omg.PortableServer.POA poa, final byte[] objectId)
    {
        return _ids_list;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final org.omg.CORBA.portable.OutputStream _invoke(final String opName,
                                    final org.omg.CORBA.portable.InputStream _is,
                                    final org.omg.CORBA.portable.ResponseHandler handler)
    {
        if (opName.equals("sendValueExample")) {
            return _invoke_sendValueExample(_is, handler);
        }
        else {
            // Only the single declared operation is known, so any other name, including a misspelt
            // one, is rejected here.
            throw new org.omg.CORBA.BAD_OPERATION(opName);
        }
    }
    /**
     * Unmarshals the argument, calls sendValueExample and creates the reply.
     */
    private org.omg.CORBA.portable.OutputStream
                _invoke_sendValueExample(final org.omg.CORBA.portable.InputStream _is,
                                        final org.omg.CORBA.portable.ResponseHandler handler
                                )
    {
        ValueExample arg0_in = ValueExampleHelper.read(_is);

        sendValueExample(arg0_in);

        // The operation returns nothing, so the reply carries no body; it is created only after
        // the servant returns, so a servant exception propagates instead of producing a normal
        // reply.
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();

        return _output;
    }
}
