/*
 * Holds only a PID and a storage home and refers to a stored union definition through them: deref,
 * object_exists and destroy_object all forward to that home as a PersistentObjectHome.
 */
package database.org.briratec.ir.persistence;

import org.omg.CosPersistentState.CatalogBase;
import org.omg.CosPersistentState.StorageHomeBase;
import org.briratec.pss.connector.PID;
import org.briratec.pss.connector.database.DatabaseCatalog;
import org.briratec.pss.connector.database.NotFoundException;
import org.briratec.pss.connector.database.PIDFactory;
import org.briratec.pss.connector.database.PersistentObjectHome;
import org.briratec.pss.connector.database.PersistentRef;

public class UnionDefBaseRef implements org.briratec.ir.persistence.UnionDefRef, PersistentRef {

    private PID _pid;
    private StorageHomeBase _home_base;

    public UnionDefBaseRef() { }


    /**
     * The home is looked up in the catalog from the full PID.
     */
    public UnionDefBaseRef(byte[] pid, CatalogBase a_catalog) {
        _pid = PIDFactory.pid_byte_to_pid(pid);
        _home_base
                = ((DatabaseCatalog)a_catalog).find_home_base(_pid);
    }


    /**
     * The full PID is rebuilt from the short one and the home's own PID, so the home must be set
     * first.
     */
    public UnionDefBaseRef(byte[] a_short_pid, StorageHomeBase a_hb) {
        _home_base = a_hb;
        _pid = PIDFactory.short_pid_to_pid(
            a_short_pid, ((PersistentObjectHome)_home_base).getPID());
    }


    public org.omg.CosPersistentState.StorageObject deref() {
        return ((PersistentObjectHome)_home_base).deref(_pid);
    }


    /**
     * A NotFoundException is swallowed, so removing an object that is already gone is not an
     * error.
     */
    public void destroy_object() {
        try
        {
            ((PersistentObjectHome)_home_base).remove_storage_type(_pid);
        }
        catch (NotFoundException nfe)
        {
            // ignored
        }
    }


    public boolean object_exists() {
        return ((PersistentObjectHome)_home_base).is_stored(_pid);
    }


    public byte[] get_pid() {
        return _pid.value();
    }


    public byte[] get_short_pid() {
        return _pid.short_value();
    }


    public StorageHomeBase get_storage_home() {
        return _home_base;
    }


    public void setPersistentLinks(StorageHomeBase a_home_base, PID pid)
    {
        _home_base = a_home_base;
        _pid = pid;
    }


    /**
     * Only the PID changes; the home stays, so later calls go to the same home with the new id.
     */
    public void update(byte[] a_new_id)
    {
        _pid = PIDFactory.pid_byte_to_pid(a_new_id);
    }
}
