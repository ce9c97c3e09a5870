package org.briratec.ir.persistence;

  /**
   * The ValueBoxDef interface defines an IDL valuetype box in the interface
   * repository.
   */
public interface ValueBoxDef
    extends org.briratec.ir.persistence.TypedefDef
{

  /**
   * Three overloads: a plain read, a read with a ForUpdate hint, and a write.
   */
  org.omg.CORBA.IDLType original_type_def();

  org.omg.CORBA.IDLType original_type_def(final org.omg.CosPersistentState.ForUpdate for_update);

  void original_type_def(final org.omg.CORBA.IDLType original_type_def);

}
