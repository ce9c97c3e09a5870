package org.briratec.ir.persistence;

/**
 * Reference to a persistent <code>TypedefDef</code>.
 */
public interface TypedefDefRef 
   extends
      ContainedRef
{
}
