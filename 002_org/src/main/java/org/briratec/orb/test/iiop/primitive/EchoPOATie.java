/*
 * Tie servant for Echo: it extends the EchoPOA skeleton but keeps no logic of its own, forwarding
 * each operation to a held EchoOperations object and returning its result unchanged. An optional
 * POA given at construction overrides the default POA. Arguments and results are neither copied
 * nor checked here, so the tied object alone decides each echo's result.
 */
package org.briratec.orb.test.iiop.primitive;

import org.omg.CORBA.Any;
import org.omg.CORBA.TypeCode;
import org.omg.PortableServer.POA;

public class EchoPOATie extends EchoPOA
{
    // --- Delegate methods ---

    /**
     * Constructor
     * @param tieObject The implementation object.
     */
    public EchoPOATie(EchoOperations tieObject)
    {
        // With this constructor _poa stays null, so _default_POA falls back to the inherited
        // default.
        this._tie = tieObject;
    }

    /**
     * Constructor
     * @param tieObject The implementation object.
     * @param poa The POA.
     */
    public EchoPOATie(EchoOperations tieObject, POA poa)
    {
        this._tie = tieObject;
        // A null poa here behaves like the one-argument constructor.
        this._poa = poa;
    }

    /**
     * Accessor for the tied object.
     * @return The tied object.
     */
    public EchoOperations _delegate()
    {
        // Returns the object currently receiving the forwarded calls, which may have been replaced
        // since construction.
        return this._tie;
    }

    /**
     * Mutator for the tied object.
     * @param delegate_ The new tied object.
     */
    public void _delegate(EchoOperations delegate_)
    {
        // Takes effect for the next call that reads _tie; a call already forwarded keeps running
        // on the previous object. Setting null makes every later operation throw
        // NullPointerException.
        this._tie = delegate_;
    }

    /**
     * accessor for the default poa.
     * @return The POA.
     */
    public POA _default_POA()
    {
        if (_poa != null)
        {
            return _poa;
        }
        else
        {
            // Without a POA from the constructor, the choice is left to the Servant base class.
            return super._default_POA();
        }
    }

    /**
     * @see org.briratec.orb.test.iiop.primitive.EchoOperations#ping()
     */
    public void ping()
    {
        // Every operation reads _tie at call time, so it must be non-null by then.
        this._tie.ping();
    }

    /**
     * @see org.briratec.orb.test.iiop.primitive.EchoOperations#raise_exception()
     */
    public void raise_exception()
    {
        // There is no catch here: whatever the tied object throws reaches the caller as is.
        this._tie.raise_exception();
    }

    /**
     * @see org.briratec.orb.test.iiop.primitive.EchoOperations#echo_boolean(boolean)
     */
    public boolean echo_boolean(boolean arg)
    {
        return this._tie.echo_boolean(arg);
    }

    /**
     * @see org.briratec.orb.test.iiop.primitive.EchoOperations#echo_boolean_s(boolean[])
     */
    public boolean[] echo_boolean_s(boolean[] arg)
    {
        // The same array reference goes to the tied object and its returned array comes straight
        // back; an empty or null array is passed through too.
        return this._tie.echo_boolean_s(arg);
    }

    /**
     * @see org.briratec.orb.test.iiop.primitive.EchoOperations#echo_octet(byte)
     */
    public byte echo_octet(byte arg)
    {
        // IDL octet maps to a signed byte, so an octet of 200 is seen here as -56.
        return this._tie.echo_octet(arg);
    }

    /**
     * @see org.briratec.orb.test.iiop.primitive.EchoOperations#echo_octet_s(byte[])
     */
    public byte[] echo_octet_s(byte[] arg)
    {
        return this._tie.echo_octet_s(arg);
    }

    /**
     * @see org.briratec.orb.test.iiop.primitive.EchoOperations#echo_short(short)
     */
    public short echo_short(short arg)
    {
        return this._tie.echo_short(arg);
    }

    /**
     * @see org.briratec.orb.test.iiop.primitive.EchoOperations#echo_short_s(short[])
     */
    public short[] echo_short_s(short[] arg)
    {
        return this._tie.echo_short_s(arg);
    }

    /**
     * @see org.briratec.orb.test.iiop.primitive.EchoOperations#echo_ushort(short)
     */
    public short echo_ushort(short arg)
    {
        // Unsigned short shares Java short with echo_short: 65535 is passed as -1, and the tie
        // does not convert it.
        return this._tie.echo_ushort(arg);
    }

    /**
     * @see org.briratec.orb.test.iiop.primitive.EchoOperations#echo_ushort_s(short[])
     */
    public short[] echo_ushort_s(short[] arg)
    {
        return this._tie.echo_ushort_s(arg);
    }

    /**
     * @see org.briratec.orb.test.iiop.primitive.EchoOperations#echo_long(int)
     */
    public int echo_long(int arg)
    {
        return this._tie.echo_long(arg);
    }

    /**
     * @see org.briratec.orb.test.iiop.primitive.EchoOperations#echo_long_s(int[])
     */
    public int[] echo_long_s(int[] arg)
    {
        return this._tie.echo_long_s(arg);
    }

    /**
     * @see org.briratec.orb.test.iiop.primitive.EchoOperations#echo_ulong(int)
     */
    public int echo_ulong(int arg)
    {
        // Unsigned long uses int; 4294967295 arrives as -1, bits unchanged.
        return this._tie.echo_ulong(arg);
    }

    /**
     * @see org.briratec.orb.test.iiop.primitive.EchoOperations#echo_ulong_s(int[])
     */
    public int[] echo_ulong_s(int[] arg)
    {
        return this._tie.echo_ulong_s(arg);
    }

    /**
     * @see org.briratec.orb.test.iiop.primitive.EchoOperations#echo_longlong(long)
     */
    public long echo_longlong(long arg)
    {
        return this._tie.echo_longlong(arg);
    }

    /**
     * @see org.briratec.orb.test.iiop.primitive.EchoOperations#echo_longlong_s(long[])
     */
    public long[] echo_longlong_s(long[] arg)
    {
        return this._tie.echo_longlong_s(arg);
    }

    /**
     * @see org.briratec.orb.test.iiop.primitive.EchoOperations#echo_ulonglong(long)
     */
    public long echo_ulonglong(long arg)
    {
        // Unsigned long long uses long, so 2^64 - 1 is seen as -1.
        return this._tie.echo_ulonglong(arg);
    }

    /**
     * @see org.briratec.orb.test.iiop.primitive.EchoOperations#echo_ulonglong_s(long[])
     */
    public long[] echo_ulonglong_s(long[] arg)
    {
        return this._tie.echo_ulonglong_s(arg);
    }

    /**
     * @see org.briratec.orb.test.iiop.primitive.EchoOperations#echo_float(float)
     */
    public float echo_float(float arg)
    {
        // Float values, including NaN and infinities, pass through with no checks by the tie.
        return this._tie.echo_float(arg);
    }

    /**
     * @see org.briratec.orb.test.iiop.primitive.EchoOperations#echo_float_s(float[])
     */
    public float[] echo_float_s(float[] arg)
    {
        return this._tie.echo_float_s(arg);
    }

    /**
     * @see org.briratec.orb.test.iiop.primitive.EchoOperations#echo_double(double)
     */
    public double echo_double(double arg)
    {
        return this._tie.echo_double(arg);
    }

    /**
     * @see org.briratec.orb.test.iiop.primitive.EchoOperations#echo_double_s(double[])
     */
    public double[] echo_double_s(double[] arg)
    {
        return this._tie.echo_double_s(arg);
    }

    /**
     * @see org.briratec.orb.test.iiop.primitive.EchoOperations#echo_char(char)
     */
    public char echo_char(char arg)
    {
        // Both the char and wchar operations take a Java char; the tie does not check that a char
        // fits a narrow character set.
        return this._tie.echo_char(arg);
    }

    /**
     * @see org.briratec.orb.test.iiop.primitive.EchoOperations#echo_char_s(char[])
     */
    public char[] echo_char_s(char[] arg)
    {
        return this._tie.echo_char_s(arg);
    }

    /**
     * @see org.briratec.orb.test.iiop.primitive.EchoOperations#echo_wchar(char)
     */
    public char echo_wchar(char arg)
    {
        return this._tie.echo_wchar(arg);
    }

    /**
     * @see org.briratec.orb.test.iiop.primitive.EchoOperations#echo_wchar_s(char[])
     */
    public char[] echo_wchar_s(char[] arg)
    {
        return this._tie.echo_wchar_s(arg);
    }

    /**
     * @see org.briratec.orb.test.iiop.primitive.EchoOperations#echo_string(String)
     */
    public String echo_string(String arg)
    {
        // Strings are forwarded as the same object; a null string is not rejected here.
        return this._tie.echo_string(arg);
    }

    /**
     * @see org.briratec.orb.test.iiop.primitive.EchoOperations#echo_string_s(String[])
     */
    public String[] echo_string_s(String[] arg)
    {
        return this._tie.echo_string_s(arg);
    }

    /**
     * @see org.briratec.orb.test.iiop.primitive.EchoOperations#echo_wstring(String)
     */
    public String echo_wstring(String arg)
    {
        // wstring also maps to String, so this differs from echo_string only in IDL type, not in
        // Java handling.
        return this._tie.echo_wstring(arg);
    }

    /**
     * @see org.briratec.orb.test.iiop.primitive.EchoOperations#echo_wstring_s(String[])
     */
    public String[] echo_wstring_s(String[] arg)
    {
        return this._tie.echo_wstring_s(arg);
    }

    /**
     * @see org.briratec.orb.test.iiop.primitive.EchoOperations#echo_any(org.omg.CORBA.Any)
     */
    public Any echo_any(Any arg)
    {
        // The Any is forwarded as the same object, TypeCode and content included, without
        // inspection.
        return this._tie.echo_any(arg);
    }

    /**
     * @see org.briratec.orb.test.iiop.primitive.EchoOperations#echo_any_s(org.omg.CORBA.Any[])
     */
    public Any[] echo_any_s(Any[] arg)
    {
        return this._tie.echo_any_s(arg);
    }

    /**
     * @see org.briratec.orb.test.iiop.primitive.EchoOperations#echo_TypeCode(org.omg.CORBA.TypeCode)
     */
    public TypeCode echo_TypeCode(TypeCode arg)
    {
        // The TypeCode goes through untouched; no equivalence or kind check happens here.
        return this._tie.echo_TypeCode(arg);
    }

    /**
     * @see org.briratec.orb.test.iiop.primitive.EchoOperations#echo_Object(org.omg.CORBA.Object)
     */
    public org.omg.CORBA.Object echo_Object(org.omg.CORBA.Object arg)
    {
        // The reference is forwarded without narrowing, so any object type, or null, reaches the
        // tied object.
        return this._tie.echo_Object(arg);
    }

    // --- Private members ---

    /**
     * The tied object.
     */
    private EchoOperations _tie;

    /**
     * The default POA.
     */
    private POA _poa;

}
