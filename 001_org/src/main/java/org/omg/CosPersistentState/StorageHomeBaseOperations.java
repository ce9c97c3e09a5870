package org.omg.CosPersistentState;

/**
 * Operations of every storage home.
 */
public interface StorageHomeBaseOperations
{
    /**
     * Returns the storage object of this home with the given short pid.
     */
    java.lang.Object find_by_short_pid(byte[] short_pid)
        throws NotFound;

    CatalogBase get_catalog();
}
