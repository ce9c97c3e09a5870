package org.briratec.ir.persistence;

import org.omg.CosPersistentState.StorageObjectRef;

/**
 * Interface definition for the supertype of symbolic references to
 * CosPersistentState::StorageObjects defined in this module.  All
 * the operations inherited from StorageObjectRef are available.
 */

public interface IRObjectRef 
    extends StorageObjectRef 
{
}
