package org.briratec.orb.test.iiop.value;

/**
 * The concrete ValueB.
 */
public class ValueBImpl
    extends ValueB
{
    public ValueBImpl()
    {
    }

    public ValueBImpl(int number)
    {
        this.number = number;
    }
}
