package org.briratec.ir.persistence;

  /**
   * The ValueMemberDef interface represents a contant reference to a shared data
   * valuetype member.
   */
public interface ValueMemberDef 
    extends org.briratec.ir.persistence.Contained
{

  /**
   * IDL Type
   * @return IDL type of this member
   */
  org.omg.CORBA.IDLType type_def();

  org.omg.CORBA.IDLType type_def(final org.omg.CosPersistentState.ForUpdate for_update);

  void type_def(final org.omg.CORBA.IDLType type_def);

  /**
   * access is a short with only a getter and setter, and it has no ForUpdate overload.
   */
  short access(); 

  void access(final short access);

} // ValueMemberDef
