package org.briratec.pss.connector.database;

import org.omg.CosPersistentState.StorageHomeBase;
import org.briratec.pss.connector.PID;

/**
 * A reference class of the database connector: a PID and the home that stores the object.
 */
public interface PersistentRef
{
    void setPersistentLinks(StorageHomeBase home_base, PID pid);

    /**
     * Points the reference at another full PID of the same home.
     */
    void update(byte[] pid);
}
