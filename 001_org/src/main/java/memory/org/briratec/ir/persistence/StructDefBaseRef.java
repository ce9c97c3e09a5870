package memory.org.briratec.ir.persistence;

import org.omg.CosPersistentState.CatalogBase;
import org.omg.CosPersistentState.StorageHomeBase;
import org.omg.CosPersistentState.StorageObject;
import org.briratec.ir.persistence.StructDefRef;
import org.briratec.pss.connector.PID;
import org.briratec.pss.connector.memory.MemoryCatalog;
import org.briratec.pss.connector.memory.NotFoundException;
import org.briratec.pss.connector.memory.PIDFactory;
import org.briratec.pss.connector.memory.PersistentObjectHome;
import org.briratec.pss.connector.memory.PersistentRef;

/**
 * Implements the persistent base reference implementation of StructDef.
 *
 * @see org.briratec.ir.persistence.StructDef
 *
 */
public class StructDefBaseRef implements StructDefRef, PersistentRef
{
    /**
     * The internal reference to the PID of the referenced object.
     */
    private PID _pid;

    /**
     * Reference to the home instance.
     */
    private StorageHomeBase _home_base;

    /**
     * Creates an empty reference. This ref may later be initialized
     * through setPersistentLinks()
     *
     * @see setPersistentLinks
     */
    public StructDefBaseRef()
    {
    }

    /**
     * Creates a reference from a PID. Used for long references.
     *
     * @param pid The PID this reference should point to.
     * @param c The catalog instance this reference should be linked to.
     *
     * @see MemoryCatalog
     */
    public StructDefBaseRef( byte[] pid, CatalogBase c )
    {
        // This is a long reference: the full PID is decoded first, and the catalog then locates
        // the home that owns it. The caller therefore does not need to know the home.
        this._pid = PIDFactory.pid_byte_to_pid( pid );
        this._home_base = ((MemoryCatalog)c).find_home_base( this._pid );
    }

    /**
     * Creates a reference from a short PID. Used for short references.
     *
     * @param shortPid The interpartition PID to the referenced object.
     * @param h The home instance this reference should be linked to.
     *
     * @see PersistentObjectHome
     */
    public StructDefBaseRef( byte[] shortPid, StorageHomeBase h )
    {
        // The home must be assigned before the PID is built, because its own PID is needed to
        // expand the short PID into a full one.
        this._home_base = h;
        this._pid = PIDFactory.short_pid_to_pid(
                            shortPid,
                            ((PersistentObjectHome)this._home_base).getPID() );
    }

    /**
     * Returns a reference to the persistent state of the referred
     * StructDef object instance.
     *
     * @return A reference to the state of the StructDef instance.
     */
    public StorageObject deref()
    {
        // With StructDefHomeBase as the home, this searches its in-memory incarnations by short
        // PID. It returns null when no incarnation matches.
        return ((PersistentObjectHome)this._home_base).
               deref( this._pid );
    }

    /**
     * Removes an object instance from its storage. The object identifier of
     * the referred object may not be used any longer after this operation.
     */
    public void destroy_object()
    {
        // As in StructDefBase, a missing object is not an error. Destroying it twice simply does
        // nothing.
        try
        {
            ((PersistentObjectHome)this._home_base).remove_storage_type( this._pid );
        }
        catch( NotFoundException ex )
        {
            //not found is fine, this object didn't even exist
        }
    }

    /**
     * Checks if an object instance has a persistent state within its storage.
     *
     * @return True, if this object has a persistent state within its storage,
     * otherwise false.
     */
    public boolean object_exists()
    {
        return ((PersistentObjectHome)this._home_base).is_stored( this._pid );
    }

    /**
     * Returns the object identifier, as it is used within the storage type.
     *
     * @return The persistent identifier of this object instance.
     */
    public byte[] get_pid()
    {
        // A reference built with the empty constructor has no PID until setPersistentLinks or
        // update runs.
        return this._pid.value();
    }

    /**
     * Returns the object identifier of the containing storage type,
     * as it is used within the storage type.
     *
     * @return The short persistent id of this object instance.
     */
    public byte[] get_short_pid()
    {
        return this._pid.short_value();
    }

    /**
     * Returns a reference to the PSDL defined storage home base of an
     * object instance.
     *
     * @return A reference to the StorageHomeBase object within its
     * Catalog.
     */
    public StorageHomeBase get_storage_home()
    {
        return this._home_base;
    }



    /**
     * Called by the PSS service to link with the persistence service.
     * This operation is only used internally and shall not be used by
     * clients or application programmers.
     *
     * @param home The home this reference is linked with.
     * @param pid The desired PID for this reference.
     */
    public void setPersistentLinks( StorageHomeBase home, PID pid )
    {
        this._home_base = home;
        // The home is assigned first here, but neither value depends on the other.
        this._pid = pid;
    }

    /**
     * Called by the PSS service to update an exising reference.
     * This operation is only used internally and shall not be used by
     * clients or application programmers.
     *
     * @param pid The desired new PID for this reference.
     */
    public void update( byte[] pid )
    {
        // Only the PID changes and the home stays the same. The new PID must belong to that home
        // for deref to find the object through it.
        this._pid = PIDFactory.pid_byte_to_pid( pid );
    }
}
