/*
 * Reference to a container object in the in-memory store that holds only a pid and the storage
 * home and forwards deref, existence checks and deletion to that home, which must be a
 * PersistentObjectHome. It is built from a full pid resolved through the memory catalog, or from a
 * short pid plus the home, or empty and completed by setPersistentLinks.
 */
package memory.org.briratec.ir.persistence;

import org.omg.CosPersistentState.CatalogBase;
import org.omg.CosPersistentState.StorageHomeBase;
import org.briratec.ir.persistence.ContainerRef;
import org.briratec.pss.connector.PID;
import org.briratec.pss.connector.memory.MemoryCatalog;
import org.briratec.pss.connector.memory.NotFoundException;
import org.briratec.pss.connector.memory.PIDFactory;
import org.briratec.pss.connector.memory.PersistentObjectHome;
import org.briratec.pss.connector.memory.PersistentRef;

public class ContainerBaseRef
    implements ContainerRef,
               PersistentRef
{
    private PID _pid;

    private StorageHomeBase _home_base;

    public ContainerBaseRef()
    {
    }

    public ContainerBaseRef( final byte[] pid, final CatalogBase catalog )
    {
        _pid = PIDFactory.pid_byte_to_pid( pid );
        _home_base = ((MemoryCatalog)catalog).find_home_base( _pid );
    }

    public ContainerBaseRef( final byte[] short_pid, final StorageHomeBase home )
    {
        _home_base = home;
        _pid = PIDFactory.short_pid_to_pid
            ( short_pid, ((PersistentObjectHome)_home_base).getPID() );
    }

    public org.omg.CosPersistentState.StorageObject deref()
    {
        // Yields null when the home has no incarnation matching the short part of this pid.
        return ((PersistentObjectHome)_home_base).deref( _pid );
    }

    public void destroy_object()
    {
        // A NotFoundException means the home no longer has the object; it is ignored, so deleting
        // twice ends quietly.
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
        // Replaces only the pid; the home is kept, so later calls still go to the previously
        // linked home.
        _pid = PIDFactory.pid_byte_to_pid( oid );
    }
}
