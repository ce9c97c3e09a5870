package org.briratec.pss.connector.file;

import org.omg.CosPersistentState.CatalogBase;
import org.omg.CosPersistentState.StorageHomeBase;
import org.briratec.pss.connector.PID;

/**
 * A catalog of the file connector.
 */
public interface FileCatalog
    extends CatalogBase
{
    /**
     * Returns the home that stores the object with the given full PID, or null.
     */
    StorageHomeBase find_home_base(PID pid);
}
