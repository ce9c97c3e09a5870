package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Holds the type {@link org.omg.CORBA.DomainManager}.
 * {@link org.omg.CORBA.DomainManagerHelper} provides the base helper methods.
 * See for the mapping detail {@link CORBA.Repository}.
 */
public final class DomainManagerHolder
  implements Streamable
{
  /**
   * The CORBA value, held be this object holder.
   */
  public DomainManager value;

  /**
   * Constructs the uninitialized object.
   */
  public DomainManagerHolder()
  {
  }

  /**
   * Constructs the preinitialized object.
   * @param initial The value, that will be assigned to the field
   * {@link value}.
   */
  public DomainManagerHolder(DomainManager initial)
  {
    // Stores the reference itself, not a copy; null is accepted.
    value = initial;
  }

  /**
   * Reads the field from the CORBA input stream.
   * @param istream The stream to read from.
   */
  public void _read(InputStream istream)
  {
    // The helper reads the reference as a _DomainManagerStub, replacing any earlier value.
    value = DomainManagerHelper.read(istream);
  }

  /**
   * Writes the field to the CORBA output stream.
   */
  public void _write(OutputStream ostream)
  {
    // The held value must be an ObjectImpl, because the helper casts it before writing.
    DomainManagerHelper.write(ostream, value);
  }

  /**
   * Returns the recommended type code.
   * @return The result, returned by {@link
   * DomainManagerHelper#type}, directly.
   */
  public TypeCode _type()
  {
    // Same type code as the helper, so holder and helper describe the same type.
    return DomainManagerHelper.type();
  }
}
