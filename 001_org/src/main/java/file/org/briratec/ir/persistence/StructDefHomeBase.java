/*
 * Creates, caches, finds and saves stored struct definitions (StructDefBase objects) through a
 * file catalog. setPersistentLinks must run before any other method, because every other method
 * uses _catalog or _pid, and both start out null. Objects that are created or read back are kept
 * in the shared _incarnations list. find_by_short_pid checks that list before going to the
 * catalog, refreshAll re-reads every object in it, and remove_storage_type takes objects out of
 * it. find_by_id and find_ref_by_id walk every record in this home's storage in order and decode
 * each one field by field so they can compare its id.
 */
package file.org.briratec.ir.persistence;

import java.util.Enumeration;
import java.util.Iterator;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.DefinitionKindHelper;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.StructMemberHelper;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CosPersistentState.CatalogBase;
import org.omg.CosPersistentState.CatalogBaseOperations;
import org.omg.CosPersistentState.StorageObject;
import org.briratec.ir.persistence.AliasDefRef;
import org.briratec.ir.persistence.ConstantDefRef;
import org.briratec.ir.persistence.ContainedRef;
import org.briratec.ir.persistence.ContainerRef;
import org.briratec.ir.persistence.EnumDefRef;
import org.briratec.ir.persistence.ExceptionDefRef;
import org.briratec.ir.persistence.IRObject;
import org.briratec.ir.persistence.IRObjectRef;
import org.briratec.ir.persistence.InterfaceDefRef;
import org.briratec.ir.persistence.ModuleDefRef;
import org.briratec.ir.persistence.NativeDefRef;
import org.briratec.ir.persistence.RepositoryRef;
import org.briratec.ir.persistence.StructDef;
import org.briratec.ir.persistence.StructDefHome;
import org.briratec.ir.persistence.StructDefRef;
import org.briratec.ir.persistence.UnionDefRef;
import org.briratec.ir.persistence.ValueBoxDefRef;
import org.briratec.ir.persistence.ValueDefRef;
import org.briratec.pss.connector.PID;
import org.briratec.pss.connector.file.FileCatalogBase;
import org.briratec.pss.connector.file.FileKeyBag;
import org.briratec.pss.connector.file.FileUtil;
import org.briratec.pss.connector.file.NotFoundException;
import org.briratec.pss.connector.file.PersistentObject;
import org.briratec.pss.connector.file.PersistentObjectHome;

/**
 * Does two jobs: it is the home clients call to create and find struct definitions, and it is the
 * home the file connector calls back to refresh, flush, deref and remove the objects it manages.
 */
public class StructDefHomeBase extends LocalObject implements StructDefHome, PersistentObjectHome { 

    /**
     * Holds the objects currently in memory. Every read or write of this list is synchronized on
     * the list itself. Each entry must be a PersistentObject, because every scan casts its
     * elements to that type.
     */
    private final java.util.ArrayList _incarnations;
    /**
     * Stays null until setPersistentLinks runs. It must be a FileCatalogBase, because almost every
     * method casts it to that type.
     */
    private org.omg.CosPersistentState.CatalogBase _catalog; 
    /**
     * Identifies this home's storage area in the catalog. It is the first argument to
     * getSequentialAccess, delete, stored, entry and create_new_entry, so records are only ever
     * read from or written to this home's area.
     */
    private PID _pid;

    public StructDefHomeBase() {
        _incarnations = new java.util.ArrayList();
    }

    /**
     * Looks in the in-memory list first and goes to the catalog only on a miss. The lock is not
     * held while the catalog reads the object, so other threads can use the list during a slow
     * read. A NotFoundException from the catalog becomes the NotFound exception that callers of
     * this interface expect.
     */
    public java.lang.Object find_by_short_pid(byte[] short_pid) throws org.omg.CosPersistentState.NotFound {
        java.lang.Object storage_type = null;
        synchronized (_incarnations) {
            Iterator iterator = _incarnations.iterator();
            while (iterator.hasNext()) {
                PersistentObject obj = (PersistentObject)iterator.next();
                if (obj.getPID().is_same_short(short_pid))
                    return obj;
            }
        }
        try { 
            // The type string tells the catalog which storage type to build for the stored bytes.
            // It must match the string used by the create methods so that objects read back have
            // the same class as objects created.
            storage_type = ((FileCatalogBase)_catalog).incarnate(this, short_pid, "PSDL:briratec.org/ir/persistence/StructDefBase:1.0");
        } catch (NotFoundException ex) {
            throw new org.omg.CosPersistentState.NotFound();
        }
        // If another thread registered this pid meanwhile, its incarnation is returned instead.
        synchronized (_incarnations) {
            Iterator iterator = _incarnations.iterator();
            while (iterator.hasNext()) {
                PersistentObject obj = (PersistentObject)iterator.next();
                if (obj.getPID().is_same_short(short_pid))
                    return obj;
            }
            // Registering inside the same lock as the rescan means no other thread can add this
            // pid between the check and the add. For example, two threads that both miss on the
            // same pid both read it from the catalog. The first to get here registers its copy,
            // and the second finds that copy on the rescan and returns it, so its own copy is
            // dropped.
            register_type_incarnation(storage_type);
        }
        return storage_type;
    } 

    public org.omg.CosPersistentState.CatalogBase get_catalog() {
        return _catalog;
    } 

    /**
     * Builds a new object and sets nineteen attributes. defined_in and containing_repository are
     * left unset here, because only the two-argument overload sets them. The object is registered
     * right after creation, so a later find_by_short_pid for its pid returns this same instance
     * instead of reading from the catalog.
     */
    public StructDefBase _create(DefinitionKind def_kind, java.lang.String id, ContainedRef[] all, ModuleDefRef[] modules, ConstantDefRef[] constants, StructDefRef[] structs, UnionDefRef[] unions, EnumDefRef[] enums, AliasDefRef[] aliases, InterfaceDefRef[] interfaces, ValueDefRef[] values, ValueBoxDefRef[] value_boxes, ExceptionDefRef[] exceptions, NativeDefRef[] natives, java.lang.String name, java.lang.String version, java.lang.String absolute_name, TypeCode type, StructMember[] members) {
        StructDefBase obj = (StructDefBase)((FileCatalogBase)_catalog).create_object(this, "PSDL:briratec.org/ir/persistence/StructDefBase:1.0");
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
        obj.members(members); 
        return obj;
    }

    /**
     * Sets only the container link and the owning repository. The other attributes keep whatever
     * values create_object gives a new object, so the full overload or the individual setters must
     * fill them in separately.
     */
    public StructDefBase _create(ContainerRef defined_in, RepositoryRef containing_repository) {
        StructDefBase obj = (StructDefBase)((FileCatalogBase)_catalog).create_object(this, "PSDL:briratec.org/ir/persistence/StructDefBase:1.0");
        register_type_incarnation(obj);
        obj.defined_in(defined_in); 
        obj.containing_repository(containing_repository); 
        return obj;
    }

    /**
     * Ignores yr. It builds the object through the matching overload above, which also registers
     * it, and then returns a reference made from the object's pid and the catalog instead of the
     * object.
     */
    public StructDefBaseRef _create(DefinitionKind def_kind, java.lang.String id, ContainedRef[] all, ModuleDefRef[] modules, ConstantDefRef[] constants, StructDefRef[] structs, UnionDefRef[] unions, EnumDefRef[] enums, AliasDefRef[] aliases, InterfaceDefRef[] interfaces, ValueDefRef[] values, ValueBoxDefRef[] value_boxes, ExceptionDefRef[] exceptions, NativeDefRef[] natives, java.lang.String name, java.lang.String version, java.lang.String absolute_name, TypeCode type, StructMember[] members, org.omg.CosPersistentState.YieldRef yr) {
        StructDefBase obj = _create(def_kind,id,all,modules,constants,structs,unions,enums,aliases,interfaces,values,value_boxes,exceptions,natives,name,version,absolute_name,type,members);
        return new StructDefBaseRef(obj.get_pid(),_catalog);
    }

    /**
     * Same as the other YieldRef overload, but built on the two-argument factory. The returned
     * reference points at an object with only defined_in and containing_repository set.
     */
    public StructDefBaseRef _create(ContainerRef defined_in, RepositoryRef containing_repository, org.omg.CosPersistentState.YieldRef yr) {
        StructDefBase obj = _create(defined_in,containing_repository);
        return new StructDefBaseRef(obj.get_pid(),_catalog);
    }

    /**
     * Public factory that sets only def_kind, id, name, version, type and members. The
     * contained-definition lists, absolute_name, defined_in and containing_repository are not set
     * by this method.
     */
    public StructDef create(DefinitionKind def_kind, java.lang.String id, java.lang.String name, java.lang.String version, TypeCode type, StructMember[] members) {
        StructDefBase obj = (StructDefBase)((FileCatalogBase)_catalog).create_object(this, "PSDL:briratec.org/ir/persistence/StructDefBase:1.0");
        register_type_incarnation(obj); 
        obj.def_kind(def_kind); 
        obj.id(id); 
        obj.name(name); 
        obj.version(version); 
        obj.type(type); 
        obj.members(members); 
        return obj;
    }

    /**
     * Walks through every stored record of this home in the order the catalog returns them. The
     * first record whose id equals the argument wins, so when ids are duplicated the later records
     * are never seen. A null id throws NullPointerException when the first record is compared. If
     * the storage is empty or nothing matches, the method ends by throwing NotFound.
     */
    public IRObject find_by_id(java.lang.String id) throws org.omg.CosPersistentState.NotFound {
        Enumeration _enum = ((FileCatalogBase)_catalog).getSequentialAccess(_pid);
        FileKeyBag _bag = null;
        java.lang.String _tmp_id = null;
        DefinitionKind _tmp_def_kind = null;
        ContainedRef[] _tmp_all = null;
        ModuleDefRef[] _tmp_modules = null;
        ConstantDefRef[] _tmp_constants = null;
        StructDefRef[] _tmp_structs = null;
        UnionDefRef[] _tmp_unions = null;
        EnumDefRef[] _tmp_enums = null;
        AliasDefRef[] _tmp_aliases = null;
        InterfaceDefRef[] _tmp_interfaces = null;
        ValueDefRef[] _tmp_values = null;
        ValueBoxDefRef[] _tmp_value_boxes = null;
        ExceptionDefRef[] _tmp_exceptions = null;
        NativeDefRef[] _tmp_natives = null;
        java.lang.String _tmp_name = null;
        java.lang.String _tmp_version = null;
        ContainerRef _tmp_defined_in = null;
        java.lang.String _tmp_absolute_name = null;
        RepositoryRef _tmp_containing_repository = null;
        TypeCode _tmp_type = null;
        StructMember[] _tmp_members = null;
        while (_enum.hasMoreElements()) { 
 
            _bag = (FileKeyBag)_enum.nextElement(); 
            // A null element stops the scan exactly as if the enumeration had run out, so the
            // method goes on to throw NotFound.
            if (_bag == null) { 
                break; 
            }
            // Decodes the record in its stored order: def_kind, id, then twelve reference lists
            // from all through natives. The order of reads here is the record layout, and
            // find_ref_by_id repeats it, so a change must be made in both places.
            _tmp_def_kind = DefinitionKindHelper.read(_bag.input);             _tmp_id = _bag.input.read_string();             int _size;
            // Each list is a ulong count followed by that many references. For example, a count of
            // 2 for "all" means two unmarshalRef calls before the modules count is read.
            _size = _bag.input.read_ulong();
            _tmp_all = new ContainedRef[_size];
            for (int _i = 0; _i < _tmp_all.length; _i++) {
                _tmp_all[_i] = (ContainedRef)FileUtil.unmarshalRef(_tmp_all[_i],_bag.input,this);
            }
            _size = _bag.input.read_ulong();
            _tmp_modules = new ModuleDefRef[_size];
            for (int _i = 0; _i < _tmp_modules.length; _i++) {
                _tmp_modules[_i] = (ModuleDefRef)FileUtil.unmarshalRef(_tmp_modules[_i],_bag.input,this);
            }
            _size = _bag.input.read_ulong();
            _tmp_constants = new ConstantDefRef[_size];
            for (int _i = 0; _i < _tmp_constants.length; _i++) {
                _tmp_constants[_i] = (ConstantDefRef)FileUtil.unmarshalRef(_tmp_constants[_i],_bag.input,this);
            }
            _size = _bag.input.read_ulong();
            _tmp_structs = new StructDefRef[_size];
            for (int _i = 0; _i < _tmp_structs.length; _i++) {
                _tmp_structs[_i] = (StructDefRef)FileUtil.unmarshalRef(_tmp_structs[_i],_bag.input,this);
            }
            _size = _bag.input.read_ulong();
            _tmp_unions = new UnionDefRef[_size];
            for (int _i = 0; _i < _tmp_unions.length; _i++) {
                _tmp_unions[_i] = (UnionDefRef)FileUtil.unmarshalRef(_tmp_unions[_i],_bag.input,this);
            }
            _size = _bag.input.read_ulong();
            _tmp_enums = new EnumDefRef[_size];
            for (int _i = 0; _i < _tmp_enums.length; _i++) {
                _tmp_enums[_i] = (EnumDefRef)FileUtil.unmarshalRef(_tmp_enums[_i],_bag.input,this);
            }
            _size = _bag.input.read_ulong();
            _tmp_aliases = new AliasDefRef[_size];
            for (int _i = 0; _i < _tmp_aliases.length; _i++) {
                _tmp_aliases[_i] = (AliasDefRef)FileUtil.unmarshalRef(_tmp_aliases[_i],_bag.input,this);
            }
            _size = _bag.input.read_ulong();
            _tmp_interfaces = new InterfaceDefRef[_size];
            for (int _i = 0; _i < _tmp_interfaces.length; _i++) {
                _tmp_interfaces[_i] = (InterfaceDefRef)FileUtil.unmarshalRef(_tmp_interfaces[_i],_bag.input,this);
            }
            _size = _bag.input.read_ulong();
            _tmp_values = new ValueDefRef[_size];
            for (int _i = 0; _i < _tmp_values.length; _i++) {
                _tmp_values[_i] = (ValueDefRef)FileUtil.unmarshalRef(_tmp_values[_i],_bag.input,this);
            }
            _size = _bag.input.read_ulong();
            _tmp_value_boxes = new ValueBoxDefRef[_size];
            for (int _i = 0; _i < _tmp_value_boxes.length; _i++) {
                _tmp_value_boxes[_i] = (ValueBoxDefRef)FileUtil.unmarshalRef(_tmp_value_boxes[_i],_bag.input,this);
            }
            _size = _bag.input.read_ulong();
            _tmp_exceptions = new ExceptionDefRef[_size];
            for (int _i = 0; _i < _tmp_exceptions.length; _i++) {
                _tmp_exceptions[_i] = (ExceptionDefRef)FileUtil.unmarshalRef(_tmp_exceptions[_i],_bag.input,this);
            }
            _size = _bag.input.read_ulong();
            _tmp_natives = new NativeDefRef[_size];
            for (int _i = 0; _i < _tmp_natives.length; _i++) {
                _tmp_natives[_i] = (NativeDefRef)FileUtil.unmarshalRef(_tmp_natives[_i],_bag.input,this);
            }
            // After the lists come name, version, defined_in, absolute_name, containing_repository
            // and the TypeCode, in that order. The single references use the same unmarshalRef
            // call as the list elements.
            _tmp_name = _bag.input.read_string();             _tmp_version = _bag.input.read_string();             _tmp_defined_in = (ContainerRef)FileUtil.unmarshalRef(_tmp_defined_in,_bag.input,this);
            _tmp_absolute_name = _bag.input.read_string();             _tmp_containing_repository = (RepositoryRef)FileUtil.unmarshalRef(_tmp_containing_repository,_bag.input,this);
            _tmp_type = _bag.input.read_TypeCode();             {
                // The members are a ulong count followed by that many StructMember values read
                // with StructMemberHelper.
                int size = _bag.input.read_ulong();
                _tmp_members = new StructMember[size];
                for (int i = 0; i < _tmp_members.length; i++) {
                    _tmp_members[i] = StructMemberHelper.read(_bag.input);
                }
            }
            // Only the id is compared. Every other decoded value is overwritten by the next record
            // and never used.
            if (id.equals(_tmp_id)) { 
                // Resolves the match through find_by_short_pid, so an object already in memory is
                // reused. If the catalog can't produce the object, NotFound is thrown even though
                // the record was found.
                return (org.briratec.ir.persistence.IRObject)find_by_short_pid(_bag.short_pid);
            } 
        } 
        throw new org.omg.CosPersistentState.NotFound();
    }

    /**
     * Does the same scan and decoding as find_by_id, but never reads the object into memory and
     * never registers it. It returns a reference, or null instead of throwing when nothing matches
     * or the storage is empty.
     */
    public IRObjectRef find_ref_by_id(java.lang.String id) {
        Enumeration _enum = ((FileCatalogBase)_catalog).getSequentialAccess(_pid);
        FileKeyBag _bag = null;
        java.lang.String _tmp_id = null;
        DefinitionKind _tmp_def_kind = null;
        ContainedRef[] _tmp_all = null;
        ModuleDefRef[] _tmp_modules = null;
        ConstantDefRef[] _tmp_constants = null;
        StructDefRef[] _tmp_structs = null;
        UnionDefRef[] _tmp_unions = null;
        EnumDefRef[] _tmp_enums = null;
        AliasDefRef[] _tmp_aliases = null;
        InterfaceDefRef[] _tmp_interfaces = null;
        ValueDefRef[] _tmp_values = null;
        ValueBoxDefRef[] _tmp_value_boxes = null;
        ExceptionDefRef[] _tmp_exceptions = null;
        NativeDefRef[] _tmp_natives = null;
        java.lang.String _tmp_name = null;
        java.lang.String _tmp_version = null;
        ContainerRef _tmp_defined_in = null;
        java.lang.String _tmp_absolute_name = null;
        RepositoryRef _tmp_containing_repository = null;
        TypeCode _tmp_type = null;
        StructMember[] _tmp_members = null;
        while (_enum.hasMoreElements()) { 
 
            _bag = (FileKeyBag)_enum.nextElement(); 
            if (_bag == null) { 
                break; 
            }
            _tmp_def_kind = DefinitionKindHelper.read(_bag.input);             _tmp_id = _bag.input.read_string();             int _size;
            _size = _bag.input.read_ulong();
            _tmp_all = new ContainedRef[_size];
            for (int _i = 0; _i < _tmp_all.length; _i++) {
                _tmp_all[_i] = (ContainedRef)FileUtil.unmarshalRef(_tmp_all[_i],_bag.input,this);
            }
            _size = _bag.input.read_ulong();
            _tmp_modules = new ModuleDefRef[_size];
            for (int _i = 0; _i < _tmp_modules.length; _i++) {
                _tmp_modules[_i] = (ModuleDefRef)FileUtil.unmarshalRef(_tmp_modules[_i],_bag.input,this);
            }
            _size = _bag.input.read_ulong();
            _tmp_constants = new ConstantDefRef[_size];
            for (int _i = 0; _i < _tmp_constants.length; _i++) {
                _tmp_constants[_i] = (ConstantDefRef)FileUtil.unmarshalRef(_tmp_constants[_i],_bag.input,this);
            }
            _size = _bag.input.read_ulong();
            _tmp_structs = new StructDefRef[_size];
            for (int _i = 0; _i < _tmp_structs.length; _i++) {
                _tmp_structs[_i] = (StructDefRef)FileUtil.unmarshalRef(_tmp_structs[_i],_bag.input,this);
            }
            _size = _bag.input.read_ulong();
            _tmp_unions = new UnionDefRef[_size];
            for (int _i = 0; _i < _tmp_unions.length; _i++) {
                _tmp_unions[_i] = (UnionDefRef)FileUtil.unmarshalRef(_tmp_unions[_i],_bag.input,this);
            }
            _size = _bag.input.read_ulong();
            _tmp_enums = new EnumDefRef[_size];
            for (int _i = 0; _i < _tmp_enums.length; _i++) {
                _tmp_enums[_i] = (EnumDefRef)FileUtil.unmarshalRef(_tmp_enums[_i],_bag.input,this);
            }
            _size = _bag.input.read_ulong();
            _tmp_aliases = new AliasDefRef[_size];
            for (int _i = 0; _i < _tmp_aliases.length; _i++) {
                _tmp_aliases[_i] = (AliasDefRef)FileUtil.unmarshalRef(_tmp_aliases[_i],_bag.input,this);
            }
            _size = _bag.input.read_ulong();
            _tmp_interfaces = new InterfaceDefRef[_size];
            for (int _i = 0; _i < _tmp_interfaces.length; _i++) {
                _tmp_interfaces[_i] = (InterfaceDefRef)FileUtil.unmarshalRef(_tmp_interfaces[_i],_bag.input,this);
            }
            _size = _bag.input.read_ulong();
            _tmp_values = new ValueDefRef[_size];
            for (int _i = 0; _i < _tmp_values.length; _i++) {
                _tmp_values[_i] = (ValueDefRef)FileUtil.unmarshalRef(_tmp_values[_i],_bag.input,this);
            }
            _size = _bag.input.read_ulong();
            _tmp_value_boxes = new ValueBoxDefRef[_size];
            for (int _i = 0; _i < _tmp_value_boxes.length; _i++) {
                _tmp_value_boxes[_i] = (ValueBoxDefRef)FileUtil.unmarshalRef(_tmp_value_boxes[_i],_bag.input,this);
            }
            _size = _bag.input.read_ulong();
            _tmp_exceptions = new ExceptionDefRef[_size];
            for (int _i = 0; _i < _tmp_exceptions.length; _i++) {
                _tmp_exceptions[_i] = (ExceptionDefRef)FileUtil.unmarshalRef(_tmp_exceptions[_i],_bag.input,this);
            }
            _size = _bag.input.read_ulong();
            _tmp_natives = new NativeDefRef[_size];
            for (int _i = 0; _i < _tmp_natives.length; _i++) {
                _tmp_natives[_i] = (NativeDefRef)FileUtil.unmarshalRef(_tmp_natives[_i],_bag.input,this);
            }
            _tmp_name = _bag.input.read_string();             _tmp_version = _bag.input.read_string();             _tmp_defined_in = (ContainerRef)FileUtil.unmarshalRef(_tmp_defined_in,_bag.input,this);
            _tmp_absolute_name = _bag.input.read_string();             _tmp_containing_repository = (RepositoryRef)FileUtil.unmarshalRef(_tmp_containing_repository,_bag.input,this);
            _tmp_type = _bag.input.read_TypeCode();             {
                int size = _bag.input.read_ulong();
                _tmp_members = new StructMember[size];
                for (int i = 0; i < _tmp_members.length; i++) {
                    _tmp_members[i] = StructMemberHelper.read(_bag.input);
                }
            }
            if (id.equals(_tmp_id)) { 
                // The reference is built from the record's short pid and this home.
                // create_reference and the YieldRef factories pass _catalog instead.
                return new StructDefBaseRef(_bag.short_pid,this);
            } 
        } 
        return null;
    }

    /**
     * Must be called before any other method, since the catalog casts and the storage-area pid all
     * depend on these two fields.
     */
    public void setPersistentLinks(CatalogBase catalog, PID pid) {
        _catalog = catalog;
        _pid = pid;
    }

    /**
     * Wraps the given pid bytes without checking that an object with that pid is stored.
     */
    public org.omg.CosPersistentState.StorageObjectRef create_reference(byte[] pid) {
        return new StructDefBaseRef(pid, _catalog);
    }

    /**
     * Unlike _create and create, the empty object returned here is not added to _incarnations, so
     * find_by_short_pid does not return this instance.
     */
    public StorageObject create_object() {
        return ((FileCatalogBase)_catalog).create_empty_object(this, "PSDL:briratec.org/ir/persistence/StructDefBase:1.0");
    }

    public PID getPID() {
        return _pid;
    }

    /**
     * The object is taken out of the in-memory list before the catalog delete. If the delete
     * throws NotFoundException, the object has already left the list.
     */
    public void remove_storage_type(PID pid) throws NotFoundException {
        unregister_type_incarnation(pid);
        ((FileCatalogBase)_catalog).delete(_pid,pid);
    }

    public boolean is_stored(PID pid) {
        return ((FileCatalogBase)_catalog).stored(_pid,pid);
    }

    /**
     * Replaces the object's in-memory state with the bytes currently stored for its pid. A missing
     * entry becomes a PersistenceException with minor code 1 and COMPLETED_NO.
     */
    public void refresh(PersistentObject storage_type) {
        try { 
            InputStream input = ((FileCatalogBase)_catalog).entry(_pid,storage_type.getPID());
            storage_type.read(input);
        } catch (NotFoundException ex) { 
            throw new org.briratec.pss.connector.PersistenceException(1, CompletionStatus.COMPLETED_NO);
        }
    }

    /**
     * Holds the list lock for the whole loop, so find_by_short_pid and the create methods wait
     * until it finishes. The first refresh that throws stops the loop, and the objects after it
     * keep their old state.
     */
    public void refreshAll() {
        synchronized (_incarnations) {
            Iterator iterator = _incarnations.iterator();
            while (iterator.hasNext()) {
                refresh((PersistentObject)iterator.next());
            }
        }
    }

    public void flush(PersistentObject storage_type) {
        OutputStream output = null;
        // only a catalog opened for writing (access mode 1) may be flushed
        if (((CatalogBaseOperations)_catalog).access_mode() != 1) {
            // The write goes no further: no entry is created and the object's state is not
            // written.
            throw new org.briratec.pss.connector.PersistenceException("Bad access mode.", 6, CompletionStatus.COMPLETED_NO);
        }
        // The object writes itself into a new stream for its pid, and only then is that stream
        // handed back to the catalog as the entry. Calling entry before write would store an empty
        // record.
        output = ((FileCatalogBase)_catalog).create_new_entry(_pid,storage_type.getPID());
        storage_type.write(output);
        ((FileCatalogBase)_catalog).entry(_pid,storage_type.getPID(),output);
    }

    /**
     * Turns NotFound into a null return, so connector code that resolves references gets null for
     * a missing object instead of an exception.
     */
    public org.omg.CosPersistentState.StorageObject deref(PID pid) { 

        try { 
            return (org.omg.CosPersistentState.StorageObject)find_by_short_pid(pid.short_value());
        } catch (org.omg.CosPersistentState.NotFound ex) { 
            return null; 
        }
    }

    /**
     * Does no duplicate check. find_by_short_pid rescans under the same lock before calling this,
     * and the create methods register objects just made by the catalog.
     */
    private void register_type_incarnation(java.lang.Object type) {
        synchronized (_incarnations) {
            _incarnations.add(type);
        }
    }

    /**
     * Removes every entry whose pid matches. It uses is_same on the full PID, while lookups
     * compare short pids with is_same_short. The trimToSize call then shrinks the list's backing
     * array to the entries that remain.
     */
    private void unregister_type_incarnation(PID pid) {
        synchronized (_incarnations) {
            Iterator iterator = _incarnations.iterator();
            while (iterator.hasNext()) {
                PersistentObject obj = (PersistentObject)iterator.next();
                if (obj.getPID().is_same(pid)) {
                    iterator.remove();
                }
            }
            _incarnations.trimToSize();
        }
    }

}
