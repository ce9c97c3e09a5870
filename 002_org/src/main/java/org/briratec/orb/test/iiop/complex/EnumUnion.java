/*
 * Holds one of two members chosen by a SimpleEnum discriminator; each setter also sets the
 * discriminator, and each getter throws BAD_OPERATION unless the discriminator selects it.
 */
package org.briratec.orb.test.iiop.complex;

import org.omg.CORBA.BAD_OPERATION;

/**
 * union EnumUnion switch (SimpleEnum) { case ONE: long l; case TWO: string s; };
 * THREE selects no member.
 */
public final class EnumUnion
    implements org.omg.CORBA.portable.IDLEntity
{
    /**
     * Null until a setter or __default runs, so a new EnumUnion returns null here and both getters
     * throw.
     */
    private SimpleEnum discriminator;
    private int l;
    private String s;

    public EnumUnion()
    {
    }

    public SimpleEnum discriminator()
    {
        return discriminator;
    }

    public int l()
    {
        if (discriminator != SimpleEnum.ONE)
            throw new BAD_OPERATION();
        return l;
    }

    public void l(int _x)
    {
        discriminator = SimpleEnum.ONE;
        l = _x;
    }

    public String s()
    {
        if (discriminator != SimpleEnum.TWO)
            throw new BAD_OPERATION();
        return s;
    }

    public void s(String _x)
    {
        // The l field keeps its old value after this switch, but l() can no longer reach it.
        discriminator = SimpleEnum.TWO;
        s = _x;
    }

    public void __default()
    {
        discriminator = SimpleEnum.THREE;
    }
}
