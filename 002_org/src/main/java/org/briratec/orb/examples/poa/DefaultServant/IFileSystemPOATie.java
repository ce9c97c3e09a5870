/*
 * Lets a class that only implements IFileSystemOperations serve IFileSystem requests: open,
 * reached from the inherited dispatch, forwards to the held delegate. The delegate can be swapped
 * with _delegate(...).
 */
package org.briratec.orb.examples.poa.DefaultServant;

public class IFileSystemPOATie
  extends IFileSystemPOA
{
  private IFileSystemOperations _tie;
  /**
   * When null, _default_POA uses the inherited Servant default instead.
   */
  private org.omg.PortableServer.POA _poa;

  public IFileSystemPOATie(IFileSystemOperations tieObject)
  {
    // _poa stays null with this constructor.
    _tie = tieObject;
  }

  public IFileSystemPOATie(IFileSystemOperations tieObject, org.omg.PortableServer.POA poa)
  {
    _tie = tieObject;
    _poa = poa;
  }

  public IFileSystemOperations _delegate()
  {
    return _tie;
  }

  public void _delegate(IFileSystemOperations delegate_)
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

  public IFileDescriptor open(String file_name, int flags)
  {
    return _tie.open(file_name, flags);
  }

}
