package org.briratec.orb.test.iiop.value;

/**
 * The concrete ValueF, which the ORB creates when one arrives.
 */
public class ValueFImpl
    extends ValueF
{
}
