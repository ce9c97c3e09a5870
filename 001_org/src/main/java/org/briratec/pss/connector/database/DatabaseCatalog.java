package org.briratec.pss.connector.database;

import org.omg.CosPersistentState.CatalogBase;
import org.omg.CosPersistentState.StorageHomeBase;
import org.briratec.pss.connector.PID;

/**
 * A catalog of the database connector.
 */
public interface DatabaseCatalog
    extends CatalogBase
{
    /**
     * Returns the home that stores the object with the given full PID, or null.
     */
    StorageHomeBase find_home_base(PID pid);
}
