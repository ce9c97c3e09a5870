package org.briratec.orb.test.iiop.value;

/**
 * The concrete ValueH, which the ORB creates when one arrives.
 */
public class ValueHImpl
    extends ValueH
{
}
