package org.briratec.orb.test.iiop.value;

/**
 * The concrete PairNode, created by PairNodeDefaultFactory.
 */
public class PairNodeImpl
    extends PairNode
{
}
