/*
 * Mutable container letting an exception_type travel as an out or inout parameter; marshalling and
 * the type code both come from exception_typeHelper, and value is null until assigned.
 */
package org.omg.CORBA;

public final class exception_typeHolder
implements org.omg.CORBA.portable.Streamable
{
    public exception_type value;

    public exception_typeHolder()
    {
    }

    public exception_typeHolder(exception_type initial)
    {
        value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream in)
    {
        value = exception_typeHelper.read(in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream out)
    {
        exception_typeHelper.write(out, value);
    }

    public TypeCode _type()
    {
        return exception_typeHelper.type();
    }
}
