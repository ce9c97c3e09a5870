package org.briratec.orb.test.iiop.value;

/**
 * The concrete ValueE.
 */
public class ValueEImpl
    extends ValueE
{
    public ValueEImpl()
    {
    }

    public ValueEImpl(int number)
    {
        this.number = number;
    }
}
