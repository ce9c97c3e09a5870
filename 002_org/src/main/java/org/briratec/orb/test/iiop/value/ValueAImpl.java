package org.briratec.orb.test.iiop.value;

/**
 * The concrete ValueA, which the ORB creates when one arrives.
 */
public class ValueAImpl
    extends ValueA
{
}
