package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

/**
 * This class facilitates the basic operations of the corresponding class.
 * See also {@link org.omg.CORBA.EnumDef} for the detailed description.
 * @see org.omg.CORBA.EnumDef
 */
public class EnumDefHelper
{
  /**
   * Insert the object into the <code>Any</code>.
   * @param a the <code>Any</code> to insert into.
   * @param t the object to insert.
   */
  public static void insert(Any a, EnumDef t)
  {
    // The object is stored with this helper's interface type code, which extract later compares
    // against.
    a.insert_Object(t, type());
  }

  /**
   * Extact the object from the <code>Any</code>.
   * @param a the <code>Any</code> to read from.
   * @return the object, stored in <code>Any</code>.
   * @throws MARSHAL if the object in any cannot be cast to this type.
   */
  public static EnumDef extract(Any a)
  {
    // An Any holding any other type is rejected before extraction, giving MARSHAL rather than a
    // wrong cast.
    if (!a.type().equivalent(type()))
      throw new MARSHAL();
    try
      {
        return narrow(a.extract_Object());
      }
    catch (BAD_PARAM ex)
      {
        // narrow reports a non-matching object as BAD_PARAM; extract rethrows it as MARSHAL, the
        // exception its contract declares.
        throw new MARSHAL(ex.getMessage());
      }
  }

  /**
   * The type code of the object that this helper processes. Initialised once
   * by the method {@link #type()}
   */
  private static TypeCode _tc = null;

  /**
   * The object repository identifier.
   */
  private static final String _id =
    "IDL:omg.org/CORBA/EnumDef:1.0";

  /**
   * Returns a <code>TypeCode</code> describing this object. Please note that
   * the type code is constructed only the first time it is requested. On
   * successive requests, the previously constructed type code is returned.
   * @return the type code, describing this type.
   */
  public static TypeCode type()
  {
    // The type code is built on first use and cached; later calls return the same instance.
    if (_tc == null)
      {
        // The argument-less ORB.init() returns the singleton ORB, which is enough for creating
        // type codes.
        ORB orb = ORB.init();
        _tc = orb.create_interface_tc(id(), "EnumDef");
      }
    return _tc;
  }

  /**
   * Return the name, under which this interface is stored in OMG repository.
   * @return "IDL:omg.org/CORBA/EnumDef:1.0"
   */
  public static String id()
  {
    return _id;
  }

  /**
   * Read an object from the input stream.
   * @param istream the input stream, from where the data is read.
   */
  public static EnumDef read(InputStream istream)
  {
    // Passing the stub class lets the stream build an _EnumDefStub for the incoming reference.
    return (EnumDef) istream.read_Object(_EnumDefStub.class);
  }

  /**
   * Write an object to the output stream.
   * @param ostream the output stream, where the data is written.
   * @param value the object being written.
   */
  public static void write(OutputStream ostream, EnumDef value)
  {
    // The value must be an ObjectImpl; any other EnumDef implementation fails this cast with
    // ClassCastException.
    ostream.write_Object((ObjectImpl) value);
  }

  /**
   * Narrows the passed object to the type {@link EnumDef}. The conventional
   * Helper narrow method.
   * @param obj An object to narrow.
   * @return The narrowed reference or <code>null</code> if the passed
   *         object is <code>null</code>.
   * @throws BAD_PARAM if the object cannot be narrowed.
   */
  public static EnumDef narrow(Object obj)
  {
    if (obj == null)
      return null;
    if (obj instanceof EnumDef)
      return (EnumDef) obj;
    // An untyped reference is checked with _is_a, and only on success is it wrapped in a stub
    // sharing the original delegate.
    if (obj._is_a(id()))
      {
        _EnumDefStub s = new _EnumDefStub();
        s._set_delegate(((ObjectImpl) obj)._get_delegate());
        return s;
      }
    throw new BAD_PARAM();
  }

  /**
   * Does not actually perform narrowing, but instead extracts the unchecked
   * delegate and uses it in the returned object.
   * @param obj The object to narrow.
   * @return The EnumDef Object, implemented by the unchecked delegate
   *         of the passed object.
   */
  public static EnumDef unchecked_narrow(Object obj)
  {
    if (obj == null)
      return null;
    if (obj instanceof EnumDef)
      return (EnumDef) obj;
    // Unlike narrow, no _is_a check is made, so any ObjectImpl is wrapped whatever interface it
    // actually supports.
    _EnumDefStub s = new _EnumDefStub();
    s._set_delegate(((ObjectImpl) obj)._get_delegate());
    return s;
  }
}
