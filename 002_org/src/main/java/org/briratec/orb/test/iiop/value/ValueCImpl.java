package org.briratec.orb.test.iiop.value;

/**
 * The concrete ValueC, which the ORB creates when one arrives.
 */
public class ValueCImpl
    extends ValueC
{
}
