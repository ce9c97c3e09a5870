/*
 * Client proxy for IBank. For a remote target, create_account marshals the arguments into a
 * request and reads the Account value from the reply. For a target in the same process, it calls
 * the servant directly between preinvoke and postinvoke.
 */
package org.briratec.orb.examples.obv.valuetype;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Java mapping for IDL:org/briratec/orb/examples/obv/valuetype/IBank:1.0.
 */
public class _IBankStub
    extends org.omg.CORBA.portable.ObjectImpl
    implements IBank
{

    static final String[] _ids_list =
    {
        "IDL:org/briratec/orb/examples/obv/valuetype/IBank:1.0"
    };

    public String[] _ids() { return _ids_list; }

    private static final Class _opsClass = IBankOperations.class;

    public Account create_account(String owner, String address, float initial_balance) {
        if (!_is_local()) {
        InputStream _input = null;
        try {
            // The true flag asks for a response; the arguments are written in the order the
            // skeleton reads them.
            OutputStream _output = _request("create_account", true);

            _output.write_string(owner);
            _output.write_string(address);
            _output.write_float(initial_balance);
            _input = (InputStream)_invoke(_output);
            Account _arg_ret = AccountHelper.read(_input);
            return _arg_ret;
        } catch (org.omg.CORBA.portable.ApplicationException _exception) {
            // No user exceptions are declared for create_account, so any ApplicationException
            // becomes UNKNOWN carrying its repository ID.
            String _exception_id = _exception.getId();
            throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " +
                _exception_id);
        } catch (org.omg.CORBA.portable.RemarshalException _exception) {
            // A RemarshalException asks for the request to be sent again, so the whole call is
            // repeated; the finally block still releases the current reply.
            return create_account(owner,address,initial_balance);
        } finally {
            _releaseReply(_input);
        }
        } else {
        org.omg.CORBA.portable.ServantObject _so =
            _servant_preinvoke("create_account", _opsClass);
        // A null ServantObject means the local path cannot be used, so the call starts over and
        // _is_local is evaluated again.
        if (_so == null)
            return create_account(owner,address,initial_balance);
        IBankOperations _self = (IBankOperations)_so.servant;
        try {  return _self.create_account(owner,address,initial_balance);}
        finally {
            // postinvoke runs even when the servant throws, so every successful preinvoke is
            // paired with a postinvoke.
            _servant_postinvoke(_so);
        }

        }
    } // create_account

} // class _IBankStub
