/*
 * Carries one ValueDefRef in the public value field so it can serve as a CORBA out or inout
 * argument.
 */
package org.briratec.ir.persistence;

  /**
   * The ValueDefRef interface provides the deferencing interface for ValueDef.
   */
public class ValueDefRefHolder
  implements org.omg.CORBA.portable.Streamable
{
  public org.briratec.ir.persistence.ValueDefRef value;


  public ValueDefRefHolder()
  {
  }


  public ValueDefRefHolder(final org.briratec.ir.persistence.ValueDefRef initial)
  {
      value = initial;
  }


  /**
   * _read, _write and _type all throw NO_IMPLEMENT, so this holder never streams its value.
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
