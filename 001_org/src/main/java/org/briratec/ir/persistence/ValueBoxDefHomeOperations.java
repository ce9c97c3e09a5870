package org.briratec.ir.persistence;

  /**
   * The ValueBoxDefHome interface is the factory and finder for ValueBoxDef
   * objects.
   */
public interface ValueBoxDefHomeOperations
    extends org.briratec.ir.persistence.IRObjectHomeOperations 
{
  /**
   * Create a ValueBoxDef object.
   *
   * @param def_kind {@link org.omg.CORBA.DefinitionKind} Defnition kind of
   * the created object.
   * @param id Repository id of the created object.
   * @param name Name of the created object.
   * @param version Version of the created object.
   * @param type type code of this value box
   * @param original_type_def original type definition
   * @return ValueBoxDef newly created ValueBoxDef
   */
  org.briratec.ir.persistence.ValueBoxDef create ( 
      final org.omg.CORBA.DefinitionKind def_kind,
      final java.lang.String id, 
      final java.lang.String name,
      final java.lang.String version,
      final org.omg.CORBA.TypeCode type,
      final org.omg.CORBA.IDLType original_type_def );

}
