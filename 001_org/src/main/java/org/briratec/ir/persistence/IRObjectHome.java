/*
 * Joins the home operations with the CORBA object and persistent-state storage home base types.
 */
package org.briratec.ir.persistence;

import org.omg.CORBA.portable.IDLEntity;
import org.omg.CosPersistentState.StorageHomeBase;

public interface IRObjectHome
    extends IRObjectHomeOperations, StorageHomeBase, org.omg.CORBA.Object, IDLEntity
{
}
