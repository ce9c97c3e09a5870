package org.briratec.ir.persistence;

  /**
   * The ValueDefHome interface is the factory and finder for ValueDef objects.
   */
public interface ValueDefHome
    extends org.briratec.ir.persistence.ValueDefHomeOperations, 
            org.briratec.ir.persistence.IRObjectHome,
            org.omg.CORBA.Object,
            org.omg.CORBA.portable.IDLEntity
{
}
