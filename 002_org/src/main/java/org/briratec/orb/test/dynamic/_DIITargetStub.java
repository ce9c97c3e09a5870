/*
 * Client-side proxy for the DIITarget interface that turns each interface method into a CORBA
 * request, either marshalled to a remote object or handed straight to a servant in the same ORB.
 * Every operation runs the same retry loop: `_is_local()` picks the path, and the remote branch
 * builds a request, writes the arguments, invokes and reads the result. The local branch asks the
 * ORB for the servant through `_servant_preinvoke`, calls it directly and always pairs that with
 * `_servant_postinvoke`. A `RemarshalException`, or a null servant on the local path, restarts the
 * loop. The static id list and `_opsClass` are shared by all instances.
 */
package org.briratec.orb.test.dynamic;

public class _DIITargetStub extends org.omg.CORBA.portable.ObjectImpl
    implements org.briratec.orb.test.dynamic.DIITarget
{

    /**
     * Repository ids this stub claims to support, one entry for the single interface it
     * implements.
     */
    static final java.lang.String[] _ids_list = new String[]
        {
            "IDL:briratec.org/orb/test/dynamic/DIITarget:1.0",
        };

    /**
     * Returns the shared static array itself rather than a copy, so a caller that writes into it
     * changes the ids reported by every instance.
     */
    public java.lang.String[] _ids()
    {
        return _ids_list;
    }

    /**
     * Reads the `name` attribute; on the wire an attribute getter goes out as the operation
     * `_get_name`, not as `name`.
     */
    public java.lang.String
    name()
    {
        // The loop only ends by return or throw; each `continue` below starts the whole call
        // again, re-checking `_is_local()`.
        while (true)
        {
            org.omg.CORBA.portable.InputStream _input = null;
            // Not local means the target may live in another process, so arguments must be
            // marshalled through streams.
            if (!_is_local())
            {
                try
                {
                    // The second argument `true` says a reply is expected, which a getter needs in
                    // order to read back the result.
                    org.omg.CORBA.portable.OutputStream _output = _request("_get_name",true);
                    // Sends the request and blocks until the reply stream arrives; a user
                    // exception or a remarshal request surfaces as one of the two exceptions
                    // caught below.
                    _input = _invoke(_output);
                    String _result = _input.read_string();
                    return _result;
                }
                catch( org.omg.CORBA.portable.ApplicationException _exception )
                {
                    // `name` declares no user exceptions, so any application exception from the
                    // server is reported as a CORBA `UNKNOWN` system exception carrying the
                    // received repository id in its message.
                    String _exception_id = _exception.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
                }
                catch( org.omg.CORBA.portable.RemarshalException _exception )
                {
                    // A remarshal request from the ORB means the call must be rebuilt and sent
                    // again, so the loop restarts with a fresh request.
                    continue;
                }
                finally
                {
                    // Runs on return, throw and `continue` alike; `_input` is still null if the
                    // failure came before `_invoke` returned, and it is passed as such.
                    _releaseReply(_input);
                }

            }
            else
            {
                // Asks the ORB for the colocated servant, naming the operation and the type it
                // must implement; every non-null result is released in the `finally` below.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("_get_name",_opsClass);
                if (_so == null)
                {
                    // A null servant object means the local call cannot go ahead now, so the loop
                    // tries again from the top.
                    continue;
                }
                // Safe to cast because `_servant_preinvoke` was told to expect `_opsClass`, the
                // same operations interface.
                org.briratec.orb.test.dynamic.DIITargetOperations _self = (org.briratec.orb.test.dynamic.DIITargetOperations) _so.servant;
                try
                {
                    return _self.name();
                }
                finally
                {
                    // Must follow every successful `_servant_preinvoke`, including when the
                    // servant throws, so the ORB can end its bookkeeping for the local call.
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Attribute setter, sent as `_set_name` with the new value as its only argument and nothing
     * read back.
     */
    public void
    name( java.lang.String new_value )
    {
        while (true)
        {
            org.omg.CORBA.portable.InputStream _input = null;
            if (!_is_local())
            {
                try
                {
                    org.omg.CORBA.portable.OutputStream _output = _request("_set_name",true);
                    _output.write_string(new_value);
                    // The reply carries no body, but invoking with a reply expected still lets
                    // server-side exceptions reach the caller.
                    _input = _invoke(_output);
                    return;
                }
                catch( org.omg.CORBA.portable.ApplicationException _exception )
                {
                    String _exception_id = _exception.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
                }
                catch( org.omg.CORBA.portable.RemarshalException _exception )
                {
                    continue;
                }
                finally
                {
                    _releaseReply(_input);
                }

            }
            else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("_set_name",_opsClass);
                if (_so == null)
                {
                    continue;
                }
                org.briratec.orb.test.dynamic.DIITargetOperations _self = (org.briratec.orb.test.dynamic.DIITargetOperations) _so.servant;
                try
                {
                    _self.name( new_value );
                    return;
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Two-way call with no arguments and no result, so the remote branch writes nothing and only
     * waits for the reply.
     */
    public void
    hello()
    {
        while (true)
        {
            org.omg.CORBA.portable.InputStream _input = null;
            if (!_is_local())
            {
                try
                {
                    org.omg.CORBA.portable.OutputStream _output = _request("hello",true);
                    _input = _invoke(_output);
                    return;
                }
                catch( org.omg.CORBA.portable.ApplicationException _exception )
                {
                    String _exception_id = _exception.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
                }
                catch( org.omg.CORBA.portable.RemarshalException _exception )
                {
                    continue;
                }
                finally
                {
                    _releaseReply(_input);
                }

            }
            else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("hello",_opsClass);
                if (_so == null)
                {
                    continue;
                }
                org.briratec.orb.test.dynamic.DIITargetOperations _self = (org.briratec.orb.test.dynamic.DIITargetOperations) _so.servant;
                try
                {
                    _self.hello();
                    return;
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Same shape as `hello`, except the request is built as one-way.
     */
    public void
    hello_oneway()
    {
        while (true)
        {
            org.omg.CORBA.portable.InputStream _input = null;
            if (!_is_local())
            {
                try
                {
                    // Passing `false` tells the ORB no reply is expected, so the call can return
                    // once the request is sent and no server outcome comes back on this path.
                    org.omg.CORBA.portable.OutputStream _output = _request("hello_oneway",false);
                    _input = _invoke(_output);
                    return;
                }
                catch( org.omg.CORBA.portable.ApplicationException _exception )
                {
                    String _exception_id = _exception.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
                }
                catch( org.omg.CORBA.portable.RemarshalException _exception )
                {
                    continue;
                }
                finally
                {
                    _releaseReply(_input);
                }

            }
            else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("hello_oneway",_opsClass);
                if (_so == null)
                {
                    continue;
                }
                org.briratec.orb.test.dynamic.DIITargetOperations _self = (org.briratec.orb.test.dynamic.DIITargetOperations) _so.servant;
                try
                {
                    // On the local path the servant runs synchronously in the caller's thread, so
                    // its exceptions propagate even though the remote form is one-way.
                    _self.hello_oneway();
                    return;
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Fetches a string from the target; the remote branch reads exactly one string from the reply.
     */
    public java.lang.String
    message()
    {
        while (true)
        {
            org.omg.CORBA.portable.InputStream _input = null;
            if (!_is_local())
            {
                try
                {
                    org.omg.CORBA.portable.OutputStream _output = _request("message",true);
                    _input = _invoke(_output);
                    // The read must match what the server writes, since the reply stream carries
                    // no type tags for plain values.
                    String _result = _input.read_string();
                    return _result;
                }
                catch( org.omg.CORBA.portable.ApplicationException _exception )
                {
                    String _exception_id = _exception.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
                }
                catch( org.omg.CORBA.portable.RemarshalException _exception )
                {
                    continue;
                }
                finally
                {
                    _releaseReply(_input);
                }

            }
            else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("message",_opsClass);
                if (_so == null)
                {
                    continue;
                }
                org.briratec.orb.test.dynamic.DIITargetOperations _self = (org.briratec.orb.test.dynamic.DIITargetOperations) _so.servant;
                try
                {
                    return _self.message();
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Sends two floats and reads one float back; `add(1.5f, 2.0f)` writes 1.5 then 2.0 and returns
     * whatever float the server put in its reply.
     */
    public float
    add( float nb1, float nb2 )
    {
        while (true)
        {
            org.omg.CORBA.portable.InputStream _input = null;
            if (!_is_local())
            {
                try
                {
                    org.omg.CORBA.portable.OutputStream _output = _request("add",true);
                    // Arguments are written in declaration order, which the server-side skeleton
                    // must read back in the same order.
                    _output.write_float(nb1);
                    _output.write_float(nb2);
                    _input = _invoke(_output);
                    float _result = _input.read_float();
                    return _result;
                }
                catch( org.omg.CORBA.portable.ApplicationException _exception )
                {
                    String _exception_id = _exception.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
                }
                catch( org.omg.CORBA.portable.RemarshalException _exception )
                {
                    continue;
                }
                finally
                {
                    _releaseReply(_input);
                }

            }
            else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("add",_opsClass);
                if (_so == null)
                {
                    continue;
                }
                org.briratec.orb.test.dynamic.DIITargetOperations _self = (org.briratec.orb.test.dynamic.DIITargetOperations) _so.servant;
                try
                {
                    return _self.add( nb1, nb2 );
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * The only operation here with a declared user exception; the remote branch decodes it from
     * the reply instead of wrapping it.
     */
    public float
    divide( float nb1, float nb2 )
        throws org.briratec.orb.test.dynamic.DIITargetPackage.DivideByZero
    {
        while (true)
        {
            org.omg.CORBA.portable.InputStream _input = null;
            if (!_is_local())
            {
                try
                {
                    org.omg.CORBA.portable.OutputStream _output = _request("divide",true);
                    _output.write_float(nb1);
                    _output.write_float(nb2);
                    _input = _invoke(_output);
                    float _result = _input.read_float();
                    return _result;
                }
                catch( org.omg.CORBA.portable.ApplicationException _exception )
                {
                    String _exception_id = _exception.getId();
                    // Compares the received repository id with the `DivideByZero` id to choose the
                    // path: a match is rebuilt as the typed exception, anything else becomes
                    // `UNKNOWN`.
                    if (_exception_id.equals(org.briratec.orb.test.dynamic.DIITargetPackage.DivideByZeroHelper.id()))
                    {
                        // The exception's own stream holds its marshalled members, which the
                        // helper reads to produce the Java exception that is thrown.
                        throw org.briratec.orb.test.dynamic.DIITargetPackage.DivideByZeroHelper.read(_exception.getInputStream());
                    }
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
                }
                catch( org.omg.CORBA.portable.RemarshalException _exception )
                {
                    continue;
                }
                finally
                {
                    _releaseReply(_input);
                }

            }
            else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("divide",_opsClass);
                if (_so == null)
                {
                    continue;
                }
                org.briratec.orb.test.dynamic.DIITargetOperations _self = (org.briratec.orb.test.dynamic.DIITargetOperations) _so.servant;
                try
                {
                    // Locally the servant's `DivideByZero` propagates unchanged, with no id check
                    // or re-marshalling.
                    return _self.divide( nb1, nb2 );
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Passes a CORBA `Context` to the target; only the properties named in the context list travel
     * on the remote path.
     */
    public void
    clauseContext( org.omg.CORBA.Context ctx )
    {
        while (true)
        {
            org.omg.CORBA.portable.InputStream _input = null;
            if (!_is_local())
            {
                // Created fresh on each loop pass, so a remarshal retry does not add "Testing"
                // twice to the same list.
                org.omg.CORBA.ContextList ctxList = _orb().create_context_list();
                try
                {
                    org.omg.CORBA.portable.OutputStream _output = _request("clauseContext",true);
                    // Limits the marshalled context to the property named "Testing"; other entries
                    // in `ctx` are not written.
                    ctxList.add("Testing");
                    // Writes the filtered context after the (empty) argument list, which is where
                    // a request with a context clause carries it.
                    _output.write_Context(ctx,ctxList);
                    _input = _invoke(_output);
                    return;
                }
                catch( org.omg.CORBA.portable.ApplicationException _exception )
                {
                    String _exception_id = _exception.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
                }
                catch( org.omg.CORBA.portable.RemarshalException _exception )
                {
                    continue;
                }
                finally
                {
                    _releaseReply(_input);
                }

            }
            else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("clauseContext",_opsClass);
                if (_so == null)
                {
                    continue;
                }
                org.briratec.orb.test.dynamic.DIITargetOperations _self = (org.briratec.orb.test.dynamic.DIITargetOperations) _so.servant;
                try
                {
                    // The local path hands the servant the whole `ctx`, not just the "Testing"
                    // property sent remotely.
                    _self.clauseContext( ctx );
                    return;
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Round-trips a sequence of strings; the helper writes the length followed by each element,
     * and reads them back the same way.
     */
    public java.lang.String[]
    sequenceTest( java.lang.String[] seq )
    {
        while (true)
        {
            org.omg.CORBA.portable.InputStream _input = null;
            if (!_is_local())
            {
                try
                {
                    org.omg.CORBA.portable.OutputStream _output = _request("sequenceTest",true);
                    // Uses the generated `StringSeqHelper` so the encoding matches what the
                    // server's skeleton expects for this sequence type.
                    org.briratec.orb.test.dynamic.StringSeqHelper.write(_output, seq);
                    _input = _invoke(_output);
                    // The result array is built from the reply stream, so on the remote path it is
                    // never the array that was passed in.
                    String[] _result = org.briratec.orb.test.dynamic.StringSeqHelper.read(_input);
                    return _result;
                }
                catch( org.omg.CORBA.portable.ApplicationException _exception )
                {
                    String _exception_id = _exception.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
                }
                catch( org.omg.CORBA.portable.RemarshalException _exception )
                {
                    continue;
                }
                finally
                {
                    _releaseReply(_input);
                }

            }
            else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("sequenceTest",_opsClass);
                if (_so == null)
                {
                    continue;
                }
                org.briratec.orb.test.dynamic.DIITargetOperations _self = (org.briratec.orb.test.dynamic.DIITargetOperations) _so.servant;
                try
                {
                    // Locally no marshalling happens, so the servant receives the caller's own
                    // array object and may return it or change it.
                    return _self.sequenceTest( seq );
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Sends a `Person` value and receives one back, each encoded field by field by `PersonHelper`.
     */
    public org.briratec.orb.test.dynamic.Person
    structTest( org.briratec.orb.test.dynamic.Person p )
    {
        while (true)
        {
            org.omg.CORBA.portable.InputStream _input = null;
            if (!_is_local())
            {
                try
                {
                    org.omg.CORBA.portable.OutputStream _output = _request("structTest",true);
                    org.briratec.orb.test.dynamic.PersonHelper.write(_output, p);
                    _input = _invoke(_output);
                    // A new `Person` is built from the reply; changes the server made are visible
                    // only in this returned value, not in `p`.
                    org.briratec.orb.test.dynamic.Person _result = org.briratec.orb.test.dynamic.PersonHelper.read(_input);
                    return _result;
                }
                catch( org.omg.CORBA.portable.ApplicationException _exception )
                {
                    String _exception_id = _exception.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
                }
                catch( org.omg.CORBA.portable.RemarshalException _exception )
                {
                    continue;
                }
                finally
                {
                    _releaseReply(_input);
                }

            }
            else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("structTest",_opsClass);
                if (_so == null)
                {
                    continue;
                }
                org.briratec.orb.test.dynamic.DIITargetOperations _self = (org.briratec.orb.test.dynamic.DIITargetOperations) _so.servant;
                try
                {
                    // Locally the servant gets the caller's `Person` object directly, with no
                    // encode or decode step.
                    return _self.structTest( p );
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Expected servant type passed to every `_servant_preinvoke` call; it must match the interface
     * the servant is cast to in each local branch.
     */
    private static final Class _opsClass = org.briratec.orb.test.dynamic.DIITargetOperations.class;

}
