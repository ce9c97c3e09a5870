package org.briratec.ir.persistence;

  /**
   * The ValueBoxDefRef interface provides the deferefencing interface for
   * ValueBoxDef.
   */
public interface ValueBoxDefRef
    extends org.briratec.ir.persistence.TypedefDefRef
{
}
