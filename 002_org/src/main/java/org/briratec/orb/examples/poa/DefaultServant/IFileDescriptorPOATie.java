/*
 * Lets a class that only implements IFileDescriptorOperations serve requests without extending the
 * skeleton. The inherited dispatch reaches write, read and destroy here, and each forwards its
 * arguments unchanged to the held delegate. The delegate can be replaced at run time through
 * _delegate(...).
 */
package org.briratec.orb.examples.poa.DefaultServant;

public class IFileDescriptorPOATie
  extends IFileDescriptorPOA
{
  private IFileDescriptorOperations _tie;
  /**
   * Optional POA given at construction; while it is null, _default_POA falls back to the inherited
   * Servant default.
   */
  private org.omg.PortableServer.POA _poa;

  public IFileDescriptorPOATie(IFileDescriptorOperations tieObject)
  {
    // This constructor leaves _poa null, so the inherited default POA applies.
    _tie = tieObject;
  }

  public IFileDescriptorPOATie(IFileDescriptorOperations tieObject, org.omg.PortableServer.POA poa)
  {
    _tie = tieObject;
    _poa = poa;
  }

  public IFileDescriptorOperations _delegate()
  {
    return _tie;
  }

  public void _delegate(IFileDescriptorOperations delegate_)
  {
    _tie = delegate_;
  }

  public org.omg.PortableServer.POA _default_POA()
  {
    if (_poa != null)
      return _poa;
    else
      return super._default_POA();
  }

  public int write(byte[] buffer)
  {
    return _tie.write(buffer);
  }

  public byte[] read(int num_bytes)
  {
    return _tie.read(num_bytes);
  }

  public void destroy()
  {
    _tie.destroy();
  }

}
