/*
 * Lightweight handle to a stored value definition. It keeps only a PID and the owning storage
 * home, and deref, destroy and existence checks all forward to that home. deref returns whatever
 * the home yields for the PID, which can be null.
 */
package file.org.briratec.ir.persistence;

import org.briratec.ir.persistence.ValueDefRef;

/**
 * Implements the Reference part of the ValueDef persistent object type.
 */
public class ValueDefBaseRef
    implements ValueDefRef, org.briratec.pss.connector.file.PersistentRef
{
    private org.briratec.pss.connector.PID _pid;
    private org.omg.CosPersistentState.StorageHomeBase _home_base;

    /**
     * Constructor for PSS processing.
     */
    public ValueDefBaseRef() {}

    /**
     * Constructor for PID processing.
     */
    public ValueDefBaseRef(byte[] pid, org.omg.CosPersistentState.CatalogBase catalog)
    {
        // A full PID in byte form carries enough for the catalog to find the owning home.
        _pid = org.briratec.pss.connector.file.PIDFactory.pid_byte_to_pid(pid);
        _home_base = ((org.briratec.pss.connector.file.FileCatalog)catalog).find_home_base(_pid);
    }

    /**
     * Internal constructor.
     */
    public ValueDefBaseRef(byte[] pid,
            org.omg.CosPersistentState.StorageHomeBase home_base)
    {
        _home_base = home_base;
        // A short PID is meaningful only within one home, so the home's PID is combined with it.
        // home_base must therefore be a PersistentObjectHome, or the cast fails.
        _pid = org.briratec.pss.connector.file.PIDFactory.short_pid_to_pid(pid,
                ((org.briratec.pss.connector.file.PersistentObjectHome)_home_base).getPID());
    }

    /**
     * @see org.briratec.pss.connector.file.PersistentRef
     */
    public org.omg.CosPersistentState.StorageObject deref()
    {
        return ((org.briratec.pss.connector.file.PersistentObjectHome)
                _home_base).deref(_pid);
    }

    /**
     * @see org.briratec.pss.connector.file.PersistentRef
     */
    public void destroy_object()
    {
        // A missing entry is ignored, so destroying an already removed object does not fail.
        try {
            ((org.briratec.pss.connector.file.PersistentObjectHome)
                    _home_base).remove_storage_type(_pid);
        }
        catch (org.briratec.pss.connector.file.NotFoundException e) {}
    }

    /**
     * @see org.briratec.pss.connector.file.PersistentRef
     */
    public boolean object_exists()
    {
        // Asks the home whether an entry for the full PID is stored, without incarnating the
        // object.
        return ((org.briratec.pss.connector.file.PersistentObjectHome)
                _home_base).is_stored(_pid);
    }

    /**
     * @see org.briratec.pss.connector.file.PersistentRef
     */
    public byte[] get_pid()
    {
        return _pid.value();
    }

    /**
     * @see org.briratec.pss.connector.file.PersistentRef
     */
    public byte[] get_short_pid()
    {
        return _pid.short_value();
    }

    /**
     * @see org.briratec.pss.connector.file.PersistentRef
     */
    public org.omg.CosPersistentState.StorageHomeBase get_storage_home()
    {
        return _home_base;
    }

    /**
     * @see org.briratec.pss.connector.file.PersistentRef
     */
    public void setPersistentLinks(
            org.omg.CosPersistentState.StorageHomeBase home_base,
            org.briratec.pss.connector.PID pid)
    {
        _home_base = home_base;
        _pid = pid;
    }

    /**
     * @see org.briratec.pss.connector.file.PersistentRef
     */
    public void update(byte[] pid)
    {
        // Only the PID is replaced; the home is kept, so the reference keeps resolving through the
        // same home.
        _pid = org.briratec.pss.connector.file.PIDFactory.pid_byte_to_pid(pid);
    }
}
