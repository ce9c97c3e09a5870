/*
 * Carries a CorbalocService reference as an out or inout parameter. It delegates stream reads,
 * writes and the TypeCode to CorbalocServiceHelper, so its Streamable encoding matches the
 * helper's.
 */
package org.briratec.orb.corbaloc;

/**
 * Service API description.
 */

public final class CorbalocServiceHolder
    implements org.omg.CORBA.portable.Streamable
{

    public CorbalocService value;

    public CorbalocServiceHolder ()
    {
    }

    public CorbalocServiceHolder (CorbalocService initial)
    {
        value = initial;
    }

    public void _read (org.omg.CORBA.portable.InputStream istream)
    {
        // The reference read from the stream replaces value outright.
        value = CorbalocServiceHelper.read(istream);
    }

    public void _write (org.omg.CORBA.portable.OutputStream ostream)
    {
        CorbalocServiceHelper.write(ostream,value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return CorbalocServiceHelper.type();
    }

}
