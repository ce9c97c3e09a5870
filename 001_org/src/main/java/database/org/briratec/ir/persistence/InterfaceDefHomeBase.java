/*
 * Manages persistent InterfaceDefBase storage objects held in a database catalog. It keeps an
 * in-memory list of incarnated objects, so a lookup by short PID returns the instance already in
 * memory; on a miss it incarnates one through the catalog and registers it. Creation methods ask
 * the catalog for a new object, register it, then set its state members; the Ref variants wrap the
 * new object's PID in an InterfaceDefBaseRef. setPersistentLinks must run before other calls,
 * since most methods cast and use _catalog and _pid. refresh and flush move an object's state to
 * and from the catalog as one stream per entry of _home_members.
 */
package database.org.briratec.ir.persistence;

import java.util.Iterator;

import org.briratec.pss.connector.PID;
import org.briratec.pss.connector.database.PersistentObject;

/**
 * This is base class for home implementations
 * and provides the needed infrastructure.
 *
 */

public class InterfaceDefHomeBase
    extends org.omg.CORBA.LocalObject
    implements org.briratec.ir.persistence.InterfaceDefHome, org.briratec.pss.connector.database.PersistentObjectHome
{
    //
    //    fields
    //
    /**
     * This is the collection of already incarnated instances
     * that are managed by this home object
     */
    private final java.util.ArrayList _incarnations = new java.util.ArrayList();
    /**
     * This is the attribute for the catalog this home is registered
     * at.
     */
    private org.omg.CosPersistentState.CatalogBase _catalog;
    /**
     * This contains the type PID for this home.
     */
    private PID _pid;

    /**
     * Returns the cached incarnation whose PID matches short_pid; otherwise the catalog incarnates
     * one with the InterfaceDefBase type id, which is then registered. Throws NotFound when the
     * catalog holds no such object.
     */
    public java.lang.Object find_by_short_pid(byte[] short_pid)
        throws org.omg.CosPersistentState.NotFound
    {
        Object res = null;
        // Only the cache scans are under the lock. The catalog call below runs after the lock is
        // released.
        synchronized( _incarnations )
        {
            Iterator it = _incarnations.iterator();
            while (it.hasNext())
            {
                PersistentObject obj = (PersistentObject)it.next();
                // Compares only the short form of the PID; the scan is linear, so its cost grows
                // with the number of incarnations.
                if (obj.getPID().is_same_short(short_pid))
                    return obj;
            }
        }
        try
        {
            // The catalog is given this home and the type id, so the incarnated object is built as
            // an InterfaceDefBase belonging to this home.
            res = ((org.briratec.pss.connector.database.DatabaseCatalogBase)_catalog).incarnate(
                this, short_pid, "PSDL:briratec.org/ir/persistence/InterfaceDefBase:1.0");
        }
        catch (org.briratec.pss.connector.database.NotFoundException ex)
        {
            // The connector's exception becomes the CosPersistentState NotFound, without the
            // original exception's detail.
            throw new org.omg.CosPersistentState.NotFound();
        }
        // If another thread registered this short pid meanwhile, that object is returned instead.
        synchronized( _incarnations )
        {
            Iterator it = _incarnations.iterator();
            while (it.hasNext())
            {
                PersistentObject obj = (PersistentObject)it.next();
                if (obj.getPID().is_same_short(short_pid))
                    return obj;
            }
            // The second scan and the registration share one lock, so two threads cannot both add
            // an object for the same short pid; a thread that loses the race returns the other
            // thread's object and drops its own incarnation.
            register_type_incarnation(res);
        }
        return res;
    }

    public org.omg.CosPersistentState.CatalogBase get_catalog()
    {
        return _catalog;
    }

    /**
     * Sets 22 of the 24 home members; defined_in and containing_repository are set only by the
     * two-argument overload.
     */
    public InterfaceDefBase _create(org.omg.CORBA.DefinitionKind def_kind, java.lang.String id, org.briratec.ir.persistence.ContainedRef[] all, org.briratec.ir.persistence.ModuleDefRef[] modules, org.briratec.ir.persistence.ConstantDefRef[] constants, org.briratec.ir.persistence.StructDefRef[] structs, org.briratec.ir.persistence.UnionDefRef[] unions, org.briratec.ir.persistence.EnumDefRef[] enums, org.briratec.ir.persistence.AliasDefRef[] aliases, org.briratec.ir.persistence.InterfaceDefRef[] interfaces, org.briratec.ir.persistence.ValueDefRef[] values, org.briratec.ir.persistence.ValueBoxDefRef[] value_boxes, org.briratec.ir.persistence.ExceptionDefRef[] exceptions, org.briratec.ir.persistence.NativeDefRef[] natives, java.lang.String name, java.lang.String version, java.lang.String absolute_name, org.omg.CORBA.TypeCode type, org.briratec.ir.persistence.InterfaceDefRef[] base_interfaces, org.briratec.ir.persistence.OperationDefRef[] operations, org.briratec.ir.persistence.AttributeDefRef[] attributes, short interface_type)
    {
        InterfaceDefBase obj = (InterfaceDefBase)((org.briratec.pss.connector.database.DatabaseCatalogBase)_catalog).create_object(this, "PSDL:briratec.org/ir/persistence/InterfaceDefBase:1.0");
        // Registered before its members are set, so later lookups by its short pid return this
        // instance rather than a new incarnation.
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
        obj.name(name);
        obj.version(version);
        obj.absolute_name(absolute_name);
        obj.type(type);
        obj.base_interfaces(base_interfaces);
        obj.operations(operations);
        obj.attributes(attributes);
        obj.interface_type(interface_type);
        return obj;
    }

    /**
     * Sets only defined_in and containing_repository; every other member keeps the value
     * create_object gave it.
     */
    public InterfaceDefBase _create(org.briratec.ir.persistence.ContainerRef defined_in, org.briratec.ir.persistence.RepositoryRef containing_repository)
    {
        InterfaceDefBase obj = (InterfaceDefBase)((org.briratec.pss.connector.database.DatabaseCatalogBase)_catalog).create_object(this, "PSDL:briratec.org/ir/persistence/InterfaceDefBase:1.0");
        register_type_incarnation(obj);
        obj.defined_in(defined_in);
        obj.containing_repository(containing_repository);
        return obj;
    }

    public InterfaceDefBaseRef _create(org.omg.CORBA.DefinitionKind def_kind, java.lang.String id, org.briratec.ir.persistence.ContainedRef[] all, org.briratec.ir.persistence.ModuleDefRef[] modules, org.briratec.ir.persistence.ConstantDefRef[] constants, org.briratec.ir.persistence.StructDefRef[] structs, org.briratec.ir.persistence.UnionDefRef[] unions, org.briratec.ir.persistence.EnumDefRef[] enums, org.briratec.ir.persistence.AliasDefRef[] aliases, org.briratec.ir.persistence.InterfaceDefRef[] interfaces, org.briratec.ir.persistence.ValueDefRef[] values, org.briratec.ir.persistence.ValueBoxDefRef[] value_boxes, org.briratec.ir.persistence.ExceptionDefRef[] exceptions, org.briratec.ir.persistence.NativeDefRef[] natives, java.lang.String name, java.lang.String version, java.lang.String absolute_name, org.omg.CORBA.TypeCode type, org.briratec.ir.persistence.InterfaceDefRef[] base_interfaces, org.briratec.ir.persistence.OperationDefRef[] operations, org.briratec.ir.persistence.AttributeDefRef[] attributes, short interface_type, org.omg.CosPersistentState.YieldRef yr)
    {
        // Delegates to the full overload, which also registers the object, then returns a
        // reference built from its PID and the catalog.
        InterfaceDefBase obj = _create(def_kind, id, all, modules, constants, structs, unions, enums, aliases, interfaces, values, value_boxes, exceptions, natives, name, version, absolute_name, type, base_interfaces, operations, attributes, interface_type);
        return new InterfaceDefBaseRef(obj.get_pid(), _catalog);
    }

public InterfaceDefBaseRef _create(org.briratec.ir.persistence.ContainerRef defined_in, org.briratec.ir.persistence.RepositoryRef containing_repository, org.omg.CosPersistentState.YieldRef yr)
    {
        InterfaceDefBase obj = _create(defined_in, containing_repository);
        return new InterfaceDefBaseRef(obj.get_pid(), _catalog);
    }

    /**
     * Sets seven members; the rest keep whatever create_object gave them.
     */
    public org.briratec.ir.persistence.InterfaceDef create(org.omg.CORBA.DefinitionKind def_kind, java.lang.String id, java.lang.String name, java.lang.String version, org.omg.CORBA.TypeCode type, org.briratec.ir.persistence.InterfaceDefRef[] base_interfaces, short interface_type)
    {
        InterfaceDefBase obj = (InterfaceDefBase)((org.briratec.pss.connector.database.DatabaseCatalogBase)_catalog).create_object(this, "PSDL:briratec.org/ir/persistence/InterfaceDefBase:1.0");
        register_type_incarnation(obj);
        obj.def_kind(def_kind);
        obj.id(id);
        obj.name(name);
        obj.version(version);
        obj.type(type);
        obj.base_interfaces(base_interfaces);
        obj.interface_type(interface_type);
        return obj;
    }

    /**
     * Builds one key bag named id, writes the id in repository-id form, asks the catalog for the
     * PID under this home's type PID, then resolves it through find_by_short_pid so a cached
     * instance is reused.
     */
    public org.briratec.ir.persistence.IRObject find_by_id(java.lang.String id)
        throws org.omg.CosPersistentState.NotFound
    {
        org.briratec.pss.connector.database.KeyBag[] keys =
            org.briratec.pss.connector.database.DatabaseUtil.keys(1);
        keys[0].name = "id";
        org.omg.CORBA.RepositoryIdHelper.write(keys[0].value, id);

        try
        {
            org.briratec.pss.connector.PID pid = null;

            pid = ((org.briratec.pss.connector.database.DatabaseCatalogBase)
                _catalog).find(_pid, keys);
            // If the key is found but incarnation fails, the NotFound from find_by_short_pid
            // propagates to the caller.
            return (org.briratec.ir.persistence.IRObject) find_by_short_pid(pid.short_value());
        }
        catch (org.briratec.pss.connector.database.NotFoundException ex)
        {
            throw new org.omg.CosPersistentState.NotFound();
        }
    }

    /**
     * Same key lookup as find_by_id, but returns a reference without incarnating the object, and
     * returns null instead of throwing when the id is absent.
     */
    public org.briratec.ir.persistence.IRObjectRef find_ref_by_id(java.lang.String id)
    {
        org.briratec.pss.connector.database.KeyBag[] keys =
            org.briratec.pss.connector.database.DatabaseUtil.keys(1);
        keys[0].name = "id";
        org.omg.CORBA.RepositoryIdHelper.write(keys[0].value, id);

        try
        {
            org.briratec.pss.connector.PID pid = null;
            pid = ((org.briratec.pss.connector.database.DatabaseCatalogBase)
                _catalog).find(_pid, keys);
            // Built with this home rather than the catalog, unlike the references returned by the
            // _create overloads.
            return new InterfaceDefBaseRef(
                pid.short_value(), this);
        }
        catch (org.briratec.pss.connector.database.NotFoundException ex)
        {
            return null;
        }
    }

    /**
     * Stores the catalog and this home's type PID; the other methods read both fields without a
     * null check.
     */
    public void setPersistentLinks(org.omg.CosPersistentState.CatalogBase catalog, PID pid)
    {
        this._catalog = catalog;
        this._pid = pid;
    }

    /**
     * The empty object is not added to _incarnations, unlike the objects built by _create and
     * create.
     */
    public org.omg.CosPersistentState.StorageObject create_object()
    {
        return ((org.briratec.pss.connector.database.DatabaseCatalogBase)_catalog).create_empty_object(
            this, "PSDL:briratec.org/ir/persistence/InterfaceDefBase:1.0");
    }

    /**
     * Wraps the raw pid bytes without asking the catalog whether the object exists.
     */
    public org.omg.CosPersistentState.StorageObjectRef create_reference(byte[] pid)
    {
        return new InterfaceDefBaseRef(pid, _catalog);
    }

    public org.briratec.pss.connector.PID getPID()
    {
        return _pid;
    }

    /**
     * The array has 24 members. Its length sizes the stream arrays in refresh and flush, so adding
     * or removing a member changes how many streams are exchanged with the catalog.
     */
    private final static String[] _home_members = {
       "def_kind" ,
       "id" ,
       "all" ,
       "modules" ,
       "constants" ,
       "structs" ,
       "unions" ,
       "enums" ,
       "aliases" ,
       "interfaces" ,
       "values" ,
       "value_boxes" ,
       "exceptions" ,
       "natives" ,
       "name" ,
       "version" ,
       "defined_in" ,
       "absolute_name" ,
       "containing_repository" ,
       "type" ,
       "base_interfaces" ,
       "operations" ,
       "attributes" ,
       "interface_type" };

    /**
     * Returns the static array itself, not a copy.
     */
    public java.lang.String[] getHomeMembers()
    {
        return _home_members;
    }

    public void remove_storage_type(PID pid)
        throws org.briratec.pss.connector.database.NotFoundException
    {
        // The cache entry is dropped before the catalog removal, so if removal throws NotFound the
        // incarnation is already gone from the list.
        unregister_type_incarnation(pid);
        ((org.briratec.pss.connector.database.DatabaseCatalogBase) this._catalog).remove(
            _pid, pid);
    }

    public boolean is_stored(PID pid)
    {
        // Delegates to the catalog, scoped by this home's type PID.
        return ((org.briratec.pss.connector.database.DatabaseCatalogBase) this._catalog).stored(
            _pid, pid);
    }

    public void refresh(org.briratec.pss.connector.database.PersistentObject storage_type)
    {
        try
        {
            // Reads one input stream per home member for the object's PID under this home's type
            // PID; the object then decodes its state from them.
            org.omg.CORBA.portable.InputStream[] input =
                ((org.briratec.pss.connector.database.DatabaseCatalogBase) this._catalog).read(
                    _pid, storage_type.getPID(), _home_members.length);
            storage_type.read(input);
        }
        catch (org.briratec.pss.connector.database.NotFoundException ex)
        {
            // A missing object becomes PERSIST_STORE with minor code 1 and COMPLETED_NO.
            throw new org.omg.CORBA.PERSIST_STORE(
                1,
                org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        }
    }

    public void refreshAll()
    {
        // The lock is held across every catalog read, so lookups and registrations wait until all
        // refreshes finish; a PERSIST_STORE from one object stops the remaining refreshes.
        synchronized( _incarnations )
        {
            Iterator it = _incarnations.iterator();
            while (it.hasNext())
                refresh((org.briratec.pss.connector.database.PersistentObject)it.next());
        }
    }

    /**
     * Writes the object's state as one stream per home member, stored under this home's type PID
     * and the object's PID.
     */
    public void flush(org.briratec.pss.connector.database.PersistentObject storage_type)
    {
        // only a read/write catalog may be written
        if (((org.omg.CosPersistentState.CatalogBaseOperations) this._catalog).access_mode() !=
            1)
        {
            // Any access mode other than 1 gives PERSIST_STORE with minor code 6, and nothing is
            // written.
            throw new org.omg.CORBA.PERSIST_STORE(
                6,
                org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        }
        // Fresh output streams are created, one per entry of _home_members; the object fills them
        // before the catalog stores them.
        org.omg.CORBA.portable.OutputStream[] output =
            org.briratec.pss.connector.database.DatabaseUtil.outputArray(_home_members.length);
        storage_type.write(output);
        ((org.briratec.pss.connector.database.DatabaseCatalogBase) this._catalog).write(
            _pid, storage_type.getPID(), output);
    }

    /**
     * Resolves through the incarnation cache; an object the catalog does not hold yields null
     * instead of an exception.
     */
    public org.omg.CosPersistentState.StorageObject deref(PID pid)
    {
        try
        {
            return (org.omg.CosPersistentState.StorageObject)
                find_by_short_pid(pid.short_value());
        }
        catch (org.omg.CosPersistentState.NotFound ex)
        {
            return null;
        }
    }

    /**
     * Adds without a duplicate check; find_by_short_pid does its own scan under the same lock
     * before calling this.
     */
    private void register_type_incarnation(Object type)
    {
        synchronized( _incarnations )
        {
            _incarnations.add(type);
        }
    }

    /**
     * Matches on the full PID with is_same rather than the short form, and removes every matching
     * entry, not just the first.
     */
    private void unregister_type_incarnation(PID pid)
    {
        synchronized( _incarnations )
        {
            PersistentObject obj;
            Iterator it = _incarnations.iterator();
            while (it.hasNext())
            {
                obj = (PersistentObject)it.next();
                if (obj.getPID().is_same(pid))
                    it.remove();
            }
            // Shrinks the list's capacity after removals so it does not keep the space it had at
            // its largest.
            _incarnations.trimToSize();
        }
    }

}
