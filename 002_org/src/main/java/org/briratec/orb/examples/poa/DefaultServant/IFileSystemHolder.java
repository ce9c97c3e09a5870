/*
 * Carries an IFileSystem reference through out and inout parameters, leaving all marshalling and
 * the TypeCode to IFileSystemHelper.
 */
package org.briratec.orb.examples.poa.DefaultServant;

final public class IFileSystemHolder
  implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null after the default constructor until _read or the caller sets it.
   */
  public IFileSystem value;

  public IFileSystemHolder()
  {
  }

  public IFileSystemHolder(IFileSystem initial)
  {
    value = initial;
  }

  public void _read(org.omg.CORBA.portable.InputStream istream)
  {
    value = IFileSystemHelper.read(istream);
  }

  public void _write(org.omg.CORBA.portable.OutputStream ostream)
  {
    IFileSystemHelper.write(ostream,value);
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return IFileSystemHelper.type();
  }

}
