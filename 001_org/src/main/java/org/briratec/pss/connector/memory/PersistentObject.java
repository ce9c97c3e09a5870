package org.briratec.pss.connector.memory;

import org.omg.CosPersistentState.StorageHomeBase;
import org.briratec.pss.connector.PID;

/**
 * A storage object class of the memory connector.
 */
public interface PersistentObject
{
    PID getPID();

    /**
     * Gives the object its PID and its home; the catalog calls it when it creates the object.
     */
    void setPersistentLinks(PID pid, StorageHomeBase home_base);

    /**
     * Makes the object part of the given container, so that it has no PID of its own.
     */
    void markAsEmbedded(PersistentObject container);

    void embeddedBuilder();
}
