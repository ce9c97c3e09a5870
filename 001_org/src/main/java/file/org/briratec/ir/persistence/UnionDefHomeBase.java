/*
 * A file-backed home for union definition storage objects. It creates them through the catalog,
 * keeps each live incarnation in an in-memory list, and finds them by short pid or by repository
 * id. Creation asks the catalog for a new object, registers it in the list and then sets its
 * fields. find_by_short_pid checks the list before incarnating from the catalog. The id lookups
 * decode every record stored under this home's pid until one's id matches, while refresh and flush
 * move state between an incarnation and its catalog entry. setPersistentLinks must run before
 * anything that touches _catalog or _pid, since both start null.
 */
package file.org.briratec.ir.persistence;

public class UnionDefHomeBase
        extends org.omg.CORBA.LocalObject
        implements org.briratec.ir.persistence.UnionDefHome, org.briratec.pss.connector.file.PersistentObjectHome
{
    /**
     * Cache of incarnations handed out by this home. Every access here synchronizes on the list
     * itself, and lookups scan it linearly. Entries are cast to PersistentObject when read, so
     * only such objects may be added.
     */
    private final java.util.ArrayList _incarnations = new java.util.ArrayList();


    /**
     * Returns the cached incarnation whose pid matches pid_value by short comparison, or else
     * incarnates one from the catalog and caches it. A pid with no catalog entry ends in NotFound.
     */
    public java.lang.Object find_by_short_pid(byte[] pid_value)
            throws org.omg.CosPersistentState.NotFound
    {
        java.util.Iterator it;
        org.briratec.pss.connector.file.PersistentObject obj;
        java.lang.Object result;

        // The first scan runs under the lock so that a concurrent register or unregister cannot
        // change the list during iteration.
        synchronized (_incarnations)
        {
            for (it = _incarnations.iterator(); it.hasNext();)
            {
                obj = (org.briratec.pss.connector.file.PersistentObject)it.next();
                if (obj.getPID().is_same_short(pid_value))
                    return obj;
            }
            // The lock is released before the catalog is read, so file access does not block other
            // threads using the cache; this gap is why the second scan below exists.
            result = null;
        }

        try
        {
            // The type id string tells the catalog which storage type to build from the stored
            // bytes. The same string is passed by every create path in this home.
            result = ((org.briratec.pss.connector.file.FileCatalogBase)this._catalog).incarnate(this, pid_value, "PSDL:briratec.org/ir/persistence/UnionDefBase:1.0");
        }
        catch (org.briratec.pss.connector.file.NotFoundException ex)
        {
            // The connector's NotFoundException is translated into the CosPersistentState NotFound
            // this method declares.
            throw new org.omg.CosPersistentState.NotFound();
        }
        // Registering here lets the next lookup for this pid hit the cache instead of reading the
        // file again. If another thread registered this pid meanwhile, its incarnation is returned.
        synchronized (_incarnations)
        {
            for (it = _incarnations.iterator(); it.hasNext();)
            {
                obj = (org.briratec.pss.connector.file.PersistentObject)it.next();
                if (obj.getPID().is_same_short(pid_value))
                    return obj;
            }
            this.register_type_incarnation(result);
        }
        return result;
    }


    /**
     * Returns null until setPersistentLinks has supplied a catalog.
     */
    public org.omg.CosPersistentState.CatalogBase get_catalog()
    {
        return this._catalog;
    }


    /**
     * Creates a new union definition with every field supplied. The catalog allocates the object,
     * and it is put in the cache before any setter runs, so from that point a lookup by its pid
     * can return it even while its fields are still being set. The setters run in parameter order,
     * and each argument is passed to the object as given.
     */
    public UnionDefBase _create(org.omg.CORBA.DefinitionKind _definitionKind,
                                        java.lang.String _id,
                                        org.briratec.ir.persistence.ContainedRef[] _all,
                                        org.briratec.ir.persistence.ModuleDefRef[] _modules,
                                        org.briratec.ir.persistence.ConstantDefRef[] _constants,
                                        org.briratec.ir.persistence.StructDefRef[] _structs,
                                        org.briratec.ir.persistence.UnionDefRef[] _unions,
                                        org.briratec.ir.persistence.EnumDefRef[] _enums,
                                        org.briratec.ir.persistence.AliasDefRef[] _aliases,
                                        org.briratec.ir.persistence.InterfaceDefRef[] _interfaces,
                                        org.briratec.ir.persistence.ValueDefRef[] _values,
                                        org.briratec.ir.persistence.ValueBoxDefRef[] _value_boxes,
                                        org.briratec.ir.persistence.ExceptionDefRef[] _exceptions,
                                        org.briratec.ir.persistence.NativeDefRef[] _natives,
                                        java.lang.String _name,
                                        java.lang.String _version,
                                        java.lang.String _absolute_name,
                                        org.omg.CORBA.TypeCode _type,
                                        org.omg.CORBA.IDLType _discriminator_type_def,
                                        org.omg.CORBA.UnionMember[] _members)
    {
        UnionDefBase _object;

        _object = (UnionDefBase)((org.briratec.pss.connector.file.FileCatalogBase)this._catalog).create_object(this, "PSDL:briratec.org/ir/persistence/UnionDefBase:1.0");
        this.register_type_incarnation(_object);
        _object.def_kind(_definitionKind);
        _object.id(_id);
        _object.all(_all);
        _object.modules(_modules);
        _object.constants(_constants);
        _object.structs(_structs);
        _object.unions(_unions);
        _object.enums(_enums);
        _object.aliases(_aliases);
        _object.interfaces(_interfaces);
        _object.values(_values);
        _object.value_boxes(_value_boxes);
        _object.exceptions(_exceptions);
        _object.natives(_natives);
        _object.name(_name);
        _object.version(_version);
        _object.absolute_name(_absolute_name);
        _object.type(_type);
        _object.discriminator_type_def(_discriminator_type_def);
        _object.members(_members);
        return _object;
    }

    /**
     * Creates an object with only its container and repository links set. All other fields keep
     * whatever values create_object gave them.
     */
    public UnionDefBase _create(org.briratec.ir.persistence.ContainerRef _defined_in, org.briratec.ir.persistence.RepositoryRef _containing_repository)
    {
        UnionDefBase _object;

        _object = (UnionDefBase)((org.briratec.pss.connector.file.FileCatalogBase)this._catalog).create_object(this, "PSDL:briratec.org/ir/persistence/UnionDefBase:1.0");
        this.register_type_incarnation(_object);
        _object.defined_in(_defined_in);
        _object.containing_repository(_containing_repository);
        return _object;
    }

    /**
     * Runs the full-field _create and wraps the new object's pid in a reference bound to the
     * catalog, so the caller gets a handle rather than the incarnation. The incarnation itself
     * stays in the cache.
     */
    public UnionDefBaseRef _create(org.omg.CORBA.DefinitionKind _definitionKind, java.lang.String _id, org.briratec.ir.persistence.ContainedRef[] _all, org.briratec.ir.persistence.ModuleDefRef[] _modules, org.briratec.ir.persistence.ConstantDefRef[] _constants, org.briratec.ir.persistence.StructDefRef[] _structs, org.briratec.ir.persistence.UnionDefRef[] _unions, org.briratec.ir.persistence.EnumDefRef[] _enums, org.briratec.ir.persistence.AliasDefRef[] _aliases, org.briratec.ir.persistence.InterfaceDefRef[] _interfaces, org.briratec.ir.persistence.ValueDefRef[] _values, org.briratec.ir.persistence.ValueBoxDefRef[] _value_boxes, org.briratec.ir.persistence.ExceptionDefRef[] _exceptions, org.briratec.ir.persistence.NativeDefRef[] _natives, java.lang.String _name, java.lang.String _version, java.lang.String _absolute_name, org.omg.CORBA.TypeCode _type, org.omg.CORBA.IDLType _discriminator_type_def, org.omg.CORBA.UnionMember[] _members, org.omg.CosPersistentState.YieldRef yieldRef)
    {
        UnionDefBase _object;

        _object = this._create(_definitionKind, _id, _all, _modules, _constants, _structs, _unions, _enums, _aliases, _interfaces, _values, _value_boxes, _exceptions, _natives, _name, _version, _absolute_name, _type, _discriminator_type_def, _members);
        return new UnionDefBaseRef(_object.get_pid(), this._catalog);
    }

    /**
     * Runs the two-link _create and returns a reference to the result, built the same way as in
     * the full-field overload.
     */
    public UnionDefBaseRef _create(org.briratec.ir.persistence.ContainerRef _defined_in, org.briratec.ir.persistence.RepositoryRef _containing_repository, org.omg.CosPersistentState.YieldRef yieldRef)
    {
        UnionDefBase _object;

        _object = this._create(_defined_in, _containing_repository);
        return new UnionDefBaseRef(_object.get_pid(), this._catalog);
    }


    /**
     * Creates an object from the seven values given here. defined_in, absolute_name,
     * containing_repository and the twelve containment arrays are not set, so they keep
     * create_object's defaults. Like the other create paths, it registers the object before
     * setting fields.
     */
    public org.briratec.ir.persistence.UnionDef create(org.omg.CORBA.DefinitionKind def_kind, java.lang.String id, java.lang.String name, java.lang.String version, org.omg.CORBA.TypeCode type, org.omg.CORBA.IDLType discriminator_type_def, org.omg.CORBA.UnionMember[] members)
    {
        UnionDefBase _object;

        _object = (UnionDefBase)((org.briratec.pss.connector.file.FileCatalogBase)this._catalog).create_object(this, "PSDL:briratec.org/ir/persistence/UnionDefBase:1.0");
        this.register_type_incarnation(_object);
        _object.def_kind(def_kind);
        _object.id(id);
        _object.name(name);
        _object.version(version);
        _object.type(type);
        _object.discriminator_type_def(discriminator_type_def);
        _object.members(members);
        return _object;
    }

    /**
     * Linear search over every record stored under this home's pid, returning the incarnation of
     * the first record whose id equals _id. Each record is decoded in full even though only the id
     * is compared, and the match is returned through find_by_short_pid so that an already cached
     * incarnation is reused.
     */
    public org.briratec.ir.persistence.IRObject find_by_id(java.lang.String _id)
            throws org.omg.CosPersistentState.NotFound
    {
        java.util.Enumeration _enum;
        org.briratec.pss.connector.file.FileKeyBag _current;
        java.lang.String _c_id;
        org.omg.CORBA.DefinitionKind _c_definitionKind;
        org.omg.CORBA.IDLType _c_discriminator_type_def;
        org.omg.CORBA.TypeCode _c_type;
        org.omg.CORBA.UnionMember[] _c_members;
        org.briratec.ir.persistence.ContainerRef _c_defined_in;
        org.briratec.ir.persistence.RepositoryRef _c_containing_repository;
        org.briratec.ir.persistence.ContainedRef[] _c_all;
        org.briratec.ir.persistence.ModuleDefRef[] _c_modules;
        org.briratec.ir.persistence.ConstantDefRef[] _c_constants;
        org.briratec.ir.persistence.StructDefRef[] _c_structs;
        org.briratec.ir.persistence.UnionDefRef[] _c_unions;
        org.briratec.ir.persistence.EnumDefRef[] _c_enums;
        org.briratec.ir.persistence.AliasDefRef[] _c_aliases;
        org.briratec.ir.persistence.InterfaceDefRef[] _c_interfaces;
        org.briratec.ir.persistence.ValueDefRef[] _c_values;
        org.briratec.ir.persistence.ValueBoxDefRef[] _c_value_boxes;
        org.briratec.ir.persistence.ExceptionDefRef[] _c_exceptions;
        org.briratec.ir.persistence.NativeDefRef[] _c_natives;
        java.lang.String _c_name;
        java.lang.String _c_version;
        java.lang.String _c_absolute_name;

        int _len0;

        // The enumeration yields one FileKeyBag per stored record, each carrying its short pid and
        // an input stream positioned at the record's data.
        _enum = ((org.briratec.pss.connector.file.FileCatalogBase)this._catalog).getSequentialAccess(this._pid);
        _current = null;
        // unmarshalRef receives the variable's current value as its first argument. These two
        // therefore start at null, and on later records they carry the previous record's value
        // into the call.
        _c_defined_in = null;
        _c_containing_repository = null;
        while (_enum.hasMoreElements())
        {
            _current = (org.briratec.pss.connector.file.FileKeyBag)_enum.nextElement();
            // A null element ends the scan just as exhaustion does, so it also leads to NotFound.
            if (_current == null)
                break;
            // Fields are read in this order: definition kind, id, twelve reference sequences (all,
            // modules, constants, structs, unions, enums, aliases, interfaces, values, value
            // boxes, exceptions, natives), name, version, defined_in, absolute_name,
            // containing_repository, type code, discriminator type and members. Reading one out of
            // order would misalign every field after it.
            _c_definitionKind = org.omg.CORBA.DefinitionKindHelper.read(_current.input);
            _c_id = _current.input.read_string();
            // Each sequence is prefixed by a ulong count. For example, a count of 2 allocates a
            // two-slot array and makes two unmarshalRef calls. read_ulong returns a Java int, so a
            // count above Integer.MAX_VALUE comes back negative and the array allocation throws.
            _len0 = _current.input.read_ulong();
            _c_all = new org.briratec.ir.persistence.ContainedRef[_len0];
            for (int _i0 = 0; _i0 < _c_all.length; _i0 ++) 
                _c_all[_i0] = (org.briratec.ir.persistence.ContainedRef)org.briratec.pss.connector.file.FileUtil.unmarshalRef(_c_all[_i0], _current.input, this);
            _len0 = _current.input.read_ulong();
            _c_modules = new org.briratec.ir.persistence.ModuleDefRef[_len0];
            for (int _i0 = 0; _i0 < _c_modules.length; _i0 ++) 
                _c_modules[_i0] = (org.briratec.ir.persistence.ModuleDefRef)org.briratec.pss.connector.file.FileUtil.unmarshalRef(_c_modules[_i0], _current.input, this);
            _len0 = _current.input.read_ulong();
            _c_constants = new org.briratec.ir.persistence.ConstantDefRef[_len0];
            for (int _i0 = 0; _i0 < _c_constants.length; _i0 ++) 
                _c_constants[_i0] = (org.briratec.ir.persistence.ConstantDefRef)org.briratec.pss.connector.file.FileUtil.unmarshalRef(_c_constants[_i0], _current.input, this);
            _len0 = _current.input.read_ulong();
            _c_structs = new org.briratec.ir.persistence.StructDefRef[_len0];
            for (int _i0 = 0; _i0 < _c_structs.length; _i0 ++) 
                _c_structs[_i0] = (org.briratec.ir.persistence.StructDefRef)org.briratec.pss.connector.file.FileUtil.unmarshalRef(_c_structs[_i0], _current.input, this);
            _len0 = _current.input.read_ulong();
            _c_unions = new org.briratec.ir.persistence.UnionDefRef[_len0];
            for (int _i0 = 0; _i0 < _c_unions.length; _i0 ++) 
                _c_unions[_i0] = (org.briratec.ir.persistence.UnionDefRef)org.briratec.pss.connector.file.FileUtil.unmarshalRef(_c_unions[_i0], _current.input, this);
            _len0 = _current.input.read_ulong();
            _c_enums = new org.briratec.ir.persistence.EnumDefRef[_len0];
            for (int _i0 = 0; _i0 < _c_enums.length; _i0 ++) 
                _c_enums[_i0] = (org.briratec.ir.persistence.EnumDefRef)org.briratec.pss.connector.file.FileUtil.unmarshalRef(_c_enums[_i0], _current.input, this);
            _len0 = _current.input.read_ulong();
            _c_aliases = new org.briratec.ir.persistence.AliasDefRef[_len0];
            for (int _i0 = 0; _i0 < _c_aliases.length; _i0 ++) 
                _c_aliases[_i0] = (org.briratec.ir.persistence.AliasDefRef)org.briratec.pss.connector.file.FileUtil.unmarshalRef(_c_aliases[_i0], _current.input, this);
            _len0 = _current.input.read_ulong();
            _c_interfaces = new org.briratec.ir.persistence.InterfaceDefRef[_len0];
            for (int _i0 = 0; _i0 < _c_interfaces.length; _i0 ++) 
                _c_interfaces[_i0] = (org.briratec.ir.persistence.InterfaceDefRef)org.briratec.pss.connector.file.FileUtil.unmarshalRef(_c_interfaces[_i0], _current.input, this);
            _len0 = _current.input.read_ulong();
            _c_values = new org.briratec.ir.persistence.ValueDefRef[_len0];
            for (int _i0 = 0; _i0 < _c_values.length; _i0 ++) 
                _c_values[_i0] = (org.briratec.ir.persistence.ValueDefRef)org.briratec.pss.connector.file.FileUtil.unmarshalRef(_c_values[_i0], _current.input, this);
            _len0 = _current.input.read_ulong();
            _c_value_boxes = new org.briratec.ir.persistence.ValueBoxDefRef[_len0];
            for (int _i0 = 0; _i0 < _c_value_boxes.length; _i0 ++) 
                _c_value_boxes[_i0] = (org.briratec.ir.persistence.ValueBoxDefRef)org.briratec.pss.connector.file.FileUtil.unmarshalRef(_c_value_boxes[_i0], _current.input, this);
            _len0 = _current.input.read_ulong();
            _c_exceptions = new org.briratec.ir.persistence.ExceptionDefRef[_len0];
            for (int _i0 = 0; _i0 < _c_exceptions.length; _i0 ++) 
                _c_exceptions[_i0] = (org.briratec.ir.persistence.ExceptionDefRef)org.briratec.pss.connector.file.FileUtil.unmarshalRef(_c_exceptions[_i0], _current.input, this);
            _len0 = _current.input.read_ulong();
            _c_natives = new org.briratec.ir.persistence.NativeDefRef[_len0];
            for (int _i0 = 0; _i0 < _c_natives.length; _i0 ++) 
                _c_natives[_i0] = (org.briratec.ir.persistence.NativeDefRef)org.briratec.pss.connector.file.FileUtil.unmarshalRef(_c_natives[_i0], _current.input, this);
            _c_name = _current.input.read_string();
            _c_version = _current.input.read_string();
            _c_defined_in = (org.briratec.ir.persistence.ContainerRef)org.briratec.pss.connector.file.FileUtil.unmarshalRef(_c_defined_in, _current.input, this);
            _c_absolute_name = _current.input.read_string();
            _c_containing_repository = (org.briratec.ir.persistence.RepositoryRef)org.briratec.pss.connector.file.FileUtil.unmarshalRef(_c_containing_repository, _current.input, this);
            // The type code and discriminator are read with the standard CORBA stream and helper
            // calls. Members use the same count-then-elements layout as the reference sequences.
            _c_type = _current.input.read_TypeCode();
            _c_discriminator_type_def = org.omg.CORBA.IDLTypeHelper.read(_current.input);
            _len0 = _current.input.read_ulong();
            _c_members = new org.omg.CORBA.UnionMember[_len0];
            for (int _i0 = 0; _i0 < _c_members.length; _i0 ++) 
                _c_members[_i0] = org.omg.CORBA.UnionMemberHelper.read(_current.input);
            // The comparison runs only after the whole record is consumed. A null _id throws
            // NullPointerException here on the first record. When two records share an id, the one
            // the enumeration yields first wins.
            if (_id.equals(_c_id))
                return (org.briratec.ir.persistence.IRObject)this.find_by_short_pid(_current.short_pid);
        }
        // Reached when the enumeration is exhausted, or stopped at a null element, without any id
        // matching.
        throw new org.omg.CosPersistentState.NotFound();
    }

    /**
     * Runs the same sequential decode as find_by_id but returns a reference built from the
     * matching record's short pid, without incarnating or caching anything. It returns null
     * instead of throwing when no record matches.
     */
    public org.briratec.ir.persistence.IRObjectRef find_ref_by_id(java.lang.String _id)
    {
        java.util.Enumeration _enum;
        org.briratec.pss.connector.file.FileKeyBag _current;
        java.lang.String _c_id;
        org.omg.CORBA.DefinitionKind _c_definitionKind;
        org.omg.CORBA.IDLType _c_discriminator_type_def;
        org.omg.CORBA.TypeCode _c_type;
        org.omg.CORBA.UnionMember[] _c_members;
        org.briratec.ir.persistence.ContainerRef _c_defined_in;
        org.briratec.ir.persistence.RepositoryRef _c_containing_repository;
        org.briratec.ir.persistence.ContainedRef[] _c_all;
        org.briratec.ir.persistence.ModuleDefRef[] _c_modules;
        org.briratec.ir.persistence.ConstantDefRef[] _c_constants;
        org.briratec.ir.persistence.StructDefRef[] _c_structs;
        org.briratec.ir.persistence.UnionDefRef[] _c_unions;
        org.briratec.ir.persistence.EnumDefRef[] _c_enums;
        org.briratec.ir.persistence.AliasDefRef[] _c_aliases;
        org.briratec.ir.persistence.InterfaceDefRef[] _c_interfaces;
        org.briratec.ir.persistence.ValueDefRef[] _c_values;
        org.briratec.ir.persistence.ValueBoxDefRef[] _c_value_boxes;
        org.briratec.ir.persistence.ExceptionDefRef[] _c_exceptions;
        org.briratec.ir.persistence.NativeDefRef[] _c_natives;
        java.lang.String _c_name;
        java.lang.String _c_version;
        java.lang.String _c_absolute_name;

        int _len0;

        _enum = ((org.briratec.pss.connector.file.FileCatalogBase)this._catalog).getSequentialAccess(this._pid);
        _current = null;
        _c_defined_in = null;
        _c_containing_repository = null;
        // Each record must be consumed in exactly the same field order as in find_by_id.
        while (_enum.hasMoreElements())
        {
            _current = (org.briratec.pss.connector.file.FileKeyBag)_enum.nextElement();
            if (_current == null)
                break;
            _c_definitionKind = org.omg.CORBA.DefinitionKindHelper.read(_current.input);
            _c_id = _current.input.read_string();
            _len0 = _current.input.read_ulong();
            _c_all = new org.briratec.ir.persistence.ContainedRef[_len0];
            for (int _i0 = 0; _i0 < _c_all.length; _i0 ++) 
                _c_all[_i0] = (org.briratec.ir.persistence.ContainedRef)org.briratec.pss.connector.file.FileUtil.unmarshalRef(_c_all[_i0], _current.input, this);
            _len0 = _current.input.read_ulong();
            _c_modules = new org.briratec.ir.persistence.ModuleDefRef[_len0];
            for (int _i0 = 0; _i0 < _c_modules.length; _i0 ++) 
                _c_modules[_i0] = (org.briratec.ir.persistence.ModuleDefRef)org.briratec.pss.connector.file.FileUtil.unmarshalRef(_c_modules[_i0], _current.input, this);
            _len0 = _current.input.read_ulong();
            _c_constants = new org.briratec.ir.persistence.ConstantDefRef[_len0];
            for (int _i0 = 0; _i0 < _c_constants.length; _i0 ++) 
                _c_constants[_i0] = (org.briratec.ir.persistence.ConstantDefRef)org.briratec.pss.connector.file.FileUtil.unmarshalRef(_c_constants[_i0], _current.input, this);
            _len0 = _current.input.read_ulong();
            _c_structs = new org.briratec.ir.persistence.StructDefRef[_len0];
            for (int _i0 = 0; _i0 < _c_structs.length; _i0 ++) 
                _c_structs[_i0] = (org.briratec.ir.persistence.StructDefRef)org.briratec.pss.connector.file.FileUtil.unmarshalRef(_c_structs[_i0], _current.input, this);
            _len0 = _current.input.read_ulong();
            _c_unions = new org.briratec.ir.persistence.UnionDefRef[_len0];
            for (int _i0 = 0; _i0 < _c_unions.length; _i0 ++) 
                _c_unions[_i0] = (org.briratec.ir.persistence.UnionDefRef)org.briratec.pss.connector.file.FileUtil.unmarshalRef(_c_unions[_i0], _current.input, this);
            _len0 = _current.input.read_ulong();
            _c_enums = new org.briratec.ir.persistence.EnumDefRef[_len0];
            for (int _i0 = 0; _i0 < _c_enums.length; _i0 ++) 
                _c_enums[_i0] = (org.briratec.ir.persistence.EnumDefRef)org.briratec.pss.connector.file.FileUtil.unmarshalRef(_c_enums[_i0], _current.input, this);
            _len0 = _current.input.read_ulong();
            _c_aliases = new org.briratec.ir.persistence.AliasDefRef[_len0];
            for (int _i0 = 0; _i0 < _c_aliases.length; _i0 ++) 
                _c_aliases[_i0] = (org.briratec.ir.persistence.AliasDefRef)org.briratec.pss.connector.file.FileUtil.unmarshalRef(_c_aliases[_i0], _current.input, this);
            _len0 = _current.input.read_ulong();
            _c_interfaces = new org.briratec.ir.persistence.InterfaceDefRef[_len0];
            for (int _i0 = 0; _i0 < _c_interfaces.length; _i0 ++) 
                _c_interfaces[_i0] = (org.briratec.ir.persistence.InterfaceDefRef)org.briratec.pss.connector.file.FileUtil.unmarshalRef(_c_interfaces[_i0], _current.input, this);
            _len0 = _current.input.read_ulong();
            _c_values = new org.briratec.ir.persistence.ValueDefRef[_len0];
            for (int _i0 = 0; _i0 < _c_values.length; _i0 ++) 
                _c_values[_i0] = (org.briratec.ir.persistence.ValueDefRef)org.briratec.pss.connector.file.FileUtil.unmarshalRef(_c_values[_i0], _current.input, this);
            _len0 = _current.input.read_ulong();
            _c_value_boxes = new org.briratec.ir.persistence.ValueBoxDefRef[_len0];
            for (int _i0 = 0; _i0 < _c_value_boxes.length; _i0 ++) 
                _c_value_boxes[_i0] = (org.briratec.ir.persistence.ValueBoxDefRef)org.briratec.pss.connector.file.FileUtil.unmarshalRef(_c_value_boxes[_i0], _current.input, this);
            _len0 = _current.input.read_ulong();
            _c_exceptions = new org.briratec.ir.persistence.ExceptionDefRef[_len0];
            for (int _i0 = 0; _i0 < _c_exceptions.length; _i0 ++) 
                _c_exceptions[_i0] = (org.briratec.ir.persistence.ExceptionDefRef)org.briratec.pss.connector.file.FileUtil.unmarshalRef(_c_exceptions[_i0], _current.input, this);
            _len0 = _current.input.read_ulong();
            _c_natives = new org.briratec.ir.persistence.NativeDefRef[_len0];
            for (int _i0 = 0; _i0 < _c_natives.length; _i0 ++) 
                _c_natives[_i0] = (org.briratec.ir.persistence.NativeDefRef)org.briratec.pss.connector.file.FileUtil.unmarshalRef(_c_natives[_i0], _current.input, this);
            _c_name = _current.input.read_string();
            _c_version = _current.input.read_string();
            _c_defined_in = (org.briratec.ir.persistence.ContainerRef)org.briratec.pss.connector.file.FileUtil.unmarshalRef(_c_defined_in, _current.input, this);
            _c_absolute_name = _current.input.read_string();
            _c_containing_repository = (org.briratec.ir.persistence.RepositoryRef)org.briratec.pss.connector.file.FileUtil.unmarshalRef(_c_containing_repository, _current.input, this);
            _c_type = _current.input.read_TypeCode();
            _c_discriminator_type_def = org.omg.CORBA.IDLTypeHelper.read(_current.input);
            _len0 = _current.input.read_ulong();
            _c_members = new org.omg.CORBA.UnionMember[_len0];
            for (int _i0 = 0; _i0 < _c_members.length; _i0 ++) 
                _c_members[_i0] = org.omg.CORBA.UnionMemberHelper.read(_current.input);
            if (_id.equals(_c_id))
                return new UnionDefBaseRef(_current.short_pid, this);
        }
        // null means no record matched, including the case where this home has no stored records.
        return null;
    }


    // Methods for PersistentObjectHome

    private org.omg.CosPersistentState.CatalogBase _catalog;
    /**
     * This home's own pid. Every catalog call here passes it first to select the entries belonging
     * to this storage type.
     */
    private org.briratec.pss.connector.PID _pid;

    /**
     * Binds this home to its catalog and pid. Every catalog-backed method dereferences _catalog,
     * so calling any of them earlier throws NullPointerException.
     */
    public void setPersistentLinks(org.omg.CosPersistentState.CatalogBase catalog, org.briratec.pss.connector.PID pid)
    {
        this._catalog = catalog;
        this._pid = pid;
    }

    /**
     * Wraps the given pid in a reference without checking that an entry with that pid exists.
     */
    public org.omg.CosPersistentState.StorageObjectRef create_reference(byte[] pid_value)
    {
        return new UnionDefBaseRef(pid_value, this._catalog);
    }

    /**
     * Asks the catalog for an empty object of this type. Unlike the _create and create paths, the
     * result is not added to the cache.
     */
    public org.omg.CosPersistentState.StorageObject create_object()
    {
        return ((org.briratec.pss.connector.file.FileCatalogBase)this._catalog).create_empty_object(this, "PSDL:briratec.org/ir/persistence/UnionDefBase:1.0");
    }

    public org.briratec.pss.connector.PID getPID()
    {
        return this._pid;
    }

    /**
     * Removes the object from the cache first and then deletes its catalog entry. If the delete
     * throws NotFoundException, the cache entry is already gone, and the exception reaches the
     * caller.
     */
    public void remove_storage_type(org.briratec.pss.connector.PID pid)
            throws org.briratec.pss.connector.file.NotFoundException
    {
        this.unregister_type_incarnation(pid);
        ((org.briratec.pss.connector.file.FileCatalogBase)this._catalog).delete(this._pid, pid);
    }

    /**
     * Asks the catalog whether an entry exists for pid under this home's pid, without consulting
     * the cache.
     */
    public boolean is_stored(org.briratec.pss.connector.PID pid)
    {
        return ((org.briratec.pss.connector.file.FileCatalogBase)this._catalog).stored(this._pid, pid);
    }

    /**
     * Overwrites the object's in-memory state with its stored entry. The catalog's
     * NotFoundException becomes a PersistenceException with code 1 and COMPLETED_NO, so the
     * object's state is not read from the catalog.
     */
    public void refresh(org.briratec.pss.connector.file.PersistentObject storage_type)
    {
        try
        {
            org.omg.CORBA.portable.InputStream _in = ((org.briratec.pss.connector.file.FileCatalogBase)this._catalog).entry(this._pid, storage_type.getPID());
            storage_type.read(_in);
        }
        catch (org.briratec.pss.connector.file.NotFoundException ex)
        {
            throw new org.briratec.pss.connector.PersistenceException(1, org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        }
    }

    /**
     * Refreshes every cached incarnation while holding the cache lock, so no registration or
     * lookup can proceed until all entries are read. A PersistenceException from one object stops
     * the loop, and objects later in the list are not refreshed.
     */
    public void refreshAll()
    {
        synchronized (_incarnations)
        {
            java.util.Iterator it = _incarnations.iterator();
            while (it.hasNext()) 
            {
                org.briratec.pss.connector.file.PersistentObject obj = ((org.briratec.pss.connector.file.PersistentObject)it.next());
                this.refresh(obj);
            }
        }
    }

    /**
     * Writes the object's current state to its catalog entry under this home's pid.
     */
    public void flush(org.briratec.pss.connector.file.PersistentObject storage_type)
    {
        // only a read-write catalog may be written to
        if (((org.omg.CosPersistentState.CatalogBaseOperations)this._catalog).access_mode() != 1)
            throw new org.briratec.pss.connector.PersistenceException("Bad access mode.", 6, org.omg.CORBA.CompletionStatus.COMPLETED_NO);

        // create_new_entry supplies an output stream. The object is written into it before entry()
        // receives the stream, so entry() gets the complete serialized state.
        org.omg.CORBA.portable.OutputStream _out = ((org.briratec.pss.connector.file.FileCatalogBase)this._catalog).create_new_entry(this._pid, storage_type.getPID());
        storage_type.write(_out);
        ((org.briratec.pss.connector.file.FileCatalogBase)this._catalog).entry(this._pid, storage_type.getPID(), _out);
    }

    /**
     * Resolves a pid to an incarnation through the cache-first lookup. A missing entry yields null
     * instead of an exception, so callers must check for null.
     */
    public org.omg.CosPersistentState.StorageObject deref(org.briratec.pss.connector.PID pid)
    {
        try
        {
            return (org.omg.CosPersistentState.StorageObject)this.find_by_short_pid(pid.short_value());
        }
        catch (org.omg.CosPersistentState.NotFound ex)
        {
            return null;
        }
    }


    // Private methods

    private void register_type_incarnation(java.lang.Object incarnation)
    {
        // Appends without checking for duplicates. find_by_short_pid rechecks before registering,
        // but the create paths register without looking.
        synchronized (_incarnations)
        {
            _incarnations.add(incarnation);
        }
    }

    /**
     * Drops every cached incarnation whose pid matches. This uses is_same on full pids, whereas
     * the lookups compare short pids.
     */
    private void unregister_type_incarnation(org.briratec.pss.connector.PID pid)
    {
        synchronized (_incarnations)
        {
            java.util.Iterator it;

            // Removing through the iterator keeps the loop going over the remaining entries
            // without ConcurrentModificationException, so all duplicates are removed in one pass.
            for (it = _incarnations.iterator(); it.hasNext();)
            {
                org.briratec.pss.connector.file.PersistentObject obj = (org.briratec.pss.connector.file.PersistentObject)it.next();
                if (obj.getPID().is_same(pid))
                    it.remove();
            }
            // Shrinks the list's backing array to its current size after removals.
            _incarnations.trimToSize();
        }
    }
}
