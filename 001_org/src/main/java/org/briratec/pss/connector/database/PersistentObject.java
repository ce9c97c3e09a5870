package org.briratec.pss.connector.database;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CosPersistentState.StorageHomeBase;
import org.briratec.pss.connector.PID;

/**
 * A storage object class of the database connector. Its state is one stream per member that its
 * home names in getHomeMembers(), in that order.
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

    /**
     * Writes each member to its stream.
     */
    void write(OutputStream[] output);

    /**
     * Reads each member from its stream.
     */
    void read(InputStream[] input);

    /**
     * Rereads the state from the store.
     */
    void refreshIncarnation();

    /**
     * Writes the state to the store once checkForFlush() allows it.
     */
    void flushIncarnation();

    /**
     * Tells whether every mandatory member is set.
     */
    boolean checkForFlush();
}
