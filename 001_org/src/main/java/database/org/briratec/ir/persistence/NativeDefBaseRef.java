package database.org.briratec.ir.persistence;

import org.briratec.pss.connector.PID;
import org.briratec.pss.connector.database.DatabaseCatalog;
import org.briratec.pss.connector.database.PIDFactory;
import org.briratec.pss.connector.database.PersistentObjectHome;
import org.briratec.pss.connector.database.PersistentRef;

/**
 * IDL:org/briratec/ir/persistence/NativeDefRef:1.0<p>
 * This class implements a persistent reference.
 * <p>
 * Generated from IDL definition of reference <code>NativeDefRef</code>
 */
public class NativeDefBaseRef
    implements org.briratec.ir.persistence.NativeDefRef, PersistentRef
{
    /**
     * PID of the referenced object
     */
    private PID _pid;

    /**
     * storage home of the referenced object
     */
    private org.omg.CosPersistentState.StorageHomeBase _home_base;

    /**
     * empty constructor.
     */
    public NativeDefBaseRef()
    {
    }

    /**
     * constructor with pids.
     * Generated constructor. This embeds the reference to
     * a object with the application PID.
     */
    public NativeDefBaseRef
        (
          byte[] pid,
          org.omg.CosPersistentState.CatalogBase _catalog
        )
    {
        // The full PID locates the home through the catalog.
        _pid = PIDFactory.pid_byte_to_pid( pid );
        _home_base = ((DatabaseCatalog)_catalog).find_home_base( _pid );
    }

    /**
     * constructor with pids.
     * Generated constructor. This embeds the reference to
     * a object with the home short PID.
     */
    public NativeDefBaseRef
        (
          byte[] short_pid,
          org.omg.CosPersistentState.StorageHomeBase _home_base
        )
    {
        this._home_base = _home_base;
        // The full PID is rebuilt from the short PID and the PID of the given home.
        _pid = PIDFactory.short_pid_to_pid( short_pid, ((PersistentObjectHome)_home_base).getPID() );
    }

    /**
     * Method for deref of the reference.
     * Returns an incarnation of the referenced object.
     */
    public org.omg.CosPersistentState.StorageObject deref()
    {
        // The home returns null when the object cannot be found.
        return ((PersistentObjectHome)_home_base).deref( _pid );
    }

    /**
     * This operation removes the underlying persistent state associated with the
     * referenced object.
     */
    public void destroy_object()
    {
        // A NotFoundException is swallowed, so destroying an already removed object is silent.
        try
        {
            ((PersistentObjectHome)_home_base).remove_storage_type( _pid );
        }
        catch( org.briratec.pss.connector.database.NotFoundException ex )
        {
            // could not remove
        }
    }

    /**
     * Returns true when the appropriate persistent state still exists for the
     * referenced object; otherwise returns false.
     */
    public boolean object_exists()
    {
        return ((PersistentObjectHome)_home_base).is_stored( _pid );
    }

    /**
     * Select the pid from Persistent Object Service.
     */
    public byte[] get_pid()
    {
        return _pid.value();
    }

    /**
     * Select the short pid from Persistent Object Service.
     */
    public byte[] get_short_pid()
    {
        return _pid.short_value();
    }

    /**
     * get the storage home of the referenced object
     */
    public org.omg.CosPersistentState.StorageHomeBase get_storage_home()
    {
        return _home_base;
    }

    /**
     * set transient links, called by home factory when created.
     */
    public void setPersistentLinks
        (
            org.omg.CosPersistentState.StorageHomeBase _home_base,
            PID _pid
        )
    {
        this._home_base = _home_base;
        this._pid = _pid;
    }

    /**
     * update the PID of this reference.
     */
    public void update
        (
            byte[] object_id
        )
    {
        // Only the PID changes; the home set at construction stays. deref therefore resolves the
        // new PID in that same home.
        _pid = PIDFactory.pid_byte_to_pid( object_id );
    }

}
