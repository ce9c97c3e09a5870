/*
 * A client stub for a CORBA binding iterator that either sends each call over the ORB or calls a
 * servant in the same process directly. Every operation loops until one path completes. The remote
 * path marshals a two-way request, invokes it, and reads the return value and then the out
 * parameter from the reply. A RemarshalException restarts the loop. The local path obtains the
 * servant with _servant_preinvoke, calls it, and always releases it with _servant_postinvoke.
 */
package org.omg.CosNaming;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class
    _BindingIteratorStub
    extends org.omg.CORBA.portable.ObjectImpl
    implements org.omg.CosNaming.BindingIterator
{
    /* Constructor
     */
    public _BindingIteratorStub() {
        super();
    }


    /**
     * Reports the repository ID this stub supports, which the ORB uses for type checks.
     */
    public String[] _ids() {
        return _ids_list;
    }

    /**
     * Shared static array handed out directly by _ids.
     */
    static final String[] _ids_list =
        {"IDL:omg.org/CosNaming/BindingIterator:1.0"};


    /* Operations
     */
    private static final Class _opsClass =
        org.omg.CosNaming.BindingIteratorOperations.class;

    public boolean next_one(BindingHolder b) {
        BindingIteratorOperations _self;
        // Starts as null so the finally block can still call _releaseReply when the request fails
        // before any reply arrives.
        InputStream _input = null;
        OutputStream _output;
        ServantObject _so;

    while(true) {
        if(!(this._is_local())) {
            try {
                // The second argument asks for a response, so _invoke blocks until the reply or an
                // exception arrives.
                _output = _request("next_one",
                                   true);
                _input = _invoke(_output);
                // Reply values must be read in this order, the boolean result first and then the
                // binding, to match how the reply was written.
                boolean _arg_ret = _input.read_boolean();
                b.value = BindingHelper.read(_input);
                return _arg_ret;
            } catch(RemarshalException ex) {
                // The ORB asked for the request to be sent again, so the loop rebuilds it from
                // scratch.
                continue;

            } catch(ApplicationException ex) {
                String _exception_id = ex.getId();
                // None of the iterator operations declare user exceptions, so any that arrive are
                // turned into the system exception UNKNOWN, keeping the reported ID.
                throw new UNKNOWN("Unexpected User Exception: "+_exception_id);
            } finally {
                _releaseReply(_input);
            }

        } else {
            _so = _servant_preinvoke("next_one",
                                     _opsClass);
            // A null result means no local servant is available for this call, so the loop tries
            // again and rechecks _is_local.
            if(_so == null) {
                continue;
            }
        }
        // Reached only on the local path with a non-null servant object; the remote path always
        // returns or throws inside the loop.
        break;
    }

        _self = (BindingIteratorOperations)_so.servant;
        try {
            return _self.next_one(b);
        } finally {
            // Runs even if the servant throws, pairing every successful preinvoke with a
            // postinvoke.
            _servant_postinvoke(_so);
        }
    }

    public boolean next_n(int how_many,
                          BindingListHolder bl) {
        BindingIteratorOperations _self;
        InputStream _input = null;
        OutputStream _output;
        ServantObject _so;

    while(true) {
        if(!(this._is_local())) {
            try {
                _output = _request("next_n",
                                   true);
                // The count is written as an IDL unsigned long, so a negative int is sent with the
                // same 32 bits, and -1 arrives as 4294967295.
                _output.write_ulong(how_many);
                _input = _invoke(_output);
                boolean _arg_ret = _input.read_boolean();
                // The returned list replaces bl.value entirely rather than adding to it.
                bl.value = BindingListHelper.read(_input);
                return _arg_ret;
            } catch(RemarshalException ex) {
                continue;

            } catch(ApplicationException ex) {
                String _exception_id = ex.getId();
                throw new UNKNOWN("Unexpected User Exception: "+_exception_id);
            } finally {
                _releaseReply(_input);
            }

        } else {
            _so = _servant_preinvoke("next_n",
                                     _opsClass);
            if(_so == null) {
                continue;
            }
        }
        break;
    }

        _self = (BindingIteratorOperations)_so.servant;
        try {
            return _self.next_n(how_many,
                                bl);
        } finally {
            _servant_postinvoke(_so);
        }
    }

    public void destroy() {
        BindingIteratorOperations _self;
        InputStream _input = null;
        OutputStream _output;
        ServantObject _so;

    while(true) {
        if(!(this._is_local())) {
            try {
                _output = _request("destroy",
                                   true);
                _input = _invoke(_output);
                // destroy has no results, so the reply is not read, but the finally block still
                // releases it.
                return;
            } catch(RemarshalException ex) {
                continue;

            } catch(ApplicationException ex) {
                String _exception_id = ex.getId();
                throw new UNKNOWN("Unexpected User Exception: "+_exception_id);
            } finally {
                _releaseReply(_input);
            }

        } else {
            _so = _servant_preinvoke("destroy",
                                     _opsClass);
            if(_so == null) {
                continue;
            }
        }
        break;
    }

        _self = (BindingIteratorOperations)_so.servant;
        try {
            // Runs outside the loop with the servant found by preinvoke, and always ends with
            // postinvoke.
            _self.destroy();
        } finally {
            _servant_postinvoke(_so);
        }
    }

}
