/*
 * Carries one ValueBoxDefRef in the public value field, read and replaced directly by callers, for
 * use as a CORBA out or inout argument.
 */
package org.briratec.ir.persistence;

  /**
   * The ValueBoxDefRef interface provides the deferefencing interface for
   * ValueBoxDef.
   */
public class ValueBoxDefRefHolder
  implements org.omg.CORBA.portable.Streamable
{
  public org.briratec.ir.persistence.ValueBoxDefRef value;


  public ValueBoxDefRefHolder()
  {
  }


  public ValueBoxDefRefHolder(final org.briratec.ir.persistence.ValueBoxDefRef initial)
  {
      value = initial;
  }


  /**
   * Reading, writing and asking for the type code each throw NO_IMPLEMENT, so nothing is streamed.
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
