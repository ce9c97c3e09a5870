package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Holds an array of {@link org.omg.CORBA.DomainManager}.
 * {@link org.omg.CORBA.DomainManagersListHelper} provides the base helper methods.
 * See for the mapping detail {@link CORBA.Repository}.
 * @see org.omg.CORBA.DomainManagersListHelper
 */
public final class DomainManagersListHolder
  implements Streamable
{
  /**
   * The CORBA value, held be this object holder.
   */
  public DomainManager[] value;

  /**
   * Constructs the uninitialised object.
   */
  public DomainManagersListHolder()
  {
  }

  /**
   * Creates the object with the provided initial value.
   * @param initial The value, that will be assigned to the field
   * {@link value}.
   */
  public DomainManagersListHolder(DomainManager[] initial)
  {
    // The array is stored by reference, so later changes the caller makes to it are seen through
    // the holder.
    value = initial;
  }

  /**
   * Reads the value from the CORBA stream.
   * @param istream The stream to read from.
   */
  public void _read(InputStream istream)
  {
    // Replaces the field with the array the helper returns rather than filling the existing one.
    value = DomainManagersListHelper.read(istream);
  }

  /**
   * Writes the value to the CORBA stream.
   * @param ostream the stream to write to.
   */
  public void _write(OutputStream ostream)
  {
    // Delegates to the helper so holder and helper share one encoding of the sequence.
    DomainManagersListHelper.write(ostream, value);
  }

  /**
   * Returns the recommended type code.
   * @return The results, returned by {@link
   * DomainManagersListHelper#type} directly.
   */
  public TypeCode _type()
  {
    // Same type code as the helper, so holder and helper describe the same type.
    return DomainManagersListHelper.type();
  }
}
