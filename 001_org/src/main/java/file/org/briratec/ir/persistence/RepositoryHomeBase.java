/*
 * Serves as the file-backed home for repository storage objects: it creates them through the
 * catalog, finds them by short PID, by id or by name, and reads or writes their stored state.
 * setPersistentLinks must run first, because most methods use the catalog and home PID it stores,
 * and calling a method on the still-null catalog throws NullPointerException. In-memory instances
 * sit in a shared list guarded by its own lock. find_by_short_pid consults that list before
 * incarnating from the catalog, the creation methods add to it, refreshAll rereads every instance
 * in it, and remove_storage_type drops entries from it. The id and name searches scan each stored
 * record of this home in sequence, decoding its fields in stored order and comparing one of them.
 */
package file.org.briratec.ir.persistence;

import java.util.ArrayList;
import java.util.Iterator;

import org.omg.CORBA.LocalObject;
import org.omg.CosPersistentState.CatalogBase;
import org.briratec.ir.persistence.RepositoryHome;
import org.briratec.pss.connector.PID;
import org.briratec.pss.connector.PersistenceException;
import org.briratec.pss.connector.file.FileCatalogBase;
import org.briratec.pss.connector.file.FileKeyBag;
import org.briratec.pss.connector.file.FileUtil;
import org.briratec.pss.connector.file.NotFoundException;
import org.briratec.pss.connector.file.PersistentObject;
import org.briratec.pss.connector.file.PersistentObjectHome;

/**
 * Implementation for RepositoryHome objects.
 */
public class RepositoryHomeBase
    extends LocalObject
    implements RepositoryHome, PersistentObjectHome
{
    //------------------------------------------------------------------------
    // Member variables of class RepositoryHomeBase.
    //------------------------------------------------------------------------

    private final ArrayList _incarnations = new ArrayList();
    /**
     * Catalog that every lookup, creation, read and write goes through. It is cast to
     * FileCatalogBase at each use, so a catalog of another class throws ClassCastException there.
     * It stays null until setPersistentLinks assigns it.
     */
    private CatalogBase _catalog;
    /**
     * PID of this home. It is passed as the first argument to the catalog's sequential access,
     * delete, stored and entry calls, each time alongside the PID of the individual object when
     * one is involved.
     */
    private PID _pid;

    //------------------------------------------------------------------------
    // Public methods based on class RepositoryHomeBase.
    //------------------------------------------------------------------------

    /**
     * Implementation of the common method find_by_short_pid.
     */
    public java.lang.Object find_by_short_pid(byte[] short_pid)
        throws org.omg.CosPersistentState.NotFound
    {
        // First check under the lock: a cached instance whose PID matches the short PID is
        // returned without any catalog work. List elements are cast to PersistentObject, so the
        // list must hold only such objects or the cast throws ClassCastException.
        synchronized (_incarnations)
        {
            for (Iterator iter = _incarnations.iterator(); iter.hasNext();)
            {
                PersistentObject obj = (PersistentObject)iter.next();
                // The short form of the PID is compared, the same form the finder methods pass on
                // from each record's short_pid.
                if (obj.getPID().is_same_short(short_pid))
                    return obj;
            }
        }
        // The lock is released before incarnation, so catalog work does not block other cache
        // users. The second check further down covers the gap this opens.
        Object obj = null;
        try
        {
            // Incarnation asks the catalog for the stored state under this short PID with the
            // repository storage-type id. Every creation path in this class uses that same id
            // string. A missing entry surfaces as NotFoundException.
            obj = ((FileCatalogBase)_catalog)
                .incarnate(this, short_pid, "PSDL:briratec.org/ir/persistence/RepositoryBase:1.0");
        }
        catch (NotFoundException ex)
        {
            // The connector's NotFoundException is turned into the standard NotFound that this
            // method declares. The original exception is not chained to the new one.
            throw new org.omg.CosPersistentState.NotFound();
        }
        // The freshly incarnated object is cached, so the next lookup of the same short PID
        // returns this instance instead of reading the file again. If another thread cached one
        // for the same short PID meanwhile, that instance is returned instead.
        synchronized (_incarnations)
        {
            for (Iterator iter = _incarnations.iterator(); iter.hasNext();)
            {
                PersistentObject cached = (PersistentObject)iter.next();
                if (cached.getPID().is_same_short(short_pid))
                    return cached;
            }
            // Registering inside the same synchronized block as the recheck makes the check and
            // the add one atomic step. Two threads racing on one short PID therefore leave a
            // single cached instance, and the losing thread's freshly incarnated object is simply
            // not returned.
            register_type_incarnation(obj);
        }
        return obj;
    }

    /**
     * Implementation of the common method get_catalog.
     */
    public org.omg.CosPersistentState.CatalogBase get_catalog()
    {
        // Returns whatever setPersistentLinks stored, or null before that call.
        return _catalog;
    }

    /**
     * Implementation of the method _create.
     */
    public RepositoryBase _create(
                                                     org.omg.CORBA.DefinitionKind def_kind
                                                     , String id
                                                     , org.briratec.ir.persistence.ContainedRef[] all
                                                     , org.briratec.ir.persistence.ModuleDefRef[] modules
                                                     , org.briratec.ir.persistence.ConstantDefRef[] constants
                                                     , org.briratec.ir.persistence.StructDefRef[] structs
                                                     , org.briratec.ir.persistence.UnionDefRef[] unions
                                                     , org.briratec.ir.persistence.EnumDefRef[] enums
                                                     , org.briratec.ir.persistence.AliasDefRef[] aliases
                                                     , org.briratec.ir.persistence.InterfaceDefRef[] interfaces
                                                     , org.briratec.ir.persistence.ValueDefRef[] values
                                                     , org.briratec.ir.persistence.ValueBoxDefRef[] value_boxes
                                                     , org.briratec.ir.persistence.ExceptionDefRef[] exceptions
                                                     , org.briratec.ir.persistence.NativeDefRef[] natives
                                                     , String name
)
    {
        // A fresh stored object is created through the catalog and added to the cache before any
        // field is set. Another thread that looks up its PID in between can therefore receive the
        // instance with its initial values.
        RepositoryBase obj =  (RepositoryBase)((FileCatalogBase)_catalog).
            create_object(this, "PSDL:briratec.org/ir/persistence/RepositoryBase:1.0");
        register_type_incarnation(obj);

                    // Fields are assigned in the same order as the record layout the finders
                    // decode: definition kind, id, the twelve reference sequences from all to
                    // natives, and finally name.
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
        
        return obj;
    }

    /**
     * Implementation of the method _create.
     */
    public RepositoryBase _create()
    {
        // Same creation and caching as the full-argument variant, but every field keeps the value
        // create_object produced.
        RepositoryBase obj =  (RepositoryBase)((FileCatalogBase)_catalog).
            create_object(this, "PSDL:briratec.org/ir/persistence/RepositoryBase:1.0");
        register_type_incarnation(obj);

        
        return obj;
    }

    /**
     * Implementation of the method _create.
     */
    public RepositoryBaseRef _create(
                                                         org.omg.CORBA.DefinitionKind def_kind
                                                         , String id
                                                         , org.briratec.ir.persistence.ContainedRef[] all
                                                         , org.briratec.ir.persistence.ModuleDefRef[] modules
                                                         , org.briratec.ir.persistence.ConstantDefRef[] constants
                                                         , org.briratec.ir.persistence.StructDefRef[] structs
                                                         , org.briratec.ir.persistence.UnionDefRef[] unions
                                                         , org.briratec.ir.persistence.EnumDefRef[] enums
                                                         , org.briratec.ir.persistence.AliasDefRef[] aliases
                                                         , org.briratec.ir.persistence.InterfaceDefRef[] interfaces
                                                         , org.briratec.ir.persistence.ValueDefRef[] values
                                                         , org.briratec.ir.persistence.ValueBoxDefRef[] value_boxes
                                                         , org.briratec.ir.persistence.ExceptionDefRef[] exceptions
                                                         , org.briratec.ir.persistence.NativeDefRef[] natives
                                                         , String name
                                                         , org.omg.CosPersistentState.YieldRef yr
)
    {
        // Delegates to the full-argument _create, then wraps the new object's PID and the catalog
        // in a reference. The caller gets only the reference, while the instance itself remains in
        // the cache.
        RepositoryBase obj = _create (def_kind, id, all, modules, constants, structs, unions, enums, aliases, interfaces, values, value_boxes, exceptions, natives, name);
        return new RepositoryBaseRef(obj.get_pid(), _catalog);
    }

    /**
     * Implementation of the method _create.
     */
    public RepositoryBaseRef _create(org.omg.CosPersistentState.YieldRef yr)
    {
        // Same pattern with no fields set: the object from the no-argument _create is cached, and
        // only a reference built from its PID and the catalog is returned.
        RepositoryBase obj = _create();
        return new RepositoryBaseRef(obj.get_pid(), _catalog);
    }

    /**
     * Implementation of the method create from interface RepositoryHome.
     */
    public org.briratec.ir.persistence.Repository create(
                                                 org.omg.CORBA.DefinitionKind def_kind
                                                 , String id
                                                 , String name
)
    {
        // Creates and caches like _create, but assigns only definition kind, id and name. The
        // twelve reference sequences are not assigned here.
        RepositoryBase obj =  (RepositoryBase)((FileCatalogBase)_catalog).
            create_object(this, "PSDL:briratec.org/ir/persistence/RepositoryBase:1.0");
        register_type_incarnation(obj);

                    obj.def_kind(def_kind);
                    obj.id(id);
                    obj.name(name);
        
        return obj;
    }

    /**
     * Implementation of the method find_by_id from interface RepositoryHome.
     */
    public org.briratec.ir.persistence.IRObject find_by_id(String id)
        throws org.omg.CosPersistentState.NotFound
    {
        // Scans every stored record of this home. Each element is a FileKeyBag carrying the
        // record's short PID and an input stream from which its fields are read in order. A null
        // element ends the scan just as an exhausted enumeration does.
        java.util.Enumeration _enum = ((FileCatalogBase)_catalog).getSequentialAccess(_pid);
        FileKeyBag _bag = null;
        while (_enum.hasMoreElements())
        {
            _bag = (FileKeyBag)_enum.nextElement();
            if (_bag == null)
                break;

            // Record layout, read strictly in order: definition kind, id string, twelve reference
            // sequences (each a ulong count followed by that many references), then the name
            // string. The definition kind is read only to move the stream past it.
            org.omg.CORBA.DefinitionKindHelper.read(_bag.input);
            String _tmp_id;
            // The id is the second field and the only one compared in this finder.
            _tmp_id = (String)_bag.input.read_string();
            org.briratec.ir.persistence.ContainedRef[] _tmp_all;
            // The count arrives as a ulong but is held in an int, so a stored count of 2^31 or
            // more turns negative and the allocation throws NegativeArraySizeException. A count of
            // 0 gives an empty array and skips the loop. A count of 2 means two references follow
            // before the modules count.
            int __size = _bag.input.read_ulong();
            _tmp_all = new org.briratec.ir.persistence.ContainedRef[__size];
            for(int __i = 0; __i<_tmp_all.length; __i++)
            {
                // Each slot is still null when passed in. unmarshalRef receives the stream and
                // this home, reads one reference, and its result replaces the slot.
                _tmp_all[__i] = (org.briratec.ir.persistence.ContainedRef)
                    FileUtil.unmarshalRef(_tmp_all[__i], _bag.input, this);
            }
            org.briratec.ir.persistence.ModuleDefRef[] _tmp_modules;
            // The remaining sequences repeat the count-then-references pattern. They are decoded
            // in full and not used afterwards; the match below depends only on the id read
            // earlier.
            int __size1 = _bag.input.read_ulong();
            _tmp_modules = new org.briratec.ir.persistence.ModuleDefRef[__size1];
            for(int __i = 0; __i<_tmp_modules.length; __i++)
            {
                _tmp_modules[__i] = (org.briratec.ir.persistence.ModuleDefRef)
                    FileUtil.unmarshalRef(_tmp_modules[__i], _bag.input, this);
            }
            org.briratec.ir.persistence.ConstantDefRef[] _tmp_constants;
            int __size2 = _bag.input.read_ulong();
            _tmp_constants = new org.briratec.ir.persistence.ConstantDefRef[__size2];
            for(int __i = 0; __i<_tmp_constants.length; __i++)
            {
                _tmp_constants[__i] = (org.briratec.ir.persistence.ConstantDefRef)
                    FileUtil.unmarshalRef(_tmp_constants[__i], _bag.input, this);
            }
            org.briratec.ir.persistence.StructDefRef[] _tmp_structs;
            int __size3 = _bag.input.read_ulong();
            _tmp_structs = new org.briratec.ir.persistence.StructDefRef[__size3];
            for(int __i = 0; __i<_tmp_structs.length; __i++)
            {
                _tmp_structs[__i] = (org.briratec.ir.persistence.StructDefRef)
                    FileUtil.unmarshalRef(_tmp_structs[__i], _bag.input, this);
            }
            org.briratec.ir.persistence.UnionDefRef[] _tmp_unions;
            int __size4 = _bag.input.read_ulong();
            _tmp_unions = new org.briratec.ir.persistence.UnionDefRef[__size4];
            for(int __i = 0; __i<_tmp_unions.length; __i++)
            {
                _tmp_unions[__i] = (org.briratec.ir.persistence.UnionDefRef)
                    FileUtil.unmarshalRef(_tmp_unions[__i], _bag.input, this);
            }
            org.briratec.ir.persistence.EnumDefRef[] _tmp_enums;
            int __size5 = _bag.input.read_ulong();
            _tmp_enums = new org.briratec.ir.persistence.EnumDefRef[__size5];
            for(int __i = 0; __i<_tmp_enums.length; __i++)
            {
                _tmp_enums[__i] = (org.briratec.ir.persistence.EnumDefRef)
                    FileUtil.unmarshalRef(_tmp_enums[__i], _bag.input, this);
            }
            org.briratec.ir.persistence.AliasDefRef[] _tmp_aliases;
            int __size6 = _bag.input.read_ulong();
            _tmp_aliases = new org.briratec.ir.persistence.AliasDefRef[__size6];
            for(int __i = 0; __i<_tmp_aliases.length; __i++)
            {
                _tmp_aliases[__i] = (org.briratec.ir.persistence.AliasDefRef)
                    FileUtil.unmarshalRef(_tmp_aliases[__i], _bag.input, this);
            }
            org.briratec.ir.persistence.InterfaceDefRef[] _tmp_interfaces;
            int __size7 = _bag.input.read_ulong();
            _tmp_interfaces = new org.briratec.ir.persistence.InterfaceDefRef[__size7];
            for(int __i = 0; __i<_tmp_interfaces.length; __i++)
            {
                _tmp_interfaces[__i] = (org.briratec.ir.persistence.InterfaceDefRef)
                    FileUtil.unmarshalRef(_tmp_interfaces[__i], _bag.input, this);
            }
            org.briratec.ir.persistence.ValueDefRef[] _tmp_values;
            int __size8 = _bag.input.read_ulong();
            _tmp_values = new org.briratec.ir.persistence.ValueDefRef[__size8];
            for(int __i = 0; __i<_tmp_values.length; __i++)
            {
                _tmp_values[__i] = (org.briratec.ir.persistence.ValueDefRef)
                    FileUtil.unmarshalRef(_tmp_values[__i], _bag.input, this);
            }
            org.briratec.ir.persistence.ValueBoxDefRef[] _tmp_value_boxes;
            int __size9 = _bag.input.read_ulong();
            _tmp_value_boxes = new org.briratec.ir.persistence.ValueBoxDefRef[__size9];
            for(int __i = 0; __i<_tmp_value_boxes.length; __i++)
            {
                _tmp_value_boxes[__i] = (org.briratec.ir.persistence.ValueBoxDefRef)
                    FileUtil.unmarshalRef(_tmp_value_boxes[__i], _bag.input, this);
            }
            org.briratec.ir.persistence.ExceptionDefRef[] _tmp_exceptions;
            int __size10 = _bag.input.read_ulong();
            _tmp_exceptions = new org.briratec.ir.persistence.ExceptionDefRef[__size10];
            for(int __i = 0; __i<_tmp_exceptions.length; __i++)
            {
                _tmp_exceptions[__i] = (org.briratec.ir.persistence.ExceptionDefRef)
                    FileUtil.unmarshalRef(_tmp_exceptions[__i], _bag.input, this);
            }
            org.briratec.ir.persistence.NativeDefRef[] _tmp_natives;
            int __size11 = _bag.input.read_ulong();
            _tmp_natives = new org.briratec.ir.persistence.NativeDefRef[__size11];
            for(int __i = 0; __i<_tmp_natives.length; __i++)
            {
                _tmp_natives[__i] = (org.briratec.ir.persistence.NativeDefRef)
                    FileUtil.unmarshalRef(_tmp_natives[__i], _bag.input, this);
            }
            // The trailing name field is read and dropped, which finishes the record.
            _bag.input.read_string();
            
            // The first record in scan order whose id equals the argument wins, and later
            // duplicates are never examined. find_by_short_pid returns the cached instance when
            // one exists, otherwise it incarnates and caches one. A null id throws
            // NullPointerException here.
            if (id.equals(_tmp_id))
                return (org.briratec.ir.persistence.IRObject)find_by_short_pid(_bag.short_pid);
        }
        // Reached when no record matches, including when the home has no records at all.
        throw new org.omg.CosPersistentState.NotFound();
    }

    /**
     * Implementation of the method find_ref_by_id from interface RepositoryHome.
     */
    public org.briratec.ir.persistence.IRObjectRef find_ref_by_id(String id)
    {
        // Same scan and decode as find_by_id, but a match yields a new reference instead of an
        // instance, and no match yields null rather than NotFound.
        java.util.Enumeration _enum = ((FileCatalogBase)_catalog).getSequentialAccess(_pid);
        FileKeyBag _bag = null;
        while (_enum.hasMoreElements())
        {
            _bag = (FileKeyBag)_enum.nextElement();
            if (_bag == null)
                break;

        // Fields are consumed in the same stored order, and the definition kind is skipped by
        // reading it.
        org.omg.CORBA.DefinitionKindHelper.read(_bag.input);
            String _tmp_id;
            _tmp_id = (String)_bag.input.read_string();
            org.briratec.ir.persistence.ContainedRef[] _tmp_all;
            // Same int-held ulong count as in find_by_id: a count of 3 allocates three slots and
            // reads three references before the next count.
            int __size = _bag.input.read_ulong();
            _tmp_all = new org.briratec.ir.persistence.ContainedRef[__size];
            for(int __i = 0; __i<_tmp_all.length; __i++)
            {
                _tmp_all[__i] = (org.briratec.ir.persistence.ContainedRef)
                    FileUtil.unmarshalRef(_tmp_all[__i], _bag.input, this);
            }
            org.briratec.ir.persistence.ModuleDefRef[] _tmp_modules;
            int __size1 = _bag.input.read_ulong();
            _tmp_modules = new org.briratec.ir.persistence.ModuleDefRef[__size1];
            for(int __i = 0; __i<_tmp_modules.length; __i++)
            {
                _tmp_modules[__i] = (org.briratec.ir.persistence.ModuleDefRef)
                    FileUtil.unmarshalRef(_tmp_modules[__i], _bag.input, this);
            }
            org.briratec.ir.persistence.ConstantDefRef[] _tmp_constants;
            int __size2 = _bag.input.read_ulong();
            _tmp_constants = new org.briratec.ir.persistence.ConstantDefRef[__size2];
            for(int __i = 0; __i<_tmp_constants.length; __i++)
            {
                _tmp_constants[__i] = (org.briratec.ir.persistence.ConstantDefRef)
                    FileUtil.unmarshalRef(_tmp_constants[__i], _bag.input, this);
            }
            org.briratec.ir.persistence.StructDefRef[] _tmp_structs;
            int __size3 = _bag.input.read_ulong();
            _tmp_structs = new org.briratec.ir.persistence.StructDefRef[__size3];
            for(int __i = 0; __i<_tmp_structs.length; __i++)
            {
                _tmp_structs[__i] = (org.briratec.ir.persistence.StructDefRef)
                    FileUtil.unmarshalRef(_tmp_structs[__i], _bag.input, this);
            }
            org.briratec.ir.persistence.UnionDefRef[] _tmp_unions;
            int __size4 = _bag.input.read_ulong();
            _tmp_unions = new org.briratec.ir.persistence.UnionDefRef[__size4];
            for(int __i = 0; __i<_tmp_unions.length; __i++)
            {
                _tmp_unions[__i] = (org.briratec.ir.persistence.UnionDefRef)
                    FileUtil.unmarshalRef(_tmp_unions[__i], _bag.input, this);
            }
            org.briratec.ir.persistence.EnumDefRef[] _tmp_enums;
            int __size5 = _bag.input.read_ulong();
            _tmp_enums = new org.briratec.ir.persistence.EnumDefRef[__size5];
            for(int __i = 0; __i<_tmp_enums.length; __i++)
            {
                _tmp_enums[__i] = (org.briratec.ir.persistence.EnumDefRef)
                    FileUtil.unmarshalRef(_tmp_enums[__i], _bag.input, this);
            }
            org.briratec.ir.persistence.AliasDefRef[] _tmp_aliases;
            int __size6 = _bag.input.read_ulong();
            _tmp_aliases = new org.briratec.ir.persistence.AliasDefRef[__size6];
            for(int __i = 0; __i<_tmp_aliases.length; __i++)
            {
                _tmp_aliases[__i] = (org.briratec.ir.persistence.AliasDefRef)
                    FileUtil.unmarshalRef(_tmp_aliases[__i], _bag.input, this);
            }
            org.briratec.ir.persistence.InterfaceDefRef[] _tmp_interfaces;
            int __size7 = _bag.input.read_ulong();
            _tmp_interfaces = new org.briratec.ir.persistence.InterfaceDefRef[__size7];
            for(int __i = 0; __i<_tmp_interfaces.length; __i++)
            {
                _tmp_interfaces[__i] = (org.briratec.ir.persistence.InterfaceDefRef)
                    FileUtil.unmarshalRef(_tmp_interfaces[__i], _bag.input, this);
            }
            org.briratec.ir.persistence.ValueDefRef[] _tmp_values;
            int __size8 = _bag.input.read_ulong();
            _tmp_values = new org.briratec.ir.persistence.ValueDefRef[__size8];
            for(int __i = 0; __i<_tmp_values.length; __i++)
            {
                _tmp_values[__i] = (org.briratec.ir.persistence.ValueDefRef)
                    FileUtil.unmarshalRef(_tmp_values[__i], _bag.input, this);
            }
            org.briratec.ir.persistence.ValueBoxDefRef[] _tmp_value_boxes;
            int __size9 = _bag.input.read_ulong();
            _tmp_value_boxes = new org.briratec.ir.persistence.ValueBoxDefRef[__size9];
            for(int __i = 0; __i<_tmp_value_boxes.length; __i++)
            {
                _tmp_value_boxes[__i] = (org.briratec.ir.persistence.ValueBoxDefRef)
                    FileUtil.unmarshalRef(_tmp_value_boxes[__i], _bag.input, this);
            }
            org.briratec.ir.persistence.ExceptionDefRef[] _tmp_exceptions;
            int __size10 = _bag.input.read_ulong();
            _tmp_exceptions = new org.briratec.ir.persistence.ExceptionDefRef[__size10];
            for(int __i = 0; __i<_tmp_exceptions.length; __i++)
            {
                _tmp_exceptions[__i] = (org.briratec.ir.persistence.ExceptionDefRef)
                    FileUtil.unmarshalRef(_tmp_exceptions[__i], _bag.input, this);
            }
            org.briratec.ir.persistence.NativeDefRef[] _tmp_natives;
            int __size11 = _bag.input.read_ulong();
            _tmp_natives = new org.briratec.ir.persistence.NativeDefRef[__size11];
            for(int __i = 0; __i<_tmp_natives.length; __i++)
            {
                _tmp_natives[__i] = (org.briratec.ir.persistence.NativeDefRef)
                    FileUtil.unmarshalRef(_tmp_natives[__i], _bag.input, this);
            }
            _bag.input.read_string();
            
            // The reference is built from the record's short PID and this home, whereas
            // create_reference passes the catalog. Nothing is incarnated or cached on this path.
            if (id.equals(_tmp_id))
                return new RepositoryBaseRef(_bag.short_pid, this);
        }
        // Null signals that no record has this id.
        return null;
    }

    /**
     * Implementation of the method find_by_name from interface RepositoryHome.
     */
    public org.briratec.ir.persistence.Repository find_by_name(String name)
        throws org.omg.CosPersistentState.NotFound
    {
        // Same sequential scan, but it matches on the last field, the name. Every preceding field,
        // including all twelve sequences, has to be decoded first to reach it.
        java.util.Enumeration _enum = ((FileCatalogBase)_catalog).getSequentialAccess(_pid);
        FileKeyBag _bag = null;
        while (_enum.hasMoreElements())
        {
            _bag = (FileKeyBag)_enum.nextElement();
            if (_bag == null)
                break;

            org.omg.CORBA.DefinitionKindHelper.read(_bag.input);
            // The id is read and dropped, since only the name is compared.
            _bag.input.read_string();
            org.briratec.ir.persistence.ContainedRef[] _tmp_all;
            // Each count must be consumed together with its references. The stream is read
            // strictly in sequence, so skipping a sequence would leave the name read below
            // decoding the wrong bytes.
            int __size = _bag.input.read_ulong();
            _tmp_all = new org.briratec.ir.persistence.ContainedRef[__size];
            for(int __i = 0; __i<_tmp_all.length; __i++)
            {
                _tmp_all[__i] = (org.briratec.ir.persistence.ContainedRef)
                    FileUtil.unmarshalRef(_tmp_all[__i], _bag.input, this);
            }
            org.briratec.ir.persistence.ModuleDefRef[] _tmp_modules;
            int __size1 = _bag.input.read_ulong();
            _tmp_modules = new org.briratec.ir.persistence.ModuleDefRef[__size1];
            for(int __i = 0; __i<_tmp_modules.length; __i++)
            {
                _tmp_modules[__i] = (org.briratec.ir.persistence.ModuleDefRef)
                    FileUtil.unmarshalRef(_tmp_modules[__i], _bag.input, this);
            }
            org.briratec.ir.persistence.ConstantDefRef[] _tmp_constants;
            int __size2 = _bag.input.read_ulong();
            _tmp_constants = new org.briratec.ir.persistence.ConstantDefRef[__size2];
            for(int __i = 0; __i<_tmp_constants.length; __i++)
            {
                _tmp_constants[__i] = (org.briratec.ir.persistence.ConstantDefRef)
                    FileUtil.unmarshalRef(_tmp_constants[__i], _bag.input, this);
            }
            org.briratec.ir.persistence.StructDefRef[] _tmp_structs;
            int __size3 = _bag.input.read_ulong();
            _tmp_structs = new org.briratec.ir.persistence.StructDefRef[__size3];
            for(int __i = 0; __i<_tmp_structs.length; __i++)
            {
                _tmp_structs[__i] = (org.briratec.ir.persistence.StructDefRef)
                    FileUtil.unmarshalRef(_tmp_structs[__i], _bag.input, this);
            }
            org.briratec.ir.persistence.UnionDefRef[] _tmp_unions;
            int __size4 = _bag.input.read_ulong();
            _tmp_unions = new org.briratec.ir.persistence.UnionDefRef[__size4];
            for(int __i = 0; __i<_tmp_unions.length; __i++)
            {
                _tmp_unions[__i] = (org.briratec.ir.persistence.UnionDefRef)
                    FileUtil.unmarshalRef(_tmp_unions[__i], _bag.input, this);
            }
            org.briratec.ir.persistence.EnumDefRef[] _tmp_enums;
            int __size5 = _bag.input.read_ulong();
            _tmp_enums = new org.briratec.ir.persistence.EnumDefRef[__size5];
            for(int __i = 0; __i<_tmp_enums.length; __i++)
            {
                _tmp_enums[__i] = (org.briratec.ir.persistence.EnumDefRef)
                    FileUtil.unmarshalRef(_tmp_enums[__i], _bag.input, this);
            }
            org.briratec.ir.persistence.AliasDefRef[] _tmp_aliases;
            int __size6 = _bag.input.read_ulong();
            _tmp_aliases = new org.briratec.ir.persistence.AliasDefRef[__size6];
            for(int __i = 0; __i<_tmp_aliases.length; __i++)
            {
                _tmp_aliases[__i] = (org.briratec.ir.persistence.AliasDefRef)
                    FileUtil.unmarshalRef(_tmp_aliases[__i], _bag.input, this);
            }
            org.briratec.ir.persistence.InterfaceDefRef[] _tmp_interfaces;
            int __size7 = _bag.input.read_ulong();
            _tmp_interfaces = new org.briratec.ir.persistence.InterfaceDefRef[__size7];
            for(int __i = 0; __i<_tmp_interfaces.length; __i++)
            {
                _tmp_interfaces[__i] = (org.briratec.ir.persistence.InterfaceDefRef)
                    FileUtil.unmarshalRef(_tmp_interfaces[__i], _bag.input, this);
            }
            org.briratec.ir.persistence.ValueDefRef[] _tmp_values;
            int __size8 = _bag.input.read_ulong();
            _tmp_values = new org.briratec.ir.persistence.ValueDefRef[__size8];
            for(int __i = 0; __i<_tmp_values.length; __i++)
            {
                _tmp_values[__i] = (org.briratec.ir.persistence.ValueDefRef)
                    FileUtil.unmarshalRef(_tmp_values[__i], _bag.input, this);
            }
            org.briratec.ir.persistence.ValueBoxDefRef[] _tmp_value_boxes;
            int __size9 = _bag.input.read_ulong();
            _tmp_value_boxes = new org.briratec.ir.persistence.ValueBoxDefRef[__size9];
            for(int __i = 0; __i<_tmp_value_boxes.length; __i++)
            {
                _tmp_value_boxes[__i] = (org.briratec.ir.persistence.ValueBoxDefRef)
                    FileUtil.unmarshalRef(_tmp_value_boxes[__i], _bag.input, this);
            }
            org.briratec.ir.persistence.ExceptionDefRef[] _tmp_exceptions;
            int __size10 = _bag.input.read_ulong();
            _tmp_exceptions = new org.briratec.ir.persistence.ExceptionDefRef[__size10];
            for(int __i = 0; __i<_tmp_exceptions.length; __i++)
            {
                _tmp_exceptions[__i] = (org.briratec.ir.persistence.ExceptionDefRef)
                    FileUtil.unmarshalRef(_tmp_exceptions[__i], _bag.input, this);
            }
            org.briratec.ir.persistence.NativeDefRef[] _tmp_natives;
            int __size11 = _bag.input.read_ulong();
            _tmp_natives = new org.briratec.ir.persistence.NativeDefRef[__size11];
            for(int __i = 0; __i<_tmp_natives.length; __i++)
            {
                _tmp_natives[__i] = (org.briratec.ir.persistence.NativeDefRef)
                    FileUtil.unmarshalRef(_tmp_natives[__i], _bag.input, this);
            }
            String _tmp_name;
            // Name is the final field of the record.
            _tmp_name = (String)_bag.input.read_string();
            
            // The first match in scan order wins, and a null name throws NullPointerException
            // here. The found object is cast to Repository, so an incarnated object of another
            // type would throw ClassCastException.
            if (name.equals(_tmp_name))
                return (org.briratec.ir.persistence.Repository)find_by_short_pid(_bag.short_pid);
        }
        // Thrown when the scan ends without a matching name.
        throw new org.omg.CosPersistentState.NotFound();
    }

    /**
     * Implementation of the method find_ref_by_name from interface RepositoryHome.
     */
    public org.briratec.ir.persistence.RepositoryRef find_ref_by_name(String name)
    {
        // Reference-returning twin of find_by_name. It performs the same full decode up to the
        // name, returns a new reference on the first match, and returns null when none matches.
        java.util.Enumeration _enum = ((FileCatalogBase)_catalog).getSequentialAccess(_pid);
        FileKeyBag _bag = null;
        while (_enum.hasMoreElements())
        {
            _bag = (FileKeyBag)_enum.nextElement();
            if (_bag == null)
                break;

        org.omg.CORBA.DefinitionKindHelper.read(_bag.input);
            // The id is skipped by reading it.
            _bag.input.read_string();
            org.briratec.ir.persistence.ContainedRef[] _tmp_all;
            int __size = _bag.input.read_ulong();
            _tmp_all = new org.briratec.ir.persistence.ContainedRef[__size];
            for(int __i = 0; __i<_tmp_all.length; __i++)
            {
                _tmp_all[__i] = (org.briratec.ir.persistence.ContainedRef)
                    FileUtil.unmarshalRef(_tmp_all[__i], _bag.input, this);
            }
            org.briratec.ir.persistence.ModuleDefRef[] _tmp_modules;
            int __size1 = _bag.input.read_ulong();
            _tmp_modules = new org.briratec.ir.persistence.ModuleDefRef[__size1];
            for(int __i = 0; __i<_tmp_modules.length; __i++)
            {
                _tmp_modules[__i] = (org.briratec.ir.persistence.ModuleDefRef)
                    FileUtil.unmarshalRef(_tmp_modules[__i], _bag.input, this);
            }
            org.briratec.ir.persistence.ConstantDefRef[] _tmp_constants;
            int __size2 = _bag.input.read_ulong();
            _tmp_constants = new org.briratec.ir.persistence.ConstantDefRef[__size2];
            for(int __i = 0; __i<_tmp_constants.length; __i++)
            {
                _tmp_constants[__i] = (org.briratec.ir.persistence.ConstantDefRef)
                    FileUtil.unmarshalRef(_tmp_constants[__i], _bag.input, this);
            }
            org.briratec.ir.persistence.StructDefRef[] _tmp_structs;
            int __size3 = _bag.input.read_ulong();
            _tmp_structs = new org.briratec.ir.persistence.StructDefRef[__size3];
            for(int __i = 0; __i<_tmp_structs.length; __i++)
            {
                _tmp_structs[__i] = (org.briratec.ir.persistence.StructDefRef)
                    FileUtil.unmarshalRef(_tmp_structs[__i], _bag.input, this);
            }
            org.briratec.ir.persistence.UnionDefRef[] _tmp_unions;
            int __size4 = _bag.input.read_ulong();
            _tmp_unions = new org.briratec.ir.persistence.UnionDefRef[__size4];
            for(int __i = 0; __i<_tmp_unions.length; __i++)
            {
                _tmp_unions[__i] = (org.briratec.ir.persistence.UnionDefRef)
                    FileUtil.unmarshalRef(_tmp_unions[__i], _bag.input, this);
            }
            org.briratec.ir.persistence.EnumDefRef[] _tmp_enums;
            int __size5 = _bag.input.read_ulong();
            _tmp_enums = new org.briratec.ir.persistence.EnumDefRef[__size5];
            for(int __i = 0; __i<_tmp_enums.length; __i++)
            {
                _tmp_enums[__i] = (org.briratec.ir.persistence.EnumDefRef)
                    FileUtil.unmarshalRef(_tmp_enums[__i], _bag.input, this);
            }
            org.briratec.ir.persistence.AliasDefRef[] _tmp_aliases;
            int __size6 = _bag.input.read_ulong();
            _tmp_aliases = new org.briratec.ir.persistence.AliasDefRef[__size6];
            for(int __i = 0; __i<_tmp_aliases.length; __i++)
            {
                _tmp_aliases[__i] = (org.briratec.ir.persistence.AliasDefRef)
                    FileUtil.unmarshalRef(_tmp_aliases[__i], _bag.input, this);
            }
            org.briratec.ir.persistence.InterfaceDefRef[] _tmp_interfaces;
            int __size7 = _bag.input.read_ulong();
            _tmp_interfaces = new org.briratec.ir.persistence.InterfaceDefRef[__size7];
            for(int __i = 0; __i<_tmp_interfaces.length; __i++)
            {
                _tmp_interfaces[__i] = (org.briratec.ir.persistence.InterfaceDefRef)
                    FileUtil.unmarshalRef(_tmp_interfaces[__i], _bag.input, this);
            }
            org.briratec.ir.persistence.ValueDefRef[] _tmp_values;
            int __size8 = _bag.input.read_ulong();
            _tmp_values = new org.briratec.ir.persistence.ValueDefRef[__size8];
            for(int __i = 0; __i<_tmp_values.length; __i++)
            {
                _tmp_values[__i] = (org.briratec.ir.persistence.ValueDefRef)
                    FileUtil.unmarshalRef(_tmp_values[__i], _bag.input, this);
            }
            org.briratec.ir.persistence.ValueBoxDefRef[] _tmp_value_boxes;
            int __size9 = _bag.input.read_ulong();
            _tmp_value_boxes = new org.briratec.ir.persistence.ValueBoxDefRef[__size9];
            for(int __i = 0; __i<_tmp_value_boxes.length; __i++)
            {
                _tmp_value_boxes[__i] = (org.briratec.ir.persistence.ValueBoxDefRef)
                    FileUtil.unmarshalRef(_tmp_value_boxes[__i], _bag.input, this);
            }
            org.briratec.ir.persistence.ExceptionDefRef[] _tmp_exceptions;
            int __size10 = _bag.input.read_ulong();
            _tmp_exceptions = new org.briratec.ir.persistence.ExceptionDefRef[__size10];
            for(int __i = 0; __i<_tmp_exceptions.length; __i++)
            {
                _tmp_exceptions[__i] = (org.briratec.ir.persistence.ExceptionDefRef)
                    FileUtil.unmarshalRef(_tmp_exceptions[__i], _bag.input, this);
            }
            org.briratec.ir.persistence.NativeDefRef[] _tmp_natives;
            int __size11 = _bag.input.read_ulong();
            _tmp_natives = new org.briratec.ir.persistence.NativeDefRef[__size11];
            for(int __i = 0; __i<_tmp_natives.length; __i++)
            {
                _tmp_natives[__i] = (org.briratec.ir.persistence.NativeDefRef)
                    FileUtil.unmarshalRef(_tmp_natives[__i], _bag.input, this);
            }
            String _tmp_name;
            _tmp_name = (String)_bag.input.read_string();
            
            // The reference is built from the short PID and this home, as in find_ref_by_id. The
            // cache is neither read nor changed.
            if (name.equals(_tmp_name))
                return new RepositoryBaseRef(_bag.short_pid, this);
        }
        // Null when no record has this name.
        return null;
    }

    /**
     * Implementation of the common method setPersistentLinks.
     */
    public void setPersistentLinks(org.omg.CosPersistentState.CatalogBase catalog, PID pid)
    {
        // Binds the home to its catalog and PID, which every catalog-using method needs first.
        // Calling it again replaces both values, while instances already cached stay in the list.
        _catalog = catalog;
        _pid = pid;
    }

    /**
     * Implementation of the common method create_reference.
     */
    public org.omg.CosPersistentState.StorageObjectRef create_reference(byte[] pid)
    {
        // Only wraps the given PID and the catalog in a reference; nothing is loaded or cached
        // here.
        return new RepositoryBaseRef(pid, _catalog);
    }

    /**
     * Implementation of the common method create_object.
     */
    public org.omg.CosPersistentState.StorageObject create_object()
    {
        // Asks the catalog for an empty object of the repository storage type. Unlike the _create
        // methods, this result is not added to the cache here.
        return ((FileCatalogBase)_catalog).
            create_empty_object(this, "PSDL:briratec.org/ir/persistence/RepositoryBase:1.0");
    }

    /**
     * Implementation of the common method getPID.
     */
    public PID getPID()
    {
        // Null until setPersistentLinks has run.
        return _pid;
    }

    /**
     * Implementation of the common method remove_storage_type.
     */
    public void remove_storage_type(PID pid)
        throws NotFoundException
    {
        // The instance leaves the cache before the catalog delete. If the delete then throws
        // NotFoundException, the instance is already gone from the cache, and a later
        // find_by_short_pid goes to the catalog again.
        unregister_type_incarnation(pid);

        ((FileCatalogBase)_catalog).delete(_pid, pid);
    }

    /**
     * Implementation of the common method is_stored.
     */
    public boolean is_stored(PID pid)
    {
        // Delegates to the catalog with the home PID and the object PID. The cache is not
        // consulted, so the answer reflects only the catalog.
        return ((FileCatalogBase)_catalog).stored(_pid, pid);
    }

    /**
     * Implementation of the common method refresh.
     */
    public void refresh(PersistentObject storage_type)
    {
        try
        {
            // Fetches the stored entry for the object's PID and lets the object read its own state
            // from that stream.
            org.omg.CORBA.portable.InputStream input = ((FileCatalogBase)_catalog).entry(_pid, storage_type.getPID());
            storage_type.read(input);
        }
        catch (NotFoundException ex)
        {
            // A missing entry becomes the connector's PersistenceException with code 1 and
            // COMPLETED_NO. It must be unchecked, since this method declares no exceptions.
            throw new PersistenceException(1, org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        }
    }

    /**
     * Implementation of the common method refreshAll.
     */
    public void refreshAll()
    {
        // The lock is held for the whole pass, so other cache users wait until every instance has
        // been reread. If one refresh throws, the exception propagates and later instances are
        // left unrefreshed; leaving the block still releases the lock.
        synchronized(_incarnations)
        {
            for (Iterator i = _incarnations.iterator(); i.hasNext();)
            {
                PersistentObject storable = (PersistentObject)i.next();
                refresh(storable);
            }
        }
    }

    /**
     * Implementation of the common method flush.
     */
    public void flush(PersistentObject storage_type)
    {
        // access mode 1 is read-write
        if (((org.omg.CosPersistentState.CatalogBaseOperations)_catalog).access_mode() != 1)
        throw new PersistenceException("Bad access mode.", 6, org.omg.CORBA.CompletionStatus.COMPLETED_NO);

        // The object writes its state into a fresh output stream obtained from the catalog. Only
        // after that is the stream passed back to be stored as the entry for the object's PID
        // under this home.
        org.omg.CORBA.portable.OutputStream output = ((FileCatalogBase)_catalog).create_new_entry(_pid, storage_type.getPID());
        storage_type.write(output);
        ((FileCatalogBase)_catalog).entry(_pid, storage_type.getPID(), output);
    }

    /**
     * Implementation of the common method deref.
     */
    public org.omg.CosPersistentState.StorageObject deref(PID pid)
    {
        try
        {
            // Looks up by the short form of the PID, so a cached instance is reused. NotFound is
            // caught and reported as null instead of propagating.
            return (org.omg.CosPersistentState.StorageObject)find_by_short_pid (pid.short_value());
        }
        catch(org.omg.CosPersistentState.NotFound ex)
        {
            return null;
        }
    }

    /**
     * Stores the type instance.
     * 
     * @param type The type instance.
     */
    private void register_type_incarnation(Object type)
    {
        // Appends without a duplicate check. find_by_short_pid rechecks under this same lock
        // before calling it, and the create paths add the object they just created. The parameter
        // is typed Object, yet every reader casts list elements to PersistentObject.
        synchronized (_incarnations)
        {
            _incarnations.add(type);
        }
    }

    /**
     * Removes the type instances with the given PID from the incarnation list.
     * 
     * @param pid PID of the type instance.
     */
    private void unregister_type_incarnation(PID pid)
    {
        synchronized (_incarnations)
        {
            // Removes every entry whose PID matches, so duplicates are all dropped. The full
            // is_same comparison is used here, rather than the short comparison that lookups use.
            for (Iterator iter = _incarnations.iterator(); iter.hasNext(); )
            {
                PersistentObject obj = (PersistentObject)iter.next();
                if (obj.getPID().is_same(pid))
                    iter.remove();
            }
            // Shrinks the backing array to the remaining size after the removals.
            _incarnations.trimToSize();
        }
    }

}
