package org.briratec.orb.test.iiop.value;

/**
 * The concrete ValueB, which the ORB creates when one arrives.
 */
public class ValueBImpl
    extends ValueB
{
}
