/*
 * Carries an Echo reference for out and inout parameters: _read and _write move value through
 * EchoHelper's stream methods, and _type reports EchoHelper's TypeCode.
 */
package org.briratec.orb.test.iiop.primitive;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class EchoHolder implements Streamable
{
    public Echo value;

    public EchoHolder()
    {
    }

    public EchoHolder(Echo initial)
    {
        value = initial;
    }

    public void _read(InputStream istream)
    {
        // Replaces value with whatever reference the stream yields.
        value = EchoHelper.read(istream);
    }

    public void _write(OutputStream ostream)
    {
        EchoHelper.write(ostream, value);
    }

    public TypeCode _type()
    {
        return EchoHelper.type();
    }

}
