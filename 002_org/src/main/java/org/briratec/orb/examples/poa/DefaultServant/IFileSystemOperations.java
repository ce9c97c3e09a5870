package org.briratec.orb.examples.poa.DefaultServant;

/**
 * The operations of the IDL interface IFileSystem.
 */
public interface IFileSystemOperations
{
  org.briratec.orb.examples.poa.DefaultServant.IFileDescriptor open(String file_name, int flags);
}
