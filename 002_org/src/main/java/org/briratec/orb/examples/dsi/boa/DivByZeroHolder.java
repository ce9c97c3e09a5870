/*
 * Wraps one DivByZero so it can be put into an Any or passed as an out value. Reading, writing and
 * the typecode all come from DivByZeroHelper, so the wire form, which is just the repository id
 * string, is decided there.
 */
package org.briratec.orb.examples.dsi.boa;

/**
 * Generated from IDL exception "DivByZero".
 */

public final class DivByZeroHolder
    implements org.omg.CORBA.portable.Streamable
{
    //
    // IDL:org/briratec/orb/examples/dsi/boa/DivByZero:1.0
    //
    public org.briratec.orb.examples.dsi.boa.DivByZero value;

    public DivByZeroHolder()
    {
    }

    public DivByZeroHolder(final org.briratec.orb.examples.dsi.boa.DivByZero initial)
    {
        value = initial;
    }

    public void _read(final org.omg.CORBA.portable.InputStream _is)
    {
        // The old value is replaced by a new exception. If the id on the stream differs, MARSHAL
        // is thrown and value is left as it was.
        value = org.briratec.orb.examples.dsi.boa.DivByZeroHelper.read(_is);
    }

    public void _write(final org.omg.CORBA.portable.OutputStream _os)
    {
        org.briratec.orb.examples.dsi.boa.DivByZeroHelper.write(_os, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return org.briratec.orb.examples.dsi.boa.DivByZeroHelper.type();
    }
}
