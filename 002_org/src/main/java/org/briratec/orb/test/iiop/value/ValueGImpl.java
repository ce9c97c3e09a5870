package org.briratec.orb.test.iiop.value;

/**
 * The concrete ValueG.
 */
public class ValueGImpl
    extends ValueG
{
    public ValueGImpl()
    {
    }

    public ValueGImpl(int number)
    {
        this.number = number;
    }
}
