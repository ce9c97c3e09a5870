package org.briratec.orb.examples.poa.DefaultServant;

/**
 * The operations of the IDL interface IFileDescriptor: an open file.
 */
public interface IFileDescriptorOperations
{
  int write(byte[] buffer);

  byte[] read(int num_bytes);

  void destroy();
}
