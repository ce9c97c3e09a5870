package org.briratec.pss.connector.memory;

import org.omg.CosPersistentState.CatalogBase;
import org.omg.CosPersistentState.StorageHomeBase;
import org.omg.CosPersistentState.StorageObject;
import org.omg.CosPersistentState.StorageObjectRef;
import org.briratec.pss.connector.PID;

/**
 * A storage home class of the memory connector. It keeps the incarnations of its objects.
 */
public interface PersistentObjectHome
    extends StorageHomeBase
{
    PID getPID();

    /**
     * Gives the home its catalog and its PID; the catalog calls it when it creates the home.
     */
    void setPersistentLinks(CatalogBase catalog, PID pid);

    /**
     * Removes the object with the given PID from this home and from the catalog.
     */
    void remove_storage_type(PID pid)
        throws NotFoundException;

    boolean is_stored(PID pid);

    /**
     * Returns the incarnation with the given PID, or null.
     */
    StorageObject deref(PID pid);

    StorageObjectRef create_reference(byte[] pid);

    Object[] get_incarnations();
}
