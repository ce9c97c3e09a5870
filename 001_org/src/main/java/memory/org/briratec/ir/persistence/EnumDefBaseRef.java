package memory.org.briratec.ir.persistence;

import org.omg.CosPersistentState.CatalogBase;
import org.omg.CosPersistentState.StorageHomeBase;
import org.omg.CosPersistentState.StorageObject;
import org.briratec.ir.persistence.EnumDefRef;
import org.briratec.pss.connector.PID;
import org.briratec.pss.connector.memory.MemoryCatalog;
import org.briratec.pss.connector.memory.PIDFactory;
import org.briratec.pss.connector.memory.PersistentObjectHome;
import org.briratec.pss.connector.memory.PersistentRef;

/**
 * Handle to an enum definition that holds only a PID and a home. It resolves to the live
 * incarnation on each deref instead of keeping the object.
 */
public class EnumDefBaseRef implements EnumDefRef, PersistentRef
{
    private PID _pid;
    private StorageHomeBase  _home_base;

    /**
     * Default constructor.
     */
    public EnumDefBaseRef() { }

    /**
     * Constructor with persistent identity.
     * @param pid persistent identity byte sequence
     */
    public EnumDefBaseRef( byte[] pid, CatalogBase catalog_base )
    {
        // The full PID carries the home's identity, which lets the catalog find the owning home
        // from it.
        _pid = PIDFactory.pid_byte_to_pid( pid );
        // The catalog passed in must be a MemoryCatalog.
        MemoryCatalog catalog = (MemoryCatalog) catalog_base;
        _home_base = catalog.find_home_base( _pid );
    }

    /**
     * Constructor with short persistent identity and storage home.
     * @param short_pid short persistent identity byte sequence
     */
    public EnumDefBaseRef( byte[] short_pid, StorageHomeBase homebase )
    {
        // The home has to be set first, because the next line reads the home's PID to rebuild the
        // full PID.
        _home_base = homebase;
        // The short PID lacks the home part, so it is combined with the home's own PID.
        _pid = PIDFactory.short_pid_to_pid( short_pid,
                                    ( (PersistentObjectHome) _home_base ).getPID() );
    }


    // StorageObjectRef interface

    /**
     * Retrieves the <code>StorageObject</code> from its storage home.
     * @return StorageObject the <code>StorageObject</code>.
     */
    public StorageObject deref()
    {
        // The home decides what a miss returns. EnumDefHomeBase returns null when no incarnation
        // matches.
        return ( (PersistentObjectHome) _home_base ).deref( _pid );
    }

    /**
     * Deletes the state of the <code>StorageObject</code> object from
     * persistent storage.
     */
    public void destroy_object()
    {
        // A missing entry counts as already removed, so a repeated call returns quietly.
        try
        {
            ( (PersistentObjectHome) _home_base ).remove_storage_type( _pid );
        }
        catch( org.briratec.pss.connector.memory.NotFoundException nfex )
        {
            // not stored; ignore
        }
    }

    /**
     * Indicates if the state of the object exists in a persistent
     * storage medium.
     * @return true if the persistent state exists,
     * false if the object has no persistent state.
     */
    public boolean object_exists()
    {
        return ( (PersistentObjectHome) _home_base ).is_stored( _pid );
    }

    /**
     * Fetches the <code>PID</code> (persistent identity) of the
     * <code>StorageObject</code> as a byte sequence.
     * @return PID the PID as a byte sequence.
     */
    public byte[] get_pid()
    {
        return _pid.value();
    }

    /**
     * Fetches the <code>short PID</code> of the
     * <code>StorageObject</code> as a byte sequence.  A short PID
     * shall not contain information about the <code> StorageHome </code>.
     * @return PID the PID as a byte sequence.
     */
    public byte[] get_short_pid()
    {
        return _pid.short_value();
    }


    /**
     * Returns the <code>StorageHomeBase</code> for this
     * <code>StorageObject</code>.
     * @return StorageHome The <code>StorageHome</code> which
     * is responsible for the incarnation of this <code>StorageObject</code>.
     */
    public StorageHomeBase get_storage_home()
    {
        return _home_base;
    }

    /**
     * Sets the homebase and PID values.
     */
    public void setPersistentLinks( StorageHomeBase homebase, PID pid )
    {
        // Parameters come home first and PID second, the reverse of
        // EnumDefBase.setPersistentLinks.
        _home_base = homebase;
        _pid = pid;
    }

    /**
     * Replaces the PID with one created from the <code>byte[]</code> array.
     */
    public void update( byte[] pid_bytes )
    {
        // Only the PID changes. The home stays as it was, so deref and object_exists still go
        // through that home.
        _pid = PIDFactory.pid_byte_to_pid( pid_bytes );
    }
}
