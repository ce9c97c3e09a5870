/*
 * Holds one Sample object reference for out or inout parameters and for Any insertion. Marshalling
 * and the typecode come from SampleHelper.
 */
package org.briratec.orb.examples.dsi.boa;

/**
 * Generated from IDL interface "Sample".
 */

public final class SampleHolder
    implements org.omg.CORBA.portable.Streamable
{
    //
    // IDL:org/briratec/orb/examples/dsi/boa/Sample:1.0
    //
    public org.briratec.orb.examples.dsi.boa.Sample value;

    public SampleHolder()
    {
    }

    public SampleHolder(final org.briratec.orb.examples.dsi.boa.Sample initial)
    {
        value = initial;
    }

    public void _read(final org.omg.CORBA.portable.InputStream _is)
    {
        // A reference read from the stream arrives as a _SampleStub.
        value = org.briratec.orb.examples.dsi.boa.SampleHelper.read(_is);
    }

    public void _write(final org.omg.CORBA.portable.OutputStream _os)
    {
        // The write casts value to ObjectImpl, so value must be a stub or servant of that kind.
        org.briratec.orb.examples.dsi.boa.SampleHelper.write(_os, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return org.briratec.orb.examples.dsi.boa.SampleHelper.type();
    }
}
