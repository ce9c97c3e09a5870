package org.briratec.orb.examples.poa.DefaultServant;

/**
 * The IDL interface IFileSystem.
 */
public interface IFileSystem
  extends IFileSystemOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
