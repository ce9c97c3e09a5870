package file.org.briratec.ir.persistence;

import org.omg.CosPersistentState.StorageObject;
import org.briratec.ir.persistence.AliasDefRef;
import org.briratec.ir.persistence.AttributeDefRef;
import org.briratec.ir.persistence.ConstantDefRef;
import org.briratec.ir.persistence.ContainedRef;
import org.briratec.ir.persistence.Container;
import org.briratec.ir.persistence.ContainerRef;
import org.briratec.ir.persistence.EnumDefRef;
import org.briratec.ir.persistence.ExceptionDefRef;
import org.briratec.ir.persistence.InterfaceDef;
import org.briratec.ir.persistence.InterfaceDefRef;
import org.briratec.ir.persistence.ModuleDefRef;
import org.briratec.ir.persistence.NativeDefRef;
import org.briratec.ir.persistence.OperationDefRef;
import org.briratec.ir.persistence.Repository;
import org.briratec.ir.persistence.RepositoryRef;
import org.briratec.ir.persistence.StructDefRef;
import org.briratec.ir.persistence.UnionDefRef;
import org.briratec.ir.persistence.ValueBoxDefRef;
import org.briratec.ir.persistence.ValueDefRef;
import org.briratec.pss.connector.file.FileUtil;
import org.briratec.pss.connector.file.PersistentObject;
import org.briratec.pss.connector.file.PersistentObjectHome;

/**
 * Base implementation of the InterfaceDef persistent storage type.
 */
public class InterfaceDefBase
    implements InterfaceDef, PersistentObject
{
    /**
     * Fields match the stored record. write() and read() handle them in this declaration order,
     * and the home's find_by_* scans skip over them in the same order. The reference sequences
     * start empty: a new definition contains nothing.
     */
    protected org.omg.CORBA.DefinitionKind _def_kind_state;
    protected String _id_state;
    protected ContainedRef[] _all_state = new ContainedRef[0];
    protected ModuleDefRef[] _modules_state = new ModuleDefRef[0];
    protected ConstantDefRef[] _constants_state = new ConstantDefRef[0];
    protected StructDefRef[] _structs_state = new StructDefRef[0];
    protected UnionDefRef[] _unions_state = new UnionDefRef[0];
    protected EnumDefRef[] _enums_state = new EnumDefRef[0];
    protected AliasDefRef[] _aliases_state = new AliasDefRef[0];
    protected InterfaceDefRef[] _interfaces_state = new InterfaceDefRef[0];
    protected ValueDefRef[] _values_state = new ValueDefRef[0];
    protected ValueBoxDefRef[] _value_boxes_state = new ValueBoxDefRef[0];
    protected ExceptionDefRef[] _exceptions_state = new ExceptionDefRef[0];
    protected NativeDefRef[] _natives_state = new NativeDefRef[0];
    protected String _name_state;
    protected String _version_state;
    protected ContainerRef _defined_in_state;
    protected String _absolute_name_state;
    protected RepositoryRef _containing_repository_state;
    protected org.omg.CORBA.TypeCode _type_state;
    protected InterfaceDefRef[] _base_interfaces_state = new InterfaceDefRef[0];
    protected OperationDefRef[] _operations_state = new OperationDefRef[0];
    protected AttributeDefRef[] _attributes_state = new AttributeDefRef[0];
    protected short _interface_type_state;

    private org.briratec.pss.connector.PID _pid;
    private org.omg.CosPersistentState.StorageHomeBase _home_base;

    /**
     * Set by markAsEmbedded. When non-null, this object is stored inside that container's record
     * and has no entry of its own, so storage calls go to the container.
     */
    private PersistentObject _container = null;

    public void embeddedBuilder() {}

    /**
     * @see org.omg.CosPersistentState.StorageObject
     */
    public void destroy_object()
    {
        // An embedded object has no entry of its own to remove, so destroying it does nothing.
        if (_container != null) return;

        try {
            ((PersistentObjectHome)_home_base).remove_storage_type(_pid);
        }
        catch (org.briratec.pss.connector.file.NotFoundException e) {}
    }

    /**
     * @see org.omg.CosPersistentState.StorageObject
     */
    public boolean object_exists()
    {
        if (_container != null) return true;
        return ((PersistentObjectHome)_home_base).is_stored(_pid);
    }

    /**
     * @see org.omg.CosPersistentState.StorageObject
     */
    public byte[] get_pid()
    {
        // An embedded object has no PID of its own, so asking for one fails with error code 10.
        if (_container != null) {
            throw new org.briratec.pss.connector.PersistenceException(
                    "Null container.", 10,
                    org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        }
        return _pid.value();
    }

    /**
     * @see org.omg.CosPersistentState.StorageObject
     */
    public byte[] get_short_pid()
    {
        if (_container != null) {
            throw new org.briratec.pss.connector.PersistenceException(
                    "Null container.", 10,
                    org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        }
        return _pid.short_value();
    }

    /**
     * @see org.omg.CosPersistentState.StorageObject
     */
    public org.omg.CosPersistentState.StorageHomeBase get_storage_home()
    {
        return _home_base;
    }

    /**
     * @see org.briratec.ir.persistence.IRObject
     */
    public final org.omg.CORBA.DefinitionKind def_kind()
    {
        return _def_kind_state;
    }

    /**
     * @see org.briratec.ir.persistence.IRObject
     */
    public final org.omg.CORBA.DefinitionKind def_kind(
            org.omg.CosPersistentState.ForUpdate for_update)
    {
        // The ForUpdate variant first reloads the record, so the value returned matches what is
        // stored.
        refreshIncarnation();

        return _def_kind_state;
    }

    /**
     * @see org.briratec.ir.persistence.IRObject
     */
    public final void def_kind(org.omg.CORBA.DefinitionKind value)
    {
        _def_kind_state = value;

        flushIncarnation();
    }

    /**
     * @see org.briratec.ir.persistence.IRObject
     */
    public final String id()
    {
        return _id_state;
    }

    /**
     * @see org.briratec.ir.persistence.IRObject
     */
    public final void id(String value)
    {
        _id_state = value;

        flushIncarnation();
    }

    /**
     * @see org.briratec.ir.persistence.Container
     */
    public final ContainedRef[] all()
    {
        return _all_state;
    }

    /**
     * @see org.briratec.ir.persistence.Container
     */
    public final ContainedRef[] all(
            org.omg.CosPersistentState.ForUpdate for_update)
    {
        // The ForUpdate variant first reloads the record, so the value returned matches what is
        // stored.
        refreshIncarnation();

        return _all_state;
    }

    /**
     * @see org.briratec.ir.persistence.Container
     */
    public final void all(ContainedRef[] value)
    {
        _all_state = value;

        flushIncarnation();
    }

    /**
     * @see org.briratec.ir.persistence.Container
     */
    public final ModuleDefRef[] modules()
    {
        return _modules_state;
    }

    /**
     * @see org.briratec.ir.persistence.Container
     */
    public final ModuleDefRef[] modules(
            org.omg.CosPersistentState.ForUpdate for_update)
    {
        // The ForUpdate variant first reloads the record, so the value returned matches what is
        // stored.
        refreshIncarnation();

        return _modules_state;
    }

    /**
     * @see org.briratec.ir.persistence.Container
     */
    public final void modules(ModuleDefRef[] value)
    {
        _modules_state = value;

        flushIncarnation();
    }

    /**
     * @see org.briratec.ir.persistence.Container
     */
    public final ConstantDefRef[] constants()
    {
        return _constants_state;
    }

    /**
     * @see org.briratec.ir.persistence.Container
     */
    public final ConstantDefRef[] constants(
            org.omg.CosPersistentState.ForUpdate for_update)
    {
        // The ForUpdate variant first reloads the record, so the value returned matches what is
        // stored.
        refreshIncarnation();

        return _constants_state;
    }

    /**
     * @see org.briratec.ir.persistence.Container
     */
    public final void constants(ConstantDefRef[] value)
    {
        _constants_state = value;

        flushIncarnation();
    }

    /**
     * @see org.briratec.ir.persistence.Container
     */
    public final StructDefRef[] structs()
    {
        return _structs_state;
    }

    /**
     * @see org.briratec.ir.persistence.Container
     */
    public final StructDefRef[] structs(
            org.omg.CosPersistentState.ForUpdate for_update)
    {
        // The ForUpdate variant first reloads the record, so the value returned matches what is
        // stored.
        refreshIncarnation();

        return _structs_state;
    }

    /**
     * @see org.briratec.ir.persistence.Container
     */
    public final void structs(StructDefRef[] value)
    {
        _structs_state = value;

        flushIncarnation();
    }

    /**
     * @see org.briratec.ir.persistence.Container
     */
    public final UnionDefRef[] unions()
    {
        return _unions_state;
    }

    /**
     * @see org.briratec.ir.persistence.Container
     */
    public final UnionDefRef[] unions(
            org.omg.CosPersistentState.ForUpdate for_update)
    {
        // The ForUpdate variant first reloads the record, so the value returned matches what is
        // stored.
        refreshIncarnation();

        return _unions_state;
    }

    /**
     * @see org.briratec.ir.persistence.Container
     */
    public final void unions(UnionDefRef[] value)
    {
        _unions_state = value;

        flushIncarnation();
    }

    /**
     * @see org.briratec.ir.persistence.Container
     */
    public final EnumDefRef[] enums()
    {
        return _enums_state;
    }

    /**
     * @see org.briratec.ir.persistence.Container
     */
    public final EnumDefRef[] enums(
            org.omg.CosPersistentState.ForUpdate for_update)
    {
        // The ForUpdate variant first reloads the record, so the value returned matches what is
        // stored.
        refreshIncarnation();

        return _enums_state;
    }

    /**
     * @see org.briratec.ir.persistence.Container
     */
    public final void enums(EnumDefRef[] value)
    {
        _enums_state = value;

        flushIncarnation();
    }

    /**
     * @see org.briratec.ir.persistence.Container
     */
    public final AliasDefRef[] aliases()
    {
        return _aliases_state;
    }

    /**
     * @see org.briratec.ir.persistence.Container
     */
    public final AliasDefRef[] aliases(
            org.omg.CosPersistentState.ForUpdate for_update)
    {
        // The ForUpdate variant first reloads the record, so the value returned matches what is
        // stored.
        refreshIncarnation();

        return _aliases_state;
    }

    /**
     * @see org.briratec.ir.persistence.Container
     */
    public final void aliases(AliasDefRef[] value)
    {
        _aliases_state = value;

        flushIncarnation();
    }

    /**
     * @see org.briratec.ir.persistence.Container
     */
    public final InterfaceDefRef[] interfaces()
    {
        return _interfaces_state;
    }

    /**
     * @see org.briratec.ir.persistence.Container
     */
    public final InterfaceDefRef[] interfaces(
            org.omg.CosPersistentState.ForUpdate for_update)
    {
        // The ForUpdate variant first reloads the record, so the value returned matches what is
        // stored.
        refreshIncarnation();

        return _interfaces_state;
    }

    /**
     * @see org.briratec.ir.persistence.Container
     */
    public final void interfaces(InterfaceDefRef[] value)
    {
        _interfaces_state = value;

        flushIncarnation();
    }

    /**
     * @see org.briratec.ir.persistence.Container
     */
    public final ValueDefRef[] values()
    {
        return _values_state;
    }

    /**
     * @see org.briratec.ir.persistence.Container
     */
    public final ValueDefRef[] values(
            org.omg.CosPersistentState.ForUpdate for_update)
    {
        // The ForUpdate variant first reloads the record, so the value returned matches what is
        // stored.
        refreshIncarnation();

        return _values_state;
    }

    /**
     * @see org.briratec.ir.persistence.Container
     */
    public final void values(ValueDefRef[] value)
    {
        _values_state = value;

        flushIncarnation();
    }

    /**
     * @see org.briratec.ir.persistence.Container
     */
    public final ValueBoxDefRef[] value_boxes()
    {
        return _value_boxes_state;
    }

    /**
     * @see org.briratec.ir.persistence.Container
     */
    public final ValueBoxDefRef[] value_boxes(
            org.omg.CosPersistentState.ForUpdate for_update)
    {
        // The ForUpdate variant first reloads the record, so the value returned matches what is
        // stored.
        refreshIncarnation();

        return _value_boxes_state;
    }

    /**
     * @see org.briratec.ir.persistence.Container
     */
    public final void value_boxes(ValueBoxDefRef[] value)
    {
        _value_boxes_state = value;

        flushIncarnation();
    }

    /**
     * @see org.briratec.ir.persistence.Container
     */
    public final ExceptionDefRef[] exceptions()
    {
        return _exceptions_state;
    }

    /**
     * @see org.briratec.ir.persistence.Container
     */
    public final ExceptionDefRef[] exceptions(
            org.omg.CosPersistentState.ForUpdate for_update)
    {
        // The ForUpdate variant first reloads the record, so the value returned matches what is
        // stored.
        refreshIncarnation();

        return _exceptions_state;
    }

    /**
     * @see org.briratec.ir.persistence.Container
     */
    public final void exceptions(ExceptionDefRef[] value)
    {
        _exceptions_state = value;

        flushIncarnation();
    }

    /**
     * @see org.briratec.ir.persistence.Container
     */
    public final NativeDefRef[] natives()
    {
        return _natives_state;
    }

    /**
     * @see org.briratec.ir.persistence.Container
     */
    public final NativeDefRef[] natives(
            org.omg.CosPersistentState.ForUpdate for_update)
    {
        // The ForUpdate variant first reloads the record, so the value returned matches what is
        // stored.
        refreshIncarnation();

        return _natives_state;
    }

    /**
     * @see org.briratec.ir.persistence.Container
     */
    public final void natives(NativeDefRef[] value)
    {
        _natives_state = value;

        flushIncarnation();
    }

    /**
     * @see org.briratec.ir.persistence.Contained
     */
    public final String name()
    {
        return _name_state;
    }

    /**
     * @see org.briratec.ir.persistence.Contained
     */
    public final void name(String value)
    {
        _name_state = value;

        flushIncarnation();
    }

    /**
     * @see org.briratec.ir.persistence.Contained
     */
    public final String version()
    {
        return _version_state;
    }

    /**
     * @see org.briratec.ir.persistence.Contained
     */
    public final void version(String value)
    {
        _version_state = value;

        flushIncarnation();
    }

    /**
     * @see org.briratec.ir.persistence.Contained
     */
    public final ContainerRef defined_in(
            org.omg.CosPersistentState.YieldRef yield_ref)
    {
        // Returns the stored reference without loading the object it points to.
        return _defined_in_state;
    }

    /**
     * @see org.briratec.ir.persistence.Contained
     */
    public final Container defined_in()
    {
        // Loads the object through the reference on every call. An unset reference gives null.
        if (_defined_in_state != null) {
            return (Container)
                    ((org.omg.CosPersistentState.StorageObjectRef)
                    _defined_in_state).deref();
        }
        return null;
    }

    /**
     * @see org.briratec.ir.persistence.Contained
     */
    public final void defined_in(ContainerRef value)
    {
        _defined_in_state = value;

        flushIncarnation();
    }

    /**
     * @see org.briratec.ir.persistence.Contained
     */
    public final void defined_in(Container value)
    {
        org.omg.CosPersistentState.StorageHomeBase target = ((StorageObject)value).get_storage_home();
        _defined_in_state = (ContainerRef)FileUtil.repoint(_defined_in_state, ((StorageObject)value).get_pid(), target);
        flushIncarnation();
    }

    /**
     * @see org.briratec.ir.persistence.Contained
     */
    public final String absolute_name()
    {
        return _absolute_name_state;
    }

    /**
     * @see org.briratec.ir.persistence.Contained
     */
    public final void absolute_name(String value)
    {
        _absolute_name_state = value;

        flushIncarnation();
    }

    /**
     * @see org.briratec.ir.persistence.Contained
     */
    public final RepositoryRef containing_repository(
            org.omg.CosPersistentState.YieldRef yield_ref)
    {
        // Returns the stored reference without loading the object it points to.
        return _containing_repository_state;
    }

    /**
     * @see org.briratec.ir.persistence.Contained
     */
    public final Repository containing_repository()
    {
        // Loads the object through the reference on every call. An unset reference gives null.
        if (_containing_repository_state != null) {
            return (Repository)
                    ((org.omg.CosPersistentState.StorageObjectRef)
                    _containing_repository_state).deref();
        }
        return null;
    }

    /**
     * @see org.briratec.ir.persistence.Contained
     */
    public final void containing_repository(RepositoryRef value)
    {
        _containing_repository_state = value;

        flushIncarnation();
    }

    /**
     * @see org.briratec.ir.persistence.Contained
     */
    public final void containing_repository(Repository value)
    {
        org.omg.CosPersistentState.StorageHomeBase target = ((StorageObject)value).get_storage_home();
        _containing_repository_state = (RepositoryRef)FileUtil.repoint(_containing_repository_state, ((StorageObject)value).get_pid(), target);
        flushIncarnation();
    }

    /**
     * @see org.briratec.ir.persistence.InterfaceDef
     */
    public final org.omg.CORBA.TypeCode type()
    {
        return _type_state;
    }

    /**
     * @see org.briratec.ir.persistence.InterfaceDef
     */
    public final void type(org.omg.CORBA.TypeCode value)
    {
        _type_state = value;

        flushIncarnation();
    }

    /**
     * @see org.briratec.ir.persistence.InterfaceDef
     */
    public final InterfaceDefRef[] base_interfaces()
    {
        return _base_interfaces_state;
    }

    /**
     * @see org.briratec.ir.persistence.InterfaceDef
     */
    public final InterfaceDefRef[] base_interfaces(
            org.omg.CosPersistentState.ForUpdate for_update)
    {
        // The ForUpdate variant first reloads the record, so the value returned matches what is
        // stored.
        refreshIncarnation();

        return _base_interfaces_state;
    }

    /**
     * @see org.briratec.ir.persistence.InterfaceDef
     */
    public final void base_interfaces(InterfaceDefRef[] value)
    {
        _base_interfaces_state = value;

        flushIncarnation();
    }

    /**
     * @see org.briratec.ir.persistence.InterfaceDef
     */
    public final OperationDefRef[] operations()
    {
        return _operations_state;
    }

    /**
     * @see org.briratec.ir.persistence.InterfaceDef
     */
    public final OperationDefRef[] operations(
            org.omg.CosPersistentState.ForUpdate for_update)
    {
        // The ForUpdate variant first reloads the record, so the value returned matches what is
        // stored.
        refreshIncarnation();

        return _operations_state;
    }

    /**
     * @see org.briratec.ir.persistence.InterfaceDef
     */
    public final void operations(OperationDefRef[] value)
    {
        _operations_state = value;

        flushIncarnation();
    }

    /**
     * @see org.briratec.ir.persistence.InterfaceDef
     */
    public final AttributeDefRef[] attributes()
    {
        return _attributes_state;
    }

    /**
     * @see org.briratec.ir.persistence.InterfaceDef
     */
    public final AttributeDefRef[] attributes(
            org.omg.CosPersistentState.ForUpdate for_update)
    {
        // The ForUpdate variant first reloads the record, so the value returned matches what is
        // stored.
        refreshIncarnation();

        return _attributes_state;
    }

    /**
     * @see org.briratec.ir.persistence.InterfaceDef
     */
    public final void attributes(AttributeDefRef[] value)
    {
        _attributes_state = value;

        flushIncarnation();
    }

    /**
     * @see org.briratec.ir.persistence.InterfaceDef
     */
    public final short interface_type()
    {
        return _interface_type_state;
    }

    /**
     * @see org.briratec.ir.persistence.InterfaceDef
     */
    public final void interface_type(short value)
    {
        _interface_type_state = value;

        flushIncarnation();
    }

    /**
     * @see org.briratec.pss.connector.file.PersistentObject
     */
    public org.briratec.pss.connector.PID getPID()
    {
        return _pid;
    }

    /**
     * @see org.briratec.pss.connector.file.PersistentObject
     */
    public void setPersistentLinks(
            org.briratec.pss.connector.PID pid,
            org.omg.CosPersistentState.StorageHomeBase home_base)
    {
        _pid = pid;
        _home_base = home_base;
    }

    /**
     * @see org.briratec.pss.connector.file.PersistentObject
     */
    public void write(org.omg.CORBA.portable.OutputStream out)
    {
        // This order must match read() and the field skipping in the home's find_by_* scans.
        // Sequences are a ulong count followed by the elements; references are full PIDs.
        org.omg.CORBA.DefinitionKindHelper.write(out, _def_kind_state);
        out.write_string(_id_state);
        out.write_ulong(_all_state.length);
        for (int i = 0; i < _all_state.length; i++)
            FileUtil.marshalRef(_all_state[i], out);
        out.write_ulong(_modules_state.length);
        for (int i = 0; i < _modules_state.length; i++)
            FileUtil.marshalRef(_modules_state[i], out);
        out.write_ulong(_constants_state.length);
        for (int i = 0; i < _constants_state.length; i++)
            FileUtil.marshalRef(_constants_state[i], out);
        out.write_ulong(_structs_state.length);
        for (int i = 0; i < _structs_state.length; i++)
            FileUtil.marshalRef(_structs_state[i], out);
        out.write_ulong(_unions_state.length);
        for (int i = 0; i < _unions_state.length; i++)
            FileUtil.marshalRef(_unions_state[i], out);
        out.write_ulong(_enums_state.length);
        for (int i = 0; i < _enums_state.length; i++)
            FileUtil.marshalRef(_enums_state[i], out);
        out.write_ulong(_aliases_state.length);
        for (int i = 0; i < _aliases_state.length; i++)
            FileUtil.marshalRef(_aliases_state[i], out);
        out.write_ulong(_interfaces_state.length);
        for (int i = 0; i < _interfaces_state.length; i++)
            FileUtil.marshalRef(_interfaces_state[i], out);
        out.write_ulong(_values_state.length);
        for (int i = 0; i < _values_state.length; i++)
            FileUtil.marshalRef(_values_state[i], out);
        out.write_ulong(_value_boxes_state.length);
        for (int i = 0; i < _value_boxes_state.length; i++)
            FileUtil.marshalRef(_value_boxes_state[i], out);
        out.write_ulong(_exceptions_state.length);
        for (int i = 0; i < _exceptions_state.length; i++)
            FileUtil.marshalRef(_exceptions_state[i], out);
        out.write_ulong(_natives_state.length);
        for (int i = 0; i < _natives_state.length; i++)
            FileUtil.marshalRef(_natives_state[i], out);
        out.write_string(_name_state);
        out.write_string(_version_state);
        FileUtil.marshalRef(_defined_in_state, out);
        out.write_string(_absolute_name_state);
        FileUtil.marshalRef(_containing_repository_state, out);
        out.write_TypeCode(_type_state);
        out.write_ulong(_base_interfaces_state.length);
        for (int i = 0; i < _base_interfaces_state.length; i++)
            FileUtil.marshalRef(_base_interfaces_state[i], out);
        out.write_ulong(_operations_state.length);
        for (int i = 0; i < _operations_state.length; i++)
            FileUtil.marshalRef(_operations_state[i], out);
        out.write_ulong(_attributes_state.length);
        for (int i = 0; i < _attributes_state.length; i++)
            FileUtil.marshalRef(_attributes_state[i], out);
        out.write_short(_interface_type_state);
    }

    /**
     * @see org.briratec.pss.connector.file.PersistentObject
     */
    public void read(org.omg.CORBA.portable.InputStream in)
    {
        _def_kind_state = org.omg.CORBA.DefinitionKindHelper.read(in);
        _id_state = in.read_string();
        _all_state = new ContainedRef[in.read_ulong()];
        for (int i = 0; i < _all_state.length; i++)
            _all_state[i] = (ContainedRef)FileUtil.unmarshalRef(
                    _all_state[i], in, _home_base);
        _modules_state = new ModuleDefRef[in.read_ulong()];
        for (int i = 0; i < _modules_state.length; i++)
            _modules_state[i] = (ModuleDefRef)FileUtil.unmarshalRef(
                    _modules_state[i], in, _home_base);
        _constants_state = new ConstantDefRef[in.read_ulong()];
        for (int i = 0; i < _constants_state.length; i++)
            _constants_state[i] = (ConstantDefRef)FileUtil.unmarshalRef(
                    _constants_state[i], in, _home_base);
        _structs_state = new StructDefRef[in.read_ulong()];
        for (int i = 0; i < _structs_state.length; i++)
            _structs_state[i] = (StructDefRef)FileUtil.unmarshalRef(
                    _structs_state[i], in, _home_base);
        _unions_state = new UnionDefRef[in.read_ulong()];
        for (int i = 0; i < _unions_state.length; i++)
            _unions_state[i] = (UnionDefRef)FileUtil.unmarshalRef(
                    _unions_state[i], in, _home_base);
        _enums_state = new EnumDefRef[in.read_ulong()];
        for (int i = 0; i < _enums_state.length; i++)
            _enums_state[i] = (EnumDefRef)FileUtil.unmarshalRef(
                    _enums_state[i], in, _home_base);
        _aliases_state = new AliasDefRef[in.read_ulong()];
        for (int i = 0; i < _aliases_state.length; i++)
            _aliases_state[i] = (AliasDefRef)FileUtil.unmarshalRef(
                    _aliases_state[i], in, _home_base);
        _interfaces_state = new InterfaceDefRef[in.read_ulong()];
        for (int i = 0; i < _interfaces_state.length; i++)
            _interfaces_state[i] = (InterfaceDefRef)FileUtil.unmarshalRef(
                    _interfaces_state[i], in, _home_base);
        _values_state = new ValueDefRef[in.read_ulong()];
        for (int i = 0; i < _values_state.length; i++)
            _values_state[i] = (ValueDefRef)FileUtil.unmarshalRef(
                    _values_state[i], in, _home_base);
        _value_boxes_state = new ValueBoxDefRef[in.read_ulong()];
        for (int i = 0; i < _value_boxes_state.length; i++)
            _value_boxes_state[i] = (ValueBoxDefRef)FileUtil.unmarshalRef(
                    _value_boxes_state[i], in, _home_base);
        _exceptions_state = new ExceptionDefRef[in.read_ulong()];
        for (int i = 0; i < _exceptions_state.length; i++)
            _exceptions_state[i] = (ExceptionDefRef)FileUtil.unmarshalRef(
                    _exceptions_state[i], in, _home_base);
        _natives_state = new NativeDefRef[in.read_ulong()];
        for (int i = 0; i < _natives_state.length; i++)
            _natives_state[i] = (NativeDefRef)FileUtil.unmarshalRef(
                    _natives_state[i], in, _home_base);
        _name_state = in.read_string();
        _version_state = in.read_string();
        _defined_in_state = (ContainerRef)FileUtil.unmarshalRef(
                _defined_in_state, in, _home_base);
        _absolute_name_state = in.read_string();
        _containing_repository_state = (RepositoryRef)FileUtil.unmarshalRef(
                _containing_repository_state, in, _home_base);
        _type_state = in.read_TypeCode();
        _base_interfaces_state = new InterfaceDefRef[in.read_ulong()];
        for (int i = 0; i < _base_interfaces_state.length; i++)
            _base_interfaces_state[i] = (InterfaceDefRef)FileUtil.unmarshalRef(
                    _base_interfaces_state[i], in, _home_base);
        _operations_state = new OperationDefRef[in.read_ulong()];
        for (int i = 0; i < _operations_state.length; i++)
            _operations_state[i] = (OperationDefRef)FileUtil.unmarshalRef(
                    _operations_state[i], in, _home_base);
        _attributes_state = new AttributeDefRef[in.read_ulong()];
        for (int i = 0; i < _attributes_state.length; i++)
            _attributes_state[i] = (AttributeDefRef)FileUtil.unmarshalRef(
                    _attributes_state[i], in, _home_base);
        _interface_type_state = in.read_short();
    }

    /**
     * @see org.briratec.pss.connector.file.PersistentObject
     */
    public void markAsEmbedded(org.briratec.pss.connector.file.PersistentObject container)
    {
        _container = container;
    }

    /**
     * @see org.briratec.pss.connector.file.PersistentObject
     */
    public void refreshIncarnation()
    {
        // An embedded object is read as part of its container's record, so the container is
        // refreshed instead.
        if (_container != null) {
            _container.refreshIncarnation();
            return;
        }

        ((PersistentObjectHome)_home_base).refresh(this);
    }

    /**
     * Check whether all mandatory data fields are filled.
     *
     * @return whether all mandatory data fields are set
     */
    public boolean checkForFlush()
    {
        // defined_in and containing_repository are optional. Every other field must be non-null
        // before anything is written.
        if (_def_kind_state == null) return false;

        if (_id_state == null) return false;

        if (_all_state == null) return false;

        if (_modules_state == null) return false;

        if (_constants_state == null) return false;

        if (_structs_state == null) return false;

        if (_unions_state == null) return false;

        if (_enums_state == null) return false;

        if (_aliases_state == null) return false;

        if (_interfaces_state == null) return false;

        if (_values_state == null) return false;

        if (_value_boxes_state == null) return false;

        if (_exceptions_state == null) return false;

        if (_natives_state == null) return false;

        if (_name_state == null) return false;

        if (_version_state == null) return false;

        if (_absolute_name_state == null) return false;

        if (_type_state == null) return false;

        if (_base_interfaces_state == null) return false;

        if (_operations_state == null) return false;

        if (_attributes_state == null) return false;

        return true;
    }

    /**
     * @see org.briratec.pss.connector.file.PersistentObject
     */
    public void flushIncarnation()
    {
        if (_container != null) {
            _container.flushIncarnation();
            return;
        }

        // Until all mandatory fields are set, the flush is skipped rather than writing a partial
        // record.
        if (!checkForFlush()) return;

        ((PersistentObjectHome)_home_base).flush(this);
    }
}
