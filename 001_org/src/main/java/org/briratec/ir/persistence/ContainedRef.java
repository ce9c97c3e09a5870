package org.briratec.ir.persistence;

/**
 * Reference to a persistent <code>Contained</code>.
 */
public interface ContainedRef
    extends IRObjectRef
{
}
