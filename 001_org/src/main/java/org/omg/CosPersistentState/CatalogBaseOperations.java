package org.omg.CosPersistentState;

/**
 * Operations of a catalog.
 */
public interface CatalogBaseOperations
{
    /**
     * The access mode of the catalog; 1 is READ_WRITE.
     */
    short access_mode();

    /**
     * Returns the storage home of the given PSDL type id, such as
     * "PSDL:briratec.org/ir/persistence/StructDefHomeBase:1.0".
     */
    StorageHomeBase find_storage_home(String storage_home_id)
        throws NotFound;
}
