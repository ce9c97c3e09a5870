package org.briratec.orb.examples.obv.truncate;

/**
 * The implementation of the valuetype AValueBase, which declares no operations.
 */
public class AValueBaseImpl extends AValueBase
{
}
