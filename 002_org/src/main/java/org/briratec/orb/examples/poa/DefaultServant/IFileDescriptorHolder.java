/*
 * Carries an IFileDescriptor reference through out and inout parameters; its Streamable methods
 * leave marshalling and the TypeCode to IFileDescriptorHelper.
 */
package org.briratec.orb.examples.poa.DefaultServant;

final public class IFileDescriptorHolder
  implements org.omg.CORBA.portable.Streamable
{
  /**
   * Stays null after the no-argument constructor until _read fills it or a caller assigns it.
   */
  public IFileDescriptor value;

  public IFileDescriptorHolder()
  {
  }

  public IFileDescriptorHolder(IFileDescriptor initial)
  {
    value = initial;
  }

  public void _read(org.omg.CORBA.portable.InputStream istream)
  {
    value = IFileDescriptorHelper.read(istream);
  }

  public void _write(org.omg.CORBA.portable.OutputStream ostream)
  {
    IFileDescriptorHelper.write(ostream,value);
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return IFileDescriptorHelper.type();
  }

}
