/*
 * Storage home for contained objects in the in-memory store. It keeps a list, guarded by
 * synchronized blocks, of every object it created (its incarnations). Each _create asks the
 * catalog for a new object, registers it and then sets its attributes. find_by_short_pid and deref
 * search that list, and remove_storage_type drops an entry and deletes it from the catalog.
 * setPersistentLinks must run before creation, storage checks or deletion, because all of them go
 * through the catalog and home pid it sets.
 */
package memory.org.briratec.ir.persistence;

import java.util.ArrayList;
import java.util.Iterator;

import org.omg.CosPersistentState.CatalogBase;
import org.omg.CosPersistentState.NotFound;
import org.omg.CosPersistentState.StorageObjectRef;
import org.omg.CosPersistentState.YieldRef;
import org.briratec.ir.persistence.ContainedHome;
import org.briratec.ir.persistence.ContainerRef;
import org.briratec.ir.persistence.RepositoryRef;
import org.briratec.pss.connector.PID;
import org.briratec.pss.connector.memory.MemoryCatalogBase;
import org.briratec.pss.connector.memory.PersistentObject;
import org.briratec.pss.connector.memory.PersistentObjectHome;

public class ContainedHomeBase
    extends org.omg.CORBA.LocalObject
    implements ContainedHome,
               PersistentObjectHome
{
    /**
     * Objects created by this home; every access locks on this list, and get_incarnations hands
     * out a snapshot array rather than the list itself.
     */
    private final ArrayList _incarnations = new ArrayList();

    private CatalogBase _catalog;

    /**
     * Pid of this home; the catalog pairs it with an object pid to locate stored entries, and
     * references expand short pids against it.
     */
    private PID _pid;

    /**
     * @exception NotFound if no incarnation has the given short pid
     */
    public Object find_by_short_pid( final byte [] short_pid )
        throws NotFound
    {
        synchronized(_incarnations)
        {
            // Linear scan comparing short pids: the first match wins, and reaching the end raises
            // NotFound while the lock is still held.
            for ( Iterator ii = _incarnations.iterator(); ii.hasNext(); ) {
                final PersistentObject obj = (PersistentObject)ii.next();
                if ( obj.getPID().is_same_short( short_pid ) )
                    return obj;
            }
            throw new NotFound();
        }
    }

    public CatalogBase get_catalog()
    {
        return _catalog;
    }

    public ContainedBase _create( final org.omg.CORBA.DefinitionKind def_kind_attr,
                                  final String id_attr,
                                  final String name_attr,
                                  final String version_attr,
                                  final String absolute_name_attr )
    {
        final ContainedBase obj =
            (ContainedBase)((MemoryCatalogBase)_catalog).create_object
                           ( this, "PSDL:briratec.org/ir/persistence/ContainedBase:1.0");
        // The new object is registered before its attributes are set, so find_by_short_pid can
        // already return it while those attributes are still unset.
        register_type_incarnation(obj);
        obj.def_kind( def_kind_attr );
        obj.id( id_attr );
        obj.name( name_attr );
        obj.version( version_attr );
        obj.absolute_name( absolute_name_attr );
        return obj;
    }

    public ContainedBase _create( final ContainerRef defined_in,
                                  final RepositoryRef containing_repository )
    {
        final ContainedBase obj =
            (ContainedBase)((MemoryCatalogBase)_catalog).create_object
                           ( this, "PSDL:briratec.org/ir/persistence/ContainedBase:1.0");
        register_type_incarnation(obj);
        obj.defined_in( defined_in );
        obj.containing_repository( containing_repository );
        return obj;
    }

    public ContainedBaseRef _create( final org.omg.CORBA.DefinitionKind def_kind_attr,
                                     final String id_attr,
                                     final String name_attr,
                                     final String version_attr,
                                     final String absolute_name_attr,
                                     final YieldRef yield_ref )
    {
        final ContainedBase obj =
            _create( def_kind_attr, id_attr, name_attr, version_attr, absolute_name_attr );
        // Returns a reference rather than the object; the full pid goes back through the catalog,
        // which resolves the home again.
        return new ContainedBaseRef( obj.get_pid(), _catalog );
    }

    public ContainedBaseRef _create( final ContainerRef defined_in,
                                     final RepositoryRef containing_repository,
                                     final YieldRef yield_ref )
    {
        final ContainedBase obj =
            _create( defined_in, containing_repository );
        return new ContainedBaseRef( obj.get_pid(), _catalog );
    }

    public Object[] get_incarnations()
    {
        synchronized(_incarnations)
        {
            return _incarnations.toArray();
        }
    }

    public void setPersistentLinks( final CatalogBase catalog,
                                    final PID pid )
    {
        _catalog = catalog;
        _pid = pid;
    }

    public StorageObjectRef create_reference( final byte[] pid )
    {
        return new ContainedBaseRef( pid, _catalog );
    }

    public PID getPID()
    {
        return _pid;
    }

    public void remove_storage_type( final PID pid )
        throws org.briratec.pss.connector.memory.NotFoundException
    {
        // The list entry is dropped before the catalog delete, so if the catalog throws
        // NotFoundException the object is already unlisted; the reference's destroy_object
        // swallows that exception.
        unregister_type_incarnation( pid );
        ((MemoryCatalogBase)_catalog).delete( _pid, pid );
    }

    public boolean is_stored( final PID pid )
    {
        return ((MemoryCatalogBase)_catalog).stored( _pid, pid );
    }

    public org.omg.CosPersistentState.StorageObject deref( final PID pid )
    {
        try
        {
            // Only the short part of the pid is matched, and only against objects created by this
            // home; a miss yields null instead of NotFound.
            return (org.omg.CosPersistentState.StorageObject)
                find_by_short_pid( pid.short_value() );
        }
        catch( org.omg.CosPersistentState.NotFound exc )
        {
            return null;
        }
    }

    private void register_type_incarnation( final Object type )
    {
        synchronized(_incarnations)
        {
            _incarnations.add( type );
        }
    }

    private void unregister_type_incarnation( final PID pid )
    {
        synchronized(_incarnations)
        {
            for ( Iterator ii = _incarnations.iterator(); ii.hasNext(); ) {
                final PersistentObject obj = (PersistentObject)ii.next();
                // Full-pid comparison here, unlike the short-pid lookup; every matching entry is
                // removed, and the list is then trimmed to its new size.
                if ( obj.getPID().is_same(pid) )
                    ii.remove();
            }
            _incarnations.trimToSize();
        }
    }
}
