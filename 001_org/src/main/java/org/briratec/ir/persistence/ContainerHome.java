package org.briratec.ir.persistence;

import org.omg.CORBA.portable.IDLEntity;
import org.omg.CosPersistentState.StorageHomeBase;

/**
 * The storage home for Container. It has no find operations.
 */
public interface ContainerHome
    extends StorageHomeBase, org.omg.CORBA.Object, IDLEntity
{
}
