/*
 * Server-side skeleton for IBank. The ORB calls _invoke with an operation name, and create_account
 * is routed to a routine that unmarshals the arguments, calls the subclass implementation and
 * writes the returned Account into the reply. _this narrows the servant's activated reference to
 * IBank.
 */
package org.briratec.orb.examples.obv.valuetype;

/**
 * Java mapping for IDL:org/briratec/orb/examples/obv/valuetype/IBank:1.0.
 */
public abstract class IBankPOA extends org.omg.PortableServer.Servant
  implements IBankOperations, org.omg.CORBA.portable.InvokeHandler
{

    public IBank _this() {
        return IBankHelper.narrow(_this_object());
    }

    public IBank _this(org.omg.CORBA.ORB orb) {
        return IBankHelper.narrow(_this_object(orb));
    }

    private static String[] _ids_list =
    {
        "IDL:org/briratec/orb/examples/obv/valuetype/IBank:1.0"
    };

    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId) {
        return _ids_list;
    }

    public final org.omg.CORBA.portable.OutputStream _invoke(
        String opName,
        org.omg.CORBA.portable.InputStream _is,
        org.omg.CORBA.portable.ResponseHandler handler
    ) {
        // Any other operation name is rejected with BAD_OPERATION.
        if (opName.equals("create_account")) {
            return _invoke_create_account(_is, handler);
        } else {
            throw new org.omg.CORBA.BAD_OPERATION(opName);
        }
    }
    private org.omg.CORBA.portable.OutputStream _invoke_create_account(
        org.omg.CORBA.portable.InputStream _is,
        org.omg.CORBA.portable.ResponseHandler handler
    ) {
        // The arguments are read in the order the stub writes them: owner, address, then initial
        // balance.
        String arg0_in = _is.read_string();
        String arg1_in = _is.read_string();
        float arg2_in = _is.read_float();
        Account _arg_result;
        _arg_result = create_account(arg0_in, arg1_in, arg2_in);
        // The reply stream is created only after create_account returns, so an exception thrown by
        // the implementation propagates instead of producing a reply.
        org.omg.CORBA.portable.OutputStream _output = handler.createReply();
        org.briratec.orb.examples.obv.valuetype.AccountHelper.write(_output, _arg_result);
        return _output;
    }


}
