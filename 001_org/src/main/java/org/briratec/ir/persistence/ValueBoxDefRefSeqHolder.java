/*
 * Carries an array of ValueBoxDefRef in the public value field for use as a CORBA out or inout
 * argument.
 */
package org.briratec.ir.persistence;

  /**
   * The ValueBoxDefRef interface provides the deferefencing interface for
   * ValueBoxDef.
   */
public class ValueBoxDefRefSeqHolder
  implements org.omg.CORBA.portable.Streamable
{
  public org.briratec.ir.persistence.ValueBoxDefRef[] value;


  public ValueBoxDefRefSeqHolder()
  {
  }


  /**
   * Keeps the given array itself rather than a copy; a null argument leaves value null.
   */
  public ValueBoxDefRefSeqHolder(final org.briratec.ir.persistence.ValueBoxDefRef[] initial)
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
