package org.briratec.orb.test.iiop.value;

/**
 * The concrete ValueA.
 */
public class ValueAImpl
    extends ValueA
{
    public ValueAImpl()
    {
    }

    public ValueAImpl(int number)
    {
        this.number = number;
    }
}
