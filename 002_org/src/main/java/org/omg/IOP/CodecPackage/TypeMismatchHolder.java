/*
 * Carries a TypeMismatch through the Streamable interface for out and inout parameters and for
 * storage in an Any, handing reading, writing and the TypeCode to TypeMismatchHelper.
 */
package org.omg.IOP.CodecPackage;

public final class TypeMismatchHolder implements org.omg.CORBA.portable.Streamable
{
  public TypeMismatch value = null;

  public TypeMismatchHolder ()
  {
  }

  public TypeMismatchHolder (TypeMismatch initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = TypeMismatchHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    TypeMismatchHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return TypeMismatchHelper.type ();
  }

}
