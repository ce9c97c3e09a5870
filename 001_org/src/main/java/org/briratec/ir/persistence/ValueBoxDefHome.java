package org.briratec.ir.persistence;

  /**
   * The ValueBoxDefHome interface is the factory and finder for ValueBoxDef
   * objects.
   */
public interface ValueBoxDefHome
    extends org.briratec.ir.persistence.ValueBoxDefHomeOperations, 
            org.briratec.ir.persistence.IRObjectHome,
            org.omg.CORBA.Object,
            org.omg.CORBA.portable.IDLEntity
{
}
