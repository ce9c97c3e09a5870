package org.briratec.orb.test.iiop.value;

/**
 * The concrete ValueG, which the ORB creates when one arrives.
 */
public class ValueGImpl
    extends ValueG
{
}
