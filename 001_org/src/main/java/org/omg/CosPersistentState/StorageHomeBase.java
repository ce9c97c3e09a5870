package org.omg.CosPersistentState;

/**
 * The base of every storage home.
 */
public interface StorageHomeBase
    extends StorageHomeBaseOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
