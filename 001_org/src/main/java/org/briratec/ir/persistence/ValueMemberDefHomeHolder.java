/*
 * Wraps one ValueMemberDefHome in a public field, following the CORBA holder pattern in which a
 * callee assigns value for the caller to read.
 */
package org.briratec.ir.persistence;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

public final class ValueMemberDefHomeHolder
    implements Streamable
{
    /**
     * Stays null after the no-argument constructor until a caller assigns it.
     */
    public ValueMemberDefHome value;

    public ValueMemberDefHomeHolder()
    {
    }

    public ValueMemberDefHomeHolder( final ValueMemberDefHome value )
    {
        this.value = value;
    }

    /**
     * Stream reads, writes and type-code requests all throw NO_IMPLEMENT, so this holder cannot
     * pass through a CORBA stream.
     */
    public void _read( final org.omg.CORBA.portable.InputStream _in )
    {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public void _write( final org.omg.CORBA.portable.OutputStream _out )
    {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public TypeCode _type()
    {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }
}
