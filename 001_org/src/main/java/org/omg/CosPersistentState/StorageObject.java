package org.omg.CosPersistentState;

/**
 * The base of every storage object incarnation.
 */
public interface StorageObject
{
    void destroy_object();

    boolean object_exists();

    byte[] get_pid();

    byte[] get_short_pid();

    StorageHomeBase get_storage_home();
}
