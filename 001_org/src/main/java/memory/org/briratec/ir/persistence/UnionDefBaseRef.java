/*
 * A reference to a stored union definition, made of a pid and the home that owns it, which
 * delegates every storage operation to that home. Built from a full pid and a catalog, it asks the
 * catalog for the owning home. Built from a short pid and a home, it rebuilds the full pid using
 * the home's pid.
 */
package memory.org.briratec.ir.persistence;

import org.omg.CosPersistentState.CatalogBase;
import org.omg.CosPersistentState.StorageHomeBase;
import org.omg.CosPersistentState.StorageObject;
import org.briratec.ir.persistence.UnionDefRef;
import org.briratec.pss.connector.PID;
import org.briratec.pss.connector.memory.MemoryCatalog;
import org.briratec.pss.connector.memory.NotFoundException;
import org.briratec.pss.connector.memory.PIDFactory;
import org.briratec.pss.connector.memory.PersistentObjectHome;
import org.briratec.pss.connector.memory.PersistentRef;

public class UnionDefBaseRef implements UnionDefRef, PersistentRef
{

    public UnionDefBaseRef(){
    }

    public UnionDefBaseRef( byte[] pid, CatalogBase catalog  ){
        _pid = PIDFactory.pid_byte_to_pid(pid);
        _home_base = ((MemoryCatalog)catalog).find_home_base(_pid);
    }

    // Builds the full pid from a short pid and the home's pid
    public UnionDefBaseRef( byte[] pid, StorageHomeBase home ){
        _home_base = home;
        _pid = PIDFactory.short_pid_to_pid(pid,((PersistentObjectHome)_home_base).getPID() );
    }


    public StorageObject deref(){
        return ( (PersistentObjectHome)_home_base).deref(_pid);
    }

    /**
     * A missing entry is ignored, so destroying twice returns quietly.
     */
    public void destroy_object(){
        try
        {
            ( (PersistentObjectHome)_home_base).remove_storage_type( _pid );
        }
        catch( NotFoundException _ex )
        {
        }
    }

    public boolean object_exists(){
        return ( (PersistentObjectHome)_home_base).is_stored(_pid);
    }

    public byte[] get_pid(){
        return _pid.value();
    }

    public byte[] get_short_pid(){
        return _pid.short_value();
    }

    public StorageHomeBase get_storage_home(){
        return _home_base;
    }

    private PID _pid;
    private StorageHomeBase _home_base;

    public void setPersistentLinks( StorageHomeBase home_base,
                                 PID pid )
    {
        _home_base = home_base;
        _pid = pid;
    }

    /**
     * Replaces only the pid and keeps the same home. This is why the defined_in and
     * containing_repository setters in UnionDefBase call update only when the homes are identical.
     */
    public void update( byte[] pid ){
        _pid = PIDFactory.pid_byte_to_pid(pid);
    }

}
