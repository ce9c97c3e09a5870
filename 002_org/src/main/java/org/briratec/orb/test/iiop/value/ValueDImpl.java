package org.briratec.orb.test.iiop.value;

/**
 * The concrete ValueD.
 */
public class ValueDImpl
    extends ValueD
{
    public ValueDImpl()
    {
    }

    public ValueDImpl(int number)
    {
        this.number = number;
    }
}
