package memory.org.briratec.ir.persistence;

import org.omg.CosPersistentState.CatalogBase;
import org.omg.CosPersistentState.StorageHomeBase;
import org.omg.CosPersistentState.StorageObject;
import org.briratec.ir.persistence.NativeDefRef;
import org.briratec.pss.connector.memory.MemoryCatalog;
import org.briratec.pss.connector.memory.NotFoundException;
import org.briratec.pss.connector.memory.PIDFactory;
import org.briratec.pss.connector.memory.PersistentObjectHome;

/**
 * BaseRef Class to NativeDefSpec for org.briratec.ir.persistence.NativeDef<br>
 * <br> Reference to a NativeDef stored in the memory catalog.
 */
public class NativeDefBaseRef
    implements NativeDefRef, org.briratec.pss.connector.memory.PersistentRef
{


    /**
     * PID of this object reference
     */

    private org.briratec.pss.connector.PID _pid;


    /**
     * Persistent Home of this object
     */

    private StorageHomeBase _home_base;


    /**
     * Create empty reference
     */

    public NativeDefBaseRef()
    {
    }


    /**
     * Create reference for given PID
     */

    public NativeDefBaseRef( final byte[] pid, final CatalogBase catalog )
    {
        // The full PID is enough to locate the owning home, so the home is looked up in the
        // catalog rather than passed in.
        _pid = PIDFactory.pid_byte_to_pid( pid );
        // The cast goes through Object so the compiler accepts it whatever the declared types are;
        // at run time a catalog that is not a MemoryCatalog throws ClassCastException.
        _home_base = ((MemoryCatalog)(Object)catalog).find_home_base( _pid );
    }


    /**
     * Create reference for a short PID
     */

    public NativeDefBaseRef( final byte[] short_pid, StorageHomeBase home_base )
    {
        // The home must be set before the next line, which builds the full PID from the short PID
        // and this home's own PID.
        _home_base = home_base;
        _pid = PIDFactory.short_pid_to_pid( short_pid, ((PersistentObjectHome)_home_base).getPID() );
    }


    /**
     * Dereference a PID into its @ref NativeDef .
     */

    public StorageObject deref()
    {
        // Returns null when the home holds no incarnation whose short PID matches.
        return  ((PersistentObjectHome)_home_base).deref( _pid );
    }


    /**
     * Removes the referenced object from its home. 
     */

    public void destroy_object()
    {
        // A missing object is ignored, so destroying an already removed object does nothing.
        try
        {
            ((PersistentObjectHome)_home_base).remove_storage_type( _pid );
        }
        catch ( NotFoundException e ) { /* ignored */ }
    }


    /**
     * Checks existence of a NativeDef in the database. 
     */

    public boolean object_exists()
    {
        return  ((PersistentObjectHome)_home_base).is_stored( _pid );
    }


    /**
     * Provides access to the @ref NativeDef PID. 
     */

    public byte[] get_pid()
    {
        return _pid.value();
    }


    /**
     * Provides access to the @ref NativeDef shortform PID. 
     */

    public byte[] get_short_pid()
    {
        return _pid.short_value();
    }


    /**
     * Provides access to the @ref NativeDef home. 
     */

    public StorageHomeBase get_storage_home()
    {
        return _home_base;
    }


    /**
     * Set the persistent links of the object. The pid_arg param should be an
     * briratec object PID implementation.
     */

    public void setPersistentLinks( final StorageHomeBase home_base, 
                                    final org.briratec.pss.connector.PID pid_arg )
    {
        _home_base = home_base;
        _pid = pid_arg;
    }


    /**
     * Updates the reference PID to a new storage PID. 
     */

    public void update( final byte[] pid )
    {
        // Only the PID changes; the home is kept, so later deref and existence checks resolve the
        // new PID against the old home.
        _pid = PIDFactory.pid_byte_to_pid( pid );
    }


}
