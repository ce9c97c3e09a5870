/*
 * Carries one ValueMemberDef in the public value field, read and replaced directly by callers, for
 * use as a CORBA out or inout argument.
 */
package org.briratec.ir.persistence;

  /**
   * The ValueMemberDef interface represents a contant reference to a shared
   * data valuetype member.
   */
public class ValueMemberDefHolder
  implements org.omg.CORBA.portable.Streamable
{
  public org.briratec.ir.persistence.ValueMemberDef value;


  public ValueMemberDefHolder()
  {
  }


  public ValueMemberDefHolder(final org.briratec.ir.persistence.ValueMemberDef initial)
  {
      value = initial;
  }


  /**
   * Each Streamable method throws NO_IMPLEMENT, so the value is never read from or written to a
   * stream.
   */
  public void _read(final org.omg.CORBA.portable.InputStream i)
  {
      throw new org.omg.CORBA.NO_IMPLEMENT();
  }


  public void _write(final org.omg.CORBA.portable.OutputStream o)
  {
      throw new org.omg.CORBA.NO_IMPLEMENT();
  }


  public org.omg.CORBA.TypeCode _type()
  {
      throw new org.omg.CORBA.NO_IMPLEMENT();
  }


}
