/*
 * Carries one UnionDefRef in the public value field, which callers read and replace directly, so
 * it can serve as a CORBA out or inout argument.
 */
package org.briratec.ir.persistence;

/**
 * The UnionDefRef provides the deferefencing interface for UnionDef.
 */
public class UnionDefRefHolder
  implements org.omg.CORBA.portable.Streamable
{
  public org.briratec.ir.persistence.UnionDefRef value;


  public UnionDefRefHolder()
  {
  }


  public UnionDefRefHolder(final org.briratec.ir.persistence.UnionDefRef initial)
  {
      value = initial;
  }


  /**
   * All three Streamable methods throw NO_IMPLEMENT, so the value is never streamed.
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
