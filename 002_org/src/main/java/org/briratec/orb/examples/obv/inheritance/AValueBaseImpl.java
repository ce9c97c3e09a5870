package org.briratec.orb.examples.obv.inheritance;

/**
 * The implementation of the valuetype AValueBase, which declares no operations.
 */
public class AValueBaseImpl extends AValueBase
{
}
