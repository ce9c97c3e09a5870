package org.briratec.ir.persistence;

import org.omg.CORBA.portable.IDLEntity;
import org.omg.CosPersistentState.StorageHomeBase;

/**
 * The storage home for Contained. It has no find operations.
 */
public interface ContainedHome
    extends StorageHomeBase, org.omg.CORBA.Object, IDLEntity
{
}
