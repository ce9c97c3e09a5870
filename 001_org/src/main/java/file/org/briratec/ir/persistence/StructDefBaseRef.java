/*
 * Holds a reference to a StructDef storage object as a PID plus the storage home that owns it. One
 * constructor decodes a full PID and asks the file catalog for its home. The other takes the home
 * directly and completes a short PID with that home's PID. deref, destroy_object and object_exists
 * pass the PID to the home, so both fields must be set before any of them runs. The no-argument
 * constructor leaves both fields null until setPersistentLinks supplies them.
 */
package file.org.briratec.ir.persistence;

import org.briratec.ir.persistence.StructDefRef;

/**
 * Implements the Reference part of the StructDef persistent object type.
 */
public class StructDefBaseRef
    implements StructDefRef, org.briratec.pss.connector.file.PersistentRef
{
    private org.briratec.pss.connector.PID _pid;
    private org.omg.CosPersistentState.StorageHomeBase _home_base;

    /**
     * Constructor for PSS processing.
     */
    public StructDefBaseRef() {}

    /**
     * Constructor for PID processing.
     */
    public StructDefBaseRef(byte[] pid, org.omg.CosPersistentState.CatalogBase catalog)
    {
        _pid = org.briratec.pss.connector.file.PIDFactory.pid_byte_to_pid(pid);
        // The catalog finds the home from the decoded PID, so this line must come after the PID is
        // built.
        _home_base = ((org.briratec.pss.connector.file.FileCatalog)catalog).find_home_base(_pid);
    }

    /**
     * Internal constructor.
     */
    public StructDefBaseRef(byte[] pid,
            org.omg.CosPersistentState.StorageHomeBase home_base)
    {
        // The home is stored first because its PID is needed to turn the short PID into a full
        // one.
        _home_base = home_base;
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
        // A NotFoundException is swallowed, so destroying an object that is already gone does
        // nothing.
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
        // Only the PID is replaced. The home stays as it was, so the new PID must belong to the
        // same home.
        _pid = org.briratec.pss.connector.file.PIDFactory.pid_byte_to_pid(pid);
    }
}
