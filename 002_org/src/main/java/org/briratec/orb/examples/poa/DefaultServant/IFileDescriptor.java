package org.briratec.orb.examples.poa.DefaultServant;

/**
 * The IDL interface IFileDescriptor.
 */
public interface IFileDescriptor
  extends IFileDescriptorOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
