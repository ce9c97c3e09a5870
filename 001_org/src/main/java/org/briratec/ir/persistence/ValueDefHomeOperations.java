package org.briratec.ir.persistence;

  /**
   * The ValueDefHome interface is the factory and finder for ValueDef objects.
   */
public interface ValueDefHomeOperations
    extends org.briratec.ir.persistence.IRObjectHomeOperations 
{
  /**
   * Create a ValueDef object.
   *
   * @param def_kind {@link org.omg.CORBA.DefinitionKind} Defnition kind of
   * the created object.
   * @param id Repository id of the created object.
   * @param name Name of the created object.
   * @param version Version of the created object.
   * @param is_custom true if the valuetype is custom.
   * @param is_abstract true if the valuetype is abstract.
   * @param base_value valuetype base value type.
   * @param is_truncatable true if the valuetype is truncatable.
   * @param abstract_base_values abstract valuetype base values.
   * @param supported_interfaces supported interfaces.
   * @param initializers initializer list.
   * @param type type code of this valuetype.
   * @return ValueDef freshly created ValueDef
   */
  org.briratec.ir.persistence.ValueDef create ( 
      final org.omg.CORBA.DefinitionKind def_kind,
      final java.lang.String id, 
      final java.lang.String name,
      final java.lang.String version,
      final boolean is_custom,
      final boolean is_abstract,
      final org.briratec.ir.persistence.ValueDefRef base_value,
      final boolean is_truncatable,
      final org.briratec.ir.persistence.ValueDefRef[] abstract_base_values,
      final org.briratec.ir.persistence.InterfaceDefRef[] supported_interfaces,
      final org.omg.CORBA.Initializer[] initializers,
      final org.omg.CORBA.TypeCode type);

}
