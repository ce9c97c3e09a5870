/*
 * Server-side skeleton base: the ORB calls _invoke with an operation name and a request stream,
 * and _invoke_pass reads the Any argument, calls the subclass's pass and builds the reply. _ids
 * reports the one repository id the servant supports.
 */
package org.briratec.orb.examples.any;

public abstract class _IPolymorphImplBase extends org.omg.CORBA.portable.ObjectImpl implements org.briratec.orb.examples.any.IPolymorph, org.omg.CORBA.portable.InvokeHandler {

    static final String[] _ids_list = {"IDL:org/briratec/orb/examples/any/IPolymorph:1.0"};

    public String[] _ids() {
        return _ids_list;
    }

    // Operation dispatcher
    final public org.omg.CORBA.portable.OutputStream _invoke(String opName, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler handler) {
        // Only "pass" is dispatched; any other name throws BAD_OPERATION carrying that name.
        if (opName.equals("pass")) {
            return _invoke_pass(_is, handler);
        } 
        else throw new org.omg.CORBA.BAD_OPERATION(opName);
    }

    // Operation method dispatchers
    private org.omg.CORBA.portable.OutputStream _invoke_pass(org.omg.CORBA.portable.InputStream is, org.omg.CORBA.portable.ResponseHandler handler) {
        org.omg.CORBA.Any value = is.read_any();
        org.omg.CORBA.portable.OutputStream output;
        try {
            pass(value);
            output = handler.createReply();
        } catch(org.briratec.orb.examples.any.UnknownType ex) {
           output = handler.createExceptionReply();
           org.briratec.orb.examples.any.UnknownTypeHelper.write(output, ex);
        }
        return output;
    }

}
