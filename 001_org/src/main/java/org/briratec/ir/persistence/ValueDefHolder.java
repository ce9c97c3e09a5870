package org.briratec.ir.persistence;

  /**
   * The ValueDef interface represents a contant reference to a shared data
   * valuetype. It is an IDL type container and a contained element.
   */
public class ValueDefHolder
  implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null after the no-argument constructor. The other constructor stores its argument as given.
   */
  public org.briratec.ir.persistence.ValueDef value;


  public ValueDefHolder()
  {
  }


  public ValueDefHolder(final org.briratec.ir.persistence.ValueDef initial)
  {
      value = initial;
  }


  public void _read(final org.omg.CORBA.portable.InputStream i)
  {
      // _read, _write and _type always throw NO_IMPLEMENT.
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
