/*
 * Wraps a NativeDef in a public value field for passing as an out or inout parameter; value stays
 * null unless supplied, and _read, _write and _type each throw NO_IMPLEMENT instead of using a
 * stream.
 */
package org.briratec.ir.persistence;

import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public class NativeDefHolder
    implements Streamable
{
    public NativeDef value;

    public NativeDefHolder()
    {
    }

    public NativeDefHolder(NativeDef initial)
    {
        value = initial;
    }

    public void _read(InputStream istream)
    {
        throw new NO_IMPLEMENT();
    }

    public void _write(OutputStream ostream)
    {
        throw new NO_IMPLEMENT();
    }

    public TypeCode _type()
    {
        throw new NO_IMPLEMENT();
    }
}
