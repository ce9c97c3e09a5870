/*
 * Client-side proxy for a CORBA object that carries benchmark, echo and value-type test
 * operations, reached either over the ORB or directly on a servant in the same process. Every
 * operation runs the same loop. When _is_local() is false, it marshals the arguments into a stream
 * from _request, sends it with _invoke, and unmarshals the result from the reply. When it is true,
 * it fetches the servant through _servant_preinvoke, calls it in-process, and pairs that call with
 * _servant_postinvoke. A RemarshalException on the remote path, or a null ServantObject on the
 * local path, restarts the loop. Any user exception found in a reply is rethrown as a CORBA
 * UNKNOWN. All instances share the static _ids_list and _opsClass.
 */
package org.briratec.orb.bench;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;

/**
 * Extends ObjectImpl, so the ORB delegate set on each instance supplies _is_local, _request,
 * _invoke, _releaseReply and the servant pre/post hooks used below. The class keeps no per-call
 * state of its own. Each operation's streams and ServantObject are locals, so concurrent calls on
 * one stub share only the delegate and the two static fields.
 */
public class _BenchmarkStub extends org.omg.CORBA.portable.ObjectImpl implements Benchmark {

    /**
     * Repository ids reported for this reference: the benchmark interface first, then the two
     * interfaces whose operations it also exposes. The echo methods further down cast the local
     * servant to the echo operations interface, and the value methods cast it to the TestTC01
     * operations interface, matching the second and third entries.
     */
    static final String[] _ids_list = {
        "IDL:briratec.org/orb/bench/Benchmark:1.0",
        "IDL:briratec.org/orb/test/iiop/primitive/Echo:1.1",
        "IDL:briratec.org/orb/test/iiop/value/TestTC01:1.0",
    };

    /**
     * Returns the static array itself rather than a copy, so every stub instance hands out the
     * same array object. Writing into the returned array would change the ids reported by all
     * stubs.
     */
    @Override
    public String[] _ids() {
        return _ids_list;
    }

    /**
     * Expected servant type handed to every _servant_preinvoke call below, including those for
     * echo and value operations. The ORB uses it to decide whether the co-located servant can be
     * called directly. The raw Class type carries no generic parameter.
     */
    private final static Class _opsClass = org.briratec.orb.bench.BenchmarkOperations.class;

    /**
     * Echoes a two-level octet sequence. This method shows the pattern every other operation in
     * the class repeats, differing only in the operation name string, the marshalling calls and
     * the operations interface used for the local cast. The name passed to _request and
     * _servant_preinvoke must match the IDL operation, or the server will not find it.
     */
    @Override
    public byte[][] echo_octet_s_s (byte[][] arg) {
        // The loop exits only by return or by an exception. Retry cases continue, re-evaluating
        // _is_local(), so a call can switch between the remote and local paths from one attempt to
        // the next.
        while (true) {
            // Remote path: taken whenever the ORB reports the object is not callable in-process.
            if (!this._is_local()) {
                // Declared outside the try so the finally block can see it. It stays null if
                // _request, marshalling or _invoke throws before a reply exists, and that null is
                // what _releaseReply then receives.
                InputStream _is = null;
                try {
                    // The true argument asks for a two-way request, so _invoke waits for a reply.
                    // The arguments must be written to this stream before _invoke is called.
                    OutputStream _os = _request ("echo_octet_s_s", true);
                    // Writes the outer length, then each inner octet sequence with its own length.
                    // For example, {{1,2},{3}} goes out as count 2, then 2,1,2, then 1,3.
                    org.briratec.orb.bench.OctetSeqSeqHelper.write (_os, arg);
                    // Sends the request and blocks for the reply. Reply data comes back in the
                    // returned stream. The ORB signals user exceptions and remarshal requests by
                    // throwing, not through the stream.
                    _is = (InputStream)_invoke (_os);
                    // The result is fully read before the finally block releases the reply, so the
                    // stream is still usable here. The result is decoded from the reply, not taken
                    // from arg.
                    byte[][] _arg_ret = org.briratec.orb.bench.OctetSeqSeqHelper.read (_is);
                    return _arg_ret;
                } catch (RemarshalException _rx) {
                    continue;
                } catch (ApplicationException _appx) {
                    // The operation declares no user exceptions, so any user exception in the
                    // reply is unexpected. Only its repository id survives, folded into the
                    // UNKNOWN message. UNKNOWN is an unchecked SystemException, so callers see no
                    // checked exception. System exceptions from _invoke are not caught here and
                    // propagate unchanged.
                    String _id = _appx.getId();
                    throw new UNKNOWN("Unexpected User Exception: " +_id );
                } finally {
                    // Runs on every exit from the try: normal return, remarshal retry, or a thrown
                    // exception. It hands the reply stream back to the ORB, and the stream must
                    // not be read after this.
                    this._releaseReply (_is);
                }
            } else {
                // Local path. Asks the ORB for the co-located servant, checked against _opsClass.
                // Each non-null result must be balanced by _servant_postinvoke, which the finally
                // block below guarantees.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("echo_octet_s_s", _opsClass);
                // A null ServantObject means the servant cannot be used directly this time. The
                // loop restarts and checks _is_local() again, so the call may go out remotely on
                // the next pass.
                if (_so == null) {
                    continue;
                }
                // Casts the servant field to the operations interface. A servant that does not
                // implement it causes a ClassCastException here, outside the try, so no postinvoke
                // runs for that failure.
                org.briratec.orb.bench.BenchmarkOperations _self = (org.briratec.orb.bench.BenchmarkOperations) _so.servant;
                try {
                    // Passes the caller's array reference straight to the servant with no
                    // marshalling, so the servant sees, and can change, the very array the caller
                    // holds, and may return it.
                    return _self.echo_octet_s_s (arg);
                } finally {
                    // Ends the local invocation whether the servant returned or threw. Exceptions
                    // thrown by the servant reach the caller as they are, without the UNKNOWN
                    // wrapping of the remote path.
                    _servant_postinvoke (_so);
                }
            }
        }
    }

    /**
     * Echoes a sequence of sequences of IDL long, which maps to Java int (32 bits). The flow is
     * the same as the octet variant above; only the helper differs.
     */
    @Override
    public int[][] echo_long_s_s (int[][] arg) {
        while (true) {
            if (!this._is_local()) {
                InputStream _is = null;
                try {
                    OutputStream _os = _request ("echo_long_s_s", true);
                    // Writes the outer count and then each inner int sequence with its own count.
                    // Inner arrays may differ in length.
                    org.briratec.orb.bench.LongSeqSeqHelper.write (_os, arg);
                    _is = (InputStream)_invoke (_os);
                    // Reads back the outer count and then each inner sequence in the same order
                    // the server wrote them.
                    int[][] _arg_ret = org.briratec.orb.bench.LongSeqSeqHelper.read (_is);
                    return _arg_ret;
                } catch (RemarshalException _rx) {
                    continue;
                } catch (ApplicationException _appx) {
                    String _id = _appx.getId();
                    throw new UNKNOWN("Unexpected User Exception: " +_id );
                } finally {
                    this._releaseReply (_is);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("echo_long_s_s", _opsClass);
                if (_so == null) {
                    continue;
                }
                org.briratec.orb.bench.BenchmarkOperations _self = (org.briratec.orb.bench.BenchmarkOperations) _so.servant;
                try {
                    return _self.echo_long_s_s (arg);
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }

    /**
     * Operation with no arguments and no result. The request is still two-way, so the call blocks
     * until the server replies, and a failure on the server surfaces here as an exception.
     */
    @Override
    public void ping() {
        while (true) {
            if (!this._is_local()) {
                InputStream _is = null;
                try {
                    // Nothing is written after the request header because the operation takes no
                    // parameters.
                    OutputStream _os = _request ("ping", true);
                    // The reply carries no data, so _is is assigned only so that the finally block
                    // can release it.
                    _is = (InputStream)_invoke (_os);
                    return;
                } catch (RemarshalException _rx) {
                    continue;
                } catch (ApplicationException _appx) {
                    String _id = _appx.getId();
                    throw new UNKNOWN("Unexpected User Exception: " +_id );
                } finally {
                    this._releaseReply (_is);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("ping", _opsClass);
                if (_so == null) {
                    continue;
                }
                // Casts to the echo operations interface, which declares ping, even though the
                // servant was checked against _opsClass. The servant therefore has to implement
                // both.
                org.briratec.orb.test.iiop.primitive.EchoOperations _self = (org.briratec.orb.test.iiop.primitive.EchoOperations) _so.servant;
                try {
                    _self.ping();
                    return;
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }

    /**
     * A remote call that returns normally yields nothing. Any user exception raised by the server
     * becomes UNKNOWN carrying its repository id, and CORBA system exceptions pass through
     * uncaught.
     */
    @Override
    public void raise_exception() {
        while (true) {
            if (!this._is_local()) {
                InputStream _is = null;
                try {
                    OutputStream _os = _request ("raise_exception", true);
                    _is = (InputStream)_invoke (_os);
                    return;
                } catch (RemarshalException _rx) {
                    continue;
                } catch (ApplicationException _appx) {
                    String _id = _appx.getId();
                    // This is the branch a user exception raised by the remote operation lands in.
                    // The original exception object is dropped; only its id is kept in the
                    // message.
                    throw new UNKNOWN("Unexpected User Exception: " +_id );
                } finally {
                    this._releaseReply (_is);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("raise_exception", _opsClass);
                if (_so == null) {
                    continue;
                }
                org.briratec.orb.test.iiop.primitive.EchoOperations _self = (org.briratec.orb.test.iiop.primitive.EchoOperations) _so.servant;
                try {
                    // On the local path, whatever the servant throws propagates directly to the
                    // caller, user exception or not, because only the remote branch translates
                    // ApplicationException.
                    _self.raise_exception();
                    return;
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }

    /**
     * Echoes one boolean. The primitive is written and read directly on the streams, with no
     * helper class.
     */
    @Override
    public boolean echo_boolean (boolean arg) {
        while (true) {
            if (!this._is_local()) {
                InputStream _is = null;
                try {
                    OutputStream _os = _request ("echo_boolean", true);
                    // The single argument goes into the request body right after the header that
                    // _request prepared.
                    _os.write_boolean (arg);
                    _is = (InputStream)_invoke (_os);
                    // The result is read with the matching read call; reading any other type would
                    // misalign the reply decoding.
                    boolean _arg_ret = _is.read_boolean ();
                    return _arg_ret;
                } catch (RemarshalException _rx) {
                    continue;
                } catch (ApplicationException _appx) {
                    String _id = _appx.getId();
                    throw new UNKNOWN("Unexpected User Exception: " +_id );
                } finally {
                    this._releaseReply (_is);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("echo_boolean", _opsClass);
                if (_so == null) {
                    continue;
                }
                org.briratec.orb.test.iiop.primitive.EchoOperations _self = (org.briratec.orb.test.iiop.primitive.EchoOperations) _so.servant;
                try {
                    return _self.echo_boolean (arg);
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }

    /**
     * Echoes a boolean array using the standard BooleanSeqHelper, which writes a length and then
     * one value per element.
     */
    @Override
    public boolean[] echo_boolean_s (boolean[] arg) {
        while (true) {
            if (!this._is_local()) {
                InputStream _is = null;
                try {
                    OutputStream _os = _request ("echo_boolean_s", true);
                    // An empty array marshals as length 0 with no elements and comes back as an
                    // empty array.
                    org.omg.CORBA.BooleanSeqHelper.write (_os, arg);
                    _is = (InputStream)_invoke (_os);
                    boolean[] _arg_ret = org.omg.CORBA.BooleanSeqHelper.read (_is);
                    return _arg_ret;
                } catch (RemarshalException _rx) {
                    continue;
                } catch (ApplicationException _appx) {
                    String _id = _appx.getId();
                    throw new UNKNOWN("Unexpected User Exception: " +_id );
                } finally {
                    this._releaseReply (_is);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("echo_boolean_s", _opsClass);
                if (_so == null) {
                    continue;
                }
                org.briratec.orb.test.iiop.primitive.EchoOperations _self = (org.briratec.orb.test.iiop.primitive.EchoOperations) _so.servant;
                try {
                    return _self.echo_boolean_s (arg);
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }

    /**
     * Echoes one octet, Java byte. Values are carried as raw 8-bit data, so -1 and 0xFF are the
     * same octet.
     */
    @Override
    public byte echo_octet (byte arg) {
        while (true) {
            if (!this._is_local()) {
                InputStream _is = null;
                try {
                    OutputStream _os = _request ("echo_octet", true);
                    // Octets are written without any code-set conversion, unlike char.
                    _os.write_octet (arg);
                    _is = (InputStream)_invoke (_os);
                    byte _arg_ret = _is.read_octet ();
                    return _arg_ret;
                } catch (RemarshalException _rx) {
                    continue;
                } catch (ApplicationException _appx) {
                    String _id = _appx.getId();
                    throw new UNKNOWN("Unexpected User Exception: " +_id );
                } finally {
                    this._releaseReply (_is);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("echo_octet", _opsClass);
                if (_so == null) {
                    continue;
                }
                org.briratec.orb.test.iiop.primitive.EchoOperations _self = (org.briratec.orb.test.iiop.primitive.EchoOperations) _so.servant;
                try {
                    return _self.echo_octet (arg);
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }

    /**
     * Echoes a byte array through OctetSeqHelper. For example, three bytes go out as length 3
     * followed by the 3 bytes.
     */
    @Override
    public byte[] echo_octet_s (byte[] arg) {
        while (true) {
            if (!this._is_local()) {
                InputStream _is = null;
                try {
                    OutputStream _os = _request ("echo_octet_s", true);
                    org.omg.CORBA.OctetSeqHelper.write (_os, arg);
                    _is = (InputStream)_invoke (_os);
                    // The decoded array is returned. On the local path below, the servant's own
                    // return value is returned instead.
                    byte[] _arg_ret = org.omg.CORBA.OctetSeqHelper.read (_is);
                    return _arg_ret;
                } catch (RemarshalException _rx) {
                    continue;
                } catch (ApplicationException _appx) {
                    String _id = _appx.getId();
                    throw new UNKNOWN("Unexpected User Exception: " +_id );
                } finally {
                    this._releaseReply (_is);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("echo_octet_s", _opsClass);
                if (_so == null) {
                    continue;
                }
                org.briratec.orb.test.iiop.primitive.EchoOperations _self = (org.briratec.orb.test.iiop.primitive.EchoOperations) _so.servant;
                try {
                    return _self.echo_octet_s (arg);
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }

    /**
     * Echoes an IDL short, Java short, signed 16-bit.
     */
    @Override
    public short echo_short (short arg) {
        while (true) {
            if (!this._is_local()) {
                InputStream _is = null;
                try {
                    OutputStream _os = _request ("echo_short", true);
                    _os.write_short (arg);
                    _is = (InputStream)_invoke (_os);
                    short _arg_ret = _is.read_short ();
                    return _arg_ret;
                } catch (RemarshalException _rx) {
                    continue;
                } catch (ApplicationException _appx) {
                    String _id = _appx.getId();
                    throw new UNKNOWN("Unexpected User Exception: " +_id );
                } finally {
                    this._releaseReply (_is);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("echo_short", _opsClass);
                if (_so == null) {
                    continue;
                }
                org.briratec.orb.test.iiop.primitive.EchoOperations _self = (org.briratec.orb.test.iiop.primitive.EchoOperations) _so.servant;
                try {
                    return _self.echo_short (arg);
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }

    /**
     * Echoes a short array via ShortSeqHelper: a length, then each element.
     */
    @Override
    public short[] echo_short_s (short[] arg) {
        while (true) {
            if (!this._is_local()) {
                InputStream _is = null;
                try {
                    OutputStream _os = _request ("echo_short_s", true);
                    org.omg.CORBA.ShortSeqHelper.write (_os, arg);
                    _is = (InputStream)_invoke (_os);
                    short[] _arg_ret = org.omg.CORBA.ShortSeqHelper.read (_is);
                    return _arg_ret;
                } catch (RemarshalException _rx) {
                    continue;
                } catch (ApplicationException _appx) {
                    String _id = _appx.getId();
                    throw new UNKNOWN("Unexpected User Exception: " +_id );
                } finally {
                    this._releaseReply (_is);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("echo_short_s", _opsClass);
                if (_so == null) {
                    continue;
                }
                org.briratec.orb.test.iiop.primitive.EchoOperations _self = (org.briratec.orb.test.iiop.primitive.EchoOperations) _so.servant;
                try {
                    return _self.echo_short_s (arg);
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }

    /**
     * IDL unsigned short maps to Java short, so values above 32767 look negative in Java. For
     * example, unsigned 65535 is carried as short -1; the 16 bits on the wire are the same, and
     * callers must mask with 0xFFFF to see 65535.
     */
    @Override
    public short echo_ushort (short arg) {
        while (true) {
            if (!this._is_local()) {
                InputStream _is = null;
                try {
                    OutputStream _os = _request ("echo_ushort", true);
                    // write_ushort and write_short produce the same bits. The separate call keeps
                    // the declared IDL type of the parameter.
                    _os.write_ushort (arg);
                    _is = (InputStream)_invoke (_os);
                    short _arg_ret = _is.read_ushort ();
                    return _arg_ret;
                } catch (RemarshalException _rx) {
                    continue;
                } catch (ApplicationException _appx) {
                    String _id = _appx.getId();
                    throw new UNKNOWN("Unexpected User Exception: " +_id );
                } finally {
                    this._releaseReply (_is);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("echo_ushort", _opsClass);
                if (_so == null) {
                    continue;
                }
                org.briratec.orb.test.iiop.primitive.EchoOperations _self = (org.briratec.orb.test.iiop.primitive.EchoOperations) _so.servant;
                try {
                    return _self.echo_ushort (arg);
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }

    /**
     * Unsigned short sequence, also held as a Java short array. Each element follows the same sign
     * rule as echo_ushort, for example -1 standing for 65535.
     */
    @Override
    public short[] echo_ushort_s (short[] arg) {
        while (true) {
            if (!this._is_local()) {
                InputStream _is = null;
                try {
                    OutputStream _os = _request ("echo_ushort_s", true);
                    org.omg.CORBA.UShortSeqHelper.write (_os, arg);
                    _is = (InputStream)_invoke (_os);
                    short[] _arg_ret = org.omg.CORBA.UShortSeqHelper.read (_is);
                    return _arg_ret;
                } catch (RemarshalException _rx) {
                    continue;
                } catch (ApplicationException _appx) {
                    String _id = _appx.getId();
                    throw new UNKNOWN("Unexpected User Exception: " +_id );
                } finally {
                    this._releaseReply (_is);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("echo_ushort_s", _opsClass);
                if (_so == null) {
                    continue;
                }
                org.briratec.orb.test.iiop.primitive.EchoOperations _self = (org.briratec.orb.test.iiop.primitive.EchoOperations) _so.servant;
                try {
                    return _self.echo_ushort_s (arg);
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }

    /**
     * IDL long is 32-bit and maps to Java int, not Java long.
     */
    @Override
    public int echo_long (int arg) {
        while (true) {
            if (!this._is_local()) {
                InputStream _is = null;
                try {
                    OutputStream _os = _request ("echo_long", true);
                    _os.write_long (arg);
                    _is = (InputStream)_invoke (_os);
                    int _arg_ret = _is.read_long ();
                    return _arg_ret;
                } catch (RemarshalException _rx) {
                    continue;
                } catch (ApplicationException _appx) {
                    String _id = _appx.getId();
                    throw new UNKNOWN("Unexpected User Exception: " +_id );
                } finally {
                    this._releaseReply (_is);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("echo_long", _opsClass);
                if (_so == null) {
                    continue;
                }
                org.briratec.orb.test.iiop.primitive.EchoOperations _self = (org.briratec.orb.test.iiop.primitive.EchoOperations) _so.servant;
                try {
                    return _self.echo_long (arg);
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }

    /**
     * Echoes an int array through LongSeqHelper, the sequence-of-IDL-long helper.
     */
    @Override
    public int[] echo_long_s (int[] arg) {
        while (true) {
            if (!this._is_local()) {
                InputStream _is = null;
                try {
                    OutputStream _os = _request ("echo_long_s", true);
                    org.omg.CORBA.LongSeqHelper.write (_os, arg);
                    _is = (InputStream)_invoke (_os);
                    int[] _arg_ret = org.omg.CORBA.LongSeqHelper.read (_is);
                    return _arg_ret;
                } catch (RemarshalException _rx) {
                    continue;
                } catch (ApplicationException _appx) {
                    String _id = _appx.getId();
                    throw new UNKNOWN("Unexpected User Exception: " +_id );
                } finally {
                    this._releaseReply (_is);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("echo_long_s", _opsClass);
                if (_so == null) {
                    continue;
                }
                org.briratec.orb.test.iiop.primitive.EchoOperations _self = (org.briratec.orb.test.iiop.primitive.EchoOperations) _so.servant;
                try {
                    return _self.echo_long_s (arg);
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }

    /**
     * IDL unsigned long maps to Java int. Unsigned 4294967295 is carried as int -1, and callers
     * read it back with Integer.toUnsignedLong or a 0xFFFFFFFFL mask.
     */
    @Override
    public int echo_ulong (int arg) {
        while (true) {
            if (!this._is_local()) {
                InputStream _is = null;
                try {
                    OutputStream _os = _request ("echo_ulong", true);
                    // The wire carries the same 32 bits as write_long; only the declared IDL type
                    // differs.
                    _os.write_ulong (arg);
                    _is = (InputStream)_invoke (_os);
                    int _arg_ret = _is.read_ulong ();
                    return _arg_ret;
                } catch (RemarshalException _rx) {
                    continue;
                } catch (ApplicationException _appx) {
                    String _id = _appx.getId();
                    throw new UNKNOWN("Unexpected User Exception: " +_id );
                } finally {
                    this._releaseReply (_is);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("echo_ulong", _opsClass);
                if (_so == null) {
                    continue;
                }
                org.briratec.orb.test.iiop.primitive.EchoOperations _self = (org.briratec.orb.test.iiop.primitive.EchoOperations) _so.servant;
                try {
                    return _self.echo_ulong (arg);
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }

    /**
     * Unsigned long sequence held as a Java int array; elements above 2147483647 appear negative.
     */
    @Override
    public int[] echo_ulong_s (int[] arg) {
        while (true) {
            if (!this._is_local()) {
                InputStream _is = null;
                try {
                    OutputStream _os = _request ("echo_ulong_s", true);
                    org.omg.CORBA.ULongSeqHelper.write (_os, arg);
                    _is = (InputStream)_invoke (_os);
                    int[] _arg_ret = org.omg.CORBA.ULongSeqHelper.read (_is);
                    return _arg_ret;
                } catch (RemarshalException _rx) {
                    continue;
                } catch (ApplicationException _appx) {
                    String _id = _appx.getId();
                    throw new UNKNOWN("Unexpected User Exception: " +_id );
                } finally {
                    this._releaseReply (_is);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("echo_ulong_s", _opsClass);
                if (_so == null) {
                    continue;
                }
                org.briratec.orb.test.iiop.primitive.EchoOperations _self = (org.briratec.orb.test.iiop.primitive.EchoOperations) _so.servant;
                try {
                    return _self.echo_ulong_s (arg);
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }

    /**
     * IDL long long is 64-bit and maps directly to Java long.
     */
    @Override
    public long echo_longlong (long arg) {
        while (true) {
            if (!this._is_local()) {
                InputStream _is = null;
                try {
                    OutputStream _os = _request ("echo_longlong", true);
                    _os.write_longlong (arg);
                    _is = (InputStream)_invoke (_os);
                    long _arg_ret = _is.read_longlong ();
                    return _arg_ret;
                } catch (RemarshalException _rx) {
                    continue;
                } catch (ApplicationException _appx) {
                    String _id = _appx.getId();
                    throw new UNKNOWN("Unexpected User Exception: " +_id );
                } finally {
                    this._releaseReply (_is);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("echo_longlong", _opsClass);
                if (_so == null) {
                    continue;
                }
                org.briratec.orb.test.iiop.primitive.EchoOperations _self = (org.briratec.orb.test.iiop.primitive.EchoOperations) _so.servant;
                try {
                    return _self.echo_longlong (arg);
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }

    /**
     * Echoes a long array through LongLongSeqHelper: a length, then 64-bit elements.
     */
    @Override
    public long[] echo_longlong_s (long[] arg) {
        while (true) {
            if (!this._is_local()) {
                InputStream _is = null;
                try {
                    OutputStream _os = _request ("echo_longlong_s", true);
                    org.omg.CORBA.LongLongSeqHelper.write (_os, arg);
                    _is = (InputStream)_invoke (_os);
                    long[] _arg_ret = org.omg.CORBA.LongLongSeqHelper.read (_is);
                    return _arg_ret;
                } catch (RemarshalException _rx) {
                    continue;
                } catch (ApplicationException _appx) {
                    String _id = _appx.getId();
                    throw new UNKNOWN("Unexpected User Exception: " +_id );
                } finally {
                    this._releaseReply (_is);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("echo_longlong_s", _opsClass);
                if (_so == null) {
                    continue;
                }
                org.briratec.orb.test.iiop.primitive.EchoOperations _self = (org.briratec.orb.test.iiop.primitive.EchoOperations) _so.servant;
                try {
                    return _self.echo_longlong_s (arg);
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }

    /**
     * IDL unsigned long long maps to Java long. Unsigned 18446744073709551615 is carried as -1,
     * and Long.toUnsignedString recovers the unsigned text.
     */
    @Override
    public long echo_ulonglong (long arg) {
        while (true) {
            if (!this._is_local()) {
                InputStream _is = null;
                try {
                    OutputStream _os = _request ("echo_ulonglong", true);
                    _os.write_ulonglong (arg);
                    _is = (InputStream)_invoke (_os);
                    long _arg_ret = _is.read_ulonglong ();
                    return _arg_ret;
                } catch (RemarshalException _rx) {
                    continue;
                } catch (ApplicationException _appx) {
                    String _id = _appx.getId();
                    throw new UNKNOWN("Unexpected User Exception: " +_id );
                } finally {
                    this._releaseReply (_is);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("echo_ulonglong", _opsClass);
                if (_so == null) {
                    continue;
                }
                org.briratec.orb.test.iiop.primitive.EchoOperations _self = (org.briratec.orb.test.iiop.primitive.EchoOperations) _so.servant;
                try {
                    return _self.echo_ulonglong (arg);
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }

    /**
     * Unsigned 64-bit sequence held as a Java long array, with the same sign convention per
     * element as echo_ulonglong.
     */
    @Override
    public long[] echo_ulonglong_s (long[] arg) {
        while (true) {
            if (!this._is_local()) {
                InputStream _is = null;
                try {
                    OutputStream _os = _request ("echo_ulonglong_s", true);
                    org.omg.CORBA.ULongLongSeqHelper.write (_os, arg);
                    _is = (InputStream)_invoke (_os);
                    long[] _arg_ret = org.omg.CORBA.ULongLongSeqHelper.read (_is);
                    return _arg_ret;
                } catch (RemarshalException _rx) {
                    continue;
                } catch (ApplicationException _appx) {
                    String _id = _appx.getId();
                    throw new UNKNOWN("Unexpected User Exception: " +_id );
                } finally {
                    this._releaseReply (_is);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("echo_ulonglong_s", _opsClass);
                if (_so == null) {
                    continue;
                }
                org.briratec.orb.test.iiop.primitive.EchoOperations _self = (org.briratec.orb.test.iiop.primitive.EchoOperations) _so.servant;
                try {
                    return _self.echo_ulonglong_s (arg);
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }

    /**
     * Echoes an IDL float, Java 32-bit float.
     */
    @Override
    public float echo_float (float arg) {
        while (true) {
            if (!this._is_local()) {
                InputStream _is = null;
                try {
                    OutputStream _os = _request ("echo_float", true);
                    _os.write_float (arg);
                    _is = (InputStream)_invoke (_os);
                    float _arg_ret = _is.read_float ();
                    return _arg_ret;
                } catch (RemarshalException _rx) {
                    continue;
                } catch (ApplicationException _appx) {
                    String _id = _appx.getId();
                    throw new UNKNOWN("Unexpected User Exception: " +_id );
                } finally {
                    this._releaseReply (_is);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("echo_float", _opsClass);
                if (_so == null) {
                    continue;
                }
                org.briratec.orb.test.iiop.primitive.EchoOperations _self = (org.briratec.orb.test.iiop.primitive.EchoOperations) _so.servant;
                try {
                    return _self.echo_float (arg);
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }

    /**
     * Echoes a float array via FloatSeqHelper.
     */
    @Override
    public float[] echo_float_s (float[] arg) {
        while (true) {
            if (!this._is_local()) {
                InputStream _is = null;
                try {
                    OutputStream _os = _request ("echo_float_s", true);
                    org.omg.CORBA.FloatSeqHelper.write (_os, arg);
                    _is = (InputStream)_invoke (_os);
                    float[] _arg_ret = org.omg.CORBA.FloatSeqHelper.read (_is);
                    return _arg_ret;
                } catch (RemarshalException _rx) {
                    continue;
                } catch (ApplicationException _appx) {
                    String _id = _appx.getId();
                    throw new UNKNOWN("Unexpected User Exception: " +_id );
                } finally {
                    this._releaseReply (_is);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("echo_float_s", _opsClass);
                if (_so == null) {
                    continue;
                }
                org.briratec.orb.test.iiop.primitive.EchoOperations _self = (org.briratec.orb.test.iiop.primitive.EchoOperations) _so.servant;
                try {
                    return _self.echo_float_s (arg);
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }

    /**
     * Echoes an IDL double, Java 64-bit double.
     */
    @Override
    public double echo_double (double arg) {
        while (true) {
            if (!this._is_local()) {
                InputStream _is = null;
                try {
                    OutputStream _os = _request ("echo_double", true);
                    _os.write_double (arg);
                    _is = (InputStream)_invoke (_os);
                    double _arg_ret = _is.read_double ();
                    return _arg_ret;
                } catch (RemarshalException _rx) {
                    continue;
                } catch (ApplicationException _appx) {
                    String _id = _appx.getId();
                    throw new UNKNOWN("Unexpected User Exception: " +_id );
                } finally {
                    this._releaseReply (_is);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("echo_double", _opsClass);
                if (_so == null) {
                    continue;
                }
                org.briratec.orb.test.iiop.primitive.EchoOperations _self = (org.briratec.orb.test.iiop.primitive.EchoOperations) _so.servant;
                try {
                    return _self.echo_double (arg);
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }

    /**
     * Echoes a double array via DoubleSeqHelper.
     */
    @Override
    public double[] echo_double_s (double[] arg) {
        while (true) {
            if (!this._is_local()) {
                InputStream _is = null;
                try {
                    OutputStream _os = _request ("echo_double_s", true);
                    org.omg.CORBA.DoubleSeqHelper.write (_os, arg);
                    _is = (InputStream)_invoke (_os);
                    double[] _arg_ret = org.omg.CORBA.DoubleSeqHelper.read (_is);
                    return _arg_ret;
                } catch (RemarshalException _rx) {
                    continue;
                } catch (ApplicationException _appx) {
                    String _id = _appx.getId();
                    throw new UNKNOWN("Unexpected User Exception: " +_id );
                } finally {
                    this._releaseReply (_is);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("echo_double_s", _opsClass);
                if (_so == null) {
                    continue;
                }
                org.briratec.orb.test.iiop.primitive.EchoOperations _self = (org.briratec.orb.test.iiop.primitive.EchoOperations) _so.servant;
                try {
                    return _self.echo_double_s (arg);
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }

    /**
     * IDL char is a narrow character and goes through the ORB's negotiated narrow code set. A Java
     * char outside that set can cause a CORBA DATA_CONVERSION exception rather than a mangled
     * value.
     */
    @Override
    public char echo_char (char arg) {
        while (true) {
            if (!this._is_local()) {
                InputStream _is = null;
                try {
                    OutputStream _os = _request ("echo_char", true);
                    _os.write_char (arg);
                    _is = (InputStream)_invoke (_os);
                    char _arg_ret = _is.read_char ();
                    return _arg_ret;
                } catch (RemarshalException _rx) {
                    continue;
                } catch (ApplicationException _appx) {
                    String _id = _appx.getId();
                    throw new UNKNOWN("Unexpected User Exception: " +_id );
                } finally {
                    this._releaseReply (_is);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("echo_char", _opsClass);
                if (_so == null) {
                    continue;
                }
                org.briratec.orb.test.iiop.primitive.EchoOperations _self = (org.briratec.orb.test.iiop.primitive.EchoOperations) _so.servant;
                try {
                    return _self.echo_char (arg);
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }

    /**
     * Narrow char sequence in a Java char array, written through CharSeqHelper element by element
     * under the same code-set rule.
     */
    @Override
    public char[] echo_char_s (char[] arg) {
        while (true) {
            if (!this._is_local()) {
                InputStream _is = null;
                try {
                    OutputStream _os = _request ("echo_char_s", true);
                    org.omg.CORBA.CharSeqHelper.write (_os, arg);
                    _is = (InputStream)_invoke (_os);
                    char[] _arg_ret = org.omg.CORBA.CharSeqHelper.read (_is);
                    return _arg_ret;
                } catch (RemarshalException _rx) {
                    continue;
                } catch (ApplicationException _appx) {
                    String _id = _appx.getId();
                    throw new UNKNOWN("Unexpected User Exception: " +_id );
                } finally {
                    this._releaseReply (_is);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("echo_char_s", _opsClass);
                if (_so == null) {
                    continue;
                }
                org.briratec.orb.test.iiop.primitive.EchoOperations _self = (org.briratec.orb.test.iiop.primitive.EchoOperations) _so.servant;
                try {
                    return _self.echo_char_s (arg);
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }

    /**
     * IDL wchar uses the wide code set, so it can carry Java chars that narrow char cannot. The
     * stream calls differ from echo_char only in width handling.
     */
    @Override
    public char echo_wchar (char arg) {
        while (true) {
            if (!this._is_local()) {
                InputStream _is = null;
                try {
                    OutputStream _os = _request ("echo_wchar", true);
                    _os.write_wchar (arg);
                    _is = (InputStream)_invoke (_os);
                    char _arg_ret = _is.read_wchar ();
                    return _arg_ret;
                } catch (RemarshalException _rx) {
                    continue;
                } catch (ApplicationException _appx) {
                    String _id = _appx.getId();
                    throw new UNKNOWN("Unexpected User Exception: " +_id );
                } finally {
                    this._releaseReply (_is);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("echo_wchar", _opsClass);
                if (_so == null) {
                    continue;
                }
                org.briratec.orb.test.iiop.primitive.EchoOperations _self = (org.briratec.orb.test.iiop.primitive.EchoOperations) _so.servant;
                try {
                    return _self.echo_wchar (arg);
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }

    /**
     * Wide char sequence via WCharSeqHelper, held in the same Java char array type as the narrow
     * version.
     */
    @Override
    public char[] echo_wchar_s (char[] arg) {
        while (true) {
            if (!this._is_local()) {
                InputStream _is = null;
                try {
                    OutputStream _os = _request ("echo_wchar_s", true);
                    org.omg.CORBA.WCharSeqHelper.write (_os, arg);
                    _is = (InputStream)_invoke (_os);
                    char[] _arg_ret = org.omg.CORBA.WCharSeqHelper.read (_is);
                    return _arg_ret;
                } catch (RemarshalException _rx) {
                    continue;
                } catch (ApplicationException _appx) {
                    String _id = _appx.getId();
                    throw new UNKNOWN("Unexpected User Exception: " +_id );
                } finally {
                    this._releaseReply (_is);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("echo_wchar_s", _opsClass);
                if (_so == null) {
                    continue;
                }
                org.briratec.orb.test.iiop.primitive.EchoOperations _self = (org.briratec.orb.test.iiop.primitive.EchoOperations) _so.servant;
                try {
                    return _self.echo_wchar_s (arg);
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }

    /**
     * IDL string uses the narrow code set, as char does; characters it cannot represent fail in
     * conversion. Use echo_wstring for wide text.
     */
    @Override
    public String echo_string (String arg) {
        while (true) {
            if (!this._is_local()) {
                InputStream _is = null;
                try {
                    OutputStream _os = _request ("echo_string", true);
                    _os.write_string (arg);
                    _is = (InputStream)_invoke (_os);
                    String _arg_ret = _is.read_string ();
                    return _arg_ret;
                } catch (RemarshalException _rx) {
                    continue;
                } catch (ApplicationException _appx) {
                    String _id = _appx.getId();
                    throw new UNKNOWN("Unexpected User Exception: " +_id );
                } finally {
                    this._releaseReply (_is);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("echo_string", _opsClass);
                if (_so == null) {
                    continue;
                }
                org.briratec.orb.test.iiop.primitive.EchoOperations _self = (org.briratec.orb.test.iiop.primitive.EchoOperations) _so.servant;
                try {
                    return _self.echo_string (arg);
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }

    /**
     * Echoes a String array via StringSeqHelper: a count, then each string in turn.
     */
    @Override
    public String[] echo_string_s (String[] arg) {
        while (true) {
            if (!this._is_local()) {
                InputStream _is = null;
                try {
                    OutputStream _os = _request ("echo_string_s", true);
                    org.omg.CORBA.StringSeqHelper.write (_os, arg);
                    _is = (InputStream)_invoke (_os);
                    String[] _arg_ret = org.omg.CORBA.StringSeqHelper.read (_is);
                    return _arg_ret;
                } catch (RemarshalException _rx) {
                    continue;
                } catch (ApplicationException _appx) {
                    String _id = _appx.getId();
                    throw new UNKNOWN("Unexpected User Exception: " +_id );
                } finally {
                    this._releaseReply (_is);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("echo_string_s", _opsClass);
                if (_so == null) {
                    continue;
                }
                org.briratec.orb.test.iiop.primitive.EchoOperations _self = (org.briratec.orb.test.iiop.primitive.EchoOperations) _so.servant;
                try {
                    return _self.echo_string_s (arg);
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }

    /**
     * IDL wstring uses the wide code set, written and read with write_wstring and read_wstring.
     */
    @Override
    public String echo_wstring (String arg) {
        while (true) {
            if (!this._is_local()) {
                InputStream _is = null;
                try {
                    OutputStream _os = _request ("echo_wstring", true);
                    _os.write_wstring (arg);
                    _is = (InputStream)_invoke (_os);
                    String _arg_ret = _is.read_wstring ();
                    return _arg_ret;
                } catch (RemarshalException _rx) {
                    continue;
                } catch (ApplicationException _appx) {
                    String _id = _appx.getId();
                    throw new UNKNOWN("Unexpected User Exception: " +_id );
                } finally {
                    this._releaseReply (_is);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("echo_wstring", _opsClass);
                if (_so == null) {
                    continue;
                }
                org.briratec.orb.test.iiop.primitive.EchoOperations _self = (org.briratec.orb.test.iiop.primitive.EchoOperations) _so.servant;
                try {
                    return _self.echo_wstring (arg);
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }

    /**
     * Wide string sequence via WStringSeqHelper, held in the same String array type as
     * echo_string_s.
     */
    @Override
    public String[] echo_wstring_s (String[] arg) {
        while (true) {
            if (!this._is_local()) {
                InputStream _is = null;
                try {
                    OutputStream _os = _request ("echo_wstring_s", true);
                    org.omg.CORBA.WStringSeqHelper.write (_os, arg);
                    _is = (InputStream)_invoke (_os);
                    String[] _arg_ret = org.omg.CORBA.WStringSeqHelper.read (_is);
                    return _arg_ret;
                } catch (RemarshalException _rx) {
                    continue;
                } catch (ApplicationException _appx) {
                    String _id = _appx.getId();
                    throw new UNKNOWN("Unexpected User Exception: " +_id );
                } finally {
                    this._releaseReply (_is);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("echo_wstring_s", _opsClass);
                if (_so == null) {
                    continue;
                }
                org.briratec.orb.test.iiop.primitive.EchoOperations _self = (org.briratec.orb.test.iiop.primitive.EchoOperations) _so.servant;
                try {
                    return _self.echo_wstring_s (arg);
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }

    /**
     * An Any carries its TypeCode together with its value, so write_any sends both and read_any
     * rebuilds a new Any from the reply. On the local path, the caller's Any object itself reaches
     * the servant.
     */
    @Override
    public org.omg.CORBA.Any echo_any (org.omg.CORBA.Any arg) {
        while (true) {
            if (!this._is_local()) {
                InputStream _is = null;
                try {
                    OutputStream _os = _request ("echo_any", true);
                    _os.write_any (arg);
                    _is = (InputStream)_invoke (_os);
                    org.omg.CORBA.Any _arg_ret = _is.read_any ();
                    return _arg_ret;
                } catch (RemarshalException _rx) {
                    continue;
                } catch (ApplicationException _appx) {
                    String _id = _appx.getId();
                    throw new UNKNOWN("Unexpected User Exception: " +_id );
                } finally {
                    this._releaseReply (_is);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("echo_any", _opsClass);
                if (_so == null) {
                    continue;
                }
                org.briratec.orb.test.iiop.primitive.EchoOperations _self = (org.briratec.orb.test.iiop.primitive.EchoOperations) _so.servant;
                try {
                    return _self.echo_any (arg);
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }

    /**
     * Echoes an array of Any through AnySeqHelper. Each element is written with its own TypeCode,
     * so elements may hold different types.
     */
    @Override
    public org.omg.CORBA.Any[] echo_any_s (org.omg.CORBA.Any[] arg) {
        while (true) {
            if (!this._is_local()) {
                InputStream _is = null;
                try {
                    OutputStream _os = _request ("echo_any_s", true);
                    org.omg.CORBA.AnySeqHelper.write (_os, arg);
                    _is = (InputStream)_invoke (_os);
                    org.omg.CORBA.Any[] _arg_ret = org.omg.CORBA.AnySeqHelper.read (_is);
                    return _arg_ret;
                } catch (RemarshalException _rx) {
                    continue;
                } catch (ApplicationException _appx) {
                    String _id = _appx.getId();
                    throw new UNKNOWN("Unexpected User Exception: " +_id );
                } finally {
                    this._releaseReply (_is);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("echo_any_s", _opsClass);
                if (_so == null) {
                    continue;
                }
                org.briratec.orb.test.iiop.primitive.EchoOperations _self = (org.briratec.orb.test.iiop.primitive.EchoOperations) _so.servant;
                try {
                    return _self.echo_any_s (arg);
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }

    /**
     * Sends a TypeCode description itself as data. The result is a TypeCode decoded from the
     * reply, not the argument instance.
     */
    @Override
    public org.omg.CORBA.TypeCode echo_TypeCode (org.omg.CORBA.TypeCode arg) {
        while (true) {
            if (!this._is_local()) {
                InputStream _is = null;
                try {
                    OutputStream _os = _request ("echo_TypeCode", true);
                    _os.write_TypeCode (arg);
                    _is = (InputStream)_invoke (_os);
                    org.omg.CORBA.TypeCode _arg_ret = _is.read_TypeCode ();
                    return _arg_ret;
                } catch (RemarshalException _rx) {
                    continue;
                } catch (ApplicationException _appx) {
                    String _id = _appx.getId();
                    throw new UNKNOWN("Unexpected User Exception: " +_id );
                } finally {
                    this._releaseReply (_is);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("echo_TypeCode", _opsClass);
                if (_so == null) {
                    continue;
                }
                org.briratec.orb.test.iiop.primitive.EchoOperations _self = (org.briratec.orb.test.iiop.primitive.EchoOperations) _so.servant;
                try {
                    return _self.echo_TypeCode (arg);
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }

    /**
     * Sends an object reference. The remote path returns a reference read from the reply. The
     * local path returns whatever reference the servant returns, which may be the argument itself.
     */
    @Override
    public org.omg.CORBA.Object echo_Object (org.omg.CORBA.Object arg) {
        while (true) {
            if (!this._is_local()) {
                InputStream _is = null;
                try {
                    OutputStream _os = _request ("echo_Object", true);
                    _os.write_Object (arg);
                    _is = (InputStream)_invoke (_os);
                    org.omg.CORBA.Object _arg_ret = _is.read_Object ();
                    return _arg_ret;
                } catch (RemarshalException _rx) {
                    continue;
                } catch (ApplicationException _appx) {
                    String _id = _appx.getId();
                    throw new UNKNOWN("Unexpected User Exception: " +_id );
                } finally {
                    this._releaseReply (_is);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("echo_Object", _opsClass);
                if (_so == null) {
                    continue;
                }
                org.briratec.orb.test.iiop.primitive.EchoOperations _self = (org.briratec.orb.test.iiop.primitive.EchoOperations) _so.servant;
                try {
                    return _self.echo_Object (arg);
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }

    /**
     * Echoes a LongBox value through LongBoxHelper, which handles valuetype encoding, unlike the
     * bare primitives above. The parameter here is named val rather than arg.
     */
    @Override
    public org.briratec.orb.test.iiop.value.LongBox echo_longBox (org.briratec.orb.test.iiop.value.LongBox val) {
        while (true) {
            if (!this._is_local()) {
                InputStream _is = null;
                try {
                    OutputStream _os = _request ("echo_longBox", true);
                    org.briratec.orb.test.iiop.value.LongBoxHelper.write (_os, val);
                    _is = (InputStream)_invoke (_os);
                    org.briratec.orb.test.iiop.value.LongBox _arg_ret = org.briratec.orb.test.iiop.value.LongBoxHelper.read (_is);
                    return _arg_ret;
                } catch (RemarshalException _rx) {
                    continue;
                } catch (ApplicationException _appx) {
                    String _id = _appx.getId();
                    throw new UNKNOWN("Unexpected User Exception: " +_id );
                } finally {
                    this._releaseReply (_is);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("echo_longBox", _opsClass);
                if (_so == null) {
                    continue;
                }
                // Value operations cast the servant to the TestTC01 operations interface, the
                // third id in _ids_list.
                org.briratec.orb.test.iiop.value.TestTC01Operations _self = (org.briratec.orb.test.iiop.value.TestTC01Operations) _so.servant;
                try {
                    return _self.echo_longBox (val);
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }

    /**
     * Boxed long sequence. LongSeqBoxHelper writes it as a value box, yet it surfaces in Java as a
     * plain int array.
     */
    @Override
    public int[] echo_longBoxSeq (int[] val) {
        while (true) {
            if (!this._is_local()) {
                InputStream _is = null;
                try {
                    OutputStream _os = _request ("echo_longBoxSeq", true);
                    org.briratec.orb.test.iiop.value.LongSeqBoxHelper.write (_os, val);
                    _is = (InputStream)_invoke (_os);
                    int[] _arg_ret = org.briratec.orb.test.iiop.value.LongSeqBoxHelper.read (_is);
                    return _arg_ret;
                } catch (RemarshalException _rx) {
                    continue;
                } catch (ApplicationException _appx) {
                    String _id = _appx.getId();
                    throw new UNKNOWN("Unexpected User Exception: " +_id );
                } finally {
                    this._releaseReply (_is);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("echo_longBoxSeq", _opsClass);
                if (_so == null) {
                    continue;
                }
                org.briratec.orb.test.iiop.value.TestTC01Operations _self = (org.briratec.orb.test.iiop.value.TestTC01Operations) _so.servant;
                try {
                    return _self.echo_longBoxSeq (val);
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }

    /**
     * Sends an int selector and receives an arbitrary valuetype, typed only as Serializable. Which
     * concrete class comes back depends on the server and the selector.
     */
    @Override
    public java.io.Serializable get_value (int type) {
        while (true) {
            if (!this._is_local()) {
                InputStream _is = null;
                try {
                    OutputStream _os = _request ("get_value", true);
                    // The selector is marshalled as IDL long, the same as the int echo operations.
                    _os.write_long (type);
                    _is = (InputStream)_invoke (_os);
                    // read_value is defined only on the CORBA 2.3 InputStream subclass, so the
                    // reply stream is cast. An ORB stream that is not that subtype would throw
                    // ClassCastException here.
                    java.io.Serializable _arg_ret = ((org.omg.CORBA_2_3.portable.InputStream)_is).read_value ();
                    return _arg_ret;
                } catch (RemarshalException _rx) {
                    continue;
                } catch (ApplicationException _appx) {
                    String _id = _appx.getId();
                    throw new UNKNOWN("Unexpected User Exception: " +_id );
                } finally {
                    this._releaseReply (_is);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_value", _opsClass);
                if (_so == null) {
                    continue;
                }
                org.briratec.orb.test.iiop.value.TestTC01Operations _self = (org.briratec.orb.test.iiop.value.TestTC01Operations) _so.servant;
                try {
                    return _self.get_value (type);
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }

    /**
     * Sends an int selector and reads the result through ValueAHelper, so the reply must decode as
     * a ValueA or one of its subtypes.
     */
    @Override
    public org.briratec.orb.test.iiop.value.ValueA get_value_a (int type) {
        while (true) {
            if (!this._is_local()) {
                InputStream _is = null;
                try {
                    OutputStream _os = _request ("get_value_a", true);
                    _os.write_long (type);
                    _is = (InputStream)_invoke (_os);
                    org.briratec.orb.test.iiop.value.ValueA _arg_ret = org.briratec.orb.test.iiop.value.ValueAHelper.read (_is);
                    return _arg_ret;
                } catch (RemarshalException _rx) {
                    continue;
                } catch (ApplicationException _appx) {
                    String _id = _appx.getId();
                    throw new UNKNOWN("Unexpected User Exception: " +_id );
                } finally {
                    this._releaseReply (_is);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_value_a", _opsClass);
                if (_so == null) {
                    continue;
                }
                org.briratec.orb.test.iiop.value.TestTC01Operations _self = (org.briratec.orb.test.iiop.value.TestTC01Operations) _so.servant;
                try {
                    return _self.get_value_a (type);
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }

    /**
     * No arguments; the reply is decoded by ValueBHelper.
     */
    @Override
    public org.briratec.orb.test.iiop.value.ValueB get_value_b () {
        while (true) {
            if (!this._is_local()) {
                InputStream _is = null;
                try {
                    OutputStream _os = _request ("get_value_b", true);
                    _is = (InputStream)_invoke (_os);
                    org.briratec.orb.test.iiop.value.ValueB _arg_ret = org.briratec.orb.test.iiop.value.ValueBHelper.read (_is);
                    return _arg_ret;
                } catch (RemarshalException _rx) {
                    continue;
                } catch (ApplicationException _appx) {
                    String _id = _appx.getId();
                    throw new UNKNOWN("Unexpected User Exception: " +_id );
                } finally {
                    this._releaseReply (_is);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_value_b", _opsClass);
                if (_so == null) {
                    continue;
                }
                org.briratec.orb.test.iiop.value.TestTC01Operations _self = (org.briratec.orb.test.iiop.value.TestTC01Operations) _so.servant;
                try {
                    return _self.get_value_b ();
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }

    /**
     * No arguments; the reply is decoded by ValueCHelper.
     */
    @Override
    public org.briratec.orb.test.iiop.value.ValueC get_value_c () {
        while (true) {
            if (!this._is_local()) {
                InputStream _is = null;
                try {
                    OutputStream _os = _request ("get_value_c", true);
                    _is = (InputStream)_invoke (_os);
                    org.briratec.orb.test.iiop.value.ValueC _arg_ret = org.briratec.orb.test.iiop.value.ValueCHelper.read (_is);
                    return _arg_ret;
                } catch (RemarshalException _rx) {
                    continue;
                } catch (ApplicationException _appx) {
                    String _id = _appx.getId();
                    throw new UNKNOWN("Unexpected User Exception: " +_id );
                } finally {
                    this._releaseReply (_is);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_value_c", _opsClass);
                if (_so == null) {
                    continue;
                }
                org.briratec.orb.test.iiop.value.TestTC01Operations _self = (org.briratec.orb.test.iiop.value.TestTC01Operations) _so.servant;
                try {
                    return _self.get_value_c ();
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }

    /**
     * No arguments; the reply is decoded by ValueDHelper.
     */
    @Override
    public org.briratec.orb.test.iiop.value.ValueD get_value_d () {
        while (true) {
            if (!this._is_local()) {
                InputStream _is = null;
                try {
                    OutputStream _os = _request ("get_value_d", true);
                    _is = (InputStream)_invoke (_os);
                    org.briratec.orb.test.iiop.value.ValueD _arg_ret = org.briratec.orb.test.iiop.value.ValueDHelper.read (_is);
                    return _arg_ret;
                } catch (RemarshalException _rx) {
                    continue;
                } catch (ApplicationException _appx) {
                    String _id = _appx.getId();
                    throw new UNKNOWN("Unexpected User Exception: " +_id );
                } finally {
                    this._releaseReply (_is);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_value_d", _opsClass);
                if (_so == null) {
                    continue;
                }
                org.briratec.orb.test.iiop.value.TestTC01Operations _self = (org.briratec.orb.test.iiop.value.TestTC01Operations) _so.servant;
                try {
                    return _self.get_value_d ();
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }

    /**
     * Returns ValueERemote, read through its own helper. The local branch hands back the servant's
     * object directly.
     */
    @Override
    public org.briratec.orb.test.iiop.value.ValueERemote get_value_e_remote () {
        while (true) {
            if (!this._is_local()) {
                InputStream _is = null;
                try {
                    OutputStream _os = _request ("get_value_e_remote", true);
                    _is = (InputStream)_invoke (_os);
                    org.briratec.orb.test.iiop.value.ValueERemote _arg_ret = org.briratec.orb.test.iiop.value.ValueERemoteHelper.read (_is);
                    return _arg_ret;
                } catch (RemarshalException _rx) {
                    continue;
                } catch (ApplicationException _appx) {
                    String _id = _appx.getId();
                    throw new UNKNOWN("Unexpected User Exception: " +_id );
                } finally {
                    this._releaseReply (_is);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_value_e_remote", _opsClass);
                if (_so == null) {
                    continue;
                }
                org.briratec.orb.test.iiop.value.TestTC01Operations _self = (org.briratec.orb.test.iiop.value.TestTC01Operations) _so.servant;
                try {
                    return _self.get_value_e_remote ();
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }

    /**
     * No arguments; the reply is decoded by ValueEHelper.
     */
    @Override
    public org.briratec.orb.test.iiop.value.ValueE get_value_e () {
        while (true) {
            if (!this._is_local()) {
                InputStream _is = null;
                try {
                    OutputStream _os = _request ("get_value_e", true);
                    _is = (InputStream)_invoke (_os);
                    org.briratec.orb.test.iiop.value.ValueE _arg_ret = org.briratec.orb.test.iiop.value.ValueEHelper.read (_is);
                    return _arg_ret;
                } catch (RemarshalException _rx) {
                    continue;
                } catch (ApplicationException _appx) {
                    String _id = _appx.getId();
                    throw new UNKNOWN("Unexpected User Exception: " +_id );
                } finally {
                    this._releaseReply (_is);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_value_e", _opsClass);
                if (_so == null) {
                    continue;
                }
                org.briratec.orb.test.iiop.value.TestTC01Operations _self = (org.briratec.orb.test.iiop.value.TestTC01Operations) _so.servant;
                try {
                    return _self.get_value_e ();
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }

    /**
     * No arguments; the reply is decoded by ValueFHelper.
     */
    @Override
    public org.briratec.orb.test.iiop.value.ValueF get_value_f () {
        while (true) {
            if (!this._is_local()) {
                InputStream _is = null;
                try {
                    OutputStream _os = _request ("get_value_f", true);
                    _is = (InputStream)_invoke (_os);
                    org.briratec.orb.test.iiop.value.ValueF _arg_ret = org.briratec.orb.test.iiop.value.ValueFHelper.read (_is);
                    return _arg_ret;
                } catch (RemarshalException _rx) {
                    continue;
                } catch (ApplicationException _appx) {
                    String _id = _appx.getId();
                    throw new UNKNOWN("Unexpected User Exception: " +_id );
                } finally {
                    this._releaseReply (_is);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_value_f", _opsClass);
                if (_so == null) {
                    continue;
                }
                org.briratec.orb.test.iiop.value.TestTC01Operations _self = (org.briratec.orb.test.iiop.value.TestTC01Operations) _so.servant;
                try {
                    return _self.get_value_f ();
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }

    /**
     * No arguments; the reply is decoded by ValueGHelper.
     */
    @Override
    public org.briratec.orb.test.iiop.value.ValueG get_value_g () {
        while (true) {
            if (!this._is_local()) {
                InputStream _is = null;
                try {
                    OutputStream _os = _request ("get_value_g", true);
                    _is = (InputStream)_invoke (_os);
                    org.briratec.orb.test.iiop.value.ValueG _arg_ret = org.briratec.orb.test.iiop.value.ValueGHelper.read (_is);
                    return _arg_ret;
                } catch (RemarshalException _rx) {
                    continue;
                } catch (ApplicationException _appx) {
                    String _id = _appx.getId();
                    throw new UNKNOWN("Unexpected User Exception: " +_id );
                } finally {
                    this._releaseReply (_is);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_value_g", _opsClass);
                if (_so == null) {
                    continue;
                }
                org.briratec.orb.test.iiop.value.TestTC01Operations _self = (org.briratec.orb.test.iiop.value.TestTC01Operations) _so.servant;
                try {
                    return _self.get_value_g ();
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }

    /**
     * Returns an IDL abstract interface instance, typed as java.lang.Object because the result may
     * be either an object reference or a value.
     */
    @Override
    public java.lang.Object get_abstract (int type) {
        while (true) {
            if (!this._is_local()) {
                InputStream _is = null;
                try {
                    OutputStream _os = _request ("get_abstract", true);
                    _os.write_long (type);
                    _is = (InputStream)_invoke (_os);
                    // AbstractBaseHelper reads the marker that says which of the two forms
                    // follows, then decodes that form.
                    java.lang.Object _arg_ret = org.omg.CORBA.AbstractBaseHelper.read (_is);
                    return _arg_ret;
                } catch (RemarshalException _rx) {
                    continue;
                } catch (ApplicationException _appx) {
                    String _id = _appx.getId();
                    throw new UNKNOWN("Unexpected User Exception: " +_id );
                } finally {
                    this._releaseReply (_is);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_abstract", _opsClass);
                if (_so == null) {
                    continue;
                }
                org.briratec.orb.test.iiop.value.TestTC01Operations _self = (org.briratec.orb.test.iiop.value.TestTC01Operations) _so.servant;
                try {
                    return _self.get_abstract (type);
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }

    /**
     * Like get_abstract, but AbstractAHelper decodes the result as the specific AbstractA type.
     */
    @Override
    public org.briratec.orb.test.iiop.value.AbstractA get_abstract_a (int type) {
        while (true) {
            if (!this._is_local()) {
                InputStream _is = null;
                try {
                    OutputStream _os = _request ("get_abstract_a", true);
                    _os.write_long (type);
                    _is = (InputStream)_invoke (_os);
                    org.briratec.orb.test.iiop.value.AbstractA _arg_ret = org.briratec.orb.test.iiop.value.AbstractAHelper.read (_is);
                    return _arg_ret;
                } catch (RemarshalException _rx) {
                    continue;
                } catch (ApplicationException _appx) {
                    String _id = _appx.getId();
                    throw new UNKNOWN("Unexpected User Exception: " +_id );
                } finally {
                    this._releaseReply (_is);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_abstract_a", _opsClass);
                if (_so == null) {
                    continue;
                }
                org.briratec.orb.test.iiop.value.TestTC01Operations _self = (org.briratec.orb.test.iiop.value.TestTC01Operations) _so.servant;
                try {
                    return _self.get_abstract_a (type);
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }

    /**
     * Sends the requested count as IDL long and reads back a ValueH sequence. The array length
     * comes from the count in the reply, not from the length argument.
     */
    @Override
    public org.briratec.orb.test.iiop.value.ValueH[] get_multiple_valueh (int length) {
        while (true) {
            if (!this._is_local()) {
                InputStream _is = null;
                try {
                    OutputStream _os = _request ("get_multiple_valueh", true);
                    _os.write_long (length);
                    _is = (InputStream)_invoke (_os);
                    // ValueHSeqHelper reads the element count and then each ValueH value in order.
                    org.briratec.orb.test.iiop.value.ValueH[] _arg_ret = org.briratec.orb.test.iiop.value.ValueHSeqHelper.read (_is);
                    return _arg_ret;
                } catch (RemarshalException _rx) {
                    continue;
                } catch (ApplicationException _appx) {
                    String _id = _appx.getId();
                    throw new UNKNOWN("Unexpected User Exception: " +_id );
                } finally {
                    this._releaseReply (_is);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_multiple_valueh", _opsClass);
                if (_so == null) {
                    continue;
                }
                org.briratec.orb.test.iiop.value.TestTC01Operations _self = (org.briratec.orb.test.iiop.value.TestTC01Operations) _so.servant;
                try {
                    // On the local path, the servant's array is returned as-is, with no
                    // marshalling or copying between servant and caller.
                    return _self.get_multiple_valueh (length);
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }

}
