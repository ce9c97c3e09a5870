/*
 * Holds one of two members chosen by an int discriminator, 1 for l and 2 for s; setters set the
 * discriminator, and getters throw BAD_OPERATION for any other value.
 */
package org.briratec.orb.test.iiop.complex;

import org.omg.CORBA.BAD_OPERATION;

/**
 * union LongUnion switch (long) { case 1: long l; case 2: string s; };
 * Every other discriminator selects no member.
 */
public final class LongUnion
    implements org.omg.CORBA.portable.IDLEntity
{
    /**
     * Starts at 0, so a new LongUnion selects no member and both getters throw.
     */
    private int discriminator;
    private int l;
    private String s;

    public LongUnion()
    {
    }

    public int discriminator()
    {
        return discriminator;
    }

    public int l()
    {
        if (discriminator != 1)
            throw new BAD_OPERATION();
        return l;
    }

    public void l(int _x)
    {
        discriminator = 1;
        l = _x;
    }

    public String s()
    {
        if (discriminator != 2)
            throw new BAD_OPERATION();
        return s;
    }

    public void s(String _x)
    {
        discriminator = 2;
        s = _x;
    }

    public void __default(int _discriminator)
    {
        // 1 and 2 belong to real members, so only other values are accepted; __default(7) stores
        // 7.
        if (_discriminator == 1 || _discriminator == 2)
            throw new BAD_OPERATION();
        discriminator = _discriminator;
    }
}
