package org.briratec.ir.persistence;

/**
 * Reference to a persistent <code>Container</code>.
 */
public interface ContainerRef
    extends IRObjectRef
{
}
