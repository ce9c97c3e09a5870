package org.briratec.pss.connector.file;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CosPersistentState.StorageHomeBase;
import org.briratec.pss.connector.PID;

/**
 * A storage object class of the file connector. Its state is one record, written and read in a
 * fixed member order.
 */
public interface PersistentObject
{
    PID getPID();

    /**
     * Gives the object its PID and its home; the catalog calls it when it creates the object.
     */
    void setPersistentLinks(PID pid, StorageHomeBase home_base);

    /**
     * Makes the object part of the given container, so that it has no record of its own.
     */
    void markAsEmbedded(PersistentObject container);

    void embeddedBuilder();

    /**
     * Writes the state as one record.
     */
    void write(OutputStream out);

    /**
     * Reads the state from a record written by write().
     */
    void read(InputStream in);

    /**
     * Reloads the state from the stored record.
     */
    void refreshIncarnation();

    /**
     * Stores the state, once checkForFlush() allows it.
     */
    void flushIncarnation();

    /**
     * Whether every mandatory member is set, so that the record can be written.
     */
    boolean checkForFlush();
}
