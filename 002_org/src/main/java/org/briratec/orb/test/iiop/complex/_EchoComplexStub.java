/*
 * Client-side proxy for the EchoComplex interface: each of its eight echo operations sends one
 * argument and returns one value of the same type. Each call chooses between a remote request and
 * a direct call on a co-located servant. On the remote path the argument is marshalled into the
 * stream from _request, sent with _invoke, and the result is read back from the reply stream. On
 * the local path _servant_preinvoke yields the servant, the operation is called on it, and
 * _servant_postinvoke is paired with it in a finally block; every method loops so that a remarshal
 * or a null servant restarts the whole call.
 */
package org.briratec.orb.test.iiop.complex;

import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

/**
 * Inherits the delegate-backed request, invoke and local-servant calls from ObjectImpl, and every
 * operation below is built only on those inherited calls, so the stub needs its delegate set
 * before any operation is used.
 */
public class _EchoComplexStub
    extends ObjectImpl
    implements EchoComplex
{
    /**
     * The ids (only one) of this class.
     */
    static final String[] _ids_list =
    {
         "IDL:briratec.org/orb/test/iiop/complex/EchoComplex:1.0"
    };
    /**
     * Returns the static array itself rather than a copy, so a caller that writes into it changes
     * the ids seen by every instance of this stub.
     */
    public String[] _ids()
    {
         return _ids_list;
    }

    /**
     * The class of operations. Will be used for delegated invocations
     * on a local stub.
     */
    private final static Class _opsClass =
        org.briratec.orb.test.iiop.complex.EchoComplexOperations.class;


    /**
     * Sends the Any with write_any and reads the echoed Any with read_any; the Any carries its own
     * type information, so unlike the other operations no helper class is involved.
     */
    public org.omg.CORBA.Any echo_any(org.omg.CORBA.Any a)
    {
        // The loop ends only by return or throw; each continue below restarts from the locality
        // test and rebuilds the request from scratch.
        for (;;)
        {
            // Locality is tested again on every pass, so a retry may take a different path from
            // the first attempt.
            if (!_is_local())
            {
                // Declared outside the try so the finally block can see it; it stays null when
                // _request or _invoke throws before a reply exists, and that null is what
                // _releaseReply then receives.
                InputStream _input = null;
                try
                {
                    // The operation name must equal the IDL operation name the server dispatches
                    // on; true asks for a reply, which this call needs to obtain its result.
                    OutputStream _output = _request("echo_any",true);
                    _output.write_any(a);
                    // Returns the reply stream positioned at the result; a system exception raised
                    // here is unchecked and is not caught by either catch below, so it reaches the
                    // caller after the finally block runs.
                    _input = _invoke(_output);
                    org.omg.CORBA.Any _arg_ret = _input.read_any();
                    return _arg_ret;
                }
                catch(RemarshalException _exception)
                {
                    // Thrown by the ORB when the request has to be sent again; for example, if the
                    // first _invoke throws it, _input is still null, the finally releases that
                    // null, and the next pass calls _request for a fresh stream.
                    continue;
                }
                catch(ApplicationException _exception)
                {
                    // The operation declares no user exceptions, so any user exception reply
                    // becomes the system exception UNKNOWN, whose message is the fixed prefix
                    // followed by the repository id reported in the reply.
                    String _exception_id = _exception.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_exception_id);
                }
                finally
                {
                    // Runs on return, throw and continue alike, so each reply stream is handed
                    // back to the ORB before the method leaves or retries.
                    _releaseReply(_input);
                }
            }
            else
            {
                // Asks the delegate for a local servant, passing the operations class so the
                // servant can be matched against the type this stub casts to.
                ServantObject _so = _servant_preinvoke("echo_any", _opsClass);
                if (_so == null)
                {
                     // A null servant sends control back to the top of the loop, where locality is
                     // tested again before either a remote attempt or another local one.
                     continue;
                }
                // The cast relies on _opsClass naming EchoComplexOperations; if that field
                // changes, this cast must change with it.
                org.briratec.orb.test.iiop.complex.EchoComplexOperations _self = (org.briratec.orb.test.iiop.complex.EchoComplexOperations) _so.servant;
                try
                {
                    // The argument reaches the servant without marshalling, so on this path the
                    // servant receives the caller's own object.
                    return _self.echo_any(a);
                }
                finally
                {
                    // Runs even when the servant throws, so every successful preinvoke is matched
                    // by exactly one postinvoke.
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Same remote and local structure as echo_any, but the struct is written and read by
     * SimpleStructHelper instead of a direct stream call.
     */
    public org.briratec.orb.test.iiop.complex.SimpleStruct echo_simple_s(org.briratec.orb.test.iiop.complex.SimpleStruct ss)
    {
        for (;;)
        {
            if (!_is_local())
            {
                InputStream _input = null;
                try
                {
                    OutputStream _output = _request("echo_simple_s",true);
                    // The server must read the argument with the same layout this helper writes,
                    // so both sides depend on the one encoding defined by the helper.
                    org.briratec.orb.test.iiop.complex.SimpleStructHelper.write(_output,ss);
                    _input = _invoke(_output);
                    // Reading inside the try means an unmarshalling failure still passes through
                    // the finally that releases the reply stream.
                    org.briratec.orb.test.iiop.complex.SimpleStruct _arg_ret = org.briratec.orb.test.iiop.complex.SimpleStructHelper.read(_input);
                    return _arg_ret;
                }
                catch(RemarshalException _exception)
                {
                    continue;
                }
                catch(ApplicationException _exception)
                {
                    String _exception_id = _exception.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_exception_id);
                }
                finally
                {
                    _releaseReply(_input);
                }
            }
            else
            {
                ServantObject _so = _servant_preinvoke("echo_simple_s", _opsClass);
                if (_so == null)
                {
                     continue;
                }
                org.briratec.orb.test.iiop.complex.EchoComplexOperations _self = (org.briratec.orb.test.iiop.complex.EchoComplexOperations) _so.servant;
                try
                {
                    return _self.echo_simple_s(ss);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Mirrors echo_simple_s for ComplexStruct, with ComplexStructHelper doing the marshalling in
     * both directions.
     */
    public org.briratec.orb.test.iiop.complex.ComplexStruct echo_complex_s(org.briratec.orb.test.iiop.complex.ComplexStruct ss)
    {
        for (;;)
        {
            if (!_is_local())
            {
                InputStream _input = null;
                try
                {
                    OutputStream _output = _request("echo_complex_s",true);
                    // The whole argument is written before _invoke is reached, so an exception
                    // from the helper leaves _input null and is seen by the caller without a reply
                    // ever being read.
                    org.briratec.orb.test.iiop.complex.ComplexStructHelper.write(_output,ss);
                    _input = _invoke(_output);
                    org.briratec.orb.test.iiop.complex.ComplexStruct _arg_ret = org.briratec.orb.test.iiop.complex.ComplexStructHelper.read(_input);
                    return _arg_ret;
                }
                catch(RemarshalException _exception)
                {
                    continue;
                }
                catch(ApplicationException _exception)
                {
                    String _exception_id = _exception.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_exception_id);
                }
                finally
                {
                    _releaseReply(_input);
                }
            }
            else
            {
                ServantObject _so = _servant_preinvoke("echo_complex_s", _opsClass);
                if (_so == null)
                {
                     continue;
                }
                org.briratec.orb.test.iiop.complex.EchoComplexOperations _self = (org.briratec.orb.test.iiop.complex.EchoComplexOperations) _so.servant;
                try
                {
                    return _self.echo_complex_s(ss);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Mirrors the other struct echoes; RecursiveStructHelper is the only code that knows how a
     * RecursiveStruct is laid out on the stream.
     */
    public org.briratec.orb.test.iiop.complex.RecursiveStruct echo_recursive_s(org.briratec.orb.test.iiop.complex.RecursiveStruct rs)
    {
        for (;;)
        {
            if (!_is_local())
            {
                InputStream _input = null;
                try
                {
                    OutputStream _output = _request("echo_recursive_s",true);
                    org.briratec.orb.test.iiop.complex.RecursiveStructHelper.write(_output,rs);
                    _input = _invoke(_output);
                    // The returned value is a fresh object built from the reply, not the rs
                    // instance that was passed in.
                    org.briratec.orb.test.iiop.complex.RecursiveStruct _arg_ret = org.briratec.orb.test.iiop.complex.RecursiveStructHelper.read(_input);
                    return _arg_ret;
                }
                catch(RemarshalException _exception)
                {
                    continue;
                }
                catch(ApplicationException _exception)
                {
                    String _exception_id = _exception.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_exception_id);
                }
                finally
                {
                    _releaseReply(_input);
                }
            }
            else
            {
                ServantObject _so = _servant_preinvoke("echo_recursive_s", _opsClass);
                if (_so == null)
                {
                     continue;
                }
                org.briratec.orb.test.iiop.complex.EchoComplexOperations _self = (org.briratec.orb.test.iiop.complex.EchoComplexOperations) _so.servant;
                try
                {
                    return _self.echo_recursive_s(rs);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Echoes an enum through SimpleEnumHelper on the remote path; on the local path the servant's
     * return value is handed back as is.
     */
    public org.briratec.orb.test.iiop.complex.SimpleEnum echo_simple_e(org.briratec.orb.test.iiop.complex.SimpleEnum se)
    {
        for (;;)
        {
            if (!_is_local())
            {
                InputStream _input = null;
                try
                {
                    OutputStream _output = _request("echo_simple_e",true);
                    // The helper writes the enum value into the request, and the matching read
                    // below turns the reply back into a SimpleEnum.
                    org.briratec.orb.test.iiop.complex.SimpleEnumHelper.write(_output,se);
                    _input = _invoke(_output);
                    org.briratec.orb.test.iiop.complex.SimpleEnum _arg_ret = org.briratec.orb.test.iiop.complex.SimpleEnumHelper.read(_input);
                    return _arg_ret;
                }
                catch(RemarshalException _exception)
                {
                    continue;
                }
                catch(ApplicationException _exception)
                {
                    String _exception_id = _exception.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_exception_id);
                }
                finally
                {
                    _releaseReply(_input);
                }
            }
            else
            {
                ServantObject _so = _servant_preinvoke("echo_simple_e", _opsClass);
                if (_so == null)
                {
                     continue;
                }
                org.briratec.orb.test.iiop.complex.EchoComplexOperations _self = (org.briratec.orb.test.iiop.complex.EchoComplexOperations) _so.servant;
                try
                {
                    return _self.echo_simple_e(se);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Same pattern for EnumUnion, marshalled by EnumUnionHelper.
     */
    public org.briratec.orb.test.iiop.complex.EnumUnion echo_enum_u(org.briratec.orb.test.iiop.complex.EnumUnion eu)
    {
        for (;;)
        {
            if (!_is_local())
            {
                InputStream _input = null;
                try
                {
                    OutputStream _output = _request("echo_enum_u",true);
                    // The helper writes the whole union from eu, and the matching read below
                    // rebuilds it from the reply.
                    org.briratec.orb.test.iiop.complex.EnumUnionHelper.write(_output,eu);
                    _input = _invoke(_output);
                    org.briratec.orb.test.iiop.complex.EnumUnion _arg_ret = org.briratec.orb.test.iiop.complex.EnumUnionHelper.read(_input);
                    return _arg_ret;
                }
                catch(RemarshalException _exception)
                {
                    continue;
                }
                catch(ApplicationException _exception)
                {
                    String _exception_id = _exception.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_exception_id);
                }
                finally
                {
                    _releaseReply(_input);
                }
            }
            else
            {
                ServantObject _so = _servant_preinvoke("echo_enum_u", _opsClass);
                if (_so == null)
                {
                     continue;
                }
                org.briratec.orb.test.iiop.complex.EchoComplexOperations _self = (org.briratec.orb.test.iiop.complex.EchoComplexOperations) _so.servant;
                try
                {
                    return _self.echo_enum_u(eu);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Same pattern for LongUnion, marshalled by LongUnionHelper.
     */
    public org.briratec.orb.test.iiop.complex.LongUnion echo_long_u(org.briratec.orb.test.iiop.complex.LongUnion lu)
    {
        for (;;)
        {
            if (!_is_local())
            {
                InputStream _input = null;
                try
                {
                    OutputStream _output = _request("echo_long_u",true);
                    // As with the other helpers, the write here and the read below must agree with
                    // the server's encoding of this union.
                    org.briratec.orb.test.iiop.complex.LongUnionHelper.write(_output,lu);
                    _input = _invoke(_output);
                    org.briratec.orb.test.iiop.complex.LongUnion _arg_ret = org.briratec.orb.test.iiop.complex.LongUnionHelper.read(_input);
                    return _arg_ret;
                }
                catch(RemarshalException _exception)
                {
                    continue;
                }
                catch(ApplicationException _exception)
                {
                    String _exception_id = _exception.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_exception_id);
                }
                finally
                {
                    _releaseReply(_input);
                }
            }
            else
            {
                ServantObject _so = _servant_preinvoke("echo_long_u", _opsClass);
                if (_so == null)
                {
                     continue;
                }
                org.briratec.orb.test.iiop.complex.EchoComplexOperations _self = (org.briratec.orb.test.iiop.complex.EchoComplexOperations) _so.servant;
                try
                {
                    return _self.echo_long_u(lu);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Echoes a BigDecimal, encoding and decoding it through Fixed52Helper instead of a plain
     * stream call.
     */
    public java.math.BigDecimal echo_fixed(java.math.BigDecimal fi)
    {
        for (;;)
        {
            if (!_is_local())
            {
                InputStream _input = null;
                try
                {
                    OutputStream _output = _request("echo_fixed",true);
                    // The helper alone decides how fi is written, so any encoding rules for this
                    // type apply only on the remote path.
                    org.briratec.orb.test.iiop.complex.Fixed52Helper.write(_output,fi);
                    _input = _invoke(_output);
                    // The decoded BigDecimal comes from the reply, so it is a different object
                    // from fi even when the values are equal.
                    java.math.BigDecimal _arg_ret = org.briratec.orb.test.iiop.complex.Fixed52Helper.read(_input);
                    return _arg_ret;
                }
                catch(RemarshalException _exception)
                {
                    continue;
                }
                catch(ApplicationException _exception)
                {
                    String _exception_id = _exception.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_exception_id);
                }
                finally
                {
                    _releaseReply(_input);
                }
            }
            else
            {
                ServantObject _so = _servant_preinvoke("echo_fixed", _opsClass);
                if (_so == null)
                {
                     continue;
                }
                org.briratec.orb.test.iiop.complex.EchoComplexOperations _self = (org.briratec.orb.test.iiop.complex.EchoComplexOperations) _so.servant;
                try
                {
                    // The local call returns the servant's BigDecimal directly, and Fixed52Helper
                    // is not involved on this path.
                    return _self.echo_fixed(fi);
                }
                finally
                {
                    // Closes the local call that _servant_preinvoke opened, including when the
                    // servant throws.
                    _servant_postinvoke(_so);
                }
            }
        }
    }
}
