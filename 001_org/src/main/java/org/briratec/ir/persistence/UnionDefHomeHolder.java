package org.briratec.ir.persistence;

 /**
  * The UnionDefHome interface defines a factory and finder for UnionDef objects.
  */
public final class UnionDefHomeHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null until set, and the holder only carries this value.
   */
  public UnionDefHome value;
  
  public UnionDefHomeHolder () { }
  
  
  public UnionDefHomeHolder (final UnionDefHome initial)
  {
      value = initial;
  }
  

  public void _read(final org.omg.CORBA.portable.InputStream i)
  {
      // All Streamable methods throw NO_IMPLEMENT, so the holder cannot be marshalled.
      throw new org.omg.CORBA.NO_IMPLEMENT();  
  } // _read

  
  public void _write(final org.omg.CORBA.portable.OutputStream o)
  {
      throw new org.omg.CORBA.NO_IMPLEMENT();  
  } // _write
  
  
  public org.omg.CORBA.TypeCode _type()
  {
      throw new org.omg.CORBA.NO_IMPLEMENT();  
  } // _type
  
  
} // class UnionDefHomeHolder
