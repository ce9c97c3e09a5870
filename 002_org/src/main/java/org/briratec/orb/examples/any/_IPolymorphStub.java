/*
 * Client-side proxy for IPolymorph: pass loops until a call completes. When the object is not
 * local, pass sends the Any in a remote request; when it is local, pass calls the servant directly
 * through _servant_preinvoke. UnknownType replies from a remote call are thrown again as
 * UnknownType exceptions.
 */
package org.briratec.orb.examples.any;

public class _IPolymorphStub extends org.omg.CORBA.portable.ObjectImpl implements org.briratec.orb.examples.any.IPolymorph {

    static final String[] _ids_list = {"IDL:org/briratec/orb/examples/any/IPolymorph:1.0"};

    public String[] _ids() {
        return _ids_list;
    }

    private static final Class _opsClass  = org.briratec.orb.examples.any.IPolymorphOperations.class;

    // Operations 

    public void pass(org.omg.CORBA.Any value) throws org.briratec.orb.examples.any.UnknownType  {

        for (;;) {
            if (! _is_local()) {
                org.omg.CORBA.portable.InputStream input = null;
                try {
                    org.omg.CORBA.portable.OutputStream output = _request("pass", true);
                    output.write_any(value);
                    input = _invoke(output);
                    return;
                } 
                catch(org.omg.CORBA.portable.RemarshalException ex) {
                    // retry
                    continue;
                } 
                catch(org.omg.CORBA.portable.ApplicationException ex) {
                    // An application exception is matched by repository id: an UnknownType is read
                    // from the reply stream and thrown, and any other id becomes UNKNOWN.
                    String exceptionId = ex.getId();
                    if (exceptionId.equals(org.briratec.orb.examples.any.UnknownTypeHelper.id())) {
                        throw org.briratec.orb.examples.any.UnknownTypeHelper.read(ex.getInputStream());
                    } 
                    else throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + exceptionId);
                } 
                finally {
                    // Runs on every exit, including return and retry; input is still null when
                    // _invoke threw.
                    _releaseReply(input);
                } 
            } 
            else {
                org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("pass", _opsClass);
                // A null ServantObject restarts the loop, and the loop checks _is_local again, so
                // the call may go remote instead.
                if (so == null) continue;
                org.briratec.orb.examples.any.IPolymorphOperations self = (org.briratec.orb.examples.any.IPolymorphOperations) so.servant;
                try {
                    self.pass(value);
                } finally {
                    _servant_postinvoke(so);
                } 
                break;
            } 
        } 
    }

}
