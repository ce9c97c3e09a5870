package org.omg.CosPersistentState;

/**
 * The base of every reference to a storage object.
 */
public interface StorageObjectRef
{
    /**
     * Returns the storage object that this reference designates.
     */
    StorageObject deref();

    void destroy_object();

    boolean object_exists();

    byte[] get_pid();

    byte[] get_short_pid();

    StorageHomeBase get_storage_home();
}
