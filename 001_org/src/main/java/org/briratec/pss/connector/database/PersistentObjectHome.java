package org.briratec.pss.connector.database;

import org.omg.CosPersistentState.CatalogBase;
import org.omg.CosPersistentState.StorageHomeBase;
import org.omg.CosPersistentState.StorageObject;
import org.omg.CosPersistentState.StorageObjectRef;
import org.briratec.pss.connector.PID;

/**
 * A storage home class of the database connector. It keeps the incarnations of its objects; the
 * catalog keeps their state in the home's table, one column per name of getHomeMembers().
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

    StorageObject create_object();

    /**
     * Rereads the state of the object from the store.
     */
    void refresh(PersistentObject storage_type);

    void refreshAll();

    /**
     * Writes the state of the object to the store.
     */
    void flush(PersistentObject storage_type);

    /**
     * The names of the stored members, which are the columns of the home's table.
     */
    String[] getHomeMembers();
}
