package org.briratec.orb.test.iiop.value;

/**
 * The concrete ValueF.
 */
public class ValueFImpl
    extends ValueF
{
    public ValueFImpl()
    {
    }

    public ValueFImpl(int number)
    {
        this.number = number;
    }
}
