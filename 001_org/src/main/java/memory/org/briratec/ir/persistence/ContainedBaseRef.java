/*
 * Reference to a contained object in the in-memory store that holds only a pid and a storage home.
 * Deref, existence checks and deletion are all forwarded to that home, which must be a
 * PersistentObjectHome. A reference is built from a full pid, with the home resolved through the
 * memory catalog, or from a short pid plus the home, or empty and then filled in by
 * setPersistentLinks.
 */
package memory.org.briratec.ir.persistence;

import org.omg.CosPersistentState.CatalogBase;
import org.omg.CosPersistentState.StorageHomeBase;
import org.briratec.ir.persistence.ContainedRef;
import org.briratec.pss.connector.PID;
import org.briratec.pss.connector.memory.MemoryCatalog;
import org.briratec.pss.connector.memory.NotFoundException;
import org.briratec.pss.connector.memory.PIDFactory;
import org.briratec.pss.connector.memory.PersistentObjectHome;
import org.briratec.pss.connector.memory.PersistentRef;

public class ContainedBaseRef
    implements ContainedRef,
               PersistentRef
{
    private PID _pid;

    private StorageHomeBase _home_base;

    public ContainedBaseRef()
    {
    }

    public ContainedBaseRef( final byte[] pid, final CatalogBase catalog )
    {
        _pid = PIDFactory.pid_byte_to_pid( pid );
        // The catalog, not the caller, picks the home from the pid, so the catalog passed in must
        // be a MemoryCatalog.
        _home_base = ((MemoryCatalog)catalog).find_home_base( _pid );
    }

    public ContainedBaseRef( final byte[] short_pid, final StorageHomeBase home )
    {
        _home_base = home;
        // The full pid is rebuilt from the short pid and the home's own pid, so the home must
        // already have its pid set.
        _pid = PIDFactory.short_pid_to_pid
            ( short_pid, ((PersistentObjectHome)_home_base).getPID() );
    }

    public org.omg.CosPersistentState.StorageObject deref()
    {
        return ((PersistentObjectHome)_home_base).deref( _pid );
    }

    public void destroy_object()
    {
        try {
            ((PersistentObjectHome)_home_base).remove_storage_type( _pid );
        }
        catch ( NotFoundException exc)
        {
            // no error
        }
    }

    public boolean object_exists()
    {
        return ((PersistentObjectHome)_home_base).is_stored( _pid );
    }

    public byte[] get_pid()
    {
        return _pid.value();
    }

    public byte[] get_short_pid()
    {
        return _pid.short_value();
    }

    public StorageHomeBase get_storage_home()
    {
        return _home_base;
    }

    public void setPersistentLinks( final StorageHomeBase home,
                                    final PID pid )
    {
        _home_base = home;
        _pid = pid;
    }

    public void update( final byte[] oid )
    {
        _pid = PIDFactory.pid_byte_to_pid( oid );
    }
}
