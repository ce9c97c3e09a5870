package org.briratec.ir.persistence;

  /**
   * The ValueDefHome interface is the factory and finder for ValueDef objects.
   */
public final class ValueDefHomeHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null unless given to the constructor or assigned directly.
   */
  public ValueDefHome value;
  
  public ValueDefHomeHolder () { }
  
  
  public ValueDefHomeHolder (final ValueDefHome initial)
  {
      value = initial;
  }
  

  public void _read(final org.omg.CORBA.portable.InputStream i)
  {
      // All Streamable methods throw NO_IMPLEMENT, so only value is usable.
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
  
  
} // class ValueDefHomeHolder
