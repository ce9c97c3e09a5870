package org.briratec.ir.persistence;

  /**
   * The ValueMemberDefHome interface is the factory and finder for
   * ValueMemberDef objects.
   */
public interface ValueMemberDefHome
    extends org.briratec.ir.persistence.ValueMemberDefHomeOperations, 
            org.briratec.ir.persistence.IRObjectHome,
            org.omg.CORBA.Object,
            org.omg.CORBA.portable.IDLEntity
{
}
