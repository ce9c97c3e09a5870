package org.briratec.ir.persistence;

/**
 * Reference to a persistent <code>StructDef</code>.
 */
public interface StructDefRef 
   extends
      TypedefDefRef,
      ContainerRef
{
}
