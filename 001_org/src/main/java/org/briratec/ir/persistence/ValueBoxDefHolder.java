/*
 * Carries one ValueBoxDef in the public value field so it can be passed as a CORBA out or inout
 * argument.
 */
package org.briratec.ir.persistence;

  /**
   * The ValueBoxDef interface defines an IDL valuetype box in the interface
   * repository.
   */
public class ValueBoxDefHolder
  implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null after the no-argument constructor until a caller or the other constructor assigns it.
   */
  public org.briratec.ir.persistence.ValueBoxDef value;


  public ValueBoxDefHolder()
  {
  }


  public ValueBoxDefHolder(final org.briratec.ir.persistence.ValueBoxDef initial)
  {
      value = initial;
  }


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
