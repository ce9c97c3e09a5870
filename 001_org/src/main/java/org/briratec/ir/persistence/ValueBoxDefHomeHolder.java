package org.briratec.ir.persistence;

  /**
   * The ValueBoxDefHome interface is the factory and finder for ValueBoxDef
   * objects.
   */
public final class ValueBoxDefHomeHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null unless given to the constructor or assigned directly.
   */
  public ValueBoxDefHome value;
  
  public ValueBoxDefHomeHolder () { }
  
  
  public ValueBoxDefHomeHolder (final ValueBoxDefHome initial)
  {
      value = initial;
  }
  

  public void _read(final org.omg.CORBA.portable.InputStream i)
  {
      // All three Streamable methods throw NO_IMPLEMENT, so the holder works only as an in-memory
      // carrier.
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
  
  
} // class ValueBoxDefHomeHolder
