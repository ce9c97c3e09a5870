package database.org.briratec.ir.persistence;

import java.util.ArrayList;
import java.util.Iterator;

import org.omg.CORBA.Any;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.IDLType;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.PERSIST_STORE;
import org.omg.CORBA.RepositoryIdHelper;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CosPersistentState.CatalogBase;
import org.omg.CosPersistentState.CatalogBaseOperations;
import org.omg.CosPersistentState.NotFound;
import org.omg.CosPersistentState.StorageObject;
import org.omg.CosPersistentState.StorageObjectRef;
import org.omg.CosPersistentState.YieldRef;
import org.briratec.ir.persistence.ConstantDef;
import org.briratec.ir.persistence.ConstantDefHome;
import org.briratec.ir.persistence.ContainerRef;
import org.briratec.ir.persistence.IRObject;
import org.briratec.ir.persistence.IRObjectRef;
import org.briratec.ir.persistence.RepositoryRef;
import org.briratec.pss.connector.PID;
import org.briratec.pss.connector.database.DatabaseCatalogBase;
import org.briratec.pss.connector.database.KeyBag;
import org.briratec.pss.connector.database.NotFoundException;
import org.briratec.pss.connector.database.PersistentObject;
import org.briratec.pss.connector.database.PersistentObjectHome;

/**
 * Storage home for ConstantDefBase. It caches every incarnation it creates or loads, so a lookup
 * by pid returns the same Java object instead of a second copy. setPersistentLinks must run before
 * other operations, since nearly all of them use the catalog and this home's pid.
 */
public class ConstantDefHomeBase
    extends LocalObject
    implements ConstantDefHome, PersistentObjectHome
{
    // all incarnated objects, so that an object is incarnated only once.
    private final ArrayList _incarnations = new ArrayList();

    /**
     * if this home was registered, the catalog is needed to call the store.
     */
    private CatalogBase _catalog;

    /**
     * if this home was registered, the pid is stored for convenience.
     */
    private PID _pid;

    /**
     * Finds a ConstantDefBase StorageObject in this StorageHome
     * &lt;org/briratec/ir/persistence/ConstantDefHome&gt; using the specified
     * binary PID.
     */
    public Object find_by_short_pid( byte[] shortPid ) throws NotFound
    {
        //
        // check if the object is allready incarnated
        //
        synchronized (_incarnations)
        {
            // A cache hit by short pid returns the existing incarnation, so all holders share one
            // state.
            Iterator it = _incarnations.iterator();

            while (it.hasNext())
            {
                PersistentObject tmp = (PersistentObject) it.next();

                if (tmp.getPID().is_same_short(shortPid))
                {
                    return tmp;
                }
            }
        }

        Object result = null;

        try
        {
            // Only on a cache miss is the object loaded from the catalog, and it is then added to
            // the cache.
            result = ( (DatabaseCatalogBase) _catalog ).incarnate(this, shortPid, "PSDL:briratec.org/ir/persistence/ConstantDefBase:1.0");

        }
        catch (org.briratec.pss.connector.database.NotFoundException e)
        {
            // The connector's NotFoundException is turned into the PSS NotFound.
            throw new NotFound();
        }

        // If another thread registered this short pid meanwhile, its incarnation is returned
        // instead.
        synchronized (_incarnations)
        {
            Iterator it = _incarnations.iterator();

            while (it.hasNext())
            {
                PersistentObject tmp = (PersistentObject) it.next();

                if (tmp.getPID().is_same_short(shortPid))
                {
                    return tmp;
                }
            }
            register_type_incarnation(result);
        }

        return result;
    }

    /**
     * returns the catalog of this home.
     *
     * @return the calog of this home.
     */
    public CatalogBase get_catalog()
    {
        return _catalog;
    }

    /**
     * Returns a specialized class Object for ConstantDefBase
     * StorageObject &lt;org/briratec/ir/persistence/ConstantDefHome&gt;
     * initialized with the given members.
     *
     * @return a new instance for the storage type.
     */
    public ConstantDefBase _create( DefinitionKind def_kind, String id, String name, String version, String absolute_name, IDLType type_def, Any value )
    {
        ConstantDefBase incarnation = (ConstantDefBase) ( (DatabaseCatalogBase) _catalog ).create_object(this, "PSDL:briratec.org/ir/persistence/ConstantDefBase:1.0");
        // The object is registered before its members are set, so a lookup during setup finds this
        // same instance.
        register_type_incarnation(incarnation);
        // Each setter tries to flush, and a flush needs all seven mandatory members. So only the
        // last call, value(value), actually writes the object.
        incarnation.def_kind(def_kind);
        incarnation.id(id);
        incarnation.name(name);
        incarnation.version(version);
        incarnation.absolute_name(absolute_name);
        incarnation.type_def(type_def);
        incarnation.value(value);

        return incarnation;
    }

    /**
     * Returns a specialized class Object for ConstantDefBase
     * StorageObject &lt;org/briratec/ir/persistence/ConstantDefHome&gt;
     * initialized with the given references.
     *
     * @return a new instance for the storage type.
     */
    public ConstantDefBase _create( ContainerRef defined_in, RepositoryRef containing_repository )
    {
        ConstantDefBase incarnation = (ConstantDefBase) ( (DatabaseCatalogBase) _catalog ).create_object(this, "PSDL:briratec.org/ir/persistence/ConstantDefBase:1.0");
        register_type_incarnation(incarnation);
        // Only the two refs are set here. The mandatory members stay null, so nothing is written
        // until all of them are assigned later.
        incarnation.defined_in(defined_in);
        incarnation.containing_repository(containing_repository);

        return incarnation;
    }

    /**
     * Returns a specialized class Ref for ConstantDefBase &lt;org/briratec/ir/persistence/ConstantDefHome&gt;
     *
     * @return a ref to a new instance of the storage type.
     */
    public ConstantDefBaseRef _create( DefinitionKind def_kind, String id, String name, String version, String absolute_name, IDLType type_def, Any value, YieldRef YR )
    {
        ConstantDefBase incarnation = _create(def_kind, id, name, version, absolute_name, type_def, value);

        // The ref is built from the full pid, so the catalog resolves the home again.
        return new ConstantDefBaseRef(incarnation.get_pid(), _catalog);
    }

    /**
     * Returns a specialized class Ref for ConstantDefBase &lt;org/briratec/ir/persistence/ConstantDefHome&gt;
     *
     * @return a ref to a new instance of the storage type.
     */
    public ConstantDefBaseRef _create( ContainerRef defined_in, RepositoryRef containing_repository, YieldRef YR )
    {
        ConstantDefBase incarnation = _create(defined_in, containing_repository);

        return new ConstantDefBaseRef(incarnation.get_pid(), _catalog);
    }

    /**
     * Returns a specialized class Object for ConstantDefBase
     * StorageObject &lt;org/briratec/ir/persistence/ConstantDefHome&gt;
     * initialized with the given members.
     *
     * @return a new instance for the storage type.
     */
    public ConstantDef create( DefinitionKind def_kind, String id, String name, String version, IDLType type_def, Any value )
    {
        // absolute_name is not set here, so none of these setters flushes. The object stays
        // unwritten until absolute_name is assigned.
        ConstantDefBase incarnation = (ConstantDefBase) ( (DatabaseCatalogBase) _catalog ).create_object(this, "PSDL:briratec.org/ir/persistence/ConstantDefBase:1.0");
        register_type_incarnation(incarnation);
        incarnation.def_kind(def_kind);
        incarnation.id(id);
        incarnation.name(name);
        incarnation.version(version);
        incarnation.type_def(type_def);
        incarnation.value(value);

        return incarnation;
    }

    /**
     * Finds the instance of the object with the given id.
     *
     * @param id the key by which to find the object.
     */
    public IRObject find_by_id( String id ) throws NotFound
    {
        // Single-key query on the "id" member, with the key encoded as a RepositoryId.
        KeyBag[] query = org.briratec.pss.connector.database.DatabaseUtil.keys(1);
        query[0].name = "id";
        RepositoryIdHelper.write(query[0].value, id);

        PID pid = null;

        try
        {
            pid = ( (DatabaseCatalogBase) _catalog ).find(_pid, query);

            // Going through find_by_short_pid returns the cached incarnation when one exists.
            return (IRObject) find_by_short_pid(pid.short_value());
        }
        catch (NotFoundException ex)
        {
            throw new NotFound();
        }

    }

    /**
     * Finds the ref to the object with the given id.
     *
     * @param id the key by which to find the object.
     * @return the ref, or <code>null</code> if not found.
     */
    public IRObjectRef find_ref_by_id( String id )
    {
        KeyBag[] query = org.briratec.pss.connector.database.DatabaseUtil.keys(1);
        query[0].name = "id";
        RepositoryIdHelper.write(query[0].value, id);

        PID pid = null;

        try
        {
            pid = ( (DatabaseCatalogBase) _catalog ).find(_pid, query);

            // Builds the ref from the short pid and this home without incarnating the object.
            return new ConstantDefBaseRef(pid.short_value(), this);
        }
        catch (NotFoundException ex)
        {
            // Unlike find_by_id, a miss here gives null instead of NotFound.
            return null;
        }

    }

    /**
     * Sets the path to the StorageHome.
     *
     * @param catalog the catalog base, which knows the homes.
     * @param pid the pid of the incarnated home within the catalog.
     */
    public void setPersistentLinks( CatalogBase catalog, PID pid )
    {
        _catalog = catalog;
        _pid = pid;
    }

    /**
     * The easy way to create an uninitialized ConstantDefBase.
     *
     * @return the StorageObject.
     */
    public StorageObject create_object()
    {
        return ( (DatabaseCatalogBase) _catalog ).create_empty_object(this, "PSDL:briratec.org/ir/persistence/ConstantDefBase:1.0");
    }

    /**
     * The easy way to create a reference for a StorageObject.
     *
     * @param pid the persistent identifier for the StorageObject.
     * @return the StorageObjectRef which may be later used to deref.
     */
    public StorageObjectRef create_reference( byte[] pid )
    {
        return new ConstantDefBaseRef(pid, _catalog);
    }

    /**
     * the PID of this type.
     *
     * @return the PID of this type.
     */
    public PID getPID()
    {
        return _pid;
    }

    // the names of the members of the storage home.
    private final static String[] _home_members = new String[]
    {
    "def_kind",
    "id",
    "name",
    "version",
    "defined_in",
    "absolute_name",
    "containing_repository",
    "type_def",
    "value"
    };

    /**
     * get the member of the storage.
     *
     * @return the list of member names.
     */
    public String[] getHomeMembers()
    {
        // The order of these names fixes the stream indexes used by the storage object's write and
        // read. The array length sizes the stream arrays.
        return _home_members;
    }

    /**
     * removes a incarnated non-distributed storage object from the database.
     * @param pid the pid of the object to remove.
     * @exception org.briratec.pss.connector.database.NotFoundException if the object does not exists.
     */
    public void remove_storage_type( PID pid )
        throws org.briratec.pss.connector.database.NotFoundException
    {
        // The cached incarnation is dropped first, even if the catalog then throws
        // NotFoundException.
        unregister_type_incarnation(pid);

        ( (DatabaseCatalogBase) _catalog ).remove(_pid, pid);
    }

    /**
     * checks is a incarnated non-distributed storage object exists in the database.
     *
     * @param pid the pid of the object to check.
     */
    public boolean is_stored( PID pid )
    {
        return ( (DatabaseCatalogBase) _catalog ).stored(_pid, pid);
    }

    /**
     * reread the state from the database.
     * @param storage_type the type that should be refreshed.
     */
    public void refresh( PersistentObject storage_type )
    {
        try
        {
            // One input stream per home member, matching the indexes the object reads.
            InputStream[] ins = ( (DatabaseCatalogBase) _catalog ).read(_pid, storage_type.getPID(),
                    _home_members.length);
            storage_type.read(ins);
        }
        catch (NotFoundException ex)
        {
            // A missing object becomes PERSIST_STORE with completion status NO.
            throw new PERSIST_STORE(1, CompletionStatus.COMPLETED_NO);
        }
    }

    /**
     * reread the state from the database for all incarnated types.
     */
    public void refreshAll()
    {
        // The lock is held for all refreshes. One missing object aborts the loop with
        // PERSIST_STORE, and later incarnations are not refreshed.
        synchronized (_incarnations)
        {
            Iterator it = _incarnations.iterator();

            while (it.hasNext())
            {
                refresh( (PersistentObject) it.next());
            }
        }
    }

    /**
     * flush the current state to the database.
     * @param storage_type the type that should be flushed.
     */
    public void flush( PersistentObject storage_type )
    {
        // only a read-write catalog (access mode 1) may be written
        if (((CatalogBaseOperations) _catalog).access_mode() != 1)
        {
            throw new PERSIST_STORE(6, CompletionStatus.COMPLETED_NO);
        }

        // One output stream per member. The object fills them and the catalog writes them all in
        // one call.
        OutputStream[] outs = org.briratec.pss.connector.database.DatabaseUtil.outputArray(_home_members.length);
        storage_type.write(outs);
        ( (DatabaseCatalogBase) _catalog ).write(_pid, storage_type.getPID(), outs);
    }

    /**
     * dereferences a short pid reference.
     *
     * @param pid the persistent id for the StorageObject.
     * @return the StorageObject or <code>null</code> if not exists.
     */
    public StorageObject deref( PID pid )
    {
        try
        {
            return (StorageObject) find_by_short_pid(pid.short_value());
        }
        catch (NotFound ex)
        {
            return null;
        }
    }

    /**
     * add the incarnated type to the list of incarnated types.
     *
     * @param incarnation the type that has been incarnated.
     */
    private void register_type_incarnation( Object incarnation )
    {
        synchronized (_incarnations)
        {
            _incarnations.add(incarnation);
        }
    }

    /**
     * remove the incarnated type from the list of incarnated types.
     *
     * @param pid the pid of the type that has been incarnated.
     */
    private void unregister_type_incarnation( PID pid )
    {
        synchronized (_incarnations)
        {
            Iterator it = _incarnations.iterator();

            while (it.hasNext())
            {
                PersistentObject tmp = (PersistentObject) it.next();

                // Every cached entry with this full pid is removed, not only the first. trimToSize
                // then shrinks the list's capacity.
                if (tmp.getPID().is_same(pid))
                {
                    it.remove();
                }
            }
            _incarnations.trimToSize();
        }
    }

}
