package org.briratec.orb.examples.obv.inheritance;

/**
 * The implementation of the valuetype ASubValue.
 */
public class ASubValueImpl extends ASubValue
{
    /**
     * Prints the inherited state and this type's own member.
     */
    public void print()
    {
        System.out.println( "ASubValue: private_state = " + private_state + ", public_state = "
            + public_state + ", a_public_state = " + a_public_state );
    }
}
