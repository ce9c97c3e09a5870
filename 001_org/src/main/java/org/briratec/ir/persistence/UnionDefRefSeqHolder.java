/*
 * Carries an array of UnionDefRef in the public value field for use as a CORBA out or inout
 * argument.
 */
package org.briratec.ir.persistence;

/**
 * The UnionDefRef provides the deferefencing interface for UnionDef.
 */
public class UnionDefRefSeqHolder
  implements org.omg.CORBA.portable.Streamable
{
  public org.briratec.ir.persistence.UnionDefRef[] value;


  public UnionDefRefSeqHolder()
  {
  }


  /**
   * Stores the caller's array itself, not a copy, so later changes to its elements show through
   * value.
   */
  public UnionDefRefSeqHolder(final org.briratec.ir.persistence.UnionDefRef[] initial)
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
