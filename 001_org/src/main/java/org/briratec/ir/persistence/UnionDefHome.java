package org.briratec.ir.persistence;

 /**
  * The UnionDefHome interface defines a factory and finder for UnionDef objects.
  */
public interface UnionDefHome
    extends org.briratec.ir.persistence.UnionDefHomeOperations, 
            org.briratec.ir.persistence.IRObjectHome,
            org.omg.CORBA.Object,
            org.omg.CORBA.portable.IDLEntity
{
}
