package org.briratec.ir.persistence;

  /**
   * The ValueDefRef interface provides the deferencing interface for ValueDef.
   */
public interface ValueDefRef
    extends org.briratec.ir.persistence.ContainerRef,
            org.briratec.ir.persistence.ContainedRef
{
}
