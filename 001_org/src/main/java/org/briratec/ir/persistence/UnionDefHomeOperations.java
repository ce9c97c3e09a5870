package org.briratec.ir.persistence;

 /**
  * The UnionDefHome interface defines a factory and finder for UnionDef objects.
  */
public interface UnionDefHomeOperations
    extends org.briratec.ir.persistence.IRObjectHomeOperations 
{
  /**
   * Create a UnionDef object.
   *
   * @param def_kind {@link org.omg.CORBA.DefinitionKind} Defnition kind of
   * the created object.
   * @param id Repository id of the created object.
   * @param name Name of the created object.
   * @param version Version of the created object.
   * @param type IDL interface repository type
   * @param discriminator_type_def discriminator type object
   * @param members union member list
   * @return UnionDef entity factory UnionDef
   */
  org.briratec.ir.persistence.UnionDef create ( 
      final org.omg.CORBA.DefinitionKind def_kind,
      final java.lang.String id, 
      final java.lang.String name,
      final java.lang.String version,
      final org.omg.CORBA.TypeCode type,
      final org.omg.CORBA.IDLType discriminator_type_def,
      final org.omg.CORBA.UnionMember[] members );

}
