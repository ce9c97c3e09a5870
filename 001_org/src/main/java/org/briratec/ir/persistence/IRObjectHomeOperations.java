package org.briratec.ir.persistence;

import org.omg.CosPersistentState.NotFound;
import org.omg.CosPersistentState.StorageHomeBaseOperations;

/**
 * The Home can be used for mapping of maniplation methods such as find_by_id.
 */
public interface IRObjectHomeOperations
    extends StorageHomeBaseOperations
{
    //
    // find operations maintainance methods (scoping given by home id):
    //
    /**
     * Finds an object according to the given identifier.
     */
    IRObject find_by_id(String id)
        throws NotFound;

    /**
     * Returns a reference for the id. Unlike find_by_id, it declares no NotFound exception.
     */
    IRObjectRef find_ref_by_id(String id);

}
