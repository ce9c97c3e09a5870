package database.org.briratec.ir.persistence;

import java.util.ArrayList;
import java.util.Iterator;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.PERSIST_STORE;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CosPersistentState.CatalogBase;
import org.omg.CosPersistentState.CatalogBaseOperations;
import org.omg.CosPersistentState.NotFound;
import org.omg.CosPersistentState.StorageObject;
import org.omg.CosPersistentState.StorageObjectRef;
import org.omg.CosPersistentState.YieldRef;
import org.briratec.ir.persistence.AliasDefRef;
import org.briratec.ir.persistence.ConstantDefRef;
import org.briratec.ir.persistence.ContainedRef;
import org.briratec.ir.persistence.ContainerHome;
import org.briratec.ir.persistence.EnumDefRef;
import org.briratec.ir.persistence.ExceptionDefRef;
import org.briratec.ir.persistence.InterfaceDefRef;
import org.briratec.ir.persistence.ModuleDefRef;
import org.briratec.ir.persistence.NativeDefRef;
import org.briratec.ir.persistence.StructDefRef;
import org.briratec.ir.persistence.UnionDefRef;
import org.briratec.ir.persistence.ValueBoxDefRef;
import org.briratec.ir.persistence.ValueDefRef;
import org.briratec.pss.connector.PID;
import org.briratec.pss.connector.database.DatabaseCatalogBase;
import org.briratec.pss.connector.database.DatabaseUtil;
import org.briratec.pss.connector.database.PersistentObject;
import org.briratec.pss.connector.database.PersistentObjectHome;

/** 
 * The skeleton class for the storage home.
 *
 */
public class ContainerHomeBase
    extends org.omg.CORBA.LocalObject
    implements ContainerHome, PersistentObjectHome
{

    /**
     * The list of incarations for this type.
     */
    private final ArrayList _incarnations = new ArrayList();

    /**
     * The catalog.
     */
    private CatalogBase _catalog;

    /**
     * The persistent id for this storage home.
     */
    private PID _pid;

    /**
     * Dereferences the referenced object.
     * @param pid The 'short' representation of the PID which references the
     * object we are interested in.
     * @return the referenced object.
     * @exception NotFound The object is not found.
     */
    public Object find_by_short_pid(byte[] pid)
        throws NotFound
    {
        Object obj = null;

        // check if their already an incarnation for this object
        synchronized (_incarnations)
        {
            // Cached incarnations are searched first, so repeated lookups of one short PID share a
            // single in-memory object. The lock is held only for this scan.
            for (Iterator it = _incarnations.iterator(); it.hasNext(); /**/)
            {
                PersistentObject incarnation = (PersistentObject) it.next();

                if (incarnation.getPID().is_same_short(pid))
                    return incarnation;
            }
        }

        try
        {
            // On a cache miss the catalog builds the object for this PSDL type id. A store-level
            // NotFoundException becomes the CosPersistentState NotFound.
            obj = ((DatabaseCatalogBase)_catalog).incarnate(this, pid, "PSDL:briratec.org/ir/persistence/ContainerBase:1.0");
        }
        catch (org.briratec.pss.connector.database.NotFoundException ex)
        {
            throw new NotFound();
        }

        // Registering the new incarnation lets later lookups of the same PID hit the cache instead
        // of the catalog. If another thread registered one meanwhile, that one is returned.
        synchronized (_incarnations)
        {
            for (Iterator it = _incarnations.iterator(); it.hasNext(); /**/)
            {
                PersistentObject incarnation = (PersistentObject) it.next();

                if (incarnation.getPID().is_same_short(pid))
                    return incarnation;
            }
            register_type_incarnation(obj);
        }
        return obj;
    }

    /**
     * The catalog for which this storage home is a part.
     * @return The catalog.
     */
    public CatalogBase get_catalog()
    {
        return _catalog;
    }

    /**
     * Create a persistent object instance which is initialized with the given
     * set of data members.
     * @return The new object.
     */
    public ContainerBase _create(
        org.omg.CORBA.DefinitionKind def_kind,
        java.lang.String id,
        ContainedRef[] all,
        ModuleDefRef[] modules,
        ConstantDefRef[] constants,
        StructDefRef[] structs,
        UnionDefRef[] unions,
        EnumDefRef[] enums,
        AliasDefRef[] aliases,
        InterfaceDefRef[] interfaces,
        ValueDefRef[] values,
        ValueBoxDefRef[] value_boxes,
        ExceptionDefRef[] exceptions,
        NativeDefRef[] natives)
    {
        ContainerBase obj = (ContainerBase)
            ( (DatabaseCatalogBase)_catalog).create_object(this, "PSDL:briratec.org/ir/persistence/ContainerBase:1.0");

        // The object is registered before its members are assigned, so it is already in the cache
        // while the setters run.
        register_type_incarnation(obj);

        obj.def_kind(def_kind);
        obj.id(id);
        obj.all(all);
        obj.modules(modules);
        obj.constants(constants);
        obj.structs(structs);
        obj.unions(unions);
        obj.enums(enums);
        obj.aliases(aliases);
        obj.interfaces(interfaces);
        obj.values(values);
        obj.value_boxes(value_boxes);
        obj.exceptions(exceptions);
        obj.natives(natives);
        return obj;
    }

    /**
     * Creates an empty persistent object instance.
     * @return the new object.
     */
    public ContainerBase _create()
    {
        ContainerBase obj = (ContainerBase)
            ( (DatabaseCatalogBase)_catalog).create_object(this, "PSDL:briratec.org/ir/persistence/ContainerBase:1.0");

        register_type_incarnation(obj);

        return obj;
    }

    /**
     * Creates a persistent object for this home and stores it in the catalog.
     * @return A reference to the new object.
     */
    public ContainerBaseRef _create(
        org.omg.CORBA.DefinitionKind def_kind,
        java.lang.String id,
        ContainedRef[] all,
        ModuleDefRef[] modules,
        ConstantDefRef[] constants,
        StructDefRef[] structs,
        UnionDefRef[] unions,
        EnumDefRef[] enums,
        AliasDefRef[] aliases,
        InterfaceDefRef[] interfaces,
        ValueDefRef[] values,
        ValueBoxDefRef[] value_boxes,
        ExceptionDefRef[] exceptions,
        NativeDefRef[] natives,
        YieldRef yr)
    {
        ContainerBase obj = _create(def_kind, id, all, modules, constants,
            structs, unions, enums, aliases, interfaces, values, value_boxes,
            exceptions, natives);

        // The reference is built from the full PID through the catalog, which looks the home up
        // again instead of reusing this one.
        return new ContainerBaseRef(obj.get_pid(), _catalog);
    }

    /**
     * Creates an empty persistent object for this home and stores it in the 
     * catalog.
     * @param yr The yield reference.
     * @return A reference to the new object.
     */
    public ContainerBaseRef _create(YieldRef yr)
    {
        ContainerBase obj = _create();

        return new ContainerBaseRef(obj.get_pid(), _catalog);
    }

    /**
     * Set the persistent links, which are the persistent catalog and the home
     * id.
     * @param catalog The catalog fro this storage home.
     * @param pid The PID of this storage home.
     */
    public void setPersistentLinks(CatalogBase catalog, PID pid)
    {
        _catalog = catalog;
        _pid = pid;
    }

    /**
     * Get an empty storage object.
     * @return Get an empty storage object.
     */
    public StorageObject create_object()
    {
        return ( (DatabaseCatalogBase)_catalog).create_empty_object(this, "PSDL:briratec.org/ir/persistence/ContainerBase:1.0");
    }

    /**
     * Get a reference for the storage object, referenced by the PID.
     * @param pid The PID of the object to create a reference for.
     * @return Get an reference to a storage object.
     */
    public StorageObjectRef create_reference(byte[] pid)
    {
        return new ContainerBaseRef(pid, _catalog);
    }

    /**
     * Return the PID of the storage home.
     * @return the PID of the storage home.
     */
    public PID getPID()
    {
        return _pid;
    }

    /**
     * All field names that should get restored.
     */
    private static final String[] _home_members =
        new String[]
    {
        "def_kind",
        "id",
        "all",
        "modules",
        "constants",
        "structs",
        "unions",
        "enums",
        "aliases",
        "interfaces",
        "values",
        "value_boxes",
        "exceptions",
        "natives"
    };

    /**
     * Return all field names that should get restored.
     * @return the fields.
     */
    public String[] getHomeMembers()
    {
        // This returns the shared static array itself. Its length sets how many streams read and
        // flush exchange with the catalog.
        return _home_members;
    }

    /**
     * Remove the type from the storage.
     * @param pid The PID of the object to remove.
     */
    public void remove_storage_type(PID pid)
        throws org.briratec.pss.connector.database.NotFoundException
    {
        // The incarnation is dropped from the cache before the store removal, so it is gone even
        // when removal throws NotFoundException.
        unregister_type_incarnation(pid);

        ((DatabaseCatalogBase)_catalog).remove(_pid, pid);
    }

    /**
     * Tests the existence of the shared object in the storage.
     * @param pid The PID of the object to check.
     * @return true if the storage type was found, otherwise false.
     */
    public boolean is_stored(PID pid)
    {
        // The home's own PID comes first, so the store is searched within this home only.
        return ((DatabaseCatalogBase)_catalog).stored(_pid, pid);
    }

    /**
     * Refreshes the state of the object from storage.
     * @param storage_type The shared object.
     */
    public void refresh(PersistentObject storage_type)
    {
        try
        {
            // One input stream is requested per home member, for example 14 streams for the 14
            // names listed above.
            InputStream[] input = ((DatabaseCatalogBase)_catalog).read(_pid,
                storage_type.getPID(), _home_members.length);

            storage_type.read(input);
        }
        catch (org.briratec.pss.connector.database.NotFoundException ex)
        {
            // An object missing from the store is reported as PERSIST_STORE with minor code 1.
            throw new PERSIST_STORE(
                1,
                CompletionStatus.COMPLETED_NO);
        }
    }

    /**
     * Refresh all the type incarnations.
     */
    public void refreshAll()
    {
        // The lock is held for every refresh, so lookups and registrations wait until all
        // incarnations have been reread.
        synchronized (_incarnations)
        {
            for (Iterator it = _incarnations.iterator(); it.hasNext(); /**/)
            {
                refresh( (PersistentObject) it.next());
            }
        }
    }

    /**
     * Write all the state of an object to the storage.
     * @param storage_type The shared object.
     */
    public void flush(PersistentObject storage_type)
    {
        // Writing is refused with PERSIST_STORE minor code 6 when the catalog's access mode is
        // anything other than 1. Nothing is marshaled in that case.
        if ( ( (CatalogBaseOperations)_catalog).access_mode() != 1)
            throw new PERSIST_STORE(6, CompletionStatus.COMPLETED_NO);

        OutputStream[] output = DatabaseUtil.outputArray(_home_members.length);

        // The object fills every stream before the single catalog write, so a marshaling failure
        // writes nothing.
        storage_type.write(output);

        ( (DatabaseCatalogBase)_catalog).write(_pid,
            storage_type.getPID(), output);
    }

    /**
     * Get a shared object.
     * @param pid The PID of the object to check.
     * @return the shared object.
     */
    public StorageObject deref(PID pid)
    {
        try
        {
            // The lookup goes by the short PID form. A missing object yields null rather than an
            // exception, so callers of deref must handle null.
            return (StorageObject) find_by_short_pid(pid.short_value());
        }
        catch (NotFound ex)
        {
            return null;
        }
    }

    /**
     * Register an object.
     * @param type The <code>PersistentObject</code> to register.
     */
    private void register_type_incarnation(Object type)
    {
        synchronized (_incarnations)
        {
            // No duplicate check is made here. Unregistering removes every entry whose PID
            // matches.
            _incarnations.add(type);
        }
    }

    /**
     *  Unregister an object.
     * @param pid The PID of the object to unregister.
     */
    private void unregister_type_incarnation(PID pid)
    {
        synchronized (_incarnations)
        {
            for (Iterator it = _incarnations.iterator(); it.hasNext(); /**/)
            {
                PersistentObject obj = (PersistentObject) it.next();

                // The loop keeps going after a removal, so all entries with this PID are dropped.
                if (obj.getPID().is_same(pid))
                    it.remove();
            }

            // This shrinks the backing array after entries are removed.
            _incarnations.trimToSize();
        }
    }

}
