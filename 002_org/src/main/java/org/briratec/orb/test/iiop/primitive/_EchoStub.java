package org.briratec.orb.test.iiop.primitive;

import org.omg.CORBA.Any;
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
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.ULongLongSeqHelper;
import org.omg.CORBA.ULongSeqHelper;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.UShortSeqHelper;
import org.omg.CORBA.WCharSeqHelper;
import org.omg.CORBA.WStringSeqHelper;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

/**
 * The primitive test interface.
 */
public class _EchoStub
    extends ObjectImpl
    implements org.briratec.orb.test.iiop.primitive.Echo
{
    /**
     * This is the single repository id reported by _ids(). The version suffix is part of the id,
     * so changing it gives a different id.
     */
    static final String _ids_list[] = 
    {
        "IDL:briratec.org/orb/test/iiop/primitive/Echo:1.1"
    };

    /**
     * This returns the static array itself rather than a copy, so every caller sees one shared
     * instance.
     */
    public String[] _ids()
    { 
        return _ids_list;
    }

    /**
     * This is the type handed to _servant_preinvoke on every local call. The servant it yields is
     * cast to EchoOperations, so the two must stay the same interface.
     */
    private final static Class _opsClass = org.briratec.orb.test.iiop.primitive.EchoOperations.class;

    /**
     * <p>Ping method.</p>
     * <p>Does nothing.</p>
     */
    public void ping()
    {
        // The loop repeats only when the remote call raises RemarshalException (caught and ignored
        // below) or when the local path gets no servant. Every other outcome returns from the
        // method or throws out of it.
        while(true)
        {
            // This is asked again on every pass, so a retried call may take the other path from
            // the attempt before it.
            if (!this._is_local())
            {
                // This starts as null so the finally block has a defined value even when _request
                // or _invoke throws before any reply exists.
                InputStream _is = null;
                try
                {
                    // true asks for a reply. Arguments, if any, must be written to this stream
                    // before _invoke sends it.
                    OutputStream _os = _request("ping",true);
                    // _invoke sends the request and waits for the reply. The return then leaves
                    // through finally, which releases the reply.
                    _is = _invoke(_os);
                    return;
                }
                catch(RemarshalException _rx) {}
                catch(ApplicationException _ax)
                {
                    // ping declares no user exceptions, so any ApplicationException is turned into
                    // UNKNOWN. Only the exception's repository id survives, inside the message
                    // text.
                    String _id = _ax.getId();
                    throw new UNKNOWN("Unexpected User Exception: " + _id);
                }
                finally
                {
                    // This runs after success, after a remarshal and after an exception alike, so
                    // every reply is released before the next pass or the exit.
                    _releaseReply(_is);
                }
            }
            else
            {
                // A null result sends control back to the top of the loop, where _is_local()
                // decides again which path to take.
                ServantObject _so = _servant_preinvoke("ping", _opsClass);
                if (_so == null)
                {
                    continue;
                }
                // The cast holds because _opsClass, the EchoOperations class, was named as the
                // expected type in the preinvoke call.
                EchoOperations _self = (EchoOperations) _so.servant;
                try
                {
                    // The servant is called directly, with no marshalling in between.
                    _self.ping(
                    );
                    return;
                }
                finally
                {
                    // This pairs with the successful _servant_preinvoke above and runs even if the
                    // servant throws. It is never reached with a null _so, because that case
                    // continues the loop first.
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * <p>Raise Exception method.</p>
     * <p>Raises the Exception</p>
     */
    public void raise_exception()
    {
        // This uses the same retry loop as ping. It leaves only by returning or throwing.
        while(true)
        {
            if (!this._is_local())
            {
                InputStream _is = null;
                try
                {
                    // No arguments are written, so the request goes out with an empty body.
                    OutputStream _os = _request("raise_exception",true);
                    _is = _invoke(_os);
                    return;
                }
                catch(RemarshalException _rx) {}
                catch(ApplicationException _ax)
                {
                    // raise_exception declares no user exceptions. A user exception from the
                    // remote side therefore reaches the caller as UNKNOWN, never as its own type.
                    String _id = _ax.getId();
                    throw new UNKNOWN("Unexpected User Exception: " + _id);
                }
                finally
                {
                    _releaseReply(_is);
                }
            }
            else
            {
                ServantObject _so = _servant_preinvoke("raise_exception", _opsClass);
                if (_so == null)
                {
                    continue;
                }
                EchoOperations _self = (EchoOperations) _so.servant;
                try
                {
                    // On this path, whatever the servant throws propagates unchanged to the caller
                    // after postinvoke. On the remote path, user exceptions become UNKNOWN
                    // instead.
                    _self.raise_exception(
                    );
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
     * <p>Echos a boolean.</p>
     * <p>Just echos the given value.</p>
     */
    public boolean echo_boolean( boolean arg )
    {
        while(true)
        {
            if (!this._is_local())
            {
                InputStream _is = null;
                try
                {
                    OutputStream _os = _request("echo_boolean",true);
                    // The argument is written after _request and before _invoke. The order and
                    // kinds of writes must match what the receiving side reads.
                    _os.write_boolean( arg );
                    _is = _invoke(_os);
                    // The result is read while the reply is still held. _releaseReply in finally
                    // runs only after this value is taken.
                    boolean _arg_ret = _is.read_boolean();
                    return _arg_ret;
                }
                catch(RemarshalException _rx) {}
                catch(ApplicationException _ax)
                {
                    String _id = _ax.getId();
                    throw new UNKNOWN("Unexpected User Exception: " + _id);
                }
                finally
                {
                    _releaseReply(_is);
                }
            }
            else
            {
                ServantObject _so = _servant_preinvoke("echo_boolean", _opsClass);
                if (_so == null)
                {
                    continue;
                }
                EchoOperations _self = (EchoOperations) _so.servant;
                try
                {
                    // The value is passed and returned directly, with no marshalling.
                    return _self.echo_boolean( arg);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * <p>Echos a sequence of boolean.</p>
     * <p>Just echos the given value.</p>
     */
    public boolean[] echo_boolean_s( boolean[] arg )
    {
        while(true)
        {
            if (!this._is_local())
            {
                InputStream _is = null;
                try
                {
                    OutputStream _os = _request("echo_boolean_s",true);
                    // The helper writes the element count and then the elements, so an empty array
                    // goes out as a count of 0.
                    BooleanSeqHelper.write( _os, arg );
                    _is = _invoke(_os);
                    // Reading builds a new array, so on this path the result never shares storage
                    // with the caller's argument.
                    boolean[] _arg_ret = BooleanSeqHelper.read(_is);
                    return _arg_ret;
                }
                catch(RemarshalException _rx) {}
                catch(ApplicationException _ax)
                {
                    String _id = _ax.getId();
                    throw new UNKNOWN("Unexpected User Exception: " + _id);
                }
                finally
                {
                    _releaseReply(_is);
                }
            }
            else
            {
                ServantObject _so = _servant_preinvoke("echo_boolean_s", _opsClass);
                if (_so == null)
                {
                    continue;
                }
                EchoOperations _self = (EchoOperations) _so.servant;
                try
                {
                    // The caller's array reference goes straight to the servant. Any change the
                    // servant makes to it is visible to the caller, and the result may be that
                    // same array.
                    return _self.echo_boolean_s( arg);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * <p>Echos a octet.</p>
     * <p>Just echos the given value.</p>
     */
    public byte echo_octet( byte arg )
    {
        while(true)
        {
            if (!this._is_local())
            {
                InputStream _is = null;
                try
                {
                    OutputStream _os = _request("echo_octet",true);
                    // A Java byte holds all 8 bits of an octet. An octet of 255 travels and
                    // returns as the byte -1.
                    _os.write_octet( arg );
                    _is = _invoke(_os);
                    byte _arg_ret = _is.read_octet();
                    return _arg_ret;
                }
                catch(RemarshalException _rx) {}
                catch(ApplicationException _ax)
                {
                    String _id = _ax.getId();
                    throw new UNKNOWN("Unexpected User Exception: " + _id);
                }
                finally
                {
                    _releaseReply(_is);
                }
            }
            else
            {
                ServantObject _so = _servant_preinvoke("echo_octet", _opsClass);
                if (_so == null)
                {
                    continue;
                }
                EchoOperations _self = (EchoOperations) _so.servant;
                try
                {
                    return _self.echo_octet( arg);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * <p>Echos a sequence of octet.</p>
     * <p>Just echos the given value.</p>
     */
    public byte[] echo_octet_s( byte[] arg )
    {
        while(true)
        {
            if (!this._is_local())
            {
                InputStream _is = null;
                try
                {
                    OutputStream _os = _request("echo_octet_s",true);
                    // The element count comes first, then the raw bytes.
                    OctetSeqHelper.write( _os, arg );
                    _is = _invoke(_os);
                    byte[] _arg_ret = OctetSeqHelper.read(_is);
                    return _arg_ret;
                }
                catch(RemarshalException _rx) {}
                catch(ApplicationException _ax)
                {
                    String _id = _ax.getId();
                    throw new UNKNOWN("Unexpected User Exception: " + _id);
                }
                finally
                {
                    _releaseReply(_is);
                }
            }
            else
            {
                ServantObject _so = _servant_preinvoke("echo_octet_s", _opsClass);
                if (_so == null)
                {
                    continue;
                }
                EchoOperations _self = (EchoOperations) _so.servant;
                try
                {
                    // The caller's byte array reaches the servant by reference, not as a copy.
                    return _self.echo_octet_s( arg);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * <p>Echos a short.</p>
     * <p>Just echos the given value.</p>
     */
    public short echo_short( short arg )
    {
        while(true)
        {
            if (!this._is_local())
            {
                InputStream _is = null;
                try
                {
                    OutputStream _os = _request("echo_short",true);
                    // An IDL short maps to a Java short, so the full range -32768 to 32767
                    // round-trips unchanged.
                    _os.write_short( arg );
                    _is = _invoke(_os);
                    short _arg_ret = _is.read_short();
                    return _arg_ret;
                }
                catch(RemarshalException _rx) {}
                catch(ApplicationException _ax)
                {
                    String _id = _ax.getId();
                    throw new UNKNOWN("Unexpected User Exception: " + _id);
                }
                finally
                {
                    _releaseReply(_is);
                }
            }
            else
            {
                ServantObject _so = _servant_preinvoke("echo_short", _opsClass);
                if (_so == null)
                {
                    continue;
                }
                EchoOperations _self = (EchoOperations) _so.servant;
                try
                {
                    return _self.echo_short( arg);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * <p>Echos a sequence of short.</p>
     * <p>Just echos the given value.</p>
     */
    public short[] echo_short_s( short[] arg )
    {
        while(true)
        {
            if (!this._is_local())
            {
                InputStream _is = null;
                try
                {
                    OutputStream _os = _request("echo_short_s",true);
                    // The count comes first, then each short.
                    ShortSeqHelper.write( _os, arg );
                    _is = _invoke(_os);
                    short[] _arg_ret = ShortSeqHelper.read(_is);
                    return _arg_ret;
                }
                catch(RemarshalException _rx) {}
                catch(ApplicationException _ax)
                {
                    String _id = _ax.getId();
                    throw new UNKNOWN("Unexpected User Exception: " + _id);
                }
                finally
                {
                    _releaseReply(_is);
                }
            }
            else
            {
                ServantObject _so = _servant_preinvoke("echo_short_s", _opsClass);
                if (_so == null)
                {
                    continue;
                }
                EchoOperations _self = (EchoOperations) _so.servant;
                try
                {
                    // The array is passed by reference here, unlike the remote path, which returns
                    // a freshly read array.
                    return _self.echo_short_s( arg);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * <p>Echos a unsigned short.</p>
     * <p>Just echos the given value.</p>
     */
    public short echo_ushort( short arg )
    {
        while(true)
        {
            if (!this._is_local())
            {
                InputStream _is = null;
                try
                {
                    OutputStream _os = _request("echo_ushort",true);
                    // An unsigned 16-bit value travels in a signed short, so 65535 is held as -1.
                    // Use arg & 0xFFFF to recover the unsigned number.
                    _os.write_ushort( arg );
                    _is = _invoke(_os);
                    // read_ushort yields the same 16 bits as a signed short. A returned -1 stands
                    // for 65535.
                    short _arg_ret = _is.read_ushort();
                    return _arg_ret;
                }
                catch(RemarshalException _rx) {}
                catch(ApplicationException _ax)
                {
                    String _id = _ax.getId();
                    throw new UNKNOWN("Unexpected User Exception: " + _id);
                }
                finally
                {
                    _releaseReply(_is);
                }
            }
            else
            {
                ServantObject _so = _servant_preinvoke("echo_ushort", _opsClass);
                if (_so == null)
                {
                    continue;
                }
                EchoOperations _self = (EchoOperations) _so.servant;
                try
                {
                    // No conversion happens here; the servant sees the same signed short the
                    // caller passed.
                    return _self.echo_ushort( arg);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * <p>Echos a sequence of unsigned short.</p>
     * <p>Just echos the given value.</p>
     */
    public short[] echo_ushort_s( short[] arg )
    {
        while(true)
        {
            if (!this._is_local())
            {
                InputStream _is = null;
                try
                {
                    OutputStream _os = _request("echo_ushort_s",true);
                    // Each element is an unsigned 16-bit value held in a signed short, as in
                    // echo_ushort.
                    UShortSeqHelper.write( _os, arg );
                    _is = _invoke(_os);
                    short[] _arg_ret = UShortSeqHelper.read(_is);
                    return _arg_ret;
                }
                catch(RemarshalException _rx) {}
                catch(ApplicationException _ax)
                {
                    String _id = _ax.getId();
                    throw new UNKNOWN("Unexpected User Exception: " + _id);
                }
                finally
                {
                    _releaseReply(_is);
                }
            }
            else
            {
                ServantObject _so = _servant_preinvoke("echo_ushort_s", _opsClass);
                if (_so == null)
                {
                    continue;
                }
                EchoOperations _self = (EchoOperations) _so.servant;
                try
                {
                    // The caller's array is passed by reference.
                    return _self.echo_ushort_s( arg);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * <p>Echos a long.</p>
     * <p>Just echos the given value.</p>
     */
    public int echo_long( int arg )
    {
        while(true)
        {
            if (!this._is_local())
            {
                InputStream _is = null;
                try
                {
                    OutputStream _os = _request("echo_long",true);
                    // An IDL long is 32 bits and maps to a Java int. An IDL longlong maps to a
                    // Java long instead.
                    _os.write_long( arg );
                    _is = _invoke(_os);
                    int _arg_ret = _is.read_long();
                    return _arg_ret;
                }
                catch(RemarshalException _rx) {}
                catch(ApplicationException _ax)
                {
                    String _id = _ax.getId();
                    throw new UNKNOWN("Unexpected User Exception: " + _id);
                }
                finally
                {
                    _releaseReply(_is);
                }
            }
            else
            {
                ServantObject _so = _servant_preinvoke("echo_long", _opsClass);
                if (_so == null)
                {
                    continue;
                }
                EchoOperations _self = (EchoOperations) _so.servant;
                try
                {
                    return _self.echo_long( arg);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * <p>Echos a sequence of long.</p>
     * <p>Just echos the given value.</p>
     */
    public int[] echo_long_s( int[] arg )
    {
        while(true)
        {
            if (!this._is_local())
            {
                InputStream _is = null;
                try
                {
                    OutputStream _os = _request("echo_long_s",true);
                    // The count comes first, then each 32-bit element.
                    LongSeqHelper.write( _os, arg );
                    _is = _invoke(_os);
                    int[] _arg_ret = LongSeqHelper.read(_is);
                    return _arg_ret;
                }
                catch(RemarshalException _rx) {}
                catch(ApplicationException _ax)
                {
                    String _id = _ax.getId();
                    throw new UNKNOWN("Unexpected User Exception: " + _id);
                }
                finally
                {
                    _releaseReply(_is);
                }
            }
            else
            {
                ServantObject _so = _servant_preinvoke("echo_long_s", _opsClass);
                if (_so == null)
                {
                    continue;
                }
                EchoOperations _self = (EchoOperations) _so.servant;
                try
                {
                    // The caller's array is passed by reference.
                    return _self.echo_long_s( arg);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * <p>Echos a unsigned long.</p>
     * <p>Just echos the given value.</p>
     */
    public int echo_ulong( int arg )
    {
        while(true)
        {
            if (!this._is_local())
            {
                InputStream _is = null;
                try
                {
                    OutputStream _os = _request("echo_ulong",true);
                    // An unsigned 32-bit value travels in a signed int, so 4294967295 is held as
                    // -1. Use arg & 0xFFFFFFFFL to recover it as a long.
                    _os.write_ulong( arg );
                    _is = _invoke(_os);
                    // The 32 bits come back unchanged in an int. Values above 2147483647 therefore
                    // read as negative.
                    int _arg_ret = _is.read_ulong();
                    return _arg_ret;
                }
                catch(RemarshalException _rx) {}
                catch(ApplicationException _ax)
                {
                    String _id = _ax.getId();
                    throw new UNKNOWN("Unexpected User Exception: " + _id);
                }
                finally
                {
                    _releaseReply(_is);
                }
            }
            else
            {
                ServantObject _so = _servant_preinvoke("echo_ulong", _opsClass);
                if (_so == null)
                {
                    continue;
                }
                EchoOperations _self = (EchoOperations) _so.servant;
                try
                {
                    // No conversion happens here; the same signed int passes straight through.
                    return _self.echo_ulong( arg);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * <p>Echos a sequence of unsigned long.</p>
     * <p>Just echos the given value.</p>
     */
    public int[] echo_ulong_s( int[] arg )
    {
        while(true)
        {
            if (!this._is_local())
            {
                InputStream _is = null;
                try
                {
                    OutputStream _os = _request("echo_ulong_s",true);
                    // Each element is an unsigned 32-bit value held in a signed int.
                    ULongSeqHelper.write( _os, arg );
                    _is = _invoke(_os);
                    int[] _arg_ret = ULongSeqHelper.read(_is);
                    return _arg_ret;
                }
                catch(RemarshalException _rx) {}
                catch(ApplicationException _ax)
                {
                    String _id = _ax.getId();
                    throw new UNKNOWN("Unexpected User Exception: " + _id);
                }
                finally
                {
                    _releaseReply(_is);
                }
            }
            else
            {
                ServantObject _so = _servant_preinvoke("echo_ulong_s", _opsClass);
                if (_so == null)
                {
                    continue;
                }
                EchoOperations _self = (EchoOperations) _so.servant;
                try
                {
                    // The caller's array is passed by reference.
                    return _self.echo_ulong_s( arg);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * <p>Echos a longlong.</p>
     * <p>Just echos the given value.</p>
     */
    public long echo_longlong( long arg )
    {
        while(true)
        {
            if (!this._is_local())
            {
                InputStream _is = null;
                try
                {
                    OutputStream _os = _request("echo_longlong",true);
                    // An IDL longlong is 64 bits and maps to a Java long, so the full long range
                    // round-trips.
                    _os.write_longlong( arg );
                    _is = _invoke(_os);
                    long _arg_ret = _is.read_longlong();
                    return _arg_ret;
                }
                catch(RemarshalException _rx) {}
                catch(ApplicationException _ax)
                {
                    String _id = _ax.getId();
                    throw new UNKNOWN("Unexpected User Exception: " + _id);
                }
                finally
                {
                    _releaseReply(_is);
                }
            }
            else
            {
                ServantObject _so = _servant_preinvoke("echo_longlong", _opsClass);
                if (_so == null)
                {
                    continue;
                }
                EchoOperations _self = (EchoOperations) _so.servant;
                try
                {
                    return _self.echo_longlong( arg);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * <p>Echos a sequence of longlong.</p>
     * <p>Just echos the given value.</p>
     */
    public long[] echo_longlong_s( long[] arg )
    {
        while(true)
        {
            if (!this._is_local())
            {
                InputStream _is = null;
                try
                {
                    OutputStream _os = _request("echo_longlong_s",true);
                    // The count comes first, then each 64-bit element.
                    LongLongSeqHelper.write( _os, arg );
                    _is = _invoke(_os);
                    long[] _arg_ret = LongLongSeqHelper.read(_is);
                    return _arg_ret;
                }
                catch(RemarshalException _rx) {}
                catch(ApplicationException _ax)
                {
                    String _id = _ax.getId();
                    throw new UNKNOWN("Unexpected User Exception: " + _id);
                }
                finally
                {
                    _releaseReply(_is);
                }
            }
            else
            {
                ServantObject _so = _servant_preinvoke("echo_longlong_s", _opsClass);
                if (_so == null)
                {
                    continue;
                }
                EchoOperations _self = (EchoOperations) _so.servant;
                try
                {
                    // The caller's array is passed by reference.
                    return _self.echo_longlong_s( arg);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * <p>Echos a unsigned longlong.</p>
     * <p>Just echos the given value.</p>
     */
    public long echo_ulonglong( long arg )
    {
        while(true)
        {
            if (!this._is_local())
            {
                InputStream _is = null;
                try
                {
                    OutputStream _os = _request("echo_ulonglong",true);
                    // An unsigned 64-bit value travels in a signed long. Values above
                    // Long.MAX_VALUE appear negative, so 2^64 - 1 is held as -1.
                    _os.write_ulonglong( arg );
                    _is = _invoke(_os);
                    // The same 64 bits come back, still in signed form.
                    long _arg_ret = _is.read_ulonglong();
                    return _arg_ret;
                }
                catch(RemarshalException _rx) {}
                catch(ApplicationException _ax)
                {
                    String _id = _ax.getId();
                    throw new UNKNOWN("Unexpected User Exception: " + _id);
                }
                finally
                {
                    _releaseReply(_is);
                }
            }
            else
            {
                ServantObject _so = _servant_preinvoke("echo_ulonglong", _opsClass);
                if (_so == null)
                {
                    continue;
                }
                EchoOperations _self = (EchoOperations) _so.servant;
                try
                {
                    // No conversion happens here; the servant receives the caller's long
                    // unchanged.
                    return _self.echo_ulonglong( arg);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * <p>Echos a sequence of unsigned longlong.</p>
     * <p>Just echos the given value.</p>
     */
    public long[] echo_ulonglong_s( long[] arg )
    {
        while(true)
        {
            if (!this._is_local())
            {
                InputStream _is = null;
                try
                {
                    OutputStream _os = _request("echo_ulonglong_s",true);
                    // Each element is an unsigned 64-bit value held in a signed long.
                    ULongLongSeqHelper.write( _os, arg );
                    _is = _invoke(_os);
                    long[] _arg_ret = ULongLongSeqHelper.read(_is);
                    return _arg_ret;
                }
                catch(RemarshalException _rx) {}
                catch(ApplicationException _ax)
                {
                    String _id = _ax.getId();
                    throw new UNKNOWN("Unexpected User Exception: " + _id);
                }
                finally
                {
                    _releaseReply(_is);
                }
            }
            else
            {
                ServantObject _so = _servant_preinvoke("echo_ulonglong_s", _opsClass);
                if (_so == null)
                {
                    continue;
                }
                EchoOperations _self = (EchoOperations) _so.servant;
                try
                {
                    // The caller's array is passed by reference.
                    return _self.echo_ulonglong_s( arg);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * <p>Echos a float.</p>
     * <p>Just echos the given value.</p>
     */
    public float echo_float( float arg )
    {
        while(true)
        {
            if (!this._is_local())
            {
                InputStream _is = null;
                try
                {
                    OutputStream _os = _request("echo_float",true);
                    // The float's value goes out as a float and is read back as one.
                    _os.write_float( arg );
                    _is = _invoke(_os);
                    float _arg_ret = _is.read_float();
                    return _arg_ret;
                }
                catch(RemarshalException _rx) {}
                catch(ApplicationException _ax)
                {
                    String _id = _ax.getId();
                    throw new UNKNOWN("Unexpected User Exception: " + _id);
                }
                finally
                {
                    _releaseReply(_is);
                }
            }
            else
            {
                ServantObject _so = _servant_preinvoke("echo_float", _opsClass);
                if (_so == null)
                {
                    continue;
                }
                EchoOperations _self = (EchoOperations) _so.servant;
                try
                {
                    return _self.echo_float( arg);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * <p>Echos a sequence of float.</p>
     * <p>Just echos the given value.</p>
     */
    public float[] echo_float_s( float[] arg )
    {
        while(true)
        {
            if (!this._is_local())
            {
                InputStream _is = null;
                try
                {
                    OutputStream _os = _request("echo_float_s",true);
                    // The count comes first, then each float.
                    FloatSeqHelper.write( _os, arg );
                    _is = _invoke(_os);
                    float[] _arg_ret = FloatSeqHelper.read(_is);
                    return _arg_ret;
                }
                catch(RemarshalException _rx) {}
                catch(ApplicationException _ax)
                {
                    String _id = _ax.getId();
                    throw new UNKNOWN("Unexpected User Exception: " + _id);
                }
                finally
                {
                    _releaseReply(_is);
                }
            }
            else
            {
                ServantObject _so = _servant_preinvoke("echo_float_s", _opsClass);
                if (_so == null)
                {
                    continue;
                }
                EchoOperations _self = (EchoOperations) _so.servant;
                try
                {
                    // The caller's array is passed by reference.
                    return _self.echo_float_s( arg);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * <p>Echos a double.</p>
     * <p>Just echos the given value.</p>
     */
    public double echo_double( double arg )
    {
        while(true)
        {
            if (!this._is_local())
            {
                InputStream _is = null;
                try
                {
                    OutputStream _os = _request("echo_double",true);
                    // The double's value goes out as a double and is read back as one.
                    _os.write_double( arg );
                    _is = _invoke(_os);
                    double _arg_ret = _is.read_double();
                    return _arg_ret;
                }
                catch(RemarshalException _rx) {}
                catch(ApplicationException _ax)
                {
                    String _id = _ax.getId();
                    throw new UNKNOWN("Unexpected User Exception: " + _id);
                }
                finally
                {
                    _releaseReply(_is);
                }
            }
            else
            {
                ServantObject _so = _servant_preinvoke("echo_double", _opsClass);
                if (_so == null)
                {
                    continue;
                }
                EchoOperations _self = (EchoOperations) _so.servant;
                try
                {
                    return _self.echo_double( arg);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * <p>Echos a sequence of double.</p>
     * <p>Just echos the given value.</p>
     */
    public double[] echo_double_s( double[] arg )
    {
        while(true)
        {
            if (!this._is_local())
            {
                InputStream _is = null;
                try
                {
                    OutputStream _os = _request("echo_double_s",true);
                    // The count comes first, then each double.
                    DoubleSeqHelper.write( _os, arg );
                    _is = _invoke(_os);
                    double[] _arg_ret = DoubleSeqHelper.read(_is);
                    return _arg_ret;
                }
                catch(RemarshalException _rx) {}
                catch(ApplicationException _ax)
                {
                    String _id = _ax.getId();
                    throw new UNKNOWN("Unexpected User Exception: " + _id);
                }
                finally
                {
                    _releaseReply(_is);
                }
            }
            else
            {
                ServantObject _so = _servant_preinvoke("echo_double_s", _opsClass);
                if (_so == null)
                {
                    continue;
                }
                EchoOperations _self = (EchoOperations) _so.servant;
                try
                {
                    // The caller's array is passed by reference.
                    return _self.echo_double_s( arg);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * <p>Echos a char.</p>
     * <p>Just echos the given value.</p>
     */
    public char echo_char( char arg )
    {
        while(true)
        {
            if (!this._is_local())
            {
                InputStream _is = null;
                try
                {
                    OutputStream _os = _request("echo_char",true);
                    // This uses the narrow char calls. echo_wchar takes the same Java char but
                    // uses write_wchar and read_wchar, so swapping the calls changes the wire
                    // encoding.
                    _os.write_char( arg );
                    _is = _invoke(_os);
                    char _arg_ret = _is.read_char();
                    return _arg_ret;
                }
                catch(RemarshalException _rx) {}
                catch(ApplicationException _ax)
                {
                    String _id = _ax.getId();
                    throw new UNKNOWN("Unexpected User Exception: " + _id);
                }
                finally
                {
                    _releaseReply(_is);
                }
            }
            else
            {
                ServantObject _so = _servant_preinvoke("echo_char", _opsClass);
                if (_so == null)
                {
                    continue;
                }
                EchoOperations _self = (EchoOperations) _so.servant;
                try
                {
                    return _self.echo_char( arg);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * <p>Echos a sequence of char.</p>
     * <p>Just echos the given value.</p>
     */
    public char[] echo_char_s( char[] arg )
    {
        while(true)
        {
            if (!this._is_local())
            {
                InputStream _is = null;
                try
                {
                    OutputStream _os = _request("echo_char_s",true);
                    // This sends a sequence of narrow chars. WCharSeqHelper in echo_wchar_s is the
                    // wide counterpart for the same char[] type.
                    CharSeqHelper.write( _os, arg );
                    _is = _invoke(_os);
                    char[] _arg_ret = CharSeqHelper.read(_is);
                    return _arg_ret;
                }
                catch(RemarshalException _rx) {}
                catch(ApplicationException _ax)
                {
                    String _id = _ax.getId();
                    throw new UNKNOWN("Unexpected User Exception: " + _id);
                }
                finally
                {
                    _releaseReply(_is);
                }
            }
            else
            {
                ServantObject _so = _servant_preinvoke("echo_char_s", _opsClass);
                if (_so == null)
                {
                    continue;
                }
                EchoOperations _self = (EchoOperations) _so.servant;
                try
                {
                    // The caller's array is passed by reference.
                    return _self.echo_char_s( arg);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * <p>Echos a wchar.</p>
     * <p>Just echos the given value.</p>
     */
    public char echo_wchar( char arg )
    {
        while(true)
        {
            if (!this._is_local())
            {
                InputStream _is = null;
                try
                {
                    OutputStream _os = _request("echo_wchar",true);
                    // This uses the wide char calls. The Java type matches echo_char; only the
                    // encoding call differs.
                    _os.write_wchar( arg );
                    _is = _invoke(_os);
                    char _arg_ret = _is.read_wchar();
                    return _arg_ret;
                }
                catch(RemarshalException _rx) {}
                catch(ApplicationException _ax)
                {
                    String _id = _ax.getId();
                    throw new UNKNOWN("Unexpected User Exception: " + _id);
                }
                finally
                {
                    _releaseReply(_is);
                }
            }
            else
            {
                ServantObject _so = _servant_preinvoke("echo_wchar", _opsClass);
                if (_so == null)
                {
                    continue;
                }
                EchoOperations _self = (EchoOperations) _so.servant;
                try
                {
                    return _self.echo_wchar( arg);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * <p>Echos a sequence of wchar.</p>
     * <p>Just echos the given value.</p>
     */
    public char[] echo_wchar_s( char[] arg )
    {
        while(true)
        {
            if (!this._is_local())
            {
                InputStream _is = null;
                try
                {
                    OutputStream _os = _request("echo_wchar_s",true);
                    // This sends a sequence of wide chars.
                    WCharSeqHelper.write( _os, arg );
                    _is = _invoke(_os);
                    char[] _arg_ret = WCharSeqHelper.read(_is);
                    return _arg_ret;
                }
                catch(RemarshalException _rx) {}
                catch(ApplicationException _ax)
                {
                    String _id = _ax.getId();
                    throw new UNKNOWN("Unexpected User Exception: " + _id);
                }
                finally
                {
                    _releaseReply(_is);
                }
            }
            else
            {
                ServantObject _so = _servant_preinvoke("echo_wchar_s", _opsClass);
                if (_so == null)
                {
                    continue;
                }
                EchoOperations _self = (EchoOperations) _so.servant;
                try
                {
                    // The caller's array is passed by reference.
                    return _self.echo_wchar_s( arg);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * <p>Echos a string.</p>
     * <p>Just echos the given value.</p>
     */
    public String echo_string( String arg )
    {
        while(true)
        {
            if (!this._is_local())
            {
                InputStream _is = null;
                try
                {
                    OutputStream _os = _request("echo_string",true);
                    // This uses the narrow string calls. echo_wstring takes the same Java String
                    // but uses write_wstring and read_wstring.
                    _os.write_string( arg );
                    _is = _invoke(_os);
                    String _arg_ret = _is.read_string();
                    return _arg_ret;
                }
                catch(RemarshalException _rx) {}
                catch(ApplicationException _ax)
                {
                    String _id = _ax.getId();
                    throw new UNKNOWN("Unexpected User Exception: " + _id);
                }
                finally
                {
                    _releaseReply(_is);
                }
            }
            else
            {
                ServantObject _so = _servant_preinvoke("echo_string", _opsClass);
                if (_so == null)
                {
                    continue;
                }
                EchoOperations _self = (EchoOperations) _so.servant;
                try
                {
                    return _self.echo_string( arg);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * <p>Echos a sequence of string.</p>
     * <p>Just echos the given value.</p>
     */
    public String[] echo_string_s( String[] arg )
    {
        while(true)
        {
            if (!this._is_local())
            {
                InputStream _is = null;
                try
                {
                    OutputStream _os = _request("echo_string_s",true);
                    // The count comes first, then each narrow string.
                    StringSeqHelper.write( _os, arg );
                    _is = _invoke(_os);
                    String[] _arg_ret = StringSeqHelper.read(_is);
                    return _arg_ret;
                }
                catch(RemarshalException _rx) {}
                catch(ApplicationException _ax)
                {
                    String _id = _ax.getId();
                    throw new UNKNOWN("Unexpected User Exception: " + _id);
                }
                finally
                {
                    _releaseReply(_is);
                }
            }
            else
            {
                ServantObject _so = _servant_preinvoke("echo_string_s", _opsClass);
                if (_so == null)
                {
                    continue;
                }
                EchoOperations _self = (EchoOperations) _so.servant;
                try
                {
                    // The caller's String array is passed by reference. The strings themselves
                    // cannot be changed.
                    return _self.echo_string_s( arg);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * <p>Echos a wstring.</p>
     * <p>Just echos the given value.</p>
     */
    public String echo_wstring( String arg )
    {
        while(true)
        {
            if (!this._is_local())
            {
                InputStream _is = null;
                try
                {
                    OutputStream _os = _request("echo_wstring",true);
                    // This uses the wide string calls. The Java type matches echo_string; only the
                    // encoding differs.
                    _os.write_wstring( arg );
                    _is = _invoke(_os);
                    String _arg_ret = _is.read_wstring();
                    return _arg_ret;
                }
                catch(RemarshalException _rx) {}
                catch(ApplicationException _ax)
                {
                    String _id = _ax.getId();
                    throw new UNKNOWN("Unexpected User Exception: " + _id);
                }
                finally
                {
                    _releaseReply(_is);
                }
            }
            else
            {
                ServantObject _so = _servant_preinvoke("echo_wstring", _opsClass);
                if (_so == null)
                {
                    continue;
                }
                EchoOperations _self = (EchoOperations) _so.servant;
                try
                {
                    return _self.echo_wstring( arg);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * <p>Echos a sequence of wstring.</p>
     * <p>Just echos the given value.</p>
     */
    public String[] echo_wstring_s( String[] arg )
    {
        while(true)
        {
            if (!this._is_local())
            {
                InputStream _is = null;
                try
                {
                    OutputStream _os = _request("echo_wstring_s",true);
                    // The count comes first, then each wide string.
                    WStringSeqHelper.write( _os, arg );
                    _is = _invoke(_os);
                    String[] _arg_ret = WStringSeqHelper.read(_is);
                    return _arg_ret;
                }
                catch(RemarshalException _rx) {}
                catch(ApplicationException _ax)
                {
                    String _id = _ax.getId();
                    throw new UNKNOWN("Unexpected User Exception: " + _id);
                }
                finally
                {
                    _releaseReply(_is);
                }
            }
            else
            {
                ServantObject _so = _servant_preinvoke("echo_wstring_s", _opsClass);
                if (_so == null)
                {
                    continue;
                }
                EchoOperations _self = (EchoOperations) _so.servant;
                try
                {
                    // The caller's array is passed by reference.
                    return _self.echo_wstring_s( arg);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * <p>Echos a any.</p>
     * <p>Just echos the given value.</p>
     */
    public Any echo_any( Any arg )
    {
        while(true)
        {
            if (!this._is_local())
            {
                InputStream _is = null;
                try
                {
                    OutputStream _os = _request("echo_any",true);
                    // write_any sends the value's TypeCode along with the value. read_any rebuilds
                    // a new Any from both.
                    _os.write_any( arg );
                    _is = _invoke(_os);
                    Any _arg_ret = _is.read_any();
                    return _arg_ret;
                }
                catch(RemarshalException _rx) {}
                catch(ApplicationException _ax)
                {
                    String _id = _ax.getId();
                    throw new UNKNOWN("Unexpected User Exception: " + _id);
                }
                finally
                {
                    _releaseReply(_is);
                }
            }
            else
            {
                ServantObject _so = _servant_preinvoke("echo_any", _opsClass);
                if (_so == null)
                {
                    continue;
                }
                EchoOperations _self = (EchoOperations) _so.servant;
                try
                {
                    // The caller's Any object itself goes to the servant, so the result may be
                    // that same object.
                    return _self.echo_any( arg);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * <p>Echos a sequence of any.</p>
     * <p>Just echos the given value.</p>
     */
    public Any[] echo_any_s( Any[] arg )
    {
        while(true)
        {
            if (!this._is_local())
            {
                InputStream _is = null;
                try
                {
                    OutputStream _os = _request("echo_any_s",true);
                    // The count comes first, then each Any with its own TypeCode.
                    AnySeqHelper.write( _os, arg );
                    _is = _invoke(_os);
                    Any[] _arg_ret = AnySeqHelper.read(_is);
                    return _arg_ret;
                }
                catch(RemarshalException _rx) {}
                catch(ApplicationException _ax)
                {
                    String _id = _ax.getId();
                    throw new UNKNOWN("Unexpected User Exception: " + _id);
                }
                finally
                {
                    _releaseReply(_is);
                }
            }
            else
            {
                ServantObject _so = _servant_preinvoke("echo_any_s", _opsClass);
                if (_so == null)
                {
                    continue;
                }
                EchoOperations _self = (EchoOperations) _so.servant;
                try
                {
                    // The caller's array and its Any elements are passed by reference.
                    return _self.echo_any_s( arg);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * <p>Echos a TypeCode.</p>
     * <p>Just echos the given value.</p>
     */
    public TypeCode echo_TypeCode( TypeCode arg )
    {
        while(true)
        {
            if (!this._is_local())
            {
                InputStream _is = null;
                try
                {
                    OutputStream _os = _request("echo_TypeCode",true);
                    // The TypeCode is marshalled as a description and read back as a new TypeCode
                    // object on this path.
                    _os.write_TypeCode( arg );
                    _is = _invoke(_os);
                    TypeCode _arg_ret = _is.read_TypeCode();
                    return _arg_ret;
                }
                catch(RemarshalException _rx) {}
                catch(ApplicationException _ax)
                {
                    String _id = _ax.getId();
                    throw new UNKNOWN("Unexpected User Exception: " + _id);
                }
                finally
                {
                    _releaseReply(_is);
                }
            }
            else
            {
                ServantObject _so = _servant_preinvoke("echo_TypeCode", _opsClass);
                if (_so == null)
                {
                    continue;
                }
                EchoOperations _self = (EchoOperations) _so.servant;
                try
                {
                    // The same TypeCode object is handed through without marshalling.
                    return _self.echo_TypeCode( arg);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * <p>Echos a object.</p>
     * <p>Just echos the given value.</p>
     */
    public org.omg.CORBA.Object echo_Object( org.omg.CORBA.Object arg )
    {
        while(true)
        {
            if (!this._is_local())
            {
                InputStream _is = null;
                try
                {
                    OutputStream _os = _request("echo_Object",true);
                    // This marshals an object reference, not the object's state. The reply holds a
                    // reference read back from the stream.
                    _os.write_Object( arg );
                    _is = _invoke(_os);
                    org.omg.CORBA.Object _arg_ret = _is.read_Object();
                    return _arg_ret;
                }
                catch(RemarshalException _rx) {}
                catch(ApplicationException _ax)
                {
                    String _id = _ax.getId();
                    throw new UNKNOWN("Unexpected User Exception: " + _id);
                }
                finally
                {
                    _releaseReply(_is);
                }
            }
            else
            {
                ServantObject _so = _servant_preinvoke("echo_Object", _opsClass);
                if (_so == null)
                {
                    continue;
                }
                EchoOperations _self = (EchoOperations) _so.servant;
                try
                {
                    // The reference passes through as the same Java object, with no marshalling.
                    return _self.echo_Object( arg);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

}
