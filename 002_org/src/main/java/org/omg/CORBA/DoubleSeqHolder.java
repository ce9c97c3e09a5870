package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Holds the CORBA DoubleSeq type.
 * {@link org.omg.CORBA.DoubleSeqHelper} provides the base helper methods.
 * See for the mapping detail {@link CORBA.Repository}.
 */
public final class DoubleSeqHolder
  implements Streamable
{
  /**
   * The CORBA value, held be this object holder.
   */
  public double[] value;

  /**
   * Constructs the uninitialised object.
   */
  public DoubleSeqHolder()
  {
  }

  /**
   * Creates the object, using the provided value.
   * @param initial The value, that will be assigned to the field
   * {@link value}.
   */
  public DoubleSeqHolder(double[] initial)
  {
    // The array is stored by reference, so later changes the caller makes to it are seen through
    // the holder.
    value = initial;
  }

  /**
   * This method is called by the CORBA system for reading
   * a value from the CORBA stream.
   */
  public void _read(InputStream istream)
  {
    // Replaces the field with the array the helper returns rather than filling the existing one.
    value = DoubleSeqHelper.read(istream);
  }

  /**
   * This method is called by the CORBA system for writing
   * the value to the CORBA stream.
   */
  public void _write(OutputStream ostream)
  {
    // Delegates to the helper so holder and helper share one encoding of the sequence.
    DoubleSeqHelper.write(ostream, value);
  }

  /**
   * Returns the recommended type code.
   * @return The result, returned by {@link DoubleSeqHelper#type} directly.
   * @see org.omg.CORBA.portable.Streamable#_type()
   */
  public TypeCode _type()
  {
    // Same type code as the helper.
    return DoubleSeqHelper.type();
  }
}
