package org.briratec.orb.test.iiop.value;

/**
 * The concrete ValueE, which the ORB creates when one arrives.
 */
public class ValueEImpl
    extends ValueE
{
}
