/*
 * Mutable container letting a completion_status travel as an out or inout parameter; _read and
 * _write delegate marshalling to completion_statusHelper, and value stays null until set.
 */
package org.omg.CORBA;

public final class completion_statusHolder
implements org.omg.CORBA.portable.Streamable
{
    public completion_status value;

    public completion_statusHolder()
    {
    }

    public completion_statusHolder(completion_status initial)
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream in)
    {
        value = completion_statusHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out)
    {
        completion_statusHelper.write(out, value);
    }

    public TypeCode _type()
    {
        return completion_statusHelper.type();
    }
}
