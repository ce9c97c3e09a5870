/*
 * Serves a separate NativeDefOperations object through the NativeDefPOA skeleton. Each operation
 * the skeleton dispatches is forwarded unchanged to the delegate, and its result or exception
 * returns by the same path.
 */
package org.omg.CORBA;

import org.omg.PortableServer.POA;


/**
 * Tie servant that delegates every call to a NativeDefOperations object.
 */
public class NativeDefPOATie extends NativeDefPOA
{
  /**
   * Receives every forwarded call; if it is null, any operation throws NullPointerException.
   */
  private NativeDefOperations _tie;
  /**
   * Stays null when the one-argument constructor is used.
   */
  private POA _poa;

  // Constructors
  public NativeDefPOATie(NativeDefOperations tieObject)
  {
    this._tie = tieObject;
  }

  public NativeDefPOATie(NativeDefOperations tieObject, POA poa)
  {
    this._tie = tieObject;
    this._poa = poa;
  }

  public NativeDefOperations _delegate()
  {
    return _tie;
  }

  public void _delegate(NativeDefOperations delegate_)
  {
    // Takes effect for every call forwarded afterwards.
    _tie = delegate_;
  }

  public POA _default_POA()
  {
    // With no POA given at construction, the inherited default is used.
    if (_poa != null)
    {
      return _poa;
    }
    else
    {
      return super._default_POA();
    }
  }

  public String id()
  {
    return _tie.id();
  }

  public void id(String value)
  {
    _tie.id(value);
  }

  public String name()
  {
    return _tie.name();
  }

  public void name(String value)
  {
    _tie.name(value);
  }

  public String version()
  {
    return _tie.version();
  }

  public void version(String value)
  {
    _tie.version(value);
  }

  public org.omg.CORBA.Container defined_in()
  {
    return _tie.defined_in();
  }

  public String absolute_name()
  {
    return _tie.absolute_name();
  }

  public org.omg.CORBA.Repository containing_repository()
  {
    return _tie.containing_repository();
  }

  public org.omg.CORBA.ContainedPackage.Description describe()
  {
    return _tie.describe();
  }

  public void move(org.omg.CORBA.Container new_container, String new_name, String new_version)
  {
    _tie.move(new_container, new_name, new_version);
  }

  public org.omg.CORBA.DefinitionKind def_kind()
  {
    return _tie.def_kind();
  }

  public void destroy()
  {
    _tie.destroy();
  }

  public org.omg.CORBA.TypeCode type()
  {
    return _tie.type();
  }

} // class NativeDefPOATie
