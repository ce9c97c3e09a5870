/*
 * Mutable wrapper that lets a DivByZero travel as a Streamable, for example inside an Any;
 * reading, writing and the type code all defer to DivByZeroHelper, so the wire format is defined
 * there.
 */
package org.briratec.orb.examples.poa.ServantActivator;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class DivByZeroHolder implements Streamable
{
    public DivByZero value = null;

    public DivByZeroHolder()
    {
    }

    public DivByZeroHolder( DivByZero initial)
    {
        value = initial;
    }

    public void _read( InputStream istream)
    {
        value = DivByZeroHelper.read( istream);
    }

    public void _write( OutputStream ostream)
    {
        DivByZeroHelper.write( ostream, value);
    }

    public TypeCode _type()
    {
        return DivByZeroHelper.type();
    }
}
