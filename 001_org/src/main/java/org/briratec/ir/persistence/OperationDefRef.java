package org.briratec.ir.persistence;

/**
 * Reference to a persistent <code>OperationDef</code>.
 */
public interface OperationDefRef 
   extends
      ContainedRef
{
}
