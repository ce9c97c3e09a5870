package org.briratec.orb.test.iiop.value;

/**
 * The concrete ValueC.
 */
public class ValueCImpl
    extends ValueC
{
    public ValueCImpl()
    {
    }

    public ValueCImpl(int number)
    {
        this.number = number;
    }
}
