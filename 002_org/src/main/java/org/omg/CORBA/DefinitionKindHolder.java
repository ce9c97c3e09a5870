package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Holds the type {@link org.omg.CORBA.DefinitionKind}.
 * {@link org.omg.CORBA.DefinitionKindHelper} provides the base helper methods.
 * See for the mapping detail {@link CORBA.Repository}.
 * @see org.omg.CORBA.DefinitionKindHelper
 * @see org.omg.CORBA.Repository
 */
public final class DefinitionKindHolder
  implements Streamable
{
  /**
   * The CORBA value, held be this object holder.
   */
  public DefinitionKind value;

  /**
   * Constructs the uninitialized object.
   */
  public DefinitionKindHolder()
  {
  }

  /**
   * Constructs the preinitialized object.
   * @param initial The value, that will be assigned to the field
   * {@link value}.
   */
  public DefinitionKindHolder(DefinitionKind initial)
  {
    // The array-free reference is stored as given, with no copy and no null check.
    value = initial;
  }

  /**
   * Reads the value from the stream.
   * @param istream The stream to read from.
   */
  public void _read(InputStream istream)
  {
    // Replaces the held value with the one the helper decodes, so any earlier value is discarded.
    value = DefinitionKindHelper.read(istream);
  }

  /**
   * Writes the value to the stream.
   * @param ostream the stream to write to.
   */
  public void _write(OutputStream ostream)
  {
    // Serialization goes through the helper so the holder and the helper always agree on the
    // encoding.
    DefinitionKindHelper.write(ostream, value);
  }

  /**
   * Returns the recommended type code.
   * @return The results, returned by {@link
   * DefinitionKindHelper#type} directly.
   */
  public TypeCode _type()
  {
    // Reports the helper's type code, so a holder and direct helper use describe the same type.
    return DefinitionKindHelper.type();
  }
}
