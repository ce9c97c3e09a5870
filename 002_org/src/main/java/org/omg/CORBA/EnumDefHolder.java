package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Holds the type {@link org.omg.CORBA.EnumDef}.
 * {@link org.omg.CORBA.EnumDefHelper} provides the base helper methods.
 * See for the mapping detail {@link CORBA.Repository}.
 * @see org.omg.CORBA.EnumDefHelper
 */
public final class EnumDefHolder
  implements Streamable
{
  /**
   * The CORBA value, held be this object holder.
   */
  public EnumDef value;

  /**
   * Constructs the uninitialised object.
   */
  public EnumDefHolder()
  {
  }

  /**
   * Creates the object with the initial value.
   * @param initial The value, that will be assigned to the field
   * {@link value}.
   */
  public EnumDefHolder(EnumDef initial)
  {
    // Stores the reference itself, not a copy; null is accepted.
    value = initial;
  }

  /**
   * Reads the data from the CORBA stream.
   */
  public void _read(InputStream istream)
  {
    // The helper reads the reference as an _EnumDefStub, replacing any earlier value.
    value = EnumDefHelper.read(istream);
  }

  /**
   * Write the data to the CORBA stream.
   */
  public void _write(OutputStream ostream)
  {
    // The held value must be an ObjectImpl, because the helper casts it before writing.
    EnumDefHelper.write(ostream, value);
  }

  /**
   * Returns the recommended field type code.
   * @return The results, returned by {@link
   * EnumDefHelper#type} directly.
   */
  public TypeCode _type()
  {
    // Same type code as the helper, so holder and helper describe the same type.
    return EnumDefHelper.type();
  }
}
