package org.briratec.ir.persistence;

/**
 * Reference to a persistent <code>ExceptionDef</code>.
 */
public interface ExceptionDefRef
    extends ContainedRef, ContainerRef
{
}
