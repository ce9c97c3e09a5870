/*
 * Wraps a single int, n, which is 0 after the no-argument constructor.
 */
package org.briratec.orb.test.iiop.complex;

/**
 * struct SimpleStruct { long n; };
 */
public final class SimpleStruct
    implements org.omg.CORBA.portable.IDLEntity
{
    public int n;

    public SimpleStruct()
    {
    }

    public SimpleStruct(int n)
    {
        this.n = n;
    }
}
