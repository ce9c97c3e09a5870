/*
 * Declares the persistent state of a valuetype definition as reader and writer pairs: boolean
 * flags, a base valuetype, arrays of references to abstract bases, supported interfaces,
 * operations, attributes and members, plus initializers and a type code. Every array property also
 * has a reader taking a ForUpdate argument, while the base valuetype has a reader taking a
 * YieldRef instead.
 */
package org.briratec.ir.persistence;

  /**
   * The ValueDef interface represents a contant reference to a shared data
   * valuetype. It is an IDL type container and a contained element.
   */
public interface ValueDef 
    extends org.briratec.ir.persistence.Container,
            org.briratec.ir.persistence.Contained
{

  boolean is_custom();

  void is_custom(final boolean is_custom);

  boolean is_abstract();

  void is_abstract(final boolean is_abstract);

  /**
   * Returns the base valuetype as an object; the YieldRef overload below returns it as a
   * ValueDefRef.
   */
  org.briratec.ir.persistence.ValueDef base_value();

  org.briratec.ir.persistence.ValueDefRef base_value(final org.omg.CosPersistentState.YieldRef for_update);

  /**
   * The base can be set from either an object or a reference, matching the two reader forms.
   */
  void base_value(final org.briratec.ir.persistence.ValueDef base_value);

  void base_value(final org.briratec.ir.persistence.ValueDefRef base_value);

  boolean is_truncatable();

  void is_truncatable(final boolean is_truncatable);

  /**
   * Bases, interfaces, operations, attributes and members are held as arrays of references, not
   * objects.
   */
  org.briratec.ir.persistence.ValueDefRef[] abstract_base_values();

  org.briratec.ir.persistence.ValueDefRef[] abstract_base_values(final org.omg.CosPersistentState.ForUpdate for_update);

  void abstract_base_values(final org.briratec.ir.persistence.ValueDefRef[] abstract_base_values);

  org.briratec.ir.persistence.InterfaceDefRef[] supported_interfaces();

  org.briratec.ir.persistence.InterfaceDefRef[] supported_interfaces(final org.omg.CosPersistentState.ForUpdate for_update);

  void supported_interfaces(final org.briratec.ir.persistence.InterfaceDefRef[] supported_interfaces);

  org.briratec.ir.persistence.OperationDefRef[] operations();

  org.briratec.ir.persistence.OperationDefRef[] operations(final org.omg.CosPersistentState.ForUpdate for_update);

  void operations(final org.briratec.ir.persistence.OperationDefRef[] operations);

  org.briratec.ir.persistence.AttributeDefRef[] attributes();

  org.briratec.ir.persistence.AttributeDefRef[] attributes(final org.omg.CosPersistentState.ForUpdate for_update);

  void attributes(final org.briratec.ir.persistence.AttributeDefRef[] attributes);

  org.briratec.ir.persistence.ValueMemberDefRef[] members();

  org.briratec.ir.persistence.ValueMemberDefRef[] members(final org.omg.CosPersistentState.ForUpdate for_update);

  void members(final org.briratec.ir.persistence.ValueMemberDefRef[] members);

  org.omg.CORBA.Initializer[] initializers();

  org.omg.CORBA.Initializer[] initializers(final org.omg.CosPersistentState.ForUpdate for_update);

  void initializers(final org.omg.CORBA.Initializer[] initializers);

  /**
   * Unlike the other non-flag properties, the type code has no ForUpdate or YieldRef reader.
   */
  org.omg.CORBA.TypeCode type();

  void type(final org.omg.CORBA.TypeCode type);

} // ValueDef
