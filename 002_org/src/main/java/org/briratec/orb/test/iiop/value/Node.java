package org.briratec.orb.test.iiop.value;

/**
 * abstract valuetype Node {}; PairNode and SequenceNode are its concrete kinds.
 */
public interface Node
    extends org.omg.CORBA.portable.ValueBase
{
}
