/*
 * Refers to one stored ValueDef object in the memory connector by keeping its full PID and its
 * storage home. deref, destroy_object and object_exists are forwarded to that home as a
 * PersistentObjectHome. It can be built from a full PID, whose home the MemoryCatalog finds, or
 * from a short PID expanded with the home's PID. It can also be built empty and linked later with
 * setPersistentLinks.
 */
package memory.org.briratec.ir.persistence;

import org.omg.CosPersistentState.CatalogBase;
import org.omg.CosPersistentState.StorageHomeBase;
import org.briratec.ir.persistence.ValueDefRef;
import org.briratec.pss.connector.PID;
import org.briratec.pss.connector.memory.NotFoundException;
import org.briratec.pss.connector.memory.PersistentObjectHome;
import org.briratec.pss.connector.memory.PersistentRef;

public class ValueDefBaseRef
    implements ValueDefRef, PersistentRef {
    //=====================================================================
    // attributes
    //=====================================================================
    private PID _pid;

    private StorageHomeBase _home_base;

    //=====================================================================
    // Methods
    //=====================================================================
    public ValueDefBaseRef() {
    }

    public ValueDefBaseRef(byte[] pid, CatalogBase c) {
        // The PID is converted first because the catalog looks up the home by the full PID.
        _pid = org.briratec.pss.connector.memory.PIDFactory.pid_byte_to_pid(pid);
        // The catalog must be a MemoryCatalog, or the cast throws ClassCastException.
        _home_base = ((org.briratec.pss.connector.memory.MemoryCatalog)c).find_home_base(_pid);
    }

    public ValueDefBaseRef(byte[] short_pid, StorageHomeBase h) {
        // The home is stored before the next step because expanding the short PID reads the home's
        // own PID.
        _home_base = h;
        _pid = org.briratec.pss.connector.memory.PIDFactory.short_pid_to_pid
            (short_pid, ((PersistentObjectHome)_home_base).getPID());
    }

    public org.omg.CosPersistentState.StorageObject deref() {
        return ((org.briratec.pss.connector.memory.PersistentObjectHome)_home_base).deref(_pid);
    }

    public void destroy_object() {
        // A NotFoundException is ignored, so destroying an already removed object does nothing.
        try {
            ((PersistentObjectHome)_home_base).remove_storage_type(_pid);
        } catch(NotFoundException ex) {
        }
    }

    public boolean object_exists() {
        return (((PersistentObjectHome)_home_base).is_stored(_pid));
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

    //=====================================================================
    // Methods from PersistentLinks
    //=====================================================================
    public void setPersistentLinks(StorageHomeBase home_base, PID pid) {
        _home_base = home_base;
        _pid = pid;
    }

    //=====================================================================
    // Methods from PersistentRef
    //=====================================================================
    public void update(byte[] pid) {
        // The home stays the same, so the new full PID is looked up in the home the reference
        // already had.
        _pid = org.briratec.pss.connector.memory.PIDFactory.pid_byte_to_pid(pid);
    }
}
