package org.briratec.orb.test.iiop.value;

/**
 * The concrete ValueD, which the ORB creates when one arrives.
 */
public class ValueDImpl
    extends ValueD
{
}
