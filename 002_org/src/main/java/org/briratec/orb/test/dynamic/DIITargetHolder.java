/*
 * Wraps a DIITarget reference in a mutable holder so it can be passed as an out or inout argument,
 * with _read, _write and _type forwarding to DIITargetHelper for stream marshalling and the
 * TypeCode.
 */
package org.briratec.orb.test.dynamic;

public final class DIITargetHolder implements org.omg.CORBA.portable.Streamable
{
    public org.briratec.orb.test.dynamic.DIITarget value;

    public DIITargetHolder()
    {
    }

    public DIITargetHolder( org.briratec.orb.test.dynamic.DIITarget initial )
    {
        value = initial;
    }

    public void _read( org.omg.CORBA.portable.InputStream istream )
    {
        // Replaces the held reference with one read from the stream.
        value = org.briratec.orb.test.dynamic.DIITargetHelper.read( istream );
    }

    public void _write( org.omg.CORBA.portable.OutputStream ostream )
    {
        org.briratec.orb.test.dynamic.DIITargetHelper.write( ostream, value );
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return org.briratec.orb.test.dynamic.DIITargetHelper.type();
    }
}
