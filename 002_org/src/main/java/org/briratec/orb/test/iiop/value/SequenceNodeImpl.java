package org.briratec.orb.test.iiop.value;

/**
 * The concrete SequenceNode, created by SequenceNodeDefaultFactory.
 */
public class SequenceNodeImpl
    extends SequenceNode
{
}
