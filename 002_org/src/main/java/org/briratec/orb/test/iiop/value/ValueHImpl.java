package org.briratec.orb.test.iiop.value;

/**
 * The concrete ValueH.
 */
public class ValueHImpl
    extends ValueH
{
    public ValueHImpl()
    {
    }

    public ValueHImpl(int number)
    {
        this.number = number;
    }
}
