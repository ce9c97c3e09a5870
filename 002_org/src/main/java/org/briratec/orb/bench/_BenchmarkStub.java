/*
 * Client-side proxy for one remote object that answers the Benchmark operations and the Echo and
 * TestTC01 operations named in its repository ID list. Every method has the same two paths. When
 * the target is not colocated, it opens a request named after the operation, writes the argument
 * with a stream call or a helper, invokes, reads the result from the reply and releases the reply.
 * When the target is colocated, it asks the ORB for the servant, calls it directly and then
 * signals the ORB that the call is over. A RemarshalException, or a null servant from
 * _servant_preinvoke, makes the method call itself again so that every step, including the
 * _is_local() check, runs anew; the class declares no instance fields, only the static ID list and
 * operations class.
 */
package org.briratec.orb.bench;

import org.omg.CORBA.AnySeqHelper;
import org.omg.CORBA.BooleanSeqHelper;
import org.omg.CORBA.CharSeqHelper;
import org.omg.CORBA.DoubleSeqHelper;
import org.omg.CORBA.FloatSeqHelper;
import org.omg.CORBA.LongLongSeqHelper;
import org.omg.CORBA.LongSeqHelper;
import org.omg.CORBA.OctetSeqHelper;
import org.omg.CORBA.ShortSeqHelper;
import org.omg.CORBA.StringSeqHelper;
import org.omg.CORBA.ULongLongSeqHelper;
import org.omg.CORBA.ULongSeqHelper;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.UShortSeqHelper;
import org.omg.CORBA.WCharSeqHelper;
import org.omg.CORBA.WStringSeqHelper;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.briratec.orb.test.iiop.primitive.EchoOperations;
import org.briratec.orb.test.iiop.value.AbstractA;
import org.briratec.orb.test.iiop.value.AbstractAHelper;
import org.briratec.orb.examples.obv.valuebox.LongBox;
import org.briratec.orb.examples.obv.valuebox.LongBoxHelper;
import org.briratec.orb.examples.obv.valuebox.LongSeqBoxHelper;
import org.briratec.orb.test.iiop.value.TestTC01Operations;
import org.briratec.orb.test.iiop.value.ValueA;
import org.briratec.orb.test.iiop.value.ValueAHelper;
import org.briratec.orb.test.iiop.value.ValueB;
import org.briratec.orb.test.iiop.value.ValueBHelper;
import org.briratec.orb.test.iiop.value.ValueC;
import org.briratec.orb.test.iiop.value.ValueCHelper;
import org.briratec.orb.test.iiop.value.ValueD;
import org.briratec.orb.test.iiop.value.ValueDHelper;
import org.briratec.orb.test.iiop.value.ValueE;
import org.briratec.orb.test.iiop.value.ValueEHelper;
import org.briratec.orb.test.iiop.value.ValueERemote;
import org.briratec.orb.test.iiop.value.ValueERemoteHelper;
import org.briratec.orb.test.iiop.value.ValueF;
import org.briratec.orb.test.iiop.value.ValueFHelper;
import org.briratec.orb.test.iiop.value.ValueG;
import org.briratec.orb.test.iiop.value.ValueGHelper;
import org.briratec.orb.test.iiop.value.ValueH;
import org.briratec.orb.test.iiop.value.ValueHSeqHelper;

/**
 * Extends ObjectImpl, whose delegate supplies _request, _invoke, _releaseReply, _is_local and the
 * servant pre- and post-invoke calls that every method below relies on. Implementing Benchmark
 * lets this proxy stand wherever a Benchmark reference is expected.
 */
public class _BenchmarkStub extends org.omg.CORBA.portable.ObjectImpl
    implements Benchmark
{


    /**
     * Returns the shared static array itself rather than a copy, so every instance of this proxy
     * reports the same list of interface IDs.
     */
    public String[] _ids()
    {
        return _ids_list;
    }

    /**
     * The first entry is this class's own Benchmark interface. The Echo and TestTC01 entries cover
     * the other operations it forwards, matching the EchoOperations and TestTC01Operations casts
     * in the colocated branches.
     */
    static final String[] _ids_list =
    {
        "IDL:briratec.org/orb/bench/Benchmark:1.0",
        "IDL:briratec.org/orb/test/iiop/primitive/Echo:1.1",
        "IDL:briratec.org/orb/test/iiop/value/TestTC01:1.0"
    };



    /**
     * Passed to every _servant_preinvoke call as the type the colocated servant is expected to
     * have. Operations that cast the servant to EchoOperations or TestTC01Operations also pass
     * this class, so the servant that comes back has to implement whichever interface each method
     * casts to.
     */
    private static final Class _opsClass = org.briratec.orb.bench.BenchmarkOperations.class;


    /**
     * Echoes a two-level octet sequence: OctetSeqSeqHelper writes the whole byte[][] into the
     * request and reads a byte[][] back from the reply.
     */
    public byte[][] echo_octet_s_s(byte[][] arg)
    {
        // _is_local() chooses between marshalling through the ORB and a direct call on the
        // colocated servant. A retry re-enters the method, so this check is made again on every
        // attempt.
        if (!_is_local())
        {
            // Declared outside the try so that the finally block can release it. It stays null if
            // _request, the helper write or _invoke fails before a reply stream exists.
            InputStream _input = null;
            try
            {
                // The second argument true marks the request as expecting a reply; with false
                // there would be no reply stream to read a result from.
                OutputStream _output = _request("echo_octet_s_s",true);
                org.briratec.orb.bench.OctetSeqSeqHelper.write(_output,arg);
                // _invoke sends the request and waits for the reply. A RemarshalException from
                // here means the ORB wants the request built again, for example after a location
                // forward.
                _input = _invoke(_output);
                byte[][] _arg_ret = org.briratec.orb.bench.OctetSeqSeqHelper.read(_input);
                return _arg_ret;
            }
            catch(RemarshalException _exception)
            {
                // The recursive call builds a completely new request and finishes before this
                // attempt's finally runs. That finally releases an _input that is still null,
                // because _invoke threw before assigning it.
                return echo_octet_s_s(arg);
            }
            catch(ApplicationException _exception)
            {
                // A reply holding a user exception arrives as ApplicationException. Because no
                // user exception is read here, it is reported as CORBA UNKNOWN with the
                // exception's repository ID in the message.
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected User Exception: " + _exception_id);
            }
            finally
            {
                // Runs on every exit path, whether the result was read, a retry happened, or an
                // exception escaped, so the reply stream is always handed back to the ORB.
                _releaseReply(_input);
            }
        }
        else
        {
            // Asks the ORB for the colocated servant of this operation. A non-null ServantObject
            // obtained here has to be matched by _servant_postinvoke.
            ServantObject _so = _servant_preinvoke("echo_octet_s_s",_opsClass);
            // A null result means the servant cannot be called directly, so the method starts
            // over; the repeated _is_local() check can then route the call down the marshalling
            // path.
            if (_so == null)
                return echo_octet_s_s(arg);
            // This operation casts to BenchmarkOperations, while the Echo and TestTC01 operations
            // further down cast the same servant field to their own interfaces.
            BenchmarkOperations _self = (BenchmarkOperations)_so.servant;
            try
            {
                // The servant receives the caller's own array with no marshalling, so any change
                // it makes to arg is visible to the caller. On the remote path only the encoded
                // contents travel.
                return _self.echo_octet_s_s(arg);
            }
            finally
            {
                // Paired with the successful preinvoke above and placed in finally, so it runs
                // even when the servant throws.
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Two-level echo for IDL long, which maps to Java int. The int[][] passed in may have rows of
     * different lengths, such as {{1},{2,3}}, and LongSeqSeqHelper writes it as one value.
     */
    public int[][] echo_long_s_s(int[][] arg)
    {
        // Same remote-or-local split as the octet version. Only the helper and the operation name
        // differ.
        if (!_is_local())
        {
            InputStream _input = null;
            try
            {
                // The operation name string must match what the server dispatches on, and it is
                // also the name given to _servant_preinvoke below.
                OutputStream _output = _request("echo_long_s_s",true);
                org.briratec.orb.bench.LongSeqSeqHelper.write(_output,arg);
                _input = _invoke(_output);
                int[][] _arg_ret = org.briratec.orb.bench.LongSeqSeqHelper.read(_input);
                return _arg_ret;
            }
            catch(RemarshalException _exception)
            {
                // Retries with the same arg array; nothing has been read from a reply yet, so no
                // partial result is lost.
                return echo_long_s_s(arg);
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected User Exception: " + _exception_id);
            }
            finally
            {
                _releaseReply(_input);
            }
        }
        else
        {
            // Local path for the two-level long echo. The servant is again cast to
            // BenchmarkOperations.
            ServantObject _so = _servant_preinvoke("echo_long_s_s",_opsClass);
            if (_so == null)
                return echo_long_s_s(arg);
            BenchmarkOperations _self = (BenchmarkOperations)_so.servant;
            try
            {
                // The caller's int[][] goes straight to the servant, and whatever array the
                // servant returns is handed back unchanged.
                return _self.echo_long_s_s(arg);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Void operation: nothing is written after _request and nothing is read after _invoke. The
     * request still expects a reply, so the call waits for the server to answer.
     */
    public void ping()
    {
        if (!_is_local())
        {
            InputStream _input = null;
            try
            {
                // A request with no body beyond the operation header; it still travels the full
                // invoke-and-reply path.
                OutputStream _output = _request("ping",true);
                _input = _invoke(_output);
                // Returning here still runs the finally block, which releases the empty reply
                // stream.
                return;
            }
            catch(RemarshalException _exception)
            {
                // The retry returns nothing, so after it completes the catch block falls through,
                // the finally releases this attempt's null _input, and the method ends normally.
                ping();
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                // A user exception from ping is converted to UNKNOWN in the same way as in the
                // value-returning operations.
                throw new UNKNOWN("Unexpected User Exception: " + _exception_id);
            }
            finally
            {
                _releaseReply(_input);
            }
        }
        else
        {
            // Passes _opsClass (BenchmarkOperations) even though the servant is cast to
            // EchoOperations two lines below.
            ServantObject _so = _servant_preinvoke("ping",_opsClass);
            if (_so == null)
            {
                // Retry when no servant is available for a direct call.
                ping();
                // Unlike the value-returning methods, the void retry needs this explicit return;
                // without it, control would reach _so.servant with _so still null.
                return;
            }
            EchoOperations _self = (EchoOperations)_so.servant;
            try
            {
                // A direct call with no arguments; any exception the servant throws goes straight
                // to the caller after postinvoke runs.
                _self.ping();
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Same shape as ping. Whatever the server raises comes back through _invoke: an
     * ApplicationException is converted to UNKNOWN, and system exceptions propagate unchanged
     * because nothing here catches them.
     */
    public void raise_exception()
    {
        if (!_is_local())
        {
            InputStream _input = null;
            try
            {
                OutputStream _output = _request("raise_exception",true);
                _input = _invoke(_output);
                // Reached only if the server replied normally. On the remote path, a raised system
                // exception leaves _invoke before this line.
                return;
            }
            catch(RemarshalException _exception)
            {
                // Retry after RemarshalException; as in ping, control then leaves the catch block
                // and the method returns normally.
                raise_exception();
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                // A user exception is not passed to the caller in its own type; only its
                // repository ID survives, inside the UNKNOWN message.
                throw new UNKNOWN("Unexpected User Exception: " + _exception_id);
            }
            finally
            {
                _releaseReply(_input);
            }
        }
        else
        {
            ServantObject _so = _servant_preinvoke("raise_exception",_opsClass);
            if (_so == null)
            {
                // No servant for a direct call, so the whole operation is tried again.
                raise_exception();
                // Explicit return for the same reason as in ping: it keeps control away from the
                // null _so dereference below.
                return;
            }
            EchoOperations _self = (EchoOperations)_so.servant;
            try
            {
                // In the colocated case an exception thrown by the servant reaches the caller
                // unchanged rather than being turned into UNKNOWN, because no ApplicationException
                // is involved. The finally still calls postinvoke.
                _self.raise_exception();
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Single-value echo of an IDL boolean: write_boolean puts one value in the request and
     * read_boolean takes one back, so no helper class is needed.
     */
    public boolean echo_boolean(boolean arg)
    {
        if (!_is_local())
        {
            InputStream _input = null;
            try
            {
                OutputStream _output = _request("echo_boolean",true);
                _output.write_boolean(arg);
                _input = _invoke(_output);
                // The returned value is whatever the server sent back; the stub does not compare
                // it with arg.
                boolean _arg_ret = _input.read_boolean();
                return _arg_ret;
            }
            catch(RemarshalException _exception)
            {
                // Retry passes the same primitive argument again.
                return echo_boolean(arg);
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected User Exception: " + _exception_id);
            }
            finally
            {
                _releaseReply(_input);
            }
        }
        else
        {
            ServantObject _so = _servant_preinvoke("echo_boolean",_opsClass);
            // Retry when no colocated servant is available; this re-runs the _is_local() decision.
            if (_so == null)
                return echo_boolean(arg);
            EchoOperations _self = (EchoOperations)_so.servant;
            try
            {
                return _self.echo_boolean(arg);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Boolean sequence echo. BooleanSeqHelper writes the array length and then each element, so an
     * empty array sends a length of zero and an empty array comes back.
     */
    public boolean[] echo_boolean_s(boolean[] arg)
    {
        if (!_is_local())
        {
            InputStream _input = null;
            try
            {
                OutputStream _output = _request("echo_boolean_s",true);
                // The helper call replaces the single write_boolean of the scalar version; the
                // request otherwise has the same layout.
                BooleanSeqHelper.write(_output,arg);
                _input = _invoke(_output);
                // The array read here comes from decoding the reply, so it is a different object
                // from arg on the remote path.
                boolean[] _arg_ret = BooleanSeqHelper.read(_input);
                return _arg_ret;
            }
            catch(RemarshalException _exception)
            {
                return echo_boolean_s(arg);
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected User Exception: " + _exception_id);
            }
            finally
            {
                _releaseReply(_input);
            }
        }
        else
        {
            ServantObject _so = _servant_preinvoke("echo_boolean_s",_opsClass);
            if (_so == null)
                return echo_boolean_s(arg);
            EchoOperations _self = (EchoOperations)_so.servant;
            try
            {
                // On the local path, the same boolean[] object the caller passed reaches the
                // servant.
                return _self.echo_boolean_s(arg);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Octets are raw bytes with no code-set conversion, so every Java byte value from -128 to 127
     * is sent as is.
     */
    public byte echo_octet(byte arg)
    {
        if (!_is_local())
        {
            InputStream _input = null;
            try
            {
                OutputStream _output = _request("echo_octet",true);
                // One octet goes into the request body after the operation header.
                _output.write_octet(arg);
                _input = _invoke(_output);
                byte _arg_ret = _input.read_octet();
                return _arg_ret;
            }
            catch(RemarshalException _exception)
            {
                return echo_octet(arg);
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected User Exception: " + _exception_id);
            }
            finally
            {
                _releaseReply(_input);
            }
        }
        else
        {
            ServantObject _so = _servant_preinvoke("echo_octet",_opsClass);
            if (_so == null)
                return echo_octet(arg);
            EchoOperations _self = (EchoOperations)_so.servant;
            try
            {
                // Direct call on the colocated servant, with no stream involved.
                return _self.echo_octet(arg);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Octet sequence echo: a 3-byte array {1,2,3} is written as a length of 3 followed by the
     * three octets, and read back the same way.
     */
    public byte[] echo_octet_s(byte[] arg)
    {
        if (!_is_local())
        {
            InputStream _input = null;
            try
            {
                OutputStream _output = _request("echo_octet_s",true);
                // OctetSeqHelper handles the length prefix; the caller only supplies the byte[].
                OctetSeqHelper.write(_output,arg);
                _input = _invoke(_output);
                byte[] _arg_ret = OctetSeqHelper.read(_input);
                return _arg_ret;
            }
            catch(RemarshalException _exception)
            {
                // On retry the whole array is marshalled again into a new request.
                return echo_octet_s(arg);
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected User Exception: " + _exception_id);
            }
            finally
            {
                _releaseReply(_input);
            }
        }
        else
        {
            ServantObject _so = _servant_preinvoke("echo_octet_s",_opsClass);
            if (_so == null)
                return echo_octet_s(arg);
            EchoOperations _self = (EchoOperations)_so.servant;
            try
            {
                return _self.echo_octet_s(arg);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * IDL short is a signed 16-bit value, the same range as Java short, so no reinterpretation is
     * involved.
     */
    public short echo_short(short arg)
    {
        if (!_is_local())
        {
            InputStream _input = null;
            try
            {
                OutputStream _output = _request("echo_short",true);
                // write_short and read_short are the signed 16-bit stream calls; the unsigned
                // variant is echo_ushort below.
                _output.write_short(arg);
                _input = _invoke(_output);
                short _arg_ret = _input.read_short();
                return _arg_ret;
            }
            catch(RemarshalException _exception)
            {
                return echo_short(arg);
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected User Exception: " + _exception_id);
            }
            finally
            {
                _releaseReply(_input);
            }
        }
        else
        {
            ServantObject _so = _servant_preinvoke("echo_short",_opsClass);
            if (_so == null)
                return echo_short(arg);
            EchoOperations _self = (EchoOperations)_so.servant;
            try
            {
                // Local call passes the primitive straight through.
                return _self.echo_short(arg);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Sequence of signed shorts, written with a length prefix by ShortSeqHelper.
     */
    public short[] echo_short_s(short[] arg)
    {
        if (!_is_local())
        {
            InputStream _input = null;
            try
            {
                OutputStream _output = _request("echo_short_s",true);
                // ShortSeqHelper is used here, while echo_ushort_s uses UShortSeqHelper for the
                // same Java short[] type.
                ShortSeqHelper.write(_output,arg);
                _input = _invoke(_output);
                short[] _arg_ret = ShortSeqHelper.read(_input);
                return _arg_ret;
            }
            catch(RemarshalException _exception)
            {
                return echo_short_s(arg);
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected User Exception: " + _exception_id);
            }
            finally
            {
                _releaseReply(_input);
            }
        }
        else
        {
            ServantObject _so = _servant_preinvoke("echo_short_s",_opsClass);
            if (_so == null)
                return echo_short_s(arg);
            EchoOperations _self = (EchoOperations)_so.servant;
            try
            {
                // Colocated servant call; the same short[] object is shared with the servant.
                return _self.echo_short_s(arg);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * IDL unsigned short has no Java equivalent, so it is carried in a signed short with the same
     * 16 bits. A server value of 65535 arrives here as -1, and arg & 0xFFFF recovers 65535.
     */
    public short echo_ushort(short arg)
    {
        if (!_is_local())
        {
            InputStream _input = null;
            try
            {
                OutputStream _output = _request("echo_ushort",true);
                // write_ushort writes the 16 bits unchanged, so passing (short) -1 sends the
                // unsigned value 65535.
                _output.write_ushort(arg);
                _input = _invoke(_output);
                // read_ushort returns the bits as a signed short; values from 32768 to 65535 come
                // back negative.
                short _arg_ret = _input.read_ushort();
                return _arg_ret;
            }
            catch(RemarshalException _exception)
            {
                return echo_ushort(arg);
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected User Exception: " + _exception_id);
            }
            finally
            {
                _releaseReply(_input);
            }
        }
        else
        {
            ServantObject _so = _servant_preinvoke("echo_ushort",_opsClass);
            if (_so == null)
                return echo_ushort(arg);
            EchoOperations _self = (EchoOperations)_so.servant;
            try
            {
                // The local call skips the stream, so the short value reaches the servant exactly
                // as given.
                return _self.echo_ushort(arg);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * The same bit-for-bit rule applies to each element: the Java array {-1, 1} stands for the
     * unsigned values {65535, 1}.
     */
    public short[] echo_ushort_s(short[] arg)
    {
        if (!_is_local())
        {
            InputStream _input = null;
            try
            {
                OutputStream _output = _request("echo_ushort_s",true);
                // UShortSeqHelper writes the elements as unsigned shorts, with a length prefix.
                UShortSeqHelper.write(_output,arg);
                _input = _invoke(_output);
                short[] _arg_ret = UShortSeqHelper.read(_input);
                return _arg_ret;
            }
            catch(RemarshalException _exception)
            {
                return echo_ushort_s(arg);
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected User Exception: " + _exception_id);
            }
            finally
            {
                _releaseReply(_input);
            }
        }
        else
        {
            ServantObject _so = _servant_preinvoke("echo_ushort_s",_opsClass);
            if (_so == null)
                return echo_ushort_s(arg);
            EchoOperations _self = (EchoOperations)_so.servant;
            try
            {
                // Colocated echo of the unsigned short array, with no conversion applied.
                return _self.echo_ushort_s(arg);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * IDL long is 32-bit and maps to Java int, not Java long; write_long and read_long are the
     * 32-bit stream calls.
     */
    public int echo_long(int arg)
    {
        if (!_is_local())
        {
            InputStream _input = null;
            try
            {
                OutputStream _output = _request("echo_long",true);
                // One 32-bit value goes into the request.
                _output.write_long(arg);
                _input = _invoke(_output);
                int _arg_ret = _input.read_long();
                return _arg_ret;
            }
            catch(RemarshalException _exception)
            {
                return echo_long(arg);
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected User Exception: " + _exception_id);
            }
            finally
            {
                _releaseReply(_input);
            }
        }
        else
        {
            ServantObject _so = _servant_preinvoke("echo_long",_opsClass);
            if (_so == null)
                return echo_long(arg);
            EchoOperations _self = (EchoOperations)_so.servant;
            try
            {
                // The value passes unchanged to the colocated servant.
                return _self.echo_long(arg);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Sequence of 32-bit IDL longs carried as int[], written with a length prefix by
     * LongSeqHelper.
     */
    public int[] echo_long_s(int[] arg)
    {
        if (!_is_local())
        {
            InputStream _input = null;
            try
            {
                OutputStream _output = _request("echo_long_s",true);
                // LongSeqHelper handles the element count; the caller supplies only the int[].
                LongSeqHelper.write(_output,arg);
                _input = _invoke(_output);
                int[] _arg_ret = LongSeqHelper.read(_input);
                return _arg_ret;
            }
            catch(RemarshalException _exception)
            {
                return echo_long_s(arg);
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected User Exception: " + _exception_id);
            }
            finally
            {
                _releaseReply(_input);
            }
        }
        else
        {
            ServantObject _so = _servant_preinvoke("echo_long_s",_opsClass);
            if (_so == null)
                return echo_long_s(arg);
            EchoOperations _self = (EchoOperations)_so.servant;
            try
            {
                // Local echo of the int array; the servant gets the caller's array object.
                return _self.echo_long_s(arg);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Unsigned 32-bit values share Java int's bits: 4294967295 travels as -1, and
     * Integer.toUnsignedLong or & 0xFFFFFFFFL recovers it.
     */
    public int echo_ulong(int arg)
    {
        if (!_is_local())
        {
            InputStream _input = null;
            try
            {
                OutputStream _output = _request("echo_ulong",true);
                // write_ulong writes the int's bits unchanged, so a negative Java int stands for a
                // value of 2^31 or more.
                _output.write_ulong(arg);
                _input = _invoke(_output);
                // Values from 2^31 upward read back as negative ints.
                int _arg_ret = _input.read_ulong();
                return _arg_ret;
            }
            catch(RemarshalException _exception)
            {
                return echo_ulong(arg);
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected User Exception: " + _exception_id);
            }
            finally
            {
                _releaseReply(_input);
            }
        }
        else
        {
            ServantObject _so = _servant_preinvoke("echo_ulong",_opsClass);
            if (_so == null)
                return echo_ulong(arg);
            EchoOperations _self = (EchoOperations)_so.servant;
            try
            {
                // The local call involves no reinterpretation; the servant sees the same int.
                return _self.echo_ulong(arg);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Unsigned 32-bit sequence: each element follows the echo_ulong rule, so {-1} means
     * {4294967295}.
     */
    public int[] echo_ulong_s(int[] arg)
    {
        if (!_is_local())
        {
            InputStream _input = null;
            try
            {
                OutputStream _output = _request("echo_ulong_s",true);
                // ULongSeqHelper writes the length prefix and then each element as an unsigned
                // long.
                ULongSeqHelper.write(_output,arg);
                _input = _invoke(_output);
                int[] _arg_ret = ULongSeqHelper.read(_input);
                return _arg_ret;
            }
            catch(RemarshalException _exception)
            {
                return echo_ulong_s(arg);
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected User Exception: " + _exception_id);
            }
            finally
            {
                _releaseReply(_input);
            }
        }
        else
        {
            ServantObject _so = _servant_preinvoke("echo_ulong_s",_opsClass);
            if (_so == null)
                return echo_ulong_s(arg);
            EchoOperations _self = (EchoOperations)_so.servant;
            try
            {
                // Colocated servant call for the unsigned 32-bit array.
                return _self.echo_ulong_s(arg);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * IDL long long is 64-bit and maps to Java long.
     */
    public long echo_longlong(long arg)
    {
        if (!_is_local())
        {
            InputStream _input = null;
            try
            {
                OutputStream _output = _request("echo_longlong",true);
                // One 64-bit value goes into the request.
                _output.write_longlong(arg);
                _input = _invoke(_output);
                long _arg_ret = _input.read_longlong();
                return _arg_ret;
            }
            catch(RemarshalException _exception)
            {
                return echo_longlong(arg);
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected User Exception: " + _exception_id);
            }
            finally
            {
                _releaseReply(_input);
            }
        }
        else
        {
            ServantObject _so = _servant_preinvoke("echo_longlong",_opsClass);
            if (_so == null)
                return echo_longlong(arg);
            EchoOperations _self = (EchoOperations)_so.servant;
            try
            {
                // Direct local call; the long passes through unchanged.
                return _self.echo_longlong(arg);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Sequence of 64-bit values carried as long[], written with a length prefix by
     * LongLongSeqHelper.
     */
    public long[] echo_longlong_s(long[] arg)
    {
        if (!_is_local())
        {
            InputStream _input = null;
            try
            {
                OutputStream _output = _request("echo_longlong_s",true);
                // LongLongSeqHelper writes the count and then the 64-bit elements.
                LongLongSeqHelper.write(_output,arg);
                _input = _invoke(_output);
                long[] _arg_ret = LongLongSeqHelper.read(_input);
                return _arg_ret;
            }
            catch(RemarshalException _exception)
            {
                return echo_longlong_s(arg);
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected User Exception: " + _exception_id);
            }
            finally
            {
                _releaseReply(_input);
            }
        }
        else
        {
            ServantObject _so = _servant_preinvoke("echo_longlong_s",_opsClass);
            if (_so == null)
                return echo_longlong_s(arg);
            EchoOperations _self = (EchoOperations)_so.servant;
            try
            {
                // The local path shares the caller's long[] with the servant.
                return _self.echo_longlong_s(arg);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Unsigned 64-bit values stay in Java long with the same bits: 2^64-1 reads back as -1L, and
     * Long.toUnsignedString(-1L) gives 18446744073709551615.
     */
    public long echo_ulonglong(long arg)
    {
        if (!_is_local())
        {
            InputStream _input = null;
            try
            {
                OutputStream _output = _request("echo_ulonglong",true);
                // write_ulonglong writes the 64 bits unchanged, so negative Java longs stand for
                // values of 2^63 or more.
                _output.write_ulonglong(arg);
                _input = _invoke(_output);
                long _arg_ret = _input.read_ulonglong();
                return _arg_ret;
            }
            catch(RemarshalException _exception)
            {
                return echo_ulonglong(arg);
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected User Exception: " + _exception_id);
            }
            finally
            {
                _releaseReply(_input);
            }
        }
        else
        {
            ServantObject _so = _servant_preinvoke("echo_ulonglong",_opsClass);
            if (_so == null)
                return echo_ulonglong(arg);
            EchoOperations _self = (EchoOperations)_so.servant;
            try
            {
                // Colocated call with no unsigned conversion.
                return _self.echo_ulonglong(arg);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Unsigned 64-bit sequence; each element follows the echo_ulonglong rule.
     */
    public long[] echo_ulonglong_s(long[] arg)
    {
        if (!_is_local())
        {
            InputStream _input = null;
            try
            {
                OutputStream _output = _request("echo_ulonglong_s",true);
                // ULongLongSeqHelper writes the length prefix and the 64-bit elements.
                ULongLongSeqHelper.write(_output,arg);
                _input = _invoke(_output);
                long[] _arg_ret = ULongLongSeqHelper.read(_input);
                return _arg_ret;
            }
            catch(RemarshalException _exception)
            {
                return echo_ulonglong_s(arg);
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected User Exception: " + _exception_id);
            }
            finally
            {
                _releaseReply(_input);
            }
        }
        else
        {
            ServantObject _so = _servant_preinvoke("echo_ulonglong_s",_opsClass);
            if (_so == null)
                return echo_ulonglong_s(arg);
            EchoOperations _self = (EchoOperations)_so.servant;
            try
            {
                // The local servant receives the caller's long[] directly.
                return _self.echo_ulonglong_s(arg);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * IDL float is a 32-bit IEEE value, the same as Java float.
     */
    public float echo_float(float arg)
    {
        if (!_is_local())
        {
            InputStream _input = null;
            try
            {
                OutputStream _output = _request("echo_float",true);
                // One 32-bit floating-point value goes into the request body.
                _output.write_float(arg);
                _input = _invoke(_output);
                float _arg_ret = _input.read_float();
                return _arg_ret;
            }
            catch(RemarshalException _exception)
            {
                return echo_float(arg);
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected User Exception: " + _exception_id);
            }
            finally
            {
                _releaseReply(_input);
            }
        }
        else
        {
            ServantObject _so = _servant_preinvoke("echo_float",_opsClass);
            if (_so == null)
                return echo_float(arg);
            EchoOperations _self = (EchoOperations)_so.servant;
            try
            {
                // Local echo of the float; no stream is involved, so the value is not re-encoded.
                return _self.echo_float(arg);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Float sequence echo, written as a length followed by each 32-bit element.
     */
    public float[] echo_float_s(float[] arg)
    {
        if (!_is_local())
        {
            InputStream _input = null;
            try
            {
                OutputStream _output = _request("echo_float_s",true);
                // FloatSeqHelper handles the length prefix for the float[].
                FloatSeqHelper.write(_output,arg);
                _input = _invoke(_output);
                float[] _arg_ret = FloatSeqHelper.read(_input);
                return _arg_ret;
            }
            catch(RemarshalException _exception)
            {
                return echo_float_s(arg);
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected User Exception: " + _exception_id);
            }
            finally
            {
                _releaseReply(_input);
            }
        }
        else
        {
            ServantObject _so = _servant_preinvoke("echo_float_s",_opsClass);
            if (_so == null)
                return echo_float_s(arg);
            EchoOperations _self = (EchoOperations)_so.servant;
            try
            {
                // The colocated servant gets the caller's float[] object.
                return _self.echo_float_s(arg);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * IDL double is a 64-bit IEEE value, the same as Java double.
     */
    public double echo_double(double arg)
    {
        if (!_is_local())
        {
            InputStream _input = null;
            try
            {
                OutputStream _output = _request("echo_double",true);
                // One 64-bit floating-point value goes into the request.
                _output.write_double(arg);
                _input = _invoke(_output);
                double _arg_ret = _input.read_double();
                return _arg_ret;
            }
            catch(RemarshalException _exception)
            {
                return echo_double(arg);
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected User Exception: " + _exception_id);
            }
            finally
            {
                _releaseReply(_input);
            }
        }
        else
        {
            ServantObject _so = _servant_preinvoke("echo_double",_opsClass);
            if (_so == null)
                return echo_double(arg);
            EchoOperations _self = (EchoOperations)_so.servant;
            try
            {
                // Direct local call for the double echo.
                return _self.echo_double(arg);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Double sequence echo through DoubleSeqHelper.
     */
    public double[] echo_double_s(double[] arg)
    {
        if (!_is_local())
        {
            InputStream _input = null;
            try
            {
                OutputStream _output = _request("echo_double_s",true);
                // The helper writes the count and then each 64-bit element.
                DoubleSeqHelper.write(_output,arg);
                _input = _invoke(_output);
                double[] _arg_ret = DoubleSeqHelper.read(_input);
                return _arg_ret;
            }
            catch(RemarshalException _exception)
            {
                return echo_double_s(arg);
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected User Exception: " + _exception_id);
            }
            finally
            {
                _releaseReply(_input);
            }
        }
        else
        {
            ServantObject _so = _servant_preinvoke("echo_double_s",_opsClass);
            if (_so == null)
                return echo_double_s(arg);
            EchoOperations _self = (EchoOperations)_so.servant;
            try
            {
                // The colocated path passes the double[] without copying.
                return _self.echo_double_s(arg);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * write_char sends an IDL narrow char in the narrow code set in use for the connection, so it
     * is a different wire type from echo_wchar below even though both use Java char.
     */
    public char echo_char(char arg)
    {
        if (!_is_local())
        {
            InputStream _input = null;
            try
            {
                OutputStream _output = _request("echo_char",true);
                // Narrow char marshalling; compare write_wchar in echo_wchar.
                _output.write_char(arg);
                _input = _invoke(_output);
                char _arg_ret = _input.read_char();
                return _arg_ret;
            }
            catch(RemarshalException _exception)
            {
                return echo_char(arg);
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected User Exception: " + _exception_id);
            }
            finally
            {
                _releaseReply(_input);
            }
        }
        else
        {
            ServantObject _so = _servant_preinvoke("echo_char",_opsClass);
            if (_so == null)
                return echo_char(arg);
            EchoOperations _self = (EchoOperations)_so.servant;
            try
            {
                // The local call passes the Java char without any code-set step.
                return _self.echo_char(arg);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Narrow char sequence echo through CharSeqHelper, with each element written as a narrow char.
     */
    public char[] echo_char_s(char[] arg)
    {
        if (!_is_local())
        {
            InputStream _input = null;
            try
            {
                OutputStream _output = _request("echo_char_s",true);
                // CharSeqHelper writes the length prefix and narrow elements for the char[].
                CharSeqHelper.write(_output,arg);
                _input = _invoke(_output);
                char[] _arg_ret = CharSeqHelper.read(_input);
                return _arg_ret;
            }
            catch(RemarshalException _exception)
            {
                return echo_char_s(arg);
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected User Exception: " + _exception_id);
            }
            finally
            {
                _releaseReply(_input);
            }
        }
        else
        {
            ServantObject _so = _servant_preinvoke("echo_char_s",_opsClass);
            if (_so == null)
                return echo_char_s(arg);
            EchoOperations _self = (EchoOperations)_so.servant;
            try
            {
                // The colocated servant gets the caller's char[] directly.
                return _self.echo_char_s(arg);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Wide char echo: the same Java char is sent with write_wchar, using the wide code set rather
     * than the narrow one.
     */
    public char echo_wchar(char arg)
    {
        if (!_is_local())
        {
            InputStream _input = null;
            try
            {
                OutputStream _output = _request("echo_wchar",true);
                // Wide char marshalling; this is the only difference from echo_char's request.
                _output.write_wchar(arg);
                _input = _invoke(_output);
                char _arg_ret = _input.read_wchar();
                return _arg_ret;
            }
            catch(RemarshalException _exception)
            {
                return echo_wchar(arg);
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected User Exception: " + _exception_id);
            }
            finally
            {
                _releaseReply(_input);
            }
        }
        else
        {
            ServantObject _so = _servant_preinvoke("echo_wchar",_opsClass);
            if (_so == null)
                return echo_wchar(arg);
            EchoOperations _self = (EchoOperations)_so.servant;
            try
            {
                // Direct local call; no code set is involved.
                return _self.echo_wchar(arg);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Wide char sequence through WCharSeqHelper, the wide counterpart of echo_char_s.
     */
    public char[] echo_wchar_s(char[] arg)
    {
        if (!_is_local())
        {
            InputStream _input = null;
            try
            {
                OutputStream _output = _request("echo_wchar_s",true);
                // Each element is written as a wide char after the length prefix.
                WCharSeqHelper.write(_output,arg);
                _input = _invoke(_output);
                char[] _arg_ret = WCharSeqHelper.read(_input);
                return _arg_ret;
            }
            catch(RemarshalException _exception)
            {
                return echo_wchar_s(arg);
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected User Exception: " + _exception_id);
            }
            finally
            {
                _releaseReply(_input);
            }
        }
        else
        {
            ServantObject _so = _servant_preinvoke("echo_wchar_s",_opsClass);
            if (_so == null)
                return echo_wchar_s(arg);
            EchoOperations _self = (EchoOperations)_so.servant;
            try
            {
                // The local servant receives the caller's char[] object.
                return _self.echo_wchar_s(arg);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Narrow string echo. write_string encodes the Java String in the narrow code set, the same
     * set as echo_char.
     */
    public String echo_string(String arg)
    {
        if (!_is_local())
        {
            InputStream _input = null;
            try
            {
                OutputStream _output = _request("echo_string",true);
                // The stream writes the string's length along with its characters, so no helper is
                // needed.
                _output.write_string(arg);
                _input = _invoke(_output);
                String _arg_ret = _input.read_string();
                return _arg_ret;
            }
            catch(RemarshalException _exception)
            {
                return echo_string(arg);
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected User Exception: " + _exception_id);
            }
            finally
            {
                _releaseReply(_input);
            }
        }
        else
        {
            ServantObject _so = _servant_preinvoke("echo_string",_opsClass);
            if (_so == null)
                return echo_string(arg);
            EchoOperations _self = (EchoOperations)_so.servant;
            try
            {
                // Local path: the servant receives the same String reference.
                return _self.echo_string(arg);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Narrow string sequence through StringSeqHelper; each element is encoded like echo_string's
     * argument.
     */
    public String[] echo_string_s(String[] arg)
    {
        if (!_is_local())
        {
            InputStream _input = null;
            try
            {
                OutputStream _output = _request("echo_string_s",true);
                // The helper writes the element count and then each string.
                StringSeqHelper.write(_output,arg);
                _input = _invoke(_output);
                String[] _arg_ret = StringSeqHelper.read(_input);
                return _arg_ret;
            }
            catch(RemarshalException _exception)
            {
                return echo_string_s(arg);
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected User Exception: " + _exception_id);
            }
            finally
            {
                _releaseReply(_input);
            }
        }
        else
        {
            ServantObject _so = _servant_preinvoke("echo_string_s",_opsClass);
            if (_so == null)
                return echo_string_s(arg);
            EchoOperations _self = (EchoOperations)_so.servant;
            try
            {
                // The colocated servant gets the caller's String[] directly.
                return _self.echo_string_s(arg);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Wide string echo: the same Java String type as echo_string, but written with write_wstring
     * in the wide code set.
     */
    public String echo_wstring(String arg)
    {
        if (!_is_local())
        {
            InputStream _input = null;
            try
            {
                OutputStream _output = _request("echo_wstring",true);
                // Wide string marshalling; this is the only difference from echo_string's request.
                _output.write_wstring(arg);
                _input = _invoke(_output);
                String _arg_ret = _input.read_wstring();
                return _arg_ret;
            }
            catch(RemarshalException _exception)
            {
                return echo_wstring(arg);
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected User Exception: " + _exception_id);
            }
            finally
            {
                _releaseReply(_input);
            }
        }
        else
        {
            ServantObject _so = _servant_preinvoke("echo_wstring",_opsClass);
            if (_so == null)
                return echo_wstring(arg);
            EchoOperations _self = (EchoOperations)_so.servant;
            try
            {
                // Direct local call for the wide string.
                return _self.echo_wstring(arg);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Wide string sequence through WStringSeqHelper, the wide counterpart of echo_string_s.
     */
    public String[] echo_wstring_s(String[] arg)
    {
        if (!_is_local())
        {
            InputStream _input = null;
            try
            {
                OutputStream _output = _request("echo_wstring_s",true);
                // Each element is written as a wide string after the length prefix.
                WStringSeqHelper.write(_output,arg);
                _input = _invoke(_output);
                String[] _arg_ret = WStringSeqHelper.read(_input);
                return _arg_ret;
            }
            catch(RemarshalException _exception)
            {
                return echo_wstring_s(arg);
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected User Exception: " + _exception_id);
            }
            finally
            {
                _releaseReply(_input);
            }
        }
        else
        {
            ServantObject _so = _servant_preinvoke("echo_wstring_s",_opsClass);
            if (_so == null)
                return echo_wstring_s(arg);
            EchoOperations _self = (EchoOperations)_so.servant;
            try
            {
                // The local servant shares the caller's String[].
                return _self.echo_wstring_s(arg);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * An Any carries its own TypeCode with its value, so write_any sends both and read_any builds
     * an Any from the reply. On the local path the caller's Any object itself is handed to the
     * servant.
     */
    public org.omg.CORBA.Any echo_any(org.omg.CORBA.Any arg)
    {
        if (!_is_local())
        {
            InputStream _input = null;
            try
            {
                OutputStream _output = _request("echo_any",true);
                // The Any's TypeCode controls how its contained value is encoded, so arg has to
                // hold a value consistent with that TypeCode.
                _output.write_any(arg);
                _input = _invoke(_output);
                org.omg.CORBA.Any _arg_ret = _input.read_any();
                return _arg_ret;
            }
            catch(RemarshalException _exception)
            {
                return echo_any(arg);
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected User Exception: " + _exception_id);
            }
            finally
            {
                _releaseReply(_input);
            }
        }
        else
        {
            ServantObject _so = _servant_preinvoke("echo_any",_opsClass);
            if (_so == null)
                return echo_any(arg);
            EchoOperations _self = (EchoOperations)_so.servant;
            try
            {
                // Colocated call; the servant may return the very Any object it was given.
                return _self.echo_any(arg);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Sequence of Any values through AnySeqHelper; each element carries its own TypeCode, so
     * elements of different types can share one array.
     */
    public org.omg.CORBA.Any[] echo_any_s(org.omg.CORBA.Any[] arg)
    {
        if (!_is_local())
        {
            InputStream _input = null;
            try
            {
                OutputStream _output = _request("echo_any_s",true);
                // AnySeqHelper writes the count and then each Any with its TypeCode.
                AnySeqHelper.write(_output,arg);
                _input = _invoke(_output);
                org.omg.CORBA.Any[] _arg_ret = AnySeqHelper.read(_input);
                return _arg_ret;
            }
            catch(RemarshalException _exception)
            {
                return echo_any_s(arg);
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected User Exception: " + _exception_id);
            }
            finally
            {
                _releaseReply(_input);
            }
        }
        else
        {
            ServantObject _so = _servant_preinvoke("echo_any_s",_opsClass);
            if (_so == null)
                return echo_any_s(arg);
            EchoOperations _self = (EchoOperations)_so.servant;
            try
            {
                // Local servant call with the caller's Any[] object.
                return _self.echo_any_s(arg);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Echoes a TypeCode, a description of an IDL type, using the stream's TypeCode write and read
     * calls.
     */
    public org.omg.CORBA.TypeCode echo_TypeCode(org.omg.CORBA.TypeCode arg)
    {
        if (!_is_local())
        {
            InputStream _input = null;
            try
            {
                OutputStream _output = _request("echo_TypeCode",true);
                // write_TypeCode encodes the type description, including any nested member types.
                _output.write_TypeCode(arg);
                _input = _invoke(_output);
                org.omg.CORBA.TypeCode _arg_ret = _input.read_TypeCode();
                return _arg_ret;
            }
            catch(RemarshalException _exception)
            {
                return echo_TypeCode(arg);
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected User Exception: " + _exception_id);
            }
            finally
            {
                _releaseReply(_input);
            }
        }
        else
        {
            ServantObject _so = _servant_preinvoke("echo_TypeCode",_opsClass);
            if (_so == null)
                return echo_TypeCode(arg);
            EchoOperations _self = (EchoOperations)_so.servant;
            try
            {
                // On the local path the servant receives the caller's TypeCode object.
                return _self.echo_TypeCode(arg);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Echoes an object reference. The reference is written to the stream and read back, so the
     * remote path returns a reference decoded from the reply rather than arg itself.
     */
    public org.omg.CORBA.Object echo_Object(org.omg.CORBA.Object arg)
    {
        if (!_is_local())
        {
            InputStream _input = null;
            try
            {
                OutputStream _output = _request("echo_Object",true);
                // write_Object marshals the reference to the target object, not that object's
                // state.
                _output.write_Object(arg);
                _input = _invoke(_output);
                org.omg.CORBA.Object _arg_ret = _input.read_Object();
                return _arg_ret;
            }
            catch(RemarshalException _exception)
            {
                return echo_Object(arg);
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected User Exception: " + _exception_id);
            }
            finally
            {
                _releaseReply(_input);
            }
        }
        else
        {
            ServantObject _so = _servant_preinvoke("echo_Object",_opsClass);
            if (_so == null)
                return echo_Object(arg);
            EchoOperations _self = (EchoOperations)_so.servant;
            try
            {
                // The local servant gets the same reference object the caller passed.
                return _self.echo_Object(arg);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * LongBox is a boxed value type handled by LongBoxHelper, so it is marshalled as a value
     * rather than as a bare 32-bit long.
     */
    public LongBox echo_longBox(LongBox val)
    {
        if (!_is_local())
        {
            InputStream _input = null;
            try
            {
                OutputStream _output = _request("echo_longBox",true);
                // LongBoxHelper handles value encoding for the box; the caller passes the LongBox
                // object.
                LongBoxHelper.write(_output,val);
                _input = _invoke(_output);
                LongBox _arg_ret = LongBoxHelper.read(_input);
                return _arg_ret;
            }
            catch(RemarshalException _exception)
            {
                return echo_longBox(val);
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected User Exception: " + _exception_id);
            }
            finally
            {
                _releaseReply(_input);
            }
        }
        else
        {
            ServantObject _so = _servant_preinvoke("echo_longBox",_opsClass);
            if (_so == null)
                return echo_longBox(val);
            // TestTC01 operations cast the servant to TestTC01Operations; _opsClass passed above
            // is still BenchmarkOperations.
            TestTC01Operations _self = (TestTC01Operations)_so.servant;
            try
            {
                // Direct local call; the servant sees the caller's LongBox object.
                return _self.echo_longBox(val);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * The boxed long sequence appears in Java as a plain int[], and LongSeqBoxHelper, rather than
     * LongSeqHelper, writes and reads it.
     */
    public int[] echo_longBoxSeq(int[] val)
    {
        if (!_is_local())
        {
            InputStream _input = null;
            try
            {
                OutputStream _output = _request("echo_longBoxSeq",true);
                // Using LongSeqBoxHelper here instead of LongSeqHelper is what separates this
                // request from echo_long_s's.
                LongSeqBoxHelper.write(_output,val);
                _input = _invoke(_output);
                int[] _arg_ret = LongSeqBoxHelper.read(_input);
                return _arg_ret;
            }
            catch(RemarshalException _exception)
            {
                return echo_longBoxSeq(val);
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected User Exception: " + _exception_id);
            }
            finally
            {
                _releaseReply(_input);
            }
        }
        else
        {
            ServantObject _so = _servant_preinvoke("echo_longBoxSeq",_opsClass);
            if (_so == null)
                return echo_longBoxSeq(val);
            TestTC01Operations _self = (TestTC01Operations)_so.servant;
            try
            {
                // The colocated servant receives the caller's int[].
                return _self.echo_longBoxSeq(val);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * The int argument goes to the server as a 32-bit long. The result is read as a generic
     * Serializable, so callers check its runtime class before using it.
     */
    public java.io.Serializable get_value(int type)
    {
        if (!_is_local())
        {
            InputStream _input = null;
            try
            {
                OutputStream _output = _request("get_value",true);
                // The selector is the only request body.
                _output.write_long(type);
                _input = _invoke(_output);
                // read_value exists only on the CORBA 2.3 InputStream subtype, hence the cast. If
                // the reply stream were not of that subtype, the ClassCastException would bypass
                // both catch blocks, and the finally would still release the reply.
                java.io.Serializable _arg_ret = ((org.omg.CORBA_2_3.portable.InputStream)_input).read_value();
                return _arg_ret;
            }
            catch(RemarshalException _exception)
            {
                return get_value(type);
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected User Exception: " + _exception_id);
            }
            finally
            {
                _releaseReply(_input);
            }
        }
        else
        {
            ServantObject _so = _servant_preinvoke("get_value",_opsClass);
            if (_so == null)
                return get_value(type);
            TestTC01Operations _self = (TestTC01Operations)_so.servant;
            try
            {
                // On the local path the servant's object is returned as is, with no value
                // marshalling.
                return _self.get_value(type);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Like get_value, but ValueAHelper reads the result, so the caller gets a typed ValueA; the
     * int is still sent as a 32-bit long.
     */
    public ValueA get_value_a(int type)
    {
        if (!_is_local())
        {
            InputStream _input = null;
            try
            {
                OutputStream _output = _request("get_value_a",true);
                _output.write_long(type);
                _input = _invoke(_output);
                // ValueAHelper decodes the value from the reply.
                ValueA _arg_ret = ValueAHelper.read(_input);
                return _arg_ret;
            }
            catch(RemarshalException _exception)
            {
                return get_value_a(type);
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected User Exception: " + _exception_id);
            }
            finally
            {
                _releaseReply(_input);
            }
        }
        else
        {
            ServantObject _so = _servant_preinvoke("get_value_a",_opsClass);
            if (_so == null)
                return get_value_a(type);
            TestTC01Operations _self = (TestTC01Operations)_so.servant;
            try
            {
                // Direct local call with the selector.
                return _self.get_value_a(type);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Takes no argument, so nothing is written between _request and _invoke; ValueBHelper decodes
     * the reply.
     */
    public ValueB get_value_b()
    {
        if (!_is_local())
        {
            InputStream _input = null;
            try
            {
                OutputStream _output = _request("get_value_b",true);
                _input = _invoke(_output);
                // The whole reply body is the single ValueB.
                ValueB _arg_ret = ValueBHelper.read(_input);
                return _arg_ret;
            }
            catch(RemarshalException _exception)
            {
                return get_value_b();
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected User Exception: " + _exception_id);
            }
            finally
            {
                _releaseReply(_input);
            }
        }
        else
        {
            ServantObject _so = _servant_preinvoke("get_value_b",_opsClass);
            if (_so == null)
                return get_value_b();
            TestTC01Operations _self = (TestTC01Operations)_so.servant;
            try
            {
                // The local servant's ValueB is returned without marshalling.
                return _self.get_value_b();
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Argument-free value fetch decoded by ValueCHelper.
     */
    public ValueC get_value_c()
    {
        if (!_is_local())
        {
            InputStream _input = null;
            try
            {
                OutputStream _output = _request("get_value_c",true);
                _input = _invoke(_output);
                // Reads the ValueC from the reply body.
                ValueC _arg_ret = ValueCHelper.read(_input);
                return _arg_ret;
            }
            catch(RemarshalException _exception)
            {
                return get_value_c();
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected User Exception: " + _exception_id);
            }
            finally
            {
                _releaseReply(_input);
            }
        }
        else
        {
            ServantObject _so = _servant_preinvoke("get_value_c",_opsClass);
            if (_so == null)
                return get_value_c();
            TestTC01Operations _self = (TestTC01Operations)_so.servant;
            try
            {
                // Colocated call returning the servant's ValueC.
                return _self.get_value_c();
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Argument-free value fetch decoded by ValueDHelper.
     */
    public ValueD get_value_d()
    {
        if (!_is_local())
        {
            InputStream _input = null;
            try
            {
                OutputStream _output = _request("get_value_d",true);
                _input = _invoke(_output);
                // Reads the ValueD from the reply body.
                ValueD _arg_ret = ValueDHelper.read(_input);
                return _arg_ret;
            }
            catch(RemarshalException _exception)
            {
                return get_value_d();
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected User Exception: " + _exception_id);
            }
            finally
            {
                _releaseReply(_input);
            }
        }
        else
        {
            ServantObject _so = _servant_preinvoke("get_value_d",_opsClass);
            if (_so == null)
                return get_value_d();
            TestTC01Operations _self = (TestTC01Operations)_so.servant;
            try
            {
                // Direct local call for ValueD.
                return _self.get_value_d();
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Argument-free fetch whose result ValueERemoteHelper reads. That helper differs from
     * ValueEHelper in get_value_e, so the two methods decode different types.
     */
    public ValueERemote get_value_e_remote()
    {
        if (!_is_local())
        {
            InputStream _input = null;
            try
            {
                OutputStream _output = _request("get_value_e_remote",true);
                _input = _invoke(_output);
                // ValueERemoteHelper decodes the reply into a ValueERemote.
                ValueERemote _arg_ret = ValueERemoteHelper.read(_input);
                return _arg_ret;
            }
            catch(RemarshalException _exception)
            {
                return get_value_e_remote();
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected User Exception: " + _exception_id);
            }
            finally
            {
                _releaseReply(_input);
            }
        }
        else
        {
            ServantObject _so = _servant_preinvoke("get_value_e_remote",_opsClass);
            if (_so == null)
                return get_value_e_remote();
            TestTC01Operations _self = (TestTC01Operations)_so.servant;
            try
            {
                // Colocated call; the servant's ValueERemote is returned directly.
                return _self.get_value_e_remote();
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Argument-free fetch decoded by ValueEHelper into a ValueE.
     */
    public ValueE get_value_e()
    {
        if (!_is_local())
        {
            InputStream _input = null;
            try
            {
                OutputStream _output = _request("get_value_e",true);
                _input = _invoke(_output);
                // Reads the ValueE from the reply body.
                ValueE _arg_ret = ValueEHelper.read(_input);
                return _arg_ret;
            }
            catch(RemarshalException _exception)
            {
                return get_value_e();
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected User Exception: " + _exception_id);
            }
            finally
            {
                _releaseReply(_input);
            }
        }
        else
        {
            ServantObject _so = _servant_preinvoke("get_value_e",_opsClass);
            if (_so == null)
                return get_value_e();
            TestTC01Operations _self = (TestTC01Operations)_so.servant;
            try
            {
                // Direct local call for ValueE.
                return _self.get_value_e();
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Argument-free value fetch decoded by ValueFHelper.
     */
    public ValueF get_value_f()
    {
        if (!_is_local())
        {
            InputStream _input = null;
            try
            {
                OutputStream _output = _request("get_value_f",true);
                _input = _invoke(_output);
                // Reads the ValueF from the reply body.
                ValueF _arg_ret = ValueFHelper.read(_input);
                return _arg_ret;
            }
            catch(RemarshalException _exception)
            {
                return get_value_f();
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected User Exception: " + _exception_id);
            }
            finally
            {
                _releaseReply(_input);
            }
        }
        else
        {
            ServantObject _so = _servant_preinvoke("get_value_f",_opsClass);
            if (_so == null)
                return get_value_f();
            TestTC01Operations _self = (TestTC01Operations)_so.servant;
            try
            {
                // Colocated call returning the servant's ValueF.
                return _self.get_value_f();
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Argument-free value fetch decoded by ValueGHelper.
     */
    public ValueG get_value_g()
    {
        if (!_is_local())
        {
            InputStream _input = null;
            try
            {
                OutputStream _output = _request("get_value_g",true);
                _input = _invoke(_output);
                // Reads the ValueG from the reply body.
                ValueG _arg_ret = ValueGHelper.read(_input);
                return _arg_ret;
            }
            catch(RemarshalException _exception)
            {
                return get_value_g();
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected User Exception: " + _exception_id);
            }
            finally
            {
                _releaseReply(_input);
            }
        }
        else
        {
            ServantObject _so = _servant_preinvoke("get_value_g",_opsClass);
            if (_so == null)
                return get_value_g();
            TestTC01Operations _self = (TestTC01Operations)_so.servant;
            try
            {
                // Direct local call for ValueG.
                return _self.get_value_g();
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * The return type Object here is java.lang.Object, because org.omg.CORBA.Object is not
     * imported. AbstractBaseHelper reads an abstract interface, which in CORBA may be either an
     * object reference or a value, so callers test which one they received.
     */
    public Object get_abstract(int type)
    {
        if (!_is_local())
        {
            InputStream _input = null;
            try
            {
                OutputStream _output = _request("get_abstract",true);
                // The int selector is the only request body, sent as a 32-bit long.
                _output.write_long(type);
                _input = _invoke(_output);
                // AbstractBaseHelper decodes the abstract-interface result without knowing a more
                // specific type.
                Object _arg_ret = org.omg.CORBA.AbstractBaseHelper.read(_input);
                return _arg_ret;
            }
            catch(RemarshalException _exception)
            {
                return get_abstract(type);
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected User Exception: " + _exception_id);
            }
            finally
            {
                _releaseReply(_input);
            }
        }
        else
        {
            ServantObject _so = _servant_preinvoke("get_abstract",_opsClass);
            if (_so == null)
                return get_abstract(type);
            TestTC01Operations _self = (TestTC01Operations)_so.servant;
            try
            {
                // On the local path the servant's object comes back with no reference-or-value
                // decision made.
                return _self.get_abstract(type);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Typed variant of get_abstract: AbstractAHelper reads the result as an AbstractA instead of
     * the generic AbstractBaseHelper.
     */
    public AbstractA get_abstract_a(int type)
    {
        if (!_is_local())
        {
            InputStream _input = null;
            try
            {
                OutputStream _output = _request("get_abstract_a",true);
                // The selector is sent as a 32-bit long, as in get_abstract.
                _output.write_long(type);
                _input = _invoke(_output);
                AbstractA _arg_ret = AbstractAHelper.read(_input);
                return _arg_ret;
            }
            catch(RemarshalException _exception)
            {
                return get_abstract_a(type);
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected User Exception: " + _exception_id);
            }
            finally
            {
                _releaseReply(_input);
            }
        }
        else
        {
            ServantObject _so = _servant_preinvoke("get_abstract_a",_opsClass);
            if (_so == null)
                return get_abstract_a(type);
            TestTC01Operations _self = (TestTC01Operations)_so.servant;
            try
            {
                // Direct local call returning the servant's AbstractA.
                return _self.get_abstract_a(type);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * length goes only into the request. The ValueH[] returned is whatever ValueHSeqHelper decodes
     * from the reply, so its size is not checked against length here.
     */
    public ValueH[] get_multiple_valueh(int length)
    {
        if (!_is_local())
        {
            InputStream _input = null;
            try
            {
                OutputStream _output = _request("get_multiple_valueh",true);
                // The requested count is written as a 32-bit long, so a negative int is sent as it
                // stands.
                _output.write_long(length);
                _input = _invoke(_output);
                // ValueHSeqHelper reads the sequence, including its own element count, from the
                // reply.
                ValueH[] _arg_ret = ValueHSeqHelper.read(_input);
                return _arg_ret;
            }
            catch(RemarshalException _exception)
            {
                return get_multiple_valueh(length);
            }
            catch(ApplicationException _exception)
            {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected User Exception: " + _exception_id);
            }
            finally
            {
                _releaseReply(_input);
            }
        }
        else
        {
            ServantObject _so = _servant_preinvoke("get_multiple_valueh",_opsClass);
            if (_so == null)
                return get_multiple_valueh(length);
            TestTC01Operations _self = (TestTC01Operations)_so.servant;
            try
            {
                // Colocated call; the servant's array is returned as is, and its length is not
                // compared with the requested one either.
                return _self.get_multiple_valueh(length);
            }
            finally
            {
                // Ends the colocated call, balancing the preinvoke above even if the servant
                // threw.
                _servant_postinvoke(_so);
            }
        }
    }

}
