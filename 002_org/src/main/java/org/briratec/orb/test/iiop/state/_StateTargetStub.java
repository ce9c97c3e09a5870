/*
 * Client-side proxy for StateTarget: each operation first asks whether the target is in this
 * process. If not, it marshals the arguments into a request, sends it and reads the reply,
 * retrying on RemarshalException; if so, it obtains the servant through _servant_preinvoke and
 * calls it directly, always pairing that with _servant_postinvoke. The argument order written here
 * must match what StateTargetPOA reads.
 */
package org.briratec.orb.test.iiop.state;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _StateTargetStub extends ObjectImpl
    implements StateTarget
{
    /**
     * The single repository id this stub claims; it matches the one StateTargetPOA lists.
     */
    static final String[] _ids_list =
    {
        "IDL:briratec.org/orb/test/iiop/state/StateTarget:1.0"
    };

    public String[] _ids()
    {
        return _ids_list;
    }

    /**
     * Passed to _servant_preinvoke as the type the local servant is expected to implement, since
     * the local path casts the servant to it.
     */
    private static final Class _opsClass = StateTargetOperations.class;

    public void ping()
    {
        ServantObject _so;
        while (true)
        {
            // Re-evaluated on each pass, so a reference that stops being local after a failed
            // preinvoke is sent remotely instead.
            if (!_is_local())
            {
                InputStream _input = null;
                try
                {
                    // true asks for a reply; the operation returns nothing, but the reply still
                    // has to arrive before the call completes.
                    OutputStream _output = _request("ping", true);
                    _input = _invoke(_output);
                    return;
                }
                catch(RemarshalException e)
                {
                    // retry the request
                }
                catch(ApplicationException e)
                {
                    // None of these operations declares a user exception, so any one the server
                    // raises is reported as UNKNOWN with its repository id.
                    String _exception_id = e.getId();
                    throw new UNKNOWN("Unexpected User Exception: " + _exception_id);
                }
                finally
                {
                    // Runs on every exit, including a retry or a thrown exception, so each
                    // attempt's reply is released before the next.
                    _releaseReply(_input);
                }
                continue;
            }
            _so = _servant_preinvoke("ping", _opsClass);
            // A null ServantObject means the local servant is not available for this call, so the
            // loop starts over.
            if (_so != null)
                break;
        }
        StateTargetOperations _self = (StateTargetOperations)_so.servant;
        try
        {
            _self.ping();
        }
        finally
        {
            // postinvoke must follow every successful preinvoke, even when the servant throws.
            _servant_postinvoke(_so);
        }
    }

    public boolean sleep(long time)
    {
        ServantObject _so;
        while (true)
        {
            if (!_is_local())
            {
                InputStream _input = null;
                try
                {
                    OutputStream _output = _request("sleep", true);
                    // The Java long is written as an unsigned long long, so -1 goes out as 2^64 -
                    // 1.
                    _output.write_ulonglong(time);
                    _input = _invoke(_output);
                    boolean _arg_ret = _input.read_boolean();
                    return _arg_ret;
                }
                catch(RemarshalException e)
                {
                    // retry the request
                }
                catch(ApplicationException e)
                {
                    String _exception_id = e.getId();
                    throw new UNKNOWN("Unexpected User Exception: " + _exception_id);
                }
                finally
                {
                    _releaseReply(_input);
                }
                continue;
            }
            _so = _servant_preinvoke("sleep", _opsClass);
            if (_so != null)
                break;
        }
        StateTargetOperations _self = (StateTargetOperations)_so.servant;
        try
        {
            return _self.sleep(time);
        }
        finally
        {
            _servant_postinvoke(_so);
        }
    }

    public void call_ping(StateTarget test)
    {
        ServantObject _so;
        while (true)
        {
            if (!_is_local())
            {
                InputStream _input = null;
                try
                {
                    OutputStream _output = _request("call_ping", true);
                    StateTargetHelper.write(_output, test);
                    _input = _invoke(_output);
                    return;
                }
                catch(RemarshalException e)
                {
                    // retry the request
                }
                catch(ApplicationException e)
                {
                    String _exception_id = e.getId();
                    throw new UNKNOWN("Unexpected User Exception: " + _exception_id);
                }
                finally
                {
                    _releaseReply(_input);
                }
                continue;
            }
            _so = _servant_preinvoke("call_ping", _opsClass);
            if (_so != null)
                break;
        }
        StateTargetOperations _self = (StateTargetOperations)_so.servant;
        try
        {
            // Locally the StateTarget reference is handed over as is, with no marshalling.
            _self.call_ping(test);
        }
        finally
        {
            _servant_postinvoke(_so);
        }
    }

    public boolean call_sleep(StateTarget test, long time)
    {
        ServantObject _so;
        while (true)
        {
            if (!_is_local())
            {
                InputStream _input = null;
                try
                {
                    OutputStream _output = _request("call_sleep", true);
                    // The reference is written before the unsigned long long; StateTargetPOA reads
                    // them in this order.
                    StateTargetHelper.write(_output, test);
                    _output.write_ulonglong(time);
                    _input = _invoke(_output);
                    boolean _arg_ret = _input.read_boolean();
                    return _arg_ret;
                }
                catch(RemarshalException e)
                {
                    // retry the request
                }
                catch(ApplicationException e)
                {
                    String _exception_id = e.getId();
                    throw new UNKNOWN("Unexpected User Exception: " + _exception_id);
                }
                finally
                {
                    _releaseReply(_input);
                }
                continue;
            }
            _so = _servant_preinvoke("call_sleep", _opsClass);
            if (_so != null)
                break;
        }
        StateTargetOperations _self = (StateTargetOperations)_so.servant;
        try
        {
            // The result comes straight from the servant, so no boolean is read from any stream on
            // this path.
            return _self.call_sleep(test, time);
        }
        finally
        {
            _servant_postinvoke(_so);
        }
    }

}
