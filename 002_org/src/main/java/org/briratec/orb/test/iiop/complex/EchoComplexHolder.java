/*
 * Wraps an EchoComplex reference as a Streamable, for example for out or inout arguments, and
 * leaves all marshalling and type information to EchoComplexHelper.
 */
package org.briratec.orb.test.iiop.complex;

/**
 *	Holder class for IDL interface "EchoComplex".
 *
 */

public final class EchoComplexHolder
    implements org.omg.CORBA.portable.Streamable
{
    public org.briratec.orb.test.iiop.complex.EchoComplex value;

    public EchoComplexHolder ()
    {
    }

    public EchoComplexHolder (org.briratec.orb.test.iiop.complex.EchoComplex initial)
    {
        value = initial;
    }

    public void _read (org.omg.CORBA.portable.InputStream istream)
    {
        // The reference is decoded as an _EchoComplexStub, so value holds a stub rather than the
        // remote servant itself.
        value = org.briratec.orb.test.iiop.complex.EchoComplexHelper.read (istream);
    }

    public void _write (org.omg.CORBA.portable.OutputStream ostream)
    {
        org.briratec.orb.test.iiop.complex.EchoComplexHelper.write (ostream,value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return org.briratec.orb.test.iiop.complex.EchoComplexHelper.type();
    }

}
